/*
 * Part of the server stand-in (not part of the app): the home shell's endpoints. The update check
 * (system/appVersion), the operations' activities by location (active/location), the unread
 * message count (message/unRead), the new user's welfare claim (user/welfare) and the update's
 * package (app/prophet.apk). Data: sections "system", "active" and "message".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.now;
import static backend.Backend.string;

class HomeEndpoints {

    static void register(Backend backend) {
        // The latest release of the platform the app names (ptf); the app compares its number.
        backend.on("system/appVersion", call -> {
            JsonObject release = backend.section("system").getAsJsonObject("appVersion").getAsJsonObject(call.param("ptf"));
            if (release == null) {
                throw new Backend.Failure("-2310", "不支持的平台");
            }
            return backend.plain(release);
        });

        // The activities placed at a location, each with the server's time (seconds) beside its
        // start and end, so the app decides whether it is on.
        backend.on("active/location", call -> {
            JsonArray placed = backend.section("active").getAsJsonArray(call.param("location"));
            List<Object> answer = new ArrayList<>();
            if (placed != null) {
                for (JsonElement element : placed) {
                    JsonObject activity = element.getAsJsonObject().deepCopy();
                    activity.addProperty("time", String.valueOf(now()));
                    answer.add(backend.plain(activity));
                }
            }
            return answer;
        });

        // The messages of the account that it has not read (status "1" is read); none for a guest.
        backend.on("message/unRead", call -> {
            JsonObject account = backend.accountOrGuest(call);
            int unread = 0;
            JsonArray messages = account == null ? null : backend.section("message").getAsJsonArray(account.get("account").getAsString());
            if (messages != null) {
                for (JsonElement message : messages) {
                    if (!"1".equals(string(message.getAsJsonObject(), "status"))) {
                        unread++;
                    }
                }
            }
            return num(String.valueOf(unread));
        });

        // The competition red dot of the account: its competitions in progress and its finished
        // ones with a prize to take ("1" cash, "2" other prize); nothing for a guest.

        // The new user's welfare: its MD go to the account once.
        backend.on("user/welfare", call -> {
            JsonObject account = backend.account(call);
            long welfare = (long) Double.parseDouble(string(account, "welfare"));
            if (welfare <= 0) {
                throw new Backend.Failure("-2310", "没有可领取的福利");
            }
            account.addProperty("mbean", String.valueOf(Long.parseLong(string(account, "mbean")) + welfare));
            account.addProperty("welfare", "0");
            account.addProperty("welfare_info", "");
            return new Backend.Reply("领取成功<br>获得" + welfare + "魔豆", num(String.valueOf(welfare)));
        });

        // The update's package (the release's "download" address). No release build is part of the
        // project, so the server hands out an archive of 10 KB of zeros in its place.
        backend.on("app/prophet.apk", call -> new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                .setBody(new Buffer().write(new byte[10240])));
    }

    static Map<String, Object> num(String num) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("num", num);
        return answer;
    }
}
