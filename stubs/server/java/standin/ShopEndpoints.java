/* Part of the backend stand-in (see StandInServer): the endpoints of orders, goods, privileges, events, articles and the drawer's pages of the newer screens. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import static standin.Endpoints.fail;
import static standin.Endpoints.ok;
import static standin.Endpoints.withUser;

/**
 * Registers handlers that read and change the store's JSON lists, most of them behind withUser and
 * answering through ok or fail. Orders are looked up only among the caller's own rows, by order_id
 * or order_sn, and paged lists give ten rows a page, counting from page 1. Goods come only from
 * welfare rows that have a w_id. The one goods_likes list holds the likes of goods, articles and
 * events alike, so likes on equal ids are shared between them.
 */
final class ShopEndpoints {

    /** Rows a page of a paged list holds. */
    private static final int PAGE = 10;

    private ShopEndpoints() {
    }

    static void register(StandInServer server) {
        // My orders. Each list is keyed by uid; the tab asks by a status code that names the
        // order states it shows (butler orders: tab "0" 待付款 shows state "1", and so on).
        server.onType("guanjiaorder.v5", (r, s) -> withUser(r, s, user ->
                ok(page(mine(s, "butler_orders", r, r.get("status"), BUTLER_TABS), r.get("page")))));
        server.onType("haowuorder.v5", (r, s) -> withUser(r, s, user ->
                ok(page(mine(s, "goods_orders", r, r.get("state"), GOODS_TABS), r.get("page")))));
        server.onType("myDriverOrder.v5", (r, s) -> withUser(r, s, user ->
                ok(page(mine(s, "driver_orders", r, r.get("state"), null), r.get("page")))));
        server.onType("myCoffeeOrder.v5", (r, s) -> withUser(r, s, user ->
                ok(page(mine(s, "coffee_orders", r, r.get("state"), null), r.get("page")))));
        server.onType("guanjiaorderdetail", (r, s) -> withUser(r, s, user -> detail(s, "butler_orders", r, r.get("id"))));
        server.onType("haowuorderdetail", (r, s) -> withUser(r, s, user -> detail(s, "goods_orders", r, r.get("order_sn"))));
        server.onType("myDriverOrderDetail", (r, s) -> withUser(r, s, user -> detail(s, "driver_orders", r, r.get("order_sn"))));
        // Delete: the order's id and its kind ("guanj" butler, "haow" goods).
        server.onType("delOrder", (r, s) -> withUser(r, s, user -> {
            String list = "guanj".equals(r.get("type")) ? "butler_orders" : "haow".equals(r.get("type")) ? "goods_orders" : null;
            return list == null ? fail("订单类型不正确") : remove(s, list, r);
        }));
        server.onType("delhaowuorder", (r, s) -> withUser(r, s, user -> remove(s, "goods_orders", r)));
        server.onType("delDriverOrder", (r, s) -> withUser(r, s, user -> remove(s, "driver_orders", r)));
        server.onType("delCoffeeOrder", (r, s) -> withUser(r, s, user -> remove(s, "coffee_orders", r)));
        // Confirm receipt: only a shipped order (state 2) can be received; it is then completed.
        server.onType("quersh", (r, s) -> withUser(r, s, user -> {
            String list = "haow".equals(r.get("state")) ? "goods_orders" : "driver".equals(r.get("state")) ? "driver_orders"
                    : "coffee".equals(r.get("state")) ? "coffee_orders" : null;
            JsonObject order = list == null ? null : order(s, list, r, r.get("order_sn"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (order.get("state").getAsInt() != 2) {
                return fail("订单未发货");
            }
            // Completed: goods 6, driving licence "4", coffee 4 (kept in xf_state too).
            if ("goods_orders".equals(list)) {
                order.addProperty("state", 6);
            } else if ("driver_orders".equals(list)) {
                order.addProperty("state", "4");
            } else {
                order.addProperty("state", 4);
                order.addProperty("xf_state", 4);
            }
            return ok(null);
        }));
        // Track the parcel: the carrier's tracking page of a shipped goods order.
        server.onType("queryKd", (r, s) -> withUser(r, s, user -> {
            JsonObject order = order(s, "goods_orders", r, r.get("order_sn"));
            if (order == null || !order.has("express_no")) {
                return fail("暂无物流信息");
            }
            JsonObject answer = ok(null);
            answer.addProperty("data", "http://www.kd.example/track?no=" + order.get("express_no").getAsString());
            answer.add("orderid", order.get("order_id"));
            return answer;
        }));
        // Paying an order: the order must exist and be unpaid. Balance gets the bank's pay page,
        // Alipay an order string, WeChat the prepay data; none of them marks the order paid (the
        // payment is billing: only the payment channel's answer could, and it answers unpaid).
        server.onType("pingan_pay", (r, s) -> withUser(r, s, user -> {
            JsonObject order = unpaid(s, r, r.get("order_sn"));
            if (order == null) {
                return fail("订单不存在或已支付");
            }
            JsonObject answer = ok(null);
            answer.addProperty("pay_url", "http://www.pingan.example/pay?order_sn=" + order.get("order_sn").getAsString());
            return answer;
        }));
        server.onPath("mobile.php/Index/new_alipay_apporder", (r, s) -> withUser(r, s, user -> {
            JsonObject order = unpaid(s, r, r.get("body"), r.get("out_trade_no"));
            if (order == null) {
                return fail("订单不存在或已支付");
            }
            JsonObject answer = ok(null);
            answer.addProperty("data", "app_id=2021000000000000&biz_content={\"out_trade_no\":\""
                    + order.get("order_sn").getAsString() + "\",\"total_amount\":\"" + order.get("order_amount").getAsString()
                    + "\"}&method=alipay.trade.app.pay&sign=" + Endpoints.md5(order.get("order_sn").getAsString()));
            return answer;
        }));
        server.onPath("mobile.php/Index/apporder", (r, s) -> unpaid(s, r, r.get("body"), r.get("out_trade_no")) == null
                // Not one of the newer screens' orders: the older screens' prepay.
                ? WalletEndpoints.wechatPrepay(r, s) : withUser(r, s, user -> {
            JsonObject order = unpaid(s, r, r.get("body"), r.get("out_trade_no"));
            return ok(Endpoints.wechatPayData(s, order.get("order_sn").getAsString()));
        }));

        // Paying a coffee order: pay_type "alipay" answers the Alipay order string, "wechat" the
        // prepay data, both as pay_data; neither marks the order paid.
        server.onType("getPayCode", (r, s) -> withUser(r, s, user -> {
            JsonObject order = unpaid(s, r, r.get("order_sn"));
            if (order == null) {
                return fail("订单不存在或已支付");
            }
            String sn = order.get("order_sn").getAsString();
            JsonObject answer = ok(null);
            if ("alipay".equals(r.get("pay_type"))) {
                answer.addProperty("pay_data", "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + sn
                        + "\",\"total_amount\":\"" + order.get("xf_price").getAsString()
                        + "\"}&method=alipay.trade.app.pay&sign=" + Endpoints.md5(sn));
            } else if ("wechat".equals(r.get("pay_type"))) {
                answer.add("pay_data", Endpoints.wechatPayData(s, sn));
            } else {
                return fail("不支持的支付方式");
            }
            return answer;
        }));

        // The goods shop: its category tabs, the recommended row, banners, categories and carousel
        // in one answer; the goods themselves are the store's "welfare" list (the ones with a w_id).
        server.onType("haowu", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("type", s.list("goods_types"));
            JsonObject tuijian = new JsonObject();
            JsonArray recommended = new JsonArray();
            JsonArray carousel = new JsonArray();
            for (JsonObject good : goods(s)) {
                if (good.has("recommend")) {
                    recommended.add(good);
                }
                if (good.has("carousel")) {
                    JsonObject item = good.deepCopy();
                    item.add("w_url", good.get("wel_url"));
                    item.add("w_price", good.get("w_jiage"));
                    item.addProperty("w_yuanjia_name", "");
                    carousel.add(item);
                }
            }
            tuijian.add("wt_list", recommended);
            data.add("tuijian", tuijian);
            data.add("banner", s.list("goods_banners"));
            JsonArray categories = new JsonArray();
            for (JsonElement e : s.list("goods_types")) {
                JsonObject type = e.getAsJsonObject();
                if (!type.get("wt_id").getAsString().equals("20")) {
                    JsonObject category = type.deepCopy();
                    JsonArray list = new JsonArray();
                    for (JsonObject good : goods(s)) {
                        if (good.get("wt_id").getAsString().equals(type.get("wt_id").getAsString())) {
                            list.add(good);
                        }
                    }
                    category.add("w_list", list);
                    categories.add(category);
                }
            }
            data.add("goodes", categories);
            data.add("carousel", carousel);
            return ok(data);
        }));
        // A product: its specs, whether I am interested and who else is.
        server.onType("wel_detail", (r, s) -> withUser(r, s, user -> {
            JsonObject good = good(s, r.get("w_id"));
            if (good == null) {
                return fail("商品不存在");
            }
            JsonObject data = good.deepCopy();
            JsonArray likers = new JsonArray();
            boolean mine = false;
            for (JsonElement e : s.list("goods_likes")) {
                JsonObject like = e.getAsJsonObject();
                if (like.get("id").getAsString().equals(r.get("w_id"))) {
                    JsonObject liker = s.find("users", "uid", like.get("uid").getAsString());
                    JsonObject person = new JsonObject();
                    person.add("user_id", like.get("uid"));
                    person.add("avatar", liker == null ? null : liker.get("head"));
                    likers.add(person);
                    mine |= like.get("uid").getAsString().equals(r.get("uid"));
                }
            }
            data.addProperty("like_type", mine ? 1 : 0);
            data.add("like_user", likers);
            return ok(data);
        }));
        // Interested / not any more (goods, articles and videos alike, by id): answers the new state.
        server.onType("blife_like", (r, s) -> withUser(r, s, user -> {
            if (r.get("id", "").isEmpty()) {
                return fail("内容不存在");
            }
            JsonArray likes = s.list("goods_likes");
            for (int i = 0; i < likes.size(); i++) {
                JsonObject like = likes.get(i).getAsJsonObject();
                if (like.get("id").getAsString().equals(r.get("id")) && like.get("uid").getAsString().equals(r.get("uid"))) {
                    likes.remove(i);
                    JsonObject answer = ok(null);
                    answer.addProperty("like_type", "0");
                    return answer;
                }
            }
            JsonObject like = new JsonObject();
            like.addProperty("id", r.get("id"));
            like.addProperty("uid", r.get("uid"));
            likes.add(like);
            JsonObject answer = ok(null);
            answer.addProperty("like_type", "1");
            return answer;
        }));
        // Search: the hot keywords, and the goods whose title holds the keyword (paged).
        server.onType("hotsearch.v5", (r, s) -> withUser(r, s, user -> ok(s.list("hot_keywords"))));
        server.onType("goodsbykw.v5", (r, s) -> withUser(r, s, user -> {
            String kw = r.get("kw", "").trim();
            JsonArray found = new JsonArray();
            for (JsonObject good : goods(s)) {
                if (!kw.isEmpty() && (good.get("w_title").getAsString().contains(kw) || good.has("w_title3") && good.get("w_title3").getAsString().contains(kw))) {
                    found.add(good);
                }
            }
            return ok(page(found, r.get("page")));
        }));
        // The cart, kept per user as [{w_id, w_num, w_kindid}]; read back with each product's
        // name, picture, spec and prices ("" when empty). Adding uploads the whole cart.
        server.onType("welcart", (r, s) -> withUser(r, s, user -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : cart(s, r.get("uid"))) {
                JsonObject item = e.getAsJsonObject();
                JsonObject good = good(s, item.get("w_id").getAsString());
                if (good == null) {
                    continue;
                }
                JsonObject spec = spec(good, item.get("w_kindid").getAsString());
                JsonObject row = new JsonObject();
                row.add("w_id", good.get("w_id"));
                row.add("w_name", good.get("w_title3"));
                row.add("w_img", good.get("w_pic"));
                row.add("w_kind", spec == null ? null : spec.get("wtype_name"));
                row.add("w_kindid", item.get("w_kindid"));
                row.add("w_num", item.get("w_num"));
                row.add("w_sale", good.get("tejia"));
                row.add("w_price", spec == null ? good.get("w_jiage") : spec.get("wtype_price"));
                row.add("w_o_price", spec == null ? good.get("w_yuanjia") : spec.get("wtype_yuanjia"));
                rows.add(row);
            }
            JsonObject answer = ok(null);
            if (rows.size() > 0) {
                answer.add("data", rows);
            } else {
                answer.addProperty("data", "");
            }
            return answer;
        }));
        server.onType("welcart_add", (r, s) -> withUser(r, s, user -> {
            JsonArray items;
            try {
                items = com.google.gson.JsonParser.parseString(r.get("data", "[]")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("购物车数据不正确");
            }
            for (JsonElement e : items) {
                if (good(s, e.getAsJsonObject().get("w_id").getAsString()) == null) {
                    return fail("商品不存在");
                }
            }
            s.data.getAsJsonObject("carts").add(r.get("uid"), items);
            return ok(null);
        }));
        // Buying: the default address, and an order (one product, or the chosen cart rows) that
        // waits for payment (state 0) in my goods orders; ordered cart rows leave the cart.
        server.onType("getDefaultAddress", (r, s) -> withUser(r, s, user -> {
            JsonObject address = s.find("addresses", "uid", r.get("uid"));
            return address == null ? fail("没有默认地址") : ok(address);
        }));
        server.onType("welorder_add", (r, s) -> withUser(r, s, user -> {
            JsonArray one = new JsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("w_id", r.get("w_id"));
            item.addProperty("w_num", r.get("w_num"));
            item.addProperty("w_kindid", r.get("w_kindid"));
            one.add(item);
            return order(s, r, one);
        }));
        server.onType("welcart_order", (r, s) -> withUser(r, s, user -> {
            JsonArray items;
            try {
                items = com.google.gson.JsonParser.parseString(r.get("data", "[]")).getAsJsonArray();
            } catch (RuntimeException e) {
                return fail("订单数据不正确");
            }
            JsonObject answer = order(s, r, items);
            if ("1".equals(answer.get("result").getAsString())) {
                JsonArray left = new JsonArray();
                for (JsonElement e : cart(s, r.get("uid"))) {
                    boolean ordered = false;
                    for (JsonElement o : items) {
                        ordered |= o.getAsJsonObject().get("w_id").getAsString().equals(e.getAsJsonObject().get("w_id").getAsString())
                                && o.getAsJsonObject().get("w_kindid").getAsString().equals(e.getAsJsonObject().get("w_kindid").getAsString());
                    }
                    if (!ordered) {
                        left.add(e);
                    }
                }
                s.data.getAsJsonObject("carts").add(r.get("uid"), left);
            }
            return answer;
        }));

        // Member privileges: the two grids (first, more) and my level ("1" non-member), which the
        // app keeps to gate the butler and the members-only privileges.
        server.onType("brc_tq_v5.3", (r, s) -> withUser(r, s, user -> privileges(s, user)));
        server.onType("brc_tq_v5.3.1", (r, s) -> withUser(r, s, user -> privileges(s, user)));
        // The daily check-in: this week's days (Monday first) with the ones I signed; signing
        // twice a day is refused.
        server.onType("signIn", (r, s) -> withUser(r, s, user -> {
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
            JsonArray days = new JsonArray();
            for (int i = 0; i < 7; i++) {
                java.time.LocalDate day = monday.plusDays(i);
                JsonObject d = new JsonObject();
                d.addProperty("day", String.valueOf(day.getDayOfMonth()));
                d.addProperty("is_sign", signed(s, r.get("uid"), day.toString()) ? "1" : "0");
                d.addProperty("is_curday", day.equals(today) ? "1" : "0");
                days.add(d);
            }
            JsonObject data = new JsonObject();
            data.add("days", days);
            return ok(data);
        }));
        server.onType("doSignIn", (r, s) -> withUser(r, s, user -> {
            String today = java.time.LocalDate.now().toString();
            if (signed(s, r.get("uid"), today)) {
                return fail("今天已经签到过了");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("uid", r.get("uid"));
            sign.addProperty("date", today);
            s.list("signs").add(sign);
            JsonObject answer = ok(null);
            answer.addProperty("msg", "签到成功");
            return answer;
        }));
        // The drawer: my coupons and my tasks.
        server.onType("getMyBonus", (r, s) -> withUser(r, s, user -> ok(mine(s, "bonuses", r, null, null, false))));
        server.onType("myTask", (r, s) -> withUser(r, s, user -> {
            JsonArray tasks = new JsonArray();
            for (JsonElement e : s.list("tasks")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                boolean done = false;
                for (JsonElement d : s.list("tasks_done")) {
                    done |= d.getAsJsonObject().get("uid").getAsString().equals(r.get("uid"))
                            && d.getAsJsonObject().get("task_id").getAsString().equals(task.get("task_id").getAsString());
                }
                task.addProperty("state", done ? "1" : "0");
                tasks.add(task);
            }
            return ok(tasks);
        }));

        // Member events (paged), the privilege the title button recommends, and my level.
        server.onType("brc_hd_v5.3", (r, s) -> withUser(r, s, user -> {
            JsonObject answer = ok(page(s.list("member_events"), r.get("page")));
            JsonObject info = new JsonObject();
            info.add("user_img", user.get("head"));
            info.addProperty("user_level", level(s, user));
            answer.add("userinfo", info);
            answer.add("recommend", s.data.get("event_recommend"));
            return answer;
        }));

        // The club's activities (newer API): the hot ones with the recommended custom trip, and
        // the latest (type 1) or past (type 2) ones, paged; each with its likes (blife_like).
        server.onPath("api/acct/hot", (r, s) -> withUser(r, s, user -> {
            JsonArray hot = new JsonArray();
            for (JsonElement e : s.list("member_events")) {
                hot.add(activity(s, e.getAsJsonObject(), r.get("uid")));
            }
            JsonObject recommend = new JsonObject();
            JsonObject xp = s.data.getAsJsonObject("event_recommend");
            recommend.add("xpName", xp.get("xp_name"));
            recommend.add("xpUrl", xp.get("xp_url"));
            recommend.add("xpImg", xp.get("xp_img"));
            recommend.add("xpShareurl", xp.get("xp_shareurl"));
            recommend.addProperty("isGuanjia", xp.get("is_guanjia").getAsInt());
            recommend.addProperty("isHave", xp.get("is_have").getAsInt());
            JsonObject data = new JsonObject();
            data.add("acctList", hot);
            data.add("recommend", recommend);
            return ok(data);
        }));
        server.onPath("api/acct/list", (r, s) -> withUser(r, s, user -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("member_events")) {
                if (e.getAsJsonObject().get("l_state").getAsString().equals(r.get("type", "1"))) {
                    found.add(activity(s, e.getAsJsonObject(), r.get("uid")));
                }
            }
            return ok(page(found, r.get("page")));
        }));
    }

    /** Butler order tabs: the tab's code and the order states it shows. */
    private static final String[][] BUTLER_TABS = {{"0", "1"}, {"1", "2"}, {"2", "4"}, {"4", "0"}, {"3", "3"}};
    /** Goods order tabs: 待付款, 已付款, 已发货, 已完成, 已退款 (with refunding). */
    private static final String[][] GOODS_TABS = {{"0", "0"}, {"1", "1"}, {"2", "2"}, {"4", "6"}, {"5", "4", "5"}};

    /** The user's orders of the list whose state the tab code names (tabs null: the code is the state). */
    private static JsonArray mine(StandInServer.Store s, String list, StandInServer.Request r, String tab, String[][] tabs) {
        return mine(s, list, r, tab, tabs, true);
    }

    /** The user's rows of the list, those of the tab's states only when byState. */
    private static JsonArray mine(StandInServer.Store s, String list, StandInServer.Request r, String tab, String[][] tabs, boolean byState) {
        List<String> states = Arrays.asList(tab);
        if (tabs != null) {
            states = Arrays.asList();
            for (String[] t : tabs) {
                if (t[0].equals(tab)) {
                    states = Arrays.asList(t).subList(1, t.length);
                }
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsString().equals(r.get("uid")) && (!byState || states.contains(o.get("state").getAsString()))) {
                found.add(o);
            }
        }
        return found;
    }

    /** The page (from 1) of the list. */
    static JsonArray page(JsonArray all, String page) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException | NullPointerException e) {
            p = 1;
        }
        JsonArray found = new JsonArray();
        for (int i = (p - 1) * PAGE; i < all.size() && i < p * PAGE; i++) {
            found.add(all.get(i));
        }
        return found;
    }

    /** The user's order of the list by its id (or its order number). */
    private static JsonObject order(StandInServer.Store s, String list, StandInServer.Request r, String id) {
        for (JsonElement e : s.list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsString().equals(r.get("uid"))
                    && (o.get("order_id").getAsString().equals(id) || o.get("order_sn").getAsString().equals(id))) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject detail(StandInServer.Store s, String list, StandInServer.Request r, String id) {
        JsonObject order = order(s, list, r, id);
        return order == null ? fail("订单不存在") : ok(order);
    }

    private static JsonObject remove(StandInServer.Store s, String list, StandInServer.Request r) {
        JsonObject order = order(s, list, r, r.get("order_sn"));
        if (order == null) {
            return fail("订单不存在");
        }
        s.list(list).remove(order);
        return ok(null);
    }

    /** The user's unpaid order whose number is one of those given, from any kind of order. */
    private static JsonObject unpaid(StandInServer.Store s, StandInServer.Request r, String... numbers) {
        for (String list : new String[]{"goods_orders", "driver_orders", "coffee_orders", "butler_orders", "event_orders"}) {
            for (String number : numbers) {
                JsonObject order = number == null ? null : order(s, list, r, number);
                if (order != null) {
                    // Butler orders wait for payment in state "1", the others in state 0.
                    String waiting = list.equals("butler_orders") ? "1" : "0";
                    return order.get("state").getAsString().equals(waiting) ? order : null;
                }
            }
        }
        return null;
    }

    /** The goods of the shop: the "welfare" items that carry the newer screens' fields. */
    private static List<JsonObject> goods(StandInServer.Store s) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : s.list("welfare")) {
            if (e.getAsJsonObject().has("w_id")) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    private static JsonObject good(StandInServer.Store s, String id) {
        for (JsonObject good : goods(s)) {
            if (good.get("w_id").getAsString().equals(id)) {
                return good;
            }
        }
        return null;
    }

    /** The product's spec by its id, or null ("0": the product has no specs). */
    private static JsonObject spec(JsonObject good, String id) {
        if (good.has("w_type")) {
            for (JsonElement e : good.getAsJsonArray("w_type")) {
                if (e.getAsJsonObject().get("w_typeid").getAsString().equals(id)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonArray cart(StandInServer.Store s, String uid) {
        if (!s.data.has("carts")) {
            s.data.add("carts", new JsonObject());
        }
        JsonObject carts = s.data.getAsJsonObject("carts");
        return carts.has(uid) ? carts.getAsJsonArray(uid) : new JsonArray();
    }

    /** A goods order of the items, waiting for payment: the amount is the items' prices times their counts. */
    private static JsonObject order(StandInServer.Store s, StandInServer.Request r, JsonArray items) {
        if (r.get("consignee", "").isEmpty() || r.get("mobile", "").isEmpty() || r.get("address", "").isEmpty()) {
            return fail("请填写收货人、手机号和地址");
        }
        if (items.size() == 0) {
            return fail("请选择商品");
        }
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        StringBuilder names = new StringBuilder();
        StringBuilder specs = new StringBuilder();
        int count = 0;
        JsonObject first = null;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject good = good(s, item.get("w_id").getAsString());
            int num;
            try {
                num = Integer.parseInt(item.get("w_num").getAsString());
            } catch (RuntimeException ex) {
                num = 0;
            }
            if (good == null || num <= 0) {
                return fail("商品不存在");
            }
            JsonObject spec = spec(good, item.get("w_kindid").getAsString());
            String price = spec == null ? good.get("w_jiage").getAsString() : spec.get("wtype_price").getAsString();
            total = total.add(new java.math.BigDecimal(price).multiply(java.math.BigDecimal.valueOf(num)));
            names.append(names.length() > 0 ? "、" : "").append(good.get("w_title").getAsString());
            specs.append(specs.length() > 0 ? "、" : "").append(spec == null ? "无" : spec.get("wtype_name").getAsString());
            count += num;
            first = first == null ? good : first;
        }
        JsonObject order = new JsonObject();
        int id = 200 + s.list("goods_orders").size() + 1;
        while (s.find("goods_orders", "order_id", String.valueOf(id)) != null) {
            id++;
        }
        String amount = total.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
        order.addProperty("uid", r.get("uid"));
        order.addProperty("order_id", String.valueOf(id));
        order.addProperty("order_sn", "HW" + System.currentTimeMillis() + id);
        order.addProperty("state", 0);
        order.addProperty("add_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        order.add("product_img", first.get("w_pic"));
        order.addProperty("product_name", names.toString());
        order.addProperty("spec_name", specs.toString());
        order.addProperty("buy_number", String.valueOf(count));
        order.addProperty("product_price", amount);
        order.addProperty("product_total_format", amount);
        order.addProperty("order_amount", amount);
        order.addProperty("youhq_money", "0.00");
        order.addProperty("wo_blackkey", "0.00");
        order.addProperty("payment_name", "");
        order.addProperty("consignee", r.get("consignee"));
        order.addProperty("mobile", r.get("mobile"));
        order.addProperty("address", r.get("address"));
        order.addProperty("remark", r.get("remark", ""));
        s.list("goods_orders").add(order);
        JsonObject data = new JsonObject();
        data.add("order_sn", order.get("order_sn"));
        return ok(data);
    }

    private static JsonObject privileges(StandInServer.Store s, JsonObject user) {
        JsonObject data = new JsonObject();
        JsonArray first = new JsonArray();
        JsonArray more = new JsonArray();
        for (JsonElement e : s.list("member_privileges")) {
            (e.getAsJsonObject().get("xp_first").getAsString().equals("1") ? first : more).add(e);
        }
        data.add("first", first);
        data.add("more", more);
        JsonObject info = new JsonObject();
        info.add("user_img", user.get("head"));
        info.addProperty("user_level", level(s, user));
        info.add("is_bind", user.get("is_bind"));
        JsonObject answer = ok(data);
        answer.add("userinfo", info);
        return answer;
    }

    /** The member's level: "1" non-member, "2" elite, "3" black card (by uid in the seed's user_levels). */
    static String level(StandInServer.Store s, JsonObject user) {
        JsonObject levels = s.data.getAsJsonObject("user_levels");
        String uid = user.get("uid").getAsString();
        return levels != null && levels.has(uid) ? levels.get(uid).getAsString() : "1";
    }

    private static boolean signed(StandInServer.Store s, String uid, String date) {
        for (JsonElement e : s.list("signs")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid) && e.getAsJsonObject().get("date").getAsString().equals(date)) {
                return true;
            }
        }
        return false;
    }

    /** A member event in the newer API's form, with its likes and whether I like it. */
    private static JsonObject activity(StandInServer.Store s, JsonObject event, String uid) {
        JsonObject a = new JsonObject();
        String id = event.get("l_id").getAsString();
        int likes = 0;
        boolean mine = false;
        for (JsonElement e : s.list("goods_likes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                likes++;
                mine |= e.getAsJsonObject().get("uid").getAsString().equals(uid);
            }
        }
        a.addProperty("id", Integer.parseInt(id));
        a.add("title", event.get("l_title"));
        a.add("text", event.get("l_img_text"));
        a.add("text2", event.get("l_img_text2"));
        a.add("sqImg", event.get("l_sq_img"));
        a.add("imgUrl", event.get("l_img"));
        a.add("money", event.get("l_money"));
        a.addProperty("likeCount", likes);
        a.addProperty("isLike", mine ? 1 : 0);
        a.add("link", event.get("l_link"));
        a.add("shareUrl", event.get("share_url"));
        a.addProperty("isGuanjia", event.get("is_guanjia").getAsInt());
        a.addProperty("haowu", event.get("l_haowuid").getAsInt());
        a.addProperty("haowuId", event.has("haowu_id") ? event.get("haowu_id").getAsInt() : 0);
        a.add("videoUrl", event.get("video_url"));
        a.add("videoLink", event.get("video_link"));
        a.add("videoCover", event.get("video_cover"));
        return a;
    }
}
