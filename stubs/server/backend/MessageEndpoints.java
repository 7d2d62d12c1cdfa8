/*
 * Part of the server stand-in (not the app): the system messages (message/list, detail and
 * receive; HomeEndpoints counts the unread ones). Data section "message": each account's messages,
 * newest last. A message is read (status 1) once its detail has been fetched. One with a reward
 * (mbean and/or cash; goods lists what it shows) can be received once: that credits the account
 * and sets ifreceive to 1.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import static backend.Backend.number;
import static backend.Backend.string;
import static backend.PoolEndpoints.REFUSED;
import static backend.PoolEndpoints.page;

class MessageEndpoints {
    static void register(Backend backend) {
        backend.on("message/list", call -> {
            JsonArray messages = messages(backend, backend.account(call));
            List<JsonElement> shown = new ArrayList<>();
            for (int i = messages.size() - 1; i >= 0; i--) {
                shown.add(messages.get(i));
            }
            return backend.plain(page(shown, call.param("page"), 20));
        });

        backend.on("message/detail", call -> {
            JsonObject message = message(backend, backend.account(call), call.param("id"));
            message.addProperty("status", "1");
            return backend.plain(message);
        });

        backend.on("message/receive", call -> {
            JsonObject account = backend.account(call);
            JsonObject message = message(backend, account, call.param("id"));
            String cash = string(message, "cash");
            long mbean = number(message, "mbean");
            if (mbean <= 0 && cash.isEmpty()) {
                throw new Backend.Failure(REFUSED, "该通知没有奖励");
            }
            if ("1".equals(string(message, "ifreceive"))) {
                throw new Backend.Failure(REFUSED, "奖励已领取");
            }
            account.addProperty("mbean", String.valueOf(number(account, "mbean") + mbean));
            if (!cash.isEmpty()) {
                account.addProperty("cash", new BigDecimal(account.get("cash").getAsString()).add(new BigDecimal(cash)).toPlainString());
            }
            message.addProperty("ifreceive", "1");
            JsonObject answer = new JsonObject();
            answer.addProperty("message", cash.isEmpty() ? "领取成功" : "恭喜获得现金 " + cash + " 元");
            answer.addProperty("imgUrl", string(message, "imgUrl"));
            return backend.plain(answer);
        });
    }

    private static JsonObject message(Backend backend, JsonObject account, String id) throws Backend.Failure {
        for (JsonElement element : messages(backend, account)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        throw new Backend.Failure(REFUSED, "通知不存在");
    }

    private static JsonArray messages(Backend backend, JsonObject account) {
        JsonObject all = backend.section("message");
        String key = account.get("account").getAsString();
        if (!all.has(key)) {
            all.add(key, new JsonArray());
        }
        return all.getAsJsonArray(key);
    }
}
