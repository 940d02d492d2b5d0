// Backend replacement for the app's server (stand-in; see README).
// This file holds the HTTP plumbing, the in-memory state, tokens, the sign check and the seed.
// The handlers for each area live in their own files and register themselves by path.
package com.selmetix.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {

    /** The salt the app appends before hashing a login password (ModifyPhoneNumberActivity). */
    static final String PASSWORD_SALT = "<PASSWORD_SALT>";
    static final long ACCESS_TTL_MS = 2L * 60 * 60 * 1000;        // 7200 s
    static final long REFRESH_TTL_MS = 7L * 24 * 60 * 60 * 1000;  // 604800 s
    static final long SMS_TTL_MS = 5L * 60 * 1000;

    static final int OK = 10010;
    static final int TOKEN_INVALID = 999998;
    static final int REFRESH_INVALID = 999997;
    static final int SIGN_WRONG = 999996;

    /** One endpoint under /mapi/. It returns the reply object (status, message, timestamp, payload). */
    interface Handler {
        JsonObject handle(Call call);
    }

    /** One request to /mapi/: path, decoded form fields, server time, and for app/ paths the caller. */
    static final class Call {
        final String path;
        final Map<String, String> fields;
        final long now;
        /** Bearer access token (app/ paths); "" for open/ paths. */
        String token = "";
        /** The user the access token belongs to (app/ paths); null for open/ paths. */
        User user;

        Call(String path, Map<String, String> fields, long now) {
            this.path = path;
            this.fields = fields;
            this.now = now;
        }

        /** The field's value, trimmed; "" when absent. */
        String f(String name) {
            String v = fields.get(name);
            return v == null ? "" : v.trim();
        }

        JsonObject reply(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            o.addProperty("timestamp", now);
            return o;
        }

        JsonObject ok() {
            return reply(OK, "成功");
        }
    }

    static final class User {
        int memberId;
        String phone;
        /** As the client sent it; null for a pre-registered phone. */
        String password;
        String nickname;
        String headimg;
        String realname;
        String idCard;
        String payPassword;
        String inviteCode;
        Integer invitedBy;
        boolean disabled;
        int depositStatus;
        int idCardAuth;
        long createTime;
        /** When shareGetPoint gave points (SocialHandlers counts them per day). */
        final List<Long> pointShares = new ArrayList<Long>();
        final List<ThirdAccount> thirdAccounts = new ArrayList<ThirdAccount>();
        /** Coupons (RentHandlers): a new user holds a first-order free one. */
        final List<Coupon> coupons = new ArrayList<Coupon>();
        // Wallet (WalletHandlers): balance and withdrawableIncome change only through WalletHandlers.journal.
        /** Recharged money that pays for parking and cannot be withdrawn (the app's "nowithdrawals"). */
        double balance;
        /** Rental income not yet withdrawn (the app's "withdrawals"). */
        double withdrawableIncome;
        /** The journal of fund records, oldest first. */
        final List<FundRecord> records = new ArrayList<FundRecord>();
        /** Bound bank cards; when there are any, exactly one is the default. */
        final List<BankCard> bankCards = new ArrayList<BankCard>();

        ThirdAccount third(int platformType) {
            for (ThirdAccount t : thirdAccounts) {
                if (t.platformType == platformType) {
                    return t;
                }
            }
            return null;
        }
    }

    static final class ThirdAccount {
        final int platformType; // 1 QQ, 2 WeChat
        final String accountIdentity;
        String accountName;

        ThirdAccount(int platformType, String accountIdentity, String accountName) {
            this.platformType = platformType;
            this.accountIdentity = accountIdentity;
            this.accountName = accountName;
        }
    }

    static final class Token {
        final int memberId;
        final long expiresAt;

        Token(int memberId, long expiresAt) {
            this.memberId = memberId;
            this.expiresAt = expiresAt;
        }
    }

    static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    /** A WeChat OAuth access token handed out by /sns/oauth2/access_token. */
    static final class WxGrant {
        final String openid;
        final String nickname;
        final long expiresAt;

        WxGrant(String openid, String nickname, long expiresAt) {
            this.openid = openid;
            this.nickname = nickname;
            this.expiresAt = expiresAt;
        }
    }

    /** A rental of a space (RentHandlers); the fields are the app's order keys. orderStatus: 1 in progress, 2 unpaid, 3 abnormal, 4 paid, 5 cancelled. */
    static final class Order {
        int id;
        String orderId;
        int memberId;
        int parkingLocId;
        String carNum;
        String parkingLoc;
        String fromPoint;
        String endPoint;
        long rentStartTime;
        long rentEndTime;
        long parkingdeadline;
        long payTime;
        long createTime;
        long modifyTime;
        double rentedTime;
        int overtime;
        double unitPrice;
        double overtimeUnitPrice;
        double normalAmount;
        double overtimeAmount;
        double totalAmount;
        double discountAmount;
        double realAmount;
        int couponRecordId;
        int orderStatus;
        int navigationStatus;
        int commentStatus;
        int stars;
        String problem;
        int problemImages;
    }

    /** A coupon: category "free", "discount" (stretching 0.8 = 20% off) or "cash" (stretching yuan); status 1 usable, 2 used. */
    static final class Coupon {
        final int couponRecordId;
        final String category;
        final double stretching;
        final long expiredTime;
        int status = 1;

        Coupon(int couponRecordId, String category, double stretching, long expiredTime) {
            this.couponRecordId = couponRecordId;
            this.category = category;
            this.stretching = stretching;
            this.expiredTime = expiredTime;
        }
    }

    /** A member's favourite space; cancelling keeps the row inactive. */
    static final class Favorite {
        final int favoriteId;
        final int memberId;
        final int parkingLocId;
        boolean active;

        Favorite(int favoriteId, int memberId, int parkingLocId) {
            this.favoriteId = favoriteId;
            this.memberId = memberId;
            this.parkingLocId = parkingLocId;
        }
    }

    /**
     * A parking space that an owner rents out. The fields other than ownerId carry the names of the app's ParkingLoc
     * keys: SpaceHandlers.json sends them as they are, with the values derived from them.
     */
    static final class Space {
        int locId;
        int ownerId;
        String locProvince;
        String locCity;
        String locDistrict;
        /** The estate (小区) name the owner typed. */
        String locAddress;
        String onRoad;
        double pointLat;
        double pointLon;
        /** The owner's own number for the space. */
        String locNum;
        /** The number the server gives the space; the app unbinds a lock by it. */
        String locHideNum;
        double locPerPrice;
        double locOvertimePerPrice;
        /** 12 characters without colons; "" when no lock is bound. */
        String lockMac = "";
        /** 0 off shelf, 1 on shelf (待租中), 2 rented. */
        int locStatus;
        /** "长期出租" or "短期出租". */
        String rentType;
        String rentStartMonth = "";
        String rentEndMonth = "";
        /** Weekdays as "一,三,五". */
        String rentInWeek = "";
        String rentStartTime = "";
        String rentEndTime = "";
        double averageStars;
        int commentNum;
        long createTime;
        long modifyTime;
    }

    /** A line of a user's wallet journal; category as the app reads it (WalletHandlers.journal). */
    static final class FundRecord {
        final int category;
        final double amount;
        final String title;
        final long createTime;

        FundRecord(int category, double amount, String title, long createTime) {
            this.category = category;
            this.amount = amount;
            this.title = title;
            this.createTime = createTime;
        }
    }

    static final class BankCard {
        final String cardNo;
        final String bank;
        final String reservedPhone;
        boolean isDefault;

        BankCard(String cardNo, String bank, String reservedPhone) {
            this.cardNo = cardNo;
            this.bank = bank;
            this.reservedPhone = reservedPhone;
        }
    }

    /** A deposit or wallet recharge order handed to WeChat Pay or Alipay; its money arrives once it is paid. */
    static final class PayOrder {
        final String orderNo;
        final int memberId;
        final boolean deposit;
        final double amount;
        final int payType; // 1 WeChat, 2 Alipay
        boolean paid;

        PayOrder(String orderNo, int memberId, boolean deposit, double amount, int payType) {
            this.orderNo = orderNo;
            this.memberId = memberId;
            this.deposit = deposit;
            this.amount = amount;
            this.payType = payType;
        }
    }

    /** A notice to a member's message list (getMessageList). */
    static final class Message {
        final int memberId;
        final String fromname;
        final String content;
        final long createtime;

        Message(int memberId, String fromname, String content, long createtime) {
            this.memberId = memberId;
            this.fromname = fromname;
            this.content = content;
            this.createtime = createtime;
        }
    }

    /** A delivery address (N:1 user); each user with addresses has exactly one default. */
    static final class Address {
        long memberAddrId;
        int memberId;
        String receiveName;
        String receivePhone;
        String province;
        String city;
        String district;
        String address;
        boolean isDefault;
    }

    // ---- state (guarded by "this") ----
    final Map<String, Handler> handlers = new HashMap<String, Handler>();
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, Token> accessTokens = new HashMap<String, Token>();
    final Map<String, Token> refreshTokens = new HashMap<String, Token>();
    final Map<String, SmsCode> smsCodes = new HashMap<String, SmsCode>();
    final Map<String, String> lastSmsCode = new HashMap<String, String>();
    final Map<String, WxGrant> wxGrants = new HashMap<String, WxGrant>();
    final List<Order> orders = new ArrayList<Order>();
    final List<Favorite> favorites = new ArrayList<Favorite>();
    int nextCouponId = 1;
    final Map<Integer, Space> spaces = new LinkedHashMap<Integer, Space>();
    int nextLocId = 1;
    final Map<String, PayOrder> payOrders = new LinkedHashMap<String, PayOrder>();
    /** Oldest first; getMessageList shows the newest first. */
    final List<Message> messages = new ArrayList<Message>();
    /** From the seed's "promotions": {promotionUrl, promotionDesc}. */
    final List<JsonObject> promotions = new ArrayList<JsonObject>();
    final Map<Long, Address> addresses = new LinkedHashMap<Long, Address>();
    /** Uploaded avatars by their path under /img/. */
    final Map<String, byte[]> images = new HashMap<String, byte[]>();
    double defaultDeposit;
    int nextMemberId = 1;
    long nextAddressId = 1;

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private volatile long clockOffset;
    private final HttpServer http;
    private final ExecutorService pool;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-replacement");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // One line per area: each area file has a static register(BackendServer) that calls handle(path, handler).
        // WeChat's GET API (/sns/...) is dispatched in serve() to WeChatApi.
        MemberHandlers.register(this);
        SpaceHandlers.register(this);
        SearchHandlers.register(this);
        WalletHandlers.register(this);
        SocialHandlers.register(this);
        SettingHandlers.register(this);
        RentHandlers.register(this);
        HistoryHandlers.register(this);
        loadSeed();
    }

    // ---- public API ----

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with the state from /seed.json. */
    public static BackendServer start(int port) {
        try {
            BackendServer s = new BackendServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the backend replacement on port " + port, e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to that phone, or null if none was sent. */
    public synchronized String latestSmsCode(String phone) {
        return lastSmsCode.get(phone);
    }

    /**
     * For test code, in the payment gateway's place: confirms the user's latest unpaid deposit or
     * wallet recharge order, so its money arrives. False when there is none.
     */
    public synchronized boolean confirmLatestPayment(String phone) {
        return WalletHandlers.confirmLatest(this, userByPhone(phone), now());
    }

    /** Whether the user's deposit is paid. */
    public synchronized boolean depositPaid(String phone) {
        return userByPhone(phone).depositStatus == 1;
    }

    /** For test code: adds spaces given as the seed's "spaces" are (a JSON array). */
    public synchronized void addSpaces(String json) {
        SpaceHandlers.seed(this, JsonParser.parseString(json).getAsJsonArray(), now());
    }

    /** Adds a message from fromname to the member's list, sent now (e.g. when their space is booked or its order paid). */
    public synchronized void addMessage(int memberId, String fromname, String content) {
        messages.add(new Message(memberId, fromname, content, now()));
    }

    /** Moves the server's clock forward (token and SMS expiry follow it). */
    public void advanceTime(long millis) {
        clockOffset += millis;
    }

    /** The server clock: System.currentTimeMillis() plus what advanceTime added. */
    public long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /**
     * The sign the server expects: lowercase hex MD5 (UTF-8) of all fields except "sign", sorted by key,
     * each as key=value, joined by '&', followed by "key=" + token (also joined by '&').
     * A null value counts as "". For {b=2, a=1} and token T: MD5("a=1&b=2&key=T"); for no fields: MD5("key=T").
     */
    public static String sign(Map<String, String> fields, String token) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            if ("sign".equals(e.getKey())) {
                continue;
            }
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append("key=").append(token == null ? "" : token);
        return md5(sb.toString());
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final BackendServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Backend replacement listening on " + s.url() + " (app base URL: " + s.url() + "/mapi/)");
        new CountDownLatch(1).await();
    }

    // ---- registration and shared helpers for the area files ----

    void handle(String path, Handler h) {
        if (handlers.put(path, h) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    static String md5(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    /** Lowercase hex, two digits a byte. */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone != null && u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    User userByThird(int platformType, String accountIdentity) {
        for (User u : users.values()) {
            ThirdAccount t = u.third(platformType);
            if (t != null && t.accountIdentity.equals(accountIdentity)) {
                return u;
            }
        }
        return null;
    }

    User userByInviteCode(String code) {
        for (User u : users.values()) {
            if (u.inviteCode != null && u.inviteCode.equalsIgnoreCase(code)) {
                return u;
            }
        }
        return null;
    }

    /** Adds a user with a fresh memberId, a unique invite code, a default nickname and avatar URL. */
    User newUser(String phone, long now) {
        User u = new User();
        u.memberId = nextMemberId++;
        u.phone = phone;
        u.nickname = phone != null && phone.length() >= 4 ? "用户" + phone.substring(phone.length() - 4) : "用户" + u.memberId;
        u.headimg = url() + "/img/" + u.memberId + ".png";
        u.inviteCode = newInviteCode();
        u.createTime = now;
        users.put(u.memberId, u);
        RentHandlers.welcome(this, u, now);
        return u;
    }

    String newInviteCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            if (userByInviteCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    /** Issues a new access token and refresh token for the user; returns the tokenInfo object. */
    JsonObject issueTokens(User u, long now) {
        purgeExpired(now);
        String access = randomHex(16);
        String refresh = randomHex(16);
        accessTokens.put(access, new Token(u.memberId, now + ACCESS_TTL_MS));
        refreshTokens.put(refresh, new Token(u.memberId, now + REFRESH_TTL_MS));
        JsonObject t = new JsonObject();
        t.addProperty("access_token", access);
        t.addProperty("refresh_token", refresh);
        t.addProperty("expires_in", ACCESS_TTL_MS / 1000);
        t.addProperty("refresh_expires_in", REFRESH_TTL_MS / 1000);
        return t;
    }

    /** The user whose live token (access or refresh) it is; null when unknown, expired, or the user is gone or disabled. */
    User holder(Map<String, Token> tokens, String token, long now) {
        Token t = tokens.get(token);
        User u = t == null ? null : users.get(t.memberId);
        return t == null || t.expiresAt <= now || u == null || u.disabled ? null : u;
    }

    private void purgeExpired(long now) {
        for (Map<String, Token> m : java.util.Arrays.asList(accessTokens, refreshTokens)) {
            for (Iterator<Token> it = m.values().iterator(); it.hasNext(); ) {
                if (it.next().expiresAt <= now) {
                    it.remove();
                }
            }
        }
    }

    /** status 10010 with the LoginParams payload (new tokens); timestamp = the tokens' issue time. */
    JsonObject loginReply(Call c, User u) {
        JsonObject r = c.ok();
        JsonObject params = new JsonObject();
        params.add("tokenInfo", issueTokens(u, c.now));
        params.add("tMemberUser", memberUserJson(u));
        JsonObject ext = new JsonObject();
        ext.addProperty("memberId", u.memberId);
        ext.addProperty("depositStatus", u.depositStatus);
        ext.addProperty("idCard_auth", u.idCardAuth);
        params.add("tMemberExtension", ext);
        params.addProperty("defaultDeposit", defaultDeposit);
        JsonArray thirds = new JsonArray();
        for (ThirdAccount t : u.thirdAccounts) {
            JsonObject o = new JsonObject();
            o.addProperty("memberId", u.memberId);
            o.addProperty("platformType", t.platformType);
            o.addProperty("accountIdentity", t.accountIdentity);
            o.addProperty("accountName", t.accountName);
            thirds.add(o);
        }
        params.add("tMemberThirdList", thirds);
        r.add("params", params);
        return r;
    }

    static JsonObject memberUserJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("memberId", u.memberId);
        o.addProperty("phone", u.phone);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headimg", u.headimg);
        o.addProperty("realname", u.realname);
        o.addProperty("password", u.password == null ? null : md5(u.password + PASSWORD_SALT));
        o.addProperty("payPassword", u.payPassword == null ? null : md5(u.payPassword + PASSWORD_SALT));
        o.addProperty("inviteCode", u.inviteCode);
        o.addProperty("createTime", u.createTime);
        return o;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/mapi/")) {
                JsonObject reply;
                try {
                    reply = mapi(ex, path.substring("/mapi/".length()));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new Call(path, new HashMap<String, String>(), now()).reply(500, "服务器错误: " + e);
                }
                sendJson(ex, 200, reply);
            } else if (path.startsWith("/sns/")) {
                sendJson(ex, 200, WeChatApi.serve(this, path, parseForm(ex.getRequestURI().getRawQuery())));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                byte[] png;
                synchronized (this) {
                    png = images.containsKey(path) ? images.get(path) : avatarPng(path);
                }
                ex.getResponseHeaders().set("Content-Type", "image/png");
                ex.sendResponseHeaders(200, png.length);
                ex.getResponseBody().write(png);
            } else {
                JsonObject o = new JsonObject();
                o.addProperty("error", "not found: " + path);
                sendJson(ex, 404, o);
            }
        } finally {
            ex.close();
        }
    }

    private JsonObject mapi(HttpExchange ex, String path) throws IOException {
        Map<String, String> fields = parseForm(readBody(ex.getRequestBody()));
        Call c = new Call(path, fields, now());
        if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
            return c.reply(405, "只支持POST: " + path);
        }
        synchronized (this) {
            // Like an auth filter in front of the routes: app/ paths need a live token before anything else.
            if (path.startsWith("app/")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
                User u = holder(accessTokens, token, c.now);
                if (u == null) {
                    return c.reply(TOKEN_INVALID, "登录已失效,请重新登录");
                }
                c.token = token;
                c.user = u;
            }
            Handler h = handlers.get(path);
            if (h == null) {
                return c.reply(404, "接口不存在: " + path);
            }
            if (fields.containsKey("sign") && !sign(fields, c.token).equalsIgnoreCase(c.f("sign"))) {
                return c.reply(SIGN_WRONG, "签名错误");
            }
            return h.handle(c);
        }
    }

    private void sendJson(HttpExchange ex, int code, JsonObject o) throws IOException {
        byte[] b = gson.toJson(o).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(code, b.length);
        OutputStream out = ex.getResponseBody();
        out.write(b);
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bo.write(buf, 0, n);
        }
        return new String(bo.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Decodes application/x-www-form-urlencoded UTF-8 text (also used for query strings). */
    static Map<String, String> parseForm(String s) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        try {
            for (String part : s.split("&")) {
                if (part.isEmpty()) {
                    continue;
                }
                int eq = part.indexOf('=');
                String k = eq < 0 ? part : part.substring(0, eq);
                String v = eq < 0 ? "" : part.substring(eq + 1);
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    // ---- seed ----

    private void loadSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IOException("seed.json is not on the class path (it lives in stubs/server)");
        }
        JsonObject seed;
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            in.close();
        }
        long now = now();
        defaultDeposit = seed.get("defaultDeposit").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "phone"), now);
            u.password = str(o, "password");
            if (str(o, "nickname") != null) {
                u.nickname = str(o, "nickname");
            }
            if (str(o, "inviteCode") != null) {
                u.inviteCode = str(o, "inviteCode");
            }
            u.realname = str(o, "realname");
            u.idCard = str(o, "idCard");
            u.payPassword = str(o, "payPassword");
            u.disabled = o.has("disabled") && o.get("disabled").getAsBoolean();
            u.depositStatus = o.has("depositStatus") ? o.get("depositStatus").getAsInt() : 0;
            u.idCardAuth = o.has("idCard_auth") ? o.get("idCard_auth").getAsInt() : 0;
            if (o.has("thirdAccounts")) {
                for (JsonElement te : o.getAsJsonArray("thirdAccounts")) {
                    JsonObject t = te.getAsJsonObject();
                    u.thirdAccounts.add(new ThirdAccount(t.get("platformType").getAsInt(),
                            str(t, "accountIdentity"), str(t, "accountName")));
                }
            }
        }
        SpaceHandlers.seed(this, seed.getAsJsonArray("spaces"), now);
        WalletHandlers.seed(this, seed, now);
        for (JsonElement e : seed.getAsJsonArray("promotions")) {
            promotions.add(e.getAsJsonObject());
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---- avatars: a small generated PNG (a disc whose colour comes from the file name) ----

    static byte[] avatarPng(String name) throws IOException {
        int size = 64;
        int rgb = md5(name).hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                int dx = x - size / 2;
                int dy = y - size / 2;
                int c = dx * dx + dy * dy < (size / 2) * (size / 2) ? rgb : 0xffffff;
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream dz = new DeflaterOutputStream(z);
        dz.write(raw.toByteArray());
        dz.close();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        writeInt(ihdr, size);
        writeInt(ihdr, size);
        ihdr.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
        chunk(png, "IHDR", ihdr.toByteArray());
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xff);
        out.write(v >>> 8 & 0xff);
        out.write(v & 0xff);
    }
}
