/*
 * Application that keeps itself in a static for global access. On start it applies an optional
 * backend override, then initialises the request queue, image loader, tracking, IM helper and
 * analytics, in that order. The override comes from the blackcard.server system property: onCreate
 * copies it into TurnClassHttpForJava.httpUrl, and toServer applies it to single urls for code
 * that builds its own addresses. glifListBeanList builds a new list of gift quantities on every
 * call.
 */
package com.jalmetor.blackcard.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jalmetor.blackcard.bean.MyVolley;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.prilafen.im.IMHelpter;
import com.jalmetor.blackcard.prilafen.model.GlifListBean;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：初始化网络请求队列、埋点、统计
 */
public class MyApp extends Application {

    /**
     * The setting: a system property with the backend's base address, e.g. "http://127.0.0.1:8080/".
     * When it is set, every request of the two HTTP layers and the tracking SDK goes there instead of its own host.
     */
    public static final String SERVER_SETTING = "blackcard.server";

    private static MyApp instance;
    private Context mContext;

    public static MyApp getInstance() {
        return instance;
    }

    public Context getmContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance is null until onCreate runs, so getInstance returns null before that.
        instance = this;
        mContext = getApplicationContext();
        String server = System.getProperty(SERVER_SETTING);
        if (!TextUtils.isEmpty(server)) {
            // The override is applied before MyVolley.init and the other setup calls that follow.
            TurnClassHttpForJava.httpUrl = server;
        }
        MyVolley.init(mContext);
        // The check skips init when the loader has already been configured.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
        }
        TraceUtils.init(false, mContext);
        IMHelpter.getInstance().init();
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * 设置了 blackcard.server 时，把地址里写定的主机换成它，路径和参数不变；否则原样返回
     */
    public static String toServer(String url) {
        String server = System.getProperty(SERVER_SETTING);
        if (TextUtils.isEmpty(server) || url == null) {
            return url;
        }
        return url.replaceFirst("^https?://[^/]+/?", server);
    }

    /**
     * 送礼可选的数量
     */
    public List<GlifListBean> glifListBeanList() {
        // Each entry pairs a quantity with its label, in ascending order of quantity.
        List<GlifListBean> list = new ArrayList<>();
        list.add(new GlifListBean(1, "一心一意"));
        list.add(new GlifListBean(10, "十全十美"));
        list.add(new GlifListBean(66, "一切顺利"));
        list.add(new GlifListBean(99, "长长久久"));
        list.add(new GlifListBean(520, "我爱你"));
        list.add(new GlifListBean(1314, "一生一世"));
        return list;
    }
}
