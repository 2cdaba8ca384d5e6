/* Stand-in for the NoHttp library (not served by Maven Central): runs requests over HttpURLConnection on worker threads and posts each result to the main looper. */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.FileBinary;
import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Each add() runs on one of three daemon threads: open() puts the params in the query for GET or
 * in a form or multipart body for POST, the reply is read as UTF-8, and the listener is called
 * through the main looper. Any status of 300 or more counts as a failure. The cache is a static
 * in-memory map shared by every queue, so nothing in it outlives the process.
 */
public class RequestQueue {
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    private final ExecutorService workers = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "NoHttp");
        t.setDaemon(true);
        return t;
    });

    public void add(final int what, final Request<String> request, final OnResponseListener<String> listener) {
        workers.execute(() -> {
            long start = System.currentTimeMillis();
            int code = -1;
            String body = null;
            Exception error = null;
            try {
                HttpURLConnection conn = open(request);
                code = conn.getResponseCode();
                InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
                body = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
                conn.disconnect();
                if (code >= 300) error = new IOException("HTTP " + code);
            } catch (Exception e) {
                error = e;
            }
            // The cache key falls back to the url. With the cache mode set, each success
            // overwrites the entry, and a failure that finds an entry is reported as a success
            // with isFromCache true.
            String key = request.cacheKey != null ? request.cacheKey : request.url;
            boolean useCache = request.cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
            final String cached = useCache && error != null ? CACHE.get(key) : null;
            if (useCache && error == null) CACHE.put(key, body);
            final String result = body;
            final Exception failure = error;
            final int responseCode = code;
            final long millis = System.currentTimeMillis() - start;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure == null) listener.onSucceed(what, result, false);
                else if (cached != null) listener.onSucceed(what, cached, true);
                else listener.onFailed(what, request.url, null, failure, responseCode, millis);
            });
        });
    }

    private static HttpURLConnection open(Request<String> request) throws IOException {
        boolean multipart = false;
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> e : request.params.entrySet()) {
            if (e.getValue() instanceof FileBinary) multipart = true;
            if (e.getValue() == null || e.getValue() instanceof FileBinary) continue;
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        String url = request.url;
        if (request.method == RequestMethod.GET && form.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod(request.method.name());
        for (Map.Entry<String, String> h : request.headers.entrySet()) {
            conn.setRequestProperty(h.getKey(), h.getValue());
        }
        if (request.method == RequestMethod.POST) {
            conn.setDoOutput(true);
            if (multipart) {
                String boundary = "----NoHttp" + System.nanoTime();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                try (OutputStream out = conn.getOutputStream()) {
                    writeMultipart(out, boundary, request.params);
                }
            } else {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        return conn;
    }

    private static void writeMultipart(OutputStream out, String boundary, Map<String, Object> params) throws IOException {
        for (Map.Entry<String, Object> e : params.entrySet()) {
            Object value = e.getValue();
            if (value == null) continue;
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            if (value instanceof FileBinary) {
                head.append("; filename=\"").append(((FileBinary) value).getFile().getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(((FileBinary) value).getFile())) {
                    out.write(readAll(in));
                }
            } else {
                head.append("\r\n\r\n").append(value);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) buf.write(chunk, 0, n);
        in.close();
        return buf.toByteArray();
    }
}
