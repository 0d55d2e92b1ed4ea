/*
 * Part of the backend stand-in (see StandInServer): the endpoints that the app's jobs call. Answers
 * of the ?type= API carry "result" ("1" done, "3" the session has ended, else "0" with "msg");
 * answers of the newer API carry "success", "data", "msg" and "errorCode". Each issue adds its own.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

final class Endpoints {

    private Endpoints() {
    }

    static void register(StandInServer server) {
        MessageEndpoints.register(server);
        WalletEndpoints.register(server);
        CommunityEndpoints.register(server);
        MineEndpoints.register(server);
        CircleEndpoints.register(server);
        FriendEndpoints.register(server);
        MoneyEndpoints.register(server);
        ShopEndpoints.register(server);
        // The start: the splash's ping and the welcome carousel.
        server.onType("ad", (r, s) -> {
            s.list("ad").add(form(r));
            return ok(null);
        });
        server.onType("guide", (r, s) -> ok(s.list("guide")));
        // Log in with card number and password (sent as its lower-case MD5).
        StandInServer.Endpoint login = (r, s) -> {
            JsonObject user = s.find("users", "cardid", r.get("cardid"));
            if (user == null) {
                return fail("卡号不存在");
            }
            if (!pwdMatches(user, r.get("pwd"))) {
                return fail("密码错误");
            }
            return ok(session(user));
        };
        server.onType("login", login);
        // The older login's "申请会员" (login_bind): the same card and password, answered as the login.
        server.onType("login_bind", login);
        // Log in with phone and SMS code: the server issues the code (the app compares it too).
        server.onType("get_code", (r, s) -> {
            if (s.find("users", "phone", r.get("phone")) == null) {
                return fail("该手机号未开通黑卡");
            }
            String code = String.valueOf(100000 + new java.util.Random().nextInt(900000));
            JsonObject sent = new JsonObject();
            sent.addProperty("phone", r.get("phone"));
            sent.addProperty("code", code);
            s.list("codes").add(sent);
            JsonObject data = new JsonObject();
            data.addProperty("code", code);
            return ok(data);
        });
        server.onType("codelogin", (r, s) -> {
            JsonObject sent = null;
            for (JsonElement e : s.list("codes")) {
                if (e.getAsJsonObject().get("phone").getAsString().equals(r.get("phone"))) {
                    sent = e.getAsJsonObject();
                }
            }
            if (sent == null || !sent.get("code").getAsString().equals(r.get("code"))) {
                return fail("验证码不正确");
            }
            return ok(session(s.find("users", "phone", r.get("phone"))));
        });
        // The older login's "忘记密码": the code issued to the phone, the card of that phone and the
        // new password's MD5 (pwd_new), kept as sent.
        server.onType("pwd_edt", (r, s) -> {
            if (!AccountEndpoints.codeMatches(s, r.get("phone"), r.get("code"))) {
                return fail("验证码不正确");
            }
            JsonObject user = s.find("users", "cardid", r.get("user_card"));
            if (user == null || !r.get("phone").equals(user.has("phone") ? user.get("phone").getAsString() : "")) {
                return fail("卡号与手机号不匹配");
            }
            user.remove("pwd");
            user.addProperty("pwd_md5", r.get("pwd_new", ""));
            return ok(null);
        });
        // The member form of a card not yet bound: the fields are kept and the member is bound.
        server.onType("login_bindinfo", (r, s) -> withUser(r, s, user -> {
            if (r.get("name", "").isEmpty() || r.get("id_number", "").isEmpty() || r.get("nickname", "").isEmpty()) {
                return fail("请填写姓名、身份证号和昵称");
            }
            if (r.get("phone", "").length() != 11) {
                return fail("请正确输入手机号码");
            }
            if (!r.get("sex", "").matches("[12]")) {
                return fail("请选择性别");
            }
            for (String key : new String[]{"name", "nickname", "phone", "sex", "qq", "email"}) {
                user.addProperty(key, r.get(key, ""));
            }
            user.addProperty("user_tel", r.get("phone"));
            user.addProperty("user_idcard", r.get("id_number"));
            user.addProperty("is_bind", "1");
            return ok(null);
        }));
        // The privacy choice: "0" everyone, "1" my followers, "2" only me; read without "privacy".
        server.onType("privacy", (r, s) -> withUser(r, s, user -> {
            if (r.get("privacy") == null) {
                JsonObject data = new JsonObject();
                data.addProperty("privacy", user.has("privacy") ? user.get("privacy").getAsString() : "0");
                return ok(data);
            }
            if (!r.get("privacy").matches("[012]")) {
                return fail("请选择隐私设置");
            }
            user.addProperty("privacy", r.get("privacy"));
            return ok(null);
        }));
        // The tracking SDK's uploads (its product ids 1 and 3): each batch of "datas" is kept.
        for (String product : new String[]{"1", "3"}) {
            server.onPath("usb-web/point/notice/v2/" + product + "/1", (r, s) -> {
                if (r.json == null || !r.json.has("datas") || !r.json.get("datas").isJsonArray()) {
                    JsonObject refused = fail("没有要上传的数据");
                    refused.addProperty("errorCode", 400);
                    return refused;
                }
                s.list("tracking").add(r.json);
                return ok(null);
            });
        }
        // The older version check: the seed's "app_version" when it is newer than the version sent.
        server.onType("version_update", (r, s) -> {
            JsonObject latest = s.data.getAsJsonObject("app_version");
            if (r.get("version", "").isEmpty()) {
                return fail("版本号不能为空");
            }
            if (AccountEndpoints.compareVersions(r.get("version"), latest.get("version_new").getAsString()) >= 0) {
                return fail("已是最新版本");
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", "1");
            data.add("app_url", latest.get("app_url"));
            data.add("update_text", latest.get("update_text"));
            return ok(data);
        });
        // The card home: the card, its holder (the card's money is the member's balance) and the
        // perks, each had when the member's level is among the perk's "levels"; the balance.
        server.onType("blackcard", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            for (String key : new String[]{"cardid", "name", "level", "sex", "head", "certification", "introinfo"}) {
                data.add(key, user.get(key));
            }
            data.add("cardmoney", user.get("balance"));
            JsonArray perks = new JsonArray();
            for (JsonElement e : s.list("privilege")) {
                JsonObject perk = e.getAsJsonObject().deepCopy();
                perk.addProperty("is_have", had(perk, user.get("level")) ? "1" : "0");
                perks.add(perk);
            }
            data.add("privilege", perks);
            data.add("pushmsg", s.list("pushmsg"));
            return ok(data);
        }));
        // A like or comment's notice (cmd: the member to tell, msg: its type), handed on as an IM CMD message.
        server.onType("passthrough_message", (r, s) -> withUser(r, s, user -> {
            if (s.find("users", "uid", r.get("cmd")) == null) {
                return fail("用户不存在");
            }
            if (r.get("msg", "").isEmpty()) {
                return fail("消息类型不能为空");
            }
            com.hyphenate.chat.ImServer.sendCmd(user.get("uid").getAsString(), r.get("cmd"), r.get("msg"));
            return ok(null);
        }));
        server.onType("balance", (r, s) -> {
            JsonObject user = s.find("users", "uid", r.get("uid"));
            return user == null ? fail("用户不存在") : ok(user.get("balance"));
        });
        // The butler chat: the member's VIP tag, quick phrases and SOS.
        server.onType("vip_tag", (r, s) -> withUser(r, s, user -> ok(user.get("vip"))));
        server.onType("common", (r, s) -> withUser(r, s, user -> ok(s.list("common"))));
        // The newer butler chat's overlay: questions with answers, tap-to-send chips and link chips.
        server.onType("service_qa", (r, s) -> withUser(r, s, user -> {
            JsonObject answer = ok(s.list("service_faq"));
            answer.add("diy_tag", s.list("service_tags"));
            answer.add("app_tag", s.list("service_links"));
            return answer;
        }));
        server.onType("sos", (r, s) -> withUser(r, s, user -> {
            if (r.get("phone", "").length() != 11) {
                return fail("请正确输入手机号码");
            }
            s.list("sos").add(form(r));
            return ok(null);
        }));
        server.onType("newlife", (r, s) -> withUser(r, s, user -> ok(s.list("newlife"))));
        // The welfare goods, ten a page, of one category (wt_id) when one is asked for.
        server.onType("welfare", (r, s) -> withUser(r, s, user -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("welfare")) {
                JsonElement category = e.getAsJsonObject().get("wt_id");
                if (r.get("wt_id", "").isEmpty() || category != null && category.getAsString().equals(r.get("wt_id"))) {
                    found.add(e);
                }
            }
            int from = (Integer.parseInt(r.get("page", "1")) - 1) * 10;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + 10, found.size()); i++) {
                page.add(found.get(i));
            }
            return ok(page);
        }));
        // Real-name binding (MemberPresenter): kept on the user, read back by get_real_auth.
        server.onType("real_auth", (r, s) -> withUser(r, s, user -> {
            if (r.get("name", "").isEmpty() || r.get("id_number", "").length() != 18) {
                return fail("请输入正确的姓名和身份证号");
            }
            user.addProperty("user_name", r.get("name"));
            user.addProperty("user_idcard", r.get("id_number"));
            return ok(null);
        }));
        server.onType("get_real_auth", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.addProperty("is_bind", user.has("user_idcard") ? "1" : "0");
            data.add("user_name", user.get("user_name"));
            data.add("user_idcard", user.get("user_idcard"));
            return ok(data);
        }));
        // Feedback: kept as sent.
        server.onType("advice", (r, s) -> withUser(r, s, user -> {
            JsonObject advice = form(r);
            advice.addProperty("id", s.nextId("advice"));
            s.list("advice").add(advice);
            return ok(null);
        }));
        // The butler's page: the impression tags, the ones given to this butler most first, and
        // the butler's photos; rating adds the chosen tags (their e_tagid, "3,7,") to the butler.
        server.onType("butler_home", (r, s) -> withUser(r, s, user -> {
            JsonObject butler = s.find("butlers", "name", r.get("name"));
            if (butler == null) {
                return fail("管家不存在");
            }
            java.util.List<JsonObject> tags = new java.util.ArrayList<>();
            for (JsonElement e : s.list("impression_tags")) {
                JsonObject tag = e.getAsJsonObject().deepCopy();
                tag.addProperty("num", impressions(butler).has(tag.get("e_tagid").getAsString())
                        ? impressions(butler).get(tag.get("e_tagid").getAsString()).getAsInt() : 0);
                tags.add(tag);
            }
            tags.sort((a, b) -> b.get("num").getAsInt() - a.get("num").getAsInt());
            JsonArray data = new JsonArray();
            tags.forEach(data::add);
            JsonObject answer = ok(data);
            JsonObject test = new JsonObject();
            test.add("photo", butler.get("photo"));
            answer.add("test", test);
            return answer;
        }));
        server.onType("evaluate", (r, s) -> withUser(r, s, user -> {
            JsonObject butler = s.find("butlers", "name", r.get("name"));
            if (butler == null) {
                return fail("管家不存在");
            }
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (String id : r.get("e_tagid", "").split(",")) {
                if (!id.isEmpty()) {
                    if (s.find("impression_tags", "e_tagid", id) == null) {
                        return fail("印象标签不存在");
                    }
                    ids.add(id);
                }
            }
            if (ids.isEmpty()) {
                return fail("请选择印象标签");
            }
            for (String id : ids) {
                JsonObject counts = impressions(butler);
                counts.addProperty(id, counts.has(id) ? counts.get(id).getAsInt() + 1 : 1);
            }
            s.list("evaluations").add(form(r));
            return ok(null);
        }));
        // Tipping the butler: an unpaid order of total_fee fen; WeChat ("0") gets the prepay data
        // that the WeChat client takes, Alipay ("1") the order number.
        server.onType("reward", (r, s) -> withUser(r, s, user -> {
            if (s.find("butlers", "name", r.get("guanjia")) == null) {
                return fail("管家不存在");
            }
            int fee;
            try {
                fee = Integer.parseInt(r.get("total_fee", ""));
            } catch (NumberFormatException e) {
                fee = 0;
            }
            if (fee <= 0) {
                return fail("亲，0元是无法打赏的哦");
            }
            String payType = r.get("pay_type", "");
            if (!payType.equals("0") && !payType.equals("1")) {
                return fail("请选择支付方式");
            }
            JsonObject order = form(r);
            order.addProperty("id", s.nextId("rewards"));
            order.addProperty("outTradeno", "DS" + System.currentTimeMillis() + order.get("id").getAsInt());
            order.addProperty("status", "unpaid");
            JsonObject data = payType.equals("0") ? wechatPayData(s, order.get("outTradeno").getAsString()) : new JsonObject();
            data.add("outTradeno", order.get("outTradeno"));
            if (data.has("prepayid")) {
                order.add("prepayid", data.get("prepayid"));
            }
            s.list("rewards").add(order);
            return ok(data);
        }));
        // Complaints: the reasons to pick from, and the complaint with the reason's id and a note.
        server.onType("complaintlist", (r, s) -> withUser(r, s, user -> ok(s.list("complaint_reasons"))));
        server.onType("complain", (r, s) -> withUser(r, s, user -> {
            if (s.find("complaint_reasons", "complaintslist_id", r.get("complaint_id")) == null) {
                return fail("请选择投诉理由");
            }
            JsonObject complaint = form(r);
            complaint.addProperty("id", s.nextId("complaints"));
            s.list("complaints").add(complaint);
            return ok(null);
        }));
        // The friend chat: unfriending (a pair in "friends", either way round) and gifts paid in
        // red diamonds (the user's "diamonds"), the price of the gift type times the count.
        server.onType("del_friend", (r, s) -> withUser(r, s, user -> {
            JsonArray friends = s.list("friends");
            for (int i = 0; i < friends.size(); i++) {
                JsonObject pair = friends.get(i).getAsJsonObject();
                String a = pair.get("uid").getAsString();
                String b = pair.get("friend_id").getAsString();
                if (a.equals(r.get("uid")) && b.equals(r.get("friend_id")) || b.equals(r.get("uid")) && a.equals(r.get("friend_id"))) {
                    friends.remove(i);
                    return ok(null);
                }
            }
            return fail("对方不是你的好友");
        }));
        server.onPath("api/pay/query/balance", (r, s) -> withUser(r, s, user -> {
            JsonObject queried = s.find("users", "uid", r.get("queryUserId"));
            return queried == null ? fail("用户不存在") : ok(queried.get("diamonds"));
        }));
        server.onPath("api/gift/querylist", (r, s) -> withUser(r, s, user -> ok(s.list("gifts"))));
        server.onPath("api/pay/reward", (r, s) -> withUser(r, s, user -> {
            JsonObject other = s.find("users", "uid", r.get("otherId"));
            if (other == null) {
                return fail("用户不存在");
            }
            JsonObject gift = s.find("gifts", "giftType", r.get("giftType"));
            if (gift == null) {
                return fail("礼物不存在");
            }
            int count = Integer.parseInt(r.get("rewardCount", "0"));
            if (count <= 0) {
                return fail("请输入赠送礼物的数值");
            }
            int cost = gift.get("price").getAsInt() * count;
            int diamonds = user.get("diamonds").getAsInt();
            if (cost > diamonds) {
                return fail("红钻余额不足");
            }
            user.addProperty("diamonds", diamonds - cost);
            JsonObject reward = form(r);
            reward.addProperty("id", s.nextId("gift_rewards"));
            reward.addProperty("time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
            s.list("gift_rewards").add(reward);
            // The receiver's gift notice (the messages' gift list).
            JsonObject notice = new JsonObject();
            notice.add("uid", other.get("uid"));
            notice.addProperty("userId", Integer.parseInt(user.get("uid").getAsString()));
            notice.addProperty("count", count);
            notice.addProperty("timeStr", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date()));
            notice.addProperty("read", false);
            s.list("gift_notices").add(notice);
            JsonObject data = new JsonObject();
            data.addProperty("diamonds", diamonds - cost);
            return ok(data);
        }));
        // The newer screens' logins answer over the shared ones above (AccountEndpoints keeps those for the older screens).
        AccountEndpoints.register(server);
    }

    /** A web page of the server: a plain page that names itself and the member whom uid and token name. */
    static String webPage(StandInServer.Request r, StandInServer.Store s) {
        String page = r.path.substring("mobile.php/".length()).replaceAll("/+$", "");
        JsonObject user = s.find("users", "uid", r.get("uid"));
        String member = user == null || !user.get("token").getAsString().equals(r.get("token")) ? "未登录"
                : user.get("nickname").getAsString() + "（" + user.get("uid").getAsString() + "）";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + page + "</title></head>"
                + "<body><h1>" + page + "</h1><p>会员：" + member + "</p></body></html>";
    }

    /** Takes the perk's "levels" off it: whether the level given is among them. */
    static boolean had(JsonObject perk, JsonElement level) {
        JsonElement levels = perk.remove("levels");
        return levels != null && levels.getAsJsonArray().contains(level);
    }

    /** The member's session data as both logins answer it. */
    static JsonObject session(JsonObject user) {
        JsonObject data = new JsonObject();
        for (String key : new String[]{"uid", "token", "user_tel", "is_bind"}) {
            data.add(key, user.get(key));
        }
        return data;
    }

    /** Whether the MD5 sent is the member's password: that of "pwd", or the one pwd_edt kept while no "pwd" is set since. */
    static boolean pwdMatches(JsonObject user, String sent) {
        return (user.has("pwd") ? md5(user.get("pwd").getAsString()) : user.get("pwd_md5").getAsString()).equals(sent);
    }

    /** How many times each impression tag (by e_tagid) was given to the butler. */
    static JsonObject impressions(JsonObject butler) {
        if (!butler.has("impressions")) {
            butler.add("impressions", new JsonObject());
        }
        return butler.getAsJsonObject("impressions");
    }

    /** What the WeChat client takes to pay a prepay made from the seed given, signed as it checks it. */
    static JsonObject wechatPayData(StandInServer.Store s, String seed) {
        JsonObject weixin = s.data.getAsJsonObject("weixin");
        JsonObject data = new JsonObject();
        data.add("appid", weixin.get("appid"));
        data.add("partnerid", weixin.get("partnerid"));
        data.addProperty("prepayid", "wx" + md5(seed).substring(0, 26));
        data.addProperty("package", "Sign=WXPay");
        data.addProperty("noncestr", md5("nonce" + data.get("prepayid").getAsString()));
        data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", md5("appid=" + data.get("appid").getAsString()
                + "&noncestr=" + data.get("noncestr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + data.get("partnerid").getAsString()
                + "&prepayid=" + data.get("prepayid").getAsString()
                + "&timestamp=" + data.get("timestamp").getAsString()).toUpperCase());
        return data;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    interface UserAnswer {
        JsonObject answer(JsonObject user);
    }

    /** Runs the answer for the user whose uid and token the request carries; a stale token ends the session. */
    static JsonObject withUser(StandInServer.Request r, StandInServer.Store s, UserAnswer answer) {
        JsonObject user = s.find("users", "uid", r.get("uid"));
        if (user == null || !user.get("token").getAsString().equals(r.get("token"))) {
            JsonObject ended = fail("登录已失效，请重新登录");
            ended.addProperty("result", "3");
            return ended;
        }
        return answer.answer(user);
    }

    /** The request's own fields, without the session's. */
    static JsonObject form(StandInServer.Request r) {
        JsonObject o = new JsonObject();
        if (r.json != null) {
            for (Map.Entry<String, JsonElement> e : r.json.entrySet()) {
                o.add(e.getKey(), e.getValue());
            }
            o.remove("token");
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("uid") && !e.getKey().equals("token") && !e.getKey().equals("type")) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        o.addProperty("uid", r.get("uid"));
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "1");
        o.addProperty("success", true);
        o.addProperty("msg", "成功");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("success", false);
        o.add("msg", new JsonPrimitive(msg));
        return o;
    }
}
