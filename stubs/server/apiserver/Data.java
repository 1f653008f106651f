// Replacement for the app's backend API: the data the server holds in memory, seeded from seed.json.
package apiserver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/** Tables of JSON objects (one per seed array, plus what is posted), pictures, tokens, and the
 *  helpers the endpoints share: ids, Jalali dates, pictures, lookups. */
final class Data {
    /** Keys kept on stored objects that no reply shows. */
    static final String[] HIDDEN = {"Password", "PhoneConfirmed", "PhoneCode", "EmailCode", "PlaceId", "HasSlide"};
    final Map<String, List<JSONObject>> tables = new HashMap<>();
    final Map<String, byte[]> pictures = new HashMap<>(); // lower-cased name -> bytes
    final Map<String, String> tokens = new HashMap<>();   // token -> user Id
    final Map<String, String> sms = new HashMap<>();      // phone -> last text sent to it by SMS
    final Map<String, String> mail = new HashMap<>();     // e-mail address -> last code sent to it
    final Set<String> paid = new HashSet<>();             // invoice ids or tracking codes a test marked paid
    final Random random = new Random();
    JSONObject client;
    byte[] apk;
    int invoiceNumber = 1000;

    static Data seed() throws Exception {
        try (InputStream in = Data.class.getResourceAsStream("seed.json")) {
            return new Data(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    private Data(JSONObject seed) throws Exception {
        client = seed.getJSONObject("Client");
        apk = Base64.getMimeDecoder().decode(seed.getString("Apk"));
        JSONObject pics = seed.getJSONObject("Pictures");
        for (Iterator<String> k = pics.keys(); k.hasNext(); ) {
            String name = k.next();
            pictures.put(name.toLowerCase(), Base64.getMimeDecoder().decode(pics.getString(name)));
        }
        for (Iterator<String> k = seed.keys(); k.hasNext(); ) {
            String name = k.next();
            JSONArray rows = seed.optJSONArray(name);
            for (int i = 0; rows != null && i < rows.length(); i++)
                table(name).add(rows.getJSONObject(i));
        }
        List<JSONObject> users = table("Users"), advertises = table("Advertises");
        for (int i = 0; i < users.size(); i++) {
            JSONObject u = newUser(str(users.get(i), "Phone"));
            for (Iterator<String> k = users.get(i).keys(); k.hasNext(); ) {
                String key = k.next();
                u.put(key, users.get(i).get(key));
            }
            u.put("PhoneConfirmed", true);
            users.set(i, u);
        }
        for (int i = 0; i < advertises.size(); i++) {
            JSONObject seedRow = advertises.get(i), a = newAdvertise(seedRow, str(seedRow, "UserId"), "Adss");
            a.put("Id", str(seedRow, "Id"));
            a.put("Status", seedRow.optInt("Status", 1));
            a.put("Result", seedRow.optInt("Result", 1));
            a.put("CreateDate", str(seedRow, "CreateDate"));
            advertises.set(i, a);
        }
    }

    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JSONObject find(String table, String key, String value) {
        for (JSONObject o : table(table))
            if (!value.isEmpty() && str(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    String id() {
        return UUID.randomUUID().toString();
    }

    String digits(int n) {
        StringBuilder s = new StringBuilder().append(1 + random.nextInt(9));
        while (s.length() < n) s.append(random.nextInt(10));
        return s.toString();
    }

    /** Sends a text by "SMS": the server prints it on its console, standing in for the SMS gateway. */
    void sendSms(String phone, String text) {
        sms.put(phone, text);
        System.out.println("[api] SMS to " + phone + ": " + text);
    }

    JSONObject newUser(String phone) throws Exception {
        JSONObject u = new JSONObject();
        u.put("Id", id());
        for (String k : new String[] {"Url", "UserName", "Name", "LastName", "Email", "LocationId", "DegreeId", "PictureName", "Age"})
            u.put(k, "");
        u.put("Phone", phone);
        u.put("UserName", phone);
        u.put("EmailConfirmed", false);
        u.put("CreateDate", now());
        u.put("UpdateDate", now());
        u.put("Gender", 0);
        u.put("Soldier", 0);
        u.put("Marriage", 0);
        u.put("Specialtys", new JSONArray());
        u.put("Roles", new JSONArray());
        u.put("PhoneConfirmed", false);
        return u;
    }

    /** An advertise built from a posted body (or a seed row): company fields, phones and its job ads. */
    JSONObject newAdvertise(JSONObject b, String userId, String itemsKey) throws Exception {
        JSONObject a = new JSONObject();
        a.put("Id", id());
        a.put("UserId", userId);
        for (String k : new String[] {"Title", "CompanyName", "Address", "Detail"})
            a.put(k, str(b, k));
        a.put("Picture", picture(str(b, "Picture")));
        a.put("Locations", strings(b.opt("Locations")));
        JSONArray phones = new JSONArray(), in = b.optJSONArray("Phones");
        for (int i = 0; in != null && i < in.length(); i++) {
            JSONObject p = new JSONObject();
            p.put("Id", id());
            p.put("Phone", str(in.getJSONObject(i), "Phone"));
            p.put("PhoneType", in.getJSONObject(i).optInt("PhoneType"));
            phones.put(p);
        }
        a.put("Phones", phones);
        JSONArray items = new JSONArray(), ads = b.optJSONArray(itemsKey);
        for (int i = 0; ads != null && i < ads.length(); i++)
            items.put(newItem(ads.getJSONObject(i)));
        a.put("Adss", items);
        a.put("Status", 1);
        a.put("Result", 0); // waits for the moderator's approval
        a.put("ModeratorComment", "");
        a.put("ShortLinkId", shortLink());
        a.put("CreateDate", now());
        a.put("ExpireDate", plusDays(now(), 30));
        return a;
    }

    /** One job ad inside an advertise, with every number the app requires. */
    JSONObject newItem(JSONObject b) throws Exception {
        JSONObject it = new JSONObject();
        it.put("Id", b.has("Id") ? str(b, "Id") : id());
        it.put("ShortLinkId", shortLink());
        it.put("Title", str(b, "Title"));
        it.put("Detail", str(b, "Detail"));
        it.put("Specialtys", strings(b.opt("Specialtys")));
        it.put("Degrees", strings(b.opt("Degrees")));
        for (String k : new String[] {"Sex", "Soldier", "AgesFrom", "AgesTo", "WorkExperience", "Marriage", "SalaryMin", "LimitedArea"})
            it.put(k, b.optInt(k));
        it.put("SalaryMax", str(b, "SalaryMax"));
        it.put("StartEmploymentDate", str(b, "StartEmploymentDate"));
        it.put("EndEmploymentDate", str(b, "EndEmploymentDate"));
        it.put("Status", 1);
        return it;
    }

    String shortLink() {
        String s;
        do s = Long.toString(100000000L + random.nextInt(900000000), 36);
        while (find("Advertises", "ShortLinkId", s) != null);
        return s;
    }

    /** A posted picture field: Base64 image bytes are stored under a new name, anything else is an existing name. */
    String picture(String value) {
        byte[] bytes = image(value);
        return bytes == null ? value : storePicture(bytes);
    }

    static byte[] image(String base64) {
        try {
            byte[] b = Base64.getMimeDecoder().decode(base64);
            return type(b).startsWith("image/") ? b : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    String storePicture(byte[] bytes) {
        String name = "pic" + id().replace("-", "") + "." + type(bytes).substring(6);
        pictures.put(name.toLowerCase(), bytes);
        return name;
    }

    static String type(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E') return "image/webp";
        if (b.length > 2 && b[0] == 'B' && b[1] == 'M') return "image/bmp";
        return "application/octet-stream";
    }

    /** A stored object as replies show it: a copy without the server's own keys. */
    static JSONObject out(JSONObject o) throws Exception {
        JSONObject c = new JSONObject(o.toString());
        for (String k : HIDDEN) c.remove(k);
        return c;
    }

    /** A text value: JSON null and absent keys give "", whole numbers have no ".0". */
    static String str(JSONObject o, String key) {
        return text(o == null ? null : o.opt(key));
    }

    static String text(Object v) {
        if (v == null || v == JSONObject.NULL) return "";
        if (v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue()))
            return Long.toString(((Number) v).longValue());
        return v.toString();
    }

    /** A list of texts from a JSON array (anything else gives an empty list). */
    static JSONArray strings(Object v) {
        JSONArray out = new JSONArray();
        for (int i = 0; v instanceof JSONArray && i < ((JSONArray) v).length(); i++)
            out.put(text(((JSONArray) v).opt(i)));
        return out;
    }

    static boolean contains(JSONArray a, String value) {
        for (int i = 0; a != null && i < a.length(); i++)
            if (a.optString(i).equalsIgnoreCase(value)) return true;
        return false;
    }

    // ---- Jalali dates, "yyyy/MM/dd HH:mm:ss": the form the app parses, sortable as text

    static String now() {
        LocalDateTime t = LocalDateTime.now();
        return jalali(t.toLocalDate()) + String.format(" %02d:%02d:%02d", t.getHour(), t.getMinute(), t.getSecond());
    }

    static String today() {
        return jalali(LocalDate.now());
    }

    /** A Jalali date (time ignored) plus days, as "yyyy/MM/dd 00:00:00". */
    static String plusDays(String jalaliDate, int days) {
        int k = key(jalaliDate);
        return jalali(gregorian(k / 10000, k / 100 % 100, k % 100).plusDays(days)) + " 00:00:00";
    }

    /** A Jalali date as the number yyyyMMdd (0 if it isn't one), for comparing. */
    static int key(String date) {
        String[] p = date.trim().split("[/ ]");
        try {
            return Integer.parseInt(p[0]) * 10000 + Integer.parseInt(p[1]) * 100 + Integer.parseInt(p[2]);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String jalali(LocalDate g) {
        int[] sums = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};
        int gy = g.getYear(), gm = g.getMonthValue(), gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 + g.getDayOfMonth() + sums[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long jm = days < 186 ? 1 + days / 31 : 7 + (days - 186) / 30;
        long jd = 1 + (days < 186 ? days % 31 : (days - 186) % 30);
        return String.format("%04d/%02d/%02d", jy, jm, jd);
    }

    static LocalDate gregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + jy / 33 * 8 + (jy % 33 + 3) / 4 + jd + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        return LocalDate.ofYearDay((int) gy, (int) days + 1);
    }
}
