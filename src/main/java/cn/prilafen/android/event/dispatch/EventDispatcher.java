/*
 * Queues analytics work onto one background HandlerThread, so storing events and pages in the
 * local database and sending them over HTTP happen off the caller's thread. The public methods
 * only build a Message holding a code and a payload. HandlerCallback runs on the background looper
 * and switches on that code. It converts the payload to JSON through EventInfoUtils, then either
 * stores it through DBManager or sends it through HttpUtils. Cached uploads form a loop: each
 * handled upload-store message schedules the next one after EventSDK's interval, whether the batch
 * was empty, sent or failed.
 */
package cn.prilafen.android.event.dispatch;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import cn.prilafen.android.event.EventSDK;
import cn.prilafen.android.event.database.DBManager;
import cn.prilafen.android.event.model.EventInfo;
import cn.prilafen.android.event.model.PageInfo;
import cn.prilafen.android.event.utils.EventInfoUtils;
import cn.prilafen.android.event.utils.EventLogUtils;
import cn.prilafen.android.event.utils.HttpUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 埋点事件分发器
 * 用于将埋点事件分发至缓存数据库，或者是上传数据
 */
public class EventDispatcher {

    /**
     * Message codes read by HandlerCallback to pick a branch; each message built below carries
     * exactly one of them in what.
     */
    public final static int STORE_EVENT_DATA = 1234;       //派发缓存事件数据
    public final static int STORE_PAGE_DATA = 1235;        //派发缓存页面数据
    public final static int UPLOAD_DATA = 12345;           //派发上传单事件数据
    public final static int UPLOAD_STORE_DATA = 123456;    //派发上传缓存数据，默认为列表数据

    /**
     * Handler bound to mBackHandler's looper; every message built here is posted through it, so
     * all handling runs one at a time on that single thread.
     */
    private Handler mHandler;
    private HandlerThread mBackHandler;

    private static EventDispatcher sInstance;

    /**
     * Runs on the background thread; each branch returns true to mark the message as consumed.
     */
    class HandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message message) {
            // A message that arrives before init has finished is discarded, not requeued, even
            // though sendSafeMessage delayed it while waiting for init.
            if (message == null || !EventSDK.isInitOk()) {
                return true;
            }
            if (STORE_EVENT_DATA == message.what) {
                /*处理普通事件数据*/
                JSONObject json = EventInfoUtils.getEventInfo((EventInfo) message.obj);
                // Event JSON and page JSON both go through the same addEvent call and wait in the
                // database until an upload-store message sends them.
                DBManager.getInstance().addEvent(json);
                return true;
            } else if (STORE_PAGE_DATA == message.what) {
                /*处理页面信息数据*/
                JSONObject json = EventInfoUtils.getPageInfo((PageInfo) message.obj);
                DBManager.getInstance().addEvent(json);
                return true;
            } else if (UPLOAD_DATA == message.what) {
                /*上传单个数据信息*/
                JSONObject json = EventInfoUtils.getEventInfo((EventInfo) message.obj);
                // Single events skip the database: the payload is sent at once and a failure is
                // only logged, so a failed single upload is not resent.
                JSONObject requestInfo = EventInfoUtils.getRequestInfo(json);
                HttpUtils.httpRequest(requestInfo, new HttpUtils.DataLoadCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        EventLogUtils.d("single event upload ok");
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        EventLogUtils.e("single event upload error");
                    }
                });
                return true;
            } else if (UPLOAD_STORE_DATA == message.what) {
                /*上传缓存事件信息*/
                final List eventList = DBManager.getInstance().queryEventList();
                if (eventList == null || eventList.isEmpty()) {
                    EventLogUtils.d("no cache events");
                    // Even with nothing cached, the next check is scheduled, which keeps the
                    // periodic loop running.
                    EventDispatcher.getInstance().delayUploadEvent();
                    return true;
                }
                JSONObject requestInfo = EventInfoUtils.getRequestInfoList(eventList);
                HttpUtils.httpRequest(requestInfo, new HttpUtils.DataLoadCallback() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        EventLogUtils.d("multiple events upload ok");
                        // Records are removed only on success; on error they stay in the database
                        // and go out again in a later batch.
                        DBManager.getInstance().removeEventList(eventList);
                        //上传完成后延迟再次上传
                        EventDispatcher.getInstance().delayUploadEvent();
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        EventLogUtils.e("multiple events upload error");
                        //上传失败后延迟再次上传
                        EventDispatcher.getInstance().delayUploadEvent();
                    }
                });
                return true;
            }
            return true;
        }
    }

    /**
     * Private, so getInstance is the only way to get a dispatcher; the thread is started before
     * getLooper so that the looper exists when the Handler is built.
     */
    private EventDispatcher() {

        mBackHandler = new HandlerThread("event_bk_handler");
        mBackHandler.start();
        mHandler = new Handler(mBackHandler.getLooper(), new HandlerCallback());
    }

    /**
     * Lazily creates the single dispatcher behind a double null check, so the background thread is
     * started once, on first use.
     */
    public static EventDispatcher getInstance() {
        if (sInstance == null) {
            synchronized (EventDispatcher.class) {
                if (sInstance == null) {
                    sInstance = new EventDispatcher();
                }
            }
        }
        return sInstance;
    }

    /**
     * 更新普通事件数据
     */
    public void addEvent(EventInfo eventInfo) {
        Message message = mHandler.obtainMessage();
        message.obj = eventInfo;
        message.what = STORE_EVENT_DATA;
        sendSafeMessage(message);
    }

    /**
     * 更新页面数据
     */
    public void addPage(PageInfo pageInfo) {
        Message message = mHandler.obtainMessage();
        message.obj = pageInfo;
        message.what = STORE_PAGE_DATA;
        sendSafeMessage(message);
    }

    /**
     * Once init is done, the message runs as soon as the thread is free. Otherwise it is held for
     * one interval: with an interval of 30000 it runs 30 s later, and it is dropped then if init
     * still has not finished.
     */
    private void sendSafeMessage(Message message) {
        if (EventSDK.isInitOk()) {              //保证发送消息前，EventSDK是已经初始化的，防止发送请求错误
            mHandler.sendMessage(message);
        } else {
            mHandler.sendMessageDelayed(message, EventSDK.getInstance().getInterval());
        }
    }

    /**
     * 上传单个事件数据
     */
    public void uploadSingleEvent(EventInfo eventInfo) {
        Message message = mHandler.obtainMessage();
        message.obj = eventInfo;
        message.what = UPLOAD_DATA;
        sendSafeMessage(message);
    }

    /**
     * 上传缓存数据
     */
    public void uploadEvent() {
        // Starts the cached-upload loop: the first batch is sent as soon as possible, and each
        // handled batch schedules the next one.
        Message message = mHandler.obtainMessage();
        message.what = UPLOAD_STORE_DATA;
        sendSafeMessage(message);
    }

    /**
     * Schedules an upload-store message one interval from now, without sendSafeMessage's init
     * check. If init is not done by then, the handler drops it and no further upload is scheduled,
     * which ends the loop.
     */
    public void delayUploadEvent() {
        Message message = mHandler.obtainMessage();
        message.what = UPLOAD_STORE_DATA;
        mHandler.sendMessageDelayed(message, EventSDK.getInstance().getInterval());
    }
}
