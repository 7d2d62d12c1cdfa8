/*
 * Part of the server stand-in (not the app): the questions players write for the quiz,
 * hundred/myQuestion*. The data section "questions" holds the MD paid for a question that passes
 * (mbean), the cap on questions under audit (max), the next id, and each player's questions under
 * "users" (by uid): title, answers (the right one marked option_true "1"), status (0 under audit,
 * 1 passed, 2 turned down), the date written and the reason a question was turned down. A posted
 * question goes under audit; a turned-down one may be posted again, edited, under its own id.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class QuestionEndpoints {
    private static final String REFUSED = "-2001";
    private static final int PAGE = 20;

    private final Backend backend;

    private QuestionEndpoints(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        QuestionEndpoints q = new QuestionEndpoints(backend);
        backend.on("hundred/myQuestionMain", q::main);
        backend.on("hundred/myQuestionSave", q::save);
        backend.on("hundred/myQuestionList", q::list);
        backend.on("hundred/myQuestionDetail", q::detail);
    }

    private JsonObject questions() {
        return backend.section("questions");
    }

    /** The account's questions, oldest first. */
    private JsonArray mine(Backend.Call call) throws Backend.Failure {
        String uid = backend.account(call).get("uid").getAsString();
        JsonObject users = questions().getAsJsonObject("users");
        if (!users.has(uid)) {
            users.add(uid, new JsonArray());
        }
        return users.getAsJsonArray(uid);
    }

    private static int count(JsonArray mine, String status) {
        int n = 0;
        for (JsonElement question : mine) {
            if (status.equals(question.getAsJsonObject().get("status").getAsString())) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject find(JsonArray mine, String id) throws Backend.Failure {
        for (JsonElement question : mine) {
            if (question.getAsJsonObject().get("id").getAsString().equals(id)) {
                return question.getAsJsonObject();
            }
        }
        throw new Backend.Failure(REFUSED, "题目不存在");
    }

    Object main(Backend.Call call) throws Backend.Failure {
        JsonArray mine = mine(call);
        Map<String, Object> main = new LinkedHashMap<>();
        main.put("mbean", questions().get("mbean").getAsString());
        main.put("max", questions().get("max").getAsString());
        main.put("wait", String.valueOf(count(mine, "0")));
        main.put("pass", String.valueOf(count(mine, "1")));
        main.put("unpass", String.valueOf(count(mine, "2")));
        return main;
    }

    private static String field(JsonObject info, String name) {
        return info.has(name) && !info.get(name).isJsonNull() ? info.get(name).getAsString().trim() : "";
    }

    /**
     * info is the question as JSON {title, right, error1, error2}; with the qid of a turned-down
     * question it replaces that one, else it is a new question, within the cap under audit.
     */
    Object save(Backend.Call call) throws Backend.Failure {
        JsonArray mine = mine(call);
        JsonObject info;
        try {
            info = new JsonParser().parse(call.param("info") == null ? "" : call.param("info")).getAsJsonObject();
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new Backend.Failure(REFUSED, "题目信息有误");
        }
        String title = field(info, "title");
        String[] answers = {field(info, "right"), field(info, "error1"), field(info, "error2")};
        if (title.isEmpty() || answers[0].isEmpty() || answers[1].isEmpty() || answers[2].isEmpty()) {
            throw new Backend.Failure(REFUSED, "请填写题目和全部答案");
        }
        if (title.length() > 60 || answers[0].length() > 24 || answers[1].length() > 24 || answers[2].length() > 24) {
            throw new Backend.Failure(REFUSED, "题目或答案过长");
        }
        String qid = call.param("qid");
        JsonObject question;
        if (qid != null && !qid.isEmpty()) {
            question = find(mine, qid);
            if (!"2".equals(question.get("status").getAsString())) {
                throw new Backend.Failure(REFUSED, "该题目不能修改");
            }
        } else {
            String max = questions().get("max").getAsString();
            if (count(mine, "0") >= Integer.parseInt(max)) {
                throw new Backend.Failure(REFUSED, "审核中的题目不能超过" + max + "个");
            }
            int id = questions().get("nextId").getAsInt();
            questions().addProperty("nextId", id + 1);
            question = new JsonObject();
            question.addProperty("id", String.valueOf(id));
            mine.add(question);
        }
        JsonArray answer = new JsonArray();
        for (int i = 0; i < answers.length; i++) {
            JsonObject option = new JsonObject();
            option.addProperty("title", answers[i]);
            option.addProperty("option_true", i == 0 ? "1" : "0");
            answer.add(option);
        }
        question.addProperty("title", title);
        question.add("answer", answer);
        question.addProperty("status", "0");
        question.addProperty("reason", "");
        question.addProperty("date", String.valueOf(System.currentTimeMillis() / 1000));
        Map<String, Object> saved = new LinkedHashMap<>();
        saved.put("id", question.get("id").getAsString());
        return saved;
    }

    /** The account's questions of one status, newest first, PAGE to a page (page 1 first). */
    Object list(Backend.Call call) throws Backend.Failure {
        JsonArray mine = mine(call);
        String status = call.param("status");
        int page = Math.max(1, Integer.parseInt(call.param("page") == null ? "1" : call.param("page")));
        List<Object> rows = new ArrayList<>();
        int skip = (page - 1) * PAGE;
        for (int i = mine.size() - 1; i >= 0 && rows.size() < PAGE; i--) {
            JsonObject question = mine.get(i).getAsJsonObject();
            if (question.get("status").getAsString().equals(status) && skip-- <= 0) {
                rows.add(backend.plain(question));
            }
        }
        return rows;
    }

    Object detail(Backend.Call call) throws Backend.Failure {
        return backend.plain(find(mine(call), call.param("qid")));
    }
}
