/*
 * Part of the server stand-in (not part of the app): the competitions shown in the home tab 预言赛
 * (subject/list), in their order. Data: section "subject" ("list").
 */
package backend;

class SubjectEndpoints {

    static void register(Backend backend) {
        backend.on("subject/list", call -> backend.plain(backend.section("subject").getAsJsonArray("list")));
    }
}
