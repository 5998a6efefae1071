package com.android.service.readerengine.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class FileDownUtil {

    private static final String tag = FileDownUtil.class.getSimpleName();

    private static final int timeout = 15000;

    /**
     * POST 表单参数(UTF-8)，返回内容，失败返回null
     */
    public static String getFromUrlPost(String url, Map<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return request(url, body.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            Mylog.d(tag, "getFromUrlPost failed: " + e);
            return null;
        }
    }

    /**
     * GET 返回内容，失败返回null
     */
    public static String getHttpContent(String url) {
        try {
            return request(url, null);
        } catch (Exception e) {
            Mylog.d(tag, "getHttpContent failed: " + e);
            return null;
        }
    }

    private static String request(String url, byte[] postBody) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (postBody != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream os = conn.getOutputStream();
                os.write(postBody);
                os.close();
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            is.close();
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
