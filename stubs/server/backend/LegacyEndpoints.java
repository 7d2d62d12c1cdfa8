/*
 * Stand-in for the game's backend (see Backend): the older prediction game that the app's
 * unreached screens use. Data section "legacy": the events ("events": each with its options, a
 * deadline eTime in seconds, once drawn the right option, or "cancelled"), per account the
 * predictions ("orders"), per event number the comments ("comments", competition questions
 * included), the grades ("ranks": the magic points each needs and its rewards), the claimed grade
 * rewards ("claims"), the crystals won by sharing per day ("shares") and the crystal rules
 * ("crystal": seconds for one to come back, crystals a day's shares may win). A prediction costs
 * one of the account's crystals, which come back one by one up to maxCrystal.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend.Call;
import backend.Backend.Failure;
import backend.Backend.Reply;

import static backend.Backend.now;
import static backend.Backend.string;

final class LegacyEndpoints {
    /** A refused request; the app shows its message. */
    static final String REFUSED = "-1000";
    static final int PAGE_SIZE = 10;

    private final Backend backend;

    private LegacyEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        LegacyEndpoints l = new LegacyEndpoints(backend);
        backend.on("event/list", l::events);
        backend.on("event/view", l::event);
        backend.on("event/order", l::order);
        backend.on("event/orderList", l::orders);
        backend.on("event/commentList", l::comments);
        backend.on("event/comment", l::comment);
        backend.on("event/crystalInfo", l::crystalInfo);
        backend.on("user/incrUserCrystal", l::shareCrystal);
        backend.on("user/getUserCrystalOnDay", l::sharedToday);
        backend.on("user/upOrDown", l::upOrDown);
        backend.on("user/getUserRank", l::grade);
        backend.on("user/getBeans", call -> l.claim(call, "beans"));
        backend.on("user/getMticket", call -> l.claim(call, "mticket"));
        backend.on("user/getProphetCard", call -> l.claim(call, "benison"));
    }

    // ---- the events and the predictions

    /** The open events the player has not predicted yet, a page at a time. */
    Object events(Call call) throws Failure {
        JsonObject account = backend.accountOrGuest(call);
        List<JsonObject> open = new ArrayList<>();
        for (JsonElement e : section().getAsJsonArray("events")) {
            JsonObject event = e.getAsJsonObject();
            if ("1".equals(status(event)) && (account == null || order(account, string(event, "num")) == null)) {
                JsonObject item = new JsonObject();
                item.addProperty("num", string(event, "num"));
                item.addProperty("title", string(event, "title"));
                open.add(item);
            }
        }
        JsonObject data = page(open, page(call));
        data.getAsJsonObject("pagination").addProperty("perCount", PAGE_SIZE);
        return data;
    }

    Object event(Call call) throws Failure {
        JsonObject event = event(call.param("num"));
        String status = status(event);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"num", "title", "image", "intro", "link", "linkTitle", "mpoint", "eTime"}) {
            d.addProperty(key, string(event, key));
        }
        d.addProperty("status", status);
        d.addProperty("optId", "4".equals(status) ? string(event, "right") : "");
        JsonArray options = new JsonArray();
        for (JsonElement o : event.getAsJsonArray("options")) {
            JsonObject option = o.getAsJsonObject().deepCopy();
            if ("4".equals(status)) {
                option.addProperty("fill", String.valueOf(picks(string(event, "num"), string(option, "id"))));
            }
            options.add(option);
        }
        d.add("options", options);
        return d;
    }

    /** A prediction: one option of an open event, once per event, for one crystal. */
    Object order(Call call) throws Failure {
        JsonObject account = backend.account(call);
        JsonObject event = event(call.param("num"));
        if (!"1".equals(status(event))) {
            throw new Failure(REFUSED, "该事件已截止");
        }
        if (order(account, string(event, "num")) != null) {
            throw new Failure(REFUSED, "已预言过该事件");
        }
        if (option(event, call.param("optid")) == null) {
            throw new Failure(REFUSED, "选项不存在");
        }
        int crystals = recover(account);
        if (crystals < 1) {
            throw new Failure(REFUSED, "水晶球不足，请等待恢复");
        }
        if (crystals >= integer(account, "maxCrystal")) {
            account.addProperty("crystalTime", String.valueOf(now() + interval()));
        }
        account.addProperty("crystal", String.valueOf(crystals - 1));
        JsonObject order = new JsonObject();
        order.addProperty("num", string(event, "num"));
        order.addProperty("optid", call.param("optid"));
        order.addProperty("aTime", String.valueOf(now()));
        orders(account).add(order);
        return new Reply("预言成功", null);
    }

    /** My predictions of one state (ALL, WAIT, SUCCESS, FAILURE, CANCEL), the latest first. */
    Object orders(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String type = call.param("type");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement o : orders(account)) {
            JsonObject order = o.getAsJsonObject();
            JsonObject event = event(string(order, "num"));
            String state = state(event, order);
            if ("ALL".equals(type) || state.equals(type)) {
                JsonObject row = new JsonObject();
                row.addProperty("num", string(event, "num"));
                row.addProperty("title", string(event, "title"));
                row.addProperty("name", string(option(event, string(order, "optid")), "name"));
                row.addProperty("aTime", string(order, "aTime"));
                row.addProperty("status", state);
                row.addProperty("statusMsg", "SUCCESS".equals(state) ? "+" + share(event) + "魔力"
                        : "WAIT".equals(state) ? "答对平分" + string(event, "mpoint") + "魔力" : "CANCEL".equals(state) ? "已退还水晶" : "+0魔力");
                rows.add(0, row);
            }
        }
        return page(rows, page(call));
    }

    // ---- comments

    Object comments(Call call) throws Failure {
        JsonElement list = section().getAsJsonObject("comments").get(call.param("num"));
        List<JsonObject> rows = new ArrayList<>();
        if (list != null) {
            for (JsonElement c : list.getAsJsonArray()) {
                rows.add(0, c.getAsJsonObject());
            }
        }
        return page(rows, page(call));
    }

    Object comment(Call call) throws Failure {
        JsonObject account = backend.account(call);
        String num = call.param("num");
        String content = call.param("content") == null ? "" : call.param("content").trim();
        if (num == null || num.isEmpty()) {
            throw new Failure(REFUSED, "评论的事件不存在");
        }
        if (content.isEmpty()) {
            throw new Failure(REFUSED, "请输入要评价的内容");
        }
        JsonObject profile = account.getAsJsonObject("profile");
        JsonObject comment = new JsonObject();
        comment.addProperty("nickname", string(profile, "nickname"));
        comment.addProperty("smimg", string(profile, "smimg"));
        comment.addProperty("gender", string(profile, "gender").isEmpty() ? "UNKOWN" : string(profile, "gender"));
        comment.addProperty("content", content);
        comment.addProperty("aTime", String.valueOf(now()));
        JsonObject comments = section().getAsJsonObject("comments");
        if (!comments.has(num)) {
            comments.add(num, new JsonArray());
        }
        comments.getAsJsonArray(num).add(comment);
        return new Reply("评论成功", null);
    }

    // ---- crystals

    Object crystalInfo(Call call) throws Failure {
        JsonObject account = backend.account(call);
        int crystals = recover(account);
        JsonObject data = new JsonObject();
        data.addProperty("curCrystal", crystals);
        data.addProperty("maxCrystal", integer(account, "maxCrystal"));
        data.addProperty("time", string(account, "crystalTime"));
        return data;
    }

    /** One crystal for a share, up to the day's limit. */
    Object shareCrystal(Call call) throws Failure {
        JsonObject account = backend.account(call);
        int times = sharedToday(account);
        if (times >= Integer.parseInt(string(section().getAsJsonObject("crystal"), "share_limit"))) {
            throw new Failure(REFUSED, "今日分享奖励已达上限");
        }
        account.addProperty("crystal", String.valueOf(recover(account) + 1));
        JsonObject shares = section().getAsJsonObject("shares");
        JsonObject today = new JsonObject();
        today.addProperty("day", LocalDate.now().toString());
        today.addProperty("times", times + 1);
        shares.add(string(account, "account"), today);
        JsonObject data = new JsonObject();
        data.addProperty("times", String.valueOf(times + 1));
        return data;
    }

    Object sharedToday(Call call) throws Failure {
        JsonObject data = new JsonObject();
        data.addProperty("times", String.valueOf(sharedToday(backend.account(call))));
        return data;
    }

    // ---- grades and their rewards

    /** The grade the account's magic points reach now, kept in the account; "unchange" when it is the same. */
    Object upOrDown(Call call) throws Failure {
        JsonObject account = backend.account(call);
        JsonArray ranks = section().getAsJsonArray("ranks");
        int mpoint = integer(account, "mpoint");
        int reached = 0;
        for (int i = 0; i < ranks.size(); i++) {
            if (mpoint >= Integer.parseInt(string(ranks.get(i).getAsJsonObject(), "mpoint"))) {
                reached = i;
            }
        }
        JsonObject rank = ranks.get(reached).getAsJsonObject();
        int before = integer(account, "rank");
        int after = Integer.parseInt(string(rank, "rank"));
        account.addProperty("rank", String.valueOf(after));
        account.addProperty("rankey", string(rank, "rankey"));
        account.addProperty("nextmpoint", reached + 1 < ranks.size()
                ? String.valueOf(Integer.parseInt(string(ranks.get(reached + 1).getAsJsonObject(), "mpoint")) - mpoint) : "已达到最高级别");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"rankey", "name", "mbean", "mticket", "benison"}) {
            data.addProperty(key, string(rank, key));
        }
        data.addProperty("status", after > before ? "up" : after < before ? "down" : "unchange");
        data.addProperty("levMsg", (after > before ? "恭喜升级为" : "级别降为") + string(rank, "name") + "，每天可领" + string(rank, "beans")
                + "g魔豆，每周可领" + string(rank, "mticket") + "张参赛券、" + string(rank, "benison") + "张免答卡");
        return data;
    }

    Object grade(Call call) throws Failure {
        JsonObject account = backend.account(call);
        int all = 0;
        int right = 0;
        for (JsonElement o : orders(account)) {
            JsonObject order = o.getAsJsonObject();
            all++;
            right += "SUCCESS".equals(state(event(string(order, "num")), order)) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("allOrder", all);
        data.addProperty("successOrder", right);
        data.addProperty("winRate", (all == 0 ? 0 : right * 100 / all) + "%");
        for (String reward : new String[]{"beans", "mticket", "benison"}) {
            JsonObject item = new JsonObject();
            item.addProperty("count", string(rank(account), reward));
            item.addProperty("status", rewardStatus(account, reward));
            data.add(reward, item);
        }
        return data;
    }

    /** A grade reward of this period: MD daily (from 5 o'clock), entry tickets and exemption cards weekly. */
    Object claim(Call call, String reward) throws Failure {
        JsonObject account = backend.account(call);
        int status = rewardStatus(account, reward);
        if (status == 3) {
            throw new Failure(REFUSED, "级别未达到");
        }
        if (status == 1) {
            throw new Failure(REFUSED, "本期奖励已领取");
        }
        String count = string(rank(account), reward);
        String field = "beans".equals(reward) ? "mbean" : "mticket".equals(reward) ? "mTicket" : "xzCard";
        account.addProperty(field, new BigDecimal(string(account, field)).add(new BigDecimal(count)).toPlainString());
        claims(account).addProperty(reward, period(reward));
        return new Reply("领取成功，获得" + count + ("beans".equals(reward) ? "g魔豆" : "mticket".equals(reward) ? "张参赛券" : "张免答卡"), null);
    }

    // ---- the rules these rest on

    private JsonObject section() {
        JsonObject section = backend.section("legacy");
        for (String name : new String[]{"orders", "comments", "claims", "shares", "crystal"}) {
            if (!section.has(name)) {
                section.add(name, new JsonObject());
            }
        }
        for (String name : new String[]{"events", "ranks"}) {
            if (!section.has(name)) {
                section.add(name, new JsonArray());
            }
        }
        return section;
    }

    private JsonObject event(String num) throws Failure {
        for (JsonElement e : section().getAsJsonArray("events")) {
            if (string(e.getAsJsonObject(), "num").equals(num)) {
                return e.getAsJsonObject();
            }
        }
        throw new Failure(REFUSED, "事件不存在");
    }

    /** 1 open, 2 past its deadline, 3 cancelled, 4 drawn. */
    private static String status(JsonObject event) {
        if ("1".equals(string(event, "cancelled"))) {
            return "3";
        }
        if (!string(event, "right").isEmpty()) {
            return "4";
        }
        return Long.parseLong(string(event, "eTime")) < now() ? "2" : "1";
    }

    /** A prediction's state: WAIT until drawn, then SUCCESS or FAILURE; CANCEL with the event. */
    private static String state(JsonObject event, JsonObject order) {
        switch (status(event)) {
            case "3":
                return "CANCEL";
            case "4":
                return string(event, "right").equals(string(order, "optid")) ? "SUCCESS" : "FAILURE";
            default:
                return "WAIT";
        }
    }

    private static JsonObject option(JsonObject event, String id) {
        for (JsonElement o : event.getAsJsonArray("options")) {
            if (string(o.getAsJsonObject(), "id").equals(id)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray orders(JsonObject account) {
        JsonObject orders = section().getAsJsonObject("orders");
        if (!orders.has(string(account, "account"))) {
            orders.add(string(account, "account"), new JsonArray());
        }
        return orders.getAsJsonArray(string(account, "account"));
    }

    private JsonObject order(JsonObject account, String num) {
        for (JsonElement o : orders(account)) {
            if (string(o.getAsJsonObject(), "num").equals(num)) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** The players who picked the option. */
    private int picks(String num, String optid) {
        int picks = 0;
        for (Map.Entry<String, JsonElement> perAccount : section().getAsJsonObject("orders").entrySet()) {
            for (JsonElement o : perAccount.getValue().getAsJsonArray()) {
                picks += num.equals(string(o.getAsJsonObject(), "num")) && optid.equals(string(o.getAsJsonObject(), "optid")) ? 1 : 0;
            }
        }
        return picks;
    }

    /** The magic points of a drawn event shared among those who picked right. */
    private String share(JsonObject event) {
        int right = Math.max(1, picks(string(event, "num"), string(event, "right")));
        return String.valueOf(Integer.parseInt(string(event, "mpoint")) / right);
    }

    private long interval() {
        return Long.parseLong(string(section().getAsJsonObject("crystal"), "interval"));
    }

    /** The account's crystals after those due have come back, one an interval, up to its maximum. */
    private int recover(JsonObject account) {
        int crystals = integer(account, "crystal");
        int max = integer(account, "maxCrystal");
        long next = Long.parseLong(string(account, "crystalTime"));
        if (crystals < max && next <= 0) {
            next = now() + interval();
        }
        while (crystals < max && next <= now()) {
            crystals++;
            next += interval();
        }
        account.addProperty("crystal", String.valueOf(crystals));
        account.addProperty("crystalTime", String.valueOf(crystals < max ? next : 0));
        return crystals;
    }

    private int sharedToday(JsonObject account) {
        JsonObject today = section().getAsJsonObject("shares").getAsJsonObject(string(account, "account"));
        return today != null && LocalDate.now().toString().equals(string(today, "day")) ? today.get("times").getAsInt() : 0;
    }

    private JsonObject rank(JsonObject account) {
        for (JsonElement r : section().getAsJsonArray("ranks")) {
            if (string(r.getAsJsonObject(), "rank").equals(string(account, "rank"))) {
                return r.getAsJsonObject();
            }
        }
        return section().getAsJsonArray("ranks").get(0).getAsJsonObject();
    }

    private JsonObject claims(JsonObject account) {
        JsonObject claims = section().getAsJsonObject("claims");
        if (!claims.has(string(account, "account"))) {
            claims.add(string(account, "account"), new JsonObject());
        }
        return claims.getAsJsonObject(string(account, "account"));
    }

    /** The period a reward is claimed for: the day from 5 o'clock for MD, else the week from Monday. */
    private static String period(String reward) {
        return "beans".equals(reward) ? LocalDateTime.now().minusHours(5).toLocalDate().toString()
                : LocalDate.now().with(DayOfWeek.MONDAY).toString();
    }

    /** 1 claimed this period, 2 to claim, 3 not given at the account's grade. */
    private int rewardStatus(JsonObject account, String reward) {
        if (new BigDecimal(string(rank(account), reward)).signum() <= 0) {
            return 3;
        }
        return period(reward).equals(string(claims(account), reward)) ? 1 : 2;
    }

    private static int page(Call call) {
        try {
            return Math.max(1, Integer.parseInt(call.param("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /** One page of rows with its pagination (currentPage, pageCount). */
    private static JsonObject page(List<JsonObject> rows, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < rows.size() && i < page * PAGE_SIZE; i++) {
            list.add(rows.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("currentPage", page);
        pagination.addProperty("pageCount", Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.add("pagination", pagination);
        return data;
    }

    private static int integer(JsonObject o, String key) {
        return string(o, key).isEmpty() ? 0 : Integer.parseInt(string(o, key));
    }
}
