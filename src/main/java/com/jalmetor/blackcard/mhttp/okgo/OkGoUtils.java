/*
 * Sends HTTP POST requests through one shared OkHttp client. Form fields, a signed JSON body or a
 * multipart file upload is built into a Request and handed to execute, which rewrites the URL
 * through MyApp.toServer and queues the call. The response body is read on OkHttp's thread, then a
 * Runnable posted to the main-thread Handler gives the listener one outcome with the caller's
 * requestCode.
 */
package com.jalmetor.blackcard.mhttp.okgo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.mtuils.MD5SignUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求（OkHttp），地址经 MyApp.toServer。结果一律切回主线程交给 OnNetResultListener：
 * 2xx 走 onSuccessfulListener（正文原样），非 2xx 走 onFailureListener，连不上走 onNetworkErrorListener。
 */
public class OkGoUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkGoUtils sInstance;

    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every listener call posted through it runs on the UI thread
     * whichever OkHttp thread delivered the response.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OkGoUtils getInstance() {
        if (sInstance == null) {
            sInstance = new OkGoUtils();
        }
        return sInstance;
    }

    /**
     * 表单提交（application/x-www-form-urlencoded），参数即 params 里的字段
     */
    public void post(String url, int requestCode, HttpParams params, Context context, OnNetResultListener listener) {
        FormBody.Builder builder = new FormBody.Builder();
        // A key may hold several values; each value becomes its own field with the same name, e.g.
        // tag=[a,b] sends tag=a&tag=b.
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.add(entry.getKey(), value);
            }
        }
        execute(new Request.Builder().url(url).post(builder.build()).build(), requestCode, listener);
    }

    /**
     * 新接口：正文为业务 JSON；用户和签名放在请求头 userId、token、timestamp、sign，
     * 签名与上传文件时相同（bizParams 为正文 JSON）
     */
    public void postForJava(String url, int requestCode, JSONObject object, Context context, OnNetResultListener listener) {
        String body = object.toString();
        // User id and token come from the "uerSp" store and default to empty strings when absent;
        // the request is then still sent and signed with those empty values.
        String userId = SpUtil.getString("uerSp", "uid", "");
        String token = SpUtil.getString("uerSp", "token", "");
        // The same timestamp string goes into both the header and the signed map, so header and
        // signature always agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("userId", userId);
        signMap.put("token", token);
        // The whole JSON text is signed as one value, so any change to the body after this point
        // would no longer match the sign header.
        signMap.put("bizParams", body);
        signMap.put("timestamp", timestamp);
        Request request = new Request.Builder().url(url)
                .header("userId", userId)
                .header("token", token)
                .header("timestamp", timestamp)
                .header("sign", MD5SignUtil.sign(signMap, "YOUR_SIGN_KEY"))
                .post(RequestBody.create(JSON, body))
                .build();
        execute(request, requestCode, listener);
    }

    /**
     * 上传文件（multipart/form-data）：params 为普通字段，每个文件都放在 fileKey 名下
     */
    public void postFile(String url, String fileKey, List<File> files, HttpParams params, int requestCode, Context context, OnNetResultListener listener) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), value);
            }
        }
        for (File file : files) {
            // The content type is guessed from the file name; when the name gives no known type it
            // falls back to application/octet-stream.
            String type = URLConnection.getFileNameMap().getContentTypeFor(file.getName());
            MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
            builder.addFormDataPart(fileKey, file.getName(), RequestBody.create(mediaType, file));
        }
        execute(new Request.Builder().url(url).post(builder.build()).build(), requestCode, listener);
    }

    private void execute(Request request, final int requestCode, final OnNetResultListener listener) {
        // Every request passes through here, so the URL actually called is whatever MyApp.toServer
        // returns for the one the caller built.
        request = request.newBuilder().url(MyApp.toServer(request.url().toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNetworkErrorListener(requestCode);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // The body is read fully into a String before the finally block closes the
                    // response, since a closed body can no longer be read.
                    body = response.body().string();
                } catch (IOException e) {
                    // A read failure is reported like a network error; the finally block still
                    // closes the response after this call.
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (response.isSuccessful()) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccessfulListener(body, requestCode);
                        }
                    });
                } else {
                    // Status-line fallback, e.g. code 500 with message "Server Error" gives "500
                    // Server Error" when the body has no usable msg.
                    final String msg = errorMessage(body, response.code() + " " + response.message());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailureListener(msg, requestCode);
                        }
                    });
                }
            }
        });
    }

    /**
     * 错误应答的提示：正文 JSON 的 msg，没有则为状态行（如 "500 Server Error"）
     */
    private static String errorMessage(String body, String status) {
        // An empty or non-JSON body makes the JSONObject constructor throw. A JSON object without
        // msg makes optString return an empty string. Both cases fall through to status;
        // {"msg":"no stock"} returns "no stock".
        try {
            String msg = new JSONObject(body).optString("msg");
            if (msg.length() > 0) {
                return msg;
            }
        } catch (Exception e) {
            // 不是 JSON
        }
        return status;
    }
}
