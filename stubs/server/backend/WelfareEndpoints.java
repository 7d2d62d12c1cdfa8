/*
 * Part of the server stand-in (not the app): the welfare gifts (welfare/*). Data section
 * "welfare": "gifts", the catalogue (type 1 goods, else phone credit; price in MD; valid_days);
 * "prizes", each account's gifts; "addresses", each account's last delivery address. Exchanging
 * charges the price in MD and gives the account the gift, valid for valid_days. A held gift's
 * status: 1 used, 2 valid, 3 expiring (three days or less left), 4 expired, 5 picked up (address
 * given), 6 shipped.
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
import static backend.PoolEndpoints.REFUSED;
import static backend.PoolEndpoints.array;
import static backend.PoolEndpoints.page;

class WelfareEndpoints {
    static void register(Backend backend) {
        JsonObject welfare = backend.section("welfare");

        backend.on("welfare/list", call -> {
            List<JsonElement> gifts = new ArrayList<>();
            array(welfare, "gifts").forEach(gifts::add);
            return backend.plain(page(gifts, call.param("page"), 10));
        });

        backend.on("welfare/detail", call -> backend.plain(gift(welfare, call.param("id"))));

        backend.on("welfare/exchange", call -> {
            JsonObject account = backend.account(call);
            JsonObject gift = gift(welfare, call.param("id"));
            int price = gift.get("price").getAsInt();
            charge(account, BigDecimal.valueOf(price));
            JsonObject prize = gift.deepCopy();
            prize.addProperty("id", "p" + (number(welfare, "last_prize") + 1));
            welfare.addProperty("last_prize", String.valueOf(number(welfare, "last_prize") + 1));
            prize.addProperty("gift_id", gift.get("id").getAsString());
            prize.addProperty("status", "2");
            prize.addProperty("outtime", String.valueOf(now() + number(gift, "valid_days") * 86400));
            prizes(welfare, account).add(prize);
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "兑换成功");
            return backend.plain(answer);
        });

        backend.on("welfare/myPrizeList", call -> {
            JsonArray prizes = prizes(welfare, backend.account(call));
            List<JsonElement> shown = new ArrayList<>();
            for (int i = prizes.size() - 1; i >= 0; i--) {
                shown.add(view(prizes.get(i).getAsJsonObject()));
            }
            return backend.plain(page(shown, call.param("page"), 20));
        });

        backend.on("welfare/myPrizeDetail", call -> backend.plain(view(prize(welfare, backend.account(call), call.param("id")))));

        backend.on("welfare/address", call -> {
            JsonObject addresses = welfare.has("addresses") ? welfare.getAsJsonObject("addresses") : new JsonObject();
            JsonElement address = addresses.get(backend.account(call).get("account").getAsString());
            return address == null ? null : backend.plain(address);
        });

        backend.on("welfare/receiveGoods", call -> {
            JsonObject account = backend.account(call);
            JsonObject prize = usable(prize(welfare, account, call.param("id")));
            if (!"1".equals(string(prize, "type"))) {
                throw new Backend.Failure(REFUSED, "该奖品不是实物");
            }
            JsonObject address = new JsonObject();
            for (String field : new String[]{"name", "mobile", "area", "address"}) {
                if (call.param(field) == null || call.param(field).trim().isEmpty()) {
                    throw new Backend.Failure(REFUSED, "请填写完整的收货信息");
                }
                address.addProperty(field, call.param(field));
            }
            if (!mobile(call.param("mobile"))) {
                throw new Backend.Failure(REFUSED, "手机号格式有误");
            }
            if (!welfare.has("addresses")) {
                welfare.add("addresses", new JsonObject());
            }
            welfare.getAsJsonObject("addresses").add(account.get("account").getAsString(), address);
            prize.add("address", address);
            prize.addProperty("status", "5");
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "提交成功");
            return backend.plain(answer);
        });

        backend.on("welfare/receiveCallCharge", call -> {
            JsonObject prize = usable(prize(welfare, backend.account(call), call.param("id")));
            if ("1".equals(string(prize, "type"))) {
                throw new Backend.Failure(REFUSED, "该奖品不是话费");
            }
            if (!mobile(call.param("mobile"))) {
                throw new Backend.Failure(REFUSED, "手机号格式有误");
            }
            prize.addProperty("mobile", call.param("mobile"));
            prize.addProperty("status", "1");
            JsonObject answer = new JsonObject();
            answer.addProperty("message", "提交成功");
            return backend.plain(answer);
        });
    }

    /** The held gift with its status now: a valid one becomes expiring or expired by its outtime. */
    private static JsonObject view(JsonObject prize) {
        JsonObject view = prize.deepCopy();
        view.addProperty("status", status(prize));
        return view;
    }

    private static String status(JsonObject prize) {
        String stored = string(prize, "status");
        if (!"2".equals(stored)) {
            return stored;
        }
        long left = number(prize, "outtime") - now();
        return left <= 0 ? "4" : left <= 3 * 86400 ? "3" : "2";
    }

    /** The gift if it can still be used (valid or expiring). */
    private static JsonObject usable(JsonObject prize) throws Backend.Failure {
        String status = status(prize);
        if (!"2".equals(status) && !"3".equals(status)) {
            throw new Backend.Failure(REFUSED, "4".equals(status) ? "奖品已过期" : "奖品已领取");
        }
        return prize;
    }

    private static boolean mobile(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    private static JsonObject gift(JsonObject welfare, String id) throws Backend.Failure {
        for (JsonElement element : array(welfare, "gifts")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Failure(REFUSED, "奖品不存在");
    }

    private static JsonObject prize(JsonObject welfare, JsonObject account, String id) throws Backend.Failure {
        for (JsonElement element : prizes(welfare, account)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Failure(REFUSED, "奖品不存在");
    }

    private static JsonArray prizes(JsonObject welfare, JsonObject account) {
        if (!welfare.has("prizes")) {
            welfare.add("prizes", new JsonObject());
        }
        JsonObject all = welfare.getAsJsonObject("prizes");
        String key = account.get("account").getAsString();
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }
}
