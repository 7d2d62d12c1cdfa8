/*
 * Part of the server stand-in (not the app): the battle socket on port 8282. Each socket the app
 * opens gets its own Battle. On open the server sends "init" with a new client id; the app answers
 * with bind_user (its client id and token), which the server records in the data section
 * "battle_users" (client id -> token) and confirms with a bind_user answer. Every frame the server
 * sends is {code, type, msg, data}, code "0000" for success; a refused request is answered with
 * its type and an error code.
 *
 * The friend PK: rooms are kept by number (from the data section "battle"), with the owner and at
 * most one friend, each an account of the data file. A player who binds again (a new socket of the
 * same account) takes over its seat. The friend readies, the owner starts (a free battle of the
 * owner's setting, else BATTLE_MBEAN_CONSUME MD), then both get the questions of the section by
 * turns, the owner first: the player in turn picks an option (shown to both) and commits it; a
 * right answer passes the turn with the next question, a wrong or empty one (also when no answer
 * comes within the time) ends the battle with the other player as winner. The pass skill passes
 * the turn without answering, the swap skill gives the same player another question.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static backend.Backend.MD_SHORT;
import static backend.Backend.string;

public class Battle extends WebSocketListener {
    private static final AtomicInteger clients = new AtomicInteger();
    /** The code the app reads as "the room is gone". */
    static final String ROOM_GONE = "-2310";
    /** The code the app reads as "not enough MD". */
    static final String REFUSED = "-1";
    /** The rooms of each server, by number. */
    private static final Map<Backend, Map<String, Room>> roomsOf = Collections.synchronizedMap(new WeakHashMap<>());
    /** Runs the delayed pushes: the next question, the end of an unanswered turn. */
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        Thread thread = new Thread(task, "battle-timer");
        thread.setDaemon(true);
        return thread;
    });

    protected final Backend backend;
    protected final String clientId = "client" + clients.incrementAndGet();
    private WebSocket socket;
    private JsonObject account;

    /** A player in a room: the account, the socket it plays on, and its figures in a battle. */
    static class Seat {
        final JsonObject account;
        Battle connection;
        int right, pass, swap, passLeft, swapLeft;

        Seat(JsonObject account, Battle connection) {
            this.account = account;
            this.connection = connection;
        }
    }

    static class Room {
        final String number;
        Seat owner, friend;
        boolean ready, playing;
        /** A question waits for the answer of the player in turn. */
        boolean open;
        Seat turn;
        int stage, nextQuestion, questionSeq;
        JsonObject question;
        String chosen;

        Room(String number) {
            this.number = number;
        }

        Seat other(Seat seat) {
            return seat == owner ? friend : owner;
        }
    }

    public Battle(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        this.socket = socket;
        send(socket, "init", clientData());
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject request = new JsonParser().parse(text).getAsJsonObject();
        String type = string(request, "type");
        synchronized (backend) {
            try {
                handle(type, request);
            } catch (Backend.Failure failure) {
                JsonObject frame = new JsonObject();
                frame.addProperty("code", failure.code);
                frame.addProperty("type", type);
                frame.addProperty("msg", failure.getMessage());
                socket.send(frame.toString());
            }
        }
    }

    private void handle(String type, JsonObject request) throws Backend.Failure {
        switch (type) {
            case "bind_user":
                bind(string(request, "token"));
                send(socket, "bind_user", clientData());
                break;
            case "heartbeat":
                send(socket, "heartbeat", new JsonObject());
                break;
            case "create_room":
                createRoom();
                break;
            case "join_room":
                joinRoom(string(request, "number"));
                break;
            case "room_info":
                roomInfo();
                break;
            case "ready":
                ready("1".equals(string(request, "status")));
                break;
            case "status_check":
                checkStart(myRoom());
                send(socket, "status_check", new JsonObject());
                break;
            case "start_game":
                startGame(myRoom());
                break;
            case "get_question":
            case "get_question_error_situation":
                currentQuestion(type);
                break;
            case "choose_answer":
                choose(string(request, "num"));
                break;
            case "answer":
                Room room = myRoom();
                inTurn(room);
                judge(room, string(request, "num"));
                break;
            case "use_pass_skill":
            case "use_swap_skill":
                useSkill(type);
                break;
            case "continue_play":
                myRoom();
                send(socket, "continue_play", new JsonObject());
                break;
            case "leave_room":
                leaveRoom();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(code, reason);
        detach();
    }

    @Override
    public void onFailure(WebSocket socket, Throwable t, Response response) {
        detach();
    }

    /** A closed socket leaves its seat empty until the account binds again. */
    private void detach() {
        synchronized (backend) {
            for (Room room : rooms().values()) {
                for (Seat seat : new Seat[]{room.owner, room.friend}) {
                    if (seat != null && seat.connection == this) {
                        seat.connection = null;
                    }
                }
            }
        }
    }

    /** Binds the client to the account of the token; without a known token it may not play. */
    private void bind(String token) {
        backend.section("battle_users").addProperty(clientId, token);
        JsonObject sessions = backend.section("sessions");
        if (!sessions.has(token)) {
            return;
        }
        account = backend.section("accounts").getAsJsonObject(sessions.get(token).getAsString());
        Seat seat = mySeat();
        if (seat != null) {
            seat.connection = this;
        }
    }

    private void createRoom() throws Backend.Failure {
        bound();
        leaveRoom();
        JsonObject battle = backend.section("battle");
        int number = battle.get("room_seq").getAsInt() + 1;
        battle.addProperty("room_seq", number);
        Room room = new Room(String.valueOf(number));
        room.owner = new Seat(account, this);
        rooms().put(room.number, room);
        send(socket, "create_room", roomData(room, room.owner));
    }

    private void joinRoom(String number) throws Backend.Failure {
        bound();
        Room room = rooms().get(number);
        if (room == null) {
            throw new Backend.Failure(ROOM_GONE, "房间已失效，请重新创建房间");
        }
        Seat seat = mySeat();
        if (seat == null || room.owner != seat && room.friend != seat) {
            if (room.friend != null) {
                throw new Backend.Failure(REFUSED, "房间已满");
            }
            leaveRoom();
            room.friend = new Seat(account, this);
            room.ready = false;
            push(room.owner, "room_info", roomData(room, room.owner));
        }
        send(socket, "join_room", roomData(room, mySeat()));
    }

    private void roomInfo() throws Backend.Failure {
        Room room = myRoom();
        Seat seat = mySeat();
        if (!room.playing) {
            send(socket, "room_info", roomData(room, seat));
            return;
        }
        // back to a battle that goes on: its page, then the question on it
        sendFrame(socket, "battle_page", "对战进行中", null);
        int seq = room.questionSeq;
        later("intro_delay_ms", () -> {
            if (room.playing && room.questionSeq == seq) {
                push(seat, "get_question_error_situation", questionData(room, seat));
            }
        });
    }

    private void ready(boolean ready) throws Backend.Failure {
        Room room = myRoom();
        if (mySeat() != room.friend) {
            throw new Backend.Failure(REFUSED, "房主无需准备");
        }
        if (room.playing) {
            throw new Backend.Failure(REFUSED, "对战已开始");
        }
        room.ready = ready;
        String type = ready ? "ready" : "unready";
        push(room.owner, type, new JsonObject());
        push(room.friend, type, new JsonObject());
    }

    /** The owner may start when the friend is ready and a free battle or the MD is left. */
    private void checkStart(Room room) throws Backend.Failure {
        if (mySeat() != room.owner) {
            throw new Backend.Failure(REFUSED, "只有房主可以开始对战");
        }
        if (room.playing) {
            throw new Backend.Failure(REFUSED, "对战已开始");
        }
        if (room.friend == null) {
            throw new Backend.Failure(REFUSED, "请等待对手加入");
        }
        if (!room.ready) {
            throw new Backend.Failure(REFUSED, "对手还未准备");
        }
        JsonObject setting = account.getAsJsonObject("setting");
        if (number(setting, "BATTLE_USER_REMAIN_GAME_NUM") <= 0
                && number(account, "mbean") < number(setting, "BATTLE_MBEAN_CONSUME")) {
            throw new Backend.Failure(MD_SHORT, "魔豆不足，请先购买魔豆");
        }
    }

    private void startGame(Room room) throws Backend.Failure {
        checkStart(room);
        JsonObject setting = account.getAsJsonObject("setting");
        int free = number(setting, "BATTLE_USER_REMAIN_GAME_NUM");
        String msg;
        if (free > 0) {
            setting.addProperty("BATTLE_USER_REMAIN_GAME_NUM", String.valueOf(free - 1));
            msg = "本局使用1次免费对战机会<br>对战即将开始";
        } else {
            int consume = number(setting, "BATTLE_MBEAN_CONSUME");
            account.addProperty("mbean", String.valueOf(number(account, "mbean") - consume));
            msg = "本局消耗" + consume + "魔豆<br>对战即将开始";
        }
        room.playing = true;
        room.turn = room.owner;
        room.stage = 1;
        for (Seat seat : new Seat[]{room.owner, room.friend}) {
            int skills = number(seat.account.getAsJsonObject("setting"), "skill_can_use_num");
            seat.right = seat.pass = seat.swap = 0;
            seat.passLeft = seat.swapLeft = skills;
            JsonObject data = roomData(room, seat);
            data.addProperty("turn", seat == room.turn ? "1" : "0");
            if (seat.connection != null) {
                seat.connection.sendFrame(seat.connection.socket, "start_game", msg, data);
            }
        }
        room.questionSeq++;
        int seq = room.questionSeq;
        later("intro_delay_ms", () -> {
            if (room.playing && room.questionSeq == seq) {
                ask(room);
            }
        });
    }

    /** Puts the next question of the section to both players, and ends the turn when time is up. */
    private void ask(Room room) {
        JsonArray questions = backend.section("battle").getAsJsonArray("questions");
        room.question = questions.get(room.nextQuestion % questions.size()).getAsJsonObject();
        room.nextQuestion++;
        room.chosen = null;
        room.open = true;
        room.questionSeq++;
        push(room.owner, "get_question", questionData(room, room.owner));
        push(room.friend, "get_question", questionData(room, room.friend));
        int seq = room.questionSeq;
        JsonObject battle = backend.section("battle");
        long limit = (number(battle, "count_down_time") + 1) * 1000L + number(battle, "answer_grace_ms");
        timer.schedule(() -> {
            synchronized (backend) {
                if (room.playing && room.questionSeq == seq) {
                    judge(room, room.chosen == null ? "" : room.chosen);
                }
            }
        }, limit, TimeUnit.MILLISECONDS);
    }

    private void currentQuestion(String type) throws Backend.Failure {
        Seat seat = mySeat();
        Room room = seat == null ? null : roomOf(seat);
        if (room != null && room.playing && room.question != null) {
            send(socket, type, questionData(room, seat));
        } else if ("get_question".equals(type)) {
            throw new Backend.Failure(REFUSED, "对战未开始");
        } else if (room != null) {
            send(socket, "back_wait_room", message("本次对战已结束"));
        } else {
            send(socket, "back_battle_page", message("房间已解散，请重新创建房间"));
        }
    }

    private void choose(String num) throws Backend.Failure {
        Room room = myRoom();
        inTurn(room);
        room.chosen = num;
        JsonObject data = new JsonObject();
        data.addProperty("answer_num", num);
        push(room.owner, "choose_answer", data);
        push(room.friend, "choose_answer", data);
    }

    /**
     * Judges the answer of the player in turn against the question put to it: right passes the
     * turn, wrong ("fail") or none ("outtime") ends the battle.
     */
    private void judge(Room room, String num) {
        Seat seat = room.turn;
        String right = string(room.question, "right");
        room.open = false;
        room.questionSeq++;
        if (!num.isEmpty() && num.equals(right)) {
            seat.right++;
            for (Seat to : new Seat[]{room.owner, room.friend}) {
                JsonObject data = result("success", right, num, to);
                push(to, "answer", data);
            }
            nextTurn(room, true);
            return;
        }
        room.playing = false;
        room.ready = false;
        Seat winner = room.other(seat);
        for (Seat to : new Seat[]{room.owner, room.friend}) {
            JsonObject data = result(num.isEmpty() ? "outtime" : "fail", right, num, to);
            data.addProperty("mbean", String.valueOf(firstBattleAward(to)));
            data.addProperty("share_mbean", to == winner ? shareReward(to) : "0");
            data.add("my_result", figures(to, winner));
            data.add("friend_result", figures(room.other(to), winner));
            push(to, "answer", data);
        }
    }

    private JsonObject result(String type, String right, String num, Seat to) {
        JsonObject data = new JsonObject();
        data.addProperty("type", type);
        data.addProperty("answer", right);
        data.addProperty("choose_answer", num);
        data.addProperty("answer_num", String.valueOf(to.right));
        return data;
    }

    /** After the result pause: the next question, to the other player unless the same one goes on. */
    private void nextTurn(Room room, boolean switchTurn) {
        int seq = room.questionSeq;
        later("result_delay_ms", () -> {
            if (room.playing && room.questionSeq == seq) {
                if (switchTurn) {
                    room.turn = room.other(room.turn);
                    room.stage++;
                }
                ask(room);
            }
        });
    }

    private void useSkill(String type) throws Backend.Failure {
        Room room = myRoom();
        Seat seat = inTurn(room);
        boolean pass = "use_pass_skill".equals(type);
        if (room.chosen != null) {
            throw new Backend.Failure(REFUSED, "你已作答！不可使用技能");
        }
        if ((pass ? seat.passLeft : seat.swapLeft) <= 0) {
            throw new Backend.Failure(REFUSED, "技能已用完");
        }
        if (pass) {
            seat.passLeft--;
            seat.pass++;
        } else {
            seat.swapLeft--;
            seat.swap++;
        }
        room.open = false;
        room.questionSeq++;
        push(room.owner, type, new JsonObject());
        push(room.friend, type, new JsonObject());
        nextTurn(room, pass);
    }

    /**
     * Leaves the room the account is in, if any: the friend takes over an owner's room, an empty
     * room is closed, and a battle that goes on ends for the one who stays.
     */
    private void leaveRoom() {
        Seat seat = mySeat();
        if (seat == null) {
            return;
        }
        Room room = roomOf(seat);
        Seat other = room.other(seat);
        JsonObject data = new JsonObject();
        data.addProperty("leave_role", seat == room.owner ? "1" : "2");
        if (room.playing) {
            room.playing = false;
            room.questionSeq++;
            push(other, "back_wait_room", message("对方已离开，本次对战已结束"));
        }
        room.owner = other;
        room.friend = null;
        room.ready = false;
        if (room.owner == null) {
            rooms().remove(room.number);
        }
        push(other, "leave_room", data);
    }

    /** The first battle of an account credits it first_battle_giveaway_mbean of its setting. */
    private int firstBattleAward(Seat seat) {
        JsonObject played = backend.section("battle").getAsJsonObject("played");
        String uid = string(seat.account, "uid");
        int count = played.has(uid) ? played.get(uid).getAsInt() : 0;
        played.addProperty(uid, count + 1);
        int award = count == 0 ? number(seat.account.getAsJsonObject("setting"), "first_battle_giveaway_mbean") : 0;
        seat.account.addProperty("mbean", String.valueOf(number(seat.account, "mbean") + award));
        return award;
    }

    /**
     * The winner may claim share_mbean once for sharing the battle: it is filed in the section
     * "shares" (id -> uid, mbean, claimed), which active/shareSuccess pays, and battle/shareId gives
     * the account's last one (the section "battle", "won").
     */
    private String shareReward(Seat seat) {
        JsonObject battle = backend.section("battle");
        String uid = string(seat.account, "uid");
        String id = "battle-" + uid + "-" + battle.getAsJsonObject("played").get(uid).getAsInt();
        JsonObject share = new JsonObject();
        share.addProperty("uid", uid);
        share.addProperty("mbean", string(battle, "share_mbean"));
        share.addProperty("claimed", false);
        backend.section("shares").add(id, share);
        battle.getAsJsonObject("won").addProperty(uid, id);
        return string(battle, "share_mbean");
    }

    private JsonObject figures(Seat seat, Seat winner) {
        JsonObject figures = player(seat);
        figures.addProperty("right", String.valueOf(seat.right));
        figures.addProperty("pass", String.valueOf(seat.pass));
        figures.addProperty("swap", String.valueOf(seat.swap));
        figures.addProperty("winner", seat == winner ? "1" : "0");
        return figures;
    }

    /** The room as the given player sees it. */
    private JsonObject roomData(Room room, Seat viewer) {
        JsonObject data = new JsonObject();
        data.addProperty("room_number", room.number);
        data.addProperty("if_room_owner", viewer == room.owner ? "1" : "0");
        data.addProperty("if_ready", room.ready ? "1" : "0");
        data.add("room_owner", player(room.owner));
        if (room.friend != null) {
            data.add("room_owner_friend", player(room.friend));
        }
        JsonObject setting = room.owner.account.getAsJsonObject("setting");
        data.addProperty("surplusFreeNum", string(setting, "BATTLE_USER_REMAIN_GAME_NUM"));
        data.addProperty("perDayFreeNum", string(setting, "BATTLE_FREE_GAME_NUM"));
        data.addProperty("perUseMdNum", string(setting, "BATTLE_MBEAN_CONSUME"));
        return data;
    }

    /** The question put to the room as the given player sees it (the right option left out). */
    private JsonObject questionData(Room room, Seat viewer) {
        JsonObject data = roomData(room, viewer);
        data.addProperty("title", string(room.question, "title"));
        data.add("answer", room.question.get("answer"));
        data.addProperty("current_stage", String.valueOf(room.stage));
        data.addProperty("answer_turn", viewer == room.turn ? "1" : "0");
        data.addProperty("count_down_time", string(backend.section("battle"), "count_down_time"));
        data.addProperty("passSkillNum", String.valueOf(viewer.passLeft));
        data.addProperty("swapSkillNum", String.valueOf(viewer.swapLeft));
        return data;
    }

    private JsonObject player(Seat seat) {
        JsonObject profile = seat.account.getAsJsonObject("profile");
        JsonObject player = new JsonObject();
        player.addProperty("name", string(profile, "nickname"));
        String avatar = string(profile, "smimg");
        if (!avatar.isEmpty()) {
            player.addProperty("avatar", avatar);
        }
        return player;
    }

    private static JsonObject message(String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        return data;
    }

    private void bound() throws Backend.Failure {
        if (account == null) {
            throw new Backend.Failure("-1202", "登录已失效，请重新登录");
        }
    }

    private Seat inTurn(Room room) throws Backend.Failure {
        Seat seat = mySeat();
        if (!room.playing || !room.open || seat != room.turn) {
            throw new Backend.Failure(REFUSED, "对方正在答题");
        }
        return seat;
    }

    private Room myRoom() throws Backend.Failure {
        Seat seat = mySeat();
        if (seat == null) {
            throw new Backend.Failure(ROOM_GONE, "房间已失效，请重新创建房间");
        }
        return roomOf(seat);
    }

    private Seat mySeat() {
        if (account == null) {
            return null;
        }
        for (Room room : rooms().values()) {
            for (Seat seat : new Seat[]{room.owner, room.friend}) {
                if (seat != null && seat.account == account) {
                    return seat;
                }
            }
        }
        return null;
    }

    private Room roomOf(Seat seat) {
        for (Room room : rooms().values()) {
            if (room.owner == seat || room.friend == seat) {
                return room;
            }
        }
        return null;
    }

    /** Whether the account is in a battle on this server now (battle/statusValid). */
    static boolean playing(Backend backend, JsonObject account) {
        Map<String, Room> rooms = roomsOf.get(backend);
        if (rooms != null) {
            for (Room room : rooms.values()) {
                if (room.playing && (room.owner.account == account || room.friend != null && room.friend.account == account)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Map<String, Room> rooms() {
        return roomsOf.computeIfAbsent(backend, b -> new LinkedHashMap<>());
    }

    /** Runs the task after the delay that the section "battle" gives under the name. */
    private void later(String delay, Runnable task) {
        timer.schedule(() -> {
            synchronized (backend) {
                task.run();
            }
        }, number(backend.section("battle"), delay), TimeUnit.MILLISECONDS);
    }

    private static void push(Seat seat, String type, JsonElement data) {
        if (seat != null && seat.connection != null) {
            seat.connection.send(seat.connection.socket, type, data);
        }
    }

    private JsonObject clientData() {
        JsonObject data = new JsonObject();
        data.addProperty("client_id", clientId);
        return data;
    }

    private static int number(JsonObject object, String name) {
        try {
            return Integer.parseInt(string(object, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Sends a success frame of the given type. */
    protected void send(WebSocket socket, String type, JsonElement data) {
        sendFrame(socket, type, "success", data);
    }

    private void sendFrame(WebSocket socket, String type, String msg, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("code", "0000");
        frame.addProperty("type", type);
        frame.addProperty("msg", msg);
        if (data != null) {
            frame.add("data", data);
        }
        socket.send(frame.toString());
    }
}
