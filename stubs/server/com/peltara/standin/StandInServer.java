/*
 * Stand-in for the app's own HTTP backend: the client API under api/client/... and
 * api/strategy/..., the event log api/log/..., the domain-host list file and the downloads it hands
 * out (H5 and ACL packages as password-protected zips with their MD5, update APK, node icons,
 * advert images, uploaded feedback images). The real backend cannot be had here.
 * One in-memory server on localhost (JDK HttpServer, Gson, zip4j) that works from what it is sent:
 * accounts, verification codes, sessions, nodes and proxy sessions, messages, feedback, orders,
 * devices, notices, adverts, hot apps, QR logins and the logs the app uploads.
 * Every answer is the envelope {"code":0,"msg":..,"data":..}; other codes as the app handles them.
 * No payment can be made here: users stay unpaid (level 1); only a test's own setLevel raises it.
 */
package com.peltara.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class StandInServer {
    public static final int DEFAULT_PORT = 18080;
    static final String APP = "heather", ZIP_PWD = "ZIP_PASSWORD_PLACEHOLDER";
    static final String PW_RULE = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
    /** Codes the app reacts to (CommObserver). */
    public static final int DISABLED = 1203, PREMIUM = 1301, BAD_CLIENT = 1302, TOKEN = 1304, ELSEWHERE = 1305, EXPIRED = 15000;
    /** This server's own validation codes (the app only toasts their msg). */
    public static final int BAD_PARAM = 1001, BAD_CODE = 1002, EXISTS = 1003, NO_ACCOUNT = 1004, BAD_PASSWORD = 1005,
            WEAK_PASSWORD = 1006, TOO_OFTEN = 1007, NOT_FOUND = 1008, CLOSED = 1009;
    static final long CODE_RESEND_MS = 60_000, CODE_VALID_MS = 600_000;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private final SecureRandom rnd = new SecureRandom();
    private final int wantedPort;
    private HttpServer http;
    private ExecutorService pool;
    private int seq = 10000;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Sess> sessions = new HashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Integer, Line> lines = new LinkedHashMap<>();
    private final Map<String, Integer> proxySessions = new HashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final Set<String> readMessages = new HashSet<>();
    private final Map<Integer, Feedback> feedbacks = new LinkedHashMap<>();
    private final Map<Integer, List<Map<String, Object>>> orders = new HashMap<>();
    private final List<Map<String, Object>> notices = new ArrayList<>(), ads = new ArrayList<>(), hotApps = new ArrayList<>();
    private final Map<String, Map<String, Object>> qrs = new HashMap<>();
    private final List<Map<String, Object>> connectionLogs = new ArrayList<>(), nodeLogs = new ArrayList<>(), events = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Map<String, byte[]>> h5 = new LinkedHashMap<>();
    private final Map<String, String> h5Zips = new HashMap<>(), acl = new LinkedHashMap<>(), aclZips = new HashMap<>();
    private final Map<String, String> platformVersions = new LinkedHashMap<>();
    private int h5Version = 1, aclVersion = 1, domainVersion = 1, notificationVersion = 1, advertisementVersion = 1, hotAppVersion = 1;
    private long aclUpdated = System.currentTimeMillis() / 1000;
    private List<String> innerHosts, outHosts;
    private String releaseVersion, updateTitle = "", updateContent = "", jumpUrl = "", apkId;
    private int updateState;

    static final class User {
        int id, visitor = 1, isBind, level = 1, connectTimes, newUser = 1;
        String username, password, email = "", phone = "", regionCode = "", expiry, device = "";
        boolean disabled;
        long verifiedAt;
        final List<Map<String, Object>> devices = new ArrayList<>();
    }

    static final class Sess {
        int uid;
        boolean replaced;
        String sessionId;
    }

    static final class Code {
        String code;
        long sentAt;
    }

    static final class Line {
        int id, kind;
        String nodeName, mark, out, in;
        final List<Map<String, Object>> nodes = new ArrayList<>();
    }

    static final class Msg {
        int id, messageType;
        Integer uid;
        String title, body;
        long time;
    }

    static final class Rec {
        int id, userId, userType;
        String content, createTime, imageUrl, username;
        transient boolean read;
    }

    static final class Feedback {
        int id, userId, kind, state;
        String username, content, contact, created;
        List<String> images = new ArrayList<>();
        List<Rec> records = new ArrayList<>();
    }

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        String path, token, host, remote, agent;
        final Map<String, Object> p = new LinkedHashMap<>();
        final List<Object[]> files = new ArrayList<>(); // {fileName, bytes}

        String s(String k) {
            Object v = p.get(k);
            return v == null ? "" : v.toString().trim();
        }

        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    public StandInServer() {
        this(DEFAULT_PORT);
    }

    /** port 0 picks a free port (see {@link #port()}). */
    public StandInServer(int port) {
        wantedPort = port;
        addLine(1, 0, "US_Los Angeles", "US", "CN", "Free");
        addLine(2, 0, "JP_Tokyo", "JP", "CN", "Free");
        addLine(3, 1, "SG_Singapore", "SG", "CN", "Premium");
        // each page package holds the app's own page folder (src/main/assets/<page>, from the project root)
        for (String f : new String[]{"buypage", "invitePage", "lotteryPage", "recommendPage", "antiSoftwareLoss"})
            for (File file : Objects.requireNonNull(new File("src/main/assets", f).listFiles(File::isFile)))
                h5.computeIfAbsent(f, k -> new LinkedHashMap<>()).put(file.getName(), read(file));
        h5.computeIfAbsent("system-notice-default", k -> new LinkedHashMap<>()).put("system-notice-default.html", page("notice"));
        acl.put("global", "[proxy_all]\n");
        acl.put("gfwlist", "[bypass_all]\n\n[proxy_list]\n(^|\\.)google\\.com$\n(^|\\.)youtube\\.com$\n");
        acl.put("gfwlist_otd", "[bypass_all]\n\n[proxy_list]\n(^|\\.)cn$\n");
        acl.put("gfwlist_KR", "[proxy_all]\n\n[bypass_list]\n(^|\\.)kr$\n");
        for (String pf : new String[]{"pc", "android", "ios", "mac"}) platformVersions.put(pf, "1.0.0");
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        StandInServer s = new StandInServer(port).start();
        System.out.println("stand-in backend on " + s.baseUrl());
    }

    public synchronized StandInServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), wantedPort), 0);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:18080/ */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    // ------------------------------------------------------------------ test-side Java API

    /** The last verification code sent to this email or phone number (as the user reads it). */
    public synchronized String lastCode(String address) {
        return lastCodes.get(address.trim().toLowerCase());
    }

    /** Id of the account with this email, phone or user name; null if none. */
    public synchronized Integer userId(String account) {
        User u = find(account.trim().toLowerCase());
        if (u == null) for (User x : users.values()) if (x.username.equals(account)) u = x;
        return u == null ? null : u.id;
    }

    /** The user as the app receives it (SignBean.user fields). */
    public synchronized Map<String, Object> user(int id) {
        return userJson(users.get(id), "");
    }

    /** A purchase made outside: level 1 VIP / 2 SVIP until expiry ("yyyy-MM-dd HH:mm:ss", null = none). */
    public synchronized void setLevel(int userId, int level, String expiry) {
        User u = users.get(userId);
        u.level = level;
        u.expiry = expiry;
    }

    public synchronized void setDisabled(int userId, boolean disabled) {
        users.get(userId).disabled = disabled;
    }

    /** The account-move token another client of this user shows: base64("<device uuid>&.@<user id>"). */
    public synchronized String moveToken(int userId) {
        User u = users.get(userId);
        String dev = u.devices.isEmpty() ? "" : (String) u.devices.get(u.devices.size() - 1).get("uuid");
        return Base64.getEncoder().encodeToString((dev + "&.@" + userId).getBytes(StandardCharsets.UTF_8));
    }

    /** A message to one user, or to everyone when userId is null; messageType 1 = system. */
    public synchronized int addMessage(Integer userId, String title, String bodyHtml, int messageType) {
        Msg m = new Msg();
        m.id = ++seq;
        m.uid = userId;
        m.title = title;
        m.body = bodyHtml;
        m.messageType = messageType;
        m.time = System.currentTimeMillis();
        messages.add(m);
        return m.id;
    }

    /** A support-staff reply in a feedback thread. */
    public synchronized void replyFeedback(int feedbackId, String content) {
        Rec r = rec(feedbacks.get(feedbackId), 0, 1, "Support", content, "");
        feedbacks.get(feedbackId).records.add(r);
    }

    /** 0 open, 1 ended, 2 accepted. */
    public synchronized void setFeedbackState(int feedbackId, int state) {
        feedbacks.get(feedbackId).state = state;
    }

    public synchronized List<Map<String, Object>> feedbacks() {
        return view(new ArrayList<>(feedbacks.values()));
    }

    public synchronized void addOrder(int userId, String goodsName, int amount) {
        int id = ++seq;
        orders.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, m("amount", amount, "goods_name", goodsName, "order_id", id,
                "order_no", "NO" + id, "update_time", time(System.currentTimeMillis())));
    }

    /** frequency 1 every time, 2 every nextPushSeconds, 5 once; template "" = system-notice-default. */
    public synchronized int addNotice(String title, String body, String template, int frequency, int nextPushSeconds, String activeEnd) {
        String now = time(System.currentTimeMillis());
        notices.add(m("id", ++seq, "title", title, "body", body, "template", template, "frequency", frequency,
                "next_push_seconds", nextPushSeconds, "active_start", now, "active_end", activeEnd, "close_seconds", 0,
                "extension_content", "", "address", "", "created_at", now, "times", 0, "link_url", ""));
        notificationVersion++;
        return seq;
    }

    /** type 1 splash, 6 drawer banner, 7 home; linkUrl as the app reads it ({"type":..,"value":..}). */
    public synchronized int addAdvert(int type, String linkUrl, int showSeconds) {
        int id = ++seq;
        ads.add(m("id", id, "type", type, "img", putFile("ad-" + id + ".png", png(id)), "link_url", linkUrl, "show_seconds", String.valueOf(showSeconds)));
        advertisementVersion++;
        return id;
    }

    /** line: "all" or the node ids the app works on. */
    public synchronized int addHotApp(String name, String packageName, String website, String line) {
        hotApps.add(m("id", ++seq, "type", 1, "sort", hotApps.size(), "line", line, "appName", name, "appPackageName", packageName,
                "appIcon", "", "website", website, "downAppAddress", "", "updateTime", System.currentTimeMillis() / 1000));
        hotAppVersion++;
        return seq;
    }

    /** A release: clients older than version get state (1 optional, 2 forced, 3 silent, 4 browser). */
    public synchronized void setUpdate(String version, String title, String contentHtml, int state, byte[] apk, String jumpUrl) {
        releaseVersion = version;
        updateTitle = title;
        updateContent = contentHtml;
        updateState = state;
        this.jumpUrl = jumpUrl == null ? "" : jumpUrl;
        apkId = null;
        if (apk != null) files.put(apkId = APP + "-" + version + "-" + (++seq) + ".apk", apk);
        platformVersions.put("android", version);
    }

    public synchronized void setPlatformVersion(String platform, String version) {
        platformVersions.put(platform, version);
    }

    /** Adds or replaces a file of an H5 package (folder = page or notice template); new H5 version. */
    public synchronized void putH5File(String folder, String name, byte[] data) {
        h5.computeIfAbsent(folder, k -> new LinkedHashMap<>()).put(name, data);
        h5Zips.clear();
        h5Version++;
    }

    /** key: gfwlist, gfwlist_KR, gfwlist_otd or global; new ACL version. */
    public synchronized void putAcl(String key, String text) {
        acl.put(key, text);
        aclZips.clear();
        aclVersion++;
        aclUpdated = System.currentTimeMillis() / 1000;
    }

    /** inner: API base URLs the app probes; out: URLs of comma-separated host lists. */
    public synchronized void setDomainHosts(List<String> inner, List<String> out) {
        innerHosts = inner;
        outHosts = out;
        domainVersion++;
    }

    public synchronized void addLine(int id, int kind, String name, String outRegion, String inRegion, String mark) {
        Line l = new Line();
        l.id = id;
        l.kind = kind;
        l.nodeName = name;
        l.out = outRegion;
        l.in = inRegion;
        l.mark = mark;
        for (int k = 1; k <= 2; k++)
            l.nodes.add(m("id", id * 100 + k, "server", "127.0.0.1", "server_port", 20000 + id * 100 + k,
                    "method", "chacha20-ietf-poly1305", "password", hex(12), "plugin_status", "0", "plugin_domain", ""));
        files.put("line-" + id + ".png", png(id));
        lines.put(id, l);
    }

    /** A desktop client's login QR session (platform 1 PC, 2 Mac, else TV): the fields its QR code carries. */
    public synchronized Map<String, Object> newQrLogin(int platform) {
        String token = hex(16);
        Map<String, Object> q = m("appName", APP, "expireTime", (int) (System.currentTimeMillis() / 1000 + 300), "qr_code_status", 0,
                "qr_code_url", "qr/" + token, "token", token, "userId", 0, "platform", platform);
        qrs.put(token, q);
        return new LinkedHashMap<>(q);
    }

    /** qr_code_status (0 new, 1 scanned, 2 confirmed, 3 cancelled), userId of the approver, desktopToken once confirmed. */
    public synchronized Map<String, Object> qrState(String qrToken) {
        return new LinkedHashMap<>(qrs.get(qrToken));
    }

    public synchronized List<Map<String, Object>> connectionLogs() {
        return new ArrayList<>(connectionLogs);
    }

    public synchronized List<Map<String, Object>> nodeLogs() {
        return new ArrayList<>(nodeLogs);
    }

    /** Event records the app uploaded to api/log/v1/client/actionTrack. */
    public synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            if (r.path.startsWith("files/")) {
                byte[] b;
                synchronized (this) {
                    b = files.get(r.path.substring(6));
                }
                send(ex, b == null ? 404 : 200, type(r.path), b == null ? new byte[0] : b);
                return;
            }
            if (r.path.equals("hosts.txt")) {
                String list;
                synchronized (this) {
                    list = String.join(",", inner(r));
                }
                send(ex, 200, "text/plain; charset=utf-8", list.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (r.path.isEmpty()) {
                send(ex, 200, "text/html; charset=utf-8", page(APP));
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            int status = 200;
            try {
                Object data;
                synchronized (this) {
                    data = api(r);
                }
                env.put("code", 0);
                env.put("msg", "success");
                env.put("data", data);
            } catch (ApiError e) {
                env.put("code", e.code);
                env.put("msg", e.getMessage());
                env.put("data", m());
                if (e.code == 404) status = 404;
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            String body = gson.toJson(m("code", 500, "msg", String.valueOf(e), "data", m()));
            send(ex, 500, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceFirst("^/", "");
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "127.0.0.1:" + port();
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        r.agent = String.valueOf(ex.getRequestHeaders().getFirst("User-Agent"));
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (body.length > 0) {
            if (ct.contains("json")) {
                JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    if (!v.isJsonNull()) r.p.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : gson.fromJson(v, Object.class));
                }
            } else if (ct.contains("multipart/")) {
                multipart(body, ex.getRequestHeaders().getFirst("Content-Type"), r);
            } else {
                form(new String(body, StandardCharsets.UTF_8), r.p);
            }
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ") && auth.length() > 7) r.token = auth.substring(7).trim();
        else r.token = !r.s("api_token").isEmpty() ? r.s("api_token") : r.s("token");
        return r;
    }

    private static void form(String s, Map<String, Object> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String contentType, Req r) {
        String b = contentType.replaceFirst("(?i).*boundary=", "").replaceAll("[\";].*$|\"", "");
        byte[] delim = ("--" + b).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file != null && !file.isEmpty()) r.files.add(new Object[]{file, content});
                else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return mt.find() ? mt.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ the API

    private Object api(Req r) {
        if (r.p.containsKey("app_name") && !APP.equals(r.s("app_name"))) throw new ApiError(BAD_CLIENT, "Invalid client package");
        String path = r.path.replaceFirst("^api/client/society_v2/", "v2/");
        switch (path) {
            case "v2/account/login": return login(r);
            case "v2/account/register": return register(r);
            case "v2/account/info": {
                User u = me(r);
                touchDevice(u, r);
                return sign(u, r.token);
            }
            case "v2/account/logout": {
                User u = me(r);
                users.remove(u.id);
                sessions.values().removeIf(s -> s.uid == u.id);
                return "success";
            }
            case "v2/account/checkAccountMove": moveCheck(r); return "success";
            case "v2/account/changeBindApp": return changeBindApp(r);
            case "v2/registers/send_email": case "v2/registers/send_register_code": return sendCode(r, path.endsWith("send_email"));
            case "v2/registers/auth_validate_code": {
                User u = me(r);
                String t = r.s("boundAccount").toLowerCase();
                if (t.isEmpty() || !(t.equals(u.email) || t.equals(u.phone))) throw new ApiError(BAD_PARAM, "This is not your current contact");
                useCode(2, t, r.s("register_valid_code"));
                u.verifiedAt = System.currentTimeMillis();
                return m();
            }
            case "v2/registers/bound_account": return bind(r);
            case "v2/users/get_back_password": {
                String t = (r.p.containsKey("region_code") && !r.s("phone").isEmpty() ? r.s("phone") : r.s("account")).toLowerCase();
                User u = find(t);
                if (u == null) throw new ApiError(NO_ACCOUNT, "Account not found");
                useCode(1, t, r.s("register_valid_code"));
                u.password = newPassword(r.s("new_password"), r.s("new_password_again"));
                return m();
            }
            case "v2/users/update_password": {
                User u = me(r);
                if (!r.s("account").equals(u.username)) throw new ApiError(BAD_PARAM, "Wrong account");
                if (!r.s("old_password").equals(u.password)) throw new ApiError(BAD_PASSWORD, "Wrong old password");
                u.password = newPassword(r.s("new_password"), r.s("new_password_again"));
                return m();
            }
            case "v2/users/user_device": {
                User u = me(r);
                Set<String> pf = u.devices.stream().map(d -> (String) d.get("platform")).collect(Collectors.toCollection(LinkedHashSet::new));
                return m("list", u.devices, "platforms", pf, "mobileDownloadUrl", base(r));
            }
            case "v2/users/create_feedbacks": return createFeedback(r);
            case "api/client/society/users/feedback/record": {
                User u = me(r);
                Feedback f = feedback(u, r.i("feedback_id", 0));
                f.records.forEach(x -> x.read = true);
                return m("feedbackVo", m("content", f.content, "created_at", f.created, "id", f.id, "image_url", f.images, "is_read", 1),
                        "record", f.records, "state", f.state);
            }
            case "api/client/society/users/feedback/resend": {
                User u = me(r);
                Feedback f = feedback(u, r.i("userFeedbackId", 0));
                if (f.state != 0) throw new ApiError(CLOSED, "This feedback has been closed");
                List<String> urls = store(r, "fb");
                if (r.s("content").isEmpty() && urls.isEmpty()) throw new ApiError(BAD_PARAM, "Empty message");
                Rec x = rec(f, u.id, 0, u.username, r.s("content"), urls.isEmpty() ? "" : urls.get(0));
                x.read = true;
                f.records.add(x);
                return x;
            }
            case "v2/nodes/node_list": {
                List<Object> list = new ArrayList<>();
                for (Line l : lines.values())
                    list.add(m("id", l.id, "kind", l.kind, "nodeName", l.nodeName, "abbr_url", url(r, "line-" + l.id + ".png"),
                            "line_mark", l.mark, "out_region_code", l.out, "in_region_code", l.in));
                return m("page_datas", list);
            }
            case "v2/nodes/connect2": return connect(r);
            case "api/client/v2/nodes/report_connection_log": {
                Map<String, Object> log = new LinkedHashMap<>(r.p);
                Integer uid = proxySessions.get(r.s("proxy_session_token"));
                if (uid != null) log.put("user_id", uid);
                connectionLogs.add(log);
                return m();
            }
            case "api/client/v2/nodes/user_node_log_v2": {
                Object param = r.p.get("param");
                if (param instanceof List) for (Object o : (List<?>) param) nodeLogs.add(o instanceof Map ? cast(o) : m("value", o));
                return m();
            }
            case "api/log/v1/client/actionTrack": return track(r);
            case "v2/message/unread_messages": {
                User u = me(r);
                int sys = 0, act = 0, fb = 0;
                for (Msg m : messages) if (visible(m, u) && !readMessages.contains(u.id + ":" + m.id)) { if (m.messageType == 1) sys++; else act++; }
                for (Feedback f : feedbacks.values()) if (f.userId == u.id) for (Rec x : f.records) if (!x.read) fb++;
                return m("system_message", sys, "active_message", act, "feedback_message", fb);
            }
            case "v2/message/messages_v3": {
                User u = me(r);
                List<Object> list = new ArrayList<>();
                for (int k = messages.size() - 1; k >= 0; k--) {
                    Msg m = messages.get(k);
                    if (!visible(m, u)) continue;
                    list.add(m("id", m.id, "title", m.title, "body", m.body, "textBody", m.body.replaceAll("<[^>]*>", ""),
                            "createTime", time(m.time), "linkUrl", "", "isRead", readMessages.contains(u.id + ":" + m.id) ? 1 : 0,
                            "type", m.messageType, "topType", 1, "messageType", m.messageType));
                }
                return page(list, r);
            }
            case "v2/orders/orderHistory": {
                User u = me(r);
                return page(new ArrayList<>(orders.getOrDefault(u.id, List.of())), r);
            }
            case "v2/notifications/list": {
                long now = System.currentTimeMillis();
                List<Object> list = notices.stream().filter(n -> parse((String) n.get("active_end")) > now).collect(Collectors.toList());
                return m("total_count", list.size(), "total_pages", 1, "current_page", 1, "page_datas", list);
            }
            case "v2/commons/location": case "v2/commons/check_beat_version": {
                boolean beta = releaseVersion != null && !r.s("app_version_number").isEmpty() && compare(r.s("app_version_number"), releaseVersion) > 0;
                boolean local = r.remote.startsWith("127.") || r.remote.equals("0:0:0:0:0:0:0:1");
                return m("client_ip", r.remote, "city", "", "country", local ? "LOCAL" : "", "province", "", "is_domestic", false, "is_beat_version", beta ? 1 : 0);
            }
            case "api/client/society/project/info": return m("website", base(r));
            case "v2/commons/appPlatformVersion": {
                Map<String, Object> out = new LinkedHashMap<>();
                platformVersions.forEach((k, v) -> out.put(k, m("appName", APP, "platfrom", k, "appVersionNumber", v)));
                return out;
            }
            case "v2/commons/advertisements/type": {
                int type = r.i("type", 0);
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> a : ads)
                    if (a.get("type").equals(type))
                        list.add(m("id", a.get("id"), "type", 2, "img_url", url(r, (String) a.get("img")), "link_url", a.get("link_url"),
                                "adv_flag", "", "customlize_flag", "", "show_seconds", a.get("show_seconds"), "close_seconds", "0"));
                return m("update_at", advertisementVersion, "page_datas", list);
            }
            case "v2/commons/hot_app_list_v2": return m("list", hotApps, "version", hotAppVersion);
            case "v2/commons/update_app": {
                boolean newer = releaseVersion != null && compare(r.s("app_version_number"), releaseVersion) < 0;
                return m("settings", m("VERSION", releaseVersion == null ? "" : releaseVersion, "UPDATE_TITLE", updateTitle,
                        "UPDATE_CONTENT", updateContent, "UPDATE_STATE", newer ? updateState : 0, "JUMP_URL", jumpUrl,
                        "UPDATE_URL", apkId == null ? "" : url(r, apkId), "IS_UPDATE", newer ? 1 : 0), "versionInfos", m());
            }
            case "v2/static/system_setting": {
                Map<String, Object> content = m("staticurl", base(r), "report_user_ssl", "0");
                for (String folder : h5.keySet()) {
                    String id = h5Zips.computeIfAbsent(folder, f -> putFile("h5-" + f + "-v" + h5Version + ".zip", zip(h5.get(f))));
                    content.put(folder, url(r, id));
                }
                return m("globalsettings", m("content", content, "version", h5Version));
            }
            case "v2/commons/get_router_files": {
                Map<String, Object> out = new LinkedHashMap<>();
                for (String key : acl.keySet()) {
                    String id = aclZips.computeIfAbsent(key, k -> putFile("acl-" + k + "-v" + aclVersion + ".zip",
                            zip(m(k + ".acl", acl.get(k).getBytes(StandardCharsets.UTF_8)))));
                    out.put(key, m("file_path", url(r, id), "updated_at", aclUpdated));
                }
                out.put("main_version", aclVersion);
                return out;
            }
            case "api/strategy/client/v1/chrome/get_domain_hosts":
                return m("inner", m("content", inner(r)), "out", m("content", outHosts != null ? outHosts : List.of(base(r) + "hosts.txt")));
            case "v2/scancode/update_qr_code": return qr(r);
            default: throw new ApiError(404, "No such path: " + r.path);
        }
    }

    private Object login(Req r) {
        String type = r.s("signType");
        User u;
        if (type.equals("1") || (type.isEmpty() && r.s("phone").isEmpty() && r.s("emailAddress").isEmpty())) {
            String dev = r.s("device_uuid");
            u = dev.isEmpty() ? null : users.values().stream().filter(x -> x.visitor == 1 && dev.equals(x.device)).findFirst().orElse(null);
            if (u == null) {
                u = newUser();
                u.username = "U" + u.id;
                u.password = "123456";
                u.device = dev;
            }
        } else {
            String t = (type.equals("3") || (type.isEmpty() && !r.s("phone").isEmpty()) ? r.s("phone") : r.s("emailAddress")).toLowerCase();
            u = find(t);
            if (u == null) throw new ApiError(NO_ACCOUNT, "Account not found");
            if (!u.password.equals(r.s("password"))) throw new ApiError(BAD_PASSWORD, "Wrong password");
        }
        if (u.disabled) throw new ApiError(DISABLED, "This account has been disabled");
        return signIn(u, r);
    }

    private Object register(Req r) {
        boolean phone = !r.s("phone").isEmpty();
        String t = (phone ? r.s("phone") : r.s("emailAddress")).toLowerCase();
        if (t.isEmpty()) throw new ApiError(BAD_PARAM, "Missing account");
        if (find(t) != null) throw new ApiError(EXISTS, "This account is already registered");
        if (!r.s("password").matches(PW_RULE)) throw new ApiError(WEAK_PASSWORD, "Password must be 8-20 letters and digits");
        useCode(0, t, r.s("register_valid_code"));
        User u = newUser();
        u.visitor = 2;
        u.password = r.s("password");
        if (phone) {
            u.phone = t;
            u.regionCode = r.s("region_code");
        } else u.email = t;
        u.username = phone ? t : t.substring(0, Math.max(1, t.indexOf('@')));
        if (users.values().stream().anyMatch(x -> x != u && x.username.equals(u.username))) u.username += u.id;
        return signIn(u, r);
    }

    private Object sendCode(Req r, boolean email) {
        String t = (email ? (r.p.containsKey("emailAdress") ? r.s("emailAdress") : r.s("emailAddress")) : r.s("phone")).toLowerCase();
        if (email ? !t.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !t.matches("\\d{6,15}")) throw new ApiError(BAD_PARAM, email ? "Invalid email" : "Invalid phone number");
        int type = r.i("register_type", 0);
        User owner = find(t);
        if (type == 0 && owner != null) throw new ApiError(EXISTS, "This account is already registered");
        if (type == 1 && owner == null) throw new ApiError(NO_ACCOUNT, "Account not found");
        if (type == 2 && owner != me(r)) throw new ApiError(BAD_PARAM, "This is not your current contact");
        if (type == 7 && owner != null && owner != me(r)) throw new ApiError(EXISTS, "This account is already bound");
        Code old = codes.get(type + ":" + t);
        long now = System.currentTimeMillis();
        if (old != null && now - old.sentAt < CODE_RESEND_MS) throw new ApiError(TOO_OFTEN, "Please wait before requesting another code");
        Code c = new Code();
        c.code = String.format("%06d", rnd.nextInt(1_000_000));
        c.sentAt = now;
        codes.put(type + ":" + t, c);
        lastCodes.put(t, c.code);
        return m();
    }

    private void useCode(int type, String target, String code) {
        Code c = codes.get(type + ":" + target);
        if (c == null || !c.code.equals(code) || System.currentTimeMillis() - c.sentAt > CODE_VALID_MS)
            throw new ApiError(BAD_CODE, "Wrong or expired verification code");
        codes.remove(type + ":" + target);
    }

    private Object bind(Req r) {
        User u = me(r);
        String t = r.s("boundAccount").toLowerCase();
        boolean email = t.contains("@");
        if (t.isEmpty()) throw new ApiError(BAD_PARAM, "Missing account");
        User other = find(t);
        if (other != null && other != u) throw new ApiError(EXISTS, "This account is already bound");
        String current = email ? u.email : u.phone;
        if (!current.isEmpty() && !current.equals(t) && System.currentTimeMillis() - u.verifiedAt > CODE_VALID_MS)
            throw new ApiError(BAD_PARAM, "Verify your current contact first");
        String pw = u.visitor == 1 ? newPassword(r.s("new_password"), r.s("new_password")) : null;
        useCode(7, t, r.s("register_valid_code"));
        if (pw != null) {
            u.password = pw;
            u.visitor = 2;
        }
        if (email) u.email = t;
        else {
            u.phone = t;
            u.regionCode = r.s("region_code");
        }
        u.verifiedAt = 0;
        return m();
    }

    private String newPassword(String pw, String again) {
        if (!pw.matches(PW_RULE)) throw new ApiError(WEAK_PASSWORD, "Password must be 8-20 letters and digits");
        if (!pw.equals(again)) throw new ApiError(BAD_PARAM, "The passwords do not match");
        return pw;
    }

    private User moveCheck(Req r) {
        User me = me(r);
        User old = users.get(r.i("oldUserId", -1));
        if (old == null) throw new ApiError(NO_ACCOUNT, "Account not found");
        if (old == me || me.isBind != 0) throw new ApiError(BAD_PARAM, "This account is already associated");
        if (old.disabled) throw new ApiError(DISABLED, "This account has been disabled");
        if (Math.abs(System.currentTimeMillis() / 1000 - r.i("current_time", 0)) > 300) throw new ApiError(BAD_PARAM, "Request expired, check the device time");
        if (r.s("device_uuid").isEmpty() || old.devices.stream().noneMatch(d -> r.s("old_device_uuid").equals(d.get("uuid"))))
            throw new ApiError(BAD_PARAM, "Invalid association token");
        return old;
    }

    private Object changeBindApp(Req r) {
        User me = me(r), old = moveCheck(r);
        for (Sess s : sessions.values()) if (s.uid == old.id) s.replaced = true;
        Sess mine = sessions.get(r.token);
        mine.uid = old.id;
        for (Map<String, Object> d : old.devices)
            if (r.s("old_device_uuid").equals(d.get("uuid"))) {
                d.put("uuid", r.s("device_uuid"));
                d.put("lastLoginTime", System.currentTimeMillis() / 1000);
            }
        old.isBind = 1;
        if (me.visitor == 1) users.remove(me.id);
        return "success";
    }

    private Object connect(Req r) {
        User u = me(r);
        Line l = lines.get(r.i("node_info_id", -1));
        if (l == null) throw new ApiError(NOT_FOUND, "This line is no longer available");
        if (u.expiry != null && parse(u.expiry) < System.currentTimeMillis()) throw new ApiError(EXPIRED, "Your service has expired");
        if (l.kind == 1 && u.level < 2) throw new ApiError(PREMIUM, "This line is for premium members");
        String token = hex(16);
        proxySessions.put(token, u.id);
        u.connectTimes++;
        return m("proxy_session_token", token, "app_type", APP, "remark", l.nodeName, "kind", l.kind, "node_list", l.nodes,
                "user_level", u.level, "out_region_code", l.out, "in_region_code", l.in, "cdn_setting", "");
    }

    private Object createFeedback(Req r) {
        User u = me(r);
        if (r.s("content").isEmpty()) throw new ApiError(BAD_PARAM, "Please describe the problem");
        Feedback f = new Feedback();
        f.id = ++seq;
        f.userId = u.id;
        f.username = u.username;
        f.kind = r.i("kind", 9);
        f.content = r.s("content");
        f.contact = r.s("contact_info");
        f.created = time(System.currentTimeMillis());
        f.images = store(r, "fb");
        feedbacks.put(f.id, f);
        return m("kind", f.kind, "id", f.id);
    }

    private Object track(Req r) {
        Object param = r.p.get("param");
        Sess s = r.token == null ? null : sessions.get(r.token);
        if (param instanceof List) for (Object o : (List<?>) param) {
            Map<String, Object> rec = o instanceof Map ? cast(o) : m("value", o);
            events.add(rec);
            Object ev = rec.get("event");
            if (s != null && ev instanceof Map && "message_read".equals(((Map<?, ?>) ev).get("eventName")))
                readMessages.add(s.uid + ":" + ((Map<?, ?>) ev).get("status"));
        }
        return m();
    }

    private Object qr(Req r) {
        User u = me(r);
        Map<String, Object> q = qrs.get(r.s("token"));
        if (q == null) throw new ApiError(NOT_FOUND, "Unknown QR code");
        if (System.currentTimeMillis() / 1000 > (int) q.get("expireTime")) throw new ApiError(BAD_PARAM, "This QR code has expired");
        int st = r.i("qr_code_status", 0), was = (int) q.get("qr_code_status");
        if (!(st == 1 || st == 3 ? was <= 1 : st == 2 && was == 1)) throw new ApiError(CLOSED, "This QR code has already been used");
        q.put("qr_code_status", st);
        q.put("userId", u.id);
        if (st == 2) q.put("desktopToken", session(u, false).getKey());
        return m();
    }

    // ------------------------------------------------------------------ helpers

    private User me(Req r) {
        Sess s = r.token == null || r.token.isEmpty() ? null : sessions.get(r.token);
        if (s == null || !users.containsKey(s.uid)) throw new ApiError(TOKEN, "Please sign in again");
        if (s.replaced) throw new ApiError(ELSEWHERE, "Your account has signed in on another device");
        User u = users.get(s.uid);
        if (u.disabled) throw new ApiError(DISABLED, "This account has been disabled");
        return u;
    }

    private User newUser() {
        User u = new User();
        u.id = ++seq;
        users.put(u.id, u);
        return u;
    }

    private User find(String contact) {
        if (contact.isEmpty()) return null;
        for (User u : users.values()) if (contact.equals(u.email) || contact.equals(u.phone)) return u;
        return null;
    }

    private Map.Entry<String, Sess> session(User u, boolean single) {
        if (single) for (Sess s : sessions.values()) if (s.uid == u.id) s.replaced = true;
        Sess s = new Sess();
        s.uid = u.id;
        s.sessionId = String.valueOf(100000 + rnd.nextInt(900000));
        String token = hex(20);
        sessions.put(token, s);
        return Map.entry(token, s);
    }

    private Object signIn(User u, Req r) {
        String token = session(u, true).getKey();
        touchDevice(u, r);
        Map<String, Object> out = sign(u, token);
        u.newUser = 0;
        return out;
    }

    private void touchDevice(User u, Req r) {
        String pf = r.s("platform").isEmpty() ? "android" : r.s("platform");
        String uuid = !r.s("device_uuid").isEmpty() ? r.s("device_uuid") : md5((pf + "|" + r.agent).getBytes(StandardCharsets.UTF_8)).substring(0, 16);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> d = u.devices.stream().filter(x -> uuid.equals(x.get("uuid"))).findFirst().orElse(null);
        if (d == null) u.devices.add(d = m("platform", pf, "uuid", uuid, "brand", r.s("brand"), "model", r.s("model"), "lastLoginTime", now));
        d.put("lastUseTime", now);
    }

    private Map<String, Object> sign(User u, String token) {
        Sess s = sessions.get(token);
        boolean unread = messages.stream().anyMatch(m -> visible(m, u) && !readMessages.contains(u.id + ":" + m.id));
        return m("user", userJson(u, token), "main_version", aclVersion, "proxy_session_id", s == null ? "" : s.sessionId,
                "exist_new_message", unread ? 1 : 0,
                "resource_version", m("h5Version", "v" + h5Version, "aclVersion", aclVersion, "domainVersion", String.valueOf(domainVersion),
                        "notificationVersion", notificationVersion, "advertisementVersion", advertisementVersion, "logReportSwitch", true,
                        "productVersion", m("version", "1", "state", 0)));
    }

    private Map<String, Object> userJson(User u, String token) {
        String exp = u.expiry == null ? "" : u.expiry;
        return m("id", u.id, "api_token", token, "username", u.username, "password", "", "region_code", u.regionCode,
                "phone", u.phone, "email_address", u.email, "is_visitor", u.visitor, "is_bind", u.isBind, "user_level", u.level,
                "vip_invalid_time", u.level == 1 ? exp : "", "svip_invalid_time", u.level >= 2 ? exp : "", "is_new_user", u.newUser,
                "user_type", 0, "sub_status", 0, "connectTimes", u.connectTimes, "report_sslinfo", 0, "report_appinfo", 0, "website", baseUrl());
    }

    private Feedback feedback(User u, int id) {
        Feedback f = feedbacks.get(id);
        if (f == null || f.userId != u.id) throw new ApiError(NOT_FOUND, "Feedback not found");
        return f;
    }

    private Rec rec(Feedback f, int userId, int userType, String name, String content, String img) {
        Rec x = new Rec();
        x.id = ++seq;
        x.userId = userId;
        x.userType = userType;
        x.username = name;
        x.content = content;
        x.imageUrl = img;
        x.createTime = time(System.currentTimeMillis());
        return x;
    }

    private boolean visible(Msg m, User u) {
        return m.uid == null || m.uid == u.id;
    }

    private List<String> store(Req r, String prefix) {
        List<String> urls = new ArrayList<>();
        for (Object[] f : r.files) {
            String name = String.valueOf(f[0]).replaceAll("[^A-Za-z0-9._-]", "_");
            urls.add(url(r, putFile(prefix + "-" + (++seq) + "-" + name, (byte[]) f[1])));
        }
        return urls;
    }

    private String putFile(String id, byte[] data) {
        files.put(id, data);
        return id;
    }

    private List<String> inner(Req r) {
        return innerHosts != null ? innerHosts : List.of(base(r).replaceFirst("/$", ""));
    }

    private static Map<String, Object> page(List<Object> all, Req r) {
        int size = Math.max(1, r.i("pageSize", 10)), from = (Math.max(1, r.i("page", 1)) - 1) * size;
        return m("page_datas", from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size)));
    }

    private String base(Req r) {
        return "http://" + r.host + "/";
    }

    /** Download URL with its cache id and MD5, as the app checks them. */
    private String url(Req r, String id) {
        return base(r) + "files/" + id + "?fid=" + id + "&md5key=" + md5(files.get(id));
    }

    private static byte[] zip(Map<String, ?> entries) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try (ZipOutputStream zo = new ZipOutputStream(bo, ZIP_PWD.toCharArray())) {
            for (Map.Entry<String, ?> e : entries.entrySet()) {
                ZipParameters zp = new ZipParameters();
                zp.setEncryptFiles(true);
                zp.setEncryptionMethod(EncryptionMethod.AES);
                zp.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
                zp.setFileNameInZip(e.getKey());
                zo.putNextEntry(zp);
                zo.write((byte[]) e.getValue());
                zo.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }

    private static byte[] png(int seed) {
        BufferedImage img = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        int c = Color.HSBtoRGB((seed * 0.37f) % 1f, 0.6f, 0.9f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 32; y++) img.setRGB(x, y, c);
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bo);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bo.toByteArray();
    }

    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] page(String title) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    private static String type(String path) {
        return path.endsWith(".png") ? "image/png" : path.endsWith(".zip") ? "application/zip"
                : path.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        rnd.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Dotted version comparison ("1.2.10" > "1.2.9"); non-numeric parts count as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(num(k < x.length ? x[k] : "0"), num(k < y.length ? y[k] : "0"));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> view(Object o) {
        return gson.fromJson(gson.toJson(o), List.class);
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }
}
