/*
 * Wraps a nv-websocket-client WebSocket for one url, tracks a ConnectStatus and retries after
 * failures. connect builds a new socket with the inner listener and connects asynchronously; on a
 * connect error or a disconnect the listener calls reconnect2. reconnect2 keeps one delayed
 * attempt pending on a Timer and counts down retryCount, then gives up through disconnect and
 * connectTimeOut. Incoming text becomes a SocketResponse: an "init" message supplies clientId and
 * triggers a bind_user request, and the "bind_user" reply sets bound. Outgoing objects are
 * serialized to JSON on an executor, and sendWhenBound also requires a successful, bound
 * connection.
 */
package com.norvavex.new_prophet.common.service;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.norvavex.new_prophet.common.api.ResultCodes;
import com.norvavex.new_prophet.common.base.BaseApplication;
import com.norvavex.new_prophet.common.base.SocketResponse;
import com.norvavex.new_prophet.common.constants.UserSession;
import com.norvavex.new_prophet.common.utils.AlarmScheduler;
import com.norvavex.new_prophet.common.utils.LogUtils;
import com.norvavex.new_prophet.function.hundredpa.bean.FriendPkInfo;
import com.norvavex.new_prophet.function.hundredpa.bean.ServerBindRequest;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * NVWebSocket客户端
 */

public class NVWebSocketClient {
    /**
     * This is the retry budget: retryCount starts at this value and is reset to it on each
     * successful connection.
     */
    private static final int defaultRetryLimit = 5;
    /**
     * Evaluates to 5 and is passed to connect as the socket's frame queue size.
     */
    private static final int maxRetryLimit = defaultRetryLimit * 1;
    private static final int connectTimeoutMs = 3000;
    /**
     * Each reconnect attempt waits 3000 ms, even when a different timeout is given to the
     * constructor, because this reads the static constant rather than the constructor argument.
     */
    private static final int reconnectDelayMs = connectTimeoutMs;
    private String url;
    /**
     * disconnect sets this to null, and onDisconnected uses that null to tell a deliberate close
     * from a dropped connection.
     */
    private ConnectStatus status = ConnectStatus.CONNECT_DISCONNECT;
    /**
     * At most one reconnect task is pending; reconnect2 and disconnect cancel the previous one.
     */
    private TimerTask reconnectTask;

    public enum ConnectStatus {
        CONNECT_DISCONNECT,
        CONNECT_SUCCESS,
        CONNECT_FAIL,
        CONNECTING
    }

    private WebSocket webSocket;
    private WebSocketFactory factory;

    /**
     * One Timer thread runs the reconnect tasks one after another.
     */
    private Timer timer = new Timer();
    /**
     * Sends run on this pool rather than on the caller's thread.
     */
    private ExecutorService executor = Executors.newCachedThreadPool();
    private ConnectionListener listener;
    /**
     * Trace: starting at 5, each task that finds a positive count connects and then decrements it,
     * giving five attempts. The sixth task finds 0 and gives up.
     */
    private int retryCount = defaultRetryLimit;

