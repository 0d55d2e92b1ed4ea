/* Part of the backend stand-in (see StandInServer): the endpoints of balance, withdrawal, orders and the exclusive shop of the older screens. */
package standin;

import static standin.Endpoints.fail;
import static standin.Endpoints.form;
import static standin.Endpoints.ok;
import static standin.Endpoints.wechatPayData;
import static standin.Endpoints.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class WalletEndpoints {

    /** Rows in one page of the order and route lists. */
    static final int PAGE_SIZE = 5;

    private WalletEndpoints() {
    }

    static void register(StandInServer server) {
        // Withdrawal (YuEActivity): tag "1" asks what can be withdrawn and in whose name, tag "2"
        // files the request, which takes the amount off the balance and shows in the records.
        server.onType("advance_add", (r, s) -> withUser(r, s, user -> {
            double balance = Double.parseDouble(user.get("balance").getAsString());
            if (!"2".equals(r.get("tag"))) {
                JsonObject data = new JsonObject();
                data.addProperty("money", String.format("%.2f", balance));
                data.add("user_name", user.get("name"));
                return ok(data);
            }
            if (r.get("money", "").isEmpty()) {
                return fail("请输入取款金额");
            }
            if (r.get("bank", "").isEmpty()) {
                return fail("请选择提现方式");
            }
            if (r.get("user_name", "").isEmpty()) {
                return fail("请输入取款人");
            }
            if (r.get("bank_card", "").isEmpty()) {
                return fail("请输入卡号");
            }
            double money;
            try {
                money = Double.parseDouble(r.get("money"));
            } catch (NumberFormatException e) {
                return fail("请输入正确的取款金额");
            }
            if (money <= 0) {
                return fail("请输入正确的取款金额");
            }
            if (money > balance) {
                return fail("可提现余额不足");
            }
            user.addProperty("balance", String.format("%.2f", balance - money));
            JsonObject advance = form(r);
            advance.addProperty("id", s.nextId("advances"));
            advance.addProperty("status", "pending");
            s.list("advances").add(advance);
            JsonObject record = new JsonObject();
            record.addProperty("uid", r.get("uid"));
            record.addProperty("t_money", String.format("-%.2f", money));
            record.addProperty("t_time", now());
            record.addProperty("t_type", "提现申请（" + r.get("bank") + "）");
            s.list("wallet_records").add(record);
            return ok(null);
        }));
        // Withdrawal records (newmain/Tixianjilu): the member's own, newest first.
        server.onType("topup_record", (r, s) -> withUser(r, s, user -> {
            JsonArray mine = mine(s.list("wallet_records"), r.get("uid"));
            JsonArray newest = new JsonArray();
            for (int i = mine.size() - 1; i >= 0; i--) {
                newest.add(mine.get(i));
            }
            return ok(newest);
        }));
        // Trip orders: the member's list by page, and one order's detail by its order_id.
        server.onType("my_order", (r, s) -> withUser(r, s, user -> ok(page(mine(s.list("trip_orders"), r.get("uid")), r.get("page")))));
        server.onType("order_detail", (r, s) -> withUser(r, s, user -> {
            JsonObject order = s.find("trip_orders", "order_id", r.get("order_id"));
            if (order == null || !order.get("uid").getAsString().equals(r.get("uid"))) {
                return fail("订单不存在");
            }
            return ok(order);
        }));
        // Welfare orders: the list by page, and the tracking of one (answered as a one-row list).
        server.onType("my_welorder", (r, s) -> withUser(r, s, user -> ok(page(mine(s.list("welfare_orders"), r.get("uid")), r.get("page")))));
        server.onType("welorder_detail", (r, s) -> withUser(r, s, user -> {
            JsonObject order = s.find("welfare_orders", "wo_id", r.get("wo_id"));
            if (order == null || !order.get("uid").getAsString().equals(r.get("uid"))) {
                return fail("订单不存在");
            }
            JsonArray data = new JsonArray();
            data.add(order);
            return ok(data);
        }));
        // The exclusive shop: categories of goods and of routes, and the routes of a category
        // (tt_id, "" for all) by page. The goods themselves are the "welfare" list.
        server.onType("welfare_type", (r, s) -> withUser(r, s, user -> ok(s.list("goods_types"))));
        server.onType("privilege_type", (r, s) -> withUser(r, s, user -> ok(s.list("route_types"))));
        server.onType("privilege", (r, s) -> withUser(r, s, user -> {
            JsonArray routes = new JsonArray();
            for (JsonElement e : s.list("routes")) {
                String category = r.get("tt_id", "");
                if (category.isEmpty() || category.equals(e.getAsJsonObject().get("tt_id").getAsString())) {
                    routes.add(e);
                }
            }
            return ok(page(routes, r.get("page")));
        }));
        // WeChat prepay for an order (trip order or shop order): an unpaid order in "wx_orders"
        // and the data the WeChat client takes. Nothing here ever marks an order paid.
        server.onPath("mobile.php/Index/apporder", WalletEndpoints::wechatPrepay);
        // Black-card signing (Mine page): after the member's real name and phone (mine_data, in
        // MineEndpoints), whether signing is open to the member ("1" opens the partner portal).
        server.onType("signtest", (r, s) -> withUser(r, s, user -> {
            JsonObject sign = s.find("signtest", "uid", r.get("uid"));
            if (sign == null) {
                return fail("暂无签单信息");
            }
            JsonObject data = new JsonObject();
            data.add("type", sign.get("type"));
            data.add("text", sign.get("text"));
            return ok(data);
        }));
    }

    /** WeChat prepay for an order: an unpaid order in "wx_orders" and the data the WeChat client takes. */
    static JsonObject wechatPrepay(StandInServer.Request r, StandInServer.Store s) {
        int fee;
        try {
            fee = Integer.parseInt(r.get("total_fee", ""));
        } catch (NumberFormatException e) {
            fee = 0;
        }
        if (fee <= 0) {
            return fail("订单金额有误");
        }
        if (r.get("out_trade_no", "").isEmpty()) {
            return fail("订单号不能为空");
        }
        JsonObject order = form(r);
        order.remove("uid");
        order.addProperty("id", s.nextId("wx_orders"));
        order.addProperty("status", "unpaid");
        JsonObject data = wechatPayData(s, r.get("out_trade_no") + order.get("id").getAsInt());
        order.add("prepayid", data.get("prepayid"));
        s.list("wx_orders").add(order);
        return ok(data);
    }

    /** The rows of the list that belong to the member. */
    static JsonArray mine(JsonArray list, String uid) {
        JsonArray found = new JsonArray();
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                found.add(e);
            }
        }
        return found;
    }

    /** One page (from 1) of the rows; a page past the end is empty. */
    static JsonArray page(JsonArray rows, String page) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException | NullPointerException e) {
            n = 1;
        }
        JsonArray found = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i < Math.min(rows.size(), n * PAGE_SIZE); i++) {
            found.add(rows.get(i));
        }
        return found;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
    }
}
