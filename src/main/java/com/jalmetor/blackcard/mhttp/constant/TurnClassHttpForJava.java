/*
 * Builds JSON POST requests for forum, social, messaging and account endpoints and sends each one
 * through OkGoUtils.postForJava, which gets the URL, the requestCode, the body, the context and
 * the listener. Each static method appends a path to the shared static httpUrl, puts its arguments
 * into a new JSONObject and posts it, so the caller learns the result only through
 * onNetResultListener, tagged with the requestCode it chose. The methods keep no state between
 * calls except httpUrl. A JSONException from put is printed and swallowed, so the request still
 * goes out with the fields that were set before the failure. isPraise and publishComment also post
 * a PushCmdMessageBean event on the event bus after handing off their request, and fabu and
 * publishComment record analytics events.
 */
package com.jalmetor.blackcard.mhttp.constant;

import android.content.Context;

import com.jalmetor.blackcard.prilafen.model.PushCmdMessageBean;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.umeng.analytics.MobclickAgent;


import org.json.JSONException;
import org.json.JSONObject;

public class TurnClassHttpForJava {
    /**
     * Default host and the starting value of httpUrl; most paths below have no leading slash, so
     * this value needs its trailing slash to form a valid URL.
     */
    private static String baseUrl = "https://apis.example/";
    private static String testUrl = "http://203.0.113.10:10704/";
    private static String te = "203.0.113.10:10704";
    private static String te_s = "10.11.6.120:8080";

    /**
     * Public and non-final, and each method reads it when it builds its URL, so assigning another
     * host here changes every later request; a URL already built keeps the host it was built with.
     */
    public static String httpUrl = baseUrl;

    /**
     * Publishes a forum post: sends the seven fields as given, with longitude and latitude as
     * strings and key as a number, then records the analytics event "fatieliang" without waiting
     * for the listener, so the event is counted whether or not the server accepts the post.
     */
    public static void fabu(String content, String location, String longitude, String latitude, String smallLocation, long key, String topic, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/socialforum/save";
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            object.put("location", location);
            object.put("longitude", longitude);
            object.put("latitude", latitude);
            object.put("smallLocation", smallLocation);
            object.put("key", key);
            object.put("topic", topic);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
        MobclickAgent.onEvent(context,"fatieliang");
    }

