// Stand-in for the app's backend (not the app): shared base of the per-area handlers that serve
// "/api/<area>/<path>": route table, request access (JSON body, query, multipart), error replies
// and the Authorization token check.
package com.taltalio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class Area {

    public interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** A reply with a nonzero envelope code and a message the app shows. */
    public static class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Result of calls that succeed without data: the reply then has no result field. */
    protected static final Object OK = null;

    protected final BackendServer server;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    protected Area(BackendServer server) {
        this.server = server;
    }

    /** Registers a path below the area; a path ending in "/" takes the rest as {@link Call#rest}. */
    protected void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered for a path (so an area can wrap another's), or null. */
    protected Handler route(String path) {
        return routes.get(path);
    }

    Object dispatch(Call c) throws Exception {
        Handler h = routes.get(c.path);
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            if (h == null && e.getKey().endsWith("/") && c.path.startsWith(e.getKey())) {
                c.rest = c.path.substring(e.getKey().length());
                h = e.getValue();
            }
        }
        if (h == null) throw new ApiError(404, "接口不存在：" + c.path);
        return h.handle(c);
    }

    protected static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    /** The logged-in user of the call's token, or a 401 reply (the app then goes back to login). */
    protected JsonObject user(Call c) {
        JsonObject u = server.userByToken(c.header("Authorization"));
        if (u == null) throw fail(401, "登录已失效，请重新登录");
        return u;
    }

    /** A non-blank body string, or a 400 reply with the given message. */
    protected static String need(Call c, String key, String message) {
        String v = c.str(key);
        if (v == null || v.trim().isEmpty()) throw fail(400, message);
        return v.trim();
    }

    /** One page of items as the app's ETRPPagination {data, total}, by pageNum/pageSize (1-based; pageSize 0 or missing = all). */
    protected static JsonObject page(Call c, JsonArray items) {
        int size = c.num("pageSize", 0) > 0 ? c.num("pageSize", 0) : Math.max(1, items.size());
        int from = (Math.max(1, c.num("pageNum", 1)) - 1) * size;
        JsonArray data = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) data.add(items.get(i));
        return obj("data", data, "total", items.size());
    }

    protected static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], BackendServer.GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    public static class Part {
        public String name, fileName, contentType;
        public byte[] data;

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    public static class Call {
        public final HttpExchange exchange;
        public final String path;
        public String rest;
        public final byte[] raw;
        private JsonObject body;

        Call(HttpExchange exchange, String path, byte[] raw) {
            this.exchange = exchange;
            this.path = path;
            this.raw = raw;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject body() {
            if (body == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = text.startsWith("{") ? JsonParser.parseString(text) : null;
                body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            return body;
        }

        public String str(String key) {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int num(String key, int def) {
            try {
                String v = str(key);
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail(400, "参数格式不正确：" + key);
            }
        }

        public String query(String key) {
            String q = exchange.getRequestURI().getRawQuery();
            if (q == null) return null;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0 && java.net.URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8).equals(key)) {
                    return java.net.URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                }
            }
            return null;
        }

        private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
        private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
        private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

        /** The parts of a multipart/form-data body (empty for other bodies). */
        public List<Part> parts() {
            List<Part> parts = new ArrayList<>();
            String type = header("Content-Type");
            Matcher m = type == null ? null : BOUNDARY.matcher(type);
            if (m == null || !m.find()) return parts;
            byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(raw, delimiter, 0);
            while (start >= 0) {
                int headStart = start + delimiter.length + 2;
                int next = indexOf(raw, delimiter, headStart);
                if (next < 0) break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                if (headEnd < 0 || headEnd > next) break;
                Part p = new Part();
                for (String line : new String(raw, headStart, headEnd - headStart, StandardCharsets.UTF_8).split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) {
                        Matcher n = NAME.matcher(line);
                        Matcher f = FILE_NAME.matcher(line);
                        p.name = n.find() ? n.group(1) : null;
                        p.fileName = f.find() ? f.group(1) : null;
                    } else if (lower.startsWith("content-type:")) {
                        p.contentType = line.substring(13).trim();
                    }
                }
                int dataEnd = Math.max(headEnd + 4, next - 2);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                out.write(raw, headEnd + 4, dataEnd - headEnd - 4);
                p.data = out.toByteArray();
                parts.add(p);
                start = next;
            }
            return parts;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
