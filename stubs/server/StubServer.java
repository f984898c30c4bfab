/*
 * A stand-in for the app's server (the real one can't be had), not the real service: a small JDK
 * HttpServer on 127.0.0.1 with the calls the app makes, all state in memory. Every call is a POST
 * of a JSON object; the answer is {"responseHeader":{"status":"200"},"response":{...}}, and any
 * other status is an error. Answers to questions are made from the question text; pay orders
 * stay unpaid unless a test calls markPaid(tid). Run: mvn -q compile exec:java@server
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class StubServer {

    public static final int PORT = 18080;
    static final int FREE_QUESTIONS = 5;
    private static final String STOP_KEY = "server.StubServer.stop";
    private static final Gson GSON = new Gson();
    private static final Random RANDOM = new Random();
    private static StubServer instance;

    private final HttpServer http;
    private static final Map<String, Map<String, Object>> users = new HashMap<>(); // by token
    private static final Map<String, String> tokensByKey = new HashMap<>(); // device id, phone, openid -> token
    private static final Map<String, String> smsCodes = new HashMap<>();
    private static final Map<String, Integer> remaining = new HashMap<>(); // by token
    private static final Map<String, List<Map<String, Object>>> chats = new HashMap<>(); // token + "/" + type
    private static final Map<String, Map<String, Object>> payOrders = new HashMap<>(); // by tid
    private static final Map<String, List<Map<String, Object>>> orders = new HashMap<>(); // by token
    private static final List<Map<String, Object>> refunds = new ArrayList<>();
    private static final Map<String, Integer> requests = new HashMap<>(); // by path
    private static int nextId = 100001;

    private static final List<Map<String, Object>> PLANS = Arrays.asList(
            plan("p_month", "月度会员", 19.9, 39.9, 30, "30天内不限次数提问", true, true),
            plan("p_year", "年度会员", 98, 238.8, 365, "365天内不限次数提问", true, true),
            plan("p_forever", "永久会员", 198, 398, 0, "永久不限次数提问", true, false));

    private static final Map<String, String[]> PAGES = new HashMap<>();

    static {
        PAGES.put("user", new String[]{"用户协议", "使用本应用即表示您同意本协议。本页由服务器替身提供。"});
        PAGES.put("privacy", new String[]{"隐私政策", "我们只收集提供服务所需的设备信息。本页由服务器替身提供。"});
        PAGES.put("member", new String[]{"会员服务协议", "会员在有效期内可不限次数提问。本页由服务器替身提供。"});
    }

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the server once and returns it. Robolectric loads one copy of this class per sandbox;
     * a copy that starts later stops the earlier one (through a Runnable kept in the system
     * properties) and takes the port over.
     */
    public static synchronized StubServer start() {
        if (instance != null) {
            return instance;
        }
        Object other = System.getProperties().get(STOP_KEY);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        // another process may hold the port for a while (a test run in another checkout): wait up to 5 min
        for (int i = 0; instance == null; i++) {
            try {
                instance = new StubServer();
            } catch (IOException e) {
                if (i == 1500) throw new IllegalStateException("port " + PORT + " is taken", e);
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            }
        }
        HttpServer http = instance.http;
        System.getProperties().put(STOP_KEY, (Runnable) () -> http.stop(0));
        return instance;
    }

    public static synchronized void reset() {
        for (Map<?, ?> m : Arrays.asList(users, tokensByKey, smsCodes, remaining, chats, payOrders, orders, requests)) {
            m.clear();
        }
        refunds.clear();
    }

    /** Test hook: how many requests the path had since the last reset. */
    public static synchronized int requestCount(String path) {
        return requests.getOrDefault(path, 0);
    }

    public static synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Test hook: the order is paid, its user becomes VIP for the plan's days and gets an order record. */
    public static synchronized void markPaid(String tid) {
        Map<String, Object> order = payOrders.get(tid);
        if (order == null || Boolean.TRUE.equals(order.get("paid"))) {
            return;
        }
        order.put("paid", true);
        Map<String, Object> plan = findPlan((String) order.get("pid"));
        Map<String, Object> user = users.get(order.get("token"));
        long now = System.currentTimeMillis();
        int days = (Integer) plan.get("days");
        if (days == 0) {
            user.put("isForever", true);
            user.put("expireTime", now / 1000 + 100L * 365 * 86400);
        } else {
            user.put("expireTime", Math.max(now / 1000, (Long) user.get("expireTime")) + days * 86400L);
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("balance", plan.get("price"));
        record.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        record.put("orderid", tid);
        record.put("remarks", plan.get("title"));
        orders.computeIfAbsent((String) order.get("token"), k -> new ArrayList<>()).add(0, record);
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Server stand-in on http://127.0.0.1:" + PORT + "/ (Ctrl+C stops it)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.startsWith("/agreement/") && PAGES.containsKey(path.substring(11))) {
            String[] page = PAGES.get(path.substring(11));
            send(ex, "text/html;charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + page[0] + "</title></head><body><h1>" + page[0] + "</h1><p>" + page[1] + "</p></body></html>");
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String status = "200";
        Object response;
        try {
            JsonElement json = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body);
            synchronized (StubServer.class) {
                requests.merge(path, 1, Integer::sum);
                response = route(path, json.getAsJsonObject());
            }
        } catch (Status s) {
            status = s.getMessage();
            response = null;
        } catch (RuntimeException e) {
            status = "500";
            response = null;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("responseHeader", Map.of("status", status));
        answer.put("response", response == null ? new HashMap<>() : response);
        send(ex, "application/json;charset=utf-8", GSON.toJson(answer));
    }

    private static Object route(String path, JsonObject q) {
        switch (path) {
            case "/user/device": {
                JsonObject device = q.has("device") ? q.getAsJsonObject("device") : new JsonObject();
                String id = str(device, "deviceid");
                return signIn(id.isEmpty() ? null : "device:" + id, null, null, null);
            }
            case "/user/info":
                return user(q);
            case "/sms/send": {
                String phone = str(q, "phone");
                if (phone.length() != 11) throw new Status("400");
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                smsCodes.put(phone, code);
                System.out.println("SMS code for " + phone + ": " + code);
                return null;
            }
            case "/user/sms": {
                String phone = str(q, "phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(str(q, "code"))) throw new Status("400");
                return signIn("phone:" + phone, phone, null, null);
            }
            case "/user/wechat": {
                JsonObject wx = JsonParser.parseString(str(q, "wxInfo")).getAsJsonObject();
                if (str(wx, "openid").isEmpty()) throw new Status("400");
                Map<String, Object> user = signIn("wx:" + str(wx, "openid"), null, str(wx, "nickname"), str(wx, "headimgurl"));
                user.put("openid", str(wx, "openid"));
                return user;
            }
            case "/chat/list": {
                Map<String, Object> user = user(q);
                return chat(user, chats.getOrDefault(user.get("token") + "/" + str(q, "type"), new ArrayList<>()));
            }
            case "/chat/ask": {
                Map<String, Object> user = user(q);
                String token = (String) user.get("token");
                String question = str(q, "question").trim();
                if (question.isEmpty()) throw new Status("400");
                if (!isVip(user)) {
                    if (remaining.get(token) <= 0) throw new Status("403");
                    remaining.put(token, remaining.get(token) - 1);
                }
                List<Map<String, Object>> history = chats.computeIfAbsent(token + "/" + str(q, "type"), k -> new ArrayList<>());
                Map<String, Object> answer = item("ans", "关于“" + question + "”：这是服务器替身给出的示例回答，真实服务会在这里给出解答。");
                history.add(item("que", question));
                history.add(answer);
                return chat(user, List.of(answer));
            }
            case "/vip/list":
                return Map.of("list", PLANS);
            case "/pay/order": {
                Map<String, Object> user = user(q);
                Map<String, Object> plan = findPlan(str(q, "pid"));
                String channel = str(q, "channel");
                if (plan == null || !Boolean.TRUE.equals(plan.get("WEIXIN".equals(channel) ? "weixin" : "alipay"))) {
                    throw new Status("400");
                }
                String tid = "T" + System.currentTimeMillis() + RANDOM.nextInt(1000);
                Map<String, Object> order = new HashMap<>();
                order.put("tid", tid);
                order.put("token", user.get("token"));
                order.put("pid", plan.get("pid"));
                order.put("paid", false);
                payOrders.put(tid, order);
                Map<String, Object> params = new LinkedHashMap<>();
                params.put("params", "stub_order=" + tid + "&total=" + plan.get("price"));
                params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                params.put("sign", "stub-sign");
                params.put("prepayid", "wx" + tid);
                params.put("partnerid", "stub-partner");
                params.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                params.put("package", "Sign=WXPay");
                return Map.of("tid", tid, "params", params);
            }
            case "/pay/status": {
                Map<String, Object> user = user(q);
                Map<String, Object> order = payOrders.get(str(q, "tid"));
                if (order == null || !user.get("token").equals(order.get("token")) || !Boolean.TRUE.equals(order.get("paid"))) {
                    throw new Status("402");
                }
                return user;
            }
            case "/pay/fail":
                return null;
            case "/order/list":
                return Map.of("list", orders.getOrDefault(user(q).get("token"), new ArrayList<>()));
            case "/order/refund": {
                Map<String, Object> user = user(q);
                if (str(q, "mobile").isEmpty() || str(q, "cause").isEmpty()) throw new Status("400");
                Map<String, Object> refund = new LinkedHashMap<>();
                for (String k : new String[]{"mobile", "cause", "suggest", "name"}) refund.put(k, str(q, k));
                refund.put("token", user.get("token"));
                refunds.add(refund);
                return null;
            }
            default:
                throw new Status("404");
        }
    }

    /** The user known under key (device id, phone or openid), or a new one; null key: always new. */
    private static Map<String, Object> signIn(String key, String mobile, String nickName, String head) {
        if (key != null && tokensByKey.containsKey(key)) {
            return users.get(tokensByKey.get(key));
        }
        Map<String, Object> user = new LinkedHashMap<>();
        String token = UUID.randomUUID().toString();
        int id = nextId++;
        user.put("token", token);
        user.put("pk_id", id);
        user.put("idcode", String.valueOf(id));
        user.put("nickName", nickName == null || nickName.isEmpty() ? "用户" + id : nickName);
        user.put("head", head == null ? "" : head);
        user.put("mobile", mobile == null ? "" : mobile);
        user.put("activiteFlag", 0);
        user.put("createTime", System.currentTimeMillis());
        user.put("isForever", false);
        user.put("expireTime", 0L);
        users.put(token, user);
        remaining.put(token, FREE_QUESTIONS);
        if (key != null) {
            tokensByKey.put(key, token);
        }
        return user;
    }

    private static Map<String, Object> user(JsonObject q) {
        Map<String, Object> user = users.get(str(q, "token"));
        if (user == null) throw new Status("401");
        return user;
    }

    private static boolean isVip(Map<String, Object> user) {
        return (Long) user.get("expireTime") > System.currentTimeMillis() / 1000;
    }

    private static Map<String, Object> chat(Map<String, Object> user, List<Map<String, Object>> list) {
        int count = isVip(user) ? 9999 : remaining.get(user.get("token"));
        return Map.of("count", count, "list", list);
    }

    private static Map<String, Object> item(String type, String str) {
        return Map.of("type", type, "str", str);
    }

    private static Map<String, Object> plan(String pid, String title, double price, double oldPrice, int days,
                                            String remarks, boolean alipay, boolean weixin) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("pid", pid);
        plan.put("title", title);
        plan.put("price", price);
        plan.put("oldPrice", oldPrice);
        plan.put("days", days);
        plan.put("remarks", remarks);
        plan.put("alipay", alipay);
        plan.put("weixin", weixin);
        return plan;
    }

    private static Map<String, Object> findPlan(String pid) {
        for (Map<String, Object> plan : PLANS) {
            if (plan.get("pid").equals(pid)) return plan;
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void send(HttpExchange ex, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(HttpURLConnection.HTTP_OK, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Status extends RuntimeException {
        Status(String status) {
            super(status);
        }
    }
}
