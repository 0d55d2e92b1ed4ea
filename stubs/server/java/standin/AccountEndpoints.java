/*
 * Part of the backend stand-in (see StandInServer): the endpoints of guide, login, home, account and
 * settings of the newer screens (mhttp TurnClassHttp: a form with uid, token and the call's fields;
 * TurnClassHttpForJava: JSON). The newer screens ask for 4-digit SMS codes and read more of a login's
 * answer than the older ones: login, get_code, codelogin and version_update answer the newer screens
 * here (their form carries uid and token), and hand the older screens' requests to the shared
 * answers. The WeChat sign-in's code exchange (sns/oauth2/access_token) is answered here too:
 * the code names a WeChat account of the seed's "wechat_accounts".
 */
package standin;

import static standin.Endpoints.fail;
import static standin.Endpoints.md5;
import static standin.Endpoints.ok;
import static standin.Endpoints.pwdMatches;
import static standin.Endpoints.session;
import static standin.Endpoints.withUser;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(StandInServer server) {
        Map<String, StandInServer.Endpoint> over = new HashMap<>();
        Map<String, StandInServer.Endpoint> shared = new HashMap<>();
        // Log in with card number or phone and password (its lower-case MD5). A wrong password
        // answers err_num, the count of wrong tries in a row: "1" asks to try again, more offer a reset.
        over.put("login", (r, s) -> {
            if (!newer(r)) {
                return shared.get("login").answer(r, s);
            }
            JsonObject user = s.find("users", "cardid", r.get("cardid"));
            if (user == null) {
                user = s.find("users", "phone", r.get("cardid"));
            }
            if (user == null) {
                return fail("卡号不存在");
            }
            JsonObject tries = perUser(s, "login_tries", user);
            if (!pwdMatches(user, r.get("pwd"))) {
                int wrong = tries.has("wrong") ? tries.get("wrong").getAsInt() + 1 : 1;
                tries.addProperty("wrong", wrong);
                JsonObject refused = fail("密码错误");
                refused.addProperty("err_num", String.valueOf(wrong));
                return refused;
            }
            tries.addProperty("wrong", 0);
            return ok(loggedIn(s, user));
        });
        // The SMS code of a login: only for a member's phone; 4 digits, as the newer screens take.
        over.put("get_code", (r, s) -> {
            if (!newer(r)) {
                return shared.get("get_code").answer(r, s);
            }
            if (s.find("users", "phone", r.get("phone")) == null) {
                return fail("该手机号未开通黑卡");
            }
            return ok(issueCode(s, r.get("phone")));
        });
        over.put("codelogin", (r, s) -> {
            if (!newer(r)) {
                return shared.get("codelogin").answer(r, s);
            }
            if (!codeMatches(s, r.get("phone"), r.get("code"))) {
                return fail("验证码不正确");
            }
            JsonObject data = loggedIn(s, s.find("users", "phone", r.get("phone")));
            data.addProperty("is_register", "0");
            return ok(data);
        });
        // The version check of the newer screens: an update while the app's version is older than
        // the seed's "app_version" (is_qiangzgx "1": prompt once per popup_id, "2": every time).
        over.put("version_update", (r, s) -> {
            if (!newer(r)) {
                return shared.get("version_update").answer(r, s);
            }
            JsonObject latest = s.data.getAsJsonObject("app_version");
            JsonObject data = latest.deepCopy();
            if (compareVersions(r.get("version", ""), latest.get("version_new").getAsString()) >= 0) {
                data.addProperty("is_qiangzgx", "0");
            }
            return ok(data);
        });
        for (Map.Entry<String, StandInServer.Endpoint> e : over.entrySet()) {
            shared.put(e.getKey(), server.endpointOf(e.getKey()));
            server.onType(e.getKey(), e.getValue());
        }

        // Forgotten password: a code to the member's phone, then the new password with the code.
        server.onType("get_fotpass_code", (r, s) -> {
            if (s.find("users", "phone", r.get("phone")) == null) {
                return fail("该手机号未开通黑卡");
            }
            return ok(issueCode(s, r.get("phone")));
        });
        server.onType("modify_pwd_phone", (r, s) -> {
            JsonObject user = s.find("users", "phone", r.get("phone"));
            if (user == null) {
                return fail("该手机号未开通黑卡");
            }
            if (!codeMatches(s, r.get("phone"), r.get("code"))) {
                return fail("验证码不正确");
            }
            String pwd = r.get("pwd", "");
            if (pwd.length() < 6 || pwd.length() > 20) {
                return fail("请输入正确位数的密码");
            }
            user.addProperty("pwd", pwd);
            return ok(null);
        });
        // Change the password with the old one (sent as its MD5).
        server.onType("check_old_pass", (r, s) -> withUser(r, s, user ->
                pwdMatches(user, r.get("pwd")) ? ok(null) : fail("原密码错误")));
        server.onType("pwd_update_new", (r, s) -> withUser(r, s, user -> {
            if (!pwdMatches(user, r.get("pwd_old"))) {
                return fail("原密码错误");
            }
            String pwd = r.get("pwd_new", "");
            if (!pwd.equals(r.get("pwd_new2"))) {
                return fail("密码不一致，请重新输入密码");
            }
            if (pwd.length() < 8 || pwd.length() > 16) {
                return fail("请输入8-16位的字母与数字组合");
            }
            user.addProperty("pwd", pwd);
            return ok(loggedIn(s, user));
        }));
        // Log out (exit) and the push token (pushtoken_update) are MineEndpoints'.

        // WeChat: the code exchange of WeChat's own API, then the login by openid; a WeChat account
        // bound to no member signs in with no uid/token and is bound to a phone next.
        server.onPath("sns/oauth2/access_token", (r, s) -> {
            JsonObject account = s.find("wechat_accounts", "code", r.get("code"));
            JsonObject answer = new JsonObject();
            if (account == null) {
                answer.addProperty("errcode", 40029);
                answer.addProperty("errmsg", "invalid code");
                return answer;
            }
            answer.add("openid", account.get("openid"));
            answer.addProperty("access_token", accessToken(account));
            return answer;
        });
        server.onType("wechat_login", (r, s) -> {
            JsonObject account = s.find("wechat_accounts", "openid", r.get("openid"));
            if (account == null || !accessToken(account).equals(r.get("access_token"))) {
                return fail("微信授权失败");
            }
            JsonObject bound = s.find("wechat_binds", "openid", r.get("openid"));
            JsonObject user = bound == null ? null : s.find("users", "uid", bound.get("uid").getAsString());
            JsonObject data = user == null ? new JsonObject() : loggedIn(s, user);
            if (user == null) {
                data.addProperty("uid", "");
                data.addProperty("token", "");
                data.addProperty("isvip", "0");
                data.addProperty("is_tel", "0");
                data.addProperty("is_bind", "0");
                data.addProperty("first_login", "1");
                data.addProperty("xw_display", "0");
            }
            data.add("nickname", account.get("nickname"));
            data.add("avatar", account.get("headimgurl"));
            data.add("original_avatar", account.get("headimgurl"));
            return ok(data);
        });
        // Bind a phone after a WeChat login (openid given) or a card login without one (openid "").
        server.onType("get_bindphone_code", (r, s) -> {
            if (r.get("phone", "").length() != 11) {
                return fail("请输入正确手机号码");
            }
            return ok(issueCode(s, r.get("phone")));
        });
        server.onType("code_bindphone", (r, s) -> {
            if (!codeMatches(s, r.get("phone"), r.get("code"))) {
                return fail("验证码不正确");
            }
            JsonObject owner = s.find("users", "phone", r.get("phone"));
            JsonObject user;
            if (r.get("openid", "").isEmpty()) {
                user = s.find("users", "uid", r.get("uid"));
                if (user == null || !user.get("token").getAsString().equals(r.get("token"))) {
                    JsonObject ended = fail("登录已失效，请重新登录");
                    ended.addProperty("result", "3");
                    return ended;
                }
                if (owner != null && owner != user) {
                    return bound();
                }
                user.addProperty("phone", r.get("phone"));
                user.addProperty("user_tel", r.get("phone"));
            } else {
                if (owner == null) {
                    return fail("该手机号未开通黑卡");
                }
                if (s.find("wechat_binds", "uid", owner.get("uid").getAsString()) != null) {
                    return bound();
                }
                user = owner;
                JsonObject bind = new JsonObject();
                bind.add("uid", user.get("uid"));
                bind.addProperty("openid", r.get("openid"));
                s.list("wechat_binds").add(bind);
            }
            JsonObject data = new JsonObject();
            data.add("uid", user.get("uid"));
            data.add("token", user.get("token"));
            data.add("is_bind", user.get("is_bind"));
            data.add("is_vip", user.get("vip"));
            return ok(data);
        });

        // Account and bindings: phone, WeChat, card, Alipay.
        server.onType("get_account_bindinfo", (r, s) -> withUser(r, s, user -> {
            JsonObject data = new JsonObject();
            data.addProperty("tel_info", text(user, "phone"));
            JsonObject bind = s.find("wechat_binds", "uid", user.get("uid").getAsString());
            JsonObject account = bind == null ? null : s.find("wechat_accounts", "openid", bind.get("openid").getAsString());
            data.addProperty("wechat_info", account == null ? "未绑定" : account.get("nickname").getAsString());
            data.addProperty("card", text(user, "cardid"));
            JsonObject alipay = s.find("alipay_binds", "uid", user.get("uid").getAsString());
            data.addProperty("zhifubao", alipay == null ? "未绑定" : alipay.get("account").getAsString());
            return ok(data);
        }));
        server.onType("bind_wechat", (r, s) -> withUser(r, s, user -> {
            JsonObject account = s.find("wechat_accounts", "openid", r.get("openid"));
            if (account == null || !accessToken(account).equals(r.get("access_token"))) {
                return fail("微信授权失败");
            }
            if (s.find("wechat_binds", "openid", r.get("openid")) != null) {
                return fail("该微信已绑定其他账号");
            }
            if (s.find("wechat_binds", "uid", user.get("uid").getAsString()) != null) {
                return fail("已绑定微信");
            }
            JsonObject bind = new JsonObject();
            bind.add("uid", user.get("uid"));
            bind.add("openid", account.get("openid"));
            s.list("wechat_binds").add(bind);
            return ok(null);
        }));
        server.onType("unbind_wechat", (r, s) -> withUser(r, s, user -> {
            JsonArray binds = s.list("wechat_binds");
            for (int i = 0; i < binds.size(); i++) {
                if (binds.get(i).getAsJsonObject().get("uid").getAsString().equals(user.get("uid").getAsString())) {
                    binds.remove(i);
                    return ok(null);
                }
            }
            return fail("未绑定微信");
        }));
        // Bind a membership card (its number and password) to a member who has none yet.
        server.onType("bind_card", (r, s) -> withUser(r, s, user -> {
            if (!text(user, "cardid").equals("未绑定")) {
                return fail("已绑定卡号");
            }
            JsonObject card = s.find("cards", "cardid", r.get("cardid"));
            if (card == null || !card.get("pwd").getAsString().equals(r.get("pwd"))) {
                return fail("卡号或密码错误");
            }
            if (s.find("users", "cardid", r.get("cardid")) != null) {
                return fail("该卡号已被绑定");
            }
            user.addProperty("cardid", r.get("cardid"));
            return ok(null);
        }));

        // The home's pop-up at start (TurnClassHttpForJava.getDialogInfo): the seed's "ads" of the position.
        server.onPath("api/ad/list", (r, s) -> withUser(r, s, user -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : s.list("ads")) {
                if (e.getAsJsonObject().get("positionCode").getAsString().equals(r.get("positionCode"))) {
                    ads.add(e);
                }
            }
            return ok(ads);
        }));
    }

    /** Whether the request comes from the newer screens: their form always carries uid and token (empty before a login). */
    private static boolean newer(StandInServer.Request r) {
        return r.params.containsKey("token");
    }

    /** The answer of a login: the shared session fields and those the newer screens read. */
    private static JsonObject loggedIn(StandInServer.Store s, JsonObject user) {
        JsonObject data = session(user);
        data.add("isvip", user.get("vip"));
        data.addProperty("is_tel", text(user, "phone").equals("未绑定") ? "0" : "1");
        JsonObject logins = perUser(s, "logins", user);
        data.addProperty("first_login", logins.has("count") ? "0" : "1");
        logins.addProperty("count", logins.has("count") ? logins.get("count").getAsInt() + 1 : 1);
        // The profile pop-up: shown while the member has no avatar of their own.
        boolean noHead = text(user, "head").equals("未绑定");
        data.addProperty("xw_display", noHead ? "1" : "0");
        data.add("nickname", user.get("nickname"));
        data.add("avatar", user.get("head"));
        data.addProperty("avatar_default", noHead ? "1" : "0");
        return data;
    }

    private static JsonObject issueCode(StandInServer.Store s, String phone) {
        String code = String.valueOf(1000 + new java.util.Random().nextInt(9000));
        JsonObject sent = new JsonObject();
        sent.addProperty("phone", phone);
        sent.addProperty("code", code);
        s.list("codes").add(sent);
        JsonObject data = new JsonObject();
        data.addProperty("code", code);
        return data;
    }

    /** Whether the code is the last one sent to the phone. */
    static boolean codeMatches(StandInServer.Store s, String phone, String code) {
        JsonObject sent = null;
        for (JsonElement e : s.list("codes")) {
            if (e.getAsJsonObject().get("phone").getAsString().equals(phone)) {
                sent = e.getAsJsonObject();
            }
        }
        return sent != null && sent.get("code").getAsString().equals(code);
    }

    private static JsonObject bound() {
        JsonObject refused = fail("该手机号已经被绑定，请更换其他手机号");
        refused.addProperty("errCOde", "10053");
        return refused;
    }

    /** The member's own entry of the list (keyed by uid), made on first use. */
    private static JsonObject perUser(StandInServer.Store s, String list, JsonObject user) {
        JsonObject entry = s.find(list, "uid", user.get("uid").getAsString());
        if (entry == null) {
            entry = new JsonObject();
            entry.add("uid", user.get("uid"));
            s.list(list).add(entry);
        }
        return entry;
    }

    /** The user's field, or "未绑定" when it is missing or empty. */
    private static String text(JsonObject user, String field) {
        return user.has(field) && !user.get(field).getAsString().isEmpty() ? user.get(field).getAsString() : "未绑定";
    }

    private static String accessToken(JsonObject account) {
        return md5("wx-token" + account.get("openid").getAsString());
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
