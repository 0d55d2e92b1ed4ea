/*
 * Sends files plus text fields as one multipart/form-data POST over HttpURLConnection, starting a
 * new thread for each call. Before connecting, toUploadFile builds every part header in memory so
 * it can compute the exact body length and declare it with setFixedLengthStreamingMode. It then
 * streams the text fields, each file's header, bytes and CRLF, and finally the closing boundary.
 * Progress and the result go through the one listener held by the shared instance, so that
 * listener must be set before uploadFilePath, and uploads running at the same time report to the
 * same listener.
 */
package com.jalmetor.blackcard.utils;

import com.jalmetor.blackcard.base.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传：getInstance() 取单例，setOnUploadProcessListener 设置监听，
 * uploadFilePath 在子线程里以 multipart/form-data POST 把参数和文件传到调用方给的地址。
 * 上传前回调 initUpload(总字节数)，上传中回调 onUploadProcess(已上传字节数)，
 * 结束回调 onUploadDone(结果码, 信息)：HTTP 200 时结果码为 1、信息为服务器返回的文本，
 * 否则结果码为 3、信息为出错说明。回调都在子线程里执行
 */
public class UploadUtil {

    /** 上传成功 */
    private static final int UPLOAD_SUCCESS_CODE = 1;
    /** 服务器出错或连接失败 */
    private static final int UPLOAD_SERVER_ERROR_CODE = 3;

    private static final String CHARSET = "UTF-8";
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";
    /**
     * Both timeouts are in milliseconds: 10 s to connect and 30 s between reads.
     */
    private static final int CONNECT_TIMEOUT = 10 * 1000;
    private static final int READ_TIMEOUT = 30 * 1000;

    /**
     * This is created lazily by getInstance and shared by every caller.
     */
    private static UploadUtil uploadUtil;

    /**
     * The field is read at each callback, so setting a new listener during an upload redirects
     * that upload's remaining callbacks.
     */
    private OnUploadProcessListener onUploadProcessListener;

    private UploadUtil() {
    }

    /**
     * synchronized stops two threads from each creating an instance on the first call.
     */
    public static synchronized UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * 上传文件
     *
     * @param filePaths  本地文件路径，每个文件都用 fileKey 作表单字段名
     * @param fileKey    文件对应的表单字段名
     * @param requestURL 上传地址
     * @param params     其余表单参数，可为 null
     */
    public void uploadFilePath(final List<String> filePaths, final String fileKey,
                               final String requestURL, final Map<String, String> params) {
        // There is no queue or limit: each call starts its own thread and returns immediately.
        new Thread(new Runnable() {
            @Override
            public void run() {
                toUploadFile(filePaths, fileKey, requestURL, params);
            }
        }).start();
    }

