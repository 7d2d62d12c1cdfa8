/*
 * Part of the server stand-in (not the app): sign-in. auth/captcha draws a picture code and keeps
 * it under a token (captk); auth/sms checks that code and the phone and "sends" an SMS code, which
 * is kept for the phone (the data section "sms_codes", where a run or test reads what the SMS would
 * say); auth/login checks that code and opens a session for the account of that phone, made from
 * the seeded account if the phone is new; auth/weixin-login does the same for the WeChat account
 * that the sign-in stand-in reports. The data section "auth" says whether the captcha is asked
 * for (capswt). active/share-callback counts the shares that a web page reports, per account and
 * kind (the section "web_shares").
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.imageio.ImageIO;

final class AuthEndpoints {
    private static final Random random = new SecureRandom();
    /** The seven segments of each digit: top, upper right, lower right, bottom, lower left, upper left, middle. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static {
        // The picture is drawn off screen; no display is needed or used.
        System.setProperty("java.awt.headless", "true");
    }

    private AuthEndpoints() {
    }

    static void register(Backend backend) {
        backend.on("auth/captcha", call -> {
            String code = digits(4);
            String captk = UUID.randomUUID().toString();
            backend.section("captchas").addProperty(captk, code);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("capswt", captchaAsked(backend));
            answer.put("captk", captk);
            answer.put("captcha", Base64.getEncoder().encodeToString(png(code)));
            return answer;
        });
        backend.on("auth/sms", call -> {
            String mobile = call.param("mobile");
            JsonObject captchas = backend.section("captchas");
            String captk = call.param("captk") == null ? "" : call.param("captk");
            // A picture code is good for one try.
            String expected = captchas.has(captk) ? captchas.remove(captk).getAsString() : null;
            if (expected == null || (captchaAsked(backend) && !expected.equalsIgnoreCase(call.param("captcha")))) {
                throw new Backend.Failure("-1101", "图形验证码错误");
            }
            if (!isMobile(mobile)) {
                throw new Backend.Failure("-1102", "请填写正确手机号码");
            }
            backend.section("sms_codes").addProperty(mobile, digits(6));
            return new ArrayList<>();
        });
        backend.on("auth/login", call -> {
            String mobile = call.param("mobile");
            JsonObject codes = backend.section("sms_codes");
            if (!isMobile(mobile) || !codes.has(mobile) || !codes.get(mobile).getAsString().equals(call.param("code"))) {
                throw new Backend.Failure("-1103", "短信验证码错误");
            }
            codes.remove(mobile);
            JsonObject accounts = backend.section("accounts");
            boolean isNew = !accounts.has(mobile);
            if (isNew) {
                JsonObject account = newAccount(backend, mobile);
                account.addProperty("mobile", mobile);
                accounts.add(mobile, account);
            }
            return session(backend, mobile, isNew);
        });
        backend.on("auth/weixin-login", call -> {
            String unionid = call.param("unionid");
            if (unionid == null || unionid.isEmpty()) {
                throw new Backend.Failure("-1104", "微信授权失败");
            }
            JsonObject accounts = backend.section("accounts");
            String key = null;
            for (Map.Entry<String, JsonElement> entry : accounts.entrySet()) {
                JsonObject account = entry.getValue().getAsJsonObject();
                if (account.has("unionid") && unionid.equals(account.get("unionid").getAsString())) {
                    key = entry.getKey();
                }
            }
            boolean isNew = key == null;
            if (isNew) {
                key = "wx_" + unionid;
                JsonObject account = newAccount(backend, key);
                account.addProperty("mobile", "");
                account.addProperty("unionid", unionid);
                account.getAsJsonObject("profile").addProperty("nickname", call.param("nickname"));
                account.getAsJsonObject("profile").addProperty("gender", call.param("sex"));
                accounts.add(key, account);
            }
            JsonObject account = accounts.getAsJsonObject(key);
            account.addProperty("wxnickname", call.param("nickname"));
            account.addProperty("wxheadimg", call.param("headimgurl"));
            return session(backend, key, isNew);
        });
        backend.on("active/share-callback", call -> {
            JsonObject account = backend.account(call);
            // Shares per account and kind, e.g. "10001" -> {"WEB_SHARE": 2}.
            JsonObject shares = backend.section("web_shares");
            String uid = account.get("uid").getAsString();
            if (!shares.has(uid)) {
                shares.add(uid, new JsonObject());
            }
            JsonObject counts = shares.getAsJsonObject(uid);
            String acttype = String.valueOf(call.param("acttype"));
            int count = counts.has(acttype) ? counts.get(acttype).getAsInt() + 1 : 1;
            counts.addProperty(acttype, count);
            Map<String, String> answer = new LinkedHashMap<>();
            answer.put("count", String.valueOf(count));
            return answer;
        });
    }

    private static boolean captchaAsked(Backend backend) {
        JsonObject auth = backend.section("auth");
        return !auth.has("capswt") || auth.get("capswt").getAsBoolean();
    }

    private static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("1[3-9][0-9]{9}");
    }

    private static String digits(int count) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < count; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    /** A new account: a copy of the first (seeded) account under a new id, with no MD or cash yet. */
    private static JsonObject newAccount(Backend backend, String name) {
        JsonObject accounts = backend.section("accounts");
        JsonObject account = accounts.entrySet().iterator().next().getValue().getAsJsonObject().deepCopy();
        int last = 0;
        for (Map.Entry<String, JsonElement> entry : accounts.entrySet()) {
            last = Math.max(last, entry.getValue().getAsJsonObject().get("uid").getAsInt());
        }
        String uid = String.valueOf(last + 1);
        account.addProperty("uid", uid);
        account.addProperty("invite_id", uid);
        account.addProperty("account", name);
        account.addProperty("mbean", "0");
        account.addProperty("cash", "0.00");
        account.addProperty("invite", "0");
        account.addProperty("wxnickname", "");
        account.addProperty("wxheadimg", "");
        account.getAsJsonObject("profile").addProperty("nickname", "玩家" + uid);
        return account;
    }

    private static Map<String, String> session(Backend backend, String account, boolean isNew) {
        String token = "token-" + UUID.randomUUID();
        backend.section("sessions").addProperty(token, account);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("scenario", isNew ? "注册成功" : "登录成功");
        return answer;
    }

    /** The code as a picture: dark seven-segment digits on a light ground, with a few stray lines. */
    private static byte[] png(String code) {
        BufferedImage image = new BufferedImage(24 * code.length() + 16, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x999999));
        for (int i = 0; i < 3; i++) {
            g.drawLine(0, random.nextInt(40), image.getWidth(), random.nextInt(40));
        }
        g.setColor(new Color(0x1E3A8A));
        for (int i = 0; i < code.length(); i++) {
            int on = SEGMENTS[code.charAt(i) - '0'];
            int x = 12 + 24 * i;
            int y = 6 + random.nextInt(5) - 2;
            int[][] bars = {{x, y, 14, 3}, {x + 12, y, 3, 14}, {x + 12, y + 13, 3, 14}, {x, y + 25, 14, 3},
                    {x, y + 13, 3, 14}, {x, y, 3, 14}, {x, y + 12, 14, 3}};
            for (int s = 0; s < 7; s++) {
                if ((on & (1 << s)) != 0) {
                    g.fillRect(bars[s][0], bars[s][1], bars[s][2], bars[s][3]);
                }
            }
        }
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
