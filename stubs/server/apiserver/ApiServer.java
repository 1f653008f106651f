// Replacement for the app's backend API: an HTTP server on 127.0.0.1:59580 answering every endpoint the app calls.
package apiserver;

import static apiserver.Data.contains;
import static apiserver.Data.key;
import static apiserver.Data.str;
import static apiserver.Data.strings;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's backend API as the app's services call it (paths, bodies, the codes each reply handles),
 * data in memory ({@link Data}, seeded from seed.json). Every reply is HTTP 200: the envelope
 * {"Code","Message","Entity"} (Code 1 = success, errors at 100 and above), the flat version check, or
 * picture / APK bytes. Paths and query keys match in any case.
 * Token endpoints read "Authorization: Bearer token" (or the bare token) as issued by api/User/LogIn.
 *
 * One server per JVM: {@link #start()} starts it once on 127.0.0.1:59580 (daemon threads, so it stops
 * with the JVM). Robolectric loads this class again in each sandbox, so every static entry point
 * hands over to the system class loader's copy, which holds the one server.
 */
public final class ApiServer {
    public static final int PORT = 59580;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";
    /** Endpoints that need a token (401 without one; api/invoice/insert answers 403, which its reply shows as "try later"). */
    private static final Set<String> TOKEN = new HashSet<>(Arrays.asList(
            "api/user/changeemail", "api/user/changepassword", "api/user/checkupdate", "api/user/confirmemailbyactivation",
            "api/user/changepicture", "api/user/sendemailactivationcode", "api/user/update",
            "api/advertise/getalluseradvertise2", "api/advertise/getbyiduser", "api/advertise/changestatus",
            "api/advertise/updateexpiredate", "api/advertise/insert", "api/advertisepending/insert",
            "api/ads/delete", "api/ads/getbyiduser", "api/ads/changestatus", "api/ads/updateexpiredate", "api/ads/insert",
            "api/adspending/insert", "api/invoice/insert", "api/invoice/changeenable", "api/invoice/changeslide",
            "api/invoice/delete", "api/transaction/insertbazaar", "api/transaction/updatebazaar",
            "api/message/getbyid", "api/message/insert"));
    private static final String[] SLIDE = {"Slide", "SlideColor", "TitleColor", "DetailColor", "PictureState", "SlideEvent"};
    private static ApiServer running;
    private Data data;
    private HttpServer http;

    /** Starts the server unless it runs already; returns its base address. */
    public static String start() {
        return control("start", null);
    }

    /** Test only: puts the seeded data back (drops users, tokens, posts and payments). */
    public static void reset() {
        control("reset", null);
    }

    /** Test only: stops the server (the next start() starts it again), for tests of the server being down. */
    public static void stop() {
        control("stop", null);
    }

    /** Test only: the store reports this payment (an invoice Id or a TrackingCode) as paid. */
    public static void markPaid(String invoiceIdOrTrackingCode) {
        control("paid", invoiceIdOrTrackingCode);
    }

    /** Test only: the moderator approves the advertise or ad with this id (null: all that wait), with its pending edits. */
    public static void approve(String id) {
        control("approve", id);
    }

    /** Test only: the last text "sent by SMS" to this phone (confirm code, new password), or null. */
    public static String lastSms(String phone) {
        return control("sms", phone);
    }

    /** Test only: the last activation code "sent by e-mail" to this address, or null. */
    public static String lastEmail(String address) {
        return control("mail", address);
    }

    /** Test only: what the server holds in this table ("Comments", "Reports", "Exceptions", "Logs", "Messages" ...), as a JSON array. */
    public static String posted(String table) {
        return control("table", table);
    }

    /** Test only: sets a field of the version check's data (e.g. CurrentVersion, MinVersion, LastVersionOnlineDatabase). */
    public static void client(String key, int value) {
        control("client", key + "=" + value);
    }

    /** Runs the server on its own until the process ends. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** The one entry point for the static calls above, in whatever class loader they come from. */
    public static String control(String what, String arg) {
        try {
            Class<?> root;
            try {
                root = Class.forName(ApiServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            } catch (ClassNotFoundException e) {
                root = ApiServer.class; // not on the system class path (e.g. mvn exec:java): this copy is the one
            }
            if (root != ApiServer.class)
                return (String) root.getMethod("control", String.class, String.class).invoke(null, what, arg);
            synchronized (ApiServer.class) {
                if (what.equals("stop")) {
                    if (running != null) running.http.stop(0);
                    running = null;
                    return null;
                }
                if (running == null) running = new ApiServer().listen();
            }
            synchronized (running) {
                switch (what) {
                    case "reset": running.data = Data.seed(); return null;
                    case "paid": running.data.paid.add(arg); return null;
                    case "approve": running.approveWaiting(arg); return null;
                    case "sms": return running.data.sms.get(arg);
                    case "mail": return running.data.mail.get(arg);
                    case "table": return new JSONArray(running.data.table(arg)).toString();
                    case "client": running.data.client.put(arg.split("=")[0], Integer.parseInt(arg.split("=")[1])); return null;
                    default: return BASE;
                }
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("API server on " + BASE + ": " + e, e);
        }
    }

    private ApiServer listen() throws Exception {
        data = Data.seed();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT), 50);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread inherits the daemon flag of the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
        System.out.println("[api] replacement API server on " + BASE);
        return this;
    }

    // ---- HTTP

    /** A request: path as sent (without the leading "/"), query with lower-cased keys, body, caller. */
    static final class Req {
        String method, path, host, token = "";
        final Map<String, String> query = new HashMap<>();
        JSONObject body = new JSONObject();
        Object json;
        JSONObject user;

