/*
 * Part of the server stand-in (not part of the app): the prize-pool contests' list (pool/main) for
 * the home tab 奖池赛, ten a page, each contest's countdown taken from its end time and the pools
 * summed. Data: section "pool" ("contests" with "etime" in seconds, the next start "nextTime").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class PoolEndpoints {
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        backend.on("pool/main", call -> {
            JsonObject pool = backend.section("pool");
            JsonArray contests = pool.getAsJsonArray("contests");
            long now = HomeEndpoints.now();
            double total = 0;
            List<Object> running = new ArrayList<>();
            for (JsonElement element : contests) {
                JsonObject contest = element.getAsJsonObject().deepCopy();
                total += Double.parseDouble(HomeEndpoints.string(contest, "pool_now"));
                contest.addProperty("countDown", String.valueOf(Math.max(0, Long.parseLong(HomeEndpoints.string(contest, "etime")) - now)));
                running.add(backend.plain(contest));
            }
            int page = Integer.parseInt(call.param("page") == null ? "1" : call.param("page"));
            int from = Math.min(running.size(), (page - 1) * PAGE_SIZE);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("logoUrl", HomeEndpoints.string(pool, "logoUrl"));
            answer.put("pool_total", String.valueOf((long) total));
            answer.put("mbean_price", HomeEndpoints.string(pool, "mbean_price"));
            answer.put("max_multiple", HomeEndpoints.string(pool, "max_multiple"));
            answer.put("nextTime", HomeEndpoints.string(pool, "nextTime"));
            answer.put("nextCountDown", String.valueOf(Math.max(0, Long.parseLong(HomeEndpoints.string(pool, "nextTime")) - now)));
            answer.put("list", running.subList(from, Math.min(running.size(), from + PAGE_SIZE)));
            return answer;
        });
    }
}
