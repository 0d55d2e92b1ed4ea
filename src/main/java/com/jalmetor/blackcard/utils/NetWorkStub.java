package com.jalmetor.blackcard.utils;

import java.util.Map;

/**
 * Function：网络请求接口
 */
public interface NetWorkStub {


    /**
     * Every argument in this interface is a String, so values passed in the wrong position compile
     * without warning, and the order is not the same from method to method. getorderdetail takes
     * the order id, then token, then uid, the order in which Getorder_detail.Params declares
     * ORDER_ID, TOKEN and UID. Elsewhere, action comes last in getfind, first in getguanzhu and
     * third in getpraise. getchangepwd puts token and uid before the three passwords, while most
     * methods put them last. Every method returns Map<String, String>.
     */
    Map<String, String> getorderdetail(String orderId, String token, String uid);

    /**
     * set_bg follows the most common shape: the value first, then token, then uid, as in getphone,
     * getzan and getdeletefind. Check the exceptions before calling. getuserfindlist puts userid
     * after uid, and getHuaTi puts to between token and uid. getpublishcomment takes no token at
     * all, and getsendtoken takes two token strings, token then token2, which are easy to swap.
     * getMemberMsg and getpwdedt list their parameters in alphabetical order, not grouped by
     * meaning.
     */
    Map<String, String> set_bg(String findbg, String token, String uid);


    /**
     * 个人订单
     *
     * @param page
     * @param tag
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getorder(String page, String tag, String token, String uid);

    /**
     * 找片区详细
     *
     * @param findid
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getfind_id(String findid, String token, String uid);

    /**
     * 更改绑定12306手机
     *
     * @param idnum
     * @param pass
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> get12306update(String idnum, String pass, String token, String uid);

    /**
     * 更改绑定朋友
     *
     * @param name1
     * @param name2
     * @param name3
     * @param phone1
     * @param phone2
     * @param phone3
     * @param idnum1
     * @param idnum2
     * @param idnum3
     * @param tag
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getfriendsinfobind(String name1, String name2, String name3, String phone1, String phone2, String phone3, String idnum1, String idnum2, String idnum3, String tag, String token, String uid);

    /**
     * 更改绑定手机号
     *
     * @param phone
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getphone(String phone, String token, String uid);

    /**
     * 更改昵称
     *
     * @param nickname
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getnicknameupdate(String nickname, String token, String uid);

    /**
     * 更改邮箱
     *
     * @param mail
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getemailupdate(String mail, String token, String uid);

    /**
     * 更改qq
     *
     * @param qq
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getqqupdate(String qq, String token, String uid);

    /**
     * 更改性别
     *
     * @param sex
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getsexupdate(String sex, String token, String uid);

    /**
     * 更改简介
     * @param intro
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getIntroinfoupdate(String intro, String token, String uid);

    /**
     * 更改头像
     *
     * @param head
     * @param head2
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getheadupdate(String head, String head2, String token, String uid);

    /**
     * 片区列表
     *
     * @param page
     * @param token
     * @param uid
     * @param userid
     * @return
     */
    Map<String, String> getuserfindlist(String page, String token, String uid, String userid);

    /**
     * 分享链接
     *
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> geturl(String token, String uid);

    /**
     * 点击发布
     *
     * @param content
     * @param imageB
     * @param images
     * @param imagAn
     * @param location
     * @param qx
     * @param token
     * @param toid
     * @param uid
     * @return
     */
    Map<String, String> getpublishfind(String content, String imageB, String images, String imagAn, String location, String qx, String token, String toid, String uid);

    /**
     * 发布评论
     *
     * @param comment
     * @param findid
     * @param reid
     * @param uid
     * @param useruid
     * @return
     */
    Map<String, String> getpublishcomment(String comment, String findid, String reid, String uid, String useruid);

    /**
     * 点赞列表
     *
     * @param findid
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getzan(String findid, String token, String uid);

    /**
     * 个人资料
     *
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getmine(String token, String uid);

    /**
     * 判定是否关注
     *
     * @param action
     * @param token
     * @param uid
     * @param uid2
     * @return
     */
    Map<String, String> getguanzhu(String action, String token, String uid, String uid2);

    /**
     * 点赞
     *
     * @param findid
     * @param token
     * @param action
     * @param uid
     * @return
     */
    Map<String, String> getpraise(String findid, String token, String action, String uid);

    /**
     * 关注列表
     *
     * @param token
     * @param uid
     * @param userid
     * @return
     */
    Map<String, String> getfollow(String token, String uid, String userid);

    /**
     * 粉丝列表
     *
     * @param token
     * @param uid
     * @param userid
     * @return
     */
    Map<String, String> getfans(String token, String uid, String userid);

