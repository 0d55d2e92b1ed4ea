/*
 * Sends a form POST through Volley and turns the response body into an object of a given class
 * with Gson. Volley calls getParams to build the body, then parseNetworkResponse to decode the
 * reply, then deliverResponse to hand the parsed object to the success listener. Parse failures go
 * to the error listener instead. Each request uses a 15-second timeout with one retry.
 */
package com.jalmetor.blackcard.bean;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class GsonPostRequest<T> extends Request<T> {
    /**
     * Initial timeout in milliseconds, used by getRetryPolicy.
     */
    private static final int SOCKET_TIMEOUT = 15000;
    private Gson mGson = new Gson();
    private Class<T> mJavaClass;

    /**
     * 将结果直接传给成功接口来执行
     */
    private final Response.Listener<T> mListener;

    /**
     * 需要传入的参数
     */
    private Map<String, String> mRequestBody;

    public GsonPostRequest(String url, Class<T> javaClass, Map<String, String> requestBody,
                           Response.Listener<T> listener, Response.ErrorListener listener2) {
        // The error listener goes to Volley, which calls it on network or parse errors. The
        // success listener is kept here for deliverResponse.
        super(Request.Method.POST, url, listener2);
        mJavaClass = javaClass;
        mListener = listener;
        mRequestBody = requestBody;
    }


    /**
     * 将响应结果交给响应结果成功接口来处理
     */
    @Override
    protected void deliverResponse(T response) {

        mListener.onResponse(response);
    }

    /**
     * 设置进行传递的参数
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley form-encodes this map as the body. The map is returned as passed in, so changes
        // made to it before sending are included.
        return mRequestBody;
    }

    /**
     * 处理结果
     */
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // Decodes the bytes with the charset from the Content-Type header. Volley falls back
            // to ISO-8859-1 when the header names none.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            System.out.println(jsonString);
            //解析返回的数据
            T parsedGSON = mGson.fromJson(jsonString, mJavaClass);

            // Cache headers from the response are attached so Volley's cache can store the result.
            result = Response.success(parsedGSON,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Both failure kinds become a ParseError, which Volley routes to the error listener
            // instead of deliverResponse.
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException je) {
            result = Response.error(new ParseError(je));
        }

        return result;
    }

    /**
     * 设置超过响应时间
     */
    @Override
    public RetryPolicy getRetryPolicy() {
        // On a retry, DefaultRetryPolicy adds the current timeout times the multiplier to the
        // timeout. The one retry therefore waits 15000 + 15000 * 1.0 = 30000 ms.
        RetryPolicy retryPolicy = new DefaultRetryPolicy(SOCKET_TIMEOUT,
                1, 1.0f);
        return retryPolicy;
    }
}
