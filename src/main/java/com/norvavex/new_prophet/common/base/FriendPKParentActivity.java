/*
 * Base activity for the friend PK screens that ties each resumed screen to the app-wide websocket
 * client and relays its events to whichever SocketResponseListener is set. The client callbacks
 * turn each event into a Message for one static MessageHandler. That handler hides or shows the
 * loading dialog and forwards received data, errors and bind success to the listener. While
 * PKRoomActivity is on top, each heartbeat restarts a countdown. If the countdown runs out, or the
 * connection times out, the socket is dropped and a dialog offers to close the PK screens. Static
 * fields are shared by every instance, so onDestroy clears only what this instance still holds.
 */
package com.norvavex.new_prophet.common.base;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.neovisionaries.ws.client.WebSocket;
import com.norvavex.new_prophet.common.manager.ActivityStack;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.service.NVWebSocketClient;
import com.norvavex.new_prophet.common.utils.CountDownTimerHelper;
import com.norvavex.new_prophet.common.utils.LogUtils;
import com.norvavex.new_prophet.common.utils.StringUtils;
import com.norvavex.new_prophet.common.widget.dialog.AnswerExitDialog;
import com.norvavex.new_prophet.common.widget.dialog.LoadingDialog;
import com.norvavex.new_prophet.function.hundredpa.activity.CreateRoomActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.FriendPKActivity;
import com.norvavex.new_prophet.function.hundredpa.activity.PKRoomActivity;

public abstract class FriendPKParentActivity extends ParentActivity implements NVWebSocketClient.ConnectionListener {

    private static final String TAG = "FriendPKParentActivity";
    /**
     * These are the Message.what codes that the callbacks post and MessageHandler switches on.
     */
    public static final int MSG_SEND_TEXT = 6;//客户端给服务器发消息
    public static final int MSG_RECEIVE_TEXT = 7;//客户端接受服务器数据
    public static final int MSG_RECONNECT = 8;//客户端断线广播
    public static final int MSG_CONNECT_SUCCESS = 9;//客户端连接成功
    public static final int MSG_ERROR = 10;//发生异常
    public static final int MSG_BIND_SUCCESS = 11;//绑定成功
    /**
     * Shared by all instances: the screen that registered last gets every message, until that
     * screen is destroyed.
     */
    private static SocketResponseListener socketListener;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that initialises this
     * class, so handleMessage runs there whatever thread posted the message.
     */
    private static MessageHandler messageHandler = new MessageHandler();
    /**
     * Set by bindSuccess, including on the resume path that reuses the client's existing id.
     */
    protected String clientId;
    /**
     * Static, so a dialog built by one screen can be reached from others; onDestroy nulls it to
     * drop the reference to its context.
     */
    private static AnswerExitDialog dialog;
    /**
     * 超时未回答定时器,默认10秒
     */
    protected long notResponseTime = 10 * 1000;
    private CountDownTimerHelper notResponseCountDown;//超时未回答定时器
    /**
     * The screen currently registered as the socket client's listener.
     */
    private static FriendPKParentActivity registeredListener;

    @Override
    protected void onResume() {
        super.onResume();
        //1、断线重连
        if (!BaseApplication.baseApplication.webSocketClient.isConnected()) {//断线重连
            BaseApplication.baseApplication.webSocketClient.connect();
        } else {//已连接,直接通知绑定成功
            bindSuccess(BaseApplication.baseApplication.webSocketClient.clientId);
        }
        // registeredListener remembers which screen now holds the client's single listener slot.
        BaseApplication.baseApplication.webSocketClient.setListener(this);
        registeredListener = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared slots are cleared only if no later screen has taken them; otherwise
        // destroying an older screen would cut off the current one.
        if (registeredListener == this) {
            BaseApplication.baseApplication.webSocketClient.setListener(null);
            registeredListener = null;
        }
        if (socketListener == this) {
            socketListener = null;
        }
        dialog = null;

        //停止计时
        if (notResponseCountDown != null) {
            notResponseCountDown.cancel();
            notResponseCountDown = null;
        }
    }

    @Override
    public void onConnected(WebSocket webSocket) {
        // Each client callback ignores events once the screen is finishing, so nothing is posted
        // for a closing page.
        if (isFinishing()) {
            return;
        }
        if (UserSession.getInstance().getUserInfo() != null && UserSession.getInstance().getUserInfo().getSetting() != null) {
            if (!TextUtils.isEmpty(UserSession.getInstance().getUserInfo().getSetting().getBATTLE_CLIENT_LIFETIME())) {
                // Example: a setting of "15" gives 15 * 1000 = 15000 ms. An empty setting or
                // missing user info keeps the current notResponseTime.
                notResponseTime = StringUtils.toLong(UserSession.getInstance().getUserInfo().getSetting().getBATTLE_CLIENT_LIFETIME()) * 1000L;
            }
        }
        // Message.obtain takes a message from the system pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = MSG_CONNECT_SUCCESS;
        messageHandler.sendMessage(message);
    }

