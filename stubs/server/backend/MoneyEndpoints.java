/*
 * Stand-in for the game's backend (not part of the app), its money part: the MD packages and their
 * orders, the payment notices of WeChat Pay and Alipay, the MD ledger, the cash ledger and
 * withdrawals, and the real-name identity. The account's MD (mbean) and cash live in the account,
 * so user/info shows them; the ledgers, orders and identities in the data file's "money" section.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class MoneyEndpoints {
    private static final String ERROR = "-1403";
    /** Rows a ledger page holds, as the app's lists expect. */
    private static final int PAGE_SIZE = 20;

    static void register(Backend backend) {
        JsonObject money = backend.section("money");
        backend.on("user/getMbeanGoods", call -> backend.plain(money.get("goods")));

        // The MD order: placed unpaid; the answer is what the chosen payment's SDK needs.
        backend.on("pay/buyMbean", call -> {
            JsonObject account = backend.account(call);
            JsonObject goods = find(money.getAsJsonArray("goods"), "goods_id", call.param("goods_id"));
            String payWay = call.param("pay_way");
            if (goods == null || !("wxpay".equals(payWay) || "alipay".equals(payWay))) {
                throw new Backend.Failure(ERROR, "订单信息有误");
            }
            JsonObject orders = money.getAsJsonObject("orders");
            String orderNo = "MD" + (10001 + orders.size());
            JsonObject order = new JsonObject();
            order.addProperty("account", account.get("account").getAsString());
            order.addProperty("goods_id", goods.get("goods_id").getAsString());
            order.addProperty("pay_way", payWay);
            order.addProperty("prepay_id", "wx" + orderNo);
            order.addProperty("paid", false);
            orders.add(orderNo, order);
            Map<String, String> answer = new LinkedHashMap<>();
            if ("wxpay".equals(payWay)) {
                answer.put("appid", money.get("wx_appid").getAsString());
                answer.put("partnerid", money.get("wx_partnerid").getAsString());
                answer.put("prepayid", order.get("prepay_id").getAsString());
                answer.put("packageInfo", "Sign=WXPay");
                answer.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                answer.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign here is only the hex hash code of the map's text; WeChat Pay's own sign
                // is an MD5 or HMAC-SHA256 digest of the sorted parameters keyed with the
                // merchant's API key, so the real SDK and server would not accept this value.
                answer.put("sign", Integer.toHexString(answer.toString().hashCode()));
            } else {
                // The order string built here carries no sign or sign_type field and puts the
                // amount and subject straight into the query, unlike the order string that
                // Alipay's app payment takes, which packs them into biz_content and is signed with
                // the merchant's private key.
                answer.put("order_info", "app_id=" + encode(money.get("alipay_appid").getAsString())
                        + "&out_trade_no=" + orderNo
                        + "&total_amount=" + encode(goods.get("goods_money").getAsString())
                        + "&subject=" + encode(goods.get("goods_denom").getAsString() + "魔豆")
                        + "&notify_url=" + encode("http://" + call.header("Host") + "/pay/notify"));
            }
            return answer;
        });

        // The payment confirmation: the notice that WeChat Pay (prepay_id, result_code) or Alipay
        // (out_trade_no, trade_status) sends when an order was paid. Only then does the MD arrive,
        // once per order.
        backend.on("pay/notify", call -> {
            // The payment notices that WeChat Pay and Alipay send are signed, and their servers
            // expect the signature to be verified; here no signature is checked, so any request
            // naming a known order as paid credits its MD.
            String orderNo = call.param("out_trade_no");
            JsonObject orders = money.getAsJsonObject("orders");
            for (Map.Entry<String, JsonElement> entry : orders.entrySet()) {
                if (call.param("prepay_id") != null && call.param("prepay_id").equals(entry.getValue().getAsJsonObject().get("prepay_id").getAsString())) {
                    orderNo = entry.getKey();
                }
            }
            JsonObject order = orderNo == null ? null : orders.getAsJsonObject(orderNo);
            if (order == null) {
                throw new Backend.Failure(ERROR, "订单不存在");
            }
            boolean paid = "TRADE_SUCCESS".equals(call.param("trade_status")) || "SUCCESS".equals(call.param("result_code"));
            if (paid && !order.get("paid").getAsBoolean()) {
                order.addProperty("paid", true);
                JsonObject goods = find(money.getAsJsonArray("goods"), "goods_id", order.get("goods_id").getAsString());
                int beans = goods.get("goods_denom").getAsInt() + goods.get("give_away_num").getAsInt();
                JsonObject account = backend.section("accounts").getAsJsonObject(order.get("account").getAsString());
                account.addProperty("mbean", String.valueOf(account.get("mbean").getAsInt() + beans));
                JsonObject row = new JsonObject();
                row.addProperty("action", "1");
                row.addProperty("title", "购买魔豆");
                row.addProperty("time", now());
                row.addProperty("qty", String.valueOf(beans));
                ledger(money, "mbean", account).add(row);
            }
            return "success";
        });

        // The MD ledger: action 1 received, 2 used; total is the MD the account holds.
        backend.on("user/mbeanDetail", call -> {
            JsonObject account = backend.account(call);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("total", account.get("mbean").getAsString());
            answer.put("list", page(backend, ledger(money, "mbean", account), call));
            return answer;
        });

        // The cash ledger: action 1 rewards, 2 withdrawals (status 1 paid out, 2 refused with a
        // reason, 3 in review); total is what the rewards came to.
        backend.on("user/cashDetail", call -> {
            JsonObject account = backend.account(call);
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement row : ledger(money, "cash", account)) {
                if ("1".equals(row.getAsJsonObject().get("action").getAsString())) {
                    total = total.add(new BigDecimal(row.getAsJsonObject().get("cash").getAsString()));
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("cash", account.get("cash").getAsString());
            answer.put("total", total.setScale(2).toPlainString());
            answer.put("minCash", money.get("minCash").getAsString());
            answer.put("list", page(backend, ledger(money, "cash", account), call));
            return answer;
        });

        // A withdrawal to an Alipay account: taken from the cash at once, then in review.
        backend.on("user/cashExtract", call -> {
            JsonObject account = backend.account(call);
            String to = call.param("account");
            BigDecimal amount;
            try {
                amount = new BigDecimal(call.param("cash"));
            } catch (RuntimeException e) {
                throw new Backend.Failure(ERROR, "请输入正确的金额数");
            }
            BigDecimal cash = new BigDecimal(account.get("cash").getAsString());
            if (!"1".equals(account.get("auth_status").getAsString())) {
                throw new Backend.Failure(ERROR, "余额提现需要先进行实名认证");
            }
            if (to == null || to.trim().isEmpty()) {
                throw new Backend.Failure(ERROR, "请填写正确的支付宝账号或手机号");
            }
            if (amount.compareTo(new BigDecimal(money.get("minCash").getAsString())) < 0) {
                throw new Backend.Failure(ERROR, "提现金额不能少于" + money.get("minCash").getAsString() + "元");
            }
            if (amount.compareTo(cash) > 0) {
                throw new Backend.Failure(ERROR, "账户余额不足");
            }
            account.addProperty("cash", cash.subtract(amount).setScale(2).toPlainString());
            JsonObject row = new JsonObject();
            row.addProperty("action", "2");
            row.addProperty("title", "提现到支付宝 " + to);
            row.addProperty("time", now());
            row.addProperty("cash", amount.setScale(2).toPlainString());
            row.addProperty("status", "3");
            row.addProperty("reason", "");
            ledger(money, "cash", account).add(row);
            return new ArrayList<>();
        });

        // The identity sent for real-name authentication: kept, and the account is in review (3).
        backend.on("user/identityInfo", call -> {
            JsonObject account = backend.account(call);
            String cardNo = call.param("cardno");
            String name = call.param("realname");
            if (name == null || name.trim().isEmpty() || cardNo == null || !cardNo.matches("\\d{17}[\\dXx]|\\d{15}")) {
                throw new Backend.Failure(ERROR, "身份信息不正确");
            }
            if (empty(call.param("card_img_front")) || empty(call.param("card_img_back"))) {
                throw new Backend.Failure(ERROR, "请上传身份证正反面照片");
            }
            JsonObject identity = new JsonObject();
            identity.addProperty("realname", name.trim());
            identity.addProperty("cardno", cardNo);
            identity.addProperty("card_img_front", call.param("card_img_front"));
            identity.addProperty("card_img_back", call.param("card_img_back"));
            identity.add("reason", new JsonArray());
            money.getAsJsonObject("identities").add(account.get("account").getAsString(), identity);
            account.addProperty("auth_status", "3");
            return new ArrayList<>();
        });
        backend.on("user/realNameInfo", call -> {
            JsonElement identity = money.getAsJsonObject("identities").get(backend.account(call).get("account").getAsString());
            return identity == null ? new LinkedHashMap<>() : backend.plain(identity);
        });
    }

    /** The account's rows of a ledger ("mbean" or "cash"), oldest first. */
    private static JsonArray ledger(JsonObject money, String name, JsonObject account) {
        JsonObject ledgers = money.getAsJsonObject(name);
        String key = account.get("account").getAsString();
        if (!ledgers.has(key)) {
            ledgers.add(key, new JsonArray());
        }
        return ledgers.getAsJsonArray(key);
    }

    /** The page asked for (page, from 1) of the rows of the asked action, newest first. */
    private static List<Object> page(Backend backend, JsonArray rows, Backend.Call call) {
        List<Object> matching = new ArrayList<>();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).getAsJsonObject().get("action").getAsString().equals(call.param("action"))) {
                matching.add(backend.plain(rows.get(i)));
            }
        }
        int page = Math.max(1, Integer.parseInt(call.param("page") == null ? "1" : call.param("page")));
        int from = Math.min(matching.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(matching.subList(from, Math.min(matching.size(), from + PAGE_SIZE)));
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
