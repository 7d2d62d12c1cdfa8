/*
 * Stand-in for the game's backend (see Backend): the competitions. Data section "match": the series
 * ("subjects", each a list of competition ids in order), the competitions ("matches": state, times,
 * prize, questions with their options and, once drawn, the right option) and, per account, what the
 * player did in each competition ("joins": answers, the exemption card, the double reward, the claim),
 * with the delivery address last given ("cargo"). Answers are judged against the questions kept here;
 * cards and MD are taken from the account.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Failure;
import backend.Backend.Reply;

import static backend.Backend.charge;
import static backend.Backend.string;

final class MatchEndpoints {
    /** A refused request; the app shows its message. */
    static final String REFUSED = "-1000";
    static final int PAGE_SIZE = 10;

    private final Backend backend;

    private MatchEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        MatchEndpoints m = new MatchEndpoints(backend);
        backend.on("subject/list", m::subjects);
        backend.on("match/detail", m::detail);
        backend.on("event/matchEventview", m::question);
        backend.on("event/matchOrder", m::answer);
        backend.on("event/useCard", m::useCard);
        backend.on("match/doubleNew", m::activateDouble);
        backend.on("match/exchangeCard", m::exchangeCard);
        backend.on("match/redPoint", m::redPoint);
        backend.on("match/joinList", m::joinList);
        backend.on("match/cashPrize", m::cashPrize);
        backend.on("match/commonPrize", m::commonPrize);
        backend.on("match/allCommonPrize", m::allCommonPrize);
        backend.on("match/reward", m::reward);
        backend.on("match/cargoAddr", m::cargoAddr);
        backend.on("shop/receiveGoods", m::receiveGoods);
        backend.on("shop/receiveGiftCard", m::receiveGiftCard);
        backend.on("shop/receiveMobileFee", m::receiveMobileFee);
    }

    // ---- the lists and the detail (the player is optional: guests see them too)

    Object subjects(Call call) throws Failure {
        JsonObject account = backend.accountOrGuest(call);
        JsonArray list = new JsonArray();
        for (JsonElement e : section().getAsJsonArray("subjects")) {
            JsonObject subject = e.getAsJsonObject();
            JsonArray ids = subject.getAsJsonArray("matches");
            // The current competition of a series: the first one not yet drawn, else the last.
            String mid = ids.get(ids.size() - 1).getAsString();
            for (JsonElement id : ids) {
                if (!"4".equals(string(match(id.getAsString()), "status"))) {
                    mid = id.getAsString();
                    break;
                }
            }
            JsonObject match = match(mid);
            JsonObject join = account == null ? null : join(account, mid, false);
            JsonObject item = new JsonObject();
            item.addProperty("id", string(subject, "id"));
            item.addProperty("title", string(subject, "title"));
            item.addProperty("imgUrl", string(subject, "imgUrl"));
            item.addProperty("sort", string(subject, "sort"));
            item.addProperty("match_id", mid);
            item.addProperty("match_status", string(match, "status"));
            item.addProperty("match_cash", string(match, "cash"));
            item.addProperty("match_stime", string(match, "msTime"));
            item.addProperty("match_etime", string(match, "meTime"));
            item.addProperty("match_success", join != null && passed(match, join) ? "1" : "0");
            list.add(item);
        }
        return list;
    }

    Object detail(Call call) throws Failure {
        JsonObject account = backend.accountOrGuest(call);
        String mid = call.param("mid");
        JsonObject match = match(mid);
        JsonObject join = account == null ? null : join(account, mid, false);
        String status = string(match, "status");
        JsonObject d = new JsonObject();
        d.addProperty("id", mid);
        for (String key : new String[]{"title", "status", "msTime", "meTime", "goodsImg", "goodsName", "cash", "prize_type", "double", "double_mbean"}) {
            d.addProperty(key, string(match, key));
        }
        long toStart = Long.parseLong(string(match, "msTime")) - System.currentTimeMillis() / 1000;
        d.addProperty("second", "2".equals(status) ? String.valueOf(Math.max(0, toStart)) : "");
        int players = 0;
        int passed = 0;
        for (Map.Entry<String, JsonElement> perAccount : section().getAsJsonObject("joins").entrySet()) {
            JsonObject other = perAccount.getValue().getAsJsonObject();
            if (other.has(mid)) {
                players++;
                if (passed(match, other.getAsJsonObject(mid))) {
                    passed++;
                }
            }
        }
        d.addProperty("personal", String.valueOf(players));
        d.addProperty("personal_success", String.valueOf(passed));
        d.addProperty("user_card", account == null ? "" : string(account, "xzCard"));
        d.addProperty("isMatchUseCard", join != null && !string(join, "card").isEmpty() ? "1" : "0");
        d.addProperty("double_user", join != null && "1".equals(string(join, "double")) ? "1" : "0");
        int right = join == null ? 0 : rightCount(match, join);
        d.addProperty("right", String.valueOf(right));
        d.addProperty("wrong", String.valueOf(questions(match).size() - right));
        d.addProperty("iffinish", join != null && finished(match, join) ? "1" : "0");
        // The next competition of the same series, if there is one.
        d.addProperty("ifover", "1");
        d.addProperty("next_msTime", "0");
        d.addProperty("next_match_money", "");
        for (JsonElement e : section().getAsJsonArray("subjects")) {
            List<String> ids = new ArrayList<>();
            e.getAsJsonObject().getAsJsonArray("matches").forEach(id -> ids.add(id.getAsString()));
            int at = ids.indexOf(mid);
            if (at >= 0 && at + 1 < ids.size()) {
                JsonObject next = match(ids.get(at + 1));
                d.addProperty("next_msTime", string(next, "msTime"));
                d.addProperty("next_match_money", string(next, "cash"));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : questions(match)) {
            JsonObject q = e.getAsJsonObject();
            String num = string(q, "num");
            String mine = join == null ? "" : string(join.getAsJsonObject("answers"), num);
            JsonObject item = new JsonObject();
            for (String key : new String[]{"num", "title", "imgUrl", "intro", "link", "linkTitle"}) {
                item.addProperty(key, string(q, key));
            }
            item.addProperty("id", num);
            item.addProperty("status", questionStatus(match, q));
            item.addProperty("isOrder", mine.isEmpty() ? "0" : "1");
            item.addProperty("myId", mine);
            item.addProperty("type", join != null && num.equals(string(join, "card")) ? "1" : "0");
            item.addProperty("optId", "4".equals(status) ? string(q, "right") : "");
            JsonArray options = new JsonArray();
            for (JsonElement o : q.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject().deepCopy();
                if ("4".equals(status)) {
                    option.addProperty("fill", String.valueOf(picks(mid, num, string(option, "id"))));
                }
                options.add(option);
            }
            item.add("options", options);
            list.add(item);
        }
        d.add("list", list);
        return d;
    }

    /**
     * One question with the player's part in it. Question numbers are meant to be unique; as the
     * data numbers them per competition, a number is looked up in the competitions open for
     * answers first, then in the rest in order.
     */
    Object question(Call call) throws Failure {
        JsonObject account = backend.accountOrGuest(call);
        String num = call.param("num");
        List<Map.Entry<String, JsonElement>> matches = new ArrayList<>(section().getAsJsonObject("matches").entrySet());
        matches.sort(Comparator.comparingInt(e -> "1".equals(string(e.getValue().getAsJsonObject(), "status")) ? 0 : 1));
        for (Map.Entry<String, JsonElement> e : matches) {
            JsonObject match = e.getValue().getAsJsonObject();
            for (JsonElement qe : questions(match)) {
                JsonObject q = qe.getAsJsonObject();
                if (!string(q, "num").equals(num)) {
                    continue;
                }
                String status = string(match, "status");
                JsonObject join = account == null ? null : join(account, e.getKey(), false);
                String mine = join == null ? "" : string(join.getAsJsonObject("answers"), num);
                JsonObject d = new JsonObject();
                for (String key : new String[]{"num", "title", "imgUrl", "intro", "link", "linkTitle", "mpoint"}) {
                    d.addProperty(key, string(q, key));
                }
                d.addProperty("id", num);
                d.addProperty("image", string(q, "imgUrl"));
                d.addProperty("eTime", string(match, "meTime"));
                d.addProperty("status", questionStatus(match, q));
                d.addProperty("isOrder", mine.isEmpty() ? "0" : "1");
                d.addProperty("myId", mine);
                // "1" when there is no choice to show, else the question and the chosen option.
                d.addProperty("type", mine.isEmpty() ? "1" : num + "-" + mine);
                d.addProperty("isUseCard", join != null && num.equals(string(join, "card")) ? "1" : "0");
                d.addProperty("isMatchUseCard", join != null && !string(join, "card").isEmpty() ? "1" : "0");
                d.addProperty("user_card", account == null ? "" : string(account, "xzCard"));
                d.addProperty("optId", "4".equals(status) ? string(q, "right") : "");
                JsonArray options = new JsonArray();
                for (JsonElement o : q.getAsJsonArray("options")) {
                    JsonObject option = o.getAsJsonObject().deepCopy();
                    if ("4".equals(status)) {
                        option.addProperty("fill", String.valueOf(picks(e.getKey(), num, string(option, "id"))));
                    }
                    options.add(option);
                }
                d.add("options", options);
                return d;
            }
        }
        throw new Failure(REFUSED, "题目不存在");
    }

    // ---- answering

    Object answer(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String mid = call.param("mid");
        JsonObject match = match(mid);
        JsonObject q = openQuestion(account, match, mid, call.param("num"));
        String optid = call.param("optid");
        boolean known = false;
        for (JsonElement o : q.getAsJsonArray("options")) {
            known |= string(o.getAsJsonObject(), "id").equals(optid);
        }
        if (!known) {
            throw new Failure(REFUSED, "选项不存在");
        }
        JsonObject join = join(account, mid, true);
        join.getAsJsonObject("answers").addProperty(string(q, "num"), optid);
        return new Reply("预言成功", gameOver(match, join));
    }

    Object useCard(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String mid = call.param("mid");
        JsonObject match = match(mid);
        JsonObject q = openQuestion(account, match, mid, call.param("num"));
        JsonObject join = join(account, mid, true);
        if (!string(join, "card").isEmpty()) {
            throw new Failure(REFUSED, "每场赛事仅限使用1张免答卡");
        }
        int cards = Integer.parseInt(string(account, "xzCard"));
        if (cards < 1) {
            throw new Failure(REFUSED, "免答卡数量不足");
        }
        account.addProperty("xzCard", String.valueOf(cards - 1));
        join.addProperty("card", string(q, "num"));
        return new Reply("免答卡使用成功", gameOver(match, join));
    }

    Object activateDouble(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String mid = call.param("mid");
        JsonObject match = match(mid);
        String status = string(match, "status");
        if (!"1".equals(string(match, "double"))) {
            throw new Failure(REFUSED, "本场赛事不支持加倍");
        }
        if (!"1".equals(status) && !"2".equals(status)) {
            throw new Failure(REFUSED, "无法加倍！赛事时间已截止");
        }
        JsonObject join = join(account, mid, true);
        if ("1".equals(string(join, "double"))) {
            throw new Failure(REFUSED, "本场赛事已加倍");
        }
        String cost = string(match, "double_mbean");
        charge(account, new BigDecimal(cost));
        join.addProperty("double", "1");
        JsonObject data = new JsonObject();
        data.addProperty("message", "消耗" + cost + "魔豆");
        return data;
    }

    Object exchangeCard(Call call) throws Failure {
        JsonObject account = backend.account(call);
        int count;
        try {
            count = Integer.parseInt(call.param("card_num"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1) {
            throw new Failure(REFUSED, "最少兑换一张卡");
        }
        BigDecimal cost = new BigDecimal(string(account.getAsJsonObject("setting"), "exchange_card_mbean")).multiply(BigDecimal.valueOf(count));
        charge(account, cost);
        account.addProperty("xzCard", String.valueOf(Integer.parseInt(string(account, "xzCard")) + count));
        JsonObject data = new JsonObject();
        data.addProperty("message", "成功兑换" + count + "张免答卡<br>消耗" + cost.toPlainString() + "魔豆");
        return data;
    }

    // ---- my competitions and their prizes

    Object redPoint(Call call) throws Failure {
        JsonObject account = backend.accountOrGuest(call);
        int process = 0;
        String finish = "0";
        if (account != null) {
            for (Map.Entry<String, JsonElement> e : joins(account).entrySet()) {
                JsonObject match = match(e.getKey());
                JsonObject join = e.getValue().getAsJsonObject();
                if ("1".equals(string(match, "status")) && !finished(match, join)) {
                    process++;
                } else if ("4".equals(string(match, "status")) && !"1".equals(string(join, "received"))) {
                    // 2: a cash prize waits; 1: another prize or a participation prize waits.
                    if (passed(match, join) && "5".equals(string(match, "prize_type"))) {
                        finish = "2";
                    } else if (!"2".equals(finish)) {
                        finish = "1";
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("process", String.valueOf(process));
        data.addProperty("finish", finish);
        return data;
    }

    Object joinList(Call call) throws Failure {
        JsonObject account = backend.account(call);
        boolean running = "1".equals(call.param("type"));
        int page = Integer.parseInt(call.param("page"));
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : joins(account).entrySet()) {
            JsonObject match = match(e.getKey());
            JsonObject join = e.getValue().getAsJsonObject();
            String status = string(match, "status");
            if (running != ("1".equals(status) || "2".equals(status))) {
                continue;
            }
            int right = rightCount(match, join);
            JsonObject row = new JsonObject();
            row.addProperty("id", e.getKey());
            for (String key : new String[]{"title", "status", "cash", "prize_type"}) {
                row.addProperty(key, string(match, key));
            }
            row.addProperty("process", finished(match, join) ? "1" : "2");
            row.addProperty("right", String.valueOf(right));
            row.addProperty("wrong", String.valueOf(questions(match).size() - right));
            row.addProperty("prize", passed(match, join) ? "1" : "2");
            row.addProperty("ifreceive", "1".equals(string(join, "received")) ? "1" : "2");
            row.addProperty("double_user", "1".equals(string(join, "double")) ? "1" : "0");
            rows.add(row);
        }
        Collections.reverse(rows); // the latest first
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < rows.size() && i < page * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        return list;
    }

    Object cashPrize(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String mid = call.param("mid");
        JsonObject match = match(mid);
        JsonObject join = unclaimed(account, match, mid, true);
        if (!"5".equals(string(match, "prize_type"))) {
            throw new Failure(REFUSED, "本场奖品不是现金");
        }
        BigDecimal prize = new BigDecimal(string(match, "cash")).multiply(BigDecimal.valueOf("1".equals(string(join, "double")) ? 2 : 1));
        account.addProperty("cash", new BigDecimal(string(account, "cash")).add(prize).setScale(2).toPlainString());
        join.addProperty("received", "1");
        JsonObject data = new JsonObject();
        data.addProperty("message", "获得现金" + prize.toPlainString() + "元");
        data.addProperty("imgUrl", string(match, "goodsImg"));
        return data;
    }

    Object commonPrize(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String mid = call.param("mid");
        JsonObject match = match(mid);
        String mbean = claimCommon(account, match, unclaimed(account, match, mid, false));
        JsonObject data = new JsonObject();
        data.addProperty("message", mbean + "魔豆");
        return data;
    }

    Object allCommonPrize(Call call) throws Failure {
        JsonObject account = backend.account(call);
        int count = 0;
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, JsonElement> e : joins(account).entrySet()) {
            JsonObject match = match(e.getKey());
            JsonObject join = e.getValue().getAsJsonObject();
            if ("4".equals(string(match, "status")) && !passed(match, join) && !"1".equals(string(join, "received"))) {
                total = total.add(new BigDecimal(claimCommon(account, match, join)));
                count++;
            }
        }
        if (count == 0) {
            throw new Failure(REFUSED, "暂无可领取的参与奖");
        }
        JsonObject data = new JsonObject();
        data.addProperty("mnum", String.valueOf(count));
        data.addProperty("beannum", total.toPlainString());
        return data;
    }

    Object reward(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String mid = call.param("mid");
        JsonObject match = match(mid);
        JsonObject join = join(account, mid, false);
        if (join == null || !passed(match, join)) {
            throw new Failure(REFUSED, "未获得本场奖品");
        }
        JsonObject data = new JsonObject();
        data.addProperty("join_id", string(join, "join_id"));
        data.addProperty("title", string(match, "goodsName"));
        data.addProperty("intro", string(match, "goodsIntro"));
        data.addProperty("imgUrl", string(match, "goodsImg"));
        data.addProperty("prize_type", string(match, "prize_type"));
        data.addProperty("endtime", string(match, "prize_endtime"));
        data.addProperty("info", string(join, "info"));
        data.addProperty("status", "1".equals(string(join, "received")) ? "2" : expired(match) ? "3" : "1");
        return data;
    }

    Object cargoAddr(Call call) throws Failure {
        JsonElement cargo = section().getAsJsonObject("cargo").get(string(backend.account(call), "account"));
        return cargo == null ? null : cargo;
    }

    Object receiveGoods(Call call) throws Failure {
        JsonObject account = backend.account(call);
        JsonObject join = join(account, prizeToClaim(account, call.param("mjid"), "1"), false);
        JsonObject cargo = new JsonObject();
        for (String key : new String[]{"cargoUser", "cargoTel", "cargoGov", "cargoAddr", "cargoNote"}) {
            String value = call.param(key) == null ? "" : call.param(key).trim();
            if (value.isEmpty() && !"cargoNote".equals(key)) {
                throw new Failure(REFUSED, "请完整填写收货信息");
            }
            cargo.addProperty(key, value);
        }
        if (!string(cargo, "cargoTel").matches("1\\d{10}")) {
            throw new Failure(REFUSED, "手机号码有误，请检查");
        }
        section().getAsJsonObject("cargo").add(string(account, "account"), cargo);
        join.add("cargo", cargo.deepCopy());
        join.addProperty("received", "1");
        return null;
    }

    Object receiveGiftCard(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String mid = prizeToClaim(account, call.param("mjid"), "2");
        JsonObject join = join(account, mid, false);
        JsonArray codes = match(mid).getAsJsonArray("codes");
        if (codes == null || codes.size() == 0) {
            throw new Failure(REFUSED, "兑换码已发完");
        }
        String code = codes.remove(0).getAsString();
        join.addProperty("info", code);
        join.addProperty("received", "1");
        JsonObject data = new JsonObject();
        data.addProperty("cardPwd", code);
        return data;
    }

    Object receiveMobileFee(Call call) throws Failure {
        JsonObject account = backend.account(call);
        JsonObject join = join(account, prizeToClaim(account, call.param("mjid"), "3"), false);
        String mobile = call.param("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            throw new Failure(REFUSED, "请输入正确的手机号");
        }
        join.addProperty("mobile", mobile);
        join.addProperty("received", "1");
        return null;
    }

    // ---- the rules these rest on

    private JsonObject section() {
        JsonObject section = backend.section("match");
        for (String name : new String[]{"matches", "joins", "cargo"}) {
            if (!section.has(name)) {
                section.add(name, new JsonObject());
            }
        }
        if (!section.has("subjects")) {
            section.add("subjects", new JsonArray());
        }
        return section;
    }

    /** The player of a request that may come from a guest (no token): null for a guest. */

    private JsonObject match(String mid) throws Failure {
        JsonElement match = mid == null ? null : section().getAsJsonObject("matches").get(mid);
        if (match == null) {
            throw new Failure(REFUSED, "赛事不存在");
        }
        return match.getAsJsonObject();
    }

    private static JsonArray questions(JsonObject match) {
        return match.getAsJsonArray("questions");
    }

    private JsonObject joins(JsonObject account) {
        JsonObject joins = section().getAsJsonObject("joins");
        String key = string(account, "account");
        if (!joins.has(key)) {
            joins.add(key, new JsonObject());
        }
        return joins.getAsJsonObject(key);
    }

    /** The player's record in a competition; made on the first answer, card or double when create. */
    private JsonObject join(JsonObject account, String mid, boolean create) {
        JsonObject joins = joins(account);
        if (!joins.has(mid) && create) {
            JsonObject join = new JsonObject();
            join.addProperty("join_id", string(account, "uid") + "-" + mid);
            join.add("answers", new JsonObject());
            joins.add(mid, join);
        }
        JsonObject join = joins.has(mid) ? joins.getAsJsonObject(mid) : null;
        if (join != null && !join.has("answers")) {
            join.add("answers", new JsonObject());
        }
        return join;
    }

    /** A question of a running competition that the player has neither answered nor used a card on. */
    private JsonObject openQuestion(JsonObject account, JsonObject match, String mid, String num) throws Failure {
        if (!"1".equals(string(match, "status"))) {
            throw new Failure(REFUSED, "本场赛事不在答题时间内");
        }
        for (JsonElement e : questions(match)) {
            JsonObject q = e.getAsJsonObject();
            if (string(q, "num").equals(num)) {
                JsonObject join = join(account, mid, false);
                if ("3".equals(string(q, "status"))) {
                    throw new Failure(REFUSED, "题目异常，无需作答");
                }
                if (join != null && (join.getAsJsonObject("answers").has(num) || num.equals(string(join, "card")))) {
                    throw new Failure(REFUSED, "本题已作答");
                }
                return q;
            }
        }
        throw new Failure(REFUSED, "题目不存在");
    }

    /** Question states of QuestionEntity: 1 open, 2 closed, 3 void (as the data marks it), 4 drawn. */
    private static String questionStatus(JsonObject match, JsonObject q) {
        if ("3".equals(string(q, "status"))) {
            return "3";
        }
        switch (string(match, "status")) {
            case "3":
                return "2";
            case "4":
                return "4";
            default:
                return "1";
        }
    }

    /** Right: the drawn option, a card, or a void question. */
    private static boolean right(JsonObject q, JsonObject join) {
        String num = string(q, "num");
        return num.equals(string(join, "card")) || "3".equals(string(q, "status"))
                || (!string(q, "right").isEmpty() && string(q, "right").equals(string(join.getAsJsonObject("answers"), num)));
    }

    private static int rightCount(JsonObject match, JsonObject join) {
        int right = 0;
        if ("4".equals(string(match, "status"))) {
            for (JsonElement q : questions(match)) {
                right += right(q.getAsJsonObject(), join) ? 1 : 0;
            }
        }
        return right;
    }

    /** Passed (won the prize): drawn, and every question right. */
    private static boolean passed(JsonObject match, JsonObject join) {
        return "4".equals(string(match, "status")) && rightCount(match, join) == questions(match).size();
    }

    /** Every question answered, carded or void. */
    private static boolean finished(JsonObject match, JsonObject join) {
        for (JsonElement e : questions(match)) {
            JsonObject q = e.getAsJsonObject();
            String num = string(q, "num");
            if (!join.getAsJsonObject("answers").has(num) && !num.equals(string(join, "card")) && !"3".equals(string(q, "status"))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject gameOver(JsonObject match, JsonObject join) {
        JsonObject data = new JsonObject();
        data.addProperty("gameover", finished(match, join) ? "1" : "0");
        return data;
    }

    private int picks(String mid, String num, String optid) {
        int picks = 0;
        for (Map.Entry<String, JsonElement> perAccount : section().getAsJsonObject("joins").entrySet()) {
            JsonElement join = perAccount.getValue().getAsJsonObject().get(mid);
            if (join != null && optid.equals(string(join.getAsJsonObject().getAsJsonObject("answers"), num))) {
                picks++;
            }
        }
        return picks;
    }

    /** The player's unclaimed record in a drawn competition, won (a prize) or not (the participation prize). */
    private JsonObject unclaimed(JsonObject account, JsonObject match, String mid, boolean won) throws Failure {
        JsonObject join = join(account, mid, false);
        if (join == null || !"4".equals(string(match, "status"))) {
            throw new Failure(REFUSED, "赛事尚未开奖");
        }
        if ("1".equals(string(join, "received"))) {
            throw new Failure(REFUSED, "已领取本赛事奖励");
        }
        if (passed(match, join) != won) {
            throw new Failure(REFUSED, won ? "未获得本场奖品" : "请领取本场奖品");
        }
        return join;
    }

    private static String claimCommon(JsonObject account, JsonObject match, JsonObject join) {
        String mbean = string(match, "common_mbean");
        account.addProperty("mbean", new BigDecimal(string(account, "mbean")).add(new BigDecimal(mbean)).toPlainString());
        join.addProperty("received", "1");
        return mbean;
    }

    private static boolean expired(JsonObject match) {
        String end = string(match, "prize_endtime");
        return !end.isEmpty() && Long.parseLong(end) < System.currentTimeMillis() / 1000;
    }

    /**
     * The competition of the won prize of the given type behind a join id (shop/*): the player must
     * be real-name verified, and the prize unclaimed and within its deadline.
     */
    private String prizeToClaim(JsonObject account, String joinId, String prizeType) throws Failure {
        for (Map.Entry<String, JsonElement> e : joins(account).entrySet()) {
            JsonObject join = e.getValue().getAsJsonObject();
            if (string(join, "join_id").equals(joinId)) {
                JsonObject match = match(e.getKey());
                if (!"1".equals(string(account, "auth_status"))) {
                    throw new Failure(REFUSED, "领取悬赏奖品需要先通过实名认证");
                }
                if (!prizeType.equals(string(match, "prize_type"))) {
                    throw new Failure(REFUSED, "奖品类型不符");
                }
                unclaimed(account, match, e.getKey(), true);
                if (expired(match)) {
                    throw new Failure(REFUSED, "奖品已过期");
                }
                return e.getKey();
            }
        }
        throw new Failure(REFUSED, "奖品不存在");
    }
}
