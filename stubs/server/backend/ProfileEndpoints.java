/*
 * Stand-in for the game's backend (not part of the app), its personal-centre part: the profile
 * (multipart, with the avatar), the hometown areas, binding a phone by SMS code and binding
 * WeChat, feedback, the inviter and the redeem codes. What is posted goes into the account, so
 * user/info shows it, or into the data file's "profile" section.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

final class ProfileEndpoints {
    /** The profile fields that user/profile takes as text parts. */
    private static final List<String> PROFILE_FIELDS = Arrays.asList("nickname", "gender", "birthday", "province", "city");
    private static final String ERROR = "-1403";
    private static final Random random = new Random();

    static void register(Backend backend) {
        Map<String, byte[]> avatars = new HashMap<>();
        backend.on("user/areas", call -> backend.plain(backend.section("profile").get("areas")));
        backend.on("user/profile", call -> {
            JsonObject account = backend.account(call);
            JsonObject profile = account.getAsJsonObject("profile");
            for (Part part : parts(call.request)) {
                if ("avatar".equals(part.name) && part.filename != null) {
                    avatars.put(account.get("uid").getAsString(), part.body);
                    String url = "http://" + call.header("Host") + "/user/avatar?uid=" + account.get("uid").getAsString() + "&v=" + System.currentTimeMillis();
                    profile.addProperty("lgimg", url);
                    profile.addProperty("smimg", url);
                } else if (PROFILE_FIELDS.contains(part.name)) {
                    profile.addProperty(part.name, part.text());
                }
            }
            return new ArrayList<>();
        });
        backend.on("user/avatar", call -> {
            byte[] avatar = avatars.get(call.param("uid"));
            if (avatar == null) {
                return new MockResponse().setResponseCode(404);
            }
            return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(avatar));
        });
        backend.on("user/bind-sms", call -> {
            JsonObject account = backend.account(call);
            String mobile = call.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Backend.Failure(ERROR, "请填写正确手机号码");
            }
            JsonObject owner = owner(backend, "mobile", mobile);
            if (owner != null && owner != account) {
                throw new Backend.Failure(ERROR, "该手机号已绑定其他账号");
            }
            backend.section("profile").getAsJsonObject("bindSms").addProperty(mobile, String.format("%06d", random.nextInt(1000000)));
            return new ArrayList<>();
        });
        backend.on("user/bind-sure", call -> {
            JsonObject account = backend.account(call);
            JsonObject codes = backend.section("profile").getAsJsonObject("bindSms");
            String mobile = call.param("mobile");
            if (mobile == null || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(call.param("code"))) {
                throw new Backend.Failure(ERROR, "验证码错误");
            }
            codes.remove(mobile);
            account.addProperty("mobile", mobile);
            // accounts stand under their phone number, where a phone login looks them up
            JsonObject accounts = backend.section("accounts");
            for (Map.Entry<String, JsonElement> entry : new ArrayList<>(accounts.entrySet())) {
                if (entry.getValue() == account) {
                    accounts.remove(entry.getKey());
                    accounts.add(mobile, account);
                    for (Map.Entry<String, JsonElement> session : backend.section("sessions").entrySet()) {
                        if (session.getValue().getAsString().equals(entry.getKey())) {
                            session.setValue(new JsonPrimitive(mobile));
                        }
                    }
                }
            }
            return new ArrayList<>();
        });
        backend.on("user/bind-wx", call -> {
            JsonObject account = backend.account(call);
            if (!account.get("wxnickname").getAsString().isEmpty()) {
                throw new Backend.Failure(ERROR, "已绑定微信");
            }
            if (owner(backend, "unionid", call.param("unionid")) != null) {
                throw new Backend.Failure(ERROR, "该微信已绑定其他账号");
            }
            account.addProperty("wxnickname", call.param("nickname"));
            account.addProperty("wxheadimg", call.param("headimgurl"));
            account.addProperty("openid", call.param("openid"));
            account.addProperty("unionid", call.param("unionid"));
            return new ArrayList<>();
        });
        backend.on("user/feedback", call -> {
            JsonObject feedback = new JsonObject();
            feedback.addProperty("uid", backend.account(call).get("uid").getAsString());
            for (Map.Entry<String, String> field : call.params.entrySet()) {
                feedback.addProperty(field.getKey(), field.getValue());
            }
            int images = 0;
            for (Part part : parts(call.request)) {
                if (part.filename == null) {
                    feedback.addProperty(part.name, part.text());
                } else {
                    images++;
                }
            }
            feedback.addProperty("images", images);
            backend.section("profile").getAsJsonArray("feedback").add(feedback);
            return new ArrayList<>();
        });
        backend.on("active/invite-sure", call -> {
            JsonObject account = backend.account(call);
            if (new BigDecimal(account.get("invite_id").getAsString()).signum() > 0) {
                throw new Backend.Failure(ERROR, "你已填写过邀请人");
            }
            JsonObject inviter = owner(backend, "uid", call.param("inviter"));
            if (inviter == null) {
                throw new Backend.Failure(ERROR, "邀请人不存在");
            }
            if (inviter == account) {
                throw new Backend.Failure(ERROR, "不能填写自己的ID");
            }
            String reward = account.getAsJsonObject("setting").get("friend_invited").getAsString();
            account.addProperty("invite_id", inviter.get("uid").getAsString());
            credit(account, "cash", reward);
            credit(inviter, "cash", reward);
            return message("填写成功<br>你和邀请人各得" + reward + "元现金奖励");
        });
        backend.on("user/fillCode", call -> {
            JsonObject account = backend.account(call);
            JsonObject codes = backend.section("profile").getAsJsonObject("redeemCodes");
            JsonObject redeemed = backend.section("profile").getAsJsonObject("redeemed");
            String code = call.param("code");
            if (code == null || !codes.has(code)) {
                throw new Backend.Failure(ERROR, "兑换码不存在");
            }
            if (redeemed.has(code)) {
                throw new Backend.Failure(ERROR, "兑换码已使用");
            }
            String mbean = codes.getAsJsonObject(code).get("mbean").getAsString();
            redeemed.addProperty(code, account.get("uid").getAsString());
            credit(account, "mbean", mbean);
            return message("兑换成功<br>获得" + mbean + "魔豆");
        });
    }

    /** The account whose field has the value, or null. */
    private static JsonObject owner(Backend backend, String field, String value) {
        for (Map.Entry<String, JsonElement> entry : backend.section("accounts").entrySet()) {
            JsonObject account = entry.getValue().getAsJsonObject();
            if (value != null && account.has(field) && value.equals(account.get(field).getAsString())) {
                return account;
            }
        }
        return null;
    }

    /** Adds amount to the account's cash (two decimals) or mbean (whole). */
    private static void credit(JsonObject account, String field, String amount) {
        BigDecimal sum = new BigDecimal(account.get(field).getAsString()).add(new BigDecimal(amount));
        account.addProperty(field, "cash".equals(field) ? sum.setScale(2).toPlainString() : sum.toPlainString());
    }

    private static Object message(String text) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", text);
        return answer;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String name;
        String filename;
        byte[] body;

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern DISPOSITION_FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    /** The parts of a multipart/form-data request; none for another body. */
    static List<Part> parts(RecordedRequest request) {
        List<Part> parts = new ArrayList<>();
        String contentType = request.getHeader("Content-Type");
        Matcher boundary = contentType == null || !contentType.startsWith("multipart/") ? null : BOUNDARY.matcher(contentType);
        if (boundary == null || !boundary.find()) {
            return parts;
        }
        byte[] body = request.getBody().clone().readByteArray();
        byte[] delimiter = ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher name = DISPOSITION_NAME.matcher(headers);
            Matcher filename = DISPOSITION_FILENAME.matcher(headers);
            part.name = name.find() ? name.group(1) : null;
            part.filename = filename.find() ? filename.group(1) : null;
            // the part's content ends with the CRLF that comes before the next delimiter
            part.body = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            parts.add(part);
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
