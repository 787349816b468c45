/*
 * Stand-in for the delivery platform backend: the gateway with the oauth, user, common and
 * distribution services that the app calls through IApiService, plus the SMS gateway and the captcha
 * drawer (captcha digits and SMS codes are printed on the log). A small HTTP server bound to
 * 127.0.0.1 whose state lives in memory, loaded from stubs/gateway/data.json (system property
 * gateway.data). Every answer is the envelope {"code":200,"msg":"...","data":...}.
 * Its own endpoint POST /stub/approval {mobile | courierId, status, approvalInfo, enabled} moves a
 * courier's application on. Run main() with -Dgateway.port (default 8080); tests call start(0).
 */
package com.drarelio.gateway;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class GatewayServer {

    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** Seven segments per digit: top, upper left, upper right, middle, lower left, lower right, bottom. */
    private static final String[] DIGITS = {"1110111", "0010010", "1011101", "1011011", "0111010",
            "1101011", "1101111", "1010010", "1111111", "1111011"};
    private static final int[][] SEGMENTS = {{0, 0, 1, 0}, {0, 0, 0, 1}, {1, 0, 1, 1}, {0, 1, 1, 1},
            {0, 1, 0, 2}, {1, 1, 1, 2}, {0, 2, 1, 2}};
    private static final String[] COURIER_FIELDS = {"name", "sex", "birthday", "idCard", "idCardImg",
            "idCardImgBack", "healthyCardImg", "avatarImg"};

    /** A refused request; its code and msg go into the envelope. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final JSONObject data;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();    // userId -> {userId, mobile, password, opened}
    private final Map<String, String> tokens = new HashMap<>();             // access token -> userId
    private final Map<String, String> refreshTokens = new HashMap<>();      // refresh token -> userId
    private final Map<String, String> captchas = new HashMap<>();           // mobile -> digits
    private final Map<String, String> smsCodes = new HashMap<>();           // mobile/mobileCodeType -> code
    private final Map<String, JSONObject> couriers = new LinkedHashMap<>(); // courierId -> courier
    private final Map<String, JSONArray> approvals = new HashMap<>();       // courierId -> records, newest first
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();              // fileUploadId -> bytes
    private final List<JSONObject> locations = new ArrayList<>();
    private final List<JSONObject> reports = new ArrayList<>();
    private final Random random = new Random();
    private int seq = 90000;
    private volatile String lastSmsCode;
    private volatile String lastCaptcha;
    private volatile Map<String, List<String>> lastHeaders = new HashMap<>();

    private GatewayServer(int port) throws IOException {
        String file = System.getProperty("gateway.data", "stubs/gateway/data.json");
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(file)), UTF_8));
        for (JSONObject u : objs(data.getJSONArray("accounts"))) {
            u.put("opened", true);
            users.put(u.getString("userId"), u);
        }
        for (JSONObject c : objs(data.getJSONArray("couriers"))) {
            JSONObject u = userByMobile((String) c.remove("mobile"));
            c.put("userId", u.getString("userId"));
            c.put("phone", u.getString("mobile"));
            c.put("pushRate", data.getIntValue("pushRate"));
            c.putIfAbsent("enabled", true);
            JSONArray list = new JSONArray();
            for (JSONObject r : objs((JSONArray) c.remove("approvals"))) {
                list.add(0, record(r.getIntValue("approvalStatus"), r.getString("approvalInfo"), r.getString("approvalDate")));
            }
            approvals.put(c.getString("courierId"), list);
            couriers.put(c.getString("courierId"), c);
        }
        long now = System.currentTimeMillis();
        for (JSONObject o : objs(data.getJSONArray("orders"))) {
            String id = o.getString("expressOrderId");
            o.putIfAbsent("payOrderId", "P" + id);
            o.putIfAbsent("payOrderNo", "PO" + id);
            o.putIfAbsent("orderNo", "NO" + id);
            JSONArray stops = new JSONArray();
            for (Object s : (JSONArray) o.remove("stops")) {
                String[] p = s.toString().split("#"); // a place of data.places, then its pick-up code
                JSONArray place = data.getJSONObject("places").getJSONArray(p[0]);
                if (place.size() > 2) { // the customer at the drop-off
                    o.putIfAbsent("userName", place.get(2));
                    o.putIfAbsent("userPone", place.get(3));
                }
                stops.add(obj("expressOrderPickUpId", id + "-" + (stops.size() + 1), "pickUpAddress", place.get(0),
                        "longitudeLatitude", place.get(1), "pickUpCode", p.length > 1 ? p[1] : null,
                        "pickUp", "3".equals(o.getString("status"))));
            }
            o.put("expressOrderPickUpResponses", stops);
            if ("2".equals(o.getString("status"))) { // taken as the stand-in starts
                o.putIfAbsent("meetDate", fmt(now));
                o.putIfAbsent("expectedTime", fmt(now + 60000L * data.getIntValue("deliveryMinutes")));
            } else if ("3".equals(o.getString("status"))) {
                o.putIfAbsent("useTime", useTime(o));
            }
            orders.add(o);
        }
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Throwable t) {
                t.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(t).getBytes(UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public static GatewayServer start(int port) {
        try {
            return new GatewayServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        log("listening on " + start(Integer.getInteger("gateway.port", 8080)).baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code sent last (also printed on the log). */
    public String lastSmsCode() {
        return lastSmsCode;
    }

    /** The digits of the captcha drawn last (also printed on the log). */
    public String lastCaptcha() {
        return lastCaptcha;
    }

    /** Headers of the last request, names case-insensitive. */
    public Map<String, List<String>> lastHeaders() {
        return lastHeaders;
    }

    public synchronized List<JSONObject> locations() {
        return new ArrayList<>(locations);
    }

    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The version getAppUpgrade offers (data.json app.versionName). */
    public synchronized void setLatestVersion(String versionName) {
        data.getJSONObject("app").put("versionName", versionName);
    }

    /** In-process form of POST /stub/approval. */
    public synchronized void approval(String mobile, String status, String approvalInfo) {
        approval(obj("mobile", mobile, "status", status, "approvalInfo", approvalInfo));
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        headers.putAll(ex.getRequestHeaders());
        lastHeaders = headers;
        byte[] in = readAll(ex.getRequestBody());
        if ("GET".equals(ex.getRequestMethod()) && !path.equals("/oauth/token")) { // uploads and the app download
            String name = path.substring(path.lastIndexOf('/') + 1);
            boolean upload = path.startsWith("/files/");
            byte[] b = upload ? files.get(name)
                    : path.equals("/download/" + data.getJSONObject("app").getString("fileName")) ? apk() : null;
            log("GET " + path + " -> " + (b == null ? 404 : 200));
            if (b == null) send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            else send(ex, 200, upload ? "application/octet-stream" : "application/vnd.android.package-archive", b);
            return;
        }
        JSONObject envelope = obj("code", 200, "msg", "success");
        try {
            envelope.put("data", route(ex, path, in));
        } catch (Fail f) {
            envelope = obj("code", f.code, "msg", f.getMessage());
            envelope.put("data", null);
        }
        log(ex.getRequestMethod() + " " + path + " -> " + envelope.get("code") + " " + envelope.get("msg"));
        send(ex, 200, "application/json;charset=utf-8",
                JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(UTF_8));
    }

    private Object route(HttpExchange ex, String path, byte[] in) throws IOException {
        if (path.equals("/oauth/token")) return token(query(ex.getRequestURI().getRawQuery()));
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JSONObject b = type.startsWith("multipart/") || in.length == 0 ? new JSONObject()
                : JSON.parseObject(new String(in, UTF_8));
        switch (path) {
            case "/common/verification/code/getCode": return captcha(b);
            case "/user/common/sendVerificationCode": return sendSms(b);
            case "/stub/approval": return approval(b);
        }
        String uid = tokens.get(String.valueOf(ex.getRequestHeaders().getFirst("token")));
        if (uid == null) throw new Fail(401, "登录已失效，请重新登录");
        switch (path) {
            case "/common/file/uploadFile":
            case "/common/file/uploadFileToML": return upload(type, in);
            case "/common/dictionary/getDictionarys":
                JSONArray dictionaries = new JSONArray();
                for (JSONObject d : objs(data.getJSONArray("dictionaries"))) {
                    if (d.getString("dictionaryKey").equals(b.getString("dictionaryKey"))) dictionaries.add(d);
                }
                return dictionaries;
            case "/common/report/createReport": return report(uid, b);
            case "/common/appUpgrade/getAppUpgrade": return upgrade(b, ex.getRequestHeaders().getFirst("appVersion"));
            case "/user/common/updateMobile": return updateMobile(uid, b);
            case "/user/common/unsubscribeAccountBySystem": return unsubscribe(uid, b);
            case "/user/basics/updateOneselfPasswords": return password(uid, b);
            case "/distribution/courierInfo/info":
                opened(uid);
                JSONObject mine = courierOfUser(uid);
                return mine == null ? null : courierView(mine);
            case "/distribution/courierInfo/create": return createCourier(uid, b);
            case "/distribution/courierInfo/update": return updateCourier(uid, b);
            case "/distribution/courierInfo/update/location":
                locations.add(obj("courierId", courier(uid, b).getString("courierId"), "longitude", b.getDouble("longitude"),
                        "latitude", b.getDouble("latitude"), "time", fmt(System.currentTimeMillis())));
                return null;
            case "/distribution/courierApproval/list": return approvals.get(courier(uid, b).getString("courierId"));
            case "/distribution/expressOrder/page/list": return orderPage(uid, b);
            case "/distribution/expressOrder/info":
                JSONObject o = order(b);
                JSONObject own = courierOfUser(uid);
                if (!"1".equals(o.getString("status"))
                        && (own == null || !own.getString("courierId").equals(o.getString("courierId")))) {
                    throw fail("无权查看该订单");
                }
                return orderView(o);
            case "/distribution/expressOrder/goGrab":
            case "/distribution/expressOrder/grab": return grab(uid, b);
            case "/distribution/expressOrderPickUp/update": return pickUp(uid, b);
            case "/distribution/expressOrder/orderCompleted": return complete(uid, b);
            case "/distribution/withdraw/getUserWithdrawaByCourierId":
                BigDecimal total = BigDecimal.ZERO;
                for (JSONObject f : finished(uid, b)) total = total.add(new BigDecimal(f.getString("expressPrice")));
                // nothing is ever withdrawn here, so the balance is the whole income
                return obj("balance", total.toPlainString(), "totalIncome", total.toPlainString());
            case "/distribution/withdraw/getUserWithdrawaPage":
                return page(finished(uid, b), b, f -> obj("expressOrderId", f.get("expressOrderId"),
                        "orderName", f.get("productNames"), "expressPrice", f.get("expressPrice"),
                        "deliverDate", f.get("deliverDate")));
            default:
                throw new Fail(404, "接口不存在: " + path);
        }
    }

    // ---- login: captcha, SMS code, tokens

    private Object captcha(JSONObject b) {
        int size = b.getIntValue("codeSize");
        String digits = digits(size < 1 || size > 8 ? 4 : size);
        captchas.put(b.getString("mobile"), digits);
        lastCaptcha = digits;
        log("captcha for " + b.getString("mobile") + ": " + digits);
        return obj("verificationCode", "data:image/png;base64," + Base64.getEncoder().encodeToString(png(digits)));
    }

    private Object sendSms(JSONObject b) {
        String mobile = b.getString("mobile");
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) throw fail("请输入正确的手机号");
        String digits = captchas.remove(mobile); // one try per captcha
        if (digits == null || !digits.equals(String.valueOf(b.getString("imgVerficationCode")).trim())) {
            throw fail("图形验证码错误");
        }
        String code = digits(6);
        smsCodes.put(mobile + "/" + b.getString("mobileCodeType"), code);
        lastSmsCode = code;
        // In this stub the code is only printed on the log and kept for lastSmsCode(); unlike a
        // real SMS gateway, no text message reaches the phone, so whoever signs in reads the code
        // from the log.
        log("SMS to " + mobile + ": your verification code is " + code);
        return null;
    }

    /** Whether code is the one last sent to mobile for that type; a right code is used up. */
    private boolean checkSms(String mobile, String type, String code) {
        return code != null && smsCodes.remove(mobile + "/" + type, code);
    }

    private Object token(Map<String, String> q) {
        String grant = q.get("grant_type");
        if ("refresh_token".equals(grant)) {
            String uid = refreshTokens.get(q.get("refresh_token"));
            if (uid == null) throw new Fail(401, "refresh_token 无效，请重新登录");
            return tokenData(uid, q.get("refresh_token"));
        }
        if (!"user_login".equals(grant)) throw fail("不支持的授权类型: " + grant);
        String mobile = q.get("mobile");
        if (!checkSms(mobile, q.get("mobileCodeType"), q.get("mobileCode"))) {
            return obj("extras", obj("code", 1001, "msg", "验证码错误[1001]"));
        }
        JSONObject u = userByMobile(mobile);
        if (u == null) { // a mobile that no service store has opened
            u = obj("userId", next(), "mobile", mobile, "opened", false);
            users.put(u.getString("userId"), u);
        }
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, u.getString("userId"));
        return tokenData(u.getString("userId"), refresh);
    }

    private JSONObject tokenData(String uid, String refresh) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, uid);
        return obj("value", token, "refreshToken", obj("value", refresh),
                "extras", obj("code", 0, "userId", uid, "msg", "登录成功"));
    }

    // ---- the user's own account; each change signs the user out

    private Object updateMobile(String uid, JSONObject b) {
        String mobile = b.getString("mobile");
        JSONObject other = userByMobile(mobile);
        if (other != null && other != users.get(uid)) throw fail("该手机号已被其他账号使用");
        if (!checkSms(mobile, b.getString("mobileCodeType"), b.getString("mobileCode"))) throw fail("验证码错误");
        users.get(uid).put("mobile", mobile);
        JSONObject c = courierOfUser(uid);
        if (c != null) c.put("phone", mobile);
        signOut(uid);
        return null;
    }

    private Object unsubscribe(String uid, JSONObject b) {
        String mobile = users.get(uid).getString("mobile");
        if (!mobile.equals(b.getString("mobile"))) throw fail("请输入当前账号的手机号");
        if (!checkSms(mobile, b.getString("mobileCodeType"), b.getString("mobileCode"))) throw fail("验证码错误");
        JSONObject c = courierOfUser(uid);
        setStatus(c == null ? newCourier(uid) : c, "7", null);
        signOut(uid);
        return null;
    }

    private Object password(String uid, JSONObject b) {
        JSONObject u = users.get(uid);
        String pwd = b.getString("newPasswords");
        if (u.getString("password") == null || !u.getString("password").equals(b.getString("oldPasswords"))) {
            throw fail("原密码错误");
        }
        if (pwd == null || pwd.isEmpty() || !pwd.equals(b.getString("confirmPasswords"))) throw fail("两次输入的新密码不一致");
        u.put("password", pwd);
        signOut(uid);
        return null;
    }

    private void signOut(String uid) {
        tokens.values().removeIf(uid::equals);
        refreshTokens.values().removeIf(uid::equals);
    }

    // ---- couriers and their approval

    private void opened(String uid) {
        if (!users.get(uid).getBooleanValue("opened")) throw fail("骑手需在线下服务门店开通账号");
    }

    /** The courier the body's courierId names, which must be the caller's. */
    private JSONObject courier(String uid, JSONObject b) {
        JSONObject c = couriers.get(b.getString("courierId"));
        if (c == null || !c.getString("userId").equals(uid)) throw fail("骑手信息不存在");
        return c;
    }

    /** As courier(), for a courier who may take orders. */
    private JSONObject rider(String uid, JSONObject b) {
        JSONObject c = courier(uid, b);
        if (!"6".equals(c.getString("approvalStatus"))) throw fail("骑手审核未通过，暂不能接单");
        if (!c.getBooleanValue("enabled")) throw fail("账号已被禁用");
        return c;
    }

    private JSONObject courierOfUser(String uid) {
        for (JSONObject c : couriers.values()) {
            if (c.getString("userId").equals(uid)) return c;
        }
        return null;
    }

    private JSONObject courierView(JSONObject c) {
        JSONObject v = c.clone();
        for (String k : COURIER_FIELDS) {
            if (k.contains("Img") && files.containsKey(c.getString(k))) v.put(k + "Url", fileUrl(c.getString(k)));
        }
        return v;
    }

    private JSONObject newCourier(String uid) {
        JSONObject c = obj("courierId", next(), "userId", uid, "phone", users.get(uid).getString("mobile"),
                "pushRate", data.getIntValue("pushRate"), "enabled", true);
        couriers.put(c.getString("courierId"), c);
        return c;
    }

    private Object createCourier(String uid, JSONObject b) {
        opened(uid);
        if (courierOfUser(uid) != null) throw fail("您已提交过申请，请勿重复提交");
        for (String k : new String[]{"name", "idCard", "idCardImg", "idCardImgBack", "healthyCardImg"}) {
            if (b.getString(k) == null || b.getString(k).trim().isEmpty()) throw fail("请完善资料后提交");
        }
        JSONObject c = newCourier(uid);
        copy(b, c);
        setStatus(c, "1", null);
        return null;
    }

    /** Resubmitting a refused application (2 or 4) puts it back to 1. */
    private Object updateCourier(String uid, JSONObject b) {
        JSONObject c = courier(uid, b);
        if ("7".equals(c.getString("approvalStatus"))) throw fail("该账号已注销");
        copy(b, c);
        if ("2".equals(c.getString("approvalStatus")) || "4".equals(c.getString("approvalStatus"))) {
            setStatus(c, "1", "已重新提交资料");
        }
        return null;
    }

    /** Copies the courier fields the body holds. */
    private void copy(JSONObject b, JSONObject c) {
        for (String k : COURIER_FIELDS) {
            if (b.getString(k) != null) c.put(k, b.getString(k));
        }
    }

    private void setStatus(JSONObject c, String status, String info) {
        c.put("approvalStatus", status);
        approvals.computeIfAbsent(c.getString("courierId"), k -> new JSONArray())
                .add(0, record(Integer.parseInt(status), info, fmt(System.currentTimeMillis())));
    }

    private JSONObject record(int status, String info, String date) {
        return obj("approvalStatus", status, "approvalStatusText",
                data.getJSONObject("approvalStatusText").getString(String.valueOf(status)),
                "approvalInfo", info, "approvalDate", date);
    }

    private Object approval(JSONObject b) {
        JSONObject u = userByMobile(b.getString("mobile"));
        JSONObject c = u != null ? courierOfUser(u.getString("userId")) : couriers.get(b.getString("courierId"));
        if (c == null) throw fail("骑手不存在");
        String status = b.getString("status");
        if (status != null) {
            if (!data.getJSONObject("approvalStatusText").containsKey(status)) throw fail("未知的审核状态: " + status);
            setStatus(c, status, b.getString("approvalInfo"));
        }
        if (b.containsKey("enabled")) c.put("enabled", b.getBooleanValue("enabled"));
        log("courier " + c.getString("courierId") + ": status " + c.getString("approvalStatus") + ", enabled " + c.get("enabled"));
        return courierView(c);
    }

    // ---- orders

    private JSONObject order(JSONObject b) {
        for (JSONObject o : orders) {
            if (o.getString("expressOrderId").equals(b.getString("expressOrderId"))) return o;
        }
        throw fail("订单不存在");
    }

    private JSONObject orderView(JSONObject o) {
        JSONObject v = o.clone();
        v.put("statusText", data.getJSONObject("orderStatusText").getString(o.getString("status")));
        return v;
    }

    /** Status "1" lists every waiting order; other statuses list the courier's own. */
    private Object orderPage(String uid, JSONObject b) {
        String status = String.valueOf(b.getString("status"));
        String cid = "1".equals(status) ? null : courier(uid, b).getString("courierId");
        List<JSONObject> hit = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject o : orders) {
            if (status.equals(o.getString("status")) && (cid == null || cid.equals(o.getString("courierId")))) {
                hit.add(o);
                total = total.add(new BigDecimal(o.getString("expressPrice")));
            }
        }
        String key = "3".equals(status) ? "deliverDate" : "payDate";
        hit.sort((x, y) -> y.getString(key).compareTo(x.getString(key)));
        String sum = total.toPlainString();
        return page(hit, b, o -> {
            JSONObject v = orderView(o);
            v.put("totalExpressPrice", sum);
            return v;
        });
    }

    private Object grab(String uid, JSONObject b) {
        JSONObject c = rider(uid, b);
        JSONObject o = order(b);
        if (!"1".equals(o.getString("status"))) throw fail("手慢了，订单已被抢");
        long now = System.currentTimeMillis();
        o.put("status", "2");
        o.put("courierId", c.getString("courierId"));
        o.put("meetDate", fmt(now));
        o.put("expectedTime", fmt(now + 60000L * data.getIntValue("deliveryMinutes")));
        return null;
    }

    private void delivering(JSONObject c, JSONObject o) {
        if (!"2".equals(o.getString("status")) || !c.getString("courierId").equals(o.getString("courierId"))) {
            throw fail("该订单不在您的配送中");
        }
    }

    private Object pickUp(String uid, JSONObject b) {
        JSONObject c = rider(uid, b);
        for (JSONObject o : orders) {
            List<JSONObject> stops = objs(o.getJSONArray("expressOrderPickUpResponses"));
            for (int i = 0; i < stops.size(); i++) {
                if (!stops.get(i).getString("expressOrderPickUpId").equals(b.getString("expressOrderPickUpId"))) continue;
                delivering(c, o);
                if (i == stops.size() - 1) throw fail("送达点无需取货");
                stops.get(i).put("pickUp", true);
                return null;
            }
        }
        throw fail("取货点不存在");
    }

    private Object complete(String uid, JSONObject b) {
        JSONObject c = rider(uid, b);
        JSONObject o = order(b);
        delivering(c, o);
        List<JSONObject> stops = objs(o.getJSONArray("expressOrderPickUpResponses"));
        for (int i = 0; i < stops.size() - 1; i++) { // the last stop is the drop-off
            if (!stops.get(i).getBooleanValue("pickUp")) throw fail("当前未取货,无法完成订单");
        }
        o.put("status", "3");
        o.put("deliverDate", fmt(System.currentTimeMillis()));
        o.put("useTime", useTime(o));
        return null;
    }

    private static String useTime(JSONObject o) {
        long s = (parse(o.getString("deliverDate")) - parse(o.getString("meetDate"))) / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** The courier's finished orders, newest first: the wallet's income. */
    private List<JSONObject> finished(String uid, JSONObject b) {
        String cid = courier(uid, b).getString("courierId");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject o : orders) {
            if ("3".equals(o.getString("status")) && cid.equals(o.getString("courierId"))) list.add(o);
        }
        list.sort((x, y) -> y.getString("deliverDate").compareTo(x.getString("deliverDate")));
        return list;
    }

    private static JSONObject page(List<JSONObject> list, JSONObject b, Function<JSONObject, JSONObject> view) {
        int size = b.getIntValue("pageSize") > 0 ? b.getIntValue("pageSize") : 10;
        int from = (Math.max(1, b.getIntValue("currentPage")) - 1) * size;
        JSONArray record = new JSONArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) record.add(view.apply(list.get(i)));
        return obj("record", record, "totalCount", list.size());
    }

    // ---- files, reports, app upgrade

    /** Keeps the file part of a multipart body; GET /files/{fileUploadId} serves it back. */
    private Object upload(String type, byte[] in) {
        String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : new String(in, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int body = part.indexOf("\r\n\r\n");
            int name = part.indexOf("filename=\"");
            if (body < 0 || name < 0 || name > body) continue;
            String id = next();
            files.put(id, part.substring(body + 4, part.length() - 2).getBytes(ISO_8859_1));
            log("kept upload " + id + ": " + part.substring(name + 10, part.indexOf('"', name + 10)) + ", " + files.get(id).length + " bytes");
            return obj("fileUploadId", id, "thumbnailUrl", fileUrl(id));
        }
        throw fail("请选择要上传的文件");
    }

    private String fileUrl(String id) {
        return baseUrl() + "/files/" + id;
    }

    private Object report(String uid, JSONObject b) {
        b.put("reportId", next());
        b.put("createdUserId", uid);
        b.put("createdDate", fmt(System.currentTimeMillis()));
        reports.add(b);
        log("report " + b.toJSONString());
        return null;
    }

    /** Offers the latest version when it is newer than the caller's (body versionName, else header appVersion). */
    private Object upgrade(JSONObject b, String header) {
        JSONObject app = data.getJSONObject("app");
        String[] latest = app.getString("versionName").split("\\D+");
        String[] mine = String.valueOf(b.getString("versionName") != null ? b.getString("versionName") : header).split("\\D+");
        int diff = 0;
        for (int i = 0; diff == 0 && i < Math.max(latest.length, mine.length); i++) {
            diff = number(latest, i) - number(mine, i);
        }
        if (diff <= 0) return null;
        return obj("versionName", app.get("versionName"), "hintMessage", app.get("hintMessage"),
                "updateNow", app.get("updateNow"), "updateUrl", baseUrl() + "/download/" + app.getString("fileName"));
    }

    private static int number(String[] parts, int i) {
        return i < parts.length && !parts[i].isEmpty() ? Integer.parseInt(parts[i]) : 0;
    }

    /** The download of the latest version: a small zip, as an apk is. */
    private byte[] apk() throws IOException {
        // The zip holds only version.txt, with no manifest, code or signature, so unlike a real
        // apk the Android package installer cannot install it; it only gives the app a file to
        // download.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(data.getJSONObject("app").getString("versionName").getBytes(UTF_8));
        }
        return out.toByteArray();
    }

    // ---- helpers

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    /** Draws the digits as seven-segment figures (no fonts needed). */
    private byte[] png(String digits) {
        int w = 26 * digits.length() + 12;
        int h = 44;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF0F4FA));
        g.fillRect(0, 0, w, h);
        g.setStroke(new BasicStroke(3));
        g.setColor(new Color(0x2E5AAC));
        for (int i = 0; i < digits.length(); i++) {
            int x = 10 + 26 * i;
            int y = 6 + random.nextInt(5);
            for (int s = 0; s < 7; s++) {
                int[] p = SEGMENTS[s];
                if (DIGITS[digits.charAt(i) - '0'].charAt(s) == '1') {
                    g.drawLine(x + p[0] * 14, y + p[1] * 14, x + p[2] * 14, y + p[3] * 14);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (u.getString("mobile").equals(mobile)) return u;
        }
        return null;
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private static Fail fail(String msg) {
        return new Fail(400, msg);
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> objs(JSONArray array) {
        return array == null ? new ArrayList<>() : (List<JSONObject>) (List<?>) array;
    }

    private static String fmt(long time) {
        return new SimpleDateFormat(TIME).format(new Date(time));
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static void log(String line) {
        System.out.println("[gateway] " + line);
    }
}
