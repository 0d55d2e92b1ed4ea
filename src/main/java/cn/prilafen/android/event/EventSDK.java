/*
 * Front door of the tracking SDK: a lazily created singleton that takes the config, builds event
 * and page records through EventInfoUtils, and hands them to EventDispatcher for batching or
 * immediate upload. init must run first. It records the config, pushes app name and channel into
 * BaseInfoUtils, sets the batch size, picks the request URL, starts delayed uploading, and sets
 * the static init flag that gates DBManager inserts. Page starts keep a stack for referrer lookup
 * and a map keyed by page-id hash, so that onPageEnd can find the page, compute its duration and
 * queue it.
 */
package cn.prilafen.android.event;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import cn.prilafen.android.event.dispatch.EventDispatcher;
import cn.prilafen.android.event.model.EventInfo;
import cn.prilafen.android.event.model.PageInfo;
import cn.prilafen.android.event.utils.BaseInfoUtils;
import cn.prilafen.android.event.utils.EventInfoUtils;
import cn.prilafen.android.event.utils.EventLogUtils;
import cn.prilafen.android.event.utils.HttpUtils;

import java.util.Stack;

/**
 * 构建EventInfo的JSONObject，发送到服务器进行处理
 */
public class EventSDK {
    // 是否初始化完成
    private static boolean mInitOK;
    // 页面id缓存，用于处理跨页面的问题
    private SparseArray<PageInfo> mPageArray;
    // 页面堆栈
    private Stack<PageInfo> mPageStack;
    // 用户配置的启动参数
    private EventConfig mConfig;
    // 单例模式
    private static volatile EventSDK sInstance;

    // 方案id，单独定制的
    private static String sCampaignId;

    // 私有构造方法
    private EventSDK() {
        // The map lets onPageEnd find the page that onPageStart built, and the stack gives the
        // previous page as referrer. Both live only in memory.
        mPageArray = new SparseArray<>();
        mPageStack = new Stack<>();
    }

    /**
     * 单例方法，用于安全的创建EventSDK单例
     *
     * @return EventSDK单例实例
     */
    public static EventSDK getInstance() {
        // Double-checked locking; the volatile field ensures that another thread passing the first
        // null check sees a fully constructed instance.
        if (null == sInstance) {
            synchronized (EventSDK.class) {
                if (null == sInstance) {
                    sInstance = new EventSDK();
                }
            }
        }
        return sInstance;
    }

    /**
     * EventSDK的初始化方法
     */
    public void init(EventConfig config) {
        // A null config changes nothing, including the init flag, so DBManager keeps dropping
        // inserts.
        if (null == config) {
            EventLogUtils.e("config must not be null");
            return;
        }

        mConfig = config;

        // 初始化基础信息（不需要动态更新的，放在此处；需要动态更新的，参考BaseInfoUtils）
        BaseInfoUtils.updateAppName(appName());
        BaseInfoUtils.updateChannel(getChannel());

        // 初始化最大单次上传大小
        EventConstant.MAX_SINGLE_UPLOAD_SIZE = getMaxUpload();

        // By this point the batch size has been copied into the shared EventConstant field. From
        // here on, DBManager stores events and sendEventNow uploads directly.
        mInitOK = true;

        // URL precedence: a product id beats a custom URL, and a custom URL beats the debug
        // switch. With none of these set and debug off, no URL call is made.
        if (null != mConfig.getProductId()) {
            HttpUtils.setRequestUrl(String.format(isDebug() ? EventConstant.EVENT_URL_DEBUG_FORMAT : EventConstant.EVENT_URL_FORMAT, mConfig.getProductId()));
        } else if (!TextUtils.isEmpty(mConfig.getCustomUrl())) {
            HttpUtils.setRequestUrl(mConfig.getCustomUrl());
        } else if (isDebug()) {
            HttpUtils.updateUrl(true);
        }

        // Runs last, after the URL and the flag are set, so the first delayed upload uses this
        // configuration.
        EventDispatcher.getInstance().delayUploadEvent();
    }

    /**
     * 发送一个event类型的事件，无决策因子，事件类型为click
     *
     * @param spm       事件的spm
     * @param eventDesc 事件描述
     */
    public void sendEvent(String spm, String eventDesc) {
        // Every sendEvent variant first records the spm and scm (empty here) through
        // EventInfoUtils, then builds and queues the record. This overload fixes the type to CLICK
        // and the duration to 0.
        EventInfoUtils.updateSpmAndScp(spm, "");
        EventInfo event = EventInfoUtils.buildEventInfo(spm, EventConstant.EventType.CLICK, eventDesc, 0, "", "");
        EventDispatcher.getInstance().addEvent(event);
    }

