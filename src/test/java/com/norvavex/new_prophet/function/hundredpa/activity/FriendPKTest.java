/*
 * Drives friend PK end to end in Robolectric. The app talks to a local backend through ServerRule,
 * while a Player socket opened by the test plays the second account on the battle server. Helpers
 * chain the screens: friendPk launches from SplashActivity to the home screen and taps its PK
 * button, openCreateRoom waits for the app's socket to be bound, createRoom opens room 100001, and
 * next follows each activity that a screen starts. Socket replies arrive on other threads, so
 * every wait goes through waitUntil. Tests edit and read the backend's JSON sections directly to
 * set up each case and to check balances.
 */
package com.norvavex.new_prophet.function.hundredpa.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.ServerRule;
import com.norvavex.new_prophet.Ui;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.service.SendHeartService;
import com.norvavex.new_prophet.common.utils.PreferenceStore;
import com.norvavex.new_prophet.common.widget.dialog.AnswerExitDialog;
import com.norvavex.new_prophet.common.widget.dialog.BuyMdDialog;
import com.norvavex.new_prophet.common.widget.dialog.FriendPkResultDialog;
import com.norvavex.new_prophet.common.widget.dialog.GoAnswerDialog;
import com.norvavex.new_prophet.common.widget.dialog.PkRoomLoseDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareDialog;
import com.norvavex.new_prophet.common.widget.dialog.ShareWebDialog;
import com.norvavex.new_prophet.function.home.activity.NewMainActivity;
import com.norvavex.new_prophet.function.other.launch.SplashActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Battle;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static com.norvavex.new_prophet.Ui.toast;
import static com.norvavex.new_prophet.UserScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friend PK through the app's own screens against the server stand-in, with the other player on
 * the test's own socket: create or join a room, ready, start, the battle by turns, its result, and
 * the rules of the room and of the connection.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendPKTest {
    /**
     * Token of the second account; setUp logs the app itself in as 13800138000.
     */
    private static final String OTHER_TOKEN = "token-13900139000";

    @Rule
    public ServerRule server = new ServerRule();
    /**
     * Only tests that need a second player set this, and tearDown cancels its socket only when it
     * is non-null.
     */
    private Player other;

    /** The other player: the test's own socket to the battle server, bound to the second account. */
    private static class Player extends WebSocketListener {
        /**
         * onMessage runs on OkHttp's socket thread while await reads on the test thread, so a
         * blocking queue carries the frames between them.
         */
        final BlockingQueue<JsonObject> frames = new LinkedBlockingQueue<>();
        final WebSocket socket;

        /**
         * The constructor blocks until the server has sent init and then answered bind_user. Once
         * it returns, the player can send room messages at once.
         */
        Player(String token) throws InterruptedException {
            socket = new OkHttpClient().newWebSocket(new Request.Builder().url("ws://api-test.service.example:8282").build(), this);
            await("init");
            send("bind_user", "token", token);
            await("bind_user");
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            // Every frame is queued whatever its type; filtering happens later in await.
            frames.add(new JsonParser().parse(text).getAsJsonObject());
        }

        void send(String type, String... fields) {
            JsonObject request = new JsonObject();
            request.addProperty("type", type);
            // Fields are read as name and value pairs. For example, send("ready", "status", "1")
            // sends {"type":"ready","status":"1"}.
            for (int i = 0; i < fields.length; i += 2) {
                request.addProperty(fields[i], fields[i + 1]);
            }
            socket.send(request.toString());
        }

        /** The data of the next frame of the type (other frames are passed over). */
        JsonObject await(String type) throws InterruptedException {
            while (true) {
                // Waits at most 20 s per frame and fails with "no <type>" on a timeout. Frames of
                // other types are removed for good, so a later await cannot see them.
                JsonObject frame = frames.poll(20, TimeUnit.SECONDS);
                assertNotNull("no " + type, frame);
                if (type.equals(frame.get("type").getAsString())) {
                    JsonElement data = frame.get("data");
                    // A frame without a data member is returned whole, so callers can still read
                    // its top-level fields.
                    return data == null ? frame : data.getAsJsonObject();
                }
            }
        }

        /** The next question put to this player. */
        JsonObject awaitTurn() throws InterruptedException {
            while (true) {
                JsonObject question = await("get_question");
                // answer_turn "1" marks a question put to this player. Questions for the other
                // side are passed over.
                if ("1".equals(question.get("answer_turn").getAsString())) {
                    return question;
                }
            }
        }

        void answer(String num) {
            // Each answer is two frames in this order: choose_answer first, then answer with exit
            // "0".
            send("choose_answer", "num", num);
            send("answer", "num", num, "exit", "0");
        }
    }

    @Before
    public void setUp() {
        // Every media source reports a 500 ms duration and no preparation delay, so sounds finish
        // quickly on the looper clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "token", "token-13800138000");
        // A stored lastVersion marks the current version as seen, and launch() expects the
        // launcher to reach NewMainActivity.
        PreferenceStore.putString2(RuntimeEnvironment.getApplication(), "lastVersion", "v1.3.1.2.2");
        // shorter pauses between the turns than the data file's
        server.backend.section("battle").addProperty("result_delay_ms", 1000);
    }

    @After
    public void tearDown() {
        // Clears the share answer that the sharing test sets, so it cannot reach the next test.
        UMShareAPI.setShareAnswer(null);
        if (other != null) {
            // cancel drops the second player's connection at once, without a close handshake.
            other.socket.cancel();
        }
    }

    @Test
    public void theOwnerCreatesARoomTheFriendJoinsAndReadiesAndBothAnswerByTurnsToTheResult() throws Exception {
        PKRoomActivity room = createRoom();
        other = new Player(OTHER_TOKEN);
        // 100001 is the number the backend gives the room, as the room label that createRoom
        // checks shows.
        other.send("join_room", "number", "100001");
        waitUntil(() -> text(room, R.id.tv_friend_name).equals("对战好友"));
        other.send("ready", "status", "1");
        // The friend only counts as ready once the state icon is both visible and drawn from
        // icon_prepared.
        waitUntil(() -> room.findViewById(R.id.iv_friend_state).getVisibility() == View.VISIBLE
                && shadowOf(((android.widget.ImageView) room.findViewById(R.id.iv_friend_state)).getDrawable()).getCreatedFromResId() == R.mipmap.icon_prepared);

        room.findViewById(R.id.btn_start_pk).performClick();
        GoAnswerDialog go = waitForDialog(GoAnswerDialog.class);
        go.findViewById(R.id.btn_sure).performClick();
        FriendPKActivity pk = next(room, FriendPKActivity.class);
        // The start is checked in the backend: once the PK screen is up, the owner's setting for
        // remaining free battles reads 2.
        assertEquals("2", account("13800138000").getAsJsonObject("setting").get("BATTLE_USER_REMAIN_GAME_NUM").getAsString());
        assertEquals("先手答题", text(pk, R.id.tv_answer_notice));
        assertEquals("对战好友", text(pk, R.id.tv_friend_name));

        // first question: mine, answered right when the time is up
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The idleFor above moves the main looper's clock forward 3 s, so the timed steps posted
        // there run without real waiting.
        waitUntil(() -> text(pk, R.id.tv_result_notice).equals("该你答题"));
        assertEquals("第1题", text(pk, R.id.tv_title));
        tapOption(pk, rightOption(text(pk, R.id.tv_question_content)));
        // Another 11.4 s of looper time runs out the turn's timer, so the answer already tapped is
        // judged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(11400));
        waitUntil(() -> text(pk, R.id.tv_result_notice).startsWith("回答正确，轮到对方答题"));

        // second: the friend's, answered right
        JsonObject second = other.awaitTurn();
        waitUntil(() -> text(pk, R.id.tv_result_notice).equals("对方答题"));
        // right looks up the option number that the backend's question data marks as right.
        other.answer(right(second));
        waitUntil(() -> text(pk, R.id.tv_result_notice).startsWith("对方回答正确，你即将答题"));

        // third: mine again, passed with the pass skill
        waitUntil(() -> text(pk, R.id.tv_result_notice).equals("该你答题") && text(pk, R.id.tv_title).equals("第3题"));
        assertEquals("可使用", text(pk, R.id.tv_tg_card_state));
        // The pass card ends this turn without an answer, and the next awaitTurn shows the turn
        // passing to the friend.
        pk.findViewById(R.id.iv_tg_card).performClick();

        // fourth: the friend's, answered wrong: I win
        JsonObject fourth = other.awaitTurn();
        // current_stage 4 shows that the passed question still counted as a stage.
        assertEquals("4", fourth.get("current_stage").getAsString());
        other.answer(wrong(fourth));
        FriendPkResultDialog result = waitForDialog(FriendPkResultDialog.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.linear_share_md).getVisibility());
        assertEquals("分享给好友，即可获得+5魔豆", text(result, R.id.tv_share_md));
        assertEquals("首次好友对战奖励+10魔豆", text(result, R.id.tv_notice));

        // play again: back to the room
        result.findViewById(R.id.tv_back_room_two).performClick();
        // tv_back_room_two starts a PKRoomActivity for the same room 100001, with the friend still
        // seated.
        PKRoomActivity again = next(pk, PKRoomActivity.class);
        waitUntil(() -> text(again, R.id.tv_friend_name).equals("对战好友") && text(again, R.id.tv_room_num).equals("房间号：100001"));
    }

    @Test
    public void theGuestJoinsByNumberReadiesWinsWhenTheOwnerAnswersWrongAndSharesForTheReward() throws Exception {
        // The second account creates the room first, so it owns 100001 and the app user joins as
        // the guest.
        other = new Player(OTHER_TOKEN);
        other.send("create_room");
        other.await("create_room");
        CreateRoomActivity create = openCreateRoom();
        ((TextView) create.findViewById(R.id.edt_room_num)).setText("100001");
        create.findViewById(R.id.btn_add_room).performClick();
        PKRoomActivity room = next(create, PKRoomActivity.class);
        // In the guest's view the owner's name fills tv_my_name and the app user's own name shows
        // in tv_friend_name. The start button reads the ready label.
        waitUntil(() -> text(room, R.id.tv_my_name).equals("对战好友") && text(room, R.id.btn_start_pk).equals("准备"));
        assertEquals("先知玩家", text(room, R.id.tv_friend_name));
        // Only the owner sees the invite row; for a guest it is invisible.
        assertEquals(View.INVISIBLE, room.findViewById(R.id.linear_invite).getVisibility());

        room.findViewById(R.id.btn_start_pk).performClick();
        waitUntil(() -> text(room, R.id.btn_start_pk).equals("取消准备"));
        // The status_check round trip finishes before start_game is sent.
        other.send("status_check");
        other.await("status_check");
        other.send("start_game");
        FriendPKActivity pk = next(room, FriendPKActivity.class);
        assertEquals("后手答题", text(pk, R.id.tv_answer_notice));

        JsonObject first = other.awaitTurn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitUntil(() -> text(pk, R.id.tv_result_notice).equals("对方答题"));
        // One wrong answer from the owner ends the battle, and the guest wins.
        other.answer(wrong(first));
        FriendPkResultDialog result = waitForDialog(FriendPkResultDialog.class);
        assertEquals("分享给好友，即可获得+5魔豆", text(result, R.id.tv_share_md));

        // WeChat is shown as installed and UMShareAPI is made to answer RESULT, so the share
        // through it succeeds.
        Ui.install("com.tencent.mm");
        UMShareAPI.setShareAnswer(UMShareAPI.ShareAnswer.RESULT);
        result.findViewById(R.id.tv_share).performClick();
        ShareWebDialog share = waitForDialog(ShareWebDialog.class);
        share.findViewById(R.id.relative_share_wx).performClick();
        waitUntil(() -> "分享成功\n获得5魔豆".equals(toast()));
        // 500 to start, plus the 10 MD first-battle reward, plus the 5 MD share reward gives 515.
        assertEquals(String.valueOf(500 + 10 + 5), account("13800138000").get("mbean").getAsString());
    }

    @Test
    public void theInviteLinkOpensTheRoomItNames() throws Exception {
        other = new Player(OTHER_TOKEN);
        other.send("create_room");
        other.await("create_room");
        // The link names room 100001. After the launcher reaches the home screen, the room screen
        // should follow.
        NewMainActivity home = launch(link("100001"));
        PKRoomActivity room = next(home, PKRoomActivity.class);
        waitUntil(() -> text(room, R.id.tv_room_num).equals("房间号：100001") && text(room, R.id.btn_start_pk).equals("准备"));
        assertEquals("对战好友", text(room, R.id.tv_my_name));
        // Once the room is open, no room number is left stored under room_num.
        assertEquals("", PreferenceStore.getString(room, "room_num"));
        // The owner's room_info names the joiner, the app's own account.
        assertEquals("先知玩家", other.await("room_info").getAsJsonObject("room_owner_friend").get("name").getAsString());
    }

    @Test
    public void aLinkToARoomThatIsGoneOffersToGoHome() throws Exception {
        // The backend made no room 123456, so the room screen offers the lost-room dialog.
        PKRoomActivity room = next(launch(link("123456")), PKRoomActivity.class);
        PkRoomLoseDialog lose = waitForDialog(PkRoomLoseDialog.class);
        assertEquals("房间已失效，请重新创建房间", text(lose, R.id.tv_content));
        lose.findViewById(R.id.btn_cancel).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void anEmptyRoomNumberIsRefused() throws Exception {
        CreateRoomActivity create = openCreateRoom();
        create.findViewById(R.id.btn_add_room).performClick();
        assertEquals("请输入房间号", toast());
        // Passes when there is no dialog, or when the latest one is hidden.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOwnerWithoutFreeBattlesAndShortOfMdIsOfferedToBuy() throws Exception {
        JsonObject me = account("13800138000");
        // No free battles and only 5 MD, so starting has to fall back to the offer to buy MD.
        me.getAsJsonObject("setting").addProperty("BATTLE_USER_REMAIN_GAME_NUM", "0");
        me.addProperty("mbean", "5");
        PKRoomActivity room = createRoom();
        other = new Player(OTHER_TOKEN);
        other.send("join_room", "number", "100001");
        other.send("ready", "status", "1");
        other.await("ready");
        room.findViewById(R.id.btn_start_pk).performClick();
        BuyMdDialog buy = waitForDialog(BuyMdDialog.class);
        buy.findViewById(R.id.btn_sure).performClick();
        assertEquals(BuyMdActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        // Opening the buy screen charges nothing; the balance stays at 5.
        assertEquals("5", me.get("mbean").getAsString());
    }

    @Test
    public void whenTheFriendLeavesTheSeatEmptiesAndWhenTheOwnerLeavesTheFriendTakesTheRoom() throws Exception {
        PKRoomActivity room = createRoom();
        room.findViewById(R.id.btn_copy_num).performClick();
        ClipboardManager clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class);
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板", toast());
        // Idling runs the main-thread work left by the copy before the invite tap.
        shadowOf(Looper.getMainLooper()).idle();
        room.findViewById(R.id.btn_invite_friend).performClick();
        waitForDialog(ShareDialog.class);
        other = new Player(OTHER_TOKEN);
        other.send("join_room", "number", "100001");
        waitUntil(() -> text(room, R.id.tv_friend_name).equals("对战好友"));
        other.send("leave_room");
        waitUntil(() -> text(room, R.id.tv_friend_name).equals("等待对手加入"));
        assertFalse(room.isFinishing());

        other.send("join_room", "number", "100001");
        waitUntil(() -> text(room, R.id.tv_friend_name).equals("对战好友"));
        room.findViewById(R.id.tv_back).performClick();
        assertTrue(room.isFinishing());
        // leave_role "1" is what the friend receives when the owner leaves. room_info then shows
        // the friend as owner with an empty friend seat.
        assertEquals("1", other.await("leave_room").get("leave_role").getAsString());
        other.send("room_info");
        JsonObject left = other.await("room_info");
        assertEquals("1", left.get("if_room_owner").getAsString());
        assertFalse(left.has("room_owner_friend"));
    }

    @Test
    public void withoutAServerHeartbeatForTheClientLifetimeTheRoomIsLeft() throws Exception {
        PKRoomActivity room = createRoom();
        // the heartbeat service that the connect scheduled, started as the alarm would
        ShadowAlarmManager alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class));
        // The alarm whose PendingIntent carries SendHeartService.ACTION is looked for. If several
        // match, the last one wins.
        Intent heart = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (SendHeartService.ACTION.equals(intent.getAction())) {
                heart = intent;
            }
        }
        assertNotNull(heart);
        // Only create() is run on the service, with the intent that the alarm saved.
        ServiceController<SendHeartService> service = Robolectric.buildService(SendHeartService.class, heart).create();
        try {
            // each server heartbeat restarts the 10 s lifetime; none comes while the clock jumps 11 s
            waitUntil(() -> {
                // Each retry of waitUntil jumps the clock another 11 s, until the disconnect
                // dialog is the latest one.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
                return ShadowDialog.getLatestDialog() instanceof AnswerExitDialog;
            });
        } finally {
            // Destroyed in finally, so the service stops even when the wait fails.
            service.destroy();
        }
        AnswerExitDialog lost = (AnswerExitDialog) ShadowDialog.getLatestDialog();
        assertEquals("你的网络不好，连接已断开！", text(lost, R.id.tv_content));
        // The socket closes on its own thread, so this is polled rather than asserted at once.
        waitUntil(() -> !BaseApplication.baseApplication.webSocketClient.isConnected());
        lost.findViewById(R.id.btn_continue).performClick();
        assertTrue(room.isFinishing());
    }

    @Test
    public void aHeartbeatSettingOfZeroBeatsAtTheDefaultThreeSeconds() throws Exception {
        CountDownLatch beat = new CountDownLatch(1);
        // The backend's battle supplier is replaced by a Battle that counts the first heartbeat
        // frame down. It still passes every frame to super, so the battle keeps working.
        server.backend.battle = () -> new Battle(server.backend) {
            @Override
            public void onMessage(WebSocket socket, String text) {
                if ("heartbeat".equals(new JsonParser().parse(text).getAsJsonObject().get("type").getAsString())) {
                    beat.countDown();
                }
                super.onMessage(socket, text);
            }
        };
        // A heartbeat time of 0 has to fall back to the default interval.
        account("13800138000").getAsJsonObject("setting").addProperty("BATTLE_HEARTBEAT_TIME", "0");
        openCreateRoom();
        // Real wall-clock time, because the beat travels over a real socket rather than the looper
        // clock.
        long started = System.currentTimeMillis();
        ServiceController<SendHeartService> service = Robolectric.buildService(SendHeartService.class).create();
        try {
            assertTrue(beat.await(10, TimeUnit.SECONDS));
            // 2900 ms leaves 100 ms of slack below the 3 s default.
            assertTrue(System.currentTimeMillis() - started >= 2900);
        } finally {
            service.destroy();
        }
    }

    @Test
    public void aUserInABattleIsTakenBackToItsQuestion() throws Exception {
        // The app's own account first connects through a test socket, and a battle is started
        // before the app is launched.
        Player me = new Player("token-13800138000");
        me.send("create_room");
        other = new Player(OTHER_TOKEN);
        other.send("join_room", "number", "100001");
        other.send("ready", "status", "1");
        other.await("ready");
        me.send("start_game");
        JsonObject question = me.awaitTurn();
        // With a battle already running, the friend PK tap has to open FriendPKActivity rather
        // than CreateRoomActivity.
        FriendPKActivity pk = next(friendPk(), FriendPKActivity.class);
        waitUntil(() -> text(pk, R.id.tv_question_content).equals(question.get("title").getAsString()));
        assertEquals("该你答题", text(pk, R.id.tv_result_notice));
        // tearDown only cancels other, so this extra socket is cancelled here.
        me.socket.cancel();
    }

    /** From the home page's friend PK button to a new room of the logged-in user. */
    private PKRoomActivity createRoom() throws Exception {
        CreateRoomActivity create = openCreateRoom();
        create.findViewById(R.id.btn_create_room).performClick();
        PKRoomActivity room = next(create, PKRoomActivity.class);
        waitUntil(() -> text(room, R.id.tv_room_num).equals("房间号：100001"));
        assertEquals("先知玩家", text(room, R.id.tv_my_name));
        assertEquals("等待对手加入", text(room, R.id.tv_friend_name));
        return room;
    }

    /** The room screen from the home page's friend PK button (battle/statusValid), once its socket is bound. */
    private CreateRoomActivity openCreateRoom() {
        CreateRoomActivity create = next(friendPk(), CreateRoomActivity.class);
        waitUntil(() -> BaseApplication.baseApplication.webSocketClient.bound);
        return create;
    }

    /** From the launcher to the home screen, a tap on its friend PK button. */
    private static NewMainActivity friendPk() {
        NewMainActivity home = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // The PK button is tapped only once the session holds the user info.
        waitUntil(() -> UserSession.getInstance().getUserInfo() != null);
        home.findViewById(R.id.tv_friend_pk).performClick();
        return home;
    }

    /** Starts the launcher activity with the intent and follows it to the home screen. */
    private static NewMainActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        return next(splash, NewMainActivity.class);
    }

    /** The invite link that the room's share carries, opened from outside the app. */
    private static Intent link(String room) {
        // The link carries the room number in room_num, plus a name.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.site.example/hundred/fighting?room_num=" + room + "&name=Alex"));
    }

    /**
     * Options are tapped by their shown name, so the title shown on screen leads to the question
     * data, and its right number leads to that option's name.
     */
    private String rightOption(String title) {
        for (JsonElement element : server.backend.section("battle").getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            if (question.get("title").getAsString().equals(title)) {
                return optionName(question.getAsJsonArray("answer"), question.get("right").getAsString());
            }
        }
        throw new AssertionError(title);
    }

    private String right(JsonObject question) {
        for (JsonElement element : server.backend.section("battle").getAsJsonArray("questions")) {
            // Titles are compared as JSON elements, so the question's title must match the data
            // exactly.
            if (element.getAsJsonObject().get("title").equals(question.get("title"))) {
                return element.getAsJsonObject().get("right").getAsString();
            }
        }
        throw new AssertionError(question);
    }

    private String wrong(JsonObject question) {
        String right = right(question);
        // Returns the first option whose number differs from the right one.
        for (JsonElement option : question.getAsJsonArray("answer")) {
            if (!option.getAsJsonObject().get("num").getAsString().equals(right)) {
                return option.getAsJsonObject().get("num").getAsString();
            }
        }
        throw new AssertionError(question);
    }

    private static String optionName(JsonArray options, String num) {
        for (JsonElement option : options) {
            if (option.getAsJsonObject().get("num").getAsString().equals(num)) {
                return option.getAsJsonObject().get("name").getAsString();
            }
        }
        throw new AssertionError(num);
    }

    private static void tapOption(Activity pk, String name) {
        ViewGroup options = pk.findViewById(R.id.linear_option);
        // Each option row's text is compared with the name, and the first match is clicked on its
        // linear_answer view.
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            if (((TextView) option.findViewById(R.id.tv_option_text)).getText().toString().equals(name)) {
                option.findViewById(R.id.linear_answer).performClick();
                return;
            }
        }
        fail("no option " + name);
    }

    private JsonObject account(String id) {
        // Fetches the account while holding server.backend's monitor. The returned object is then
        // read and changed outside the lock.
        synchronized (server.backend) {
            return server.backend.section("accounts").getAsJsonObject(id);
        }
    }

    /** The screen that the activity started, once it has started one, set up as the system would. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // A one-element array lets the lambda store the intent it polled.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to next takes a fresh
        // start.
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        // setup() takes the new screen through create, start and resume, as the system would.
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    private static <T extends Dialog> T waitForDialog(Class<T> type) {
        // The latest dialog has to be both of the type and showing; an older dialog of the type
        // does not count.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    /** Runs the main looper until the condition holds; socket answers arrive on other threads. */
    private static void waitUntil(BooleanSupplier condition) {
        // A 20 s real-time deadline. Each pass idles the looper, checks the condition, then sleeps
        // 20 ms, and an interrupt is turned into an AssertionError.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
