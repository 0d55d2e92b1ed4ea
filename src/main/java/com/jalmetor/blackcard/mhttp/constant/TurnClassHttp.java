/*
 * Builds and sends every request to the older form-based endpoints. Each public method pairs one
 * TurnClassUrl address with its own key/value pairs and hands them to the private post helper,
 * which adds the stored uid and token, drops null values, and passes the result to OkGoUtils.post.
 * getOpenID is the only method that bypasses the helper. The class holds no state of its own.
 */
package com.jalmetor.blackcard.mhttp.constant;

import android.content.Context;

import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.lzy.okgo.model.HttpParams;

/**
 * 旧接口（TurnClassUrl，表单提交）。每个请求都带上当前用户的 uid、token（取自 "uerSp"），
 * 再加各自的参数；requestCode、context、listener 原样交给 OkGoUtils.post。
 */
public class TurnClassHttp {

    /**
     * keyValues 为 键, 值, 键, 值 ...；值为 null 的键不发送，与 uid/token 同名的键覆盖它们
     */
    private static void post(String url, int requestCode, Context context, OnNetResultListener listener, Object... keyValues) {
        // A new HttpParams is created on each call, so parameters from one request never carry
        // over into another.
        HttpParams params = new HttpParams();
        // The uid and token are read fresh on every call, so a value saved after login is used
        // from the next request on.
        params.put("uid", SpUtil.getString("uerSp", "uid", ""));
        params.put("token", SpUtil.getString("uerSp", "token", ""));
        // Walks the varargs two at a time. With an odd count the last key has no value and is
        // skipped; for example, five items yield two pairs.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                // Keys are cast to String, so a non-String key throws ClassCastException. Values
                // go through String.valueOf, so an int page of 3 is sent as "3" and a long id of
                // 120 as "120".
                params.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
            }
        }
        // requestCode, context and listener are passed through unchanged, so choosing distinct
        // requestCode values is left to each caller.
        OkGoUtils.getInstance().post(url, requestCode, params, context, listener);
    }

    // 登录、验证码、密码

    public static void login(String cardid, String pwd, int requestCode, Context context, OnNetResultListener listener) {
        // Sends cardid and pwd with the stored uid and token. A null pwd leaves the pwd key out of
        // the form rather than sending empty text.
        post(TurnClassUrl.login, requestCode, context, listener, "cardid", cardid, "pwd", pwd);
    }

    public static void wechat_login(String openid, int requestCode, Context context, OnNetResultListener listener) {
        // Adds only openid to the stored uid and token.
        post(TurnClassUrl.wechat_login, requestCode, context, listener, "openid", openid);
    }

    public static void wechat_login(String openid, String access_token, int requestCode, Context context, OnNetResultListener listener) {
        // Adds access_token next to openid. A null token is left out, which makes this request
        // identical to the one-argument form.
        post(TurnClassUrl.wechat_login, requestCode, context, listener, "openid", openid, "access_token", access_token);
    }

    /**
     * 微信换取 openid：直接请求给定的完整地址，不带本站的 uid/token
     */
    public static void getOpenID(String url, int requestCode, Context context, OnNetResultListener listener) {
        // An empty HttpParams means the request carries no form fields at all, so anything the
        // exchange needs must already be in url.
        OkGoUtils.getInstance().post(url, requestCode, new HttpParams(), context, listener);
    }

    public static void getYanZhengMa(String phone, String action, int requestCode, Context context, OnNetResultListener listener) {
        // phone and action are plain Strings passed through unchanged, so formatting or validating
        // the phone number has to happen before this call.
        post(TurnClassUrl.yanzhengma, requestCode, context, listener, "phone", phone, "action", action);
    }

    public static void codelogin(String phone, String code, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.codelogin, requestCode, context, listener, "phone", phone, "code", code);
    }

    public static void get_bindphone_code(String phone, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.get_bindphone_code, requestCode, context, listener, "phone", phone);
    }

    public static void code_bindphone(String phone, String code, String openid, String nickname, String head, int requestCode, Context context, OnNetResultListener listener) {
        // Sends five fields after uid and token. Any of openid, nickname or head passed as null is
        // left out of the form instead of being sent empty.
        post(TurnClassUrl.code_bindphone, requestCode, context, listener, "phone", phone, "code", code, "openid", openid, "nickname", nickname, "head", head);
    }

    public static void get_fotpass_code(String phone, int requestCode, Context context, OnNetResultListener listener) {
        // Sends the same single phone field as get_bindphone_code, but to a different TurnClassUrl
        // endpoint.
        post(TurnClassUrl.get_fotpass_code, requestCode, context, listener, "phone", phone);
    }

    public static void fot_pwd_update(String phone, String code, String uid, String pwd_new, String pwd_new2, int requestCode, Context context, OnNetResultListener listener) {
        // The uid argument replaces the stored uid, so the uid sent is the one passed in. If the
        // argument is null, it is skipped and the stored uid stays.
        post(TurnClassUrl.fot_pwd_update, requestCode, context, listener, "phone", phone, "code", code, "uid", uid, "pwd_new", pwd_new, "pwd_new2", pwd_new2);
    }

    public static void modify_pwd_phone(String phone, String code, String pwd, int requestCode, Context context, OnNetResultListener listener) {
        // Unlike fot_pwd_update, this sends a single pwd, with no confirmation copy and no uid
        // override.
        post(TurnClassUrl.modify_pwd_phone, requestCode, context, listener, "phone", phone, "code", code, "pwd", pwd);
    }

    /**
     * 注意参数顺序：requestCode 在前
     */
    public static void check_old_pass(int requestCode, String pwd, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.check_old_pass, requestCode, context, listener, "pwd", pwd);
    }

    public static void pwd_update(String pwd_old, String pwd_new, String pwd_new2, int requestCode, Context context, OnNetResultListener listener) {
        // Targets TurnClassUrl.pwd_update_new, not a field named pwd_update.
        post(TurnClassUrl.pwd_update_new, requestCode, context, listener, "pwd_old", pwd_old, "pwd_new", pwd_new, "pwd_new2", pwd_new2);
    }

    public static void exit(int requestCode, Context context, OnNetResultListener listener) {
        // Sends nothing but the stored uid and token.
        post(TurnClassUrl.exit, requestCode, context, listener);
    }

    // 账号、绑定、认证

    public static void get_account_bindinfo(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.get_account_bindinfo, requestCode, context, listener);
    }

    public static void bind_wechat(String openid, String access_token, int requestCode, Context context, OnNetResultListener listener) {
        // Unlike wechat_login, this has no one-argument form; openid and access_token are both
        // taken, and either is dropped if null.
        post(TurnClassUrl.bind_wechat, requestCode, context, listener, "openid", openid, "access_token", access_token);
    }

    public static void unbind_wechat(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.unbind_wechat, requestCode, context, listener);
    }

    public static void bind_card(String cardid, String pwd, int requestCode, Context context, OnNetResultListener listener) {
        // Uses the same cardid and pwd keys as login but targets TurnClassUrl.bind_card, so the
        // stored uid and token go along as well.
        post(TurnClassUrl.bind_card, requestCode, context, listener, "cardid", cardid, "pwd", pwd);
    }

    public static void real_auth(String name, String id_number, int requestCode, Context context, OnNetResultListener listener) {
        // name and id_number are sent as plain form fields next to uid and token, and a null for
        // either leaves that key out.
        post(TurnClassUrl.real_auth, requestCode, context, listener, "name", name, "id_number", id_number);
    }

    public static void get_real_auth(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.get_real_auth, requestCode, context, listener);
    }

    public static void pushtoken_update(String pushtoken, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.pushtoken_update, requestCode, context, listener, "pushtoken", pushtoken);
    }

    public static void passthrough_message(String cmd, String msg, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.passthrough_message, requestCode, context, listener, "cmd", cmd, "msg", msg);
    }

    public static void setUpdate(String version, int requestCode, Context context, OnNetResultListener listener) {
        // Sends the version under the key "version" to TurnClassUrl.update; the method name
        // differs from the endpoint.
        post(TurnClassUrl.update, requestCode, context, listener, "version", version);
    }

    public static void update_userinfo(String height, String weight, String birthday, String bust, String waistline, String hipline, int requestCode, Context context, OnNetResultListener listener) {
        // Sends six measurements as Strings. Passing null for one leaves that key out of the form,
        // while the rest are still sent.
        post(TurnClassUrl.update_userinfo, requestCode, context, listener, "height", height, "weight", weight, "birthday", birthday, "bust", bust, "waistline", waistline, "hipline", hipline);
    }

    // 我的、会员、邀请

    public static void mine(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.mine, requestCode, context, listener);
    }

    public static void mine_data(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.mine_data, requestCode, context, listener);
    }

    public static void personal_info(String user_uid, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.personal_info, requestCode, context, listener, "user_uid", user_uid);
    }

    public static void access_control(String type, String user_uid, int requestCode, Context context, OnNetResultListener listener) {
        // user_uid is a separate key from the stored uid, so both are sent together with type.
        post(TurnClassUrl.access_control, requestCode, context, listener, "type", type, "user_uid", user_uid);
    }

    public static void levelUp(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.levelUp, requestCode, context, listener);
    }

    public static void levelUpOrder(String level_id, String price, String version, int requestCode, Context context, OnNetResultListener listener) {
        // price travels as text, exactly as the caller formats it, next to level_id and version.
        post(TurnClassUrl.levelUpOrder, requestCode, context, listener, "level_id", level_id, "price", price, "version", version);
    }

    public static void equity(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.equity, requestCode, context, listener);
    }

    public static void myShare(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.myShare, requestCode, context, listener);
    }

    public static void invite_user_info(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.invite_user_info, requestCode, context, listener);
    }

    public static void invite_user_info(String referrer_code, int requestCode, Context context, OnNetResultListener listener) {
        // With a null referrer_code, this sends the same form as the no-argument overload above.
        post(TurnClassUrl.invite_user_info, requestCode, context, listener, "referrer_code", referrer_code);
    }

    public static void visitor(String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.visitor, requestCode, context, listener, "page", page);
    }

    // 消息

    public static void message_count(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.message_count, requestCode, context, listener);
    }

    public static void message_interact(int page, int requestCode, Context context, OnNetResultListener listener) {
        // page is an int here and is turned into text by String.valueOf, so 2 becomes "2". msglist
        // below takes page as a String instead.
        post(TurnClassUrl.message_interact, requestCode, context, listener, "page", page);
    }

    public static void msglist(String page, String type, int requestCode, Context context, OnNetResultListener listener) {
        // Targets TurnClassUrl.msglista, with page and type as given.
        post(TurnClassUrl.msglista, requestCode, context, listener, "page", page, "type", type);
    }

    // 好友

    public static void friend(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.friend, requestCode, context, listener);
    }

    public static void friend_apply(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.friend_apply, requestCode, context, listener);
    }

    /**
     * user_id 为申请人，friend_id 为被申请人
     */
    public static void friend_apply_detail(String user_id, String friend_id, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.friend_apply_detail, requestCode, context, listener, "user_id", user_id, "friend_id", friend_id);
    }

    /**
     * user_id 为申请人，friend_id 为被申请人；action 为操作（申请、同意、拒绝、删除等）
     */
    public static void friendship(String user_id, String friend_id, String action, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.friendship, requestCode, context, listener, "user_id", user_id, "friend_id", friend_id, "action", action);
    }

    public static void del_friend(String friend_id, int requestCode, Context context, OnNetResultListener listener) {
        // Adds only friend_id to the stored uid and token.
        post(TurnClassUrl.del_friend, requestCode, context, listener, "friend_id", friend_id);
    }

    // 圈子

    public static void getNewFindV(String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.newfindv4, requestCode, context, listener, "page", page);
    }

    public static void social_forum_friend(String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.social_forum_friend, requestCode, context, listener, "page", page);
    }

    public static void social_forum_praise(String user_uid, int action, long id, long find_id, int requestCode, Context context, OnNetResultListener listener) {
        // action is an int and id and find_id are longs, each sent in decimal; for example, an id
        // of 1024 becomes "1024". user_uid is a String and is dropped when null.
        post(TurnClassUrl.social_forum_praise, requestCode, context, listener, "user_uid", user_uid, "action", action, "id", id, "find_id", find_id);
    }

    public static void topicDetail(String to_id, String page, int requestCode, Context context, OnNetResultListener listener) {
        // Targets TurnClassUrl.topic_detail with to_id and page.
        post(TurnClassUrl.topic_detail, requestCode, context, listener, "to_id", to_id, "page", page);
    }

    public static void userFindlist(String user_uid, String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.user_findlist, requestCode, context, listener, "user_uid", user_uid, "page", page);
    }

    public static void myFindlist(String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.my_findlist, requestCode, context, listener, "page", page);
    }

    /**
     * action："1" 点赞，"2" 取消
     */
    public static void isPraise(String find_id, String action, int requestCode, Context context, OnNetResultListener listener) {
        // Targets TurnClassUrl.praise, sending the action value as given.
        post(TurnClassUrl.praise, requestCode, context, listener, "find_id", find_id, "action", action);
    }

    /**
     * action："1" 关注，"2" 取消关注；uid2 为对方
     */
    public static void isFollow(String uid2, String action, int requestCode, Context context, OnNetResultListener listener) {
        // uid2 is a separate key, so it is sent next to the stored uid rather than replacing it.
        post(TurnClassUrl.isfollow, requestCode, context, listener, "uid2", uid2, "action", action);
    }

    // 特权、活动

    public static void brc_tq_v(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.brc_tq_v, requestCode, context, listener);
    }

    public static void brc_tq_v5(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.brc_tq_v5, requestCode, context, listener);
    }

    public static void brc_hd_v(int page, int requestCode, Context context, OnNetResultListener listener) {
        // page is an int here, converted by String.valueOf before it is sent.
        post(TurnClassUrl.brc_hd_v, requestCode, context, listener, "page", page);
    }

    /**
     * 点赞 / 取消点赞（文章、好物、视频）
     */
    public static void like_count(String id, int requestCode, Context context, OnNetResultListener listener) {
        // Targets TurnClassUrl.blife_like with only the item id.
        post(TurnClassUrl.blife_like, requestCode, context, listener, "id", id);
    }

    // 好物

    public static void gethaowu(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.haowu, requestCode, context, listener);
    }

    public static void getFuLiList(String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.fuli_list, requestCode, context, listener, "page", page);
    }

    public static void getHaoWuXiangQing(String w_id, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.haowuxiangqing, requestCode, context, listener, "w_id", w_id);
    }

    public static void hotsearchType(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.hotsearchType, requestCode, context, listener);
    }

    public static void goodsbykw(int page, String kw, int requestCode, Context context, OnNetResultListener listener) {
        // page is an int and kw a String. A null kw sends page alone.
        post(TurnClassUrl.goodsbykw, requestCode, context, listener, "page", page, "kw", kw);
    }

    public static void getWelcartDate(int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.welcart, requestCode, context, listener);
    }

    /**
     * data 为购物车商品的 JSON 数组
     */
    public static void addWelcart(String data, int requestCode, Context context, OnNetResultListener listener) {
        // The JSON array is sent unchanged as one form field named data, so building it correctly
        // is up to the caller.
        post(TurnClassUrl.welcart_add, requestCode, context, listener, "data", data);
    }

    // 订单

    public static void haowuorder(String state, String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.haowuorder, requestCode, context, listener, "state", state, "page", page);
    }

    public static void haowuorderdetail(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.haowuorderdetail, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void delhaowuorder(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.delhaowuorder, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void delOrde(String order_sn, String type, int requestCode, Context context, OnNetResultListener listener) {
        // type is sent next to order_sn and is dropped if null.
        post(TurnClassUrl.delOrde, requestCode, context, listener, "order_sn", order_sn, "type", type);
    }

    public static void queryKd(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.queryKd, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void quersh(String order_sn, String state, int requestCode, Context context, OnNetResultListener listener) {
        // state goes with order_sn to TurnClassUrl.quersh.
        post(TurnClassUrl.quersh, requestCode, context, listener, "order_sn", order_sn, "state", state);
    }

    public static void myCoffeeOrder(String page, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.myCoffeeOrder, requestCode, context, listener, "page", page);
    }

    public static void myCoffeeOrder(String page, String state, int requestCode, Context context, OnNetResultListener listener) {
        // With a null state, this sends the same form as the one-argument overload above.
        post(TurnClassUrl.myCoffeeOrder, requestCode, context, listener, "page", page, "state", state);
    }

    public static void delCoffeeOrder(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.delCoffeeOrder, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void putOrderInfo(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.orderInfo, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void myDriverOrder(String state, String page, String num, int requestCode, Context context, OnNetResultListener listener) {
        // num is sent as text next to state and page.
        post(TurnClassUrl.myDriverOrder, requestCode, context, listener, "state", state, "page", page, "num", num);
    }

    public static void myDriverOrderDetail(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.myDriverOrderDetail, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void delDriverOrder(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        post(TurnClassUrl.delDriverOrder, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void guanjiaorder(String status, String page, int requestCode, Context context, OnNetResultListener listener) {
        // This endpoint names its filter status, where the other order lists here use state.
        post(TurnClassUrl.guanjiaorder, requestCode, context, listener, "status", status, "page", page);
    }

    public static void guanjiaorderdetail(String id, int requestCode, Context context, OnNetResultListener listener) {
        // Keyed by id, not by order_sn as the other order-detail calls are.
        post(TurnClassUrl.guanjiaorderdetail, requestCode, context, listener, "id", id);
    }

    // 支付、充值

    /**
     * 微信下单
     */
    public static void getApporder(String out_trade_no, String body, String total_fee, String device_info, String timestamp, int requestCode, Context context, OnNetResultListener listener) {
        // All amounts and the timestamp are Strings sent as given; no formatting happens here.
        post(TurnClassUrl.apporder, requestCode, context, listener, "out_trade_no", out_trade_no, "body", body, "total_fee", total_fee, "device_info", device_info, "timestamp", timestamp);
    }

    /**
     * 支付宝下单
     */
    public static void getHaoWuDanHao(String price, String total_fee, String body, String out_trade_no, int requestCode, Context context, OnNetResultListener listener) {
        // Sends both price and total_fee as written, next to body and out_trade_no, with no check
        // that they agree.
        post(TurnClassUrl.alipay_apporder, requestCode, context, listener, "price", price, "total_fee", total_fee, "body", body, "out_trade_no", out_trade_no);
    }

    public static void getPayCode(String pay_type, String order_sn, String timestamp, int requestCode, Context context, OnNetResultListener listener) {
        // timestamp is supplied by the caller, not generated here.
        post(TurnClassUrl.getPayCode, requestCode, context, listener, "pay_type", pay_type, "order_sn", order_sn, "timestamp", timestamp);
    }

    public static void getPayData(String order_sn, String pay_type, int requestCode, Context context, OnNetResultListener listener) {
        // Uses the same order_sn and pay_type keys as getPayCode, but in the opposite argument
        // order.
        post(TurnClassUrl.getPayData, requestCode, context, listener, "order_sn", order_sn, "pay_type", pay_type);
    }

    public static void pingan_pay(String order_sn, int requestCode, Context context, OnNetResultListener listener) {
        // Adds only order_sn to the stored uid and token.
        post(TurnClassUrl.pingan_pay, requestCode, context, listener, "order_sn", order_sn);
    }

    public static void recharge(String recharge_id, String pay_type, int requestCode, Context context, OnNetResultListener listener) {
        // recharge_id and pay_type are sent next to uid and token, and a null for either leaves
        // that key out.
        post(TurnClassUrl.recharge, requestCode, context, listener, "recharge_id", recharge_id, "pay_type", pay_type);
    }
}
