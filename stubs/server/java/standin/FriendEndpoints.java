/* Part of the backend stand-in (see StandInServer): the endpoints of messages, friends, visitors and invitations of the newer screens. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class FriendEndpoints {

    /** Rows a page of the paged lists holds. */
    private static final int PAGE = 10;

    private FriendEndpoints() {
    }

    /**
     * A refusal of the older API's newer screens: their HTTP layer hands only a non-2xx answer to
     * onFailureListener, with the answer's msg. The server answers a RuntimeException with status
     * 500 and the exception's text as msg, so the text is the message alone.
     */
    static final class Refusal extends RuntimeException {
        Refusal(String msg) {
            super(msg);
        }

        @Override
        public String toString() {
            return getMessage();
        }
    }

    static void register(StandInServer server) {
        registerNotices(server);
        registerInvites(server);
        registerMessageCentre(server);
        // My friends: each pair of "friends", either way round.
        server.onType("friend", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray data = new JsonArray();
            for (String id : friendsOf(s, r.get("uid"))) {
                data.add(person(s, id));
            }
            return Endpoints.ok(data);
        }));
        // Friend requests ("friend_requests", one row per message of a request: user_id asks
        // friend_id). The list: one row per member who asks me, with the last message and the
        // count of messages I have not opened.
        server.onType("friend_apply", (r, s) -> Endpoints.withUser(r, s, user -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement e : s.list("friend_requests")) {
                JsonObject m = e.getAsJsonObject();
                String state = m.get("state").getAsString();
                if (!m.get("friend_id").getAsString().equals(r.get("uid")) || state.equals("accepted") || state.equals("deleted")) {
                    continue;
                }
                String from = m.get("user_id").getAsString();
                JsonObject row = rows.containsKey(from) ? rows.get(from) : person(s, from);
                row.add("message", m.get("message"));
                row.add("add_time", m.get("add_time"));
                int unread = row.has("unread_count") ? row.get("unread_count").getAsInt() : 0;
                row.addProperty("unread_count", unread + (m.get("read").getAsBoolean() ? 0 : 1));
                rows.put(from, row);
            }
            JsonArray data = new JsonArray();
            rows.values().forEach(data::add);
            return Endpoints.ok(data);
        }));
        // The messages of one request; an empty user_id or friend_id is me. The one asked reads them.
        server.onType("friend_apply_detail", (r, s) -> Endpoints.withUser(r, s, user -> {
            String from = r.get("user_id", r.get("uid"));
            String to = r.get("friend_id", r.get("uid"));
            JsonArray data = new JsonArray();
            for (JsonObject m : thread(s, from, to)) {
                if (to.equals(r.get("uid"))) {
                    m.addProperty("read", true);
                }
                JsonObject row = person(s, from);
                for (String key : new String[]{"status", "message", "gift_count", "add_time"}) {
                    row.add(key, m.get(key));
                }
                data.add(row);
            }
            return Endpoints.ok(data);
        }));
        // user_id asks friend_id: "0" asks (say hello), "5" follows up with the gift just given;
        // friend_id answers: "1" accepts, "2" ignores, "4" deletes the request.
        server.onType("friendship", (r, s) -> Endpoints.withUser(r, s, user -> {
            String from = r.get("user_id", "");
            String to = r.get("friend_id", "");
            String action = r.get("action", "");
            String me = r.get("uid");
            if (s.find("users", "uid", from) == null || s.find("users", "uid", to) == null) {
                throw new Refusal("用户不存在");
            }
            if (action.equals("0") || action.equals("5")) {
                if (!from.equals(me)) {
                    throw new Refusal("只能以自己的身份申请");
                }
                if (action.equals("0")) {
                    overLimit(s, user);
                    ask(s, from, to, "0", "你好，我是" + user.get("nickname").getAsString(), 0);
                } else {
                    int count = lastGiftCount(server, from, to);
                    if (count <= 0) {
                        throw new Refusal("请先赠送礼物");
                    }
                    ask(s, from, to, "5", "", count);
                }
                return Endpoints.ok(null);
            }
            if (!to.equals(me)) {
                throw new Refusal("只能处理发给自己的申请");
            }
            List<JsonObject> thread = thread(s, from, to);
            switch (action) {
                case "1":
                    if (!open(thread)) {
                        throw new Refusal("该申请已处理");
                    }
                    overLimit(s, user);
                    JsonObject pair = new JsonObject();
                    pair.addProperty("uid", from);
                    pair.addProperty("friend_id", to);
                    s.list("friends").add(pair);
                    thread.forEach(m -> m.addProperty("state", "accepted"));
                    return Endpoints.ok(person(s, from));
                case "2":
                    if (!open(thread)) {
                        throw new Refusal("该申请已处理");
                    }
                    thread.forEach(m -> m.addProperty("state", "ignored"));
                    return Endpoints.ok(null);
                case "4":
                    if (thread.isEmpty()) {
                        throw new Refusal("申请不存在");
                    }
                    thread.forEach(m -> m.addProperty("state", "deleted"));
                    return Endpoints.ok(null);
                default:
                    throw new Refusal("未知操作");
            }
        }));
        // Who visited me ("visits", keyed by uid): the count, the page, and whether my level may
        // see them (members only).
        server.onType("visitor", (r, s) -> Endpoints.withUser(r, s, user -> {
            List<JsonObject> visits = new ArrayList<>();
            for (JsonElement e : s.list("visits")) {
                if (e.getAsJsonObject().get("uid").getAsString().equals(r.get("uid"))) {
                    visits.add(e.getAsJsonObject());
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject visit : page(visits, r.get("page", "1"))) {
                JsonObject row = person(s, visit.get("user_id").getAsString());
                row.add("add_time", visit.get("add_time"));
                data.add(row);
            }
            JsonObject answer = Endpoints.ok(data);
            answer.addProperty("count", String.valueOf(visits.size()));
            answer.addProperty("is_have", "1".equals(user.get("vip").getAsString()) ? "1" : "0");
            return answer;
        }));
    }

    /** The messages' lists: likes and comments, gifts received, system messages. */
    static void registerNotices(StandInServer server) {
        // Likes and comments on my posts ("interactions", keyed by uid): itemType 0 a like, 1 a
        // comment (its text in title); who did it comes from the users.
        server.onType("message_interact", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray data = new JsonArray();
            for (JsonObject notice : page(mine(s, "interactions", "uid", r.get("uid")), r.get("page", "1"))) {
                JsonObject row = notice.deepCopy();
                row.remove("uid");
                JsonObject by = person(s, notice.get("user_id").getAsString());
                row.add("nickname", by.get("nickname"));
                row.add("avatar", by.get("avatar"));
                data.add(row);
            }
            return Endpoints.ok(data);
        }));
        // Gifts given to me ("gift_notices", keyed by uid), newest first.
        server.onPath("api/message/gift/list", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray data = new JsonArray();
            for (JsonObject notice : page(mine(s, "gift_notices", "uid", r.get("uid")), r.get("page", "1"))) {
                JsonObject by = person(s, notice.get("userId").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("userId", notice.get("userId").getAsInt());
                row.add("nickName", by.get("nickname"));
                row.add("avatar", by.get("avatar"));
                row.add("timeStr", notice.get("timeStr"));
                row.add("count", notice.get("count"));
                row.addProperty("itemType", 0);
                data.add(row);
            }
            return Endpoints.ok(data);
        }));
        // Marks my notices of a kind read: 5 the gifts, 0 the likes.
        server.onPath("api/message/setRead", (r, s) -> Endpoints.withUser(r, s, user -> {
            String list = "5".equals(r.get("type")) ? "gift_notices" : "0".equals(r.get("type")) ? "interactions" : null;
            if (list == null) {
                return Endpoints.fail("未知消息类型");
            }
            for (JsonObject notice : mine(s, list, "uid", r.get("uid"))) {
                notice.addProperty("read", true);
            }
            return Endpoints.ok(null);
        }));
        // System messages ("sys_messages", keyed by muid); the page comes as "count".
        server.onPath("api/message/sys/list", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray data = new JsonArray();
            for (JsonObject m : page(mine(s, "sys_messages", "muid", r.get("uid")), r.get("count", "1"))) {
                data.add(m);
            }
            return Endpoints.ok(data);
        }));
    }

    /** The likes list of the older message centre (whose messagea, type 8 the club's news, MineEndpoints answers). */
    static void registerMessageCentre(StandInServer server) {
        // Likes of my posts (the likes among "interactions").
        server.onPath("api/message/praise/list", (r, s) -> Endpoints.withUser(r, s, user -> {
            List<JsonObject> likes = new ArrayList<>();
            for (JsonObject notice : mine(s, "interactions", "uid", r.get("uid"))) {
                if (notice.get("itemType").getAsInt() == 0) {
                    likes.add(notice);
                }
            }
            JsonArray data = new JsonArray();
            for (JsonObject like : page(likes, r.get("page", "1"))) {
                JsonObject by = person(s, like.get("user_id").getAsString());
                JsonObject row = new JsonObject();
                row.addProperty("userId", Integer.parseInt(like.get("user_id").getAsString()));
                row.add("nickName", by.get("nickname"));
                row.add("avatar", by.get("avatar"));
                row.add("timeStr", like.get("add_time"));
                row.add("forumId", like.get("id"));
                row.add("content", like.get("forum_content"));
                row.add("coverUrl", like.get("cover_url"));
                row.addProperty("praiseInfo", "赞了你");
                data.add(row);
            }
            return Endpoints.ok(data);
        }));
    }

    /** Inviting friends: who invites, and the address of the invitation (the QR code's text). */
    static void registerInvites(StandInServer server) {
        // The invite page's card: the inviter (referrer_code when given, else me) and the address.
        server.onType("invite_user_info", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject inviter = s.find("users", "uid", r.get("referrer_code", r.get("uid")));
            if (inviter == null) {
                return Endpoints.fail("邀请人不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("avatar", inviter.has("head") ? inviter.get("head").getAsString() : "");
            data.add("nickanme", inviter.get("nickname"));
            data.add("hj_icon", s.data.getAsJsonObject("invite").get("level_icon"));
            data.addProperty("url", inviteUrl(s, inviter));
            return Endpoints.ok(data);
        }));
        // The older invite card: my nickname and avatar, the QR logo and the address.
        server.onType("myShare", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject me = new JsonObject();
            me.add("nick", user.get("nickname"));
            me.addProperty("avatar", user.has("head") ? user.get("head").getAsString() : "");
            JsonObject data = new JsonObject();
            data.add("user", me);
            data.add("qrcodelogo", s.data.getAsJsonObject("invite").get("qrcodelogo"));
            data.addProperty("url", inviteUrl(s, user));
            return Endpoints.ok(data);
        }));
    }

    /** The sign-up address that carries the inviter's card number ("invite" of the seed). */
    private static String inviteUrl(StandInServer.Store s, JsonObject inviter) {
        String card = inviter.has("cardid") ? inviter.get("cardid").getAsString() : inviter.get("uid").getAsString();
        return s.data.getAsJsonObject("invite").get("url").getAsString() + "?code=" + card;
    }

    /** The rows of a list whose field holds the uid. */
    static List<JsonObject> mine(StandInServer.Store s, String list, String field, String uid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.list(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(uid)) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The uids of the member's friends. */
    static List<String> friendsOf(StandInServer.Store s, String uid) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : s.list("friends")) {
            JsonObject pair = e.getAsJsonObject();
            if (pair.get("uid").getAsString().equals(uid)) {
                ids.add(pair.get("friend_id").getAsString());
            } else if (pair.get("friend_id").getAsString().equals(uid)) {
                ids.add(pair.get("uid").getAsString());
            }
        }
        return ids;
    }

    /** A member as the lists show one: user_id, nickname, avatar. */
    static JsonObject person(StandInServer.Store s, String uid) {
        JsonObject user = s.find("users", "uid", uid);
        JsonObject row = new JsonObject();
        row.addProperty("user_id", uid);
        row.add("nickname", user == null ? null : user.get("nickname"));
        row.addProperty("avatar", user == null || !user.has("head") ? "" : user.get("head").getAsString());
        return row;
    }

    /** Refuses a member who has as many friends as the level allows ("friend_limit", by vip). */
    private static void overLimit(StandInServer.Store s, JsonObject user) {
        int limit = s.data.getAsJsonObject("friend_limit").get(user.get("vip").getAsString()).getAsInt();
        if (friendsOf(s, user.get("uid").getAsString()).size() >= limit) {
            throw new Refusal("超出添加好友上限");
        }
    }

    /** The messages of from's request to to, oldest first. */
    static List<JsonObject> thread(StandInServer.Store s, String from, String to) {
        List<JsonObject> thread = new ArrayList<>();
        for (JsonElement e : s.list("friend_requests")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("user_id").getAsString().equals(from) && m.get("friend_id").getAsString().equals(to)) {
                thread.add(m);
            }
        }
        return thread;
    }

    /** Whether the request waits for an answer (asked, or ignored and asked again). */
    static boolean open(List<JsonObject> thread) {
        return !thread.isEmpty() && thread.get(thread.size() - 1).get("state").getAsString().equals("pending");
    }

    /** Adds a message to from's request to to; the whole request waits for an answer again. */
    private static void ask(StandInServer.Store s, String from, String to, String status, String message, int giftCount) {
        thread(s, from, to).forEach(m -> m.addProperty("state", "pending"));
        JsonObject m = new JsonObject();
        m.addProperty("id", s.nextId("friend_requests"));
        m.addProperty("user_id", from);
        m.addProperty("friend_id", to);
        m.addProperty("status", status);
        m.addProperty("message", message);
        m.addProperty("gift_count", giftCount);
        m.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        m.addProperty("state", "pending");
        m.addProperty("read", false);
        s.list("friend_requests").add(m);
    }

    /**
     * The count of the last gift that from gave to, or 0: read from the gifts that api/pay/reward
     * took (its JSON fields are not kept in "gift_rewards").
     */
    private static int lastGiftCount(StandInServer server, String from, String to) {
        int count = 0;
        for (StandInServer.Request reward : server.received("api/pay/reward")) {
            if (from.equals(reward.get("uid")) && to.equals(reward.get("otherId"))) {
                count = Integer.parseInt(reward.get("rewardCount", "0"));
            }
        }
        return count;
    }

    /** The rows of the 1-based page given. */
    static <T> List<T> page(List<T> rows, String page) {
        int n;
        try {
            n = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException e) {
            n = 1;
        }
        int from = Math.min(rows.size(), (n - 1) * PAGE);
        return rows.subList(from, Math.min(rows.size(), from + PAGE));
    }
}
