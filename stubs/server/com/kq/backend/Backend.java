// Stand-in for the app's own backend (the server under /fuzhu_web/ can't be had): a small working
// replacement on JDK's HTTP server. It keeps users, codes, records and orders in memory, makes QR
// images with zxing and reads templates, packages, pages and settings from backend.json beside it.
// The app reaches it unchanged through the JVM's http.proxyHost/http.proxyPort. Payment is a billing
// stand-in: orders stay unpaid, and only a test's own call (makeVip) makes a user VIP.
package com.kq.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class Backend {
    public static final String BASE = "http://www.app.example/fuzhu_web/";

    /** The user as the app reads it. */
    public static class User {
        int id;
        int appid = 7;
        String userTelephone;
        String equipment;
        int vip;
        long zcTime = System.currentTimeMillis();
        String userNumber;
        int channelid;
        long vipEndTime;
        transient String openid;
    }

    /** A made code as the app reads it. */
    public static class Record {
        public int id;
        String rwmaAddress;
        public String rwmaContent;
        int rwmxxType;
        int rwmNumber;
        int scanningNum;
        transient int userId;
        transient String target;
    }

    private final JsonObject data;
    private final HttpServer server;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, Integer> codes = new ConcurrentHashMap<>();
    private final List<Record> records = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<Map<String, String>> orders = Collections.synchronizedList(new ArrayList<>());
    private int nextId = 1;
    /** Settings, read from backend.json and changeable while it runs. */
    public int adSwitch;
    public int latestVersion;
    /** Replies forced per action, as a failing server gives them: an HTTP status (Integer) or a body (String). */
    public final Map<String, Object> forced = new ConcurrentHashMap<>();

    private Backend() throws IOException {
        data = gson.fromJson(new InputStreamReader(Backend.class.getResourceAsStream("/backend.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        adSwitch = setting("editiongg").getAsInt();
        latestVersion = setting("latestVersion").getAsInt();
        data.getAsJsonObject("codes").entrySet().forEach(e -> codes.put(e.getKey(), e.getValue().getAsInt()));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    /** Starts it on a free port of this machine and points the JVM's HTTP proxy at it. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.server.getAddress().getPort()));
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** The billing stand-in never marks an order paid; a test makes a user VIP with this call. */
    public void makeVip(int userId, long until) {
        User user = users.get(userId);
        user.vip = 1;
        user.vipEndTime = until;
    }

    public List<Map<String, String>> orders() {
        return orders;
    }

    public List<Record> records(int userId) {
        synchronized (records) {
            return records.stream().filter(r -> r.userId == userId).collect(Collectors.toList());
        }
    }

    private com.google.gson.JsonElement setting(String name) {
        return data.getAsJsonObject("settings").get(name);
    }

    private synchronized int nextId() {
        return nextId++;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            Map<String, String> params = new HashMap<>();
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            Form.parse(uri.getRawQuery(), params);
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                Form.parseMultipart(body, type, params, uploads);
            } else {
                Form.parse(new String(body, StandardCharsets.UTF_8), params);
            }
            String action = path.startsWith("/fuzhu_web/") ? path.substring("/fuzhu_web/".length()) : path;
            Object forcedReply = forced.get(action);
            if (forcedReply != null) {
                send(exchange, forcedReply instanceof Integer ? (Integer) forcedReply : 200, "application/json; charset=utf-8",
                        forcedReply instanceof Integer ? new byte[0] : forcedReply.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object reply = api(action, params, uploads);
            if (reply != null) {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                serveFile(exchange, path, action);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object api(String action, Map<String, String> p, Map<String, byte[]> uploads) throws IOException {
        Map<String, Object> r = new LinkedHashMap<>();
        switch (action) {
            case "appRwmaUser/sampleTest.action": {
                String phone = p.getOrDefault("phoneNumber", "");
                if (!phone.matches("\\d{11}")) {
                    r.put("result", "fail");
                    return r;
                }
                int code = 100000 + random.nextInt(900000);
                codes.put(phone, code);
                r.put("result", "success");
                r.put("templateParam", code);
                return r;
            }
            case "appUser/appUserLogin.action":
            case "appUser/insertWXUser.action": {
                Integer code = codes.get(p.getOrDefault("userTelephone", ""));
                if (!action.contains("WX") && (code == null || !code.toString().equals(p.get("verificationCode")))) {
                    r.put("result", "fail");
                    return r;
                }
                User user = action.contains("WX") ? userBy(u -> p.get("openid") != null && p.get("openid").equals(u.openid))
                        : userBy(u -> p.get("userTelephone") != null && p.get("userTelephone").equals(u.userTelephone));
                if (user == null) {
                    user = new User();
                    user.id = nextId();
                    user.userTelephone = action.contains("WX") ? p.getOrDefault("nickname", "") : p.get("userTelephone");
                    user.openid = p.get("openid");
                    user.equipment = p.get("equipment");
                    user.channelid = toInt(p.get("channelid"), 0);
                    user.userNumber = String.format("%08d", user.id);
                    users.put(user.id, user);
                }
                if (user.userTelephone == null) {
                    r.put("result", "fail");
                    return r;
                }
                r.put("result", "success");
                r.put("code", 1);
                r.put("user", user);
                return r;
            }
            case "appUser/getAppUserId.action":
            case "appUser/selectUserVip.action": {
                User user = users.get(toInt(p.get("id"), -1));
                if (user != null && user.vip == 1 && user.vipEndTime < System.currentTimeMillis()) {
                    user.vip = 0;
                }
                r.put("result", user == null ? "fail" : "success");
                r.put("code", user == null ? 0 : action.contains("Vip") ? user.vip : 1);
                r.put("user", user);
                return r;
            }
            case "edition/getGG.action":
                r.put("code", 1);
                r.put("editiongg", adSwitch);
                return r;
            case "edition/getApk.action":
                boolean newer = toInt(p.get("editionNumber"), 0) < latestVersion;
                r.put("code", newer ? 2 : 1);
                r.put("address", newer ? setting("apkAddress").getAsString() : null);
                return r;
            case "appImageMode/getAppImageMode.action": {
                int type = toInt(p.get("imageModeType"), 0);
                List<Map<String, Object>> all = new ArrayList<>();
                data.getAsJsonArray("templates").forEach(e -> {
                    JsonObject t = e.getAsJsonObject();
                    if (t.get("type").getAsInt() == type) {
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("imageModeAddress", BASE + "image/bg/" + t.get("name").getAsString() + ".png");
                        m.put("ewmX", t.get("ewmX").getAsInt());
                        m.put("ewmY", t.get("ewmY").getAsInt());
                        all.add(m);
                    }
                });
                r.put("result", "success");
                r.put("datas", page(all, p));
                return r;
            }
            case "image/imageXY.action": {
                String text = p.getOrDefault("txtStr", "");
                if (text.isEmpty()) {
                    r.put("message", "fail");
                    return r;
                }
                Record record = newRecord(p, text, 0, text);
                r.put("message", "success");
                r.put("rwmdz", record.rwmaAddress);
                return r;
            }
            case "image/image.action": {
                if (uploads.isEmpty()) {
                    r.put("message", "fail");
                    return r;
                }
                Map.Entry<String, byte[]> file = uploads.entrySet().iterator().next();
                String stored = "upload/" + nextId() + "_" + file.getKey();
                files.put("/fuzhu_web/" + stored, file.getValue());
                Record record = newRecord(p, file.getKey(), 1, BASE + stored);
                r.put("message", "success");
                r.put("rwmdz", record.rwmaAddress);
                r.put("rwmxxType", record.rwmxxType);
                r.put("rwmNumber", record.rwmNumber);
                r.put("scanningNum", record.scanningNum);
                r.put("rwmid", record.id);
                return r;
            }
            case "rwmauserxx/getRwmaUserConter.action":
                r.put("code", 1);
                r.put("result", "success");
                r.put("datas", page(new ArrayList<>(records(toInt(p.get("rwmaUserid"), -1))), p));
                return r;
            case "rwmauserxx/deleteRwmaUserAll.action": {
                List<String> ids = List.of(p.getOrDefault("idlist", "").split(","));
                records.removeIf(rec -> ids.contains(String.valueOf(rec.id)));
                r.put("code", 1);
                return r;
            }
            case "image/getEwmId.action": {
                int id = toInt(p.get("ewmid"), -1);
                synchronized (records) {
                    return records.stream().filter(rec -> rec.id == id).findFirst().<Object>map(rec -> rec).orElse(r);
                }
            }
            case "setmeal/getAppSetmeal.action": {
                int type = toInt(p.get("setmealType"), 0);
                List<Object> list = new ArrayList<>();
                data.getAsJsonArray("packages").forEach(e -> {
                    if (e.getAsJsonObject().get("setmealType").getAsInt() == type) {
                        list.add(e);
                    }
                });
                r.put("code", 1);
                r.put("data", list);
                return r;
            }
            case "wxPay/toWXWrapPay.action": {
                String amount = p.get("total_amount");
                if (amount == null || amount.isEmpty() || users.get(toInt(p.get("userid"), -1)) == null) {
                    r.put("code", 0);
                    return r;
                }
                Map<String, String> order = new HashMap<>(p);
                order.put("state", "unpaid");
                orders.add(order);
                r.put("code", 1);
                r.put("data", BASE + "wxPay/page/" + orders.size());
                return r;
            }
            default:
                return null;
        }
    }

    private void serveFile(HttpExchange exchange, String path, String action) throws IOException {
        if (action.startsWith("ewm/")) {
            Record record = records.stream().filter(rec -> ("ewm/" + rec.id).equals(action)).findFirst().orElse(null);
            if (record == null || record.scanningNum <= 0) {
                send(exchange, 403, "text/plain", "no scans left".getBytes(StandardCharsets.UTF_8));
                return;
            }
            record.rwmNumber++;
            record.scanningNum--;
            exchange.getResponseHeaders().add("Location", record.target);
            send(exchange, 302, "text/plain", new byte[0]);
        } else if (files.containsKey(path)) {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", files.get(path));
        } else if (path.contains("/image/bg/") && path.endsWith(".png")) {
            String name = path.substring(path.lastIndexOf('/') + 1, path.length() - 4);
            send(exchange, 200, "image/png", png(background(name)));
        } else if (data.getAsJsonObject("pages").has(path)) {
            String page = data.getAsJsonObject("pages").get(path).getAsString();
            send(exchange, 200, (path.endsWith(".html") ? "text/html" : "text/plain") + "; charset=utf-8",
                    page.getBytes(StandardCharsets.UTF_8));
        } else if (action.startsWith("wxPay/page/")) {
            send(exchange, 200, "text/html; charset=utf-8",
                    "<html><body>订单未支付</body></html>".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Makes the QR image of the content, on the named template at ewmX/ewmY where there is one. */
    private Record newRecord(Map<String, String> p, String content, int type, String qrText) throws IOException {
        Record record = new Record();
        record.id = nextId();
        record.userId = toInt(p.get("rwmaUserid"), 0);
        record.rwmaContent = content;
        record.rwmxxType = type;
        record.scanningNum = type == 0 ? 0 : setting("uploadScans").getAsInt();
        record.target = qrText;
        BufferedImage qr = qr(type == 0 ? qrText : BASE + "ewm/" + record.id);
        String template = p.getOrDefault("bgImgFileName", "");
        BufferedImage image = qr;
        if (templateColor(template) != null) {
            image = background(template);
            Graphics2D g = image.createGraphics();
            g.drawImage(qr, toInt(p.get("ewmX"), 0), toInt(p.get("ewmY"), 0), null);
            g.dispose();
        }
        String file = "image/ewm/" + record.id + ".png";
        files.put("/fuzhu_web/" + file, png(image));
        record.rwmaAddress = BASE + file;
        records.add(record);
        return record;
    }

    private static BufferedImage qr(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200,
                    Map.of(EncodeHintType.CHARACTER_SET, "UTF-8", EncodeHintType.MARGIN, 1));
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++) {
                for (int y = 0; y < m.getHeight(); y++) {
                    image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            return image;
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private String templateColor(String name) {
        for (com.google.gson.JsonElement e : data.getAsJsonArray("templates")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) {
                return e.getAsJsonObject().get("color").getAsString();
            }
        }
        return null;
    }

    /** A plain placeholder: the template's colour, or grey for other home images. */
    private BufferedImage background(String name) {
        String color = templateColor(name);
        BufferedImage image = new BufferedImage(400, 560, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color == null ? "#90A4AE" : color));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        return image;
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private User userBy(java.util.function.Predicate<User> test) {
        return users.values().stream().filter(test).findFirst().orElse(null);
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int limit = toInt(p.get("limit"), 10);
        int from = Math.max(0, (toInt(p.get("page"), 1) - 1) * limit);
        return all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }

    static int toInt(String value, int def) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
