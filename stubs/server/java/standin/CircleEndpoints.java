/* Part of the backend stand-in (see StandInServer): the endpoints of the circle of the newer screens: posts, topics, profiles, leaderboards. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/*
 * The store's lists of the circle: "circle_posts" (id, userId, forumContent, topicId, contentType 1
 * text/photos or 2 video, location, smallLocation, addTime, files, covers), "circle_praises"
 * (praiseType 1 a post or 2 a comment, targetId, userId), "circle_comments" (id, forumId, userId,
 * content, parentId, parentUserId, dateStr), "circle_concerns" (userId follows concernId),
 * "circle_topics", "circle_uploads" (key, files, covers) and "circle_profiles" (per userId: cover,
 * measurements, age, region, profession). Posts are answered as the app's forum rows, seen by the
 * asking member (isPraise, isConcern, isFriend, counts, top givers).
 */
final class CircleEndpoints {

    /** Rows of one page of a list. */
    static final int PAGE = 10;

    private CircleEndpoints() {
    }

    static void register(StandInServer server) {
        // The square: every post, newest first; the following feed: posts of whom I follow.
        server.onPath("api/socialforum/query/square/forum", (r, s) -> Endpoints.withUser(r, s, user ->
                Endpoints.ok(forumPage(s, r, user, p -> true))));
        server.onPath("api/socialforum/concern/forum", (r, s) -> Endpoints.withUser(r, s, user ->
                Endpoints.ok(forumPage(s, r, user, p -> follows(s, uid(user), p.get("userId").getAsString())))));
        server.onType("social_forum_friend", (r, s) -> Endpoints.withUser(r, s, user ->
                Endpoints.ok(forumPage(s, r, user, p -> follows(s, uid(user), p.get("userId").getAsString())))));
        // One post (forumId), a topic's posts (topicId) or a member's posts (publishId).
        server.onPath("api/socialforum/query/condition/forum", (r, s) -> Endpoints.withUser(r, s, user -> {
            if (r.get("forumId") != null) {
                JsonObject post = post(s, r.get("forumId"));
                if (post == null) {
                    return fail("该动态已删除", 100500);
                }
                JsonObject data = new JsonObject();
                JsonArray rows = new JsonArray();
                rows.add(forumRow(s, post, uid(user)));
                data.add("forumData", rows);
                return Endpoints.ok(data);
            }
            if (r.get("topicId") != null) {
                JsonObject topic = s.find("circle_topics", "id", r.get("topicId"));
                if (topic == null) {
                    return fail("话题不存在", 100501);
                }
                JsonObject data = forumPage(s, r, user, p -> p.get("topicId").getAsString().equals(r.get("topicId")));
                JsonObject title = new JsonObject();
                title.add("topicTitle", topic.get("topicTitle"));
                title.add("topicDesc", topic.get("topicDesc"));
                title.add("userNick", topic.get("userNick"));
                title.add("userImage", topic.get("userImage"));
                title.addProperty("viewCount", topic.get("viewCount").getAsInt());
                title.addProperty("commentCount", countPosts(s, p -> p.get("topicId").getAsString().equals(r.get("topicId"))));
                data.add("topicTitle", title);
                return Endpoints.ok(data);
            }
            String publisher = r.get("publishId", uid(user));
            return Endpoints.ok(forumPage(s, r, user, p -> p.get("userId").getAsString().equals(publisher)));
        }));
        // The posts I liked.
        server.onPath("api/socialforum/praise/forum", (r, s) -> Endpoints.withUser(r, s, user ->
                Endpoints.ok(forumPage(s, r, user, p -> praised(s, "1", p.get("id").getAsString(), uid(user))))));
        // Like or unlike a post (praiseType 1) or a comment (2): the same call toggles.
        server.onPath("api/social/praise/operate", (r, s) -> Endpoints.withUser(r, s, user -> {
            String praiseType = r.get("praiseType", "1");
            return togglePraise(s, praiseType, r.get("forumId"), uid(user));
        }));
        // The member lists' heart (the older API): toggles the like of post id.
        server.onType("social_forum_praise", (r, s) -> Endpoints.withUser(r, s, user -> togglePraise(s, "1", r.get("id"), uid(user))));
        // Follow (type 0: not followed yet) or unfollow (type 1) the member concernId.
        server.onPath("api/social/concern/add", (r, s) -> Endpoints.withUser(r, s, user -> {
            String other = r.get("concernId");
            if (s.find("users", "uid", other) == null) {
                return fail("用户不存在", 100404);
            }
            if (other.equals(uid(user))) {
                return fail("不能关注自己", 100400);
            }
            JsonArray concerns = s.list("circle_concerns");
            for (int i = 0; i < concerns.size(); i++) {
                JsonObject c = concerns.get(i).getAsJsonObject();
                if (c.get("userId").getAsString().equals(uid(user)) && c.get("concernId").getAsString().equals(other)) {
                    if ("1".equals(r.get("type"))) {
                        concerns.remove(i);
                    }
                    return Endpoints.ok(null);
                }
            }
            if (!"1".equals(r.get("type"))) {
                JsonObject c = new JsonObject();
                c.addProperty("userId", uid(user));
                c.addProperty("concernId", other);
                c.addProperty("read", 0);
                concerns.add(c);
            }
            return Endpoints.ok(null);
        }));
        // A comment on a post, or a reply to a comment (parentId).
        server.onPath("api/social/comment/add", (r, s) -> Endpoints.withUser(r, s, user -> {
            if (post(s, r.get("forumId")) == null) {
                return fail("该动态已删除", 100500);
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail("评论内容不能为空", 100400);
            }
            String parent = r.get("parentId", "0");
            if (!parent.equals("0") && s.find("circle_comments", "id", parent) == null) {
                return fail("该评论已删除", 100500);
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.nextId("circle_comments"));
            comment.addProperty("forumId", r.get("forumId"));
            comment.addProperty("userId", uid(user));
            comment.addProperty("content", r.get("content"));
            comment.addProperty("parentId", parent);
            comment.addProperty("parentUserId", r.get("parentUserId", "0"));
            comment.addProperty("dateStr", now());
            s.list("circle_comments").add(comment);
            return Endpoints.ok(null);
        }));
        // The ranking and topic shortcuts above the feed.
        server.onPath("api/socialforum/top", (r, s) -> Endpoints.withUser(r, s, user -> Endpoints.ok(s.list("circle_shortcuts"))));
        // Publish: the files uploaded under key, if any, become the post's photos or video.
        server.onPath("api/socialforum/save", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject upload = s.find("circle_uploads", "key", r.get("key", "0"));
            if (r.get("content", "").trim().isEmpty() && upload == null) {
                return fail("发布内容不能为空", 100400);
            }
            JsonObject post = new JsonObject();
            post.addProperty("id", s.nextId("circle_posts"));
            post.addProperty("userId", uid(user));
            post.addProperty("forumContent", r.get("content", ""));
            String topicId = "0";
            // The topic field, else the first "#topic#" in the text.
            String topicName = r.get("topic", "").replace("#", "").trim();
            java.util.regex.Matcher tag = java.util.regex.Pattern.compile("#([^#]+)#").matcher(r.get("content", ""));
            if (topicName.isEmpty() && tag.find()) {
                topicName = tag.group(1).trim();
            }
            if (!topicName.isEmpty()) {
                JsonObject topic = s.find("circle_topics", "topicTitle", topicName);
                if (topic == null) {
                    topic = new JsonObject();
                    topic.addProperty("id", s.nextId("circle_topics"));
                    topic.addProperty("topicTitle", topicName);
                    topic.addProperty("topicDesc", "");
                    topic.add("userNick", user.get("nickname"));
                    topic.add("userImage", user.get("head"));
                    topic.addProperty("viewCount", 0);
                    s.list("circle_topics").add(topic);
                }
                topicId = topic.get("id").getAsString();
            }
            post.addProperty("topicId", topicId);
            post.addProperty("contentType", upload != null && upload.get("video").getAsBoolean() ? 2 : 1);
            post.addProperty("location", r.get("location", ""));
            post.addProperty("smallLocation", r.get("smallLocation", ""));
            post.addProperty("addTime", now());
            post.add("files", upload == null ? new JsonArray() : upload.get("files"));
            post.add("covers", upload == null ? new JsonArray() : upload.get("covers"));
            s.list("circle_posts").add(post);
            return Endpoints.ok(null);
        }));
        // Delete my own post.
        server.onPath("api/socialforum/delete", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject post = post(s, r.get("forumId"));
            if (post == null) {
                return fail("该动态已删除", 100500);
            }
            if (!post.get("userId").getAsString().equals(uid(user))) {
                return fail("只能删除自己的动态", 100403);
            }
            s.list("circle_posts").remove(post);
            return Endpoints.ok(null);
        }));
        // The files of a post: kept under a new key that the post then names.
        server.onPath("api/file/upload", (r, s) -> {
            JsonObject user = s.find("users", "uid", r.get("userId"));
            if (user == null || !user.get("token").getAsString().equals(r.get("token"))) {
                return fail("登录已失效，请重新登录", 100001);
            }
            if (r.files.isEmpty()) {
                return fail("请选择文件", 100400);
            }
            JsonObject upload = new JsonObject();
            long key = 1000 + s.list("circle_uploads").size() + 1;
            upload.addProperty("key", String.valueOf(key));
            JsonArray files = new JsonArray();
            JsonArray covers = new JsonArray();
            boolean video = false;
            for (String field : r.files.keySet()) {
                if (r.files.get(field).length == 0) {
                    return fail("上传的文件是空的", 100400);
                }
                String name = r.params.get(field);
                String file = name.contains("/") ? name.substring(name.lastIndexOf('/') + 1) : name;
                String url = "http://" + r.host + "/files/" + key + "/" + file;
                files.add(url);
                if (file.toLowerCase().endsWith(".mp4") || file.toLowerCase().endsWith(".3gp")) {
                    video = true;
                    covers.add(url + ".jpg");
                }
            }
            upload.add("files", files);
            upload.add("covers", covers);
            upload.addProperty("video", video);
            s.list("circle_uploads").add(upload);
            JsonObject data = new JsonObject();
            data.addProperty("key", key);
            return Endpoints.ok(data);
        });
        // A post's comments (page by page, oldest first) with each one's first replies.
        server.onPath("api/social/comment/list", (r, s) -> Endpoints.withUser(r, s, user -> {
            if (post(s, r.get("forumId")) == null) {
                return fail("该动态已删除", 100500);
            }
            List<JsonObject> top = new ArrayList<>();
            for (JsonElement e : s.list("circle_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("forumId").getAsString().equals(r.get("forumId")) && c.get("parentId").getAsString().equals("0")) {
                    top.add(c);
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject c : page(top, r)) {
                JsonObject row = comment(s, c, uid(user));
                row.addProperty("id", c.get("id").getAsString());
                row.addProperty("userId", c.get("userId").getAsString());
                row.addProperty("isPraised", praised(s, "2", c.get("id").getAsString(), uid(user)) ? "1" : "0");
                List<JsonObject> replies = replies(s, c.get("id").getAsString());
                row.addProperty("replyCount", replies.size());
                JsonArray replyList = new JsonArray();
                for (JsonObject reply : replies) {
                    JsonObject shown = new JsonObject();
                    shown.add("nickName", nick(s, reply.get("userId").getAsString()));
                    shown.add("content", reply.get("content"));
                    replyList.add(shown);
                }
                row.add("replyList", replyList);
                rows.add(row);
            }
            return Endpoints.ok(rows);
        }));
        // A comment with its replies (the thread).
        server.onPath("api/social/comment/detail", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject c = s.find("circle_comments", "id", r.get("parentId"));
            if (c == null) {
                return fail("该评论已删除", 100500);
            }
            JsonObject head = comment(s, c, uid(user));
            head.addProperty("commentCount", replies(s, c.get("id").getAsString()).size());
            JsonArray detail = new JsonArray();
            for (JsonObject reply : page(replies(s, c.get("id").getAsString()), r)) {
                JsonObject row = comment(s, reply, uid(user));
                row.addProperty("parentId", reply.get("parentId").getAsInt());
                JsonElement to = nick(s, reply.get("parentUserId").getAsString());
                row.add("replyName", to);
                detail.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("commentData", head);
            data.add("detailList", detail);
            return Endpoints.ok(data);
        }));
        // Topics: the hottest (most posts, then most viewed) and a search by name.
        server.onPath("api/topic/hot/topic", (r, s) -> Endpoints.withUser(r, s, user -> {
            List<JsonObject> topics = new ArrayList<>();
            for (JsonElement e : s.list("circle_topics")) {
                topics.add(e.getAsJsonObject());
            }
            topics.sort((a, b) -> {
                int byPosts = countPosts(s, p -> p.get("topicId").getAsString().equals(b.get("id").getAsString()))
                        - countPosts(s, p -> p.get("topicId").getAsString().equals(a.get("id").getAsString()));
                return byPosts != 0 ? byPosts : b.get("viewCount").getAsInt() - a.get("viewCount").getAsInt();
            });
            int limit = Integer.parseInt(r.get("limitSize", "10"));
            JsonArray rows = new JsonArray();
            for (JsonObject t : topics.subList(0, Math.min(limit, topics.size()))) {
                rows.add(topic(t));
            }
            return Endpoints.ok(rows);
        }));
        server.onPath("api/topic/query", (r, s) -> Endpoints.withUser(r, s, user -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("circle_topics")) {
                if (e.getAsJsonObject().get("topicTitle").getAsString().contains(r.get("topicName", ""))) {
                    found.add(e.getAsJsonObject());
                }
            }
            JsonArray rows = new JsonArray();
            for (JsonObject t : page(found, r)) {
                rows.add(topic(t));
            }
            return Endpoints.ok(rows);
        }));
        // Leaderboards of the week (type 2) or month (3): charm (subClass 1: gifts received),
        // popularity (2: likes received on posts), guardian (3: gifts given).
        server.onPath("api/social/praise/rank/list", (r, s) -> Endpoints.withUser(r, s, user -> {
            int days = "3".equals(r.get("type")) ? 30 : 7;
            String subClass = r.get("subClass", "1");
            java.util.Map<String, Integer> score = new java.util.LinkedHashMap<>();
            if (subClass.equals("2")) {
                for (JsonElement e : s.list("circle_praises")) {
                    JsonObject p = e.getAsJsonObject();
                    JsonObject post = post(s, p.get("targetId").getAsString());
                    if (p.get("praiseType").getAsString().equals("1") && post != null && within(p, days)) {
                        score.merge(post.get("userId").getAsString(), 1, Integer::sum);
                    }
                }
            } else {
                for (JsonElement e : allGifts(s)) {
                    JsonObject g = e.getAsJsonObject();
                    if (within(g, days)) {
                        score.merge(g.get(subClass.equals("3") ? "uid" : "otherId").getAsString(), g.get("rewardCount").getAsInt(), Integer::sum);
                    }
                }
            }
            List<java.util.Map.Entry<String, Integer>> ranked = new ArrayList<>(score.entrySet());
            ranked.sort((a, b) -> b.getValue() - a.getValue());
            String unit = subClass.equals("1") ? "魅力值" : subClass.equals("2") ? "人气值" : "守护值";
            JsonArray topThree = new JsonArray();
            JsonArray others = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", Integer.parseInt(ranked.get(i).getKey()));
                row.add("nickName", nick(s, ranked.get(i).getKey()));
                row.add("avatar", head(s, ranked.get(i).getKey()));
                row.addProperty("rankStr", ranked.get(i).getValue() + unit);
                row.addProperty("praiseCount", ranked.get(i).getValue());
                (i < 3 ? topThree : others).add(row);
            }
            JsonObject data = new JsonObject();
            data.add("topThreeList", topThree);
            data.add("otherList", others);
            return Endpoints.ok(data);
        }));
        // Who gave the most gifts on a post (forumId) or to a member (queryUserId).
        server.onPath("api/pay/fans/rank", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonArray data = new JsonArray();
            page(givers(s, r.get("forumId", ""), r.get("queryUserId")), r).forEach(data::add);
            return Endpoints.ok(data);
        }));
        // Whom a member follows (type 1) or who follows the member (type 2).
        server.onPath("api/social/concern/list", (r, s) -> Endpoints.withUser(r, s, user -> {
            String member = r.get("queryUserId", uid(user));
            boolean following = "1".equals(r.get("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : s.list("circle_concerns")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get(following ? "userId" : "concernId").getAsString().equals(member)) {
                    String other = c.get(following ? "concernId" : "userId").getAsString();
                    JsonObject row = new JsonObject();
                    row.addProperty("uid", Integer.parseInt(other));
                    row.add("user_nick", nick(s, other));
                    row.add("user_upimg", head(s, other));
                    row.addProperty("level_ico", "");
                    JsonObject u = s.find("users", "uid", other);
                    row.add("introinfo", u == null ? null : u.get("introinfo"));
                    row.addProperty("isfollow", follows(s, uid(user), other));
                    row.addProperty("dateStr", "");
                    rows.add(row);
                }
            }
            JsonArray data = new JsonArray();
            page(rows, r).forEach(data::add);
            return Endpoints.ok(data);
        }));
        // The gate before a member's page (type 0, user_uid) or writing a post (type 1): members
        // only (vip "1"); one's own page is always open.
        server.onType("access_control", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject answer = Endpoints.ok(null);
            boolean own = "0".equals(r.get("type")) && uid(user).equals(r.get("user_uid"));
            if ("1".equals(user.get("vip").getAsString()) || own) {
                answer.addProperty("errCode", "0");
            } else {
                answer.addProperty("errCode", "1".equals(r.get("type")) ? "100546" : "100543");
                answer.addProperty("msg", "1".equals(r.get("type")) ? "暂无发布圈子的权限" : "暂无查看的权限");
            }
            return answer;
        }));
        // A member's circle page: profile, counts, cover and measurements.
        server.onType("personal_info", (r, s) -> Endpoints.withUser(r, s, user -> {
            String member = r.get("user_uid", uid(user));
            JsonObject u = s.find("users", "uid", member);
            if (u == null) {
                return fail("用户不存在", 100404);
            }
            JsonObject profile = profile(s, member);
            JsonObject data = new JsonObject();
            data.addProperty("userId", Integer.parseInt(member));
            data.add("userNick", u.get("nickname"));
            data.add("userImage", u.get("head"));
            data.add("userOwnImage", u.get("head"));
            data.add("backUrl", profile.get("backUrl"));
            data.add("sex", u.get("sex"));
            data.add("age", profile.get("age"));
            data.add("introInfo", u.get("introinfo"));
            data.add("region", profile.get("region"));
            data.add("profession", profile.get("profession"));
            int fans = 0;
            int following = 0;
            for (JsonElement e : s.list("circle_concerns")) {
                fans += e.getAsJsonObject().get("concernId").getAsString().equals(member) ? 1 : 0;
                following += e.getAsJsonObject().get("userId").getAsString().equals(member) ? 1 : 0;
            }
            data.addProperty("fansCount", fans);
            data.addProperty("concernCount", following);
            int friends = 0;
            for (JsonElement e : s.list("friends")) {
                JsonObject pair = e.getAsJsonObject();
                friends += pair.get("uid").getAsString().equals(member) || pair.get("friend_id").getAsString().equals(member) ? 1 : 0;
            }
            data.addProperty("friend_count", String.valueOf(friends));
            int gifts = 0;
            for (JsonElement e : allGifts(s)) {
                gifts += e.getAsJsonObject().get("otherId").getAsString().equals(member) ? e.getAsJsonObject().get("rewardCount").getAsInt() : 0;
            }
            data.addProperty("giftCount", gifts);
            data.addProperty("userLevel", "1".equals(u.get("vip").getAsString()) ? 1 : 0);
            data.addProperty("isBrc", "1".equals(u.get("vip").getAsString()) ? 1 : 0);
            data.addProperty("isConcern", follows(s, uid(user), member) ? 1 : 0);
            data.addProperty("is_friend", FriendEndpoints.friendsOf(s, uid(user)).contains(member) ? "1" : "0");
            data.addProperty("apply_log", FriendEndpoints.open(FriendEndpoints.thread(s, uid(user), member)) ? 1 : 0);
            for (String key : new String[]{"height", "weight", "bust", "waistline", "hipline"}) {
                data.addProperty(key, profile.has(key) ? profile.get(key).getAsFloat() : 0f);
            }
            return Endpoints.ok(data);
        }));
        // Edit my measurements: the fields sent (an empty one is left as it was; 0 is not filled in).
        server.onType("update_userinfo", (r, s) -> Endpoints.withUser(r, s, user -> {
            JsonObject profile = profile(s, uid(user));
            for (String key : new String[]{"height", "weight", "bust", "waistline", "hipline", "birthday"}) {
                String value = r.get(key, "");
                if (!value.isEmpty()) {
                    if (!key.equals("birthday")) {
                        try {
                            if (Float.parseFloat(value) < 0) {
                                return Endpoints.fail("请输入正确的数值");
                            }
                        } catch (NumberFormatException e) {
                            return Endpoints.fail("请输入正确的数值");
                        }
                    }
                    profile.addProperty(key, value);
                }
            }
            return Endpoints.ok(null);
        }));
        // My page's cover picture.
        server.onPath("api/file/upload/backgroundpicture", (r, s) -> {
            JsonObject user = s.find("users", "uid", r.get("userId"));
            if (user == null || !user.get("token").getAsString().equals(r.get("token"))) {
                return fail("登录已失效，请重新登录", 100001);
            }
            if (r.files.isEmpty()) {
                return fail("请选择文件", 100400);
            }
            String url = "http://" + r.host + "/files/cover/" + uid(user) + "/" + r.params.get(r.files.keySet().iterator().next());
            profile(s, uid(user)).addProperty("backUrl", url);
            JsonObject data = new JsonObject();
            data.addProperty("url", url);
            return Endpoints.ok(data);
        });
    }

    /** The member's circle profile (created empty on first use). */
    static JsonObject profile(StandInServer.Store s, String uid) {
        JsonObject profile = s.find("circle_profiles", "userId", uid);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("userId", uid);
            profile.addProperty("backUrl", "");
            profile.addProperty("age", "");
            profile.addProperty("region", "");
            profile.addProperty("profession", "");
            s.list("circle_profiles").add(profile);
        }
        return profile;
    }

    /** Whether the record is of the last days (records without a time stamp are of today; seeded ones say daysAgo). */
    static boolean within(JsonObject record, int days) {
        return !record.has("daysAgo") || record.get("daysAgo").getAsInt() < days;
    }

    static JsonObject topic(JsonObject t) {
        JsonObject row = new JsonObject();
        row.addProperty("id", t.get("id").getAsInt());
        row.add("topicTitle", t.get("topicTitle"));
        row.add("topicDesc", t.get("topicDesc"));
        row.add("topicPic", t.has("topicPic") ? t.get("topicPic") : null);
        row.addProperty("isClick", "0");
        return row;
    }

    static JsonElement nick(StandInServer.Store s, String uid) {
        JsonObject u = s.find("users", "uid", uid);
        return u == null ? null : u.get("nickname");
    }

    static JsonElement head(StandInServer.Store s, String uid) {
        JsonObject u = s.find("users", "uid", uid);
        return u == null ? null : u.get("head");
    }

    /** A comment as the app's comment rows show it. */
    static JsonObject comment(StandInServer.Store s, JsonObject c, String viewer) {
        String id = c.get("id").getAsString();
        JsonObject row = new JsonObject();
        row.addProperty("id", c.get("id").getAsInt());
        row.addProperty("forumId", c.get("forumId").getAsLong());
        row.addProperty("userId", c.get("userId").getAsInt());
        row.add("nickName", nick(s, c.get("userId").getAsString()));
        row.add("avatar", head(s, c.get("userId").getAsString()));
        row.add("content", c.get("content"));
        row.add("dateStr", c.get("dateStr"));
        row.addProperty("praiseCount", praises(s, "2", id));
        row.addProperty("isPraised", praised(s, "2", id, viewer) ? 1 : 0);
        row.addProperty("source", "");
        return row;
    }

    /** The replies to a comment, oldest first. */
    static List<JsonObject> replies(StandInServer.Store s, String commentId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("circle_comments")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(commentId)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The page (from 1) of the rows that the request asks for. */
    static List<JsonObject> page(List<JsonObject> rows, StandInServer.Request r) {
        int page = Math.max(1, Integer.parseInt(r.get("page", "1")));
        return rows.subList(Math.min(rows.size(), (page - 1) * PAGE), Math.min(rows.size(), page * PAGE));
    }

    /** Likes the post (praiseType 1) or comment (2), or takes the like back. */
    static JsonObject togglePraise(StandInServer.Store s, String praiseType, String target, String uid) {
        if (praiseType.equals("1") ? post(s, target) == null : s.find("circle_comments", "id", target) == null) {
            return fail(praiseType.equals("1") ? "该动态已删除" : "该评论已删除", 100500);
        }
        JsonArray praises = s.list("circle_praises");
        for (int i = 0; i < praises.size(); i++) {
            JsonObject p = praises.get(i).getAsJsonObject();
            if (p.get("praiseType").getAsString().equals(praiseType) && p.get("targetId").getAsString().equals(target)
                    && p.get("userId").getAsString().equals(uid)) {
                praises.remove(i);
                return Endpoints.ok(null);
            }
        }
        JsonObject praise = new JsonObject();
        praise.addProperty("praiseType", praiseType);
        praise.addProperty("targetId", target);
        praise.addProperty("userId", uid);
        praises.add(praise);
        return Endpoints.ok(null);
    }

    static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A refusal of the newer API with its error code. */
    static JsonObject fail(String msg, int errorCode) {
        JsonObject o = Endpoints.fail(msg);
        o.addProperty("errorCode", errorCode);
        return o;
    }

    static JsonObject post(StandInServer.Store s, String id) {
        return s.find("circle_posts", "id", id);
    }

    static boolean follows(StandInServer.Store s, String uid, String other) {
        for (JsonElement e : s.list("circle_concerns")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsString().equals(uid) && c.get("concernId").getAsString().equals(other)) {
                return true;
            }
        }
        return false;
    }

    static boolean praised(StandInServer.Store s, String praiseType, String target, String uid) {
        for (JsonElement e : s.list("circle_praises")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("praiseType").getAsString().equals(praiseType) && p.get("targetId").getAsString().equals(target)
                    && (uid == null || p.get("userId").getAsString().equals(uid))) {
                return true;
            }
        }
        return false;
    }

    static int praises(StandInServer.Store s, String praiseType, String target) {
        int n = 0;
        for (JsonElement e : s.list("circle_praises")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("praiseType").getAsString().equals(praiseType) && p.get("targetId").getAsString().equals(target)) {
                n++;
            }
        }
        return n;
    }

    static int countPosts(StandInServer.Store s, Predicate<JsonObject> which) {
        int n = 0;
        for (JsonElement e : s.list("circle_posts")) {
            if (which.test(e.getAsJsonObject())) {
                n++;
            }
        }
        return n;
    }

    /**
     * The gifts given (the main store's "gift_rewards") and this area's seeded history of them: the
     * records that name giver, receiver and count (a gift sent as a JSON body is kept there
     * without its fields).
     */
    static JsonArray allGifts(StandInServer.Store s) {
        JsonArray gifts = new JsonArray();
        JsonArray all = new JsonArray();
        all.addAll(s.list("gift_rewards"));
        all.addAll(s.list("circle_gift_history"));
        for (JsonElement e : all) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("uid") && g.has("otherId") && g.has("rewardCount")) {
                gifts.add(g);
            }
        }
        return gifts;
    }

    /** The gifts given on a post (the main store's "gift_rewards", by forumId). */
    static int gifts(StandInServer.Store s, String forumId) {
        int n = 0;
        for (JsonElement e : allGifts(s)) {
            JsonObject g = e.getAsJsonObject();
            if (g.has("forumId") && g.get("forumId").getAsString().equals(forumId)) {
                n += g.get("rewardCount").getAsInt();
            }
        }
        return n;
    }

    /** Who gave the most gifts on a post (forumId), or, without one, to the member, most first. */
    static List<JsonObject> givers(StandInServer.Store s, String forumId, String member) {
        java.util.Map<String, Integer> given = new java.util.LinkedHashMap<>();
        for (JsonElement e : allGifts(s)) {
            JsonObject g = e.getAsJsonObject();
            boolean onPost = !forumId.isEmpty() && g.has("forumId") && g.get("forumId").getAsString().equals(forumId);
            boolean toMember = forumId.isEmpty() && g.get("otherId").getAsString().equals(member);
            if (onPost || toMember) {
                given.merge(g.get("uid").getAsString(), g.get("rewardCount").getAsInt(), Integer::sum);
            }
        }
        List<java.util.Map.Entry<String, Integer>> ranked = new ArrayList<>(given.entrySet());
        ranked.sort((a, b) -> b.getValue() - a.getValue());
        List<JsonObject> rows = new ArrayList<>();
        for (java.util.Map.Entry<String, Integer> e : ranked) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", Integer.parseInt(e.getKey()));
            row.add("nickName", nick(s, e.getKey()));
            row.add("avatar", head(s, e.getKey()));
            row.addProperty("rankStr", e.getValue() + "礼物");
            rows.add(row);
        }
        return rows;
    }

    /**
     * One page of the posts that pass the filter, newest first: page from 1, or the posts older
     * than lastForumId when the app names it.
     */
    static JsonObject forumPage(StandInServer.Store s, StandInServer.Request r, JsonObject user, Predicate<JsonObject> which) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : s.list("circle_posts")) {
            if (which.test(e.getAsJsonObject())) {
                posts.add(e.getAsJsonObject());
            }
        }
        posts.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        int page = Math.max(1, Integer.parseInt(r.get("page", "1")));
        String last = r.get("lastForumId", "");
        List<JsonObject> rows;
        if (!last.isEmpty() && !last.equals("0")) {
            rows = new ArrayList<>();
            for (JsonObject p : posts) {
                if (p.get("id").getAsLong() < Long.parseLong(last) && rows.size() < PAGE) {
                    rows.add(p);
                }
            }
        } else {
            rows = posts.subList(Math.min(posts.size(), (page - 1) * PAGE), Math.min(posts.size(), page * PAGE));
        }
        JsonArray forumData = new JsonArray();
        for (JsonObject p : rows) {
            forumData.add(forumRow(s, p, uid(user)));
        }
        JsonObject data = new JsonObject();
        data.add("forumData", forumData);
        return data;
    }

    /** A post as the app's forum row, seen by the member viewer. */
    static JsonObject forumRow(StandInServer.Store s, JsonObject post, String viewer) {
        String id = post.get("id").getAsString();
        String author = post.get("userId").getAsString();
        JsonObject user = s.find("users", "uid", author);
        JsonObject row = new JsonObject();
        row.addProperty("id", post.get("id").getAsLong());
        row.addProperty("userId", Integer.parseInt(author));
        row.add("userImage", user == null ? null : user.get("head"));
        row.add("userNick", user == null ? null : user.get("nickname"));
        row.addProperty("levelImage", "");
        row.add("location", post.get("location"));
        row.add("smallLocation", post.get("smallLocation"));
        row.add("forumContent", post.get("forumContent"));
        row.addProperty("topicId", post.get("topicId").getAsInt());
        row.addProperty("contentType", post.get("contentType").getAsInt());
        JsonObject files = new JsonObject();
        JsonObject detail = new JsonObject();
        detail.add("urlList", post.get("files"));
        files.add("detailUrl", detail);
        if (post.get("covers").getAsJsonArray().size() > 0) {
            JsonObject cover = new JsonObject();
            cover.add("urlList", post.get("covers"));
            files.add("coverUrl", cover);
        }
        row.add("forumFileDto", files);
        row.addProperty("praiseCount", praises(s, "1", id));
        int comments = 0;
        for (JsonElement e : s.list("circle_comments")) {
            if (e.getAsJsonObject().get("forumId").getAsString().equals(id)) {
                comments++;
            }
        }
        row.addProperty("commentCount", comments);
        row.addProperty("isPraise", praised(s, "1", id, viewer) ? 1 : 0);
        row.addProperty("isFriend", FriendEndpoints.friendsOf(s, viewer).contains(author) ? 1 : 0);
        row.addProperty("isConcern", follows(s, viewer, author) ? 1 : 0);
        row.add("addTime", post.get("addTime"));
        JsonArray topThree = new JsonArray();
        List<JsonObject> givers = givers(s, id, null);
        givers.subList(0, Math.min(3, givers.size())).forEach(topThree::add);
        row.add("rankTopList", topThree);
        int gifts = gifts(s, id);
        row.addProperty("giftCount", gifts);
        row.addProperty("rewardCount", gifts);
        row.addProperty("source", "");
        row.addProperty("itemType", 1);
        return row;
    }
}