    /**
     * Assigned from the "init" message; sendWhenBound needs it to be non-empty.
     */
    public String clientId;
    /**
     * True only between a "bind_user" reply and the next disconnect.
     */
    public boolean bound;

    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }

    class WebSocketListener extends WebSocketAdapter {
        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) {
            try {
                // Exceptions from the superclass are printed and ignored, so the status and
                // listener updates below still run.
                super.onConnected(websocket, headers);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            LogUtils.logFormatted("连接成功", new Object[0]);
            // A successful connection restores the full retry budget.
            retryCount = defaultRetryLimit;
            setStatus(ConnectStatus.CONNECT_SUCCESS);
            // 连接成功 即启动心跳
            AlarmScheduler.startHeartService(BaseApplication.getAppContext());
            if (listener != null) {
                // Passes the field, which is the socket most recently created by connect, rather
                // than the callback argument.
                listener.onConnected(webSocket);
            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException cause) {
            try {
                super.onConnectError(websocket, cause);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            LogUtils.logFormatted("连接错误", new Object[0]);
            // CONNECT_FAIL replaces CONNECTING before reconnect2 runs; otherwise reconnect2's
            // CONNECTING check would block the retry.
            setStatus(ConnectStatus.CONNECT_FAIL);
            reconnect2();

        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer);
            LogUtils.logFormatted("断开连接", new Object[0]);
            bound = false;
            // A null status means disconnect was called, so a deliberate close does not schedule a
            // reconnect.
            if (status != null) {
                setStatus(ConnectStatus.CONNECT_DISCONNECT);
                reconnect2();
            }

        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            LogUtils.logFormatted("onTextMessage:" + text, new Object[0]);

            // fastjson maps the text to SocketResponse. A message whose code differs from
            // SUCCESS_CODE goes to onError and is not inspected further.
            SocketResponse response = JSONObject.parseObject(text, SocketResponse.class);
            if (ResultCodes.SUCCESS_CODE.equals(response.getCode())) {

                // Successful messages with an empty type are dropped.
                if (!TextUtils.isEmpty(response.getType())) {
                    if ("init".equals(response.getType())) {
                        // The data field is parsed as FriendPkInfo only to read the client id.
                        FriendPkInfo mFriendPkInfo = JSONObject.parseObject(response.getData(), FriendPkInfo.class);
                        clientId = mFriendPkInfo.getClient_id();
                        ServerBindRequest request = new ServerBindRequest();
                        request.setClient_id(clientId);
                        request.setToken(UserSession.getInstance().getDeviceId());
                        request.setType("bind_user");
                        // The bind request goes through the application's shared client using
                        // send, which does not require bound to be set yet.
                        BaseApplication.baseApplication.webSocketClient.send(request);
                    } else if ("bind_user".equals(response.getType())) {
                        // Only after this reply does sendWhenBound accept messages.
                        bound = true;
                        if (listener != null) {
                            listener.bindSuccess(clientId);
                        }
                    } else {
                        if (listener != null) {
                            listener.onNext(response);
                        }
                    }
                }

            } else {
                if (listener != null) {
                    listener.onError(response);
                }
            }

        }

    }


    public NVWebSocketClient(String url) {
        this(url, connectTimeoutMs);
    }

    public NVWebSocketClient(String url, int connectTimeoutMs) {
        this.url = url;
        // Only the factory is made here. No socket exists until connect, so send and reconnect2 do
        // nothing before then.
        factory = new WebSocketFactory()
                .setConnectionTimeout(connectTimeoutMs);

    }


    public void connect() {

        try {
            // Each call builds a fresh socket and listener and replaces the field.
            webSocket = factory
                    .createSocket(url)
                    .setFrameQueueSize(maxRetryLimit)
                    .setMissingCloseFrameAllowed(false)
                    .addListener(new WebSocketListener());
            // CONNECTING stops reconnect2 from scheduling another attempt until the listener
            // reports how this one ended.
            setStatus(ConnectStatus.CONNECTING);
            webSocket.connectAsynchronously();
        } catch (IOException ex) {
            ex.printStackTrace();
            // reconnect2 needs a non-null socket, so when the very first createSocket fails, no
            // retry is scheduled.
            reconnect2();
        }
    }

    public void send(Object object) {
        // The object is dropped without notice when webSocket is null or webSocket.isOpen() is false.
        if (webSocket != null && webSocket.isOpen()) {
            // SendTextTask calls writeText on the executor thread.
            executor.execute(SendTextTask.create(this, object));
        }
    }

    public void sendRequest(Object object) {
        send(object);
    }

    void writeText(Object object) {
        String text = JSONObject.toJSONString(object);
        // 绑定请求带有token，不写入日志
        LogUtils.logFormatted("sendText:" + (object instanceof ServerBindRequest ? "bind_user" : text), new Object[0]);
        if (listener != null) {
            // The listener is told before the text is handed to the socket.
            listener.sendText(object);
        }
        webSocket.sendText(text);
    }

    public void sendWhenBound(Object object) {
        // All five conditions must hold or the object is dropped. For example, heartbeats sent
        // between connecting and the bind_user reply are discarded.
        if (webSocket != null && webSocket.isOpen() && ConnectStatus.CONNECT_SUCCESS == getStatus()
                && !TextUtils.isEmpty(clientId) && bound) {
            executor.execute(SendJsonTask.create(this, object));
        }
    }

    void writeJson(Object object) {
        String text = JSONObject.toJSONString(object);
        // Unlike writeText, this logs the full JSON for every object.
        LogUtils.logFormatted("sendText:" + text, new Object[0]);
        if (listener != null) {
            listener.sendText(object);
        }
        webSocket.sendText(text);
    }

    private void setStatus(ConnectStatus status) {
        this.status = status;
    }

    public ConnectStatus getStatus() {
        return status;
    }

    public boolean isConnected() {
        // Looks only at the socket's open state, not at status or bound.
        return (webSocket != null && webSocket.isOpen());
    }

    public void disconnect() {

        // A null status marks a deliberate shutdown; connect sets CONNECTING again on the next
        // call.
        setStatus(null);
        if (reconnectTask != null) {
            reconnectTask.cancel();
        }
        // 停止心跳机制
        AlarmScheduler.stopHeartService(BaseApplication.getAppContext());
        if (webSocket != null) {
            // The onDisconnected callback that follows finds the null status and does not
            // reconnect.
            webSocket.disconnect();
        }
    }

    public void reconnect2() {
        // There is no reconnect while a socket is open, while an attempt is still marked
        // CONNECTING, or before connect has created a socket.
        if (webSocket != null && !webSocket.isOpen() && getStatus() != ConnectStatus.CONNECTING) {
            LogUtils.logFormatted("正在重连", new Object[0]);

            // Replacing any pending task keeps a single reconnect in flight.
            if (reconnectTask != null) {
                reconnectTask.cancel();
            }
            reconnectTask = new TimerTask() {
                @Override
                public void run() {
                    if (retryCount > 0) {
                        if (listener != null) {
                            listener.reconnect();
                        }
                        // connect runs on the Timer thread. If it fails, the listener calls
                        // reconnect2 again, which chains the next attempt.
                        connect();
                        retryCount--;
                    } else {
                        // disconnect also stops the heartbeat alarm and sets status to null, so
                        // the resulting disconnect callback does not restart the cycle.
                        disconnect();
                        if (listener != null) {
                            listener.connectTimeOut();
                        }
                    }
                }
            };
            if (timer != null) {
                timer.schedule(reconnectTask, reconnectDelayMs);
            }
        }
    }

    /**
     * Callbacks run on the thread that raises them: library threads for socket events, the Timer
     * thread for reconnect and connectTimeOut, and an executor thread for sendText.
     */
    public interface ConnectionListener {
        void onConnected(WebSocket webSocket);
        void bindSuccess(String clientId);
        void sendText(Object object);
        void onNext(SocketResponse object);
        void onError(SocketResponse object);
        void connectTimeOut();
        void reconnect();
    }
}
