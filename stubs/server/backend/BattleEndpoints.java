/*
 * Part of the server stand-in (not the app): the HTTP side of the friend PK. battle/statusValid
 * tells whether the user is in a battle (type "3") or may open a room ("1"); battle/shareId gives
 * the share reward that the user's last won battle filed (Battle writes it in the section "shares",
 * id -> uid, mbean, claimed, as the stage quiz files its own), which active/shareSuccess
 * (HundredEndpoints) pays once.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class BattleEndpoints {
    private BattleEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("battle/statusValid", call -> {
            JsonObject account = backend.account(call);
            synchronized (backend) {
                return answer("type", Battle.playing(backend, account) ? "3" : "1");
            }
        });
        backend.on("battle/shareId", call -> {
            JsonObject account = backend.account(call);
            synchronized (backend) {
                JsonObject won = backend.section("battle").getAsJsonObject("won");
                String uid = account.get("uid").getAsString();
                JsonObject share = won.has(uid) ? backend.section("shares").getAsJsonObject(won.get(uid).getAsString()) : null;
                if (share == null || share.get("claimed").getAsBoolean()) {
                    throw new Backend.Failure("-1", "暂无可领取的分享奖励");
                }
                return answer("id", won.get(uid).getAsString());
            }
        });
    }

    private static Map<String, String> answer(String name, String value) {
        Map<String, String> answer = new HashMap<>();
        answer.put(name, value);
        return answer;
    }
}