    /**
     * 福利列表
     *
     * @param page
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getFuLiList(String page, String token, String uid);

    /**
     * 话题详情
     *
     * @param page
     * @param token
     * @param to
     * @param uid
     * @return
     */
    Map<String, String> getHuaTi(String page, String token, String to, String uid);

    /**
     * 投诉列表
     *
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getcomplaintlist(String token, String uid);

    /**
     * 消息列表
     *
     * @param page
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getmessage(String page, String token, String uid);

    /**
     * 删除评论
     *
     * @param commentid
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getdelete_comment(String commentid, String token, String uid);

    /**
     * 删除片区
     *
     * @param findid
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getdeletefind(String findid, String token, String uid);

    /**
     * 发现列表
     *
     * @param page
     * @param token
     * @param uid
     * @param action
     * @return
     */
    Map<String, String> getfind(String page, String token, String uid, String action);

    /**
     * @param method method
     * @param src    src
     * @param orderNo   orderNo
     * @param amount    amount
     * @param productDesc   productDesc
     * @return
     */
    Map<String, String> gettou(String method, String src, String orderNo, String amount, String productDesc);

    /**
     * 注册信息
     *
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getbang(String token, String uid);

    /**
     * 修改密码
     *
     * @param token
     * @param uid
     * @param oldPwd oldPwd
     * @param newPwd newPwd
     * @param cNewPwd cNewPwd
     * @return
     */
    Map<String, String> getchangepwd(String token, String uid, String oldPwd, String newPwd, String cNewPwd);

    /**
     * 登录
     *
     * @param cardId cardId
     * @param password password
     * @return
     */
    Map<String, String> getLogin(String cardId, String password);

    /**
     * 绑定会员
     *
     * @param cardId cardId
     * @param password password
     * @return
     */
    Map<String, String> getMember(String cardId, String password);

    /**
     * 分期
     *
     * @param uid uid
     * @param phone phone
     * @return
     */
    Map<String, String> geInstallment(String uid, String phone);

    /**
     * 退出
     *
     * @param token token
     * @param uid uid
     * @return
     */
    Map<String, String> getexit(String token, String uid);

    /**
     * 提交token
     *
     * @param token token
     * @param uid uid
     * @param token2 token2
     * @return
     */
    Map<String, String> getsendtoken(String token, String uid, String token2);

    /**
     * 未读消息
     *
     * @param token token
     * @param uid uid
     * @return
     */
    Map<String, String> getunread(String token, String uid);

    /**
     * 升级
     *
     * @param vs vs
     * @return
     */
    Map<String, String> getversion_update(String vs);

    /**
     * 收支记录
     *
     * @param token token
     * @param uid uid
     * @return
     */
    Map<String, String> getadvance_record(String token, String uid);

    /**
     * 提现
     *
     * @param name
     * @param bank1
     * @param bank2
     * @param money
     * @param type
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getadvance_add(String name, String bank1, String bank2, String money, String type, String token, String uid);

    /**
     * 基本资料
     *
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getmine_data(String token, String uid);

    /**
     * 背面抬头
     *
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getbackcard(String token, String uid);

    /**
     * 保存注册信息
     *
     * @param bangding
     * @param fData
     * @param mData
     * @param nicheng
     * @param phone
     * @param qq
     * @param sex
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getMemberMsg(String bangding, String fData, String mData, String nicheng, String phone, String qq, String sex, String token, String uid);

    /**
     * 找回密码
     *
     * @param code
     * @param phone
     * @param pwdNew
     * @param token
     * @param uid
     * @param userCard
     * @return
     */
    Map<String, String> getpwdedt(String code, String phone, String pwdNew, String token, String uid, String userCard);

    /**
     * getcode takes the phone number first and tag second, with no token or uid. getLogin,
     * getMember, geInstallment and getversion_update also take no token. getWXOrderCreate takes
     * its five values in the same order in which WXOrderCreate.Params declares its keys: body,
     * device_info, out_trade_no, timestamp, total_fee. gettou also takes five strings, in the
     * order method, src, orderNo, amount, productDesc. Amounts such as amount, total_fee and
     * getadvance_add's money are passed as strings like every other value.
     */
    Map<String, String> getcode(String phone, String tag);

    /**
     * 更改订单号
     * @param orderid
     * @param token
     * @param uid
     * @return
     */
    Map<String, String> getneworderid(String orderid, String token, String uid);

    /**
     * 微信支付，统一下单
     * @param body
     * @param device_info
     * @param out_trade_no
     * @param timestamp
     * @param total_fee
     * @return
     */
    Map<String, String> getWXOrderCreate(String body, String device_info, String out_trade_no, String timestamp, String total_fee);
}
