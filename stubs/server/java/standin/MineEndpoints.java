/* Part of the backend stand-in (see StandInServer): the endpoints of messages, push, the Mine page, profile, family and settings of the older screens. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class MineEndpoints {

    /** Rows per page of the message lists. */
    private static final int PAGE = 10;

    private MineEndpoints() {
    }

    static void register(StandInServer server) {
        // The Mine page (also the profile page's header and the certification page): the member's
        // own fields, the level and certification of "mine_profiles" (by uid) and the trips of
        // "mine_trips" (by uid) as "assistant".
        server.onType("mine", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("head", user.get("head"));
            data.add("nickname", user.get("nickname"));
            data.add("certification", user.get("certification"));
            data.add("introinfo", user.get("introinfo"));
            for (String key : new String[]{"sex", "email", "qq"}) {
                data.add(key, user.get(key));
            }
            JsonObject profile = s.find("mine_profiles", "uid", user.get("uid").getAsString());
            for (String key : new String[]{"level", "level_ico", "certmold", "cert_pic", "sign"}) {
                data.addProperty(key, profile != null && profile.has(key) ? profile.get(key).getAsString() : "");
            }
            data.add("assistant", byUid(s, "mine_trips", user));
            return Endpoints.ok(data);
        }));
        // Real name, phone, sex, email and QQ for the profile page.
        server.onType("mine_data", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("name", user.get("name"));
            data.add("phonenum", user.get("phone"));
            for (String key : new String[]{"sex", "email", "qq"}) {
                data.add(key, user.get(key));
            }
            return Endpoints.ok(data);
        }));
        // The unread count: the member's messages of "mine_messages" not yet listed to them.
        server.onType("unread", (r, s) -> Endpoints.withUser(r, s, user -> {
            int count = 0;
            for (JsonElement e : byUid(s, "mine_messages", user)) {
                if (!"1".equals(e.getAsJsonObject().has("read") ? e.getAsJsonObject().get("read").getAsString() : "")) {
                    count++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(count));
            return Endpoints.ok(data);
        }));
        // The message centre: interactions (form type "0") and system/order notices ("1") of the
        // member, a page of ten, newest first; listing them marks them read.
        server.onType("messagea", (r, s) -> Endpoints.withUser(r, s, user -> {
            // The club's news (form type "8"), the same for every member.
            if ("8".equals(r.get("type"))) {
                return Endpoints.ok(page(s.list("club_news"), r.get("page", "1")));
            }
            JsonArray kind = new JsonArray();
            for (JsonElement e : byUid(s, "mine_messages", user)) {
                if (r.get("type", "0").equals(e.getAsJsonObject().get("kind").getAsString())) {
                    kind.add(e);
                }
            }
            JsonArray page = page(kind, r.get("page", "1"));
            for (JsonElement e : page) {
                e.getAsJsonObject().addProperty("read", "1");
            }
            return Endpoints.ok(page);
        }));
        // The older message list (MessageActivity): all the member's messages, a page of ten, as
        // title, time, picture and where they lead (tag: the kind, tagid: the post or order); listing marks them read.
        server.onType("message", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : page(byUid(s, "mine_messages", user), r.get("page", "1"))) {
                JsonObject m = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("title", m.get("m_title"));
                row.add("time", m.get("m_time"));
                row.add("img", m.get("user_img"));
                row.add("tag", m.get("kind"));
                row.add("tagid", m.get("m_dataid"));
                rows.add(row);
                m.addProperty("read", "1");
            }
            return Endpoints.ok(rows);
        }));
        // News, the same for every member.
        server.onType("messageb", (r, s) -> Endpoints.withUser(r, s, user -> Endpoints.ok(page(s.list("mine_news"), r.get("page", "1")))));
        // Clearing the interactions of the member.
        server.onType("del_msg", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray messages = s.list("mine_messages");
            for (int i = messages.size() - 1; i >= 0; i--) {
                JsonObject m = messages.get(i).getAsJsonObject();
                if (m.get("uid").getAsString().equals(r.get("uid")) && m.get("kind").getAsString().equals("0")) {
                    messages.remove(i);
                }
            }
            return Endpoints.ok(null);
        }));
        // The device's push token, one per member.
        server.onType("pushtoken_update", (r, s) -> Endpoints.withUser(r, s, user -> {
            if (r.get("pushtoken", "").isEmpty()) {
                return Endpoints.fail("pushtoken不能为空");
            }
            user.addProperty("pushtoken", r.get("pushtoken"));
            return Endpoints.ok(null);
        }));
        // Logout: the session's token stops working.
        server.onType("exit", (r, s) -> Endpoints.withUser(r, s, user -> {
            user.addProperty("token", "exited-" + Endpoints.md5(user.get("token").getAsString()));
            return Endpoints.ok(null);
        }));
        // Pictures: kept by number; each file answers its big, small and thumbnail address.
        server.onType("upload_pic", (r, s) -> {
            if (r.files.isEmpty()) {
                return Endpoints.fail("请选择图片");
            }
            JsonArray data = new JsonArray();
            for (Map.Entry<String, byte[]> file : r.files.entrySet()) {
                int id = s.nextId("uploads");
                JsonObject upload = new JsonObject();
                upload.addProperty("id", id);
                upload.addProperty("field", file.getKey());
                upload.addProperty("size", file.getValue().length);
                s.list("uploads").add(upload);
                JsonObject pic = new JsonObject();
                pic.addProperty("images", "http://cdn.example/upload/" + id + ".jpg");
                pic.addProperty("imageb", "http://cdn.example/upload/" + id + "_b.jpg");
                pic.addProperty("image_an", "http://cdn.example/upload/" + id + "_s.jpg");
                data.add(pic);
            }
            return Endpoints.ok(data);
        });
        server.onType("head_update", (r, s) -> Endpoints.withUser(r, s, user -> {
            if (r.get("head", "").isEmpty()) {
                return Endpoints.fail("请上传头像");
            }
            user.addProperty("head", r.get("head"));
            user.addProperty("head2", r.get("head2", ""));
            return Endpoints.ok(null);
        }));
        // The profile's edit screens: each sets one field of the member.
        edit(server, "nickname_update", "nickname", "nickname", "昵称不能为空");
        edit(server, "phone_update", "phone", "phone", "电话不能为空");
        edit(server, "sex_update", "sex", "sex", "请选择性别");
        edit(server, "mail_update", "mail", "email", "E-mail不能为空");
        edit(server, "qq_update", "qq", "qq", "QQ不能为空");
        edit(server, "intro_update", "introinfo", "introinfo", "简介不能为空");
        // Family members of "mine_family" (by uid), at most three; a number already bound is refused.
        server.onType("friends_bindinfo", (r, s) -> Endpoints.withUser(r, s, user -> Endpoints.ok(byUid(s, "mine_family", user))));
        server.onType("friends_bind", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray family = byUid(s, "mine_family", user);
            if (family.size() >= 3) {
                return Endpoints.fail("最多只能绑定三位亲友");
            }
            if (r.get("name", "").isEmpty() || r.get("phone", "").length() != 11 || r.get("pass", "").length() < 4) {
                return Endpoints.fail("请填写亲友姓名、手机号和密码");
            }
            for (JsonElement e : family) {
                if (e.getAsJsonObject().get("user_tel").getAsString().equals(r.get("phone"))) {
                    return Endpoints.fail("该手机号已绑定");
                }
            }
            JsonObject member = new JsonObject();
            member.add("uid", user.get("uid"));
            member.addProperty("num", r.get("num", ""));
            member.addProperty("user_name", r.get("name"));
            member.addProperty("user_tel", r.get("phone"));
            member.addProperty("user_pass", Endpoints.md5(r.get("pass")));
            member.addProperty("user_card", user.get("cardid").getAsString() + "-" + (family.size() + 1));
            member.addProperty("user_upimg", "");
            member.addProperty("state", "0");
            s.list("mine_family").add(member);
            return Endpoints.ok(null);
        }));
        // A certification's details (by id) from "mine_certs".
        server.onType("cert", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject cert = s.find("mine_certs", "id", r.get("id"));
            if (cert == null) {
                return Endpoints.fail("认证不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : new String[]{"info", "renzheng", "baoliu"}) {
                data.add(key, cert.get(key));
            }
            return Endpoints.ok(data);
        }));
    }

    /** An edit of one of the member's fields: the form's field, kept on the user under key. */
    private static void edit(StandInServer server, String type, String field, String key, String empty) {
        server.onType(type, (r, s) -> Endpoints.withUser(r, s, user -> {
            if (r.get(field, "").isEmpty()) {
                return Endpoints.fail(empty);
            }
            user.addProperty(key, r.get(field));
            return Endpoints.ok(null);
        }));
    }

    /** The rows of the list that belong to the user (live objects, in the list's order). */
    private static JsonArray byUid(StandInServer.Store s, String list, JsonObject user) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : s.list(list)) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) {
                rows.add(e);
            }
        }
        return rows;
    }

    /** Page n (from 1) of ten rows. */
    private static JsonArray page(JsonArray rows, String n) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(n));
        } catch (NumberFormatException e) {
            page = 1;
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(rows.size(), page * PAGE); i++) {
            out.add(rows.get(i));
        }
        return out;
    }
}