    /**
     * 发送一个event类型的事件
     *
     * @param spm       事件的spm
     * @param eventType 事件类型
     * @param eventDesc 事件描述
     */
    public void sendEvent(String spm, int eventType, String eventDesc) {
        EventInfoUtils.updateSpmAndScp(spm, "");
        EventInfo event = EventInfoUtils.buildEventInfo(spm, eventType, eventDesc, 0, "", "");
        EventDispatcher.getInstance().addEvent(event);
    }

    /**
     * 发送一个event类型的事件
     *
     * @param spm         事件的spm
     * @param eventType   事件类型
     * @param eventDesc   事件描述
     * @param extras      页面字段（独立字段）
     */
    public void sendEvent(String spm, int eventType, String eventDesc, String extras) {
        EventInfoUtils.updateSpmAndScp(spm, "");
        EventInfo event = EventInfoUtils.buildEventInfo(spm, eventType, eventDesc, 0, extras, "");
        EventDispatcher.getInstance().addEvent(event);
    }

    /**
     * 发送一个event类型的事件
     *
     * @param spm         事件的spm
     * @param eventType   事件类型
     * @param eventDesc   事件描述
     * @param duration    事件耗时
     * @param extras      页面字段（独立字段）
     */
    public void sendEvent(String spm, int eventType, String eventDesc, int duration, String extras) {
        EventInfoUtils.updateSpmAndScp(spm, "");
        EventInfo event = EventInfoUtils.buildEventInfo(spm, eventType, eventDesc, duration, extras, "");
        EventDispatcher.getInstance().addEvent(event);
    }

    /**
     * 发送一个event类型的事件
     *
     * @param spm         事件的spm
     * @param eventType   事件类型
     * @param eventDesc   事件描述
     * @param duration    事件耗时
     * @param extras      页面字段（独立字段）
     * @param scm         决策因子
     */
    public void sendEvent(String spm, int eventType, String eventDesc, int duration, String extras, String scm) {
        EventInfoUtils.updateSpmAndScp(spm, scm);
        EventInfo event = EventInfoUtils.buildEventInfo(spm, eventType, eventDesc, duration, extras, scm);
        EventDispatcher.getInstance().addEvent(event);
    }

    /**
     * 直接发送一个event类型的事件（不加入缓存，若未初始化，则直接加入缓存）
     *
     * @param spm         事件的spm
     * @param eventType   事件类型
     * @param eventDesc   事件描述
     * @param duration    事件耗时
     * @param extras      页面字段（独立字段）
     * @param scm         决策因子
     */
    public void sendEventNow(String spm, int eventType, String eventDesc, int duration, String extras, String scm) {
        // Before init, the event takes the normal queued path instead of a direct single upload.
        if (!mInitOK) {
            sendEvent(spm, eventType, eventDesc, duration, extras, scm);
            return;
        }
        EventInfoUtils.updateSpmAndScp(spm, scm);
        EventInfo event = EventInfoUtils.buildEventInfo(spm, eventType, eventDesc, duration, extras, scm);
        EventDispatcher.getInstance().uploadSingleEvent(event);
    }

    /**
     * 页面开启，无额外参数，无4个特殊字段
     */
    public void onPageStart(String pageId, String pageDesc) {
        // Passes getLastSpm() as the source argument and getLastScm() as the refferpageId argument
        // of the five-argument overload, with empty extras.
        onPageStart(pageId, pageDesc, EventInfoUtils.getLastSpm(), EventInfoUtils.getLastScm(), "");
    }

    /**
     * 页面开启，仅页面参数，无4个特殊字段
     */
    public void onPageStart(String pageId, String pageDesc, String source) {
        // The empty refferpageId lets the six-argument overload take the referrer from the page
        // stack.
        onPageStart(pageId, pageDesc, "", "", source);
    }

    /**
     * 页面开启，含4个特殊字段
     */
    public void onPageStart(String pageId, String pageDesc, String source, String refferpageId, String extras) {
        onPageStart(pageId, "", pageDesc, source, refferpageId, extras);
    }

    /**
     * 页面开启，含4个特殊字段
     */
    public void onPageStart(String pageId, String spm, String pageDesc, String source, String refferpageId, String extras) {
        // An id rejected by isPageId is ignored entirely; nothing is pushed or stored.
        if (!EventInfoUtils.isPageId(pageId)) {
            return;
        }
        // 上一个页面的页面id
        String refferId = refferpageId;

        // 获取上一个页面id
        if (TextUtils.isEmpty(refferpageId) && !mPageStack.empty()) {
            // This runs only when no referrer was given. The stack top is the previous page, and
            // its url stands in when its pageId is empty.
            PageInfo lastPage = mPageStack.peek();
            if (null != lastPage) {
                refferId = TextUtils.isEmpty(lastPage.pageId) ? lastPage.url : lastPage.pageId;
            }
        }

        // The current time goes in as the last argument. The page is then pushed onto the stack,
        // and onPageEnd later reads page.duration as this start time.
        PageInfo page = EventInfoUtils.buildPageInfo(pageId, spm, pageDesc, source, refferId, extras, System.currentTimeMillis());

        // 关键点，在此处动态更新页面相关的堆栈，动态值
        pushPageStack(page);

        // Keyed by the id's hash, so a later start of the same id replaces the stored page, and
        // onPageEnd sees only the latest one.
        mPageArray.put(pageId.hashCode(), page);
    }

