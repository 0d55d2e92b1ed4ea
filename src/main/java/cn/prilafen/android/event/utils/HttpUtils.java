/*
 * Sends one tracking payload as a JSON POST and reports the result to a DataLoadCallback. The
 * request runs synchronously on the calling thread, while each outcome is posted as a Message to a
 * NetHandler bound to the main looper, so callbacks run on the main thread. Message.what carries
 * the outcome: 0 with the parsed body on success, the server's errorCode with its msg on a
 * reported failure, and -1 for a non-200 status or any exception. The endpoint is a static field
 * switched by updateUrl or setRequestUrl.
 */
package cn.prilafen.android.event.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.jalmetor.blackcard.base.MyApp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * send http request and receive response
 */
public class HttpUtils {

    private static String REQUEST_URL = "https://api.tracking.example/usb-web/point/notice/v2/1/1";
    private static final int TIME_OUT = 10000;

    /**
     * Posts to whatever REQUEST_URL holds at call time, so updateUrl or setRequestUrl must run
     * first; its host goes through the setting (MyApp.toServer) as the app's other HTTP layers.
     */
    public static void httpRequest(Object obj, DataLoadCallback callback) {
        httpRequest(MyApp.toServer(REQUEST_URL), obj, callback);
    }

    /**
     * An empty url returns before any Message is sent, so the callback is never called; the
     * handler is created first but stays unused then.
     */
    public static void httpRequest(String url, Object obj, DataLoadCallback callback) {
        NetHandler handler = new NetHandler(callback);
        if (TextUtils.isEmpty(url)) {
            EventLogUtils.e("url cannot be empty");
            return;
        }
        EventLogUtils.d(url);
        HttpURLConnection httpURLConnection = null;
        BufferedReader in = null;
        try {
            URL requestUrl = new URL(url);
            httpURLConnection = (HttpURLConnection) requestUrl.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            /*设置请求超时时间*/
            httpURLConnection.setReadTimeout(TIME_OUT);
            httpURLConnection.setConnectTimeout(TIME_OUT);
            httpURLConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            httpURLConnection.connect();
            // obj is sent through its toString, so a JSONObject becomes its JSON text; any other
            // type sends whatever its toString returns.
            String param = obj.toString();
            EventLogUtils.d(param);
            // 设置post请求的参数和值

            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8"));
            bw.write(param);
            // Closing the writer flushes the body, which must happen before getResponseCode sends
            // the request and reads the status.
            bw.close();

            /*返回状态码*/
            int code = httpURLConnection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // The server's Date header goes to BaseInfoUtils.setTimeDiff, and only after a 200
                // response.
                String date = httpURLConnection.getHeaderField("Date");
                BaseInfoUtils.setTimeDiff(date);
                InputStream is = httpURLConnection.getInputStream();
                in = new BufferedReader(
                        new InputStreamReader(is, "UTF-8"));
                //创建StringBuffer对象用来操作字符串
                StringBuffer sb = new StringBuffer();
                String line;
                //循环遍历
                while ((line = in.readLine()) != null) {
                    // readLine drops line breaks, so the body is joined without them before
                    // parsing.
                    sb.append(line);
                }
                EventLogUtils.d(sb.toString());
                JSONObject jsonObject = new JSONObject(sb.toString());
                // A missing or non-boolean "success" throws and lands in the catch below as error
                // -1; errorCode and msg are likewise required on failure.
                if((boolean)jsonObject.get("success")) {
                    Message msg = handler.obtainMessage();
                    msg.what = 0;
                    msg.obj = jsonObject;
                    msg.sendToTarget();
                } else {
                    Message msg = handler.obtainMessage();
                    // If the server reports errorCode 0, msg.obj is a String, so NetHandler still
                    // routes it to onError rather than onSuccess.
                    msg.what = jsonObject.getInt("errorCode");
                    msg.obj = jsonObject.getString("msg");
                    msg.sendToTarget();
                }
            } else {
                Message msg = handler.obtainMessage();
                msg.what = -1;
                msg.obj = "http reqeust error";
                msg.sendToTarget();
            }
        } catch (Exception e) {
            // Also covers a malformed URL, an I/O failure, a timeout after 10 seconds or a JSON
            // error; a null exception message reaches the callback as the text "null".
            Message msg = handler.obtainMessage();
            msg.what = -1;
            msg.obj = e.getMessage();
            msg.sendToTarget();
            EventLogUtils.e(e.getMessage());
        } finally {
            // Runs on every path after the url check; the reader exists only when a 200 body was
            // read.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    public static void updateUrl(boolean isTest) {
        // Chooses between the test and production endpoints and overwrites any url set by
        // setRequestUrl.
        REQUEST_URL = isTest ? "http://203.0.113.10:10335/usb-web/point/notice/v2/1/1" : "https://api.tracking.example/usb-web/point/notice/v2/1/1";
    }

    public static void setRequestUrl(String url) {
        REQUEST_URL = url;
    }


    public interface DataLoadCallback {
        void onSuccess(JSONObject jsonObject);

        void onError(int code, String msg);
    }

    /**
     * Created for each request on the main looper; it only forwards messages to the callback.
     */
    private static class NetHandler extends Handler {
        private DataLoadCallback mCallback;

        public NetHandler(DataLoadCallback mCallback) {
            super(Looper.getMainLooper());
            this.mCallback = mCallback;
        }

        @Override
        public void handleMessage(Message msg) {
            // Without a callback, the result is discarded.
            if (msg == null || mCallback == null) {
                super.handleMessage(msg);
                return;
            }
            // Success needs both what 0 and a JSONObject payload; everything else, including the
            // -1 cases, is an error.
            if (msg.what == 0 && (msg.obj instanceof JSONObject)) {
                mCallback.onSuccess((JSONObject) msg.obj);
            } else {
                mCallback.onError(msg.what, String.valueOf(msg.obj));
            }
        }

    }

}
