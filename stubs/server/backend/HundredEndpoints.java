/*
 * Part of the server stand-in (not the app): the stage quiz, hundred/*, and the rules pages that
 * MorePlayRuleActivity shows. The data section "hundred" holds the settings (price, daily limits,
 * sign-in MD, skill limit, pause hours), the stage table (prize money and skill cost of each stage),
 * the question bank (each with its right option) and the rules HTML. Each player's day (runs
 * started, sign-in) and run (stages passed, the question the server gave, the skills used) and the
 * records of past runs are kept under "players". An answer is judged against the question the server
 * gave; the free plays, the price and the skills are charged from the account's STAGE_USER_REMAIN_GAME_NUM
 * and mbean, and the prize is paid into its cash. A share after a run is worth the share MD once:
 * hundred/shareId files it in the section "shares", which active/shareSuccess pays.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.charge;

final class HundredEndpoints {
    private static final String REFUSED = "-2001";
    private static final int RECORD_PAGE = 30;

    private final Backend backend;

    private HundredEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        HundredEndpoints h = new HundredEndpoints(backend);
        backend.on("hundred/main", h::main);
        backend.on("hundred/freeMbean", h::signIn);
        backend.on("hundred/registerNew", h::register);
        backend.on("hundred/questionNew", h::question);
        backend.on("hundred/answer", h::answer);
        backend.on("hundred/receive", h::receive);
        backend.on("hundred/shareId", h::shareId);
        backend.on("active/shareSuccess", h::shareSuccess);
        backend.on("hundred/stageCash", call -> h.stageCash());
        backend.on("hundred/stageRecord", h::records);
        backend.on("hundred/stageRule", call -> h.rule());
        backend.on("hundred/stageHelp", call -> h.rules("instruction", "matchhelp"));
        backend.on("battle/battleHelp", call -> h.rules("battle_help"));
        backend.on("pool/rule", call -> h.rules("info"));
    }

    private JsonObject hundred() {
        return backend.section("hundred");
    }

    private String setting(String name) {
        return hundred().get(name).getAsString();
    }

    private int settingInt(String name) {
        return Integer.parseInt(setting(name));
    }

    private JsonArray stages() {
        return hundred().getAsJsonArray("stages");
    }

    /** The prize of a stage passed; "0" before the first and after the last. */
    private String prize(int stage) {
        return stage >= 1 && stage <= stages().size() ? stages().get(stage - 1).getAsJsonObject().get("money").getAsString() : "0";
    }

    private String skillCost(int stage) {
        return stages().get(stage - 1).getAsJsonObject().get("skill").getAsString();
    }

    /** The player's state, its day started afresh on a new date: no runs, no sign-in, the free plays of a day. */
    private JsonObject player(JsonObject account) {
        JsonObject players = hundred().getAsJsonObject("players");
        String uid = account.get("uid").getAsString();
        if (!players.has(uid)) {
            JsonObject player = new JsonObject();
            player.add("records", new JsonArray());
            players.add(uid, player);
        }
        JsonObject player = players.getAsJsonObject(uid);
        String today = LocalDate.now().toString();
        if (!player.has("day") || !today.equals(player.get("day").getAsString())) {
            player.addProperty("day", today);
            player.addProperty("joinNum", 0);
            player.addProperty("signed", false);
            JsonObject setting = account.getAsJsonObject("setting");
            setting.addProperty("STAGE_USER_REMAIN_GAME_NUM", setting.get("STAGE_FREE_GAME_NUM").getAsString());
        }
        return player;
    }

    /** The run under way, or null; a pause that outlasted its hours ends the run with its prize paid. */
    private JsonObject run(JsonObject account, JsonObject player) {
        JsonObject run = player.getAsJsonObject("run");
        if (run != null && run.has("pausedAt") && pauseLeft(run) <= 0) {
            payPrize(account, player, run);
            return null;
        }
        return run;
    }

    private JsonObject runOrRefuse(JsonObject account, JsonObject player) throws Backend.Failure {
        JsonObject run = run(account, player);
        if (run == null) {
            throw new Backend.Failure(REFUSED, "请先开始闯关");
        }
        return run;
    }

    private long pauseLeft(JsonObject run) {
        long elapsed = (System.currentTimeMillis() - run.get("pausedAt").getAsLong()) / 1000;
        return settingInt("stageLeave") * 3600L - elapsed;
    }

    private static int intOf(JsonObject o, String name) {
        return o.get(name).getAsInt();
    }

    private JsonObject record(JsonObject player, JsonObject run) {
        return player.getAsJsonArray("records").get(intOf(run, "record")).getAsJsonObject();
    }

    private static void credit(JsonObject account, String field, String amount) {
        account.addProperty(field, new BigDecimal(account.get(field).getAsString()).add(new BigDecimal(amount)).toPlainString());
    }

    private void endRun(JsonObject player, JsonObject run, String status, String cash) {
        JsonObject record = record(player, run);
        record.addProperty("status", status);
        record.addProperty("cash", cash);
        player.remove("run");
    }

    private void payPrize(JsonObject account, JsonObject player, JsonObject run) {
        String cash = prize(intOf(run, "passed"));
        credit(account, "cash", cash);
        endRun(player, run, "2", cash);
    }

    Object main(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        JsonObject player = player(account);
        JsonObject run = run(account, player);
        boolean paused = run != null && run.has("pausedAt");
        JsonObject setting = account.getAsJsonObject("setting");
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("cash", account.get("cash").getAsString());
        main.put("mbean", account.get("mbean").getAsString());
        main.put("freeMbean", setting("freeMbean"));
        main.put("mbeanReceive", player.get("signed").getAsBoolean() ? "1" : "0");
        main.put("stageMax", setting("stageMax"));
        // The paused run is left out: the hub checks the daily limit before it offers to continue.
        main.put("joinNum", String.valueOf(player.get("joinNum").getAsInt() - (paused ? 1 : 0)));
        main.put("ifContinue", paused ? "1" : "0");
        main.put("countDown", paused ? String.valueOf(pauseLeft(run)) : "0");
        main.put("stageNum", paused ? String.valueOf(intOf(run, "passed") + 1) : "1");
        main.put("stageMbean", setting("stageMbean"));
        main.put("if_activity", setting("if_activity"));
        main.put("activity_mbean", setting("activity_mbean"));
        main.put("stageLeave", setting("stageLeave"));
        main.put("surplusFreeNum", setting.get("STAGE_USER_REMAIN_GAME_NUM").getAsString());
        main.put("perDayFreeNum", setting.get("STAGE_FREE_GAME_NUM").getAsString());
        return main;
    }

    /** The daily sign-in MD, once a day. */
    Object signIn(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        JsonObject player = player(account);
        if (player.get("signed").getAsBoolean()) {
            throw new Backend.Failure(REFUSED, "今日已领取签到福利");
        }
        credit(account, "mbean", setting("freeMbean"));
        player.addProperty("signed", true);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("num", setting("freeMbean"));
        return answer;
    }

    /** Starts a run: within the daily limit, with a free play if one is left, else for the price in MD. */
    Object register(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        JsonObject player = player(account);
        if (player.get("joinNum").getAsInt() >= settingInt("stageMax")) {
            throw new Backend.Failure(REFUSED, "亲，每天最多闯关" + setting("stageMax") + "次哦~<br>明天再来吧");
        }
        JsonObject run = run(account, player);
        if (run != null && run.has("pausedAt")) {
            throw new Backend.Failure(REFUSED, "你还有未完成的闯关，请继续闯关");
        }
        if (run != null) {
            endRun(player, run, "3", "0");
        }
        JsonObject setting = account.getAsJsonObject("setting");
        int free = Integer.parseInt(setting.get("STAGE_USER_REMAIN_GAME_NUM").getAsString());
        String message;
        if (free > 0) {
            setting.addProperty("STAGE_USER_REMAIN_GAME_NUM", String.valueOf(free - 1));
            message = "报名成功<br>消耗1次免费闯关机会";
        } else {
            String price = "1".equals(setting("if_activity")) ? setting("activity_mbean") : setting("stageMbean");
            charge(account, new BigDecimal(price));
            message = "报名成功<br>魔豆-" + price;
        }
        player.addProperty("joinNum", player.get("joinNum").getAsInt() + 1);
        JsonArray records = player.getAsJsonArray("records");
        JsonObject record = new JsonObject();
        record.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
        record.addProperty("stageNum", "1");
        record.addProperty("status", "1");
        record.addProperty("cash", "0");
        records.add(record);
        run = new JsonObject();
        run.addProperty("passed", 0);
        run.addProperty("pass", 0);
        run.addProperty("swap", 0);
        run.add("used", new JsonArray());
        run.addProperty("record", records.size() - 1);
        player.add("run", run);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("message", message);
        return answer;
    }

    /**
     * The question of the next stage (the one already given until it is answered); item "pass" pays
     * to count the given question right, "swap" pays for another question of the same stage;
     * continue_answer "1" shows the stage last passed instead, for a paused run.
     */
    Object question(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        JsonObject player = player(account);
        JsonObject run = runOrRefuse(account, player);
        int passed = intOf(run, "passed");
        if ("1".equals(call.param("continue_answer"))) {
            if (!run.has("last")) {
                throw new Backend.Failure(REFUSED, "没有可继续的闯关");
            }
            return questionView(account, run, passed, intOf(run, "last"));
        }
        String item = call.param("item");
        if ("pass".equals(item) || "swap".equals(item)) {
            if (!run.has("question")) {
                throw new Backend.Failure(REFUSED, "没有待回答的题目");
            }
            int stage = passed + 1;
            int skillMax = settingInt("skillMax");
            if (intOf(run, item) >= skillMax) {
                throw new Backend.Failure(REFUSED, "每次闯关最多使用" + skillMax + "次" + ("pass".equals(item) ? "跳过" : "换题") + "技能");
            }
            if ("pass".equals(item) && stage >= stages().size()) {
                throw new Backend.Failure(REFUSED, "最后一关不能跳过");
            }
            charge(account, new BigDecimal(skillCost(stage)));
            run.addProperty(item, intOf(run, item) + 1);
            if ("pass".equals(item)) {
                passed = stage;
                run.addProperty("passed", passed);
                run.add("last", run.get("question"));
                record(player, run).addProperty("stageNum", String.valueOf(passed));
                record(player, run).addProperty("cash", prize(passed));
            }
            run.remove("question");
        }
        if (!run.has("question")) {
            JsonArray used = run.getAsJsonArray("used");
            JsonArray bank = hundred().getAsJsonArray("questions");
            int next = -1;
            for (int i = 0; i < bank.size() && next < 0; i++) {
                if (!used.contains(new JsonPrimitive(i))) {
                    next = i;
                }
            }
            if (next < 0) {
                throw new Backend.Failure(REFUSED, "题库已用完");
            }
            used.add(next);
            run.addProperty("question", next);
            run.remove("pausedAt");
            record(player, run).addProperty("stageNum", String.valueOf(passed + 1));
        }
        return questionView(account, run, passed + 1, intOf(run, "question"));
    }

    private Object questionView(JsonObject account, JsonObject run, int stage, int questionIndex) {
        JsonObject question = hundred().getAsJsonArray("questions").get(questionIndex).getAsJsonObject();
        int skillStage = Math.min(Math.max(stage, 1), stages().size());
        int skillMax = settingInt("skillMax");
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("title", question.get("title").getAsString());
        List<Object> options = new ArrayList<>();
        for (JsonElement option : question.getAsJsonArray("answer")) {
            options.add(backend.plain(option));
        }
        view.put("answer", options);
        view.put("current_stage", String.valueOf(stage));
        view.put("current_cash", prize(stage));
        view.put("next_cash", prize(stage + 1));
        view.put("stage_last", String.valueOf(stages().size()));
        view.put("setting_last", String.valueOf(stages().size()));
        view.put("mbean", account.get("mbean").getAsString());
        view.put("passSkillMbean", skillCost(skillStage));
        view.put("swapSkillMbean", skillCost(skillStage));
        view.put("passSkillNum", String.valueOf(skillMax - intOf(run, "pass")));
        view.put("swapSkillNum", String.valueOf(skillMax - intOf(run, "swap")));
        view.put("share_mbean", setting("share_mbean"));
        return view;
    }

    /**
     * exit "1" leaves the run (it fails); exit "0" judges num against the question given: right
     * passes the stage and pauses the run, wrong or none (time out) ends it without a prize.
     */
    Object answer(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        JsonObject player = player(account);
        JsonObject run = runOrRefuse(account, player);
        Map<String, Object> result = new LinkedHashMap<>();
        if ("1".equals(call.param("exit"))) {
            endRun(player, run, "3", "0");
            result.put("type", "fail");
            return result;
        }
        if (!run.has("question")) {
            throw new Backend.Failure(REFUSED, "没有待回答的题目");
        }
        JsonObject question = hundred().getAsJsonArray("questions").get(intOf(run, "question")).getAsJsonObject();
        String right = question.get("right").getAsString();
        String num = call.param("num");
        result.put("answer", right);
        result.put("answer_num", right);
        result.put("choose_answer", num);
        if (num == null || num.isEmpty()) {
            result.put("type", "outtime");
            endRun(player, run, "3", "0");
        } else if (!num.equals(right)) {
            result.put("type", "fail");
            endRun(player, run, "3", "0");
        } else {
            int passed = intOf(run, "passed") + 1;
            run.addProperty("passed", passed);
            run.add("last", run.get("question"));
            run.remove("question");
            run.addProperty("pausedAt", System.currentTimeMillis());
            record(player, run).addProperty("cash", prize(passed));
            result.put("type", "success");
            result.put("current_cash", prize(passed));
            result.put("next_cash", prize(passed + 1));
        }
        result.put("mbean", account.get("mbean").getAsString());
        result.put("share_mbean", setting("share_mbean"));
        return result;
    }

    /** Ends a paused run with the prize of the stage last passed paid into the account's cash. */
    Object receive(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        JsonObject player = player(account);
        JsonObject run = run(account, player);
        if (run == null || !run.has("pausedAt")) {
            throw new Backend.Failure(REFUSED, "没有可领取的奖金");
        }
        int passed = intOf(run, "passed");
        payPrize(account, player, run);
        Map<String, Object> prize = new LinkedHashMap<>();
        prize.put("stageNum", String.valueOf(passed));
        prize.put("cash", prize(passed));
        prize.put("share_mbean", setting("share_mbean"));
        return prize;
    }

    /** The share bonus of the player's last finished run, filed once for active/shareSuccess. */
    Object shareId(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        JsonArray records = player(account).getAsJsonArray("records");
        int last = records.size() - 1;
        while (last >= 0 && "1".equals(records.get(last).getAsJsonObject().get("status").getAsString())) {
            last--;
        }
        if (last < 0) {
            throw new Backend.Failure(REFUSED, "没有可分享的闯关");
        }
        String uid = account.get("uid").getAsString();
        String id = "hundred-" + uid + "-" + last;
        JsonObject shares = backend.section("shares");
        if (!shares.has(id)) {
            JsonObject share = new JsonObject();
            share.addProperty("uid", uid);
            share.addProperty("mbean", setting("share_mbean"));
            share.addProperty("claimed", false);
            shares.add(id, share);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("id", id);
        return answer;
    }

    /** Pays a filed share bonus in MD, once, to the account it was filed for. */
    Object shareSuccess(Backend.Call call) throws Backend.Failure {
        JsonObject account = backend.account(call);
        String id = call.param("id");
        JsonObject share = id == null ? null : backend.section("shares").getAsJsonObject(id);
        if (share == null || !share.get("uid").getAsString().equals(account.get("uid").getAsString())) {
            throw new Backend.Failure(REFUSED, "分享记录不存在");
        }
        if (share.get("claimed").getAsBoolean()) {
            throw new Backend.Failure(REFUSED, "已领取过分享奖励");
        }
        String mbean = share.get("mbean").getAsString();
        credit(account, "mbean", mbean);
        share.addProperty("claimed", true);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("num", mbean);
        answer.put("message", "分享成功<br>获得" + mbean + "魔豆");
        return answer;
    }

    Object stageCash() {
        List<Object> table = new ArrayList<>();
        for (JsonElement element : stages()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("stage", element.getAsJsonObject().get("stage").getAsString());
            row.put("money", element.getAsJsonObject().get("money").getAsString());
            table.add(row);
        }
        return table;
    }

    /** The player's runs, newest first, RECORD_PAGE to a page (page 1 first). */
    Object records(Backend.Call call) throws Backend.Failure {
        JsonArray records = player(backend.account(call)).getAsJsonArray("records");
        int page = Math.max(1, Integer.parseInt(call.param("page") == null ? "1" : call.param("page")));
        List<Object> rows = new ArrayList<>();
        for (int i = records.size() - 1 - (page - 1) * RECORD_PAGE; i >= 0 && rows.size() < RECORD_PAGE; i--) {
            rows.add(backend.plain(records.get(i)));
        }
        return rows;
    }

    /** The stage quiz's rules page: what a run costs and the hours a pause may last. */
    Object rule() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("stageMbean", setting("stageMbean"));
        answer.put("stageLeave", setting("stageLeave"));
        return answer;
    }

    Object rules(String... fields) {
        JsonObject rules = hundred().getAsJsonObject("rules");
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String field : fields) {
            answer.put(field, rules.get(field).getAsString());
        }
        return answer;
    }
}
