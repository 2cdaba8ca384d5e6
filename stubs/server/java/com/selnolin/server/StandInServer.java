/*
 * Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 that answers the endpoints of
 * com.selnolin.share.HttpIp with {"code":"1" or "0","msg":...,"data":...}, computed from in-memory state seeded from
 * the catalogue files in resources/seed/. What a request changes, the next request sees. It also serves the files
 * uploaded to it at the addresses it answered for them, and the seed's pictures (paths "/img/...") as one placeholder.
 * Tests and the README's start command (StartApp) start it in-process on a free port: new StandInServer(0).
 */
package com.selnolin.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public class StandInServer {

    /** One endpoint: answers the data of a success, or throws Refuse. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: code "0" with this message. */
    public static class Refuse extends RuntimeException {
        public Refuse(String msg) {
            super(msg);
        }
    }

    /** A success that carries its own message. */
    public static class Msg {
        final Object data;
        final String msg;

        public Msg(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** A success answered as it is, not as JSON: a page or a file. */
    public static class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** The fields of one request: form fields, and the uploaded files by field name. */
    public static class Req {
        public final Map<String, String> p = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        public String s(String name) {
            String v = p.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double d(String name, double def) {
            try {
                return Double.parseDouble(s(name).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A field that must not be empty. */
        public String need(String name, String msg) {
            String v = s(name).trim();
            if (v.isEmpty()) {
                throw new Refuse(msg);
            }
            return v;
        }
    }

    public static final Gson GSON = new Gson();
    public final Map<String, Handler> routes = new HashMap<>();
    public final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    public final List<String> log = new ArrayList<>();
    /** The bytes of each uploaded file by its path, "/upload/<n>/<file name>". */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final HttpServer http;
    private int nextId = 1000;

    public StandInServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Modules.registerAll(this);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void on(String name, Handler h) {
        routes.put(name, h);
    }

    /** Adds the rows of resources/seed/NAME.json, a map from table names to rows. */
    public void seed(String name) throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("/seed/" + name + ".json")) {
            Map<String, List<Map<String, Object>>> seed = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
            for (Map.Entry<String, List<Map<String, Object>>> e : seed.entrySet()) {
                List<Map<String, Object>> rows = table(e.getKey());
                for (Map<String, Object> row : e.getValue()) {
                    rows.add(fix(row));
                }
            }
        }
    }

    /**
     * Gson reads numbers as doubles: whole ones become plain strings, as the app's models read them. A picture's
     * path "/img/..." becomes its address on this server.
     */
    private Map<String, Object> fix(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : row.entrySet()) {
            Object v = e.getValue();
            if (v instanceof Double && (Double) v == Math.floor((Double) v)) {
                v = String.valueOf(((Double) v).longValue());
            } else if (v instanceof Double) {
                v = String.valueOf(v);
            } else if (v instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object item : (List<?>) v) {
                    items.add(picture(item));
                }
                v = items;
            }
            out.put(e.getKey(), picture(v));
        }
        return out;
    }

    private Object picture(Object v) {
        return v instanceof String && ((String) v).startsWith("/img/") ? base() + ((String) v).substring(1) : v;
    }

    // ---- state ----

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        if (!row.containsKey("id")) {
            row.put("id", String.valueOf(nextId++));
        }
        table(table).add(row);
        return row;
    }

    public synchronized Map<String, Object> find(String table, String id) {
        return first(table, r -> id.equals(String.valueOf(r.get("id"))));
    }

    public synchronized Map<String, Object> first(String table, Predicate<Map<String, Object>> test) {
        for (Map<String, Object> r : table(table)) {
            if (test.test(r)) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : table(table)) {
            if (test.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Rows of one page; pages count from 1. */
    public static <T> List<T> page(List<T> rows, Req r, int size) {
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(rows.size(), (page - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    /** The logged-in user of a request, by its uid field. */
    public Map<String, Object> user(Req r) {
        Map<String, Object> u = find("users", r.s("uid"));
        if (u == null) {
            throw new Refuse("请先登录");
        }
        return u;
    }

    // ---- http ----

    private void serve(HttpExchange ex) {
        String path = ex.getRequestURI().getPath();
        String name = path.replaceAll("^.*/", "");
        Map<String, Object> env = new LinkedHashMap<>();
        Raw raw = null;
        try {
            Req r = new Req();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                form(q, r);
            }
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9), r);
            } else if (body.length > 0) {
                form(new String(body, StandardCharsets.UTF_8), r);
            }
            synchronized (this) {
                log.add(name + " " + r.p);
            }
            Handler h = routes.get(name);
            if (path.startsWith("/img/")) {
                h = x -> new Raw("image/png", readAll(StandInServer.class.getResourceAsStream("/seed/placeholder.png")));
            } else if (uploads.containsKey(path)) {
                h = x -> new Raw("application/octet-stream", uploads.get(path));
            }
            if (h == null) {
                throw new Refuse("没有这个接口: " + name);
            }
            Object data;
            synchronized (this) {
                data = h.handle(r);
            }
            env.put("code", "1");
            if (data instanceof Raw) {
                raw = (Raw) data;
            } else if (data instanceof Msg) {
                env.put("msg", ((Msg) data).msg);
                data = ((Msg) data).data;
            } else {
                env.put("msg", "成功");
            }
            env.put("data", data == null ? new LinkedHashMap<>() : data);
        } catch (Refuse e) {
            env.put("code", "0");
            env.put("msg", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.put("code", "0");
            env.put("msg", "服务器错误");
        }
        try {
            byte[] out = raw != null ? raw.body : GSON.toJson(env).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", raw != null ? raw.type : "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return bo.toByteArray();
    }

    private static void form(String text, Req r) throws Exception {
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** Form fields, and files: each kept under a path of its own, its field's value being its address here. */
    private void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = head.replaceAll("(?s).*[; ]name=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                byte[] file = value.getBytes(StandardCharsets.ISO_8859_1);
                r.files.put(name, file);
                String kept;
                synchronized (this) {
                    kept = "/upload/" + nextId++ + "/" + head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                    uploads.put(kept, file);
                }
                r.p.put(name, base() + kept.substring(1));
            } else {
                r.p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }
}