        String q(String key) {
            return query.getOrDefault(key.toLowerCase(Locale.ROOT), "");
        }

        int qi(String key, int fallback) {
            try {
                return (int) Double.parseDouble(q(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    private static final class Reply {
        final byte[] body;
        final String type;

        Reply(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Req q = new Req();
            q.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            q.path = decode(ex.getRequestURI().getRawPath()).replaceFirst("^/+", "");
            q.host = ex.getRequestHeaders().getFirst("Host");
            String raw = ex.getRequestURI().getRawQuery();
            for (String kv : raw == null ? new String[0] : raw.split("&")) {
                int i = kv.indexOf('=');
                q.query.putIfAbsent(decode(i < 0 ? kv : kv.substring(0, i)).toLowerCase(Locale.ROOT), decode(i < 0 ? "" : kv.substring(i + 1)).trim());
            }
            // The app sets no JSON Content-Type: the body is read as JSON whatever the header says.
            String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            try {
                if (text.startsWith("{")) q.body = new JSONObject(text);
                q.json = text.startsWith("[") ? new JSONArray(text) : q.body;
            } catch (Exception e) {
                q.json = q.body; // not JSON: read as an empty body
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null) q.token = auth.trim().replaceFirst("(?i)^bearer\\s+", "");
            synchronized (this) {
                q.user = data.find("Users", "Id", data.tokens.getOrDefault(q.token, ""));
                r = route(q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = env(500, "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631\u060c \u0644\u0637\u0641\u0627 \u0628\u0639\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f", null);
        }
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(200, r.body.length == 0 ? -1 : r.body.length);
        ex.getResponseBody().write(r.body);
        ex.close();
    }

    /** Percent escapes decoded as UTF-8, leniently: a stray "%" and raw characters stay as they are. */
    static String decode(String s) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0 && Character.digit(s.charAt(i + 2), 16) >= 0) {
                out.write(Integer.parseInt(s.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c < 0x100) {
                out.write(c);
            } else {
                out.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Reply json(JSONObject o) {
        return new Reply(o.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static Reply env(int code, String message, Object entity) {
        try {
            JSONObject o = new JSONObject();
            o.put("Code", code);
            o.put("Message", message);
            o.put("Entity", entity == null ? JSONObject.NULL : entity);
            return json(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply ok(Object entity) {
        return env(1, "", entity);
    }

    private static Reply notFound() {
        return env(404, "not found", null);
    }

    // ---- routes

    private Reply route(Req q) throws Exception {
        String p = q.path.toLowerCase(Locale.ROOT);
        if (p.isEmpty()) return ok(null);
        if (p.startsWith("pictures/")) {
            byte[] b = data.pictures.get(p.substring(9));
            return b == null ? notFound() : new Reply(b, Data.type(b));
        }
        if (TOKEN.contains(p) && q.user == null)
            return env(p.equals("api/invoice/insert") ? 403 : 401, "token missing or unknown", null);
        JSONObject b = q.body, me = q.user;
        String myId = str(me, "Id");
        switch (p) {
            // client
            case "api/client/android": return q.method.equals("POST") ? store("Logs", q.json) : client(q);
            case "api/client/getinitialdata": {
                JSONObject e = new JSONObject();
                e.put("DatabaseVersion", data.client.optInt("LastVersionOnlineDatabase"));
                e.put("LastVersionOnlineDatabase", data.client.optInt("LastVersionOnlineDatabase"));
                e.put("Jobs", jobs(x -> true));
                e.put("Locations", all("Locations"));
                e.put("Degrees", all("Degrees"));
                return ok(e);
            }
            case "api/client/downloadapk": return new Reply(data.apk, "application/vnd.android.package-archive");
            // user
            case "api/user/insert": return signUp(b);
            case "api/user/confirmphone": {
                JSONObject u = data.find("Users", "Phone", latin(q.q("UserPhone")));
                if (u == null || !q.q("Code").equals(str(u, "PhoneCode"))) return env(404, "wrong code", null);
                u.put("PhoneConfirmed", true);
                u.remove("PhoneCode");
                return ok(null);
            }
            case "api/user/login": {
                JSONObject u = data.find("Users", "Phone", latin(str(b, "Phone")));
                if (u == null) return env(404, "phone number not registered", null);
                if (!u.optBoolean("PhoneConfirmed")) return env(403, "phone number not confirmed", null);
                if (!str(b, "Password").equals(str(u, "Password"))) return env(401, "wrong password", null);
                String token = data.id().replace("-", "");
                data.tokens.put(token, str(u, "Id"));
                return ok(user(u, token));
            }
            case "api/user/forgotpassword": {
                JSONObject u = data.find("Users", "Phone", latin(q.q("Phone")));
                if (u == null) return env(404, "phone number not registered", null);
                u.put("Password", data.digits(6));
                data.sendSms(str(u, "Phone"), str(u, "Password"));
                return env(99, "", null);
            }
            case "api/user/changepassword": {
                if (!str(b, "OldPassword").equals(str(me, "Password"))) return env(400, "wrong password", null);
                if (str(b, "NewPassword").isEmpty() || !str(b, "NewPassword").equals(str(b, "ConfirmPassword")))
                    return env(402, "Password and ConfirmPassword differ", null);
                me.put("Password", str(b, "NewPassword"));
                return ok(null);
            }
            case "api/user/changeemail": return ok(user(newEmail(me, str(b, "NewEmail")), q.token));
            case "api/user/sendemailactivationcode": {
                newEmail(me, q.q("email").isEmpty() ? str(me, "Email") : q.q("email"));
                return ok(null);
            }
            case "api/user/confirmemailbyactivation": {
                if (q.q("code").isEmpty() || !q.q("code").equals(str(me, "EmailCode"))) return env(404, "wrong code", null);
                me.put("EmailConfirmed", true);
                me.remove("EmailCode");
                me.put("UpdateDate", Data.now());
                return ok(user(me, q.token));
            }
            case "api/user/update": {
                for (String k : new String[] {"Name", "LastName", "Age", "LocationId", "DegreeId"})
                    if (b.has(k)) me.put(k, str(b, k));
                for (String k : new String[] {"Gender", "Soldier", "Marriage"})
                    if (b.has(k)) me.put(k, b.optInt(k));
                if (b.has("Specialtys")) me.put("Specialtys", strings(b.opt("Specialtys")));
                if (b.has("Roles")) me.put("Roles", ints(b.optJSONArray("Roles")));
                if (b.has("Email") && !str(b, "Email").equalsIgnoreCase(str(me, "Email"))) {
                    me.put("Email", str(b, "Email"));
                    me.put("EmailConfirmed", false);
                }
                me.put("UpdateDate", Data.now());
                return ok(user(me, q.token));
            }
            case "api/user/checkupdate":
                return str(me, "UpdateDate").compareTo(str(b, "LastUpdate")) > 0 ? ok(user(me, q.token)) : env(304, "not modified", null);
            case "api/user/changepicture": {
                String old = str(me, "PictureName");
                byte[] bytes = str(b, "Picture").isEmpty() ? null : Data.image(str(b, "Picture"));
                if (bytes == null && !str(b, "Picture").isEmpty()) return env(400, "not an image", null);
                me.put("PictureName", bytes == null ? "" : data.storePicture(bytes));
                data.pictures.remove(old.toLowerCase(Locale.ROOT));
                me.put("UpdateDate", Data.now());
                return ok(user(me, q.token));
            }
            // advertise API: advertises holding job ads
            case "api/advertise/getpagehome": return pageHome(q.q("LocationId"), false);
            case "api/advertise/getall": return cards(q, false, visibleIn(q.q("LocationId")));
            case "api/advertise/getallbyjobid": return cards(q, false, visibleIn(q.q("LocationId")).and(r -> r.job(q.q("JobId"))));
            case "api/advertise/getalluseradvertise": return cards(q, false, r -> str(r.adv, "UserId").equals(q.q("userId")));
            case "api/advertise/getalluseradvertise2": return cards(q, false, r -> str(r.adv, "UserId").equals(myId));
            case "api/advertise/getbyid": { // an ad's card (ads API) opens the advertise that holds the ad
                Row r = find(q.q("id"), false), ad = r == null ? find(q.q("id"), true) : null;
                return advertise(ad == null ? r : find(str(ad.adv, "Id"), false), false);
            }
            case "api/advertise/getbyshortlinkid": return advertise(findBy("ShortLinkId", q.q("id"), false), false);
            case "api/advertise/getbyiduser": return advertise(mine(find(q.q("id"), false), myId), true);
            case "api/advertise/changestatus": {
                Row r = mine(find(q.q("id"), false), myId);
                return change(r == null ? null : r.adv, "Status", q.qi("status", 0));
            }
            case "api/advertise/updateexpiredate": return renew(mine(find(q.q("id"), false), myId));
            case "api/advertise/insert": return insert(data.newAdvertise(b, myId, "Adss"));
            case "api/advertisepending/insert": return pending(b, mine(find(str(b, "ParentId"), false), myId), "AdsPendings");
            // ads API: the same job ads, one by one
            case "api/ads/getpagehome": return pageHome(q.q("LocationId"), true);
            case "api/ads/getall": return cards(q, true, visibleIn(q.q("LocationId")));
            case "api/ads/getallbyfilter": return cards(q, true, visibleIn(q.q("LocationId")).and(r -> filter(r, b)));
            case "api/ads/getallbyjobid": return cards(q, true, visibleIn(q.q("LocationId")).and(r -> r.job(q.q("JobId"))));
            case "api/ads/getalluserads": return cards(q, true, r -> str(r.adv, "UserId").equals(q.q("userId")));
            case "api/ads/search": return cards(q, true, visibleIn(q.q("LocationId")).and(r -> r.has(q.q("word"))));
            case "api/ads/getbyid": return ad(find(q.q("id"), true), false);
            case "api/ads/getbyshortlinkid": return ad(findBy("ShortLinkId", q.q("id"), true), false);
            case "api/ads/getbyiduser": return ad(mine(find(q.q("id"), true), myId), true);
            case "api/ads/changestatus": {
                Row r = mine(find(q.q("id"), true), myId);
                return change(r == null ? null : r.item(), "Status", q.qi("status", 0));
            }
            case "api/ads/updateexpiredate": return renew(mine(find(q.q("id"), true), myId));
            case "api/ads/delete": {
                Row r = mine(find(q.q("id"), true), myId);
                if (r == null) return notFound();
                JSONArray items = r.adv.getJSONArray("Adss");
                for (int i = items.length() - 1; i >= 0; i--)
                    if (str(items.getJSONObject(i), "Id").equals(str(r.item(), "Id"))) items.remove(i);
                if (items.length() == 0) data.table("Advertises").remove(r.adv);
                return ok(null);
            }
            case "api/ads/insert": return insert(data.newAdvertise(oneAd(b), myId, "Adss"));
            case "api/adspending/insert": return pending(oneAd(b), mine(find(str(b, "ParentId"), true), myId), "Adss");
            // invoices and the store payment
            case "api/invoice/insert": return invoice(b, me);
            case "api/invoice/changeenable": return change(myInvoice(q.q("id"), myId), "InvoiceEnable", q.qi("type", 0));
            case "api/invoice/changeslide": {
                JSONObject inv = myInvoice(str(b, "Id"), myId);
                if (inv == null) return notFound();
                slide(inv, b);
                return ok(null);
            }
            case "api/invoice/delete": {
                JSONObject inv = myInvoice(q.q("id"), myId);
                return inv != null && data.table("Invoices").remove(inv) ? ok(null) : notFound();
            }
            case "api/transaction/insertbazaar":
            case "api/transaction/updatebazaar": return payment(b, myInvoice(str(b, "InvoiceId"), myId), p.endsWith("updatebazaar"));
            // plans, products, other apps
            case "api/promotion/getall": return ok(promotions(q.q("LocationId"), ""));
            case "api/promotion/getbyid": {
                JSONArray list = promotions(q.q("LocationId"), q.q("id"));
                return list.length() == 0 ? notFound() : ok(list.get(0));
            }
            case "api/product/getall": {
                JSONArray out = new JSONArray();
                for (JSONObject o : data.table("Products")) {
                    JSONObject pr = Data.out(o);
                    pr.put("Promations", promotions(q.q("LocationId"), "", str(o, "Id")));
                    int n = 0;
                    for (JSONObject inv : data.table("Invoices"))
                        for (int i = 0; i < inv.getJSONArray("InvoiceItems").length(); i++)
                            n += str(inv.getJSONArray("InvoiceItems").getJSONObject(i), "ProductId").equals(str(o, "Id")) ? 1 : 0;
                    pr.put("Invocies", String.valueOf(n));
                    out.put(pr);
                }
                return ok(out);
            }
            case "api/poyanproduct/getall": return ok(all("PoyanProducts"));
            // lists the app keeps in its database
            case "api/job/getall": return ok(jobs(x -> true));
            case "api/job/checkupdate": return changed("Jobs", b) ? ok(jobs(x -> true)) : env(304, "not modified", null);
            case "api/job/getbyparent": return ok(jobs(j -> str(j, "ParentId").equals(q.q("parentId"))));
            case "api/job/searchbyname": return ok(page(jobs(j -> named(j, q.q("search"))), q));
            case "api/degree/getall": return ok(all("Degrees"));
            case "api/degree/checkupdate": return changed("Degrees", b) ? ok(all("Degrees")) : env(304, "not modified", null);
            case "api/location/getall": return ok(all("Locations"));
            case "api/location/checkupdate": return changed("Locations", b) ? ok(all("Locations")) : env(304, "not modified", null);
            case "api/specialty/searchbyname": {
                JSONArray out = new JSONArray();
                for (JSONObject s : data.table("Specialties"))
                    if (named(s, q.q("search"))) out.put(counted(s, r -> contains(r.item().optJSONArray("Specialtys"), str(s, "Id"))));
                return env(1, q.q("search"), page(out, q));
            }
            // messages and what the app reports
            case "api/message/getbyid": {
                JSONArray out = new JSONArray();
                for (JSONObject m : data.table("Messages"))
                    if (str(m, "SenderUserId").equals(myId) && str(m, "ReceiverUserId").equals(q.q("id"))
                            || str(m, "SenderUserId").equals(q.q("id")) && str(m, "ReceiverUserId").equals(myId))
                        out.put(m);
                return ok(out);
            }
            case "api/message/insert": {
                if (data.find("Users", "Id", str(b, "ReceiverUserId")) == null) return env(404, "no such user", null);
                b.put("SenderUserId", myId);
                return store("Messages", b);
            }
            case "api/comment/insert": return store("Comments", b);
            case "api/report/insert": return store("Reports", b);
            case "api/exception/insert": return store("Exceptions", b);
            default: return env(404, "no such endpoint: " + q.path, null);
        }
    }

    // ---- client and users

    private Reply client(Req q) throws Exception {
        JSONObject c = new JSONObject(data.client.toString());
        int version = q.qi("version", 0);
        c.put("IsCompatible", version >= c.optInt("MinVersion"));
        c.put("isVersionUpdate", version < c.optInt("CurrentVersion"));
        c.put("isVersionUpdateBazaar", version < c.optInt("CurrentVersion"));
        c.put("LinkDownloadLastVersion", "http://" + q.host + "/api/client/DownloadApk");
        c.remove("MinVersion");
        c.remove("CurrentVersion");
        return json(c);
    }

    private Reply signUp(JSONObject b) throws Exception {
        String phone = latin(str(b, "Phone")), password = str(b, "Password");
        if (!phone.matches("\\+?[0-9]{6,15}")) return env(400, "phone number invalid", null);
        if (password.isEmpty() || !password.equals(str(b, "ConfirmPassword")))
            return env(401, "Password and ConfirmPassword differ", null);
        JSONObject u = data.find("Users", "Phone", phone);
        if (u != null && u.optBoolean("PhoneConfirmed")) return env(401, "phone number registered already", null);
        if (u == null) data.table("Users").add(u = data.newUser(phone));
        u.put("Password", password);
        u.put("PhoneCode", data.digits(5));
        data.sendSms(phone, str(u, "PhoneCode"));
        return ok(null);
    }

    private JSONObject newEmail(JSONObject me, String email) throws Exception {
        me.put("Email", email);
        me.put("EmailConfirmed", false);
        me.put("EmailCode", data.digits(6));
        me.put("UpdateDate", Data.now());
        data.mail.put(email, str(me, "EmailCode"));
        System.out.println("[api] email to " + email + ": activation code " + str(me, "EmailCode"));
        return me;
    }

    private static JSONObject user(JSONObject u, String token) throws Exception {
        JSONObject o = Data.out(u);
        o.put("Token", token);
        return o;
    }

    /** Persian and Arabic digits as Latin ones. */
    private static String latin(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.trim().toCharArray())
            b.append(c >= '\u06f0' && c <= '\u06f9' ? (char) (c - '\u06f0' + '0') : c >= '\u0660' && c <= '\u0669' ? (char) (c - '\u0660' + '0') : c);
        return b.toString();
    }

    private static JSONArray ints(JSONArray a) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; a != null && i < a.length(); i++) out.put(a.optInt(i));
        return out;
    }

    // ---- advertises and ads

    /** An advertise with some of its job ads: all of them (advertise API) or the one (ads API). */
    private final class Row {
        final JSONObject adv;
        final List<JSONObject> items = new ArrayList<>();

        Row(JSONObject adv, JSONObject item) {
            this.adv = adv;
            JSONArray all = adv.optJSONArray("Adss");
            for (int i = 0; all != null && i < all.length(); i++)
                if (item == null || all.optJSONObject(i) == item) items.add(all.optJSONObject(i));
        }

        JSONObject item() {
            return items.isEmpty() ? new JSONObject() : items.get(0);
        }

        boolean visible() {
            return adv.optInt("Status") == 1 && adv.optInt("Result") == 1 && key(str(adv, "ExpireDate")) >= key(Data.today())
                    && items.stream().anyMatch(i -> i.optInt("Status", 1) == 1);
        }

        boolean in(String location) {
            JSONArray l = adv.optJSONArray("Locations");
            for (int i = 0; l != null && i < l.length(); i++) {
                JSONObject city = data.find("Locations", "Id", l.optString(i));
                if (l.optString(i).equalsIgnoreCase(location) || str(city, "ParentId").equalsIgnoreCase(location)) return true;
            }
            return location.isEmpty();
        }

        /** The job is named by a specialty of an ad, or is the job (or the parent job) of one. */
        boolean job(String jobId) {
            for (JSONObject it : items) {
                JSONArray s = it.optJSONArray("Specialtys");
                for (int i = 0; s != null && i < s.length(); i++) {
                    JSONObject job = data.find("Jobs", "Id", str(data.find("Specialties", "Id", s.optString(i)), "ParentId"));
                    if (s.optString(i).equalsIgnoreCase(jobId) || str(job, "Id").equalsIgnoreCase(jobId) || str(job, "ParentId").equalsIgnoreCase(jobId))
                        return true;
                }
            }
            return false;
        }

        boolean has(String word) {
            String w = word.toLowerCase(Locale.ROOT);
            for (JSONObject it : items)
                if ((str(adv, "Title") + " " + str(adv, "CompanyName") + " " + str(adv, "Address") + " " + str(it, "Title") + " " + str(it, "Detail"))
                        .toLowerCase(Locale.ROOT).contains(w)) return true;
            return false;
        }

        int salary() {
            return items.stream().mapToInt(i -> i.optInt("SalaryMin")).max().orElse(0);
        }

        /** The first end of employment still to come, as yyyyMMdd (MAX_VALUE when none). */
        int deadline() {
            int today = key(Data.today());
            return items.stream().mapToInt(i -> key(str(i, "EndEmploymentDate"))).filter(k -> k >= today).min().orElse(Integer.MAX_VALUE);
        }

        /** A paid, enabled invoice of the advertise (or of the ad) is promised for today. */
        boolean special() {
            return promoted().length() > 0;
        }

        JSONArray promoted() {
            JSONArray out = new JSONArray();
            int today = key(Data.today());
            for (JSONObject inv : data.table("Invoices")) {
                boolean mine = str(inv, "AdsId").equals(str(adv, "Id")) || items.stream().anyMatch(i -> str(i, "Id").equals(str(inv, "AdsId")));
                JSONArray days = inv.optJSONArray("InvoiceItems");
                for (int i = 0; mine && inv.optInt("Status") == 1 && inv.optInt("InvoiceEnable") == 1 && days != null && i < days.length(); i++)
                    if (key(str(days.optJSONObject(i), "PromisedDate")) <= today && today <= key(str(days.optJSONObject(i), "EndPromisedDate"))) {
                        out.put(inv);
                        break;
                    }
            }
            return out;
        }

        JSONObject card(boolean ads) throws Exception {
            JSONObject c = new JSONObject(), it = item();
            c.put("Id", str(ads ? it : adv, "Id"));
            c.put("Name", ads ? str(adv, "Title") : str(it, "Title"));
            c.put("Title", str(ads ? it : adv, "Title"));
            c.put("CompanyName", str(adv, "CompanyName"));
            c.put("Picture", str(adv, "Picture"));
            c.put("Date", str(adv, "CreateDate").split(" ")[0]);
            StringBuilder names = new StringBuilder();
            for (JSONObject i : items)
                for (int k = 0; k < i.getJSONArray("Specialtys").length(); k++) {
                    JSONObject s = data.find("Specialties", "Id", i.getJSONArray("Specialtys").optString(k));
                    names.append(names.length() > 0 ? "\u060c " : "").append(s == null ? i.getJSONArray("Specialtys").optString(k) : str(s, "Name"));
                }
            c.put("Specialtys", names.toString());
            c.put("Locations", adv.getJSONArray("Locations"));
            c.put("Address", str(adv, "Address"));
            c.put("Result", adv.optInt("Result"));
            return c;
        }
    }

    private List<Row> rows(boolean ads) {
        List<Row> out = new ArrayList<>();
        for (JSONObject a : data.table("Advertises")) {
            if (!ads) out.add(new Row(a, null));
            JSONArray items = a.optJSONArray("Adss");
            for (int i = 0; ads && items != null && i < items.length(); i++) out.add(new Row(a, items.optJSONObject(i)));
        }
        return out;
    }

    private Predicate<Row> visibleIn(String location) {
        return r -> r.visible() && r.in(location);
    }

    private Row find(String id, boolean ads) {
        return findBy("Id", id, ads);
    }

    private Row findBy(String key, String value, boolean ads) {
        for (Row r : rows(ads))
            if (!value.isEmpty() && str(ads ? r.item() : r.adv, key).equalsIgnoreCase(value)) return r;
        return null;
    }

    private static Row mine(Row r, String userId) {
        return r != null && str(r.adv, "UserId").equals(userId) ? r : null;
    }

    /** sort: 0 newest, 1 oldest, 2 highest salary, 3 deadline soon, 4 special ads. */
    private static List<Row> sorted(List<Row> rows, int sort) {
        Comparator<Row> newest = Comparator.comparing((Row r) -> str(r.adv, "CreateDate")).reversed();
        if (sort == 4) rows.removeIf(r -> !r.special());
        rows.sort(sort == 1 ? newest.reversed()
                : sort == 2 ? Comparator.comparingInt((Row r) -> -r.salary()).thenComparing(newest)
                : sort == 3 ? Comparator.comparingInt(Row::deadline).thenComparing(newest) : newest);
        return rows;
    }

    private Reply cards(Req q, boolean ads, Predicate<Row> which) throws Exception {
        List<Row> rows = rows(ads);
        rows.removeIf(which.negate());
        JSONArray out = new JSONArray();
        for (Row r : page(sorted(rows, q.qi("sort", 0)), q)) out.put(r.card(ads));
        return ok(out);
    }

    /** Items (index-1)*size .. index*size-1 (index from 1; without a size, all). */
    private static <T> List<T> page(List<T> all, Req q) {
        int size = q.qi("size", 0), from = Math.max(0, (q.qi("index", 1) - 1) * size);
        return size <= 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
    }

    private Reply pageHome(String location, boolean ads) throws Exception {
        JSONArray slides = new JSONArray(), lines = new JSONArray();
        for (JSONObject s : data.table("Slides")) {
            Row r = find(str(s, "AdvertiseId"), false);
            if (r == null || r.visible() && r.in(location)) slides.put(slideOut(s, str(s, "AdvertiseId")));
        }
        for (Row r : rows(false)) {
            JSONArray paid = r.visible() && r.in(location) ? r.promoted() : new JSONArray();
            for (int i = 0; i < paid.length(); i++)
                if (paid.getJSONObject(i).optBoolean("HasSlide")) slides.put(slideOut(paid.getJSONObject(i), str(r.adv, "Id")));
        }
        for (JSONObject l : data.table("Lines")) {
            List<Row> rows = rows(ads);
            rows.removeIf(visibleIn(location).negate());
            JSONArray cards = new JSONArray();
            for (Row r : sorted(rows, l.optInt("Sort")).subList(0, Math.min(10, rows.size()))) cards.put(r.card(ads));
            JSONObject line = new JSONObject();
            line.put("Name", str(l, "Name"));
            line.put("Sort", l.optInt("Sort"));
            line.put(ads ? "Adss" : "Pagings", cards);
            if (cards.length() > 0) lines.put(line);
        }
        JSONObject e = new JSONObject();
        e.put("Slides", slides);
        e.put("Lines", lines);
        return ok(e);
    }

    private static JSONObject slideOut(JSONObject s, String advertiseId) throws Exception {
        JSONObject o = new JSONObject();
        for (String k : SLIDE) o.put(k, s.optInt(k));
        for (String k : new String[] {"Title", "Detail", "Picture", "EventAction", "EventUri", "EventSetType", "EventWrapAsIntentChooser"})
            o.put(k, str(s, k));
        o.put("AdsId", advertiseId);
        o.put("AdvertiseId", advertiseId);
        return o;
    }

    private Reply advertise(Row r, boolean owner) throws Exception {
        if (r == null || !owner && !r.visible()) return notFound();
        JSONObject o = Data.out(r.adv);
        o.put("Share", str(r.adv, "Title") + " - " + str(r.adv, "CompanyName"));
        o.put("Invoices", owner ? invoices(r) : new JSONArray());
        return ok(o);
    }

    private Reply ad(Row r, boolean owner) throws Exception {
        if (r == null || !owner && !r.visible()) return notFound();
        JSONObject o = Data.out(r.item()), a = r.adv;
        o.put("ShortLink", o.remove("ShortLinkId"));
        o.put("Name", str(a, "Title"));
        for (String k : new String[] {"UserId", "CompanyName", "Picture", "Address", "ExpireDate", "ModeratorComment"}) o.put(k, str(a, k));
        o.put("Share", str(r.item(), "Title") + " - " + str(a, "CompanyName"));
        o.put("Phones", a.getJSONArray("Phones"));
        o.put("Locations", a.getJSONArray("Locations"));
        o.put("Result", a.optInt("Result"));
        o.put("Invoices", owner ? invoices(r) : new JSONArray());
        return ok(o);
    }

    private JSONArray invoices(Row r) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject inv : data.table("Invoices"))
            if (str(inv, "AdsId").equals(str(r.adv, "Id")) || str(inv, "AdsId").equals(str(r.item(), "Id"))) out.put(Data.out(inv));
        return out;
    }

    private static Reply change(JSONObject o, String key, int value) throws Exception {
        if (o == null) return notFound();
        o.put(key, value);
        return ok(null);
    }

    /** A pending edit replaces what it edits (a whole advertise, or one ad and its company fields); then both are approved. */
    private void approveWaiting(String id) throws Exception {
        for (JSONObject edit : new ArrayList<>(data.table("Pendings"))) {
            String parent = str(edit, "ParentId");
            Row r = find(parent, false), ad = r != null ? null : find(parent, true);
            if (id != null && !parent.equals(id) || r == null && ad == null) continue;
            data.table("Pendings").remove(edit);
            JSONObject adv = r != null ? r.adv : ad.adv;
            for (String k : new String[] {"Title", "CompanyName", "Address", "Detail", "Picture", "Locations", "Phones", "Adss"})
                if (r != null || !k.equals("Title") && !k.equals("Detail") && !k.equals("Adss")) adv.put(k, edit.get(k));
            JSONArray items = adv.getJSONArray("Adss");
            for (int i = 0; ad != null && i < items.length(); i++)
                if (items.getJSONObject(i) == ad.item()) items.put(i, edit.getJSONArray("Adss").getJSONObject(0).put("Id", parent));
            adv.put("Result", 1);
        }
        for (Row r : rows(true))
            if (id == null || str(r.adv, "Id").equals(id) || str(r.item(), "Id").equals(id)) r.adv.put("Result", 1);
    }

    private Reply renew(Row r) throws Exception {
        if (r == null) return notFound();
        r.adv.put("ExpireDate", Data.plusDays(Data.today(), 30));
        return ok(null);
    }

    private Reply insert(JSONObject adv) throws Exception {
        data.table("Advertises").add(adv);
        return ok(Data.out(adv));
    }

    /** An edit of an advertise (or ad): kept apart until a moderator approves it. */
    private Reply pending(JSONObject b, Row parent, String itemsKey) throws Exception {
        if (parent == null) return notFound();
        JSONObject edit = data.newAdvertise(b, str(parent.adv, "UserId"), itemsKey);
        edit.put("ParentId", str(b, "ParentId"));
        data.table("Pendings").add(edit);
        return ok(null);
    }

    /** The flat body of an ads API post as an advertise holding that one ad. */
    private static JSONObject oneAd(JSONObject b) throws Exception {
        JSONObject a = new JSONObject(b.toString());
        a.put("Adss", new JSONArray().put(new JSONObject(b.toString())));
        return a;
    }

    /** Whether an ad matches the filter body of api/Ads/GetAllByFilter (0, or 2 for LimitedArea, = any). */
    private static boolean filter(Row r, JSONObject f) {
        JSONObject it = r.item();
        JSONArray jobs = f.optJSONArray("Jobs");
        boolean anyJob = jobs == null || jobs.length() == 0;
        for (int i = 0; !anyJob && i < jobs.length(); i++)
            anyJob = r.job(jobs.optString(i));
        return anyJob && overlaps(it.optJSONArray("Degrees"), f.optJSONArray("Degrees"))
                && overlaps(it.optJSONArray("Specialtys"), f.optJSONArray("Specialtys"))
                && (f.optInt("Age") == 0 || f.optInt("Age") >= it.optInt("AgesFrom") && (it.optInt("AgesTo") == 0 || f.optInt("Age") <= it.optInt("AgesTo")))
                && same(it, f, "Sex", 0) && same(it, f, "Soldier", 0) && same(it, f, "Marriage", 0) && same(it, f, "LimitedArea", 2)
                && it.optInt("SalaryMin") >= f.optInt("SalaryFrom")
                && (f.optInt("WorkExperience") == 0 || it.optInt("WorkExperience") <= f.optInt("WorkExperience"));
    }

    private static boolean same(JSONObject it, JSONObject f, String k, int any) {
        return !f.has(k) || f.optInt(k) == any || it.optInt(k) == any || it.optInt(k) == f.optInt(k);
    }

    /** A filter list matches when it is empty, when the ad asks for none, or when they share a value. */
    private static boolean overlaps(JSONArray ad, JSONArray wanted) {
        if (wanted == null || wanted.length() == 0 || ad == null || ad.length() == 0) return true;
        for (int i = 0; i < wanted.length(); i++)
            if (contains(ad, wanted.optString(i))) return true;
        return false;
    }

    // ---- invoices and payment

    private Reply invoice(JSONObject b, JSONObject me) throws Exception {
        Row r = mine(find(str(b, "AdvertiseId"), false), str(me, "Id"));
        if (r == null) r = mine(find(str(b, "AdvertiseId"), true), str(me, "Id"));
        if (r == null) return notFound();
        JSONArray in = b.optJSONArray("InvoiceItems"), items = new JSONArray();
        int price = 0;
        for (int i = 0; in != null && i < in.length(); i++) {
            JSONObject promo = data.find("Promotions", "Id", str(in.getJSONObject(i), "PromotionId"));
            if (promo == null) return env(402, "no such promotion", null);
            JSONObject product = data.find("Products", "Id", str(promo, "Products")), item = new JSONObject();
            if (key(str(in.getJSONObject(i), "PromisedDate")) == 0) return env(402, "PromisedDate is no date", null);
            String from = Data.plusDays(str(in.getJSONObject(i), "PromisedDate"), 0);
            item.put("ProductId", str(product, "Id"));
            item.put("ProductName", str(product, "Name"));
            item.put("ProductDetail", str(product, "Detail"));
            item.put("PromotionId", str(promo, "Id"));
            item.put("PromisedDate", from);
            item.put("EndPromisedDate", Data.plusDays(from, Math.max(1, promo.optInt("Duration")) - 1));
            item.put("Promotion", Data.out(promo));
            items.put(item);
            int amount = promo.optInt("Amount"), off = promo.optInt("OffAmount");
            price += amount - (promo.optInt("OffAmountType") == 1 ? amount * off / 100 : off);
        }
        if (items.length() == 0) return env(402, "no item selected", null);
        JSONObject inv = new JSONObject();
        inv.put("Id", data.id());
        inv.put("AdsId", str(b, "AdvertiseId"));
        inv.put("UserId", str(me, "Id"));
        inv.put("Status", 0);
        inv.put("InvoiceNumber", ++data.invoiceNumber);
        inv.put("Price", price);
        inv.put("InvoiceEnable", 1);
        for (String k : SLIDE) inv.put(k, 0);
        inv.put("Title", "");
        inv.put("Detail", "");
        inv.put("Picture", "");
        inv.put("InvoiceItems", items);
        if (b.has("Slide")) slide(inv, b);
        data.table("Invoices").add(inv);
        return ok(new JSONArray().put(Data.out(inv)));
    }

    private void slide(JSONObject inv, JSONObject b) throws Exception {
        for (String k : SLIDE) if (b.has(k)) inv.put(k, b.optInt(k));
        for (String k : new String[] {"Title", "Detail"}) if (b.has(k)) inv.put(k, str(b, k));
        if (b.has("Picture")) inv.put("Picture", data.picture(str(b, "Picture")));
        inv.put("HasSlide", true);
    }

    private JSONObject myInvoice(String id, String userId) {
        JSONObject inv = data.find("Invoices", "Id", id);
        return inv != null && str(inv, "UserId").equals(userId) ? inv : null;
    }

    /** InsertBazaar records a payment; UpdateBazaar confirms it only when the store (a test) marked it paid. */
    private Reply payment(JSONObject b, JSONObject inv, boolean update) throws Exception {
        if (inv == null) return notFound();
        JSONObject t = data.find("Transactions", "InvoiceId", str(inv, "Id"));
        if (t == null) {
            data.table("Transactions").add(t = new JSONObject());
            t.put("Id", data.id());
            t.put("InvoiceId", str(inv, "Id"));
            t.put("CreateDate", Data.now());
        }
        for (String k : new String[] {"PaymentStatus", "TrackingCode", "detail"}) if (b.has(k)) t.put(k, b.get(k));
        if (!update) return ok(null);
        if (!data.paid.contains(str(inv, "Id")) && !data.paid.contains(str(b, "TrackingCode")))
            return env(402, "payment not confirmed by the store", null);
        inv.put("Status", 1);
        t.put("Paid", true);
        return ok(Data.out(inv));
    }

    // ---- lists

    /** Promotion plans of a city (or of its province, or of every place), optionally one id or one product. */
    private JSONArray promotions(String location, String id, String... product) throws Exception {
        JSONArray out = new JSONArray();
        String province = str(data.find("Locations", "Id", location), "ParentId");
        for (JSONObject p : data.table("Promotions")) {
            String at = str(p, "PlaceId");
            if ((at.isEmpty() || at.equalsIgnoreCase(location) || at.equalsIgnoreCase(province))
                    && (id.isEmpty() || str(p, "Id").equalsIgnoreCase(id)) && (product.length == 0 || str(p, "Products").equals(product[0])))
                out.put(Data.out(p));
        }
        return out;
    }

    private JSONArray jobs(Predicate<JSONObject> which) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject j : data.table("Jobs"))
            if (which.test(j)) out.put(counted(j, r -> r.job(str(j, "Id"))));
        return out;
    }

    /** A job or specialty with Count = how many shown ads it has. */
    private JSONObject counted(JSONObject o, Predicate<Row> has) throws Exception {
        JSONObject c = Data.out(o);
        c.put("Count", rows(true).stream().filter(r -> r.visible() && has.test(r)).count());
        return c;
    }

    private static boolean named(JSONObject o, String search) {
        return str(o, "Name").toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT));
    }

    private JSONArray all(String table) throws Exception {
        JSONArray out = new JSONArray();
        for (JSONObject o : data.table(table)) out.put(Data.out(o));
        return out;
    }

    private static JSONArray page(JSONArray a, Req q) {
        List<Object> all = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) all.add(a.opt(i));
        return new JSONArray(page(all, q));
    }

    /** Whether a row of the table was updated after the LastUpdate the app sends. */
    private boolean changed(String table, JSONObject b) {
        return data.table(table).stream().anyMatch(o -> str(o, "UpdateDate").compareTo(str(b, "LastUpdate")) > 0);
    }

    /** Stores a posted object (or each object of a posted array) with an Id and a date; answers it back. */
    private Reply store(String table, Object posted) throws Exception {
        JSONArray in = posted instanceof JSONArray ? (JSONArray) posted : new JSONArray().put(posted);
        for (int i = 0; i < in.length(); i++) {
            JSONObject o = in.optJSONObject(i);
            if (o == null) continue;
            if (!o.has("Id")) o.put("Id", data.id());
            o.put("CreateDate", Data.now());
            data.table(table).add(o);
        }
        return ok(posted instanceof JSONArray ? in : in.opt(0));
    }
}
