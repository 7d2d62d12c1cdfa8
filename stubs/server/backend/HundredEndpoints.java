/*
 * Part of the server stand-in (not part of the app): the stage quiz hub's main data (hundred/main)
 * for the home tab 百万奇迹. Data: section "hundred" with "config" (the rules all players share)
 * and "users" (each account's day: plays, sign-in, a run to continue).
 */
package backend;

import com.google.gson.JsonObject;

import java.util.Map;

class HundredEndpoints {

    static void register(Backend backend) {
        backend.on("hundred/main", call -> {
            JsonObject account = backend.accountOrGuest(call);
            JsonObject hundred = backend.section("hundred");
            JsonObject main = hundred.getAsJsonObject("config").deepCopy();
            JsonObject day = account == null ? null : hundred.getAsJsonObject("users").getAsJsonObject(account.get("account").getAsString());
            if (day != null) {
                for (Map.Entry<String, com.google.gson.JsonElement> entry : day.entrySet()) {
                    main.add(entry.getKey(), entry.getValue());
                }
            }
            main.addProperty("cash", account == null ? "0" : HomeEndpoints.string(account, "cash"));
            main.addProperty("mbean", account == null ? "0" : HomeEndpoints.string(account, "mbean"));
            return backend.plain(main);
        });
    }
}
