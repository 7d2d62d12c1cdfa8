/*
 * Part of the server stand-in (not the app): the prize-pool contests (pool/*; the home tab's
 * pool/main, extended). Data section "pool": the banner (logoUrl), the share price (mbean_price),
 * the most shares one stake may take (max_multiple), the contests with their options, and
 * "records": each account's stakes. A contest opens
 * opens_after seconds and closes closes_after seconds after the server starts (status 1 not
 * started, 2 running, 3 waiting for the draw); a stored status 4 (drawn) or 5 (cancelled) stays.
 * A stake costs (int) (price x shares) MD from the account, adds that to the contest's pool and
 * the shares to its option, and is kept as a record of the account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.charge;
import static backend.Backend.now;
import static backend.Backend.number;
import static backend.Backend.string;

class PoolEndpoints {
    static final String REFUSED = "-2310";
    static final String CANCELLED = "-2420";
    static final String ENDED = "-2421";

    static void register(Backend backend) {
        JsonObject pool = backend.section("pool");
        long start = now();
        for (JsonElement element : array(pool, "contests")) {
            JsonObject contest = element.getAsJsonObject();
            contest.addProperty("open", String.valueOf(start + number(contest, "opens_after")));
            contest.addProperty("close", String.valueOf(start + number(contest, "closes_after")));
        }

        backend.on("pool/main", call -> {
            List<JsonElement> running = new ArrayList<>();
            long total = 0;
            JsonObject next = null;
            for (JsonElement element : array(pool, "contests")) {
                JsonObject contest = element.getAsJsonObject();
                String status = status(contest);
                if ("2".equals(status)) {
                    running.add(view(pool, contest));
                    total += number(contest, "pool_now");
                } else if ("1".equals(status) && (next == null || number(contest, "open") < number(next, "open"))) {
                    next = contest;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("logoUrl", string(pool, "logoUrl"));
            answer.addProperty("pool_total", String.valueOf(total));
            answer.addProperty("mbean_price", pool.get("mbean_price").getAsString());
            answer.addProperty("max_multiple", pool.get("max_multiple").getAsString());
            if (next != null) {
                answer.addProperty("nextTime", String.valueOf(number(next, "open")));
                answer.addProperty("nextCountDown", String.valueOf(number(next, "open") - now()));
            }
            answer.add("list", page(running, call.param("page"), 10));
            return backend.plain(answer);
        });

        backend.on("pool/detail", call -> backend.plain(view(pool, contest(pool, call.param("qid")))));

        backend.on("pool/order", call -> {
            JsonObject account = backend.account(call);
            JsonObject contest = contest(pool, call.param("qid"));
            String status = status(contest);
            if ("5".equals(status)) {
                throw new Backend.Failure(CANCELLED, "赛事已取消");
            }
            if (!"2".equals(status)) {
                throw new Backend.Failure(ENDED, "竞猜已截止");
            }
            JsonObject option = null;
            for (JsonElement element : array(contest, "options")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(call.param("oid"))) {
                    option = element.getAsJsonObject();
                }
            }
            if (option == null) {
                throw new Backend.Failure(REFUSED, "选项不存在");
            }
            int shares;
            try {
                shares = Integer.parseInt(call.param("multiple"));
            } catch (NumberFormatException e) {
                shares = 0;
            }
            if (shares < 1 || shares > pool.get("max_multiple").getAsInt()) {
                throw new Backend.Failure(REFUSED, "投入份数须在 1 到 " + pool.get("max_multiple").getAsString() + " 之间");
            }
            int cost = (int) (pool.get("mbean_price").getAsDouble() * shares);
            charge(account, BigDecimal.valueOf(cost));
            contest.addProperty("pool_now", String.valueOf(number(contest, "pool_now") + cost));
            option.addProperty("shares", String.valueOf(number(option, "shares") + shares));
            option.addProperty("people", String.valueOf(number(option, "people") + 1));
            JsonArray records = records(pool, account);
            boolean joined = false;
            for (JsonElement element : records) {
                joined |= element.getAsJsonObject().get("pool_id").getAsString().equals(contest.get("id").getAsString());
            }
            if (!joined) {
                contest.addProperty("join_people", String.valueOf(number(contest, "join_people") + 1));
            }
            JsonObject record = new JsonObject();
            record.addProperty("id", "r" + (number(pool, "last_record") + 1));
            pool.addProperty("last_record", String.valueOf(number(pool, "last_record") + 1));
            record.addProperty("pool_id", contest.get("id").getAsString());
            record.addProperty("oid", option.get("id").getAsString());
            record.addProperty("answer", option.get("name").getAsString());
            record.addProperty("multiple", String.valueOf(shares));
            record.addProperty("mbean", String.valueOf(cost));
            record.addProperty("time", String.valueOf(now()));
            records.add(record);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "投入成功<br>魔豆 -" + cost);
            return backend.plain(answer);
        });

        backend.on("pool/myRecord", call -> {
            JsonArray records = records(pool, backend.account(call));
            List<JsonElement> shown = new ArrayList<>();
            for (int i = records.size() - 1; i >= 0; i--) {
                shown.add(record(pool, records.get(i).getAsJsonObject()));
            }
            return backend.plain(page(shown, call.param("page"), 10));
        });

        backend.on("pool/myRecordDetail", call -> {
            for (JsonElement element : records(pool, backend.account(call))) {
                if (element.getAsJsonObject().get("id").getAsString().equals(call.param("qid"))) {
                    return backend.plain(record(pool, element.getAsJsonObject()));
                }
            }
            throw new Backend.Failure(REFUSED, "记录不存在");
        });
    }

    /** The contest as the app reads it: its status now and the seconds left to stake. */
    private static JsonObject view(JsonObject pool, JsonObject contest) {
        JsonObject view = contest.deepCopy();
        view.addProperty("status", status(contest));
        view.addProperty("countDown", String.valueOf(Math.max(0, number(contest, "close") - now())));
        view.addProperty("mbean_price", pool.get("mbean_price").getAsString());
        return view;
    }

    /** A stake as a record: won 1, lost 2, waiting for the draw 3, cancelled 4. */
    private static JsonObject record(JsonObject pool, JsonObject stake) throws Backend.Failure {
        JsonObject contest = contest(pool, stake.get("pool_id").getAsString());
        JsonObject record = stake.deepCopy();
        record.addProperty("title", contest.get("title").getAsString());
        record.addProperty("pool_total", contest.get("pool_now").getAsString());
        String status = status(contest);
        JsonObject right = null;
        for (JsonElement element : array(contest, "options")) {
            if ("1".equals(string(element.getAsJsonObject(), "option_true"))) {
                right = element.getAsJsonObject();
            }
        }
        if ("4".equals(status) && right != null) {
            long shares = number(right, "shares");
            long each = shares > 0 ? number(contest, "pool_now") / shares : 0;
            boolean won = right.get("id").getAsString().equals(stake.get("oid").getAsString());
            record.addProperty("status", won ? "1" : "2");
            record.addProperty("right", right.get("name").getAsString());
            record.addProperty("total_multiple", String.valueOf(shares));
            record.addProperty("aver_mbean", String.valueOf(each));
            record.addProperty("prize", String.valueOf(won ? each * number(stake, "multiple") : 0));
        } else if ("5".equals(status)) {
            record.addProperty("status", "4");
            record.addProperty("prize", stake.get("mbean").getAsString());
        } else {
            record.addProperty("status", "3");
        }
        return record;
    }

    private static String status(JsonObject contest) {
        String stored = string(contest, "status");
        if ("4".equals(stored) || "5".equals(stored)) {
            return stored;
        }
        long now = now();
        return now < number(contest, "open") ? "1" : now < number(contest, "close") ? "2" : "3";
    }

    private static JsonObject contest(JsonObject pool, String id) throws Backend.Failure {
        for (JsonElement element : array(pool, "contests")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Failure(REFUSED, "竞猜不存在");
    }

    private static JsonArray records(JsonObject pool, JsonObject account) {
        if (!pool.has("records")) {
            pool.add("records", new JsonObject());
        }
        JsonObject all = pool.getAsJsonObject("records");
        String key = account.get("account").getAsString();
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }

    /** The given page (1 first; a missing page is 1) of the list, size entries a page. */
    static JsonArray page(List<JsonElement> list, String page, int size) {
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            number = 1;
        }
        JsonArray answer = new JsonArray();
        for (int i = (number - 1) * size; i < Math.min(list.size(), number * size); i++) {
            answer.add(list.get(i));
        }
        return answer;
    }

    static JsonArray array(JsonObject object, String name) {
        return object.has(name) ? object.getAsJsonArray(name) : new JsonArray();
    }
}
