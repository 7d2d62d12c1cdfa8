/*
 * Stand-in for the game's backend (not part of the app): a plain server that lets the app's own
 * code run against this machine. It answers the HTTP endpoints the app calls on the dev hosts
 * (port 80) and the battle WebSocket (port 8282), with its content read from a JSON data file and
 * what the app posts kept in memory, so later reads show it. stubs/hosts points the dev host names
 * at this machine. Built on okhttp's mockwebserver.
 *
 * Run: java ... backend.Backend [data file]   (default stubs/server/data.json)
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import okhttp3.HttpUrl;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class Backend {
    public static final int HTTP_PORT = 80;
    public static final int BATTLE_PORT = 8282;
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    /**
     * One endpoint: answers a request with the data of a success (or a whole MockResponse, such
     * as an image), or throws Failure.
     */
    public interface Endpoint {
        Object answer(Call call) throws Failure;
    }

    /** An error answer: {"code": code, "msg": msg}. */
    public static class Failure extends Exception {
        public final String code;

        public Failure(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A success answer whose message the app shows, e.g. a claim's "领取成功<br>获得20魔豆". */
    public static class Reply {
        public final String msg;
        public final Object data;

        public Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** A request as an endpoint sees it. */
    public static class Call {
        public final RecordedRequest request;
        public final Map<String, String> params;
        public final Backend backend;

        Call(RecordedRequest request, Map<String, String> params, Backend backend) {
            this.request = request;
            this.params = params;
            this.backend = backend;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return request.getHeader(name);
        }
    }

    public final JsonObject data;
    public final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Not enough MD (ServerUrls.ERROR_CODE_MD_NOT_ENOUGH). */
    static final String MD_SHORT = "-2201";

    private final MockWebServer http = new MockWebServer();
    private final MockWebServer battleServer = new MockWebServer();

    /** Makes the listener of each battle socket that the app opens. */
    public Supplier<WebSocketListener> battle = () -> new Battle(this);

    public Backend(File dataFile) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(dataFile.toPath()), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        on("user/info", call -> plain(account(call)));
        LegacyEndpoints.register(this);
        HomeEndpoints.register(this);
        MoneyEndpoints.register(this);
        HundredEndpoints.register(this);
        BattleEndpoints.register(this);
        PoolEndpoints.register(this);
        QuestionEndpoints.register(this);
        MatchEndpoints.register(this);
        AuthEndpoints.register(this);
        WelfareEndpoints.register(this);
        MessageEndpoints.register(this);
        ProfileEndpoints.register(this);
        battleServer.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().withWebSocketUpgrade(battle.get());
            }
        });
    }

    /** Adds an endpoint under its path, e.g. "system/appVersion". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public Backend start() throws IOException {
        http.start(InetAddress.getLoopbackAddress(), HTTP_PORT);
        battleServer.start(InetAddress.getLoopbackAddress(), BATTLE_PORT);
        return this;
    }

    public void stop() throws IOException {
        http.shutdown();
        battleServer.shutdown();
    }

    /** The requests received so far, oldest first (what reached the server). */
    public RecordedRequest takeRequest() throws InterruptedException {
        return http.takeRequest();
    }

    public int requestCount() {
        return http.getRequestCount();
    }

    /**
     * The account whose token the request carries (header Authentication). Without a token the
     * server knows, the answer is the session-expired code -1202.
     */
    public JsonObject account(Call call) throws Failure {
        String token = call.header("Authentication");
        JsonObject sessions = section("sessions");
        if (token == null || !sessions.has(token)) {
            throw new Failure("-1202", "登录已失效，请重新登录");
        }
        return section("accounts").getAsJsonObject(sessions.get(token).getAsString());
    }

    /**
     * The account of a request that may come from a guest: null when it carries no token, else as
     * account(call) (an unknown token is the session-expired code).
     */
    public JsonObject accountOrGuest(Call call) throws Failure {
        String token = call.header("Authentication");
        return token == null || token.isEmpty() ? null : account(call);
    }

    /** A section of the data file, e.g. section("system"). */
    public JsonObject section(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    /** One request at a time (the battle socket takes the same lock), so the data sees no concurrent change. */
    synchronized MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().replaceFirst("^/", "");
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, String> params = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        params.putAll(formFields(request));
        Map<String, Object> body = new LinkedHashMap<>();
        try {
            Object answer = endpoint.answer(new Call(request, params, this));
            if (answer instanceof MockResponse) {
                return (MockResponse) answer;
            }
            body.put("code", "0000");
            body.put("msg", answer instanceof Reply ? ((Reply) answer).msg : "success");
            body.put("data", answer instanceof Reply ? ((Reply) answer).data : answer);
        } catch (Failure failure) {
            body.put("code", failure.code);
            body.put("msg", failure.getMessage());
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body));
    }

    private static Map<String, String> formFields(RecordedRequest request) {
        Map<String, String> fields = new LinkedHashMap<>();
        String contentType = request.getHeader("Content-Type");
        String body = request.getBody().clone().readUtf8();
        if (body.isEmpty() || (contentType != null && contentType.startsWith("multipart/")) || body.startsWith("{")) {
            return fields;
        }
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
        return fields;
    }

    /** The JSON element as the plain value an answer carries. */
    public Object plain(JsonElement element) {
        return gson.fromJson(element, Object.class);
    }

    /** The field as text: "" where the object or the field is missing or null. */
    static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The field as a whole number: 0 where it is missing or no number. */
    static long number(JsonObject object, String name) {
        try {
            return Long.parseLong(string(object, name));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The time in seconds, as the app's data carries it. */
    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Takes cost MD from the account, or refuses with the MD-short code. */
    static void charge(JsonObject account, BigDecimal cost) throws Failure {
        BigDecimal mbean = new BigDecimal(string(account, "mbean"));
        if (mbean.compareTo(cost) < 0) {
            throw new Failure(MD_SHORT, "魔豆不足");
        }
        account.addProperty("mbean", mbean.subtract(cost).toPlainString());
    }

    public static void main(String[] args) throws Exception {
        Backend backend = new Backend(new File(args.length > 0 ? args[0] : DEFAULT_DATA)).start();
        System.out.println("backend: HTTP on port " + HTTP_PORT + ", battle socket on " + BATTLE_PORT + ", data " + (args.length > 0 ? args[0] : DEFAULT_DATA));
        Thread.currentThread().join();
    }
}