    @Override
    public void bindSuccess(String clientId) {
        if (isFinishing()) {
            return;
        }
        this.clientId = clientId;
        Message message = Message.obtain();
        message.what = MSG_BIND_SUCCESS;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onNext(SocketResponse response) {
        if (isFinishing()) {
            return;
        }
        //处理心跳计时
        runOnUiThread(() -> manageHeart(response));
        Message message = Message.obtain();
        message.what = MSG_RECEIVE_TEXT;
        message.obj = response;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onError(SocketResponse response) {
        if (isFinishing()) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_ERROR;
        message.obj = response;
        messageHandler.sendMessage(message);
    }

    @Override
    public void reconnect() {
        if (isFinishing()) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_RECONNECT;
        messageHandler.sendMessage(message);
    }

    @Override
    public void sendText(Object response) {
        if (isFinishing()) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_SEND_TEXT;
        message.obj = response;
        messageHandler.sendMessage(message);
    }

    @Override
    public void connectTimeOut() {
        // A connect timeout skips the countdown and goes straight to the disconnect dialog.
        showNotResponse();
    }

    private void manageHeart(SocketResponse response) {
        // Heartbeats are tracked only while the PK room is the top activity; on other screens a
        // missing heartbeat never disconnects.
        if (ActivityStack.getInstance().getTopActivity() instanceof PKRoomActivity) {
            LogUtils.logFormatted("本地开启定时器判断服务器是否返回心跳");
            if ("heartbeat".equals(response.getType())) {
                // Cancel and then start restarts the countdown, so it fires only after
                // notResponseTime passes with no further heartbeat. The timer is built once, so a
                // later change to notResponseTime does not change its length.
                if (notResponseCountDown != null) {
                    notResponseCountDown.cancel();
                }
                if (notResponseCountDown == null) {
                    notResponseCountDown = new CountDownTimerHelper(notResponseTime, 1000, new CountDownTimerHelper.CountDownListener() {
                        @Override
                        public void onTick(long l) {
                        }

                        @Override
                        public void onFinish() {
                            showNotResponse();

                        }
                    });
                }
                notResponseCountDown.start();
            }
        }
    }

    private void showNotResponse() {
        // The socket is dropped first on the calling thread, and the dialog work follows on the UI
        // thread.
        BaseApplication.baseApplication.webSocketClient.disconnect();
        runOnUiThread(() -> {
            LoadingDialog.cancelDialogForLoading();
            dialog = new AnswerExitDialog(mContext);
            dialog.setData("提示", "你的网络不好，连接已断开！", "", "返回首页");
            dialog.setDialogListener(new AnswerExitDialog.DialogListener() {
                @Override
                public void exit() {
                }

                @Override
                public void answer() {
                    // Closes the create-room, friend PK and PK room screens to leave the PK flow.
                    ActivityStack.getInstance().finishActivityOfClass(CreateRoomActivity.class);
                    ActivityStack.getInstance().finishActivityOfClass(FriendPKActivity.class);
                    ActivityStack.getInstance().finishActivityOfClass(PKRoomActivity.class);
                }
            });
            // A finishing activity is skipped, so the dialog is never shown over a closing page.
            if (!isFinishing()) {
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    /**
     * 设置页面获取数据监听器
     *
     * @param responseListener
     */
    public static void setSocketResponseListener(SocketResponseListener responseListener) {
        socketListener = responseListener;
    }

    public static SocketResponseListener getSocketListener() {
        return socketListener;
    }

    private static class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Every handled case except MSG_RECONNECT hides the loading dialog, and the listener
            // calls are skipped when no listener is set.
            switch (msg.what) {
                case MSG_RECEIVE_TEXT:
                    LoadingDialog.cancelDialogForLoading();
                    if (getSocketListener() != null) {
                        getSocketListener().onMessage((SocketResponse) msg.obj);
                    }
                    break;
                case MSG_RECONNECT:/*正在重连*/
                    // Shown over the current top activity, since the screen that got the callback
                    // may not be the one on top.
                    LoadingDialog.showDialogForLoading(ActivityStack.getInstance().getTopActivity(), "正在重连...", false);
                    break;
                case MSG_CONNECT_SUCCESS:/*成功连接上*/
                    LoadingDialog.cancelDialogForLoading();
                    break;
                case MSG_ERROR:
                    LoadingDialog.cancelDialogForLoading();
                    if (getSocketListener() != null) {
                        getSocketListener().onException((SocketResponse) msg.obj);
                    }
                    break;
                case MSG_BIND_SUCCESS://绑定成功自动登陆
                    LoadingDialog.cancelDialogForLoading();
                    if (getSocketListener() != null) {
                        getSocketListener().requestData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 监听公共的Webscoket监听
     */
    public interface SocketResponseListener {
        void onMessage(SocketResponse response);

        void onException(SocketResponse response);

        void requestData();
    }
}
