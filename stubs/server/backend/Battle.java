/*
 * Part of the server stand-in (not the app): the battle socket on port 8282. Each socket the app
 * opens gets its own Battle. On open the server sends "init" with a new client id; the app answers
 * with bind_user (its client id and token), which the server records in the data section
 * "battle_users" (client id -> token) and confirms with a bind_user answer. Every frame the server
 * sends is {code, type, msg, data}, code "0000" for success. The friend PK messages are added here.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class Battle extends WebSocketListener {
    private static final AtomicInteger clients = new AtomicInteger();

    protected final Backend backend;
    protected final String clientId = "client" + clients.incrementAndGet();

    public Battle(Backend backend) {
        this.backend = backend;
    }

    @Override
    public void onOpen(WebSocket socket, Response response) {
        send(socket, "init", clientData());
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        JsonObject request = new JsonParser().parse(text).getAsJsonObject();
        String type = request.has("type") ? request.get("type").getAsString() : "";
        switch (type) {
            case "bind_user":
                synchronized (backend) {
                    backend.section("battle_users").addProperty(clientId, request.has("token") ? request.get("token").getAsString() : "");
                }
                send(socket, "bind_user", clientData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClosing(WebSocket socket, int code, String reason) {
        socket.close(code, reason);
    }

    private JsonObject clientData() {
        JsonObject data = new JsonObject();
        data.addProperty("client_id", clientId);
        return data;
    }

    /** Sends a success frame of the given type. */
    protected void send(WebSocket socket, String type, JsonElement data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("code", "0000");
        frame.addProperty("type", type);
        frame.addProperty("msg", "success");
        frame.add("data", data);
        socket.send(frame.toString());
    }
}
