/*
 * Makes blocking HTTP calls to the chat server with HttpURLConnection: a GET that returns the body
 * or null, and a multipart POST that streams a file and returns the trimmed response. uploadAsync
 * runs the POST on a new thread for each call and reports through UploadCallback on that thread.
 * Both calls share read, which drains a stream as UTF-8 text and closes it.
 */
package com.rallelin.core.utils;

import com.rallelin.core.callback.UploadCallback;
import com.rallelin.core.connection.ConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * 聊天服务器的HTTP工具
 */
public class HttpUtils {

    /**
     * 文件上传接口(聊天服务器上)，返回上传后文件的URL(纯文本，以http://开头)
     */
    public static final String UPLOAD_URL = "http://%s/plugins/fastpath/upload";

    /**
     * 15 seconds, applied separately to connecting and to waiting for data.
     */
    private static final int TIMEOUT = 15000;

    /**
     * 同步GET，返回响应文本；失败时返回null
     */
    public static String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // A status of 400 or above makes getInputStream throw, so HTTP errors also end up in
            // the catch and return null.
            return read(conn.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 在后台线程中把文件以multipart/form-data(字段名file)上传到聊天服务器，
     * 结果通过callback在该线程中返回
     */
    public static void uploadAsync(final String filePath, final UploadCallback callback) {
        // The host is read on the calling thread, so ConnectionManager must already hold a
        // setting.
        final String url = String.format(UPLOAD_URL, ConnectionManager.getInstance().getSetting().getHost());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response;
                try {
                    response = upload(url, new File(filePath));
                } catch (Exception e) {
                    // Any failure to open the connection, send the file or get a 200 lands here;
                    // the return stops onUploaded from firing as well.
                    callback.onUploadFailed(e);
                    return;
                }
                // This call sits outside the try, so an exception thrown by onUploaded is not
                // reported as an upload failure.
                callback.onUploaded(response);
            }
        }).start();
    }

    private static String upload(String url, File file) throws Exception {
        // "----" plus a UUID with its dashes removed gives a 36-character boundary that is
        // unlikely to appear inside the file bytes.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            // Headers must be set before getOutputStream, which starts the request.
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = conn.getOutputStream();
            out.write(("--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            // The CRLF ends the file data, and the boundary with a trailing -- ends the whole
            // body.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("upload failed: HTTP " + conn.getResponseCode());
            }
            // trim drops surrounding whitespace, such as a trailing newline, from the returned
            // URL.
            return read(conn.getInputStream()).trim();
        } finally {
            conn.disconnect();
        }
    }

    private static String read(InputStream in) throws Exception {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
