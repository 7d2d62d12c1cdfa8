/*
 * Part of the server stand-in (not the app): the HTTP side of the friend PK. battle/statusValid
 * tells whether the user is in a battle (type "3") or may open a room ("1"); battle/shareId gives
 * the share reward that the user's last won battle filed (Battle writes it in the section "shares",
 * id -> uid, mbean, claimed, the form the stage quiz's shares take too), and active/shareSuccess
 * pays a filed share once.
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
        backend.on("active/shareSuccess", call -> {
            JsonObject account = backend.account(call);
            synchronized (backend) {
                JsonObject shares = backend.section("shares");
                String id = call.param("id");
                JsonObject share = id != null && shares.has(id) ? shares.getAsJsonObject(id) : null;
                if (share == null || !share.has("uid") || !share.get("uid").getAsString().equals(account.get("uid").getAsString())
                        || share.get("claimed").getAsBoolean()) {
                    throw new Backend.Failure("-1", "奖励已领取或不存在");
                }
                share.addProperty("claimed", true);
                int mbean = share.get("mbean").getAsInt();
                account.addProperty("mbean", String.valueOf(Integer.parseInt(account.get("mbean").getAsString()) + mbean));
                return answer("message", "分享成功<br>获得" + mbean + "魔豆");
            }
        });
    }

    private static Map<String, String> answer(String name, String value) {
        Map<String, String> answer = new HashMap<>();
        answer.put(name, value);
        return answer;
    }
}