    private void toUploadFile(List<String> filePaths, String fileKey, String requestURL,
                              Map<String, String> params) {
        // A random UUID serves as the boundary so that it is unlikely to occur inside any file or
        // field value.
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            // 先把表单各段的头部准备好，算出总长度
            StringBuilder paramPart = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text field is written as a boundary line, a Content-Disposition line, a
                    // blank line, and then the value followed by CRLF.
                    paramPart.append(PREFIX).append(boundary).append(LINE_END);
                    paramPart.append("Content-Disposition: form-data; name=\"")
                            .append(entry.getKey()).append("\"").append(LINE_END);
                    paramPart.append(LINE_END);
                    paramPart.append(entry.getValue()).append(LINE_END);
                }
            }
            // Field text is measured in UTF-8 bytes, the same encoding that is written later, so
            // the declared length matches what is sent.
            byte[] paramBytes = paramPart.toString().getBytes(CHARSET);

            File[] files = new File[filePaths.size()];
            byte[][] fileHeads = new byte[filePaths.size()][];
            long fileSize = 0;
            for (int i = 0; i < files.length; i++) {
                files[i] = new File(filePaths.get(i));
                // The content type is guessed from the lower-cased name, so "A.JPG" is treated
                // like "a.jpg". An unknown extension falls back to application/octet-stream.
                String contentType = URLConnection.guessContentTypeFromName(files[i].getName().toLowerCase());
                if (contentType == null) {
                    contentType = "application/octet-stream";
                }
                String head = PREFIX + boundary + LINE_END
                        + "Content-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
                        + files[i].getName() + "\"" + LINE_END
                        + "Content-Type: " + contentType + LINE_END
                        + LINE_END;
                fileHeads[i] = head.getBytes(CHARSET);
                // The file size is taken now, and each file must keep that length until it is
                // streamed, because the body length is fixed from this value.
                fileSize += files[i].length();
            }
            byte[] lineEndBytes = LINE_END.getBytes(CHARSET);
            byte[] endBytes = (PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET);

            // The total is the field bytes, the closing boundary, all file bytes, and each file
            // header plus its CRLF. For example, with no fields and one 1000-byte file with a
            // 150-byte header, the closing line is 2+36+2+2=42 bytes, giving 42+1000+150+2=1194.
            long contentLength = paramBytes.length + endBytes.length + fileSize;
            for (byte[] head : fileHeads) {
                contentLength += head.length + lineEndBytes.length;
            }

            if (onUploadProcessListener != null) {
                // initUpload receives only the file content bytes, not the headers or boundaries.
                onUploadProcessListener.initUpload((int) fileSize);
            }

            // The address is passed through MyApp.toServer before the connection is opened.
            URL url = new URL(MyApp.toServer(requestURL));
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // In fixed-length mode the body is streamed rather than buffered in memory, and the
            // number of bytes written must equal contentLength exactly.
            conn.setFixedLengthStreamingMode(contentLength);

            OutputStream out = conn.getOutputStream();
            out.write(paramBytes);
            // This counts only file content and keeps accumulating across files, so after the last
            // file it equals the total passed to initUpload.
            int uploadSize = 0;
            byte[] buffer = new byte[4096];
            for (int i = 0; i < files.length; i++) {
                out.write(fileHeads[i]);
                InputStream in = new FileInputStream(files[i]);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        uploadSize += len;
                        if (onUploadProcessListener != null) {
                            onUploadProcessListener.onUploadProcess(uploadSize);
                        }
                    }
                } finally {
                    // Each file stream is closed even when a write to the connection throws.
                    in.close();
                }
                // This CRLF ends the file part before the next boundary or the closing line.
                out.write(lineEndBytes);
            }
            out.write(endBytes);
            out.flush();
            out.close();

            // Asking for the response code completes the request and waits for the server's reply.
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String result = readText(conn.getInputStream());
                sendMessage(UPLOAD_SUCCESS_CODE, result);
            } else {
                // For any status other than 200 the response body is not read, and only the code
                // is reported.
                sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + code);
            }
        } catch (IOException e) {
            e.printStackTrace();
            sendMessage(UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private String readText(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } finally {
            in.close();
        }
        // The reply is always decoded as UTF-8, whatever charset the server declares.
        return new String(bos.toByteArray(), CHARSET);
    }

    private void sendMessage(int responseCode, String message) {
        // When no listener is set, the result is simply dropped.
        if (onUploadProcessListener != null) {
            onUploadProcessListener.onUploadDone(responseCode, message);
        }
    }

    /**
     * 上传状态监听
     */
    public interface OnUploadProcessListener {

        /**
         * 上传结束
         *
         * @param responseCode 1 成功，3 服务器出错或连接失败
         * @param message      成功时为服务器返回的文本，失败时为出错说明
         */
        void onUploadDone(int responseCode, String message);

        /**
         * 上传中
         *
         * @param uploadSize 已上传的文件字节数
         */
        void onUploadProcess(int uploadSize);

        /**
         * 准备上传
         *
         * @param fileSize 要上传的文件总字节数
         */
        void initUpload(int fileSize);
    }
}