    /**
     * Pages through the square feed: page plus a lastForumId cursor; org.json drops a key whose
     * value is null, so a null lastForumId sends only {"page": n}.
     */
    public static void getNewFindV(int page, String lastForumId, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/socialforum/query/square/forum";
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("lastForumId", lastForumId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Same body and cursor rule as getNewFindV, posted to the concern feed path instead of the
     * square feed path.
     */
    public static void getNewFindConcern(int page, String lastForumId, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/socialforum/concern/forum";
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("lastForumId", lastForumId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Posts a follow request for concernId; type is converted to a JSON number before concernId is
     * added.
     */
    public static void isFollow(int concernId, String type, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/social/concern/add";
        JSONObject object = new JSONObject();
        try {
            // The type string is parsed with Integer.parseInt and sent under the key "type". A
            // non-numeric or empty type throws NumberFormatException. The JSONException catch does
            // not handle it, so it reaches the caller and no request is sent.
            object.put("type", Integer.parseInt(type));
            object.put("concernId", concernId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Likes or unlikes a post: id goes out as forumId and creatUid as publisherId; uid never
     * enters the request body and is used only for the push event that follows.
     */
    public static void isPraise(String uid,int praiseType, long id, long creatUid, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/social/praise/operate";
        JSONObject object = new JSONObject();
        try {
            object.put("praiseType", praiseType);
            object.put("forumId", id);
            object.put("publisherId", creatUid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);

        // Runs right after the request is handed off, without checking the response, so
        // subscribers see type "0" even when the server rejects the praise.
        pushCmdMessage(uid, "0");
    }

    /**
     * Shares its path with toComment but always sends parentId and parentUserId, zeros included,
     * then records the event "pinglunliang" and pushes type "1" for uid, both without checking the
     * response.
     */
    public static void publishComment(String uid,long forumId, String content, int parentId, int parentUserId, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/social/comment/add";
        JSONObject object = new JSONObject();
        try {
            object.put("forumId", forumId);
            object.put("content", content);
            object.put("parentId", parentId);
            object.put("parentUserId", parentUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
        MobclickAgent.onEvent(context,"pinglunliang");

        pushCmdMessage(uid, "1");
    }

    /**
     * Wraps uid and type in a PushCmdMessageBean and posts it inside an Event with code 6985
     * through EventBusUtil; this class sends type "0" from isPraise and "1" from publishComment.
     */
    public static void pushCmdMessage(String uid, String type){

        PushCmdMessageBean messageBean = new PushCmdMessageBean();
        messageBean.setType(type);
        messageBean.setUid(uid);

        Event<PushCmdMessageBean> event = new Event<>(6985,messageBean);
        EventBusUtil.post(event);
    }

    /**
     * Loads one page of a post's comments; id is parsed with Long.parseLong, so a null or
     * non-numeric id throws NumberFormatException to the caller and no request is sent.
     */
    public static void circleDetail(String id, int page, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/social/comment/list";
        JSONObject object = new JSONObject();
        try {
            object.put("forumId", Long.parseLong(id));
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    public static void getListDataFromMessage(String id, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        // Posts only forumId to the condition query path; topicDetail and myFindlist use the same
        // path with topicId or publishId plus page, so the key chosen sets the filter. The same
        // parse rule as circleDetail applies to id.
        String url = httpUrl + "api/socialforum/query/condition/forum";
        JSONObject object = new JSONObject();
        try {
            object.put("forumId", Long.parseLong(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Deletes a post by forumId; a non-numeric id fails in Long.parseLong before any request, as
     * in circleDetail.
     */
    public static void deleteFind(String id, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/socialforum/delete";
        JSONObject object = new JSONObject();
        try {
            object.put("forumId", Long.parseLong(id));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Ranking request with a subClass filter; the overload below sends the same body without
     * subClass.
     */
    public static void rankList( int type,int subClass, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/social/praise/rank/list";
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("subClass", subClass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Sends only type, so the server receives no subClass key at all rather than a zero.
     */
    public static void rankList( int type, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/social/praise/rank/list";
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Requests the hot topics, with limitSize passed through unchanged as the size limit.
     */
    public static void getHotTopic(int limitSize, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/topic/hot/topic";
        JSONObject object = new JSONObject();
        try {
            object.put("limitSize", limitSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Searches topics by name page by page; a null topicName drops the key, leaving only page in
     * the body.
     */
    public static void searchTopic(int page, String topicName, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/topic/query";
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("topicName", topicName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Filters the condition query by topicId; the key is "topicId" even though the parameter is
     * spelled topicid.
     */
    public static void topicDetail(int topicid, int page, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/socialforum/query/condition/forum";
        JSONObject object = new JSONObject();
        try {
            object.put("topicId", topicid);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Filters the condition query by publisher: id is sent under "publishId", with page.
     */
    public static void myFindlist(int page, int id, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/socialforum/query/condition/forum";
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("publishId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * lastForumId 0 marks the first page and leaves the cursor out, for example page 1 and 0 give
     * {"page":1}, while 42 adds "lastForumId":42. The comparison unboxes the Long, so a null
     * lastForumId throws NullPointerException before any request.
     */
    public static void myLikelist(int page, Long lastForumId, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/socialforum/praise/forum";
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            if (lastForumId != 0) {
                object.put("lastForumId", lastForumId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * 查看粉丝/关注主页其他人信息
     *
     * @param queryUserId
     * @param requestCode
     * @param context
     * @param onNetResultListener
     */
    public static void checkPersonalInfo(int queryUserId, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        // Sends the viewed user's id as a JSON number under queryUserId.
        String url = httpUrl + "api/social/concern/personal/info";
        JSONObject object = new JSONObject();
        try {
            object.put("queryUserId", queryUserId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Pages through the replies under one comment, which is identified by parentId.
     */
    public static void commentDetail(int parentid, int page, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl + "api/social/comment/detail";
        JSONObject object = new JSONObject();
        try {
            object.put("parentId", parentid);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);

    }

    /**
     * Builds a comment or a reply: zero parentId or parentUserId is left out, so a top-level
     * comment with 0 and 0 sends only forumId and content, while a reply to comment 7 by user 3
     * adds both keys. Unlike publishComment it fires no analytics or push event.
     */
    public static void toComment(String content, long  forumId, int parentId, int parentUserId, int requestCode , Context context, OnNetResultListener onNetResultListener)  {
        String url = httpUrl + "api/social/comment/add";
        JSONObject object = new JSONObject();
        try {
            object.put("forumId",  forumId);
            object.put("content", content);
            if (parentId != 0) {
                object.put("parentId", parentId);

            }
            if (parentUserId != 0) {
                object.put("parentUserId", parentUserId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * Posts to the same praise path as isPraise with int ids and no push event, so a caller that
     * needs subscribers notified must use isPraise.
     */
    public static void operate(int praiseType,  int forumId, int publisherId, int requestCode, Context context, OnNetResultListener onNetResultListener){
        String url = httpUrl+ "api/social/praise/operate";
        JSONObject object = new JSONObject();
        try {
            object.put("praiseType",praiseType);
            object.put("forumId",forumId);
            object.put("publisherId",publisherId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils .getInstance().postForJava(url,requestCode,object,context,onNetResultListener);

    }

    /**获取粉丝or关注列表网络请求*/
    public static void fansList(int type, String socialUid, int page, int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Requests the fans or following list, chosen by type; socialUid goes out as a JSON string
        // under queryUserId, while checkPersonalInfo and getBalance send that key as a number.
        String url = httpUrl + "api/social/concern/list";
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("queryUserId", socialUid);
            object.put("page", page);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**腾讯云UserSign获取*/
    public static void getUserSign(int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Posts an empty JSON object; this method adds no parameters of its own.
        String url = httpUrl + "api/tim/query/usersig";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**查询充值项目*/
    public static void qryrechargeitems(int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Posts an empty body, like getUserSign, to the recharge-items path.
        String url = httpUrl + "api/pay/qryrechargeitems";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**获取排名的接口*/
    public static void rank(int requestCode,int page,String queryUserId,String forumId, Context context, OnNetResultListener onNetResultListener){
        String url = httpUrl + "api/pay/fans/rank";
        JSONObject object = new JSONObject();
        try {
            object.put("forumId", forumId);
            object.put("queryUserId",queryUserId);
            object.put("page",String.valueOf(page));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**UI页面弹窗需要的数据*/
    public static void getDialogInfo(String positionCode, int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Sends positionCode with appType fixed at the number 1 for every call.
        String url = httpUrl + "api/ad/list";
        JSONObject object = new JSONObject();
        try {
            object.put("positionCode", positionCode);
            object.put("appType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**打赏礼物送出礼物，消耗个人余额*/
    public static void getEeward(int otherId, int rewardCount, int giftType, int rewardPosition, long forumId, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        String url = httpUrl +  "/api/pay/reward";
        JSONObject object = new JSONObject();
        try {
            object.put("otherId", otherId);
            object.put("giftType", giftType);
            object.put("rewardPosition", rewardPosition);
            object.put("forumId", forumId);
            object.put("rewardCount", rewardCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**我的余额 查询个人当前余额*/
    public static void getBalance(int QueryUserId, int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Posts QueryUserId as a number under the lowercase key queryUserId.
        String url = httpUrl + "api/pay/query/balance";
        JSONObject object = new JSONObject();
        try {
            object.put("queryUserId", QueryUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**查询礼物列表*/
    public static void querylist(int giftType, int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Posts an empty body; the request carries no gift filter.
        String url = httpUrl + "api/gift/querylist";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**查询提现公告 */
    public static void querywithdrawinfo(int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Posts an empty body to the withdraw-info path.
        String url = httpUrl + "api/acct/querywithdrawinfo";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**
     * Posts an empty body to the same path as queryNick, so both methods send identical requests.
     */
    public static void querynick(int requestCode, Context context, OnNetResultListener onNetResultListener){
        String url = httpUrl + "api/socialuser/querynick";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);

    }
    /**
     * page and consumeType are strings here and go out as JSON strings, unlike the numeric page of
     * most list calls.
     */
    public static void acctlog(String page,String consumeType, int requestCode, Context context, OnNetResultListener onNetResultListener){
        String url = httpUrl + "api/pay/query/acctlog";
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("consumeType", consumeType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);

    }
    /**
     * Sends the four account-binding strings as given; null values drop their keys, as org.json
     * does for any put with null.
     */
    public static void bindzhifubao(String zhifubao, String smsCode, String username, String mobile, int requestCode, Context context, OnNetResultListener onNetResultListener){
        String url = httpUrl + "api/acct/bindzhifubao";
        JSONObject object = new JSONObject();
        try {
            object.put("zhifubao", zhifubao);
            object.put("smsCode", smsCode);
            object.put("username", username);
            object.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);

    }
    /**
     * Posts bizType as a number and mobile as a string to the SMS path.
     */
    public static void send(int bizType, String mobile, int requestCode, Context context, OnNetResultListener onNetResultListener){
        String url = httpUrl + "api/sms/send";
        JSONObject object = new JSONObject();
        try {
            object.put("bizType", bizType);
            object.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**
     * blueDiamonds is passed as a string and sent as a JSON string, not converted to a number.
     */
    public static void applycashout(String zhifubao, String blueDiamonds, int requestCode, Context context, OnNetResultListener onNetResultListener){
        String url = httpUrl + "api/acct/applycashout";
        JSONObject object = new JSONObject();
        try {
            object.put("zhifubao", zhifubao);
            object.put("blueDiamonds", blueDiamonds);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

//    重新请求用户基本信息
    public static void queryNick(int requestCode, Context context, OnNetResultListener onNetResultListener) {
        // Same request as querynick: an empty body posted to the same path.
        String url = httpUrl + "api/socialuser/querynick";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**修改用户信息*/
    public static void modifyPersonalInfo( String socialNick, int sex,int requestCode, Context context, OnNetResultListener onNetResultListener) {
        // Saves the nickname and sex, with sex sent as a JSON number.
        String url = httpUrl + "api/socialuser/savenicksex";
        JSONObject object = new JSONObject();
        try {
            object.put("socialNick", socialNick);
            object.put("sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /** 获取月礼物记录>>>优豆明细*/
    public static void queryGiftRecords(int page, String rewardType, String monthStr, String lastRewardId, int requestCode, Context context, OnNetResultListener onNetResultListener){
        // Pages through gift records; lastRewardId works as a cursor and a null one is left out of
        // the body, as are null rewardType or monthStr.
        String url = httpUrl+"api/pay/query/giftrecord";
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
            object.put("rewardType",rewardType);
            object.put("monthStr",monthStr);
            object.put("lastRewardId",lastRewardId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url,requestCode,object,context,onNetResultListener);
    }
    /**圈子提交完善信息接口*/
    public static void modifyCirclePersonalInfo( String birthday, String bust,String height, String hipline, int sex, String socialNick, String waistline, String weight, String weixin, String zhifubao, int requestCode, Context context, OnNetResultListener onNetResultListener) {
        // Sends ten profile fields, with sex as a number and all the others as strings; any null
        // string argument drops its key, so the server receives only the fields that were given.
        String url = httpUrl + "api/socialuser/updatebaseinfo";
        JSONObject object = new JSONObject();
        try {
            object.put("birthday", birthday);
            object.put("bust", bust);
            object.put("height", height);
            object.put("hipline", hipline);
            object.put("sex", sex);
            object.put("socialNick", socialNick);
            object.put("waistline", waistline);
            object.put("weight", weight);
            object.put("weixin", weixin);
            object.put("zhifubao", zhifubao);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**获取圈子个人信息*/
    public static void queryCirclePersonalInfo(int requestCode, Context context, OnNetResultListener onNetResultListener) {
        // Posts an empty body to read back the profile that modifyCirclePersonalInfo writes.
        String url = httpUrl + "api/socialuser/queryuserbaseinfo";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
   /** 未读消息*/
    public static void queryMessage(int requestCode,Context context,OnNetResultListener onNetResultListener){
        // Posts an empty body to the message-count path.
        String url =httpUrl + "api/message/count";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**设置已读*/
    public static void settingRead(int type,int requestCode,Context context, OnNetResultListener onNetResultListener){
        // Sends one numeric type telling the server which messages to mark read.
        String url =httpUrl+"api/message/setRead";
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**查询点赞列表*/
    public static void queryPraise(int page,int requestCode,Context context, OnNetResultListener onNetResultListener){
        // Pages through praise messages with a numeric page only.
        String url =httpUrl+"api/message/praise/list";
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url,requestCode,object,context,onNetResultListener);
    }
    /** 优豆账户余额查询*/
    public static void queryAccount(int requestCode,Context context, OnNetResultListener onNetResultListener){
        // Posts an empty body to the account-query path.
        String url =httpUrl+"api/acct/query";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**查询评论列表*/
    public static void queryComment(int page,int requestCode,Context context, OnNetResultListener onNetResultListener){
        // Same page-only body as queryPraise, posted to the comment-message path.
        String url =httpUrl+"api/message/comment/list";
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /** 查询礼物列表*/
    public static void queryGift(int page,int requestCode,Context context, OnNetResultListener onNetResultListener){
        // Same page-only body as queryPraise, posted to the gift-message path.
        String url =httpUrl+"api/message/gift/list";
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**顶置帖子*/
    public static void top(int requestCode,Context context, OnNetResultListener onNetResultListener){
        // Posts an empty body to the top path with no post id.
        String url =httpUrl+"api/socialforum/top";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**个人会员信息*/
    public static void rights(int count,int requestCode,Context context,OnNetResultListener onNetResultListener){
        // Sends count as a JSON number.
        String url =httpUrl+"api/message/member/rights";
        JSONObject object = new JSONObject();
        try {
            object.put("count",count);
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**截图列表*/
    public static void list(int count,int requestCode,Context context,OnNetResultListener onNetResultListener){
        // Sends count as a JSON number, like rights, to the system-list path.
        String url =httpUrl+"api/message/sys/list";
        JSONObject object = new JSONObject();
        try {
            object.put("count",count);
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**截屏列表*/
    public static void show(int requestCode,Context context,OnNetResultListener onNetResultListener){
        // Posts an empty body to the system-show path.
        String url =httpUrl+"api/message/sys/show";
        JSONObject object = new JSONObject();
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
    /**
     * 获取大R账号
     * @param requestCode
     * @param context
     * @param onNetResultListener
     */
    public static void hot(int requestCode,Context context,OnNetResultListener onNetResultListener){
        // Unlike rights and list, count here is always the string "50" rather than a
        // caller-supplied number.
        String url =httpUrl+"api/acct/hot";
        JSONObject object = new JSONObject();
        try {
            object.put("count","50");
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }

    /**
     * 获取优豆明细>>>优豆收入
     * @param page
     * @param type
     * @param requestCode
     * @param context
     * @param onNetResultListener
     */
    public static void listAction(int page,int type, int requestCode,Context context,OnNetResultListener onNetResultListener){
        // Pages through account entries, with page and type both sent as JSON numbers.
        String url =httpUrl+"api/acct/list";
        JSONObject object = new JSONObject();
        try {
            object.put("page",page);
            object.put("type",type);
        }catch (JSONException e){
            e.printStackTrace();
        }
        OkGoUtils.getInstance().postForJava(url, requestCode, object, context, onNetResultListener);
    }
}
