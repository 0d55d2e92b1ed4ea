/*
 * Part of the backend stand-in (see StandInServer): the endpoints of gifts, red diamonds, cash-out,
 * my account and membership upgrade. Red diamonds are the user's "diamonds" (shared with the gift
 * endpoints of Endpoints); blue diamonds, the bound Alipay account and the cash-out right are kept
 * per member in "money_accounts". Orders (red-diamond recharges, membership upgrades) are made
 * unpaid and stay so: paying is billing, and this stand-in never marks an order paid.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static standin.Endpoints.fail;
import static standin.Endpoints.md5;
import static standin.Endpoints.ok;
import static standin.Endpoints.withUser;

final class MoneyEndpoints {

    /** Rows of a page of the account logs and gift records. */
    private static final int PAGE_SIZE = 10;

    private MoneyEndpoints() {
    }

    static void register(StandInServer server) {
        // A gift sent through api/pay/reward carries no time of its own: it was sent while this
        // stand-in ran, so it counts in the month the stand-in started.
        final String startTime = now();

        // Red-diamond recharge: the items, and an unpaid order of one ("1" WeChat, "2" Alipay).
        server.onPath("api/pay/qryrechargeitems", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("items", s.list("recharge_items"));
            data.add("href", s.data.get("recharge_agreement"));
            return ok(data);
        }));
        server.onType("recharge", (r, s) -> withUser(r, s, user -> {
            JsonObject item = s.find("recharge_items", "id", r.get("recharge_id"));
            if (item == null) {
                return fail("请选择充值项目");
            }
            String payType = r.get("pay_type", "");
            if (!payType.equals("1") && !payType.equals("2")) {
                return fail("请选择支付方式");
            }
            JsonObject order = Endpoints.form(r);
            order.addProperty("id", s.nextId("recharge_orders"));
            order.addProperty("order_sn", "RC" + System.currentTimeMillis() + order.get("id").getAsInt());
            order.add("rechargeAmt", item.get("rechargeAmt"));
            order.addProperty("status", "unpaid");
            s.list("recharge_orders").add(order);
            return ok(payType.equals("1") ? Endpoints.wechatPayData(s, order.get("order_sn").getAsString())
                    : alipayOrder(order.get("order_sn").getAsString(), item.get("rechargeAmt").getAsString(), "红钻充值"));
        }));

        // My account: gifts received, red and blue diamonds.
        server.onPath("api/acct/query", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            int gifts = 0;
            for (JsonObject gift : gifts(s, startTime)) {
                if (gift.get("otherId").getAsString().equals(user.get("uid").getAsString())) {
                    gifts += gift.get("rewardCount").getAsInt();
                }
            }
            data.addProperty("giftCount", gifts);
            data.addProperty("redDiamonds", user.get("diamonds").getAsInt());
            data.addProperty("blueDiamonds", account(s, user).get("blueDiamonds").getAsInt());
            return ok(data);
        }));

        // Gift records of a month, newest first: rewardType "2" received, "1" sent.
        server.onPath("api/pay/query/giftrecord", (r, s) -> withUser(r, s, user -> {
            String me = user.get("uid").getAsString();
            boolean received = "2".equals(r.get("rewardType"));
            String month = r.get("monthStr", now().substring(0, 7));
            List<JsonObject> found = new ArrayList<>();
            int total = 0;
            for (JsonObject gift : gifts(s, startTime)) {
                String mine = received ? gift.get("otherId").getAsString() : gift.get("uid").getAsString();
                if (mine.equals(me) && gift.get("time").getAsString().startsWith(month)) {
                    found.add(0, gift);
                    total += diamonds(s, gift);
                }
            }
            JsonArray rows = new JsonArray();
            int from = (Integer.parseInt(r.get("page", "1")) - 1) * PAGE_SIZE;
            for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++) {
                JsonObject gift = found.get(i);
                JsonObject other = s.find("users", "uid", received ? gift.get("uid").getAsString() : gift.get("otherId").getAsString());
                JsonObject row = new JsonObject();
                row.add("rewardId", gift.get("rewardId"));
                row.add("userId", other.get("uid"));
                row.add("nickName", other.get("nickname"));
                row.add("userImage", other.get("head"));
                row.add("dateTimeStr", gift.get("time"));
                row.addProperty("diamondsCount", String.valueOf(diamonds(s, gift)));
                row.addProperty("itemType", 0);
                rows.add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("diamondsCount", String.valueOf(total));
            data.add("rewardRecord", rows);
            return ok(data);
        }));

        // Account logs, newest first: consumeType "1" purchases of red diamonds, "5" cash-outs.
        server.onPath("api/pay/query/acctlog", (r, s) -> withUser(r, s, user -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("acct_logs")) {
                JsonObject log = e.getAsJsonObject();
                if (log.get("uid").getAsString().equals(user.get("uid").getAsString())
                        && log.get("consumeType").getAsString().equals(r.get("consumeType"))) {
                    found.add(0, log);
                }
            }
            JsonArray rows = new JsonArray();
            int from = (Integer.parseInt(r.get("page", "1")) - 1) * PAGE_SIZE;
            for (int i = from; i < found.size() && i < from + PAGE_SIZE; i++) {
                JsonObject row = new JsonObject();
                row.add("dateTime", found.get(i).get("dateTime"));
                row.add("diamondsRecord", found.get(i).get("diamondsRecord"));
                row.add("diamondsBalance", found.get(i).get("diamondsBalance"));
                rows.add(row);
            }
            return ok(rows);
        }));

        // Cash-out of blue diamonds to the bound Alipay account.
        server.onPath("api/acct/querywithdrawinfo", (r, s) -> withUser(r, s, user -> {
            JsonObject account = account(s, user);
            JsonObject data = s.data.getAsJsonObject("withdraw_rules").deepCopy();
            data.add("blueDiamonds", account.get("blueDiamonds"));
            data.add("zhifubao", account.get("zhifubao"));
            data.add("noAuth", account.get("noAuth"));
            return ok(data);
        }));
        server.onPath("api/acct/applycashout", (r, s) -> withUser(r, s, user -> {
            JsonObject account = account(s, user);
            if ("1".equals(account.get("noAuth").getAsString())) {
                return fail("您的会籍暂无提现权限");
            }
            if (!account.has("zhifubao") || account.get("zhifubao").isJsonNull()
                    || !account.get("zhifubao").getAsString().equals(r.get("zhifubao"))) {
                return fail("请先绑定支付宝账号");
            }
            int amount;
            try {
                amount = Integer.parseInt(r.get("blueDiamonds", ""));
            } catch (NumberFormatException e) {
                return fail("请输入正确的蓝钻数量");
            }
            JsonObject rules = s.data.getAsJsonObject("withdraw_rules");
            if (amount < rules.get("dayMinBlueDiamonds").getAsInt() || amount > rules.get("dayMaxBlueDiamonds").getAsInt()) {
                return fail("单日提现蓝钻数量为" + rules.get("dayMinBlueDiamonds").getAsString() + "至"
                        + rules.get("dayMaxBlueDiamonds").getAsString());
            }
            int blue = account.get("blueDiamonds").getAsInt();
            if (amount > blue) {
                return fail("蓝钻余额不足");
            }
            account.addProperty("blueDiamonds", blue - amount);
            JsonObject log = new JsonObject();
            log.add("uid", user.get("uid"));
            log.addProperty("consumeType", "5");
            log.addProperty("dateTime", now());
            log.addProperty("diamondsRecord", "-" + amount);
            log.addProperty("diamondsBalance", String.valueOf(blue - amount));
            log.add("zhifubao", account.get("zhifubao"));
            s.list("acct_logs").add(log);
            return ok(null);
        }));

        // Binding an Alipay account: the member's phone, an SMS code sent to it, then the binding.
        server.onPath("api/socialuser/querynick", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("userTel", user.get("user_tel"));
            data.add("socialNick", user.get("nickname"));
            data.add("sex", user.get("sex"));
            return ok(data);
        }));
        server.onPath("api/sms/send", (r, s) -> withUser(r, s, user -> {
            if (!r.get("mobile", "").equals(user.get("user_tel").getAsString())) {
                return fail("请使用绑定的手机号");
            }
            JsonObject sent = new JsonObject();
            sent.addProperty("mobile", r.get("mobile"));
            sent.addProperty("bizType", r.get("bizType"));
            sent.addProperty("code", String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            s.list("sms_codes").add(sent);
            return ok(null);
        }));
        server.onPath("api/acct/bindzhifubao", (r, s) -> withUser(r, s, user -> {
            JsonObject sent = null;
            for (JsonElement e : s.list("sms_codes")) {
                if (e.getAsJsonObject().get("mobile").getAsString().equals(r.get("mobile"))) {
                    sent = e.getAsJsonObject();
                }
            }
            if (!user.get("user_tel").getAsString().equals(r.get("mobile")) || sent == null
                    || !sent.get("code").getAsString().equals(r.get("smsCode"))) {
                return fail("验证码不正确");
            }
            JsonObject account = account(s, user);
            account.addProperty("zhifubao", r.get("zhifubao"));
            account.addProperty("zhifubaoName", r.get("username"));
            return ok(null);
        }));

        // Membership upgrade: the tiers and the member's own (step), an unpaid order for a tier,
        // then the data that the chosen way of paying takes.
        server.onType("levelUp", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            JsonObject step = new JsonObject();
            step.add("step", account(s, user).get("step"));
            data.add("user", step);
            JsonArray top = new JsonArray();
            JsonArray circle = new JsonArray();
            JsonArray power = new JsonArray();
            JsonArray levelUp = new JsonArray();
            for (JsonElement e : s.list("member_tiers")) {
                JsonObject tier = e.getAsJsonObject();
                JsonObject card = new JsonObject();
                card.add("nickname", user.get("nickname"));
                card.add("avatr", user.get("head"));
                card.add("icon", tier.get("icon"));
                card.add("icon_name", tier.get("name"));
                card.add("user_viptime", tier.get("rights"));
                card.add("diamonds", tier.get("diamonds"));
                boolean above = tier.get("step").getAsInt() > account(s, user).get("step").getAsInt();
                card.addProperty("button", above ? tier.get("button").getAsString() : "");
                top.add(card);
                circle.add(tier.get("circle"));
                power.add(tier.get("power"));
                if (above) {
                    JsonObject offer = new JsonObject();
                    offer.addProperty("type_id", tier.get("step").getAsString());
                    offer.add("type_price", tier.get("price"));
                    levelUp.add(offer);
                }
            }
            data.add("top", top);
            data.add("circle", circle);
            data.add("power", power);
            data.add("levelup_data", levelUp);
            return ok(data);
        }));
        server.onType("levelUpOrder", (r, s) -> withUser(r, s, user -> {
            JsonObject tier = s.find("member_tiers", "step", r.get("level_id"));
            if (tier == null || tier.get("step").getAsInt() <= account(s, user).get("step").getAsInt()) {
                return fail("该会籍无需升级");
            }
            JsonObject order = new JsonObject();
            order.add("uid", user.get("uid"));
            order.addProperty("id", s.nextId("level_orders"));
            order.addProperty("order_sn", "LV" + System.currentTimeMillis() + order.get("id").getAsInt());
            order.add("step", tier.get("step"));
            order.add("price", tier.get("price"));
            order.addProperty("status", "unpaid");
            s.list("level_orders").add(order);
            return ok(order.get("order_sn"));
        }));
        server.onType("getPayData", (r, s) -> withUser(r, s, user -> {
            JsonObject order = s.find("level_orders", "order_sn", r.get("order_sn"));
            if (order == null || !order.get("uid").getAsString().equals(user.get("uid").getAsString())) {
                return fail("订单不存在");
            }
            String orderSn = order.get("order_sn").getAsString();
            switch (r.get("pay_type", "")) {
                case "alipay":
                    return ok(alipayOrder(orderSn, order.get("price").getAsString(), "会籍升级"));
                case "wechat":
                    return ok(Endpoints.wechatPayData(s, orderSn));
                case "blackcard":
                    JsonObject pingan = ok(null);
                    pingan.addProperty("pay_data", s.data.get("pingan_pay_page").getAsString() + "?order_sn=" + orderSn);
                    return pingan;
                default:
                    return fail("请选择支付方式");
            }
        }));
    }

    /** The member's money account (blue diamonds, Alipay, tier); a member without one gets a fresh one. */
    private static JsonObject account(StandInServer.Store s, JsonObject user) {
        JsonObject account = s.find("money_accounts", "uid", user.get("uid").getAsString());
        if (account == null) {
            account = new JsonObject();
            account.add("uid", user.get("uid"));
            account.addProperty("blueDiamonds", 0);
            account.addProperty("zhifubao", "");
            account.addProperty("noAuth", "1");
            account.addProperty("step", 0);
            s.list("money_accounts").add(account);
        }
        return account;
    }

    /**
     * Every gift, oldest first: the seed's records, then those sent through api/pay/reward (of
     * these, only the ones recorded with their receiver, type and count).
     */
    private static List<JsonObject> gifts(StandInServer.Store s, String startTime) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : s.list("gift_records")) {
            all.add(e.getAsJsonObject());
        }
        for (JsonElement e : s.list("gift_rewards")) {
            JsonObject gift = e.getAsJsonObject().deepCopy();
            if (!gift.has("otherId") || !gift.has("giftType") || !gift.has("rewardCount")) {
                continue;
            }
            gift.addProperty("rewardId", String.valueOf(100000 + gift.get("id").getAsInt()));
            if (!gift.has("time")) {
                gift.addProperty("time", startTime);
            }
            all.add(gift);
        }
        return all;
    }

    /** What a gift cost in red diamonds: its type's price times the count. */
    private static int diamonds(StandInServer.Store s, JsonObject gift) {
        JsonObject type = s.find("gifts", "giftType", gift.get("giftType").getAsString());
        return (type == null ? 0 : type.get("price").getAsInt()) * gift.get("rewardCount").getAsInt();
    }

    /** The order string that the Alipay client takes to pay the order (it never completes here). */
    private static com.google.gson.JsonPrimitive alipayOrder(String orderSn, String amount, String subject) {
        String order = "out_trade_no=" + orderSn + "&total_amount=" + amount + "&subject=" + subject;
        return new com.google.gson.JsonPrimitive(order + "&sign=" + md5(order));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
