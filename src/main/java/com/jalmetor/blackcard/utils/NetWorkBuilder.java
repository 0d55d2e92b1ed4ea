/*
 * Builds one fresh HashMap of POST form fields per call, keyed by constants from NetWorkDefine,
 * except gettou, which uses literal key names. Values go into keys strictly by argument position,
 * not by parameter name. In most methods with two or three arguments, the first argument becomes
 * the UID field and the second the TOKEN field. No value is checked or trimmed, and since HashMap
 * accepts null values, a null argument is stored as a key mapped to null. The class keeps no
 * state, so one instance can serve any number of requests.
 */
package com.jalmetor.blackcard.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求参数构造：把各接口的 POST 表单参数按 NetWorkDefine 中的键名装进 Map
 */
public class NetWorkBuilder implements NetWorkStub {

    // 调用方按 (uid, token, 订单id) 传参
    @Override
    public Map<String, String> getorderdetail(String orderId, String token, String uid) {
        // Example: getorderdetail("u1", "t1", "o9") maps UID to "u1", TOKEN to "t1" and ORDER_ID
        // to "o9".
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getorder_detail.Params.UID, orderId);
        params.put(NetWorkDefine.Getorder_detail.Params.TOKEN, token);
        params.put(NetWorkDefine.Getorder_detail.Params.ORDER_ID, uid);
        return params;
    }

    // 调用方按 (uid, token, 背景图) 传参
    @Override
    public Map<String, String> set_bg(String findbg, String token, String uid) {
        // The third argument fills FINDBG; the map holds exactly three entries.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Setbg.Params.UID, findbg);
        params.put(NetWorkDefine.Setbg.Params.TOKEN, token);
        params.put(NetWorkDefine.Setbg.Params.FINDBG, uid);
        return params;
    }

    // 调用方按 (uid, token, tag, page) 传参
    @Override
    public Map<String, String> getorder(String page, String tag, String token, String uid) {
        // The four positions fill UID, TOKEN, TAG and PAGE in that order, so getorder("u1", "t1",
        // "2", "1") sends TAG "2" and PAGE "1".
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getmy_order.Params.UID, page);
        params.put(NetWorkDefine.Getmy_order.Params.TOKEN, tag);
        params.put(NetWorkDefine.Getmy_order.Params.TAG, token);
        params.put(NetWorkDefine.Getmy_order.Params.PAGE, uid);
        return params;
    }

    // 调用方按 (uid, token, 片区id) 传参
    @Override
    public Map<String, String> getfind_id(String findid, String token, String uid) {
        // The third argument fills FIND_ID; there is one entry per argument.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getfind_detail.Params.UID, findid);
        params.put(NetWorkDefine.Getfind_detail.Params.TOKEN, token);
        params.put(NetWorkDefine.Getfind_detail.Params.FIND_ID, uid);
        return params;
    }

    /**
     * Here parameter names and keys line up: idnum goes under IDNUM, pass under PASS, token under
     * TOKEN and uid under UID.
     */
    @Override
    public Map<String, String> get12306update(String idnum, String pass, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Get12306_update.Params.IDNUM, idnum);
        params.put(NetWorkDefine.Get12306_update.Params.PASS, pass);
        params.put(NetWorkDefine.Get12306_update.Params.TOKEN, token);
        params.put(NetWorkDefine.Get12306_update.Params.UID, uid);
        return params;
    }

    // 调用方按 (uid, token, tag, 姓名1, 密码1, 证件1, 姓名2, 密码2, 证件2, 姓名3, 密码3, 证件3) 传参
    @Override
    public Map<String, String> getfriendsinfobind(String name1, String name2, String name3, String phone1, String phone2, String phone3, String idnum1, String idnum2, String idnum3, String tag, String token, String uid) {
        // The twelve positions fill UID, TOKEN and TAG, then NAME, PHONE and ID for friend 1, 2
        // and 3 in turn. The fifth argument goes under PHONE1 and the sixth under ID1.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.UID, name1);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.TOKEN, name2);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.TAG, name3);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.NAME1, phone1);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.PHONE1, phone2);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.ID1, phone3);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.NAME2, idnum1);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.PHONE2, idnum2);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.ID2, idnum3);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.NAME3, tag);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.PHONE3, token);
        params.put(NetWorkDefine.Getfriendsinfo_bind.Params.ID3, uid);
        return params;
    }

    // 调用方按 (uid, token, 手机号) 传参
    @Override
    public Map<String, String> getphone(String phone, String token, String uid) {
        // The third argument becomes the PHONE field.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getphone_update.Params.UID, phone);
        params.put(NetWorkDefine.Getphone_update.Params.TOKEN, token);
        params.put(NetWorkDefine.Getphone_update.Params.PHONE, uid);
        return params;
    }

    // 调用方按 (uid, token, 昵称) 传参
    @Override
    public Map<String, String> getnicknameupdate(String nickname, String token, String uid) {
        // The third argument is stored under the key NAME.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getnickname_update.Params.UID, nickname);
        params.put(NetWorkDefine.Getnickname_update.Params.TOKEN, token);
        params.put(NetWorkDefine.Getnickname_update.Params.NAME, uid);
        return params;
    }

    // 调用方按 (uid, token, 邮箱) 传参
    @Override
    public Map<String, String> getemailupdate(String mail, String token, String uid) {
        // The third argument goes under MAIL.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getemail_update.Params.UID, mail);
        params.put(NetWorkDefine.Getemail_update.Params.TOKEN, token);
        params.put(NetWorkDefine.Getemail_update.Params.MAIL, uid);
        return params;
    }

    // 调用方按 (uid, token, qq) 传参
    @Override
    public Map<String, String> getqqupdate(String qq, String token, String uid) {
        // The third argument goes under QQ, taken from NetWorkDefine.Getqqe_update.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getqqe_update.Params.UID, qq);
        params.put(NetWorkDefine.Getqqe_update.Params.TOKEN, token);
        params.put(NetWorkDefine.Getqqe_update.Params.QQ, uid);
        return params;
    }

    // 调用方按 (uid, token, 性别) 传参
    @Override
    public Map<String, String> getsexupdate(String sex, String token, String uid) {
        // The third argument goes under SEX, passed through as given with no value mapping.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getsex_update.Params.UID, sex);
        params.put(NetWorkDefine.Getsex_update.Params.TOKEN, token);
        params.put(NetWorkDefine.Getsex_update.Params.SEX, uid);
        return params;
    }

    // 调用方按 (uid, token, 简介) 传参
    @Override
    public Map<String, String> getIntroinfoupdate(String intro, String token, String uid) {
        // The third argument goes under INTROINFO; no length limit is applied here.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Introinfo.Params.UID, intro);
        params.put(NetWorkDefine.Introinfo.Params.TOKEN, token);
        params.put(NetWorkDefine.Introinfo.Params.INTROINFO, uid);
        return params;
    }

    // 调用方按 (uid, token, 大图, 缩略图) 传参
    @Override
    public Map<String, String> getheadupdate(String head, String head2, String token, String uid) {
        // The third argument fills HEAD and the fourth fills HEAD2, so swapping the two image
        // arguments swaps which key each lands under.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Gethead_update.Params.UID, head);
        params.put(NetWorkDefine.Gethead_update.Params.TOKEN, head2);
        params.put(NetWorkDefine.Gethead_update.Params.HEAD, token);
        params.put(NetWorkDefine.Gethead_update.Params.HEAD2, uid);
        return params;
    }

    // 调用方按 (uid, 被查看用户id, token, page) 传参
    @Override
    public Map<String, String> getuserfindlist(String page, String token, String uid, String userid) {
        // The order differs from most methods here: the second argument is USER_UID and the third
        // is TOKEN. Example: ("u1", "u7", "t1", "2") sets USER_UID "u7" and PAGE "2".
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getuser_findlist.Params.UID, page);
        params.put(NetWorkDefine.Getuser_findlist.Params.USER_UID, token);
        params.put(NetWorkDefine.Getuser_findlist.Params.TOKEN, uid);
        params.put(NetWorkDefine.Getuser_findlist.Params.PAGE, userid);
        return params;
    }

    // 调用方按 (uid, token) 传参
    @Override
    public Map<String, String> geturl(String token, String uid) {
        // Two positions: UID first, then TOKEN.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Geturl.Params.UID, token);
        params.put(NetWorkDefine.Geturl.Params.TOKEN, uid);
        return params;
    }

    // 调用方按 (uid, token, 内容, imageb, images, 位置, image_an, qx, to_id) 传参
    @Override
    public Map<String, String> getpublishfind(String content, String imageB, String images, String imagAn, String location, String qx, String token, String toid, String uid) {
        // The nine positions fill UID, TOKEN, CONTENT, IMAGEB, IMAGES, LOCAITON, IMAGE_AN, QX and
        // TO_ID in that order.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getpublish_find.Params.UID, content);
        params.put(NetWorkDefine.Getpublish_find.Params.TOKEN, imageB);
        params.put(NetWorkDefine.Getpublish_find.Params.CONTENT, images);
        params.put(NetWorkDefine.Getpublish_find.Params.IMAGEB, imagAn);
        params.put(NetWorkDefine.Getpublish_find.Params.IMAGES, location);
        params.put(NetWorkDefine.Getpublish_find.Params.LOCAITON, qx);
        params.put(NetWorkDefine.Getpublish_find.Params.IMAGE_AN, token);
        params.put(NetWorkDefine.Getpublish_find.Params.QX, toid);
        params.put(NetWorkDefine.Getpublish_find.Params.TO_ID, uid);
        return params;
    }

    // 调用方按 (uid, token, 片区id, 评论内容, 被回复用户uid) 传参
    @Override
    public Map<String, String> getpublishcomment(String comment, String findid, String reid, String uid, String useruid) {
        // Positions two to four fill TOKEN, FIND_ID and COMMENT; the fifth, useruid, goes under
        // USER_UID.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getpublish_comment.Params.UID, comment);
        params.put(NetWorkDefine.Getpublish_comment.Params.TOKEN, findid);
        params.put(NetWorkDefine.Getpublish_comment.Params.FIND_ID, reid);
        params.put(NetWorkDefine.Getpublish_comment.Params.COMMENT, uid);
        params.put(NetWorkDefine.Getpublish_comment.Params.USER_UID, useruid);
        return params;
    }

    // 调用方按 (uid, token, 片区id) 传参
    @Override
    public Map<String, String> getzan(String findid, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // Same (uid, token, find id) layout as getfind_id, under the Getzan keys.
        params.put(NetWorkDefine.Getzan.Params.UID, findid);
        params.put(NetWorkDefine.Getzan.Params.TOKEN, token);
        params.put(NetWorkDefine.Getzan.Params.FIND_ID, uid);
        return params;
    }

    // 调用方按 (uid, token) 传参
    @Override
    public Map<String, String> getmine(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getwode.Params.UID, token);
        params.put(NetWorkDefine.Getwode.Params.TOKEN, uid);
        return params;
    }

    // 调用方按 (uid, 目标用户id, token, action) 传参
    @Override
    public Map<String, String> getguanzhu(String action, String token, String uid, String uid2) {
        Map<String, String> params = new HashMap<>();
        // Example: getguanzhu("u1", "u7", "t1", "1") sets UID "u1", UID2 "u7", TOKEN "t1" and
        // ACTION "1".
        params.put(NetWorkDefine.Getguanzhu.Params.UID, action);
        params.put(NetWorkDefine.Getguanzhu.Params.UID2, token);
        params.put(NetWorkDefine.Getguanzhu.Params.TOKEN, uid);
        params.put(NetWorkDefine.Getguanzhu.Params.ACTION, uid2);
        return params;
    }

    // 调用方按 (uid, token, 片区id, action) 传参
    @Override
    public Map<String, String> getpraise(String findid, String token, String action, String uid) {
        Map<String, String> params = new HashMap<>();
        // The fourth argument goes under TYPE; there is no key named ACTION in this map.
        params.put(NetWorkDefine.Getpraise.Params.UID, findid);
        params.put(NetWorkDefine.Getpraise.Params.TOKEN, token);
        params.put(NetWorkDefine.Getpraise.Params.FIND_ID, action);
        params.put(NetWorkDefine.Getpraise.Params.TYPE, uid);
        return params;
    }

    // 调用方按 (uid, token, 被查看用户id) 传参
    @Override
    public Map<String, String> getfollow(String token, String uid, String userid) {
        Map<String, String> params = new HashMap<>();
        // Three fields: UID, TOKEN, then USERID from the third argument.
        params.put(NetWorkDefine.Getfollow.Params.UID, token);
        params.put(NetWorkDefine.Getfollow.Params.TOKEN, uid);
        params.put(NetWorkDefine.Getfollow.Params.USERID, userid);
        return params;
    }

    // 调用方按 (uid, token, 被查看用户id) 传参
    @Override
    public Map<String, String> getfans(String token, String uid, String userid) {
        Map<String, String> params = new HashMap<>();
        // Same layout as getfollow, under the Getfans keys.
        params.put(NetWorkDefine.Getfans.Params.UID, token);
        params.put(NetWorkDefine.Getfans.Params.TOKEN, uid);
        params.put(NetWorkDefine.Getfans.Params.USERID, userid);
        return params;
    }

    /**
     * The first argument, named page, is stored under OLDORDERNO; token and uid keep their own
     * keys.
     */
    @Override
    public Map<String, String> getFuLiList(String page, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.LoadFuLiList.Params.OLDORDERNO, page);
        params.put(NetWorkDefine.LoadFuLiList.Params.TOKEN, token);
        params.put(NetWorkDefine.LoadFuLiList.Params.UID, uid);
        return params;
    }

    // 调用方按 (uid, token, to_id, page) 传参
    @Override
    public Map<String, String> getHuaTi(String page, String token, String to, String uid) {
        Map<String, String> params = new HashMap<>();
        // Example: getHuaTi("u1", "t1", "5", "1") sends TO_ID "5" and PAGE "1".
        params.put(NetWorkDefine.getHuaTi.Params.UID, page);
        params.put(NetWorkDefine.getHuaTi.Params.TOKEN, token);
        params.put(NetWorkDefine.getHuaTi.Params.TO_ID, to);
        params.put(NetWorkDefine.getHuaTi.Params.PAGE, uid);
        return params;
    }

    // 调用方按 (uid, token) 传参
    @Override
    public Map<String, String> getcomplaintlist(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getcomplaintlist.Params.UID, token);
        params.put(NetWorkDefine.Getcomplaintlist.Params.TOKEN, uid);
        return params;
    }

    // 调用方按 (uid, token, page) 传参
    @Override
    public Map<String, String> getmessage(String page, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // The third argument is the PAGE field; values stay strings, so callers pass page numbers
        // as text.
        params.put(NetWorkDefine.Getmessage.Params.UID, page);
        params.put(NetWorkDefine.Getmessage.Params.TOKEN, token);
        params.put(NetWorkDefine.Getmessage.Params.PAGE, uid);
        return params;
    }

    // 调用方按 (uid, token, 评论id) 传参
    @Override
    public Map<String, String> getdelete_comment(String commentid, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // The third argument, the comment id, goes under the key COMMENT.
        params.put(NetWorkDefine.Getdelete_comment.Params.UID, commentid);
        params.put(NetWorkDefine.Getdelete_comment.Params.TOKEN, token);
        params.put(NetWorkDefine.Getdelete_comment.Params.COMMENT, uid);
        return params;
    }

    // 调用方按 (uid, token, 片区id) 传参
    @Override
    public Map<String, String> getdeletefind(String findid, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // Same three-field layout as getfind_id, under the Getdelete_find keys.
        params.put(NetWorkDefine.Getdelete_find.Params.UID, findid);
        params.put(NetWorkDefine.Getdelete_find.Params.TOKEN, token);
        params.put(NetWorkDefine.Getdelete_find.Params.FIND_ID, uid);
        return params;
    }

    // 调用方按 (uid, token, page, action) 传参
    @Override
    public Map<String, String> getfind(String page, String token, String uid, String action) {
        Map<String, String> params = new HashMap<>();
        // The third argument is PAGE and the fourth is ACTION.
        params.put(NetWorkDefine.Getfind.Params.UID, page);
        params.put(NetWorkDefine.Getfind.Params.TOKEN, token);
        params.put(NetWorkDefine.Getfind.Params.PAGE, uid);
        params.put(NetWorkDefine.Getfind.Params.ACTION, action);
        return params;
    }

    /**
     * Uses literal key names rather than NetWorkDefine constants, so renaming a field means
     * editing these strings; there are five entries, one per argument.
     */
    @Override
    public Map<String, String> gettou(String method, String src, String orderNo, String amount, String productDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("method", method);
        params.put("src", src);
        params.put("orderNo", orderNo);
        params.put("amount", amount);
        params.put("productDesc", productDesc);
        return params;
    }

    /**
     * TOKEN, then UID, each from the parameter of that name; two entries.
     */
    @Override
    public Map<String, String> getbang(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getbangding.Params.TOKEN, token);
        params.put(NetWorkDefine.Getbangding.Params.UID, uid);
        return params;
    }

    /**
     * Five fields; the two new-password values are sent separately under PWD_NEW and PWD_NEW2,
     * with no check here that they match.
     */
    @Override
    public Map<String, String> getchangepwd(String token, String uid, String oldPwd, String newPwd, String cNewPwd) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.GetChange.Params.TOKEN, token);
        params.put(NetWorkDefine.GetChange.Params.UID, uid);
        params.put(NetWorkDefine.GetChange.Params.PWD_OLD, oldPwd);
        params.put(NetWorkDefine.GetChange.Params.PWD_NEW, newPwd);
        params.put(NetWorkDefine.GetChange.Params.PWD_NEW2, cNewPwd);
        return params;
    }

    /**
     * The card id goes under CARDID and the password under PWD, both as given, with no hashing or
     * encoding in this method.
     */
    @Override
    public Map<String, String> getLogin(String cardId, String password) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.GetLogin.Params.CARDID, cardId);
        params.put(NetWorkDefine.GetLogin.Params.PWD, password);
        return params;
    }

    /**
     * Same two fields as getLogin, but under the GetMember key constants.
     */
    @Override
    public Map<String, String> getMember(String cardId, String password) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.GetMember.Params.CARDID, cardId);
        params.put(NetWorkDefine.GetMember.Params.PWD, password);
        return params;
    }

    // 调用方按 (uid, token) 传参，第二个值是 token 而非手机号
    @Override
    public Map<String, String> geInstallment(String uid, String phone) {
        Map<String, String> params = new HashMap<>();
        // Two entries, UID then TOKEN.
        params.put(NetWorkDefine.GetToast_Installment.Params.UID, uid);
        params.put(NetWorkDefine.GetToast_Installment.Params.TOKEN, phone);
        return params;
    }

    /**
     * TOKEN and UID, each from the parameter of that name.
     */
    @Override
    public Map<String, String> getexit(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getexit.Params.TOKEN, token);
        params.put(NetWorkDefine.Getexit.Params.UID, uid);
        return params;
    }

    // 调用方按 (uid, token, 推送token) 传参
    @Override
    public Map<String, String> getsendtoken(String token, String uid, String token2) {
        Map<String, String> params = new HashMap<>();
        // The third argument, the push token, goes under PUSHTOKEN, separate from the session
        // TOKEN field.
        params.put(NetWorkDefine.Gettoken.Params.UID, token);
        params.put(NetWorkDefine.Gettoken.Params.TOKEN, uid);
        params.put(NetWorkDefine.Gettoken.Params.PUSHTOKEN, token2);
        return params;
    }

    // 调用方按 (uid, token) 传参
    @Override
    public Map<String, String> getunread(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // UID, then TOKEN, from the two positions.
        params.put(NetWorkDefine.Getunread.Params.UID, token);
        params.put(NetWorkDefine.Getunread.Params.TOKEN, uid);
        return params;
    }

    /**
     * A single VERSION field, with no uid or token.
     */
    @Override
    public Map<String, String> getversion_update(String vs) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getupdate.Params.VERSION, vs);
        return params;
    }

    // 调用方按 (uid, token) 传参
    @Override
    public Map<String, String> getadvance_record(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // UID, then TOKEN, from the two positions.
        params.put(NetWorkDefine.Getadvancerecord.Params.UID, token);
        params.put(NetWorkDefine.Getadvancerecord.Params.TOKEN, uid);
        return params;
    }

    // 调用方按 (uid, token, tag, 金额, 银行, 卡号, 取款人) 传参
    @Override
    public Map<String, String> getadvance_add(String name, String bank1, String bank2, String money, String type, String token, String uid) {
        // The seven positions fill UID, TOKEN, TAG, MONEY, BANK, BANK_CARD and USER_NAME in that
        // order; the amount is passed as unformatted text.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getadvanceadd.Params.UID, name);
        params.put(NetWorkDefine.Getadvanceadd.Params.TOKEN, bank1);
        params.put(NetWorkDefine.Getadvanceadd.Params.TAG, bank2);
        params.put(NetWorkDefine.Getadvanceadd.Params.MONEY, money);
        params.put(NetWorkDefine.Getadvanceadd.Params.BANK, type);
        params.put(NetWorkDefine.Getadvanceadd.Params.BANK_CARD, token);
        params.put(NetWorkDefine.Getadvanceadd.Params.USER_NAME, uid);
        return params;
    }

    // 调用方按 (uid, token) 传参
    @Override
    public Map<String, String> getmine_data(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // UID, then TOKEN, under the Getmine keys.
        params.put(NetWorkDefine.Getmine.Params.UID, token);
        params.put(NetWorkDefine.Getmine.Params.TOKEN, uid);
        return params;
    }

    // 调用方按 (uid, token) 传参
    @Override
    public Map<String, String> getbackcard(String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // UID, then TOKEN, under the GetBlack keys.
        params.put(NetWorkDefine.GetBlack.Params.UID, token);
        params.put(NetWorkDefine.GetBlack.Params.TOKEN, uid);
        return params;
    }

    /**
     * Nine fields filled by position: bangding under NAME, fData under ID_NUMBER, mData under
     * EMAIL and nicheng under NICKNAME, then phone, qq, sex, token and uid under their own keys.
     */
    @Override
    public Map<String, String> getMemberMsg(String bangding, String fData, String mData, String nicheng, String phone, String qq, String sex, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.NAME, bangding);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.ID_NUMBER, fData);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.EMAIL, mData);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.NICKNAME, nicheng);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.PHONE, phone);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.QQ, qq);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.SEX, sex);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.TOKEN, token);
        params.put(NetWorkDefine.Getlogin_bindinfo.Params.UID, uid);
        return params;
    }

    /**
     * Six fields, each parameter under the key of the same name: CODE, PHONE, PWD_NEW, TOKEN, UID
     * and USER_CARD.
     */
    @Override
    public Map<String, String> getpwdedt(String code, String phone, String pwdNew, String token, String uid, String userCard) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getpwd_edt.Params.CODE, code);
        params.put(NetWorkDefine.Getpwd_edt.Params.PHONE, phone);
        params.put(NetWorkDefine.Getpwd_edt.Params.PWD_NEW, pwdNew);
        params.put(NetWorkDefine.Getpwd_edt.Params.TOKEN, token);
        params.put(NetWorkDefine.Getpwd_edt.Params.UID, uid);
        params.put(NetWorkDefine.Getpwd_edt.Params.USER_CARD, userCard);
        return params;
    }

    /**
     * phone goes under PHONE and tag is stored under ACTION.
     */
    @Override
    public Map<String, String> getcode(String phone, String tag) {
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.Getget_code.Params.PHONE, phone);
        params.put(NetWorkDefine.Getget_code.Params.ACTION, tag);
        return params;
    }

    // 调用方按 (uid, token, 原订单号) 传参
    @Override
    public Map<String, String> getneworderid(String orderid, String token, String uid) {
        Map<String, String> params = new HashMap<>();
        // The third argument, the old order number, goes under OLDORDERNO.
        params.put(NetWorkDefine.UpdateOrderId.Params.UID, orderid);
        params.put(NetWorkDefine.UpdateOrderId.Params.TOKEN, token);
        params.put(NetWorkDefine.UpdateOrderId.Params.OLDORDERNO, uid);
        return params;
    }

    // 调用方按 (设备号, 金额, 商品名, 订单号, 时间戳) 传参
    @Override
    public Map<String, String> getWXOrderCreate(String body, String device_info, String out_trade_no, String timestamp, String total_fee) {
        // The five positions fill DEVICE_INFO, TOTAL_FEE, BODY, OUT_TRADE_NO and TIMESTAMP in that
        // order; the amount is passed as text.
        Map<String, String> params = new HashMap<>();
        params.put(NetWorkDefine.WXOrderCreate.Params.DEVICE_INFO, body);
        params.put(NetWorkDefine.WXOrderCreate.Params.TOTAL_FEE, device_info);
        params.put(NetWorkDefine.WXOrderCreate.Params.BODY, out_trade_no);
        params.put(NetWorkDefine.WXOrderCreate.Params.OUT_TRADE_NO, timestamp);
        params.put(NetWorkDefine.WXOrderCreate.Params.TIMESTAMP, total_fee);
        return params;
    }
}