    /**
     * 页面结束
     */
    public void onPageEnd(String pageId) {
        if (!EventInfoUtils.isPageId(pageId)) {
            return;
        }
        // An end with no matching start is dropped.
        PageInfo page = mPageArray.get(pageId.hashCode());
        if (null == page) {
            return;
        }
        long now = System.currentTimeMillis();
        // Turns the stored start time into elapsed milliseconds, clamped at 0 if the clock went
        // backwards. For example, a start of 1000 and a now of 4500 give 3500.
        page.duration = now - page.duration < 0 ? 0 : now - page.duration;

        EventDispatcher.getInstance().addPage(page);
    }

    /**
     * 外部直接录入pageInfo
     */
    public void trackPage(String pageId, String pageDesc, String url, String refUrl, String spm, String scm, long duration) {
        // Unlike onPageStart, the caller's duration is set directly, so the page is queued at once
        // without waiting for onPageEnd.
        PageInfo page = EventInfoUtils.buildPageInfo(pageId, pageDesc, url, refUrl, spm, scm, 0);
        page.duration = duration;

        pushPageStack(page);

        EventDispatcher.getInstance().addPage(page);
    }

    /**
     * 处理页面堆栈的push：已在堆栈中则弹出其上的页面，否则入栈
     */
    private synchronized void pushPageStack(PageInfo pageInfo) {
        if (null == pageInfo) {
            return;
        }
        // A page already on the stack means going back, so pages above it are popped until it is
        // on top, and it is not pushed twice. Example: with stack A, B, C, revisiting A pops C and
        // then B. Matching uses PageInfo.equals.
        if (mPageStack.contains(pageInfo)) {
            PageInfo lastPage = mPageStack.peek();
            while (!pageInfo.equals(lastPage)) {
                mPageStack.pop();
                lastPage = mPageStack.peek();
            }
        } else {
            mPageStack.push(pageInfo);
        }
    }

    /**
     * 处理页面堆栈的popup，单独的方法
     */
    private synchronized void popPageStack() {
        mPageStack.pop();
    }

    /**
     * 获取当前context
     */
    public Context getContext() {
        return null != mConfig ? mConfig.getContext() : null;
    }

    /**
     * 是否是debug模式
     */
    public boolean isDebug() {
        return null != mConfig ? mConfig.isDebug() : false;
    }

    /**
     * 获取appName
     */
    public String appName() {
        return null != mConfig ? mConfig.getAppName() : "";
    }

    /**
     * 获取时间间隔
     */
    public long getInterval() {
        // The config interval is in seconds and is returned in milliseconds; the 10000 used before
        // init equals the default of 10 seconds.
        return null == mConfig ? 10000 : mConfig.getInterval() * 1000;
    }

    /**
     * 获取渠道
     */
    public String getChannel() {
        return null == mConfig ? "" : mConfig.getChannel();
    }

    /**
     * 获取appId
     */
    public String getAppId() {
        return null == mConfig ? "xhy" : mConfig.getAppId();
    }

    /**
     * 获取最大单次上传大小
     */
    public int getMaxUpload() {
        // Before init, this falls back to the shared constant's current value.
        return null == mConfig ? EventConstant.MAX_SINGLE_UPLOAD_SIZE : mConfig.getMaxUpload();
    }

    /**
     * 更新用户信息
     */
    public static void updateUserInfo(String userId, String account, String token) {
        BaseInfoUtils.setUserId(userId);
        BaseInfoUtils.setUserAccount(account);
        BaseInfoUtils.setUserToken(token);
    }

    /**
     * 更新finger
     */
    public static void updateFinger(String finger) {
        BaseInfoUtils.updateFinger(finger);
    }

    /**
     * 更新location信息
     */
    public static void updateLocation(String source, String location) {
        BaseInfoUtils.updateLocation(source, location);
    }

    /**
     * 更新traceId
     */
    public static void updateTraceId(String traceId) {
        BaseInfoUtils.updateTraceId(traceId);
    }

    /**
     * 初始化是否完成
     */
    public static boolean isInitOk() {
        // Static, so DBManager can check it without the instance. It becomes true only inside a
        // successful init and is never reset.
        return mInitOK;
    }

    /**
     * 设置方案id
     */
    public static void setCampainId(String campainId) {
        // Static and independent of init; it is only stored here and read back by getCampainId.
        sCampaignId = campainId;
    }

    /**
     * 获取方案id
     */
    public static String getCampainId() {
        return sCampaignId;
    }

}
