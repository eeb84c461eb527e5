// Stand-in for the app's backend (not the app): a loopback HTTP server that answers the app's
// "/api/<area>/..." calls in the {"code","message","result"} envelope, holds the data seeded from
// backend-seed.json in memory (accounts, sessions, SMS codes, files, feedback) and serves files at
// "/files/<id>". Start: BackendServer.shared() (or new BackendServer().start(0)) in a test; `java ... BackendServer [port]`.
package com.taltalio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern API = Pattern.compile("^/api/([A-Za-z]+)/(.*)$");
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The whole seed file, for areas that read their own sections. */
    public final JsonObject seed;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, Area> areas = new HashMap<>();
    private final KeyPair rsa;
    private final SecretKeySpec transKey;
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;

    public static class StoredFile {
        public String id, fileName, mediaType, md5;
        public byte[] data;
    }

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-seed.json")) {
            if (in == null) throw new IllegalStateException("backend-seed.json is not on the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
            kpg.initialize(1024, RANDOM);
            rsa = kpg.generateKeyPair();
            byte[] key = new byte[16];
            RANDOM.nextBytes(key);
            transKey = new SecretKeySpec(key, "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        reset();
    }

    /** Drops every change (accounts, sessions, codes, uploads, feedback, areas' data) and reloads the seed data. */
    public synchronized void reset() {
        users.clear();
        passwords.clear();
        sessions.clear();
        codes.clear();
        verified.clear();
        files.clear();
        feedback.clear();
        areas.clear();
        WtSeed.reset(this);
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            passwords.put(u.get("id").getAsString(), md5(u.remove("password").getAsString()));
            users.put(u.get("id").getAsString(), u);
        }
        for (JsonElement e : seed.getAsJsonArray("images")) {
            JsonObject img = e.getAsJsonObject();
            storeFile(img.get("id").getAsString(), img.get("id").getAsString(), png(img.get("size").getAsInt(), img.get("color").getAsString()));
        }
        for (JsonElement e : seed.getAsJsonArray("documents")) {
            JsonObject doc = e.getAsJsonObject();
            storeFile(doc.get("id").getAsString(), doc.get("id").getAsString(), doc.get("text").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        for (JsonElement e : seed.getAsJsonArray("media")) {
            try (InputStream in = BackendServer.class.getResourceAsStream("/media/" + e.getAsString())) {
                storeFile(e.getAsString(), e.getAsString(), in.readAllBytes());
            } catch (IOException ex) {
                throw new IllegalStateException(e.getAsString(), ex);
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("appVersions").entrySet()) {
            String apk = e.getValue().getAsJsonObject().get("apkFile").getAsString();
            storeFile(apk, apk, ("APK of version " + e.getValue().getAsJsonObject().get("versionName").getAsString()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static BackendServer shared;

    /**
     * One running server for the tests of a class loader, started on first use; its URL goes into
     * the "app.base_url" property, which the app reads once, when Constant loads (so call this first).
     */
    public static synchronized BackendServer shared() throws IOException {
        if (shared == null) {
            shared = new BackendServer();
            System.setProperty("app.base_url", shared.start(0));
        }
        return shared;
    }

    /** Binds 127.0.0.1 (port 0 = any free port) and returns the base URL "http://127.0.0.1:port/". */
    public synchronized String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        String url = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in at " + url + " (run the app with -Dapp.base_url=" + url + ")");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            Matcher m = API.matcher(path);
            Area area = m.matches() ? area(m.group(1)) : null;
            if (area == null) {
                reply(ex, 404, envelope(404, "接口不存在：" + path, null));
                return;
            }
            Area.Call call = new Area.Call(ex, m.group(2), ex.getRequestBody().readAllBytes());
            Object result;
            synchronized (this) {
                result = area.dispatch(call);
            }
            reply(ex, 200, envelope(0, "", result));
        } catch (Area.ApiError e) {
            reply(ex, e.code == 404 ? 404 : 200, envelope(e.code, e.getMessage(), null));
        } catch (Exception e) {
            e.printStackTrace();
            reply(ex, 200, envelope(500, "服务器内部错误", null));
        }
    }

    private synchronized Area area(String name) {
        return areas.computeIfAbsent(name, n -> {
            try {
                Class<?> type = Class.forName(BackendServer.class.getPackage().getName() + "."
                        + Character.toUpperCase(n.charAt(0)) + n.substring(1) + "Area");
                return (Area) type.getConstructor(BackendServer.class).newInstance(this);
            } catch (ClassNotFoundException e) {
                return null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static String envelope(int code, String message, Object result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("result", GSON.toJsonTree(result));
        return GSON.toJson(o);
    }

    private static void reply(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** Serves a stored file; a name with a size/suffix added after the id, or a folder before it, serves it too. */
    private void serveFile(HttpExchange ex, String id) throws IOException {
        StoredFile f;
        synchronized (this) {
            f = files.get(id);
            String last = id.substring(id.lastIndexOf('/') + 1);
            for (StoredFile s : files.values()) {
                if (f == null && (id.startsWith(s.id) || last.startsWith(s.id))) f = s;
            }
        }
        if (f == null) {
            send(ex, 404, "text/plain;charset=UTF-8", ("文件不存在：" + id).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, contentType(f.mediaType), ex.getRequestMethod().equals("HEAD") ? new byte[0] : f.data);
    }

    private static String contentType(String mediaType) {
        switch (mediaType) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "mp4": return "video/mp4";
            case "pdf": return "application/pdf";
            case "html": return "text/html;charset=UTF-8";
            case "txt": return "text/plain;charset=UTF-8";
            default: return "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- users and sessions

    public synchronized JsonObject userByToken(String token) {
        if (token == null) return null;
        String id = sessions.get(token.startsWith("Bearer ") ? token.substring(7) : token);
        return id == null ? null : users.get(id);
    }

    /** The user whose given field (userName, telNum, id) equals the value, or null. */
    public synchronized JsonObject findUser(String field, String value) {
        for (JsonObject u : users.values()) {
            if (value != null && u.has(field) && value.equals(u.get(field).getAsString())) return u;
        }
        return null;
    }

    public synchronized List<JsonObject> users() {
        return new ArrayList<>(users.values());
    }

    /** Adds an account (registration) with the md5 of its password. */
    public synchronized void addUser(JsonObject user, String md5) {
        users.put(user.get("id").getAsString(), user);
        passwords.put(user.get("id").getAsString(), md5.toLowerCase());
    }

    public synchronized boolean passwordMatches(JsonObject user, String md5) {
        return md5 != null && md5.equalsIgnoreCase(passwords.get(user.get("id").getAsString()));
    }

    public synchronized void setPassword(JsonObject user, String md5) {
        passwords.put(user.get("id").getAsString(), md5.toLowerCase());
    }

    /** Opens a session for the user and returns its token. */
    public synchronized String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.get("id").getAsString());
        return token;
    }

    /** The user as the app's login/user-info reply reads it (ETRPLogin fields), with its organizations. */
    public synchronized JsonObject userView(JsonObject user, String token) {
        JsonObject v = user.deepCopy();
        v.remove("organizations");
        v.remove("registerDate");
        JsonArray orgs = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("organizations")) {
            JsonObject ref = e.getAsJsonObject();
            JsonObject org = organization(ref.get("id").getAsString()).deepCopy();
            for (String k : ref.keySet()) org.add(k, ref.get(k));
            orgs.add(org);
        }
        v.add("organization", orgs);
        JsonObject main = orgs.size() > 0 ? orgs.get(0).getAsJsonObject() : new JsonObject();
        if (main.has("enterpriseName")) v.add("enterpriseName", main.get("enterpriseName"));
        long days = ChronoUnit.DAYS.between(LocalDate.parse(user.get("registerDate").getAsString()), LocalDate.now());
        v.addProperty("dayNum", String.valueOf(Math.max(days, 0)));
        if (token != null) v.addProperty("token", token);
        return v;
    }

    public JsonObject organization(String id) {
        for (JsonElement e : seed.getAsJsonArray("organizations")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes a 6-digit code for phone and type (7 password, 9 phone change, 14 login) and logs it. */
    public synchronized String sendCode(String phone, int type) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(phone + "|" + type, code);
        System.out.println("[backend] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** The last code sent to the phone for the type and not used yet (for tests). */
    public synchronized String lastCode(String phone, int type) {
        return codes.get(phone + "|" + type);
    }

    /** Checks and uses up a code; a checked phone counts as verified for the type. */
    public synchronized boolean useCode(String phone, int type, String code) {
        if (code == null || !code.equals(codes.get(phone + "|" + type))) return false;
        codes.remove(phone + "|" + type);
        verified.add(phone + "|" + type);
        return true;
    }

    /** Whether the phone passed a code check for the type; the check is used up. */
    public synchronized boolean takeVerified(String phone, int type) {
        return verified.remove(phone + "|" + type);
    }

    // ---------------------------------------------------------------- crypto

    /** The RSA public key as the app's RsaRoutineUtils reads it: Base64 (no wrap) of the X.509 encoding. */
    public String publicKey() {
        return Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded());
    }

    /** Decrypts what the app encrypted with {@link #publicKey()} (RSA/ECB/PKCS1Padding, Base64). */
    public String rsaDecrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, rsa.getPrivate());
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
    }

    /** The transport form of a password hash (partner/trans): AES with this server's key, Base64. */
    public String trans(String md5) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, transKey);
        return Base64.getEncoder().encodeToString(cipher.doFinal(md5.getBytes(StandardCharsets.UTF_8)));
    }

    /** The md5 a password field carries: the plain md5 hex, or its trans form; null if neither. */
    public String md5Of(String password) {
        if (password == null) return null;
        if (password.matches("(?i)[0-9a-f]{32}")) return password.toLowerCase();
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, transKey);
            String md5 = new String(cipher.doFinal(Base64.getDecoder().decode(password)), StandardCharsets.UTF_8);
            return md5.matches("(?i)[0-9a-f]{32}") ? md5.toLowerCase() : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String md5(String text) {
        return md5Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A random secret of the given byte length, Base64 (for signatures and upload credentials). */
    public static String secret(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    // ---------------------------------------------------------------- files and feedback

    public synchronized StoredFile storeFile(String id, String fileName, byte[] data) {
        StoredFile f = new StoredFile();
        f.id = id;
        f.fileName = fileName;
        f.data = data;
        f.md5 = md5Hex(data);
        int dot = id.lastIndexOf('.');
        f.mediaType = dot >= 0 ? id.substring(dot + 1).toLowerCase() : "";
        files.put(id, f);
        return f;
    }

    public synchronized StoredFile file(String id) {
        return files.get(id);
    }

    public synchronized StoredFile fileByHash(String md5) {
        for (StoredFile f : files.values()) {
            if (f.md5.equalsIgnoreCase(md5)) return f;
        }
        return null;
    }

    /** The file uploaded last under this name (the upload reply's fileName). */
    public synchronized StoredFile fileByName(String fileName) {
        StoredFile found = null;
        for (StoredFile f : files.values()) {
            if (f.fileName.equals(fileName)) found = f;
        }
        return found;
    }

    /** The address the app is handed for files (getFileAddress), ending in "/". */
    public String fileAddress() {
        return baseUrl + "files/";
    }

    /** Feedback entries added so far, newest last (for tests). */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized void addFeedback(JsonObject entry) {
        feedback.add(entry);
    }

    public static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] png(int size, String rgb) {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(Integer.parseInt(rgb, 16)));
        g.fillRect(0, 0, size, size);
        g.setColor(Color.WHITE);
        g.fillOval(size / 4, size / 4, size / 2, size / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
