// Stand-in for the app's backend servers: CRM (m.store.example, its API and the WebView pages on
// m.furniture.example), phone verification (www.salesapp.example), shop and collection
// (www.shop.example & co., with the goods info), the chat host's HTTP API (app.shop.example,
// with file upload), feedback (app.feedback.example), the shop site (m.homeshop.example), the image
// CDN hosts and the www.baidu.com time probe. One JDK HTTP server routed by Host header and path;
// the data is seeded from stubs/data.json and changed by the app's own saves (in memory only).
// Runs in-process: start(int) / stop(); the static accessors let tests read back what the app stored.
package com.rallelin.stub.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.rallelin.mllsalesassistant.apis.util.AesUtil;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** The 16-byte AES key the app encrypts the login with (UserApi.login). */
    public static final String AES_KEY = "MLLSALES_AES_KEY";

    private static final Object LOCK = new Object();
    private static final String PNG_1X1 = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern GOODS_PAGE = Pattern.compile("/goods-(\\d+)\\.html");
    private static final String IMAGE_HOST = "http://image.shop.example/";
    private static final int PAGE = 30;

    private static HttpServer server;
    private static File dataFile;
    private static JSONObject db;
    private static int seq;
    private static final Map<String, String> tokens = new HashMap<String, String>();
    private static final Map<String, String> captchas = new HashMap<String, String>();
    private static final Map<String, String> shopUsers = new HashMap<String, String>();
    private static final Map<String, JSONArray> collects = new HashMap<String, JSONArray>();
    private static final Map<String, List<String>> delivered = new HashMap<String, List<String>>();
    private static final Map<String, String> deviceTokens = new HashMap<String, String>();
    private static final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private static final List<JSONObject> feedbacks = new ArrayList<JSONObject>();
    private static final List<String> requests = new ArrayList<String>();

    private BackendServer() {
    }

    // ------------------------------------------------------------------ lifecycle and test API

    /** Manual run: [port (default 80)] [data file (default stubs/data.json)]. */
    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 80, args.length > 1 ? new File(args[1]) : null);
        System.out.println("backend stand-in listening on 127.0.0.1:" + port());
    }

    public static void start(int port) throws Exception {
        start(port, null);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the given seed file (null = stubs/data.json). */
    public static synchronized void start(int port, File data) throws Exception {
        if (server != null) {
            return;
        }
        dataFile = data != null ? data : findDataFile();
        reset();
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        s.createContext("/", BackendServer::exchange);
        s.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        s.start();
        server = s;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        ChatDirectory.close();
    }

    public static synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    /** Reloads the seed data and forgets every session, code, upload and save. */
    public static void reset() throws Exception {
        synchronized (LOCK) {
            dataFile = dataFile != null ? dataFile : findDataFile();
            String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("\\{\\{d([+-]\\d+)\\}\\}").matcher(text);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                m.appendReplacement(sb, LocalDate.now().plusDays(Integer.parseInt(m.group(1))).format(DAY));
            }
            m.appendTail(sb);
            db = JSON.parseObject(sb.toString(), Feature.OrderedField);
            seq = 10000;
            for (Map<?, ?> state : new Map<?, ?>[]{tokens, captchas, shopUsers, collects, delivered, deviceTokens, files}) {
                state.clear();
            }
            feedbacks.clear();
            requests.clear();
        }
    }

    /**
     * Empties the vCards of all seeded chat accounts on prosody, so phones bound by earlier runs
     * are gone and searchUser answers from the seed again.
     */
    public static void resetChatProfiles() throws Exception {
        synchronized (LOCK) {
            List<JSONObject> accounts = objects(db.getJSONArray("users"));
            accounts.addAll(objects(db.getJSONArray("chat_users")));
            for (JSONObject a : accounts) {
                ChatDirectory.clearVCard(a.getString("username"), a.getString("xmpp_password"));
            }
        }
    }

    /** The live data (users, tasks with their "done"/"saved" state, customers with "follow", notices ...). */
    public static JSONObject data() {
        return db;
    }

    /** The last SMS code "sent" to this phone (null if none or already used). */
    public static String captcha(String phone) {
        synchronized (LOCK) {
            return captchas.get(phone);
        }
    }

    public static JSONObject task(String taskId) {
        synchronized (LOCK) {
            return find(db.getJSONArray("tasks"), "TASK_ID", taskId);
        }
    }

    public static List<JSONObject> feedbacks() {
        synchronized (LOCK) {
            return new ArrayList<JSONObject>(feedbacks);
        }
    }

    /** The collection of a collector (the MLL_CID cookie value, "default" without cookie). */
    public static JSONArray collection(String collector) {
        synchronized (LOCK) {
            return collectionOf(collector);
        }
    }

    /** The bytes uploaded under this URL, or null. */
    public static byte[] upload(String url) {
        synchronized (LOCK) {
            return files.get(url.substring(url.lastIndexOf('/') + 1));
        }
    }

    /** "METHOD host path?query" of every request so far. */
    public static List<String> requests() {
        synchronized (LOCK) {
            return new ArrayList<String>(requests);
        }
    }

    /** The chat profile searchUser hands out for this account (vCard on prosody over the seeded record). */
    public static JSONObject chatProfile(String username) {
        synchronized (LOCK) {
            return profile(username);
        }
    }

    private static File findDataFile() {
        String p = System.getProperty("mll.backend.data");
        if (p != null) {
            return new File(p);
        }
        for (String c : new String[]{"stubs/data.json", "../stubs/data.json"}) {
            if (new File(c).isFile()) {
                return new File(c);
            }
        }
        throw new IllegalStateException("stubs/data.json not found (set -Dmll.backend.data)");
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Req {
        String method, host, path, query, contentType;
        byte[] raw;
        final Map<String, String> p = new LinkedHashMap<String, String>();
        final Map<String, String> cookies = new HashMap<String, String>();
        JSONObject json;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v;
        }

        int num(String k, int def) {
            return p(k).matches("\\d+") ? Integer.parseInt(p(k)) : def;
        }
    }

    private static final class Resp {
        int status = 200;
        final String type;
        final byte[] body;
        final List<String> cookies = new ArrayList<String>();

        Resp(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    private static void exchange(HttpExchange ex) {
        Resp out;
        try {
            Req r = read(ex);
            synchronized (LOCK) {
                requests.add(r.method + " " + r.host + r.path + (r.query == null ? "" : "?" + r.query));
                out = route(r);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            out = text(String.valueOf(t));
            out.status = 500;
        }
        try {
            setCookies(ex.getResponseHeaders(), out.cookies);
            ex.getResponseHeaders().set("Content-Type", out.type);
            boolean noBody = "HEAD".equals(ex.getRequestMethod()) || out.body.length == 0;
            ex.sendResponseHeaders(out.status, noBody ? -1 : out.body.length);
            if (!noBody) {
                ex.getResponseBody().write(out.body);
            }
        } catch (Exception ignored) {
        } finally {
            ex.close();
        }
    }

    /**
     * Adds the Set-Cookie headers under exactly that name. The JDK server would send "Set-cookie"
     * (Headers normalizes names), and the app compares the name case-sensitively
     * ("Set-Cookie".equals(header.getName()) in EcsIdResponseHandler and LoginResponseHandler), so
     * the entry goes straight into the Headers' own map.
     */
    @SuppressWarnings("unchecked")
    private static void setCookies(Headers headers, List<String> cookies) {
        if (cookies.isEmpty()) {
            return;
        }
        try {
            Field mapField = null;
            for (Field f : Headers.class.getDeclaredFields()) {
                if (Map.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    mapField = f;
                }
            }
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            long offset = (Long) unsafe.getClass().getMethod("objectFieldOffset", Field.class).invoke(unsafe, mapField);
            Map<String, List<String>> raw = (Map<String, List<String>>) unsafe.getClass()
                    .getMethod("getObject", Object.class, long.class).invoke(unsafe, headers, offset);
            raw.put("Set-Cookie", new ArrayList<String>(cookies));
        } catch (Throwable t) {
            for (String c : cookies) {
                headers.add("Set-Cookie", c);
            }
        }
    }

    private static Req read(HttpExchange ex) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "localhost" : host.replaceAll(":\\d+$", "").toLowerCase();
        r.path = ex.getRequestURI().getRawPath();
        r.query = ex.getRequestURI().getRawQuery();
        parseForm(r.query, r.p);
        r.raw = ex.getRequestBody().readAllBytes();
        String body = new String(r.raw, StandardCharsets.UTF_8);
        r.contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (r.contentType.startsWith("multipart/")) {
            parseMultipart(r);
        } else if (body.trim().startsWith("{")) {
            try {
                r.json = JSON.parseObject(body);
            } catch (Exception ignored) {
            }
        } else {
            parseForm(body, r.p);
        }
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList())) {
            for (String part : h.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    r.cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Multipart parts: text fields go to the params, the first file part to "__file"/"__filename". */
    private static void parseMultipart(Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(r.contentType);
        if (!bm.find()) {
            return;
        }
        for (String part : new String(r.raw, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + bm.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            content = content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content;
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                if (!r.p.containsKey("__filename")) {
                    r.p.put("__filename", file.group(1));
                    r.p.put("__file", content);
                }
            } else if (name.find()) {
                r.p.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static Resp json(Object o) {
        return new Resp("application/json;charset=utf-8",
                JSON.toJSONString(o, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
    }

    private static Resp html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
                + body + "</body></html>";
        return new Resp("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static Resp text(String s) {
        return new Resp("text/plain;charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static Resp notFound(Req r) {
        Resp out = text("not found: " + r.host + r.path);
        out.status = 404;
        return out;
    }

    /** The CRM envelope every m.store.example API answers with. */
    private static Resp env(boolean success, String msg, Object dataList) {
        return json(obj("success", success, "msg", msg, "data_list", dataList));
    }

    /** The {"error","msg"} reply of the shop, verification and feedback APIs. */
    private static Resp result(String error, String msg) {
        return json(obj("error", error, "msg", msg));
    }

    private static Resp route(Req r) throws Exception {
        String h = r.host;
        // Every path on an image host gets the same 1x1 PNG with status 200. That includes the
        // .jpg names img() builds and paths for goods that do not exist. A real image CDN serves
        // the stored picture for each path and answers a missing one with an error status.
        if (h.startsWith("image.") || h.equals("img.example")) {
            return new Resp("image/png", Base64.getDecoder().decode(PNG_1X1));
        }
        switch (h) {
            case "m.store.example":
            case "m.salesapp.example":
            case "m.furniture.example":
                return crm(r);
            case "www.salesapp.example":
                return verification(r);
            case "app.shop.example":
                return chatHost(r);
            case "app.feedback.example":
                return "feedback".equals(r.p("md")) ? feedback(r) : notFound(r);
            case "m.homeshop.example":
                return homeShop(r);
            case "www.baidu.com":
                return html("百度一下", "<p>ok</p>");
            default:
                if (h.endsWith(".shop.example") || h.equals("www.furniture-shop.example")) {
                    return shop(r);
                }
                return text("backend stand-in: use a Host header of the app's hosts (stubs/hosts)");
        }
    }

    // ------------------------------------------------------------------ CRM (API and WebView pages)

    private static Resp crm(Req r) throws Exception {
        if (r.path.equals("/help_api/common/app_login.html")) {
            return login(r);
        }
        String user = sessionUser(r);
        if (r.path.equals("/help_api/common/app_customer_detail.html")) {
            return customerPage(user, r.p("MOBILE"));
        }
        if (r.path.equals("/help_api/common/app_crm_schedual.html")) {
            return schedulePage(user);
        }
        if (user == null) {
            return env(false, "登录已过期，请重新登录", null);
        }
        JSONObject u = userRecord(user);
        String method = r.p("method");
        switch (r.path + "?" + method) {
            case "/help_api/common/app_crm_index.html?crmUserPrivilege":
                return env(true, "", obj("id", u.getIntValue("id"), "code", u.getString("code"), "gengder", u.getString("gender"),
                        "group_name", u.getString("group_name"), "job_type", u.getString("job_type"), "tel_num", u.getString("tel"),
                        "sale_name", u.getString("sale_name")));
            case "/help_api/common/app_crm_index.html?crmTaskNum":
                JSONArray nums = new JSONArray();
                for (JSONObject t : objects(db.getJSONArray("task_types"))) {
                    nums.add(obj("name", t.getString("name"), "num", countOf(user, t), "id", t.getIntValue("id")));
                }
                return env(true, "", obj("tasknum", nums));
            case "/help_api/common/app_crm_index.html?goodsSearch":
                return goodsSearch(r.p("goods_sn"), r.p("goods_id"));
            case "/help_api/common/app_crm_task.html?crmTaskDetail":
                return taskDetail(u, r.p("taskid"));
            case "/help_api/common/app_crm_task.html?crmexpr":
                return env(true, "", obj("exprlist", db.getJSONArray("showrooms")));
            case "/help_api/common/app_crm_task.html?orderReg":
                return orderReg(r.p("order_sn"), r.p("mobile"));
            case "/help_api/common/app_crm_customer_follow.html?crmFollowDetail":
                return followDetail(r.p("phone"));
            default:
                break;
        }
        switch (r.path) {
            case "/help_api/common/app_task_list.html":
                return taskList(user, r.p("list_type"));
            case "/help_api/common/app_task_detail.html":
                JSONArray rows = new JSONArray();
                for (JSONObject v : select(db.getJSONArray("visits"), "user", user)) {
                    if (r.p("reason_type").equals(v.getString("type")) && r.p("tag_id").equals(v.getString("reason"))) {
                        JSONObject c = customer(v.getString("MOBILE"));
                        rows.add(obj("name", field(c, "CUSTOMER_NAME"), "mobie", v.getString("MOBILE"), "gender", field(c, "GENDER"),
                                "time", v.getString("time")));
                    }
                }
                return env(true, "", obj("task_list", rows));
            case "/dubbo_api/admin/crmApp/saveTask":
                return saveTask(u, r.p);
            case "/help_api/common/app_notice_list.html":
                List<JSONObject> notices = objects(db.getJSONArray("notices"));
                Collections.sort(notices, (a, b) -> b.getString("PUB_DATE").compareTo(a.getString("PUB_DATE")));
                return env(true, "", obj("notice_list", notices));
            case "/dubbo_api/admin/crmApp/saveNoticeInfo":
                return saveNotice(r.json != null ? r.json : new JSONObject(new HashMap<String, Object>(r.p)));
            case "/help_api/common/app_customer_search.html":
                return searchCustomers(u, r);
            default:
                return env(false, "未知的接口: " + r.path + " " + method, null);
        }
    }

    private static Resp login(Req r) {
        String plain;
        try {
            plain = AesUtil.decrypt(AES_KEY, r.p("encrypt").replace(' ', '+'));
        } catch (Exception e) {
            plain = null;
        }
        String[] parts = plain == null ? new String[0] : plain.split("&==&", 2);
        JSONObject u = parts.length == 2 ? userRecord(parts[0]) : null;
        if (u == null || !u.getString("password").equals(parts[1])) {
            return env(false, "用户名或密码错误", null);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.getString("username"));
        return env(true, "登录成功", obj("ECSCP_ID", token));
    }

    /** The user of the ECSCP_ID token (cookie header, else form field ECSCP_ID / JSON ecscpId). */
    private static String sessionUser(Req r) {
        String token = r.cookies.get("ECSCP_ID");
        if (token == null || !tokens.containsKey(token)) {
            token = r.p.containsKey("ECSCP_ID") ? r.p("ECSCP_ID") : r.json != null ? r.json.getString("ecscpId") : null;
        }
        return token == null ? null : tokens.get(token);
    }

    private static int countOf(String user, JSONObject type) {
        String kind = type.getString("kind");
        if ("noorder".equals(kind)) {
            return select(db.getJSONArray("visits"), "user", user).size();
        }
        return "orders".equals(kind) ? ordersByCustomer(user).size() : openTasks(user, type.getIntValue("id")).size();
    }

    private static List<JSONObject> openTasks(String user, int type) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject t : select(db.getJSONArray("tasks"), "user", user)) {
            if (t.getIntValue("type") == type && !t.getBooleanValue("done")) {
                out.add(t);
            }
        }
        return out;
    }

    private static Map<String, List<JSONObject>> ordersByCustomer(String user) {
        Map<String, List<JSONObject>> map = new LinkedHashMap<String, List<JSONObject>>();
        for (JSONObject o : select(db.getJSONArray("orders"), "user", user)) {
            map.computeIfAbsent(o.getString("MOBILE"), k -> new ArrayList<JSONObject>()).add(o);
        }
        return map;
    }

    private static Resp taskList(String user, String listType) {
        JSONObject type = find(db.getJSONArray("task_types"), "id", listType);
        if (type == null) {
            return env(false, "任务类型不存在", null);
        }
        String kind = type.getString("kind");
        if ("noorder".equals(kind)) {
            return env(true, "", obj("task_list", obj("nosingle", reasonCounts(user, "1"), "lostsingle", reasonCounts(user, "2"))));
        }
        JSONArray list = new JSONArray();
        if ("orders".equals(kind)) {
            for (Map.Entry<String, List<JSONObject>> e : ordersByCustomer(user).entrySet()) {
                JSONObject c = customer(e.getKey());
                JSONArray orders = new JSONArray();
                String time = "";
                for (JSONObject o : e.getValue()) {
                    orders.add(pick(o, "order_sn", "order_status", "pay_status", "shipping_status"));
                    time = max(time, o.getString("time"));
                }
                // the order list names the sex (男/女), where the customer record keeps it as 1/2
                String sex = field(c, "GENDER");
                list.add(obj("NAME", field(c, "CUSTOMER_NAME"), "MOBILE", e.getKey(), "GENDER",
                        "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : sex, "TIME", time,
                        "orderInfo", orders));
            }
        } else {
            for (JSONObject t : openTasks(user, type.getIntValue("id"))) {
                list.add(obj("TASK_ID", t.getString("TASK_ID"), "NAME", field(customer(t.getString("MOBILE")), "CUSTOMER_NAME"),
                        "MOBILE", t.getString("MOBILE"), "START_TIME", t.getString("START_TIME"), "END_TIME", t.getString("END_TIME")));
            }
        }
        return env(true, "", obj("task_list", list));
    }

    /** The reasons of this type with the number of the user's visits of that reason (those with any). */
    private static JSONArray reasonCounts(String user, String reasonType) {
        JSONArray rows = new JSONArray();
        for (JSONObject reason : objects(db.getJSONObject("reasons").getJSONArray(reasonType))) {
            int n = 0;
            for (JSONObject v : select(db.getJSONArray("visits"), "user", user)) {
                n += reasonType.equals(v.getString("type")) && reason.getString("value").equals(v.getString("reason")) ? 1 : 0;
            }
            if (n > 0) {
                rows.add(obj("reason", reason.getString("reason"), "count_num", n, "value", reason.getString("value")));
            }
        }
        return rows;
    }

    /** Task detail: the form of the task's type, filled with what was saved for it. */
    private static Resp taskDetail(JSONObject u, String taskId) {
        JSONObject t = find(db.getJSONArray("tasks"), "TASK_ID", taskId);
        if (t == null || !(t.getString("user").equals(u.getString("username")) || seesAll(u))) {
            return env(false, "任务不存在", null);
        }
        JSONObject saved = t.getJSONObject("saved") == null ? new JSONObject() : t.getJSONObject("saved");
        JSONArray fields = JSON.parseArray(db.getJSONObject("task_forms").getJSONArray(t.getString("type")).toJSONString());
        for (JSONObject f : objects(fields)) {
            String id = f.getString("taskFieldId");
            if (saved.containsKey(id)) {
                f.put("value", saved.getString(id));
            } else if ("所属体验馆".equals(f.getString("displayName"))) {
                f.put("value", u.getString("expr_id"));
            }
            for (JSONObject change : objects(f.getJSONArray("changes"))) {
                for (JSONObject sub : objects(change.getJSONArray("displayFields"))) {
                    if (saved.containsKey(sub.getString("task_field_id"))) {
                        sub.put("value", saved.getString(sub.getString("task_field_id")));
                    }
                }
            }
        }
        JSONArray orderInfo = new JSONArray();
        for (String sn : t.getString("order_sn") == null ? new String[0] : t.getString("order_sn").split(",")) {
            JSONObject order = find(db.getJSONArray("orders"), "order_sn", sn);
            orderInfo.add(obj("text", sn, "value", order == null ? "" : orderState(order)));
        }
        return env(true, "", obj("task_id", t.getString("TASK_ID"), "mobile", t.getString("MOBILE"), "task_type_id", t.getString("type"),
                "receive_user", t.getString("user"), "order_info", orderInfo, "fields", fields));
    }

    private static String orderState(JSONObject order) {
        return order.getString("order_status") + "，" + order.getString("pay_status") + "，" + order.getString("shipping_status");
    }

    /**
     * Order number check: checks the order numbers against the orders of the customer (an unknown or other customer's order refuses
     * the check with its message); one info per order, and a paid one offers the 已付款 state.
     */
    private static Resp orderReg(String orderSns, String mobile) {
        JSONArray result = new JSONArray();
        boolean paid = false;
        for (String sn : orderSns.split(",")) {
            sn = sn.trim();
            if (sn.isEmpty()) {
                continue;
            }
            JSONObject order = find(db.getJSONArray("orders"), "order_sn", sn);
            if (order == null || !mobile.isEmpty() && !mobile.equals(order.getString("MOBILE"))) {
                return env(false, "订单" + sn + (order == null ? "不存在" : "不属于该客户"), null);
            }
            result.add(obj("info", orderState(order)));
            paid |= "已付款".equals(order.getString("pay_status"));
        }
        JSONObject o = obj("result", result, "show_already_pay", paid);
        if (paid) {
            o.put("field", db.getJSONObject("paid_field"));
        }
        return env(true, "", o);
    }

    /** Saving a task: stores the form, marks the task done and adds the follow-up to the customer's history. */
    private static Resp saveTask(JSONObject u, Map<String, String> p) {
        JSONObject t = find(db.getJSONArray("tasks"), "TASK_ID", p.get("taskId"));
        if (t == null || !(t.getString("user").equals(u.getString("username")) || seesAll(u))) {
            return env(false, "任务不存在", null);
        }
        if (t.getBooleanValue("done")) {
            return env(false, "该任务已处理", null);
        }
        JSONObject saved = new JSONObject(true);
        saved.putAll(p);
        saved.remove("ECSCP_ID");
        t.put("saved", saved);
        t.put("done", true);
        t.put("done_time", LocalDateTime.now().format(MINUTE));
        String remark = "";
        String state = "";
        for (JSONObject f : objects(db.getJSONObject("task_forms").getJSONArray(t.getString("type")))) {
            String value = p.get(f.getString("taskFieldId"));
            if ("拨打状态".equals(f.getString("displayName")) && value == null && p.containsKey("")) {
                // the 已付款 state that the order number check offers has no field id, so it comes as "=<value>": it is this field's value
                value = p.get("");
                saved.put(f.getString("taskFieldId"), saved.remove(""));
            }
            if ("备注".equals(f.getString("displayName")) && value != null) {
                remark = value;
            } else if ("拨打状态".equals(f.getString("displayName")) && value != null) {
                JSONObject s = find(f.getJSONArray("status"), "value", value);
                JSONObject paid = db.getJSONObject("paid_field");
                state = s != null ? s.getString("text") : value.equals(paid.getString("value")) ? paid.getString("text") : value;
            }
        }
        JSONObject c = customer(t.getString("MOBILE"));
        if (c != null) {
            c.getJSONArray("follow").add(obj("task_type_name", typeName(t.getIntValue("type")), "note", remark,
                    "last_updated_tx_stamp", t.getString("done_time"), "status", state));
            c.put("InvitNum", c.getIntValue("InvitNum") + 1);
        }
        return env(true, "保存成功", obj("task_id", t.getString("TASK_ID")));
    }

    /** Adds the notice (its publish time stored as yyyy-MM-dd HH:mm:ss); the publisher shows under the user's sales name. */
    private static Resp saveNotice(JSONObject body) {
        String title = body.getString("title");
        String content = body.getString("content");
        if (!"1".equals(title) && !"2".equals(title) && !"3".equals(title)) {
            return env(false, "公告类型不正确", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return env(false, "公告内容不能为空", null);
        }
        String date = body.getString("pubDate");
        date = date == null || date.trim().isEmpty() ? LocalDateTime.now().format(SECOND)
                : LocalDateTime.parse(date.trim().replaceAll("\\s+", " "), DateTimeFormatter.ofPattern("u-M-d H:m[:s]")).format(SECOND);
        JSONObject creator = userRecord(body.getString("createBy"));
        JSONObject n = obj("ID", String.valueOf(++seq), "TITLE", title, "CONTENT", content, "PUB_DATE", date,
                "CREATE_NAME", creator != null ? creator.getString("sale_name") : body.getString("createBy"));
        db.getJSONArray("notices").add(n);
        return env(true, "发布成功", obj("ID", n.getString("ID")));
    }

    /** Customer search: the user's customers (all for managers) by name/mobile, flag (last month), task type, 30 a page. */
    private static Resp searchCustomers(JSONObject u, Req r) throws Exception {
        String key = r.p("CUSTOMER_NAME");
        if (key.matches(".*%[0-9A-Fa-f]{2}.*")) {
            key = URLDecoder.decode(key, "UTF-8");
        }
        key = key.trim();
        String flag = r.p("flag");
        String type = r.p("task_type");
        int page = Math.max(1, r.num("page", 1));
        String monthAgo = LocalDate.now().minusDays(30).format(DAY);
        List<JSONObject> hits = new ArrayList<JSONObject>();
        for (JSONObject c : objects(db.getJSONArray("customers"))) {
            String mobile = c.getString("MOBILE");
            if ((seesAll(u) || u.getString("username").equals(c.getString("owner")))
                    && (key.isEmpty() || c.getString("CUSTOMER_NAME").contains(key) || mobile.contains(key))
                    && (!"1".equals(flag) || c.getString("time").compareTo(monthAgo) >= 0)
                    && (!"2".equals(flag) || lastActivity(mobile).compareTo(monthAgo) >= 0)
                    && (type.isEmpty() || "0".equals(type) || hasTaskType(mobile, type))) {
                hits.add(c);
            }
        }
        Collections.sort(hits, (a, b) -> b.getString("time").compareTo(a.getString("time")));
        JSONArray rows = new JSONArray();
        for (JSONObject c : hits.subList(Math.min(hits.size(), (page - 1) * PAGE), Math.min(hits.size(), page * PAGE))) {
            String mobile = c.getString("MOBILE");
            rows.add(obj("CUSTOMER_NAME", c.getString("CUSTOMER_NAME"), "MOBILE", mobile, "GENDER", c.getString("GENDER"),
                    "time", c.getString("time"), "InvitNum", c.getIntValue("InvitNum"),
                    "to_shopNUM", c.getIntValue("to_shopNUM") + select(db.getJSONArray("visits"), "MOBILE", mobile).size(),
                    "orderNUM", select(db.getJSONArray("orders"), "MOBILE", mobile).size()));
        }
        JSONObject types = new JSONObject(true);
        for (JSONObject t : objects(db.getJSONArray("task_types"))) {
            types.put(t.getString("id"), t.getString("name"));
        }
        return env(true, "", obj("customer_list", rows, "flag", db.getJSONObject("flags"), "task_type", types));
    }

    /** Latest date (yyyy-MM-dd...) of a task, visit, order or follow-up of this customer. */
    private static String lastActivity(String mobile) {
        String last = "";
        for (JSONObject t : select(db.getJSONArray("tasks"), "MOBILE", mobile)) {
            last = max(last, t.getBooleanValue("done") ? t.getString("done_time") : t.getString("START_TIME"));
        }
        for (JSONObject v : select(db.getJSONArray("visits"), "MOBILE", mobile)) {
            last = max(last, v.getString("time"));
        }
        for (JSONObject o : select(db.getJSONArray("orders"), "MOBILE", mobile)) {
            last = max(last, o.getString("time"));
        }
        JSONObject c = customer(mobile);
        for (JSONObject f : objects(c == null ? null : c.getJSONArray("follow"))) {
            last = max(last, f.getString("last_updated_tx_stamp"));
        }
        return last;
    }

    private static boolean hasTaskType(String mobile, String typeId) {
        JSONObject type = find(db.getJSONArray("task_types"), "id", typeId);
        if (type == null) {
            return false;
        }
        if ("noorder".equals(type.getString("kind"))) {
            return !select(db.getJSONArray("visits"), "MOBILE", mobile).isEmpty();
        }
        if ("orders".equals(type.getString("kind"))) {
            return !select(db.getJSONArray("orders"), "MOBILE", mobile).isEmpty();
        }
        return !select(select(db.getJSONArray("tasks"), "MOBILE", mobile), "type", typeId).isEmpty();
    }

    /** Follow-up detail: the customer's follow-ups (newest first), open task and state; no customer gives data_list null. */
    private static Resp followDetail(String phone) {
        JSONObject c = customer(phone);
        if (c == null) {
            return env(true, "", null);
        }
        List<JSONObject> follow = objects(c.getJSONArray("follow"));
        Collections.sort(follow, (a, b) -> b.getString("last_updated_tx_stamp").compareTo(a.getString("last_updated_tx_stamp")));
        JSONArray tasks = new JSONArray();
        JSONObject invitation = null;
        for (JSONObject f : follow) {
            tasks.add(followOut(f));
            if (invitation == null && "促单邀约".equals(f.getString("task_type_name"))) {
                invitation = followOut(f);
            }
        }
        String currentTask = "";
        for (JSONObject t : select(db.getJSONArray("tasks"), "MOBILE", phone)) {
            if (!t.getBooleanValue("done") && currentTask.isEmpty()) {
                currentTask = typeName(t.getIntValue("type"));
            }
        }
        String status = follow.isEmpty() ? "" : follow.get(0).getString("status");
        for (JSONObject v : select(db.getJSONArray("visits"), "MOBILE", phone)) {
            status = "2".equals(v.getString("type")) ? "丢单" : "1".equals(v.getString("type")) ? "到店未下单" : status;
        }
        return env(true, "", obj("customer_name", c.getString("CUSTOMER_NAME"), "created_time", c.getString("time"),
                "type_value", c.getString("type_value"), "task_num", String.valueOf(follow.size()), "current_task", currentTask,
                "current_status", status == null ? "" : status,
                "current_task_info", follow.isEmpty() ? null : followOut(follow.get(0)), "shop_invitation", invitation,
                "task", tasks, "mll_cid", c.getString("mll_cid")));
    }

    private static JSONObject followOut(JSONObject f) {
        String stamp = f.getString("last_updated_tx_stamp");
        return obj("task_type_name", f.getString("task_type_name"), "note", f.getString("note"),
                "last_updated_tx_stamp", stamp.length() >= 16 ? stamp.substring(5, 16) : stamp);
    }

    /** Goods search: one goods by id, else by goods number (case-insensitive). */
    private static Resp goodsSearch(String sn, String id) {
        JSONObject g = null;
        for (JSONObject x : objects(db.getJSONArray("goods"))) {
            if (!id.isEmpty() ? id.equals(x.getString("goods_id")) : !sn.trim().isEmpty() && sn.trim().equalsIgnoreCase(x.getString("goods_sn"))) {
                g = x;
            }
        }
        if (g == null) {
            return env(false, "商品不存在", null);
        }
        return env(true, "", obj("goods_id", g.getString("goods_id"), "goods_title_name", g.getString("goods_name"),
                "goods_title_brand", g.getString("brand_name"), "goods_title_style", g.getString("style_name"),
                "effect_price", g.getString("effect_price"), "effcet_price_type", g.getString("effect_price_type"),
                "img", img(g, ""), "goods_url", "goods-" + g.getString("goods_id") + ".html", "goods_sn", g.getString("goods_sn")));
    }

    /** The customer detail page. */
    private static Resp customerPage(String user, String mobile) {
        if (user == null) {
            return html("客户详情", "<p>请先登录</p>");
        }
        JSONObject c = customer(mobile);
        if (c == null) {
            return html("客户详情", "<p>没有该客户: " + esc(mobile) + "</p>");
        }
        StringBuilder b = new StringBuilder("<h1>" + esc(c.getString("CUSTOMER_NAME")) + "</h1><p>手机: " + esc(mobile)
                + "</p><p>创建时间: " + esc(c.getString("time")) + "</p><p>来源: " + esc(c.getString("type_value")) + "</p><ul>");
        for (JSONObject f : objects(c.getJSONArray("follow"))) {
            b.append("<li>").append(esc(f.getString("last_updated_tx_stamp"))).append(" ").append(esc(f.getString("task_type_name")))
                    .append(": ").append(esc(f.getString("note"))).append("</li>");
        }
        for (JSONObject o : select(db.getJSONArray("orders"), "MOBILE", mobile)) {
            b.append("<li>订单 ").append(esc(o.getString("order_sn"))).append(" ").append(esc(o.getString("pay_status"))).append("</li>");
        }
        return html("客户详情", b.append("</ul>").toString());
    }

    /** The schedule page: the user's tasks; the buttons talk to the app through console messages (act:...). */
    private static Resp schedulePage(String user) {
        if (user == null) {
            return html("接单排班", "<p>请先登录</p>");
        }
        StringBuilder b = new StringBuilder("<h1>" + esc(userRecord(user).getString("sale_name")) + " 的排班</h1>"
                + "<button onclick=\"console.log('act:showCalendar;')\">日历</button>"
                + "<button onclick=\"console.log('act:hidenCalendar;')\">列表</button><table>");
        for (JSONObject t : select(db.getJSONArray("tasks"), "user", user)) {
            String name = field(customer(t.getString("MOBILE")), "CUSTOMER_NAME");
            b.append("<tr><td>").append(esc(t.getString("START_TIME"))).append("</td><td>").append(esc(name)).append("</td><td>")
                    .append(esc(typeName(t.getIntValue("type")))).append(t.getBooleanValue("done") ? "（已处理）" : "")
                    .append("</td><td><button onclick=\"console.log('act:setCallTime;=").append(esc(name)).append("-")
                    .append(esc(t.getString("MOBILE"))).append("')\">设置回访</button></td></tr>");
        }
        return html("接单排班", b.append("</table>").toString());
    }

    // ------------------------------------------------------------------ verification (SMS code, phone login)

    private static Resp verification(Req r) {
        if (r.path.equals("/solr_api/captcha/mobileCaptcha/create_send_captcha.do")) {
            String phone = r.p("phoneNumber");
            if (!phone.matches("^1\\d{10}$")) {
                return result("1", "手机号码格式不正确");
            }
            captchas.put(phone, String.format("%06d", new Random().nextInt(1000000)));
            return result("0", "验证码已发送");
        }
        if (!r.path.equals("/java_api/Order/login.do") || !"act_login_app".equals(r.p("act"))) {
            return notFound(r);
        }
        String phone;
        if (r.p.containsKey("captcha")) {
            phone = r.p("username");
            String code = captchas.get(phone);
            if (code == null || !code.equals(r.p("captcha"))) {
                return result("1", code == null ? "请先获取验证码" : "验证码错误");
            }
            captchas.remove(phone);
        } else if ((phone = shopUsers.get(r.p("token"))) == null) {
            return result("1", "登录已失效");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        shopUsers.put(token, phone);
        Resp out = json(obj("error", "0", "msg", "登录成功", "user_id", String.valueOf(Math.abs(phone.hashCode()) % 1000000),
                "mobile_phone", phone, "alias", phone.substring(0, 3) + "****" + phone.substring(7), "userName", phone,
                "token", token, "logout", 0, "avatar", "", "sex", "0"));
        out.cookies.add("ECS_ID=" + token + "; Domain=.shop.example; Path=/");
        out.cookies.add("MLL_USER=" + phone + "; Domain=.shop.example; Path=/");
        return out;
    }

    // ------------------------------------------------------------------ shop / collection, goods info

    private static Resp shop(Req r) {
        String path = r.path;
        Matcher goodsPage = GOODS_PAGE.matcher(path);
        if (goodsPage.find()) {
            return goodsPage(goodsPage.group(1));
        }
        if (path.startsWith("/ecsid_maker")) {
            Resp out = text("ok");
            out.cookies.add("ECS_ID=" + UUID.randomUUID().toString().replace("-", "") + "; Domain="
                    + (r.p.containsKey("domain") ? r.p("domain") : ".shop.example") + "; Path=/");
            return out;
        }
        String collector = r.cookies.containsKey("MLL_CID") ? r.cookies.get("MLL_CID") : "default";
        String act = path + "?" + (path.equals("/add_cart/") ? r.p("step") : r.p("act"));
        switch (path.equals("/user/") || path.equals("/add_cart/") ? act : path) {
            case "/user/?collection_list":
                return collectionList(collector, r.num("page", 1), r.num("pageSize", 10));
            case "/user/?delete_collection":
                JSONObject item = find(collectionOf(collector), "rec_id", r.p("collection_id"));
                if (item == null) {
                    return result("1", "收藏不存在");
                }
                collectionOf(collector).remove(item);
                return result("0", "删除成功");
            case "/add_cart/?insertGoodsToCollect":
                String gid = r.p("goodsId");
                if (goods(gid) == null) {
                    return result("1", "商品不存在");
                } else if (find(collectionOf(collector), "goods_id", gid) != null) {
                    return result("3", "该商品已经存在于您的收藏夹中。");
                }
                collectionOf(collector).add(obj("rec_id", String.valueOf(++seq), "goods_id", gid,
                        "add_time", String.valueOf(System.currentTimeMillis() / 1000)));
                return result("0", "收藏成功");
            case "/solr_api/rule/rule/query.do":
                String ids = r.p("goods_id");
                if (r.p.containsKey("data")) {
                    JSONObject param = JSON.parseObject(r.p("data")).getJSONObject("param");
                    ids = param == null ? "" : param.getString("goods_id");
                }
                JSONArray rows = new JSONArray();
                for (JSONObject g : goodsList(ids)) {
                    rows.add(obj("goodsId", g.getString("goods_id"), "goodsName", g.getString("goods_name"), "goodsThumb", img(g, "_thumb"),
                            "goodsThumb1", img(g, "_1"), "styleName", g.getString("style_name"), "brandName", g.getString("brand_name"),
                            "catName", g.getString("cat_name"), "TotalSoldCount", g.getString("sold"),
                            "effectPrice", g.getString("effect_price"), "effectPriceType", g.getString("effect_price_type")));
                }
                return json(obj("code", "0", "description", "success", "rows", rows));
            case "/mll_api/api/new_goodsTuijian":
                return matchingGoods(goods(r.p("goods_id")));
            case "/app":
                return similarGoods(goods(r.p("goods_id")), Math.max(1, r.num("pageSize", 50)), Math.max(1, r.num("startPage", 1)));
            case "/shop_api/api/app_igcollect":
                JSONObject collected = find(collectionOf(r.p.containsKey("user_id") ? r.p("user_id") + "mll" : collector),
                        "goods_id", r.p("gid"));
                JSONArray answer = new JSONArray();
                answer.add(obj("goods_id", r.p("gid"), "user_id", r.p("user_id"), "rec_id", field(collected, "rec_id"),
                        "is_collect", collected == null ? "0" : "1"));
                return json(answer);
            case "/mll_api/api/ipad_imgthumb":
                JSONObject o = new JSONObject(true);
                for (JSONObject g : goodsList(r.p.containsKey("ids") ? r.p("ids") : r.p("goods_id"))) {
                    o.put(g.getString("goods_id"), obj("goods_id", g.getString("goods_id"), "goods_name", g.getString("goods_name"),
                            "brand_name", g.getString("brand_name"), "style_name", g.getString("style_name"),
                            "goods_img", img(g, ""), "goods_thumb_1", img(g, "_1"), "goods_thumb", img(g, "_thumb")));
                }
                return json(o);
            default:
                return notFound(r);
        }
    }

    /** A collector's collection, a copy of the seeded one at first use. */
    private static JSONArray collectionOf(String collector) {
        JSONArray list = collects.get(collector);
        if (list == null) {
            list = new JSONArray();
            for (JSONObject seed : objects(db.getJSONArray("collections"))) {
                long secs = LocalDateTime.parse(seed.getString("added"), MINUTE).atZone(ZoneId.systemDefault()).toEpochSecond();
                list.add(obj("rec_id", seed.getString("rec_id"), "goods_id", seed.getString("goods_id"), "add_time", String.valueOf(secs)));
            }
            collects.put(collector, list);
        }
        return list;
    }

    /** The collection newest first, paged, with the shop's pager. */
    private static Resp collectionList(String collector, int page, int size) {
        page = Math.max(1, page);
        size = size <= 0 ? 10 : size;
        List<JSONObject> all = objects(collectionOf(collector));
        Collections.sort(all, (a, b) -> Long.compare(b.getLongValue("add_time"), a.getLongValue("add_time")));
        JSONObject goodsList = new JSONObject(true);
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            JSONObject item = all.get(i);
            JSONObject g = goods(item.getString("goods_id"));
            JSONObject row = thumbs(obj("rec_id", item.getString("rec_id"), "goods_id", g.getString("goods_id"),
                    "goods_name", g.getString("goods_name"), "goods_sn", g.getString("goods_sn"),
                    "goods_link", "/goods-" + g.getString("goods_id") + ".html",
                    "url", "goods-" + g.getString("goods_id") + ".html"), g, IMAGE_HOST);
            row.putAll(obj("add_time", item.getString("add_time"), "is_on_sale", g.getString("is_on_sale"),
                    "popularity", g.getString("popularity"), "commentcount", g.getString("comments"),
                    "shop_price", g.getString("effect_price"), "effect_price", g.getString("effect_price"), "sales", g.getString("sold"),
                    "price_type", obj("type", g.getString("effect_price_type"), "show_price", g.getString("effect_price")),
                    "sales_popular", obj("sales", g.getString("sold"), "popularity", g.getString("popularity"))));
            goodsList.put(String.valueOf(i), row);
        }
        JSONArray counts = new JSONArray();
        counts.add(obj("num", String.valueOf(all.size())));
        return json(obj("goods_list", goodsList, "collection_all", all.size(), "record_count", counts,
                "pager", obj("url", "user/?act=collection_list", "start", (page - 1) * size, "page", page, "size", size,
                        "record_count", all.size(), "page_count", (all.size() + size - 1) / size,
                        "search", obj("act", "collection_list", "collection_cat", "0"))));
    }

    /** The goods' matching goods grouped by category, each group with the goods itself as main goods. */
    private static Resp matchingGoods(JSONObject main) {
        JSONArray out = new JSONArray();
        if (main != null) {
            Map<String, JSONArray> bySort = new LinkedHashMap<String, JSONArray>();
            for (JSONObject g : goodsList(main.getJSONArray("match"))) {
                bySort.computeIfAbsent(g.getString("cat_name"), k -> new JSONArray()).add(recommendGoods(g));
            }
            for (Map.Entry<String, JSONArray> e : bySort.entrySet()) {
                out.add(obj("sort_name", e.getKey(), "maingoods", recommendGoods(main), "tuijian", e.getValue()));
            }
        }
        return json(out);
    }

    /** The goods' similar goods, paged. */
    private static Resp similarGoods(JSONObject main, int size, int page) {
        List<JSONObject> similar = main == null ? new ArrayList<JSONObject>() : goodsList(main.getJSONArray("similar"));
        JSONArray rows = new JSONArray();
        for (JSONObject g : similar.subList(Math.min(similar.size(), (page - 1) * size), Math.min(similar.size(), page * size))) {
            rows.add(obj("brand", g.getString("brand_name"), "goods_id", g.getString("goods_id"), "goods_name", g.getString("goods_name"),
                    "goods_price", g.getString("effect_price"), "goods_thumb_1", img(g, "_1"), "goods_thumb__2", img(g, "_2"),
                    "goods_total_sale", g.getString("sold"), "picture", img(g, ""), "style", g.getString("style_name")));
        }
        return json(obj("code", "0", "description", "success", "page_info", obj("current_page", String.valueOf(page),
                "total_count", String.valueOf(similar.size()), "totalpage", String.valueOf((similar.size() + size - 1) / size)),
                "rows", rows));
    }

    private static JSONObject recommendGoods(JSONObject g) {
        JSONObject o = thumbs(obj("goods_id", g.getString("goods_id"), "goods_name", g.getString("goods_name"),
                "style_name", g.getString("style_name"), "brand_name", g.getString("brand_name")), g, "");
        o.putAll(obj("goods_url", "goods-" + g.getString("goods_id") + ".html", "effect_price", g.getString("effect_price"),
                "total_sold_count", g.getString("sold")));
        return o;
    }

    /** Adds the goods_thumb* images the shop APIs carry: sized ones as URLs, the plain ones after base. */
    private static JSONObject thumbs(JSONObject o, JSONObject g, String base) {
        o.put("goods_thumb", base + img(g, "_thumb"));
        o.put("goods_thumb_1", base + img(g, "_1"));
        for (String s : new String[]{"290_192", "345_229", "576_382"}) {
            o.put("goods_thumb_" + s, IMAGE_HOST + img(g, "_thumb_" + s));
            o.put("goods_thumb_1_" + s, IMAGE_HOST + img(g, "_1_" + s));
        }
        return o;
    }

    private static Resp goodsPage(String id) {
        JSONObject g = goods(id);
        if (g == null) {
            return html("商品不存在", "<p>商品不存在</p>");
        }
        return html(g.getString("goods_name"), "<h1>[" + esc(g.getString("brand_name")) + "]" + esc(g.getString("style_name"))
                + esc(g.getString("goods_name")) + "</h1><img src=\"http://image.shop.example/" + img(g, "") + "\"><p>￥"
                + esc(g.getString("effect_price")) + "</p><p>编号: " + esc(g.getString("goods_sn")) + "</p><p>已售 "
                + esc(g.getString("sold")) + "</p>");
    }

    /** The shop site's goods list and goods pages. */
    private static Resp homeShop(Req r) {
        Matcher goodsPage = GOODS_PAGE.matcher(r.path);
        if (goodsPage.find()) {
            return goodsPage(goodsPage.group(1));
        }
        StringBuilder b = new StringBuilder("<h1>家居商城</h1><ul>");
        for (JSONObject g : objects(db.getJSONArray("goods"))) {
            if ("1".equals(g.getString("is_on_sale"))) {
                b.append("<li><a href=\"http://m.homeshop.example/goods-").append(g.getString("goods_id")).append(".html\">")
                        .append(esc(g.getString("goods_name"))).append("</a> ￥").append(esc(g.getString("effect_price"))).append("</li>");
            }
        }
        return html("家居商城", b.append("</ul>").toString());
    }

    // ------------------------------------------------------------------ chat host HTTP, feedback

    private static Resp chatHost(Req r) throws Exception {
        String md = r.p("md");
        switch (r.path + "?" + md) {
            case "/plugins/fastpath/chatapp?check":
                JSONObject account = chatAccount(r.p("u"));
                return json(account == null ? obj("code", 0, "msg", "用户不存在") : obj("code", 1, "password", account.getString("xmpp_password")));
            case "/plugins/fastpath/chatapp?searchUser":
                String q = r.p("username").trim();
                JSONArray found = new JSONArray();
                for (String name : q.isEmpty() ? new ArrayList<String>() : chatAccounts()) {
                    JSONObject profile = profile(name);
                    if (name.equals(q) || q.equals(profile.getString("tel"))) {
                        found.add(profile);
                    }
                }
                return json(obj("code", found.isEmpty() ? 0 : 1, "chatServices", found));
            case "/plugins/fastpath/chatapp?recommendUser":
                JSONObject self = chatAccount(r.p("username"));
                return json(obj("nickname", self == null ? "" : profile(r.p("username")).getString("nickname"),
                        "list", self == null || self.getJSONArray("recommend") == null ? new JSONArray() : self.getJSONArray("recommend")));
            case "/mllChatAppMfs/appMF?smtq":
                delivered.computeIfAbsent(r.p("username"), k -> new ArrayList<String>()).add(r.p("mid"));
                LOCK.notifyAll();
                return json(obj("code", 1));
            case "/mllChatAppMfs/appMF?gmbq":
                // the recipient acknowledges with smtq once it got the message: wait a little for it
                long until = System.currentTimeMillis() + Long.getLong("mll.backend.deliveryWaitMs", 3000L);
                while (!delivered.getOrDefault(r.p("username"), Collections.<String>emptyList()).contains(r.p("mid"))
                        && System.currentTimeMillis() < until) {
                    LOCK.wait(100);
                }
                return json(obj("code", 1, "username", r.p("username"),
                        "mids", new ArrayList<String>(delivered.getOrDefault(r.p("username"), Collections.<String>emptyList()))));
            case "/mllChatAppMfs/appMF?deviceToken":
                deviceTokens.put(r.p("username"), r.p("token"));
                return json(obj("code", 1));
            default:
                break;
        }
        if (r.path.equals("/plugins/fastpath/upload") && "POST".equals(r.method)) {
            return upload(r);
        }
        if (r.path.startsWith("/plugins/fastpath/files/") && files.containsKey(r.path.substring(24))) {
            String name = r.path.substring(24);
            return new Resp(name.endsWith(".amr") ? "audio/amr" : name.endsWith(".png") ? "image/png"
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream", files.get(name));
        }
        return notFound(r);
    }

    /** Keeps the posted file (multipart, or the raw body) and answers its http:// URL. */
    private static Resp upload(Req r) {
        boolean multipart = r.p.containsKey("__file");
        String fileName = multipart ? r.p("__filename") : r.p.containsKey("filename") ? r.p("filename") : r.p("name");
        byte[] content = multipart ? r.p("__file").getBytes(StandardCharsets.ISO_8859_1) : r.raw;
        if (content.length == 0) {
            Resp bad = text("empty upload");
            bad.status = 400;
            return bad;
        }
        String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')).toLowerCase()
                : r.contentType.contains("amr") ? ".amr" : r.contentType.contains("png") ? ".png" : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        files.put(name, content);
        return text("http://app.shop.example/plugins/fastpath/files/" + name);
    }

    /** Keeps the feedback. */
    private static Resp feedback(Req r) {
        if (r.p("info").trim().isEmpty()) {
            return result("1", "反馈内容不能为空");
        }
        feedbacks.add(obj("username", r.p("username"), "info", r.p("info"), "os", r.p("os"), "time", LocalDateTime.now().format(SECOND)));
        return result("0", "提交成功");
    }

    /** Seeded accounts (staff and chat-only users) plus whatever prosody has registered, minus the service account. */
    private static List<String> chatAccounts() {
        List<String> names = new ArrayList<String>();
        for (JSONObject u : objects(db.getJSONArray("users"))) {
            names.add(u.getString("username"));
        }
        for (JSONObject u : objects(db.getJSONArray("chat_users"))) {
            names.add(u.getString("username"));
        }
        for (String n : ChatDirectory.registeredAccounts()) {
            if (!names.contains(n)) {
                names.add(n);
            }
        }
        names.remove(db.getJSONObject("service_account").getString("username"));
        return names;
    }

    private static JSONObject chatAccount(String username) {
        JSONObject u = userRecord(username);
        return u != null ? u : find(db.getJSONArray("chat_users"), "username", username);
    }

    /** An account's chat profile: its vCard on prosody, each empty field filled from the seeded record. */
    private static JSONObject profile(String username) {
        JSONObject seed = chatAccount(username);
        JSONObject service = db.getJSONObject("service_account");
        JSONObject vcard = ChatDirectory.loadVCard(username, service.getString("username"), service.getString("xmpp_password"));
        JSONObject p = obj("username", username);
        for (String k : new String[]{"nickname", "userAvatar", "sex", "age", "email", "region", "locality", "street", "experhanll",
                "indiysignature", "tel"}) {
            String v = vcard == null ? null : vcard.getString(k);
            if (ChatDirectory.isEmpty(v) && seed != null) {
                v = seed.getString("nickname".equals(k) && seed.containsKey("sale_name") ? "sale_name"
                        : "sex".equals(k) && seed.containsKey("gender") ? "gender" : k);
            }
            p.put(k, "age".equals(k) ? (v != null && v.matches("\\d+") ? Integer.parseInt(v) : 0) : v == null ? "" : v);
        }
        return p;
    }

    // ------------------------------------------------------------------ data helpers

    /** An ordered JSON object from key, value, key, value ... */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JSONObject pick(JSONObject src, String... keys) {
        JSONObject o = new JSONObject(true);
        for (String k : keys) {
            o.put(k, src.getString(k));
        }
        return o;
    }

    private static String field(JSONObject o, String key) {
        return o == null ? "" : o.getString(key);
    }

    private static JSONObject userRecord(String username) {
        return username == null ? null : find(db.getJSONArray("users"), "username", username);
    }

    private static boolean seesAll(JSONObject u) {
        return db.getJSONArray("see_all_job_types").contains(u.getString("job_type"));
    }

    private static JSONObject customer(String mobile) {
        return find(db.getJSONArray("customers"), "MOBILE", mobile);
    }

    private static JSONObject goods(String id) {
        return find(db.getJSONArray("goods"), "goods_id", id);
    }

    /** The known goods among these ids (a comma list or a JSON array). */
    private static List<JSONObject> goodsList(Object ids) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object id : ids instanceof JSONArray ? (JSONArray) ids : java.util.Arrays.asList(String.valueOf(ids).split(","))) {
            JSONObject g = goods(String.valueOf(id).trim());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    private static String typeName(int id) {
        return field(find(db.getJSONArray("task_types"), "id", String.valueOf(id)), "name");
    }

    private static String img(JSONObject g, String suffix) {
        return "images/goods/" + g.getString("goods_id") + suffix + ".jpg";
    }

    private static List<JSONObject> objects(JSONArray a) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; a != null && i < a.size(); i++) {
            out.add(a.getJSONObject(i));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> select(Object list, String key, String value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list instanceof JSONArray ? objects((JSONArray) list) : (List<JSONObject>) list) {
            if (value != null && value.equals(o.getString(key))) {
                out.add(o);
            }
        }
        return out;
    }

    private static JSONObject find(JSONArray list, String key, String value) {
        List<JSONObject> hits = select(list, key, value);
        return hits.isEmpty() ? null : hits.get(0);
    }

    private static String max(String a, String b) {
        return b != null && b.compareTo(a) > 0 ? b : a;
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
