/* Part of the backend stand-in (see StandInServer): the endpoints of the community feed, posts, topics, members and articles of the older screens. */
package standin;

import static standin.Endpoints.fail;
import static standin.Endpoints.ok;
import static standin.Endpoints.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

/*
 * The store's lists of this area: "find_posts" (find_id, uid, content, image_urlb, image_urls,
 * image_an, video_url, location, to_id, time, good, cream, scannum), "find_praises" (find_id,
 * uid), "find_comments" (comment_id, find_id, uid, replyid, comment, time), "find_follows" (uid
 * follows uid2), "find_topics" (to_id, to_name, to_des, to_pic, to_scannum), "find_reports",
 * "find_profiles" (per uid: findbg, age, birth, business, location, intro, hobby, elite, img),
 * and the object "find_weather". The poster's name, head and badges come from "users".
 */
final class CommunityEndpoints {
    /** Rows a page of the feeds and lists. */
    static final int PAGE = 10;

    private CommunityEndpoints() {
    }

    static void register(StandInServer server) {
        // The discover tab: with "action" the recommended feed (page 1: the cream posts, then every
        // post, newest first); without it the header (the member and the weather).
        server.onType("newfind", (r, s) -> withUser(r, s, user -> {
            if (r.get("action") == null) {
                JsonObject myinfo = new JsonObject();
                myinfo.add("user_id", user.get("uid"));
                myinfo.addProperty("user_nick", str(user, "nickname"));
                myinfo.addProperty("user_upimg", str(user, "head"));
                JsonObject data = new JsonObject();
                data.add("myinfo", myinfo);
                data.add("weather", s.data.get("find_weather"));
                return ok(data);
            }
            int page = page(r);
            JsonArray cream = new JsonArray();
            if (page == 1) {
                for (JsonObject post : posts(s, p -> "1".equals(str(p, "cream")))) {
                    cream.add(post(s, post, user));
                }
            }
            JsonObject data = new JsonObject();
            data.add("cream", cream);
            data.add("myflow", postPage(s, user, page, p -> !"1".equals(str(p, "cream"))));
            data.add("life", new JsonArray());
            data.add("newlife", new JsonArray());
            return ok(data);
        }));
        // The following feed: the members I follow and the posts they wrote.
        server.onType("find", (r, s) -> withUser(r, s, user -> {
            String me = str(user, "uid");
            JsonArray follow = new JsonArray();
            for (JsonElement e : s.list("find_follows")) {
                if (me.equals(str(e.getAsJsonObject(), "uid"))) {
                    JsonObject other = s.find("users", "uid", str(e.getAsJsonObject(), "uid2"));
                    if (other != null) {
                        follow.add(member(s, other, me));
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("follow", follow);
            data.add("findlist", postPage(s, user, page(r), p -> relation(s, me, str(p, "uid")) > 0));
            return ok(data);
        }));
        // Like ("1") or unlike ("2") a post.
        server.onType("praise", (r, s) -> withUser(r, s, user -> {
            JsonObject post = s.find("find_posts", "find_id", r.get("find_id"));
            if (post == null) {
                return fail("动态不存在");
            }
            String me = str(user, "uid");
            JsonObject had = praise(s, str(post, "find_id"), me);
            if ("1".equals(r.get("action"))) {
                if (had == null) {
                    JsonObject praise = new JsonObject();
                    praise.add("find_id", post.get("find_id"));
                    praise.addProperty("uid", me);
                    s.list("find_praises").add(praise);
                }
            } else if ("2".equals(r.get("action"))) {
                s.list("find_praises").remove(had);
            } else {
                return fail("参数错误");
            }
            return ok(null);
        }));
        // Follow ("1") or unfollow ("2") a member: uid follows uid2.
        server.onType("isfollow", (r, s) -> withUser(r, s, user -> {
            String me = str(user, "uid");
            String other = r.get("uid2", "");
            if (s.find("users", "uid", other) == null) {
                return fail("用户不存在");
            }
            if (other.equals(me)) {
                return fail("您不需要关注自己呦");
            }
            JsonObject had = null;
            for (JsonElement e : s.list("find_follows")) {
                if (me.equals(str(e.getAsJsonObject(), "uid")) && other.equals(str(e.getAsJsonObject(), "uid2"))) {
                    had = e.getAsJsonObject();
                }
            }
            if ("1".equals(r.get("action"))) {
                if (had == null) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("uid", me);
                    follow.addProperty("uid2", other);
                    s.list("find_follows").add(follow);
                }
            } else if ("2".equals(r.get("action"))) {
                s.list("find_follows").remove(had);
            } else {
                return fail("参数错误");
            }
            return ok(null);
        }));
        // A post with its comments and likers; each look counts as a view.
        server.onType("find_detail", (r, s) -> withUser(r, s, user -> {
            JsonObject post = s.find("find_posts", "find_id", r.get("find_id"));
            if (post == null) {
                return fail("该动态已被删除");
            }
            post.addProperty("scannum", num(post, "scannum") + 1);
            String me = str(user, "uid");
            JsonObject data = post(s, post, user);
            data.add("scannum", post.get("scannum"));
            data.addProperty("isfllow", String.valueOf(relation(s, me, str(post, "uid"))));
            JsonArray comments = new JsonArray();
            for (JsonElement e : s.list("find_comments")) {
                JsonObject c = e.getAsJsonObject();
                if (str(post, "find_id").equals(str(c, "find_id"))) {
                    comments.add(comment(s, c));
                }
            }
            data.add("comment", comments);
            data.add("praiselist", likers(s, str(post, "find_id"), me));
            return ok(data);
        }));
        server.onType("praise_list", (r, s) -> withUser(r, s, user -> {
            if (s.find("find_posts", "find_id", r.get("find_id")) == null) {
                return fail("该动态已被删除");
            }
            return ok(likers(s, r.get("find_id"), str(user, "uid")));
        }));
        // Comment on a post, or reply to a member's comment (user_uid: the member replied to).
        server.onType("publish_comment", (r, s) -> withUser(r, s, user -> {
            JsonObject post = s.find("find_posts", "find_id", r.get("find_id"));
            if (post == null) {
                return fail("该动态已被删除");
            }
            if (r.get("comment", "").trim().isEmpty()) {
                return fail("评论内容不能为空");
            }
            String to = r.get("user_uid", "");
            if (!to.isEmpty() && s.find("users", "uid", to) == null) {
                return fail("用户不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("comment_id", String.valueOf(nextId(s, "find_comments", "comment_id")));
            comment.add("find_id", post.get("find_id"));
            comment.add("uid", user.get("uid"));
            comment.addProperty("replyid", to.isEmpty() ? "0" : to);
            comment.addProperty("comment", r.get("comment"));
            comment.addProperty("time", now());
            s.list("find_comments").add(comment);
            return ok(null);
        }));
        // Delete a comment: its writer, or the writer of the post.
        server.onType("delete_comment", (r, s) -> withUser(r, s, user -> {
            JsonObject comment = s.find("find_comments", "comment_id", r.get("comment_id"));
            if (comment == null) {
                return fail("评论不存在");
            }
            JsonObject post = s.find("find_posts", "find_id", str(comment, "find_id"));
            String me = str(user, "uid");
            if (!me.equals(str(comment, "uid")) && (post == null || !me.equals(str(post, "uid")))) {
                return fail("只能删除自己的评论");
            }
            s.list("find_comments").remove(comment);
            return ok(null);
        }));
        server.onType("reportfind", (r, s) -> withUser(r, s, user -> {
            if (s.find("find_posts", "find_id", r.get("find_id")) == null) {
                return fail("该动态已被删除");
            }
            if (r.get("content", "").trim().isEmpty()) {
                return fail("请输入举报原因");
            }
            JsonObject report = Endpoints.form(r);
            report.addProperty("id", s.nextId("find_reports"));
            s.list("find_reports").add(report);
            return ok(null);
        }));
        // Photos for a post or a cover are uploaded with upload_pic (MineEndpoints).
        server.onType("publish_find", (r, s) -> withUser(r, s, user -> {
            if (r.get("content", "").trim().isEmpty() && r.get("imageb", "").isEmpty()) {
                return fail("请输入分享内容或上传照片");
            }
            String to = r.get("to_id", "");
            if (!to.isEmpty() && s.find("find_topics", "to_id", to) == null) {
                return fail("话题不存在");
            }
            JsonObject post = new JsonObject();
            post.addProperty("find_id", String.valueOf(nextId(s, "find_posts", "find_id")));
            post.add("uid", user.get("uid"));
            post.addProperty("content", r.get("content", ""));
            post.addProperty("image_urlb", r.get("imageb", ""));
            post.addProperty("image_urls", r.get("images", ""));
            post.addProperty("image_an", r.get("image_an", ""));
            post.addProperty("video_url", "");
            post.addProperty("location", r.get("location", ""));
            post.addProperty("to_id", to);
            post.addProperty("time", now());
            post.addProperty("good", "1");
            post.addProperty("scannum", 0);
            s.list("find_posts").add(post);
            return ok(null);
        }));
        // Topics: all, a page at a time when a page is asked; a topic's own posts.
        server.onType("topic", (r, s) -> withUser(r, s, user -> {
            JsonArray topics = new JsonArray();
            List<JsonElement> all = new ArrayList<>();
            s.list("find_topics").forEach(all::add);
            int from = r.get("page") == null ? 0 : (page(r) - 1) * PAGE;
            int to = r.get("page") == null ? all.size() : Math.min(all.size(), from + PAGE);
            for (int i = from; i < to; i++) {
                topics.add(all.get(i));
            }
            return ok(topics);
        }));
        server.onType("topic_detail", (r, s) -> withUser(r, s, user -> {
            JsonObject topic = s.find("find_topics", "to_id", r.get("to_id"));
            if (topic == null) {
                return fail("话题不存在");
            }
            if (page(r) == 1) {
                topic.addProperty("to_scannum", num(topic, "to_scannum") + 1);
            }
            String id = str(topic, "to_id");
            JsonObject info = new JsonObject();
            info.addProperty("to_scannum", String.valueOf(num(topic, "to_scannum")));
            info.addProperty("to_count", String.valueOf(posts(s, p -> id.equals(str(p, "to_id"))).size()));
            JsonArray topicinfo = new JsonArray();
            topicinfo.add(info);
            JsonObject data = new JsonObject();
            data.add("topicinfo", topicinfo);
            data.add("findlist", postPage(s, user, page(r), p -> id.equals(str(p, "to_id"))));
            return ok(data);
        }));
        // Members whose nickname holds the keyword.
        server.onType("search", (r, s) -> withUser(r, s, user -> {
            String keyword = r.get("keyword", "").trim();
            if (keyword.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                if (str(e.getAsJsonObject(), "nickname").contains(keyword)) {
                    found.add(member(s, e.getAsJsonObject(), str(user, "uid")));
                }
            }
            return ok(page(found, page(r)));
        }));
        // Recommended elites: the members marked elite, with three photos each.
        server.onType("recomuser", (r, s) -> withUser(r, s, user -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("users")) {
                JsonObject profile = profile(s, str(e.getAsJsonObject(), "uid"));
                if ("1".equals(str(profile, "elite"))) {
                    JsonObject row = member(s, e.getAsJsonObject(), str(user, "uid"));
                    row.add("img", profile.get("img"));
                    found.add(row);
                }
            }
            return ok(page(found, page(r)));
        }));
        // A member's fans, and whom a member follows, each with how I stand to them.
        server.onType("fans", (r, s) -> withUser(r, s, user -> {
            String of = r.get("user_uid", str(user, "uid"));
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.list("find_follows")) {
                if (of.equals(str(e.getAsJsonObject(), "uid2"))) {
                    JsonObject fan = s.find("users", "uid", str(e.getAsJsonObject(), "uid"));
                    if (fan != null) {
                        found.add(member(s, fan, str(user, "uid")));
                    }
                }
            }
            return ok(page(found, page(r)));
        }));
        server.onType("follow", (r, s) -> withUser(r, s, user -> {
            String of = r.get("user_uid", str(user, "uid"));
            JsonArray found = new JsonArray();
            for (JsonElement e : s.list("find_follows")) {
                if (of.equals(str(e.getAsJsonObject(), "uid"))) {
                    JsonObject followed = s.find("users", "uid", str(e.getAsJsonObject(), "uid2"));
                    if (followed != null) {
                        found.add(member(s, followed, str(user, "uid")));
                    }
                }
            }
            return ok(found);
        }));
        // A member's page: the card and a page of the member's posts.
        server.onType("user_findlist", (r, s) -> withUser(r, s, user -> {
            JsonObject member = s.find("users", "uid", r.get("user_uid"));
            if (member == null) {
                return fail("用户不存在");
            }
            String id = str(member, "uid");
            JsonObject card = member(s, member, str(user, "uid"));
            card.addProperty("app_bg", str(profile(s, id), "findbg"));
            card.addProperty("certification", str(member, "certification"));
            card.addProperty("certmold", "");
            int fans = 0;
            int follow = 0;
            for (JsonElement e : s.list("find_follows")) {
                fans += id.equals(str(e.getAsJsonObject(), "uid2")) ? 1 : 0;
                follow += id.equals(str(e.getAsJsonObject(), "uid")) ? 1 : 0;
            }
            card.addProperty("fans", String.valueOf(fans));
            card.addProperty("follow", String.valueOf(follow));
            List<JsonObject> mine = posts(s, p -> id.equals(str(p, "uid")));
            card.addProperty("publishnum", String.valueOf(mine.size()));
            card.add("findlist", postPage(s, user, page(r), p -> id.equals(str(p, "uid"))));
            JsonArray data = new JsonArray();
            data.add(card);
            return ok(data);
        }));
        // My club page: my posts, my comments, deleting a post, the cover, my profile.
        server.onType("my_findlist", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.add("findlist", postPage(s, user, page(r), p -> str(user, "uid").equals(str(p, "uid"))));
            return ok(data);
        }));
        server.onType("my_comment", (r, s) -> withUser(r, s, user -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : s.list("find_comments")) {
                if (str(user, "uid").equals(str(e.getAsJsonObject(), "uid"))) {
                    mine.add(0, comment(s, e.getAsJsonObject()));
                }
            }
            return ok(page(mine, page(r)));
        }));
        server.onType("delete_find", (r, s) -> withUser(r, s, user -> {
            JsonObject post = s.find("find_posts", "find_id", r.get("find_id"));
            if (post == null) {
                return fail("该动态已被删除");
            }
            if (!str(user, "uid").equals(str(post, "uid"))) {
                return fail("只能删除自己的动态");
            }
            String id = str(post, "find_id");
            s.list("find_posts").remove(post);
            removeWhere(s.list("find_comments"), c -> id.equals(str(c, "find_id")));
            removeWhere(s.list("find_praises"), p -> id.equals(str(p, "find_id")));
            return ok(null);
        }));
        server.onType("findbg_update", (r, s) -> withUser(r, s, user -> {
            if (r.get("findbg", "").isEmpty()) {
                return fail("请选择背景图");
            }
            profile(s, str(user, "uid")).addProperty("findbg", r.get("findbg"));
            return ok(null);
        }));
        server.onType("user_info", (r, s) -> withUser(r, s, user -> {
            JsonObject member = s.find("users", "uid", r.get("user_uid"));
            if (member == null) {
                return fail("用户不存在");
            }
            JsonObject profile = profile(s, str(member, "uid"));
            JsonObject data = new JsonObject();
            for (String key : new String[]{"age", "birth", "business", "location", "intro"}) {
                data.addProperty(key, str(profile, key));
            }
            data.add("hobby", profile.has("hobby") ? profile.get("hobby") : new JsonArray());
            return ok(data);
        }));
        // What a share carries: the member's invitation page.
        server.onType("share", (r, s) -> withUser(r, s, user -> {
            JsonObject share = s.data.getAsJsonObject("find_share").deepCopy();
            share.add("uid", user.get("uid"));
            share.addProperty("url", str(share, "url") + "?uid=" + str(user, "uid"));
            return ok(share);
        }));
    }

    /** A post as the feeds list it, seen by the member given. */
    static JsonObject post(StandInServer.Store s, JsonObject post, JsonObject viewer) {
        JsonObject o = new JsonObject();
        JsonObject poster = s.find("users", "uid", str(post, "uid"));
        String id = str(post, "find_id");
        for (String key : new String[]{"find_id", "uid", "time", "location", "content", "image_urlb", "image_urls", "video_url"}) {
            o.addProperty(key, str(post, key));
        }
        o.addProperty("name", str(poster, "nickname"));
        o.addProperty("head", str(poster, "head"));
        o.addProperty("user_sex", str(poster, "sex"));
        o.addProperty("level_ico", str(profile(s, str(post, "uid")), "level_ico"));
        o.addProperty("cert_pic", str(profile(s, str(post, "uid")), "cert_pic"));
        o.addProperty("content2", "");
        o.addProperty("weburl", "");
        o.addProperty("n_type", "");
        o.addProperty("good", post.has("good") ? str(post, "good") : "1");
        int praises = 0;
        for (JsonElement e : s.list("find_praises")) {
            praises += id.equals(str(e.getAsJsonObject(), "find_id")) ? 1 : 0;
        }
        int comments = 0;
        for (JsonElement e : s.list("find_comments")) {
            comments += id.equals(str(e.getAsJsonObject(), "find_id")) ? 1 : 0;
        }
        o.addProperty("praisenum", String.valueOf(praises));
        o.addProperty("commentnum", String.valueOf(comments));
        o.addProperty("ispraise", praise(s, id, str(viewer, "uid")) != null ? "1" : "2");
        o.addProperty("is_follow", String.valueOf(relation(s, str(viewer, "uid"), str(post, "uid"))));
        return o;
    }

    /** A member as the member lists show one, with how the viewer stands to them. */
    static JsonObject member(StandInServer.Store s, JsonObject user, String viewer) {
        JsonObject o = new JsonObject();
        String id = str(user, "uid");
        JsonObject profile = profile(s, id);
        o.addProperty("uid", id);
        o.addProperty("user_id", id);
        o.addProperty("user_nick", str(user, "nickname"));
        o.addProperty("user_upimg", str(user, "head"));
        o.addProperty("user_sex", str(user, "sex"));
        o.addProperty("level", str(profile, "level_ico"));
        o.addProperty("level_ico", str(profile, "level_ico"));
        o.addProperty("cert_pic", str(profile, "cert_pic"));
        o.addProperty("certification", str(user, "certification"));
        o.addProperty("introinfo", str(user, "introinfo"));
        o.addProperty("isfollow", String.valueOf(relation(s, viewer, id)));
        return o;
    }

    static JsonObject comment(StandInServer.Store s, JsonObject c) {
        JsonObject o = new JsonObject();
        JsonObject writer = s.find("users", "uid", str(c, "uid"));
        for (String key : new String[]{"comment_id", "find_id", "uid", "replyid", "comment", "time"}) {
            o.addProperty(key, str(c, key));
        }
        String nick = str(writer, "nickname");
        if (!"0".equals(str(c, "replyid"))) {
            nick += "回复" + str(s.find("users", "uid", str(c, "replyid")), "nickname");
        }
        o.addProperty("user_nick", nick);
        o.addProperty("user_upimg", str(writer, "head"));
        o.addProperty("certpic", str(profile(s, str(c, "uid")), "cert_pic"));
        return o;
    }

    static JsonArray likers(StandInServer.Store s, String findId, String viewer) {
        JsonArray likers = new JsonArray();
        for (JsonElement e : s.list("find_praises")) {
            if (findId.equals(str(e.getAsJsonObject(), "find_id"))) {
                JsonObject liker = s.find("users", "uid", str(e.getAsJsonObject(), "uid"));
                if (liker != null) {
                    likers.add(member(s, liker, viewer));
                }
            }
        }
        return likers;
    }

    /** "0" none, "1" the viewer follows the member, "2" each follows the other. */
    static int relation(StandInServer.Store s, String viewer, String member) {
        boolean out = false;
        boolean in = false;
        for (JsonElement e : s.list("find_follows")) {
            JsonObject f = e.getAsJsonObject();
            out |= viewer.equals(str(f, "uid")) && member.equals(str(f, "uid2"));
            in |= member.equals(str(f, "uid")) && viewer.equals(str(f, "uid2"));
        }
        return out ? (in ? 2 : 1) : 0;
    }

    static JsonObject praise(StandInServer.Store s, String findId, String uid) {
        for (JsonElement e : s.list("find_praises")) {
            if (findId.equals(str(e.getAsJsonObject(), "find_id")) && uid.equals(str(e.getAsJsonObject(), "uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The member's community profile (created empty when there is none). */
    static JsonObject profile(StandInServer.Store s, String uid) {
        JsonObject profile = s.find("find_profiles", "uid", uid);
        if (profile == null) {
            profile = new JsonObject();
            profile.addProperty("uid", uid);
            s.list("find_profiles").add(profile);
        }
        return profile;
    }

    /** The posts that match, newest first. */
    static List<JsonObject> posts(StandInServer.Store s, Predicate<JsonObject> which) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.list("find_posts")) {
            if (which.test(e.getAsJsonObject())) {
                found.add(0, e.getAsJsonObject());
            }
        }
        return found;
    }

    static JsonArray postPage(StandInServer.Store s, JsonObject viewer, int page, Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts(s, which)) {
            rows.add(post(s, p, viewer));
        }
        return page(rows, page);
    }

    static JsonArray page(List<JsonObject> rows, int page) {
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * PAGE; i >= 0 && i < rows.size() && i < page * PAGE; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    static int page(StandInServer.Request r) {
        try {
            return Math.max(1, Integer.parseInt(r.get("page", "1")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    static int nextId(StandInServer.Store s, String list, String key) {
        int max = 0;
        for (JsonElement e : s.list(list)) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    static void removeWhere(JsonArray list, Predicate<JsonObject> which) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (which.test(list.get(i).getAsJsonObject())) {
                list.remove(i);
            }
        }
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
