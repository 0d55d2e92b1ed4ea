/*
 * Wraps each endpoint of the older server API in a static method that builds one Volley
 * StringRequest through the private send helper. Every public method only chooses the HTTP method,
 * the TurnClassUrl field and the form fields. send turns the alternating key/value varargs into
 * the form body and adds the request to the queue from MyVolley.getRequestQueue(). The raw
 * response text goes to HttpVolleyListener.onSuccess, and any Volley failure is turned into text
 * by MyVolleyError.getError before it reaches onError. Calls return as soon as the request is
 * queued, and results arrive later through the listener.
 */
package com.jalmetor.blackcard.utils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.jalmetor.blackcard.bean.MyVolley;

import java.util.HashMap;
import java.util.Map;

/**
 * 旧接口（TurnClassUrl）的请求：经 Volley 以表单提交 uid、token 及各自的参数，
 * 服务器返回的原文交给 HttpVolleyListener.onSuccess，失败时 onError 收到 MyVolleyError 的提示文字
 */
public class TurnClassHttp {

    /**
     * keyValues 为 键, 值, 键, 值 ...；值为 null 的键不发送
     */
    private static void send(int method, String url, final HttpVolleyListener listener, final String... keyValues) {
        // The anonymous subclass overrides getParams so that the varargs captured here become the
        // form body, which Volley requests when it builds the POST.
        StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The listener receives only the text made from the VolleyError, never the error
                // object itself, so callers cannot inspect status codes.
                listener.onError(new MyVolleyError().getError(error));
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // A new HashMap is built on every call, so the order of the fields in the body is
                // not the order of the varargs. If a key is repeated, the later pair wins.
                Map<String, String> params = new HashMap<>();
                // The i + 1 < length test ignores a trailing key that has no value. For example,
                // ("uid", "7", "page") sends only uid=7.
                for (int i = 0; i + 1 < keyValues.length; i += 2) {
                    if (keyValues[i + 1] != null) {
                        params.put(keyValues[i], keyValues[i + 1]);
                    }
                }
                return params;
            }
        };
        // Nothing is sent on the calling thread. The request only joins the shared queue.
        MyVolley.getRequestQueue().add(request);
    }

    // 启动、登录

    /**
     * 启动时上报安装来源（如 "ziranliang"）和设备 ANDROID_ID
     */
    public static void setAD(String source, String deviceId, HttpVolleyListener listener) {
        // If source or deviceId is null, that field is left out of the body rather than sent
        // empty.
        send(Request.Method.POST, TurnClassUrl.ad, listener, "source", source, "device_id", deviceId);
    }

    public static void getshanping(HttpVolleyListener listener) {
        // No pairs are given, so the POST goes out with an empty form.
        send(Request.Method.POST, TurnClassUrl.shanping, listener);
    }

    public static void getYanZhengMa(String phone, String action, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.yanzhengma, listener, "phone", phone, "action", action);
    }

    public static void yanZhengMaLogin(String phone, String code, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.yanzhengmalogin, listener, "phone", phone, "code", code);
    }

    // 黑卡首页、我的

    public static void getGeRenXinXi(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.gerenxinxi, listener, "uid", uid, "token", token);
    }

    /**
     * 余额：url 已带好全部参数，以 GET 请求
     */
    public static void getMoney(String url, HttpVolleyListener listener) {
        // Volley only builds a body from getParams for methods such as POST, so for this GET every
        // value must already be in the query string of url.
        send(Request.Method.GET, url, listener);
    }

    public static void getNewLife(String uid, String token, String page, HttpVolleyListener listener) {
        // page is forwarded as text, and its numbering is whatever the server expects.
        send(Request.Method.POST, TurnClassUrl.newlife, listener, "uid", uid, "token", token, "page", page);
    }

    /**
     * 我的行程（data.assistant）
     */
    public static void getMineXingCheng(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.mine_list, listener, "uid", uid, "token", token);
    }

    public static void getRenZheng(String uid, String token, String id, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.renzheng, listener, "uid", uid, "token", token, "id", id);
    }

    public static void fanKui(String uid, String token, String content, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.fankui, listener, "uid", uid, "token", token, "content", content);
    }

    public static void getBangDing(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.getbangding, listener, "uid", uid, "token", token);
    }

    /**
     * num 为第几位亲友（1 起），pass 为亲友密码
     */
    public static void setBangDing(String uid, String token, String num, String name, String pass, String phone, HttpVolleyListener listener) {
        // All six values are optional at this level: any null one, for example pass, is left out
        // instead of being sent as an empty string.
        send(Request.Method.POST, TurnClassUrl.setBangding, listener, "uid", uid, "token", token, "num", num, "name", name, "pass", pass, "phone", phone);
    }

    // 订单

    public static void getchuxingList(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.chuxing_list, listener, "uid", uid, "token", token, "page", page);
    }

    public static void getFuLiDingDanList(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.fulilist, listener, "uid", uid, "token", token, "page", page);
    }

    /**
     * woId 为好物订单的 wo_id
     */
    public static void getFuLiDingDan(String uid, String token, String woId, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.fulidingdan, listener, "uid", uid, "token", token, "wo_id", woId);
    }

    // 专享：好物、线路

    public static void getHaoWuFenLei(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.haowufenlei, listener, "uid", uid, "token", token);
    }

    public static void getXianLuFenLei(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.xianlufenlei, listener, "uid", uid, "token", token);
    }

    /**
     * 线路分类（tt_id、tt_name）
     */
    public static void getFenLei(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.xian_fen, listener, "uid", uid, "token", token, "page", page);
    }

    public static void getFuLiList(String uid, String token, String page, HttpVolleyListener listener) {
        // This overload sends no wt_id field at all. The five-argument form with wtId set to null
        // behaves the same way, because null values are skipped.
        send(Request.Method.POST, TurnClassUrl.fuli_list, listener, "uid", uid, "token", token, "page", page);
    }

    /**
     * wtId 为好物分类的 wt_id，"" 为全部分类
     */
    public static void getFuLiList(String uid, String token, String page, String wtId, HttpVolleyListener listener) {
        // "" and null differ here: "" sends an empty wt_id field (all categories), while null
        // leaves the field out entirely.
        send(Request.Method.POST, TurnClassUrl.fuli_list, listener, "uid", uid, "token", token, "page", page, "wt_id", wtId);
    }

    /**
     * ttId 为线路分类的 tt_id，"" 为全部分类
     */
    public static void getXianLuList(String uid, String token, String page, String ttId, HttpVolleyListener listener) {
        // The same rule applies to tt_id: "" is sent as an empty field and null is left out.
        send(Request.Method.POST, TurnClassUrl.xianlu_list, listener, "uid", uid, "token", token, "page", page, "tt_id", ttId);
    }

    public static void getJingYing(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.jingying, listener, "uid", uid, "token", token, "page", page);
    }

    // 发现

    public static void getnewfind(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.newfind, listener, "uid", uid, "token", token, "page", page);
    }

    public static void getHuaTi(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.huati, listener, "uid", uid, "token", token);
    }

    public static void getHuaTiList(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.huatilist, listener, "uid", uid, "token", token, "page", page);
    }

    public static void getGuanZhuList(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.guanZhuList, listener, "uid", uid, "token", token, "page", page);
    }

    public static void getTuiJianList(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.tuijianList, listener, "uid", uid, "token", token, "page", page);
    }

    public static void serach(String uid, String token, String page, String keyword, HttpVolleyListener listener) {
        // keyword is sent as given, and a null keyword means the field is omitted.
        send(Request.Method.POST, TurnClassUrl.search, listener, "uid", uid, "token", token, "page", page, "keyword", keyword);
    }

    /**
     * userUid 为要看其粉丝的用户
     */
    public static void getFans(String uid, String token, String page, String userUid, HttpVolleyListener listener) {
        // user_uid names whose fans to list, while uid and token identify the caller.
        send(Request.Method.POST, TurnClassUrl.fans, listener, "uid", uid, "token", token, "page", page, "user_uid", userUid);
    }

    /**
     * 注意参数顺序：对方 uid2 在 token 之前；action "1" 关注，"2" 取消关注
     */
    public static void setGuanZhu(String uid, String uid2, String token, String action, HttpVolleyListener listener) {
        // uid2 and token are both Strings, so swapping them at a call site still compiles. Only
        // the Java argument order matters, because the body order is not kept.
        send(Request.Method.POST, TurnClassUrl.guanzhu, listener, "uid", uid, "uid2", uid2, "token", token, "action", action);
    }

    public static void getZiLiao(String uid, String token, String userUid, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.ziliao, listener, "uid", uid, "token", token, "user_uid", userUid);
    }

    public static void sendJuBao(String uid, String token, String findId, String content, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.jubao, listener, "uid", uid, "token", token, "find_id", findId, "content", content);
    }

    // 消息

    /**
     * type "0" 互动消息，"1" 系统消息
     */
    public static void getHuDong(String uid, String token, String page, String type, HttpVolleyListener listener) {
        // type is passed through as text, and the listing is decided by the server.
        send(Request.Method.POST, TurnClassUrl.hudong_list, listener, "uid", uid, "token", token, "page", page, "type", type);
    }

    public static void getXianWen(String uid, String token, String page, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.xinwen_list, listener, "uid", uid, "token", token, "page", page);
    }

    public static void clearHuDong(String uid, String token, HttpVolleyListener listener) {
        // This takes no page or type field, only the session fields.
        send(Request.Method.POST, TurnClassUrl.clear_hudong, listener, "uid", uid, "token", token);
    }

    // 管家

    public static void getVip(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.vip, listener, "uid", uid, "token", token);
    }

    public static void getChangYongYu(String uid, String token, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.changyongyu, listener, "uid", uid, "token", token);
    }

    public static void setSoS(String uid, String token, String phone, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.sos, listener, "uid", uid, "token", token, "phone", phone);
    }

    /**
     * name 为管家的昵称
     */
    public static void getGuanJia(String uid, String token, String name, HttpVolleyListener listener) {
        send(Request.Method.POST, TurnClassUrl.guanjia, listener, "uid", uid, "token", token, "name", name);
    }

    /**
     * tagIds 为所选印象标签的 e_tagid，逗号结尾（如 "3,7,"）
     */
    public static void setManYiDu(String uid, String token, String name, String tagIds, HttpVolleyListener listener) {
        // tagIds is sent as one e_tagid field, including its trailing comma.
        send(Request.Method.POST, TurnClassUrl.manyidu, listener, "uid", uid, "token", token, "name", name, "e_tagid", tagIds);
    }

    /**
     * 打赏管家：totalFee 以分计；payType "0" 微信，"1" 支付宝
     */
    public static void setGuanJia(String uid, String token, String guanjia, String totalFee, String body, String deviceInfo, String timestamp, String payType, HttpVolleyListener listener) {
        // All eight payment fields travel in the same form POST. Any null one, such as a missing
        // deviceInfo, is silently dropped from the body.
        send(Request.Method.POST, TurnClassUrl.dingdan, listener, "uid", uid, "token", token, "guanjia", guanjia, "total_fee", totalFee,
                "body", body, "device_info", deviceInfo, "timestamp", timestamp, "pay_type", payType);
    }
}
