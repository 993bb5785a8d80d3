// Stand-in backend for the app's REST API (the routes of network/service/*): state in memory, seeded from
// stubs/server/seed.json (override: system property farmaedu.seed). Tests: Server.start(port) ... stop().
package com.galnoria.farmaedu.server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.*;
import javax.imageio.ImageIO;

public class Server {
    static final int PAGE_SIZE = 10;
    static final Charset LATIN = StandardCharsets.ISO_8859_1, UTF8 = StandardCharsets.UTF_8;
    static final String[] PROFILE = {"fullname", "username", "email", "contact", "picture", "gender", "city", "province", "no_stra", "nomer_anggota", "media_status"};
    static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject db;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final byte[] png;
    private final HttpServer http;
    // the request being served (handle is synchronized)
    private Map<String, String> in;
    private byte[] upload;
    private String uploadName;
    private JsonObject user;

    static class Fail extends RuntimeException {
        final JsonElement data;
        Fail(String message, JsonElement data) { super(message); this.data = data; }
    }

    public static Server start(int port) throws IOException {
        return new Server(port, System.getProperty("farmaedu.seed", "stubs/server/seed.json"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("Backend stand-in on http://localhost:" + port + "/");
    }

    Server(int port, String seed) throws IOException {
        db = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(seed)), UTF8)).getAsJsonObject();
        for (JsonElement u : db.getAsJsonArray("users")) init(u.getAsJsonObject());
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) img.setRGB(x, y, 0x1E88E5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        png = out.toByteArray();
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Per-user lists: friends, done (content ids), badges; maps: levels (stars), attempts (quiz tries), certificates. */
    private static JsonObject init(JsonObject u) {
        for (String k : new String[]{"friends", "done", "badges"}) if (!u.has(k)) u.add(k, new JsonArray());
        for (String k : new String[]{"levels", "attempts", "certificates"}) if (!u.has(k)) u.add(k, new JsonObject());
        return u;
    }

    public void stop() { http.stop(0); }

    /** The live in-memory store (users, chapters, contents, invoices, levels, messages, questions, notifications...). */
    public JsonObject state() { return db; }

    /** Checks the password (username or email) and hands out a new token, as POST /api/login does. */
    public synchronized String login(String username, String password) {
        if (username.isEmpty() || password.isEmpty()) throw fail("Username dan password wajib diisi");
        JsonObject u = first(arr("users"), x -> str(x, "username").equalsIgnoreCase(username) || str(x, "email").equalsIgnoreCase(username));
        if (u == null || !str(u, "password").equals(password)) throw fail("Username atau password salah");
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return token;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        String host = Objects.toString(ex.getRequestHeaders().getFirst("Host"), "localhost:" + http.getAddress().getPort());
        int code = 200;
        byte[] body;
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring(7);
                body = files.containsKey(name) ? files.get(name) : name.endsWith(".mp4") ? MP4 : png;
                type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else {
                read(ex);
                JsonElement res;
                try {
                    res = route(ex.getRequestMethod() + " " + path);
                } catch (Fail f) {
                    res = reply(true, f.getMessage(), f.data);
                }
                if (res == null) {
                    code = 404;
                    res = reply(true, "Not found", null);
                }
                body = gson.toJson(res).replace("\"/files/", "\"http://" + host + "/files/").getBytes(UTF8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = gson.toJson(reply(true, String.valueOf(e), null)).getBytes(UTF8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private void read(HttpExchange ex) throws IOException {
        in = new HashMap<>();
        upload = null;
        form(ex.getRequestURI().getRawQuery());
        byte[] raw = ex.getRequestBody().readAllBytes();
        String ct = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
        if (ct.startsWith("multipart/")) {
            String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(raw, LATIN).split(Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
                String file = attr(head, "filename");
                if (file == null) in.put(attr(head, "name"), new String(value.getBytes(LATIN), UTF8).trim());
                else if (upload == null) { upload = value.getBytes(LATIN); uploadName = file; }
            }
        } else form(new String(raw, UTF8));
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String token = auth != null ? auth.replaceFirst("(?i)^Bearer\\s+", "").trim() : in.get("token");
        user = token == null ? null : tokens.get(token);
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) in.put(URLDecoder.decode(pair.substring(0, eq), UTF8), URLDecoder.decode(pair.substring(eq + 1), UTF8).trim());
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private JsonElement route(String r) {
        switch (r) {
            case "POST /api/login": {
                String token = login(s("username"), s("password"));
                JsonObject u = tokens.get(token);
                return ok("Login berhasil", obj("token", token, "realname", str(u, "fullname"),
                        "picture", str(u, "picture"), "media_status", str(u, "media_status")));
            }
            case "POST /api/password/email/customers": {
                String email = s("email");
                if (email.isEmpty()) throw fail("Email wajib diisi");
                if (first(arr("users"), u -> str(u, "email").equalsIgnoreCase(email)) == null) throw fail("Email tidak terdaftar");
                return ok("Tautan untuk mengatur ulang password telah dikirim ke " + email, null);
            }
            case "POST /api/register": return register();
            case "GET /api/announcement": me(); return ok("", arr("announcements"));

            case "GET /api/forum": case "GET /api/my-question": {
                JsonObject me = me();
                String k = s("keyword").toLowerCase();
                boolean mine = r.endsWith("my-question");
                return ok("", page(newest(list(arr("questions"), q -> (!mine || id(q, "customers_id") == id(me, "id"))
                        && str(q, "question_content").toLowerCase().contains(k))), this::question));
            }
            case "GET /api/detail-question": case "GET /api/get-reply": {
                me();
                JsonObject q = question(i("id_question"));
                JsonObject replies = page(newest(list(q.getAsJsonArray("replies"), x -> true)), this::reply);
                if (r.endsWith("get-reply")) return ok("", replies);
                q.addProperty("total_view", id(q, "total_view") + 1);
                JsonObject o = question(q);
                o.add("reply", replies);
                return ok("", o);
            }
            case "POST /api/add/question": {
                JsonObject me = me();
                if (s("question_content").isEmpty()) throw fail("Pertanyaan tidak boleh kosong");
                arr("questions").add(obj("id", nextId(arr("questions")), "customers_id", id(me, "id"), "question_content", s("question_content"),
                        "total_view", 0, "question_time", now(), "replies", new JsonArray()));
                return ok("Pertanyaan berhasil dikirim", null);
            }
            case "POST /api/add/reply": {
                JsonObject me = me(), q = question(i("id_question"));
                if (s("reply_content").isEmpty()) throw fail("Balasan tidak boleh kosong");
                JsonArray all = new JsonArray();
                for (JsonElement x : arr("questions")) all.addAll(x.getAsJsonObject().getAsJsonArray("replies"));
                q.getAsJsonArray("replies").add(obj("id", nextId(all), "customers_id", id(me, "id"), "reply_content", s("reply_content"),
                        "reply_time", now(), "thanks", new JsonArray()));
                notify(id(q, "customers_id"), 1, "membalas pertanyaan anda", id(q, "id"));
                return ok("Balasan berhasil dikirim", null);
            }
            case "POST /api/add/thanks": {
                JsonObject me = me(), q = question(i("id_question"));
                JsonObject rep = first(q.getAsJsonArray("replies"), x -> id(x, "id") == i("id_reply"));
                if (rep == null) throw fail("Balasan tidak ditemukan");
                if (has(rep.getAsJsonArray("thanks"), id(me, "id"))) throw fail("Anda sudah berterima kasih untuk balasan ini");
                rep.getAsJsonArray("thanks").add(id(me, "id"));
                notify(id(rep, "customers_id"), 2, "berterima kasih atas balasan anda", id(q, "id"));
                return ok("Terima kasih telah dikirim", null);
            }

            case "GET /api/unread-notification": {
                JsonObject me = me();
                JsonArray a = new JsonArray();
                for (JsonObject n : newest(list(arr("notifications"), x -> id(x, "user_id") == id(me, "id")))) {
                    JsonObject from = userById(id(n, "from_id"));
                    a.add(obj("username", str(from, "username"), "url_picture", str(from, "picture"), "notification_type", n.get("notification_type"),
                            "status", n.get("read").getAsBoolean() ? "0" : "1", "notification_content", n.get("notification_content"),
                            "notification_time", n.get("notification_time"), "id_question", n.get("id_question")));
                }
                return ok("", obj("data", a));
            }
            case "GET /api/count-notif": {
                JsonObject me = me();
                return ok("", new JsonPrimitive(list(arr("notifications"), x -> id(x, "user_id") == id(me, "id") && !x.get("read").getAsBoolean()).size()));
            }
            case "GET /api/read-notification": {
                JsonObject me = me();
                for (JsonObject n : list(arr("notifications"), x -> id(x, "user_id") == id(me, "id"))) n.addProperty("read", true);
                return ok("Semua notifikasi telah dibaca", null);
            }

            case "GET /api/level": {
                me();
                JsonArray a = new JsonArray();
                for (JsonElement l : arr("levels")) a.add(level(l.getAsJsonObject()));
                return ok("", obj("data", a));
            }
            case "GET /api/practice": {
                me();
                JsonObject l = openLevel();
                JsonArray a = new JsonArray();
                for (JsonElement e : l.getAsJsonArray("questions")) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("practice_level_id", str(l, "id"));
                    p.addProperty("level", str(l, "level"));
                    a.add(p);
                }
                return ok("", a);
            }
            case "POST /api/update/practice": {
                JsonObject me = me(), l = openLevel();
                int p = i("percent"), star = p >= 90 ? 3 : p >= 80 ? 2 : p >= 70 ? 1 : 0;
                JsonObject st = stars(l);
                st.addProperty("current_star", star);
                st.addProperty("best_star", Math.max(star, id(st, "best_star")));
                me.getAsJsonObject("levels").add(str(l, "level"), st);
                return ok("Anda mendapat " + star + " bintang", level(l));
            }

            case "GET /api/my-courses": me(); return ok("", page(list(arr("chapters"), c -> !c.has("parent_id") && status(c).equals("paid off")), this::chapter));
            case "GET /api/profile": {
                JsonObject me = me(), o = new JsonObject();
                for (String k : PROFILE) o.addProperty(k, str(me, k));
                return ok("", o);
            }
            case "GET /api/badge": {
                JsonObject me = me();
                JsonArray a = new JsonArray();
                for (JsonObject b : list(arr("badges"), x -> true)) {
                    JsonObject o = b.deepCopy();
                    o.addProperty("status", has(me.getAsJsonArray("badges"), id(b, "id")) ? "Y" : "N");
                    a.add(o);
                }
                return ok("", a);
            }
            case "GET /api/achievements": {
                JsonObject me = me();
                return ok("", obj("total_exp", str(me, "total_exp"), "total_badge", me.getAsJsonArray("badges").size(),
                        "total_certificate", me.getAsJsonObject("certificates").size()));
            }
            case "POST /api/update/profile": {
                JsonObject me = me();
                String[][] required = {{"fullname", "Nama lengkap"}, {"gender", "Jenis kelamin"}, {"province", "Provinsi"},
                        {"city", "Kota"}, {"email", "Email"}, {"contact", "Nomor telepon"}};
                for (String[] f : required) if (s(f[0]).isEmpty()) throw fail(f[1] + " wajib diisi");
                if (!s("gender").matches("[LP]")) throw fail("Jenis kelamin tidak valid");
                if (!EMAIL.matcher(s("email")).matches()) throw fail("Format email tidak valid");
                if (first(arr("users"), u -> u != me && str(u, "email").equalsIgnoreCase(s("email"))) != null) throw fail("Email sudah digunakan");
                for (String k : new String[]{"fullname", "gender", "province", "city", "email", "contact", "no_stra", "media_status", "nomer_anggota"})
                    me.addProperty(k, s(k));
                return ok("Profil berhasil diperbarui", null);
            }
            case "POST /api/update/photo/profile": {
                JsonObject me = me();
                if (upload == null || upload.length == 0) throw fail("Foto belum dipilih");
                String name = "profile-" + id(me, "id") + "-" + (files.size() + 1) + ext(uploadName, ".jpg");
                files.put(name, upload);
                me.addProperty("picture", "/files/" + name);
                return ok("Foto profil berhasil diperbarui", new JsonPrimitive("/files/" + name));
            }
            case "POST /api/update/password": {
                JsonObject me = me();
                if (s("old_password").isEmpty() || s("new_password").isEmpty() || s("confirm_password").isEmpty()) throw fail("Semua kolom password wajib diisi");
                if (!s("old_password").equals(str(me, "password"))) throw fail("Password lama salah");
                if (s("new_password").length() < 6) throw fail("Password baru minimal 6 karakter");
                if (!s("new_password").equals(s("confirm_password"))) throw fail("Konfirmasi password tidak sama");
                me.addProperty("password", s("new_password"));
                return ok("Password berhasil diubah", null);
            }

            case "GET /api/invoices": {
                JsonObject me = me();
                return ok("", page(newest(list(arr("invoices"), x -> id(x, "customers_id") == id(me, "id"))), x -> x));
            }
            case "GET /api/invoice/detail": me(); return ok("", invoice());
            case "POST /api/cart/add": {
                JsonObject me = me(), c = chapter(s("video_sub_chap_id"));
                if (c.has("parent_id")) c = chapter(str(c, "parent_id"));
                String st = status(c);
                if (st.equals("paid off")) throw fail("Anda sudah memiliki bab ini");
                if (!st.equals("unpaid")) return ok("Bab ini sudah ada di invoice anda", invoiceOf(c));
                JsonArray items = new JsonArray();
                items.add(obj("chapter_id", str(c, "id"), "chapter_name", str(c, "chapter_name"), "price", c.get("price")));
                String number = "INV-" + now("yyyyMMdd") + String.format("-%04d", arr("invoices").size() + 1);
                JsonObject inv = obj("invoice_number", number, "customers_id", id(me, "id"), "issue_date", now(), "status", "unpaid",
                        "sub_total", c.get("price"), "items", items);
                arr("invoices").add(inv);
                return ok("Bab ditambahkan ke invoice", inv);
            }
            case "POST /api/payment/token": {
                me();
                JsonObject inv = invoice();
                if (str(inv, "status").equals("paid")) throw fail("Invoice ini sudah lunas");
                inv.addProperty("status", "unconfirm");
                // The snap_token is a random UUID made here, not a token issued by Midtrans, so it
                // cannot open a real Snap payment.
                inv.addProperty("snap_token", UUID.randomUUID().toString());
                return ok("Token pembayaran dibuat", obj("snap_token", str(inv, "snap_token")));
            }
            case "POST /api/payment/upload": {
                me();
                JsonObject inv = invoice();
                if (str(inv, "status").equals("paid")) throw fail("Invoice ini sudah lunas");
                if (upload == null || upload.length == 0) throw fail("Bukti transfer belum dipilih");
                for (String k : new String[]{"bank", "account_name", "account_number"}) if (s(k).isEmpty()) throw fail("Data rekening belum lengkap");
                String name = "receipt-" + str(inv, "invoice_number") + ext(uploadName, ".jpg");
                files.put(name, upload);
                inv.add("payment", obj("bank", s("bank"), "account_name", s("account_name"), "account_number", s("account_number"), "receipt", "/files/" + name));
                inv.addProperty("status", "unconfirm");
                return ok("Bukti pembayaran terkirim, menunggu konfirmasi", null);
            }

            case "GET /api/chats": {
                JsonObject me = me();
                int myId = id(me, "id");
                Map<Integer, JsonObject> last = new LinkedHashMap<>();
                for (JsonObject m : newest(list(arr("messages"), x -> id(x, "sender_id") == myId || id(x, "receiver_id") == myId)))
                    last.putIfAbsent(id(m, "sender_id") == myId ? id(m, "receiver_id") : id(m, "sender_id"), m);
                return ok("", page(new ArrayList<>(last.entrySet()), e -> {
                    JsonObject u = userById(e.getKey());
                    return obj("id", e.getKey(), "receiver_id", e.getKey(), "fullname", str(u, "fullname"), "username", str(u, "username"),
                            "url_picture", str(u, "picture"),
                            "last_message", obj("content", e.getValue().get("content"), "created_at", e.getValue().get("created_at")));
                }));
            }
            case "GET /api/chat/messages": {
                int myId = id(me(), "id"), other = id(otherUser("id_user"), "id");
                return ok("", page(newest(list(arr("messages"), x -> id(x, "sender_id") == myId && id(x, "receiver_id") == other
                        || id(x, "sender_id") == other && id(x, "receiver_id") == myId)), x -> {
                    JsonObject o = x.deepCopy();
                    o.addProperty("is_mine", id(x, "sender_id") == myId);
                    return o;
                }));
            }
            case "POST /api/chat/send": {
                JsonObject me = me(), to = otherUser("id_receiver");
                if (s("content").isEmpty()) throw fail("Pesan tidak boleh kosong");
                arr("messages").add(obj("id", nextId(arr("messages")), "sender_id", id(me, "id"), "receiver_id", id(to, "id"),
                        "type", s("type").isEmpty() ? "text" : s("type"), "content", s("content"), "created_at", now()));
                return ok("Pesan terkirim", null);
            }
            case "GET /api/friends": case "POST /api/friends/search": case "POST /api/users/search": {
                JsonObject me = me();
                String k = s("username").toLowerCase();
                boolean friendsOnly = !r.contains("users");
                return ok("", page(list(arr("users"), u -> u != me && (!friendsOnly || has(me.getAsJsonArray("friends"), id(u, "id")))
                        && (str(u, "username") + " " + str(u, "fullname")).toLowerCase().contains(k)), this::contact));
            }
            case "POST /api/friend/add": {
                JsonObject me = me(), u = otherUser("id_user");
                if (has(me.getAsJsonArray("friends"), id(u, "id"))) throw fail(str(u, "fullname") + " sudah menjadi teman anda");
                me.getAsJsonArray("friends").add(id(u, "id"));
                u.getAsJsonArray("friends").add(id(me, "id"));
                return ok(str(u, "fullname") + " sekarang menjadi teman anda", null);
            }
            case "POST /api/friend/delete": {
                JsonObject me = me(), u = otherUser("id_user");
                if (!has(me.getAsJsonArray("friends"), id(u, "id"))) throw fail(str(u, "fullname") + " bukan teman anda");
                remove(me.getAsJsonArray("friends"), id(u, "id"));
                remove(u.getAsJsonArray("friends"), id(me, "id"));
                return ok(str(u, "fullname") + " telah dihapus dari teman", null);
            }

            case "GET /api/book/chapter": case "GET /api/book":
                me();
                return ok("", page(list(arr("chapters"), c -> !c.has("parent_id")), this::chapter));
            case "GET /api/book/subchapter":
                me();
                return ok("", page(list(arr("chapters"), c -> str(c, "parent_id").equals(s("parent_id"))), this::chapter));
            case "GET /api/v2/chapter/content": {
                me();
                JsonObject c = paidChapter(s("id_chapter"));
                return ok("", page(list(arr("contents"), x -> str(x, "chapter").equals(str(c, "id"))), this::content));
            }
            case "GET /api/book/chapter/trailer": {
                me();
                JsonObject c = chapter(s("id_chapter"));
                JsonObject v = first(arr("contents"), x -> str(x, "type").equals("video") && str(x, "chapter").equals(str(c, "id")));
                if (v == null) throw fail("Trailer tidak tersedia");
                return ok("", obj("id_chapter", str(c, "id"), "content_name", v.get("content_name"), "content_source", v.get("content_source")));
            }
            case "POST /api/course-progress/update": {
                JsonObject me = me(), c = paidChapter(s("video_sub_chap_id"));
                JsonObject ct = first(arr("contents"), x -> str(x, "id").equals(s("video_sub_content_id")) && str(x, "chapter").equals(str(c, "id")));
                if (ct == null) throw fail("Konten tidak ditemukan");
                if (!has(me.getAsJsonArray("done"), id(ct, "id"))) me.getAsJsonArray("done").add(id(ct, "id"));
                return ok("Progres tersimpan", null);
            }
            case "POST /api/quiz/store":
                try {
                    return quiz();
                } catch (Fail f) { // the app reads data without looking at the flag
                    throw new Fail(f.getMessage(), new JsonObject());
                }
            default: return null;
        }
    }

    private JsonElement register() {
        JsonObject errors = new JsonObject();
        if (s("fullname").isEmpty()) errors.addProperty("fullname", "Nama lengkap wajib diisi");
        if (!s("username").matches("[A-Za-z0-9_.]{4,}")) errors.addProperty("username", "Username minimal 4 karakter (huruf, angka, _ atau .)");
        else if (first(arr("users"), u -> str(u, "username").equalsIgnoreCase(s("username"))) != null) errors.addProperty("username", "Username sudah digunakan");
        if (!EMAIL.matcher(s("email")).matches()) errors.addProperty("email", "Format email tidak valid");
        else if (first(arr("users"), u -> str(u, "email").equalsIgnoreCase(s("email"))) != null) errors.addProperty("email", "Email sudah terdaftar");
        if (!s("contact").matches("\\+?[0-9]{8,15}")) errors.addProperty("contact", "Nomor telepon tidak valid");
        if (s("password").length() < 6) errors.addProperty("password", "Password minimal 6 karakter");
        if (errors.size() > 0) return reply(true, "Data pendaftaran belum benar", errors);
        JsonObject u = init(obj("id", nextId(arr("users")), "picture", "/files/user.png", "gender", "", "city", "", "province", "",
                "media_status", "", "total_exp", "0"));
        for (String k : new String[]{"fullname", "username", "email", "contact", "password", "nomer_anggota", "no_stra"}) u.addProperty(k, s(k));
        arr("users").add(u);
        return reply(false, "Pendaftaran berhasil, silakan masuk", new JsonObject());
    }

    private JsonElement quiz() {
        JsonObject me = me(), c = paidChapter(s("id_chapter"));
        JsonObject qc = first(arr("contents"), x -> str(x, "type").equals("quiz") && str(x, "chapter").equals(str(c, "id")));
        if (qc == null) throw fail("Kuis tidak ditemukan");
        if (!watchedAll(str(c, "id"))) throw fail("Tonton semua video terlebih dahulu");
        JsonObject attempts = me.getAsJsonObject("attempts");
        int tries = attempts.has(str(qc, "id")) ? attempts.get(str(qc, "id")).getAsInt() : 0;
        if (tries >= 3) throw fail("Kesempatan anda telah habis");
        Map<String, String> chosen = new HashMap<>();
        try {
            JsonElement parsed = new JsonParser().parse(s("answers"));
            for (JsonElement a : parsed.isJsonArray() ? parsed.getAsJsonArray() : parsed.getAsJsonObject().getAsJsonArray("answers"))
                chosen.put(str(a.getAsJsonObject(), "id_quiz"), str(a.getAsJsonObject(), "id_choice"));
        } catch (RuntimeException e) {
            throw fail("Format jawaban tidak valid");
        }
        attempts.addProperty(str(qc, "id"), tries + 1);
        JsonArray questions = qc.getAsJsonArray("quiz");
        int correct = 0;
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            JsonObject pick = first(q.getAsJsonArray("choices"), ch -> str(ch, "id").equals(chosen.get(str(q, "id"))));
            if (pick != null && str(pick, "choice").equalsIgnoreCase(str(q, "answer"))) correct++;
        }
        int score = questions.size() == 0 ? 0 : correct * 100 / questions.size();
        if (score < 70) throw fail("Nilai anda " + score + "%, minimal 70% untuk mendapatkan sertifikat");
        if (!has(me.getAsJsonArray("done"), id(qc, "id"))) me.getAsJsonArray("done").add(id(qc, "id"));
        JsonObject certs = me.getAsJsonObject("certificates");
        if (!certs.has(str(c, "id")))
            certs.addProperty(str(c, "id"), "FE-" + now("yyyyMMdd") + String.format("-%03d%03d", id(c, "id"), id(me, "id")));
        return ok("Selamat, anda lulus dengan nilai " + score + "%", obj("certificate_number", certs.get(str(c, "id"))));
    }

    // ---- views
    private JsonObject question(JsonObject q) {
        JsonObject u = userById(id(q, "customers_id")), o = q.deepCopy();
        o.remove("replies");
        o.addProperty("customers_id", str(q, "customers_id"));
        o.addProperty("username", str(u, "username"));
        o.addProperty("url_picture", str(u, "picture"));
        o.addProperty("total_reply", q.getAsJsonArray("replies").size());
        return o;
    }

    private JsonObject reply(JsonObject r) {
        JsonObject u = userById(id(r, "customers_id"));
        return obj("id", r.get("id"), "username", str(u, "username"), "picture", str(u, "picture"), "reply_content", r.get("reply_content"),
                "reply_time", r.get("reply_time"), "is_thanks", has(r.getAsJsonArray("thanks"), id(user, "id")) ? "Y" : "N");
    }

    private JsonObject contact(JsonObject u) {
        return obj("id", id(u, "id"), "userid", id(u, "id"), "fullname", str(u, "fullname"), "username", str(u, "username"), "url_picture", str(u, "picture"),
                "total_exp", str(u, "total_exp"), "is_friend", has(user.getAsJsonArray("friends"), id(u, "id")));
    }

    private JsonObject chapter(JsonObject c) {
        String id = str(c, "id");
        List<JsonObject> all = list(arr("contents"), x -> str(x, "chapter").equals(id) || str(chapter(str(x, "chapter")), "parent_id").equals(id));
        long done = all.stream().filter(x -> has(user.getAsJsonArray("done"), id(x, "id"))).count();
        JsonObject o = c.deepCopy(), inv = invoiceOf(c);
        o.addProperty("total_video", all.stream().filter(x -> str(x, "type").equals("video")).count());
        o.addProperty("total_quiz", all.stream().filter(x -> str(x, "type").equals("quiz")).count());
        o.addProperty("progress_percent", all.isEmpty() ? 0 : done * 100 / all.size());
        o.addProperty("isChapterComplete", !all.isEmpty() && done == all.size());
        o.addProperty("is_has_subchapter", first(arr("chapters"), x -> str(x, "parent_id").equals(id)) != null);
        o.addProperty("status", status(c));
        o.addProperty("invoice_number", inv == null ? "" : str(inv, "invoice_number"));
        return o;
    }

    private JsonObject content(JsonObject ct) {
        JsonObject o = ct.deepCopy(), attempts = user.getAsJsonObject("attempts");
        o.remove("chapter");
        o.addProperty("video_sub_chap_id", str(ct, "chapter"));
        o.addProperty("content_status", has(user.getAsJsonArray("done"), id(ct, "id")) ? "Y" : "N");
        o.addProperty("access_count", attempts.has(str(ct, "id")) ? attempts.get(str(ct, "id")).getAsInt() : 0);
        o.addProperty("watch_all_video", watchedAll(str(ct, "chapter")));
        return o;
    }

    private JsonObject level(JsonObject l) {
        JsonObject st = stars(l), prev = user.getAsJsonObject("levels").getAsJsonObject(String.valueOf(id(l, "level") - 1));
        boolean open = id(l, "level") == 1 || prev != null && id(prev, "best_star") > 0;
        return obj("id", l.get("id"), "level", l.get("level"), "max_star", l.get("max_star"), "status", open ? "Y" : "N",
                "best_star", st.get("best_star"), "current_star", st.get("current_star"));
    }

    // ---- lookups and rules
    private JsonObject me() {
        if (user == null) throw fail("Sesi berakhir, silakan masuk kembali");
        return user;
    }

    private JsonObject userById(int id) { return first(arr("users"), u -> id(u, "id") == id); }

    private JsonObject otherUser(String param) {
        JsonObject u = userById(i(param));
        if (u == null || u == user) throw fail("Pengguna tidak ditemukan");
        return u;
    }

    private JsonObject question(int id) {
        JsonObject q = first(arr("questions"), x -> id(x, "id") == id);
        if (q == null) throw fail("Pertanyaan tidak ditemukan");
        return q;
    }

    private JsonObject chapter(String id) {
        JsonObject c = first(arr("chapters"), x -> str(x, "id").equals(id));
        if (c == null) throw fail("Bab tidak ditemukan");
        return c;
    }

    private JsonObject paidChapter(String id) {
        JsonObject c = chapter(id);
        if (!status(c).equals("paid off")) throw fail("Silakan beli bab ini terlebih dahulu");
        return c;
    }

    /** The user's latest invoice holding the (top) chapter, or null. */
    private JsonObject invoiceOf(JsonObject c) {
        String id = c.has("parent_id") ? str(c, "parent_id") : str(c, "id");
        JsonObject found = null;
        for (JsonObject inv : list(arr("invoices"), x -> id(x, "customers_id") == id(user, "id")))
            if (first(inv.getAsJsonArray("items"), it -> str(it, "chapter_id").equals(id)) != null) found = inv;
        return found;
    }

    private String status(JsonObject c) {
        JsonObject inv = invoiceOf(c);
        if (inv == null) return "unpaid";
        switch (str(inv, "status")) {
            case "paid": return "paid off";
            case "unconfirm": return "unconfirm";
            default: return "uncheckout";
        }
    }

    private JsonObject invoice() {
        JsonObject inv = first(arr("invoices"), x -> str(x, "invoice_number").equals(s("invoice_number")) && id(x, "customers_id") == id(user, "id"));
        if (inv == null) throw fail("Invoice tidak ditemukan");
        return inv;
    }

    private boolean watchedAll(String chapterId) {
        return list(arr("contents"), x -> str(x, "chapter").equals(chapterId) && str(x, "type").equals("video"))
                .stream().allMatch(x -> has(user.getAsJsonArray("done"), id(x, "id")));
    }

    private JsonObject openLevel() {
        JsonObject l = first(arr("levels"), x -> id(x, "level") == i("id_level"));
        if (l == null) throw fail("Level tidak ditemukan");
        if (!str(level(l), "status").equals("Y")) throw fail("Level ini masih terkunci");
        return l;
    }

    private JsonObject stars(JsonObject l) {
        JsonObject st = user.getAsJsonObject("levels").getAsJsonObject(str(l, "level"));
        return st != null ? st.deepCopy() : obj("best_star", 0, "current_star", 0);
    }

    private void notify(int to, int type, String content, int questionId) {
        if (to == id(user, "id")) return;
        arr("notifications").add(obj("id", nextId(arr("notifications")), "user_id", to, "from_id", id(user, "id"), "notification_type", type,
                "notification_content", content, "id_question", questionId, "notification_time", now(), "read", false));
    }

    // ---- helpers
    private JsonArray arr(String name) { return db.getAsJsonArray(name); }

    private static List<JsonObject> list(JsonArray a, Predicate<JsonObject> p) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject).filter(p).collect(Collectors.toList());
    }

    private static JsonObject first(JsonArray a, Predicate<JsonObject> p) { return list(a, p).stream().findFirst().orElse(null); }

    private static <T> List<T> newest(List<T> l) { Collections.reverse(l); return l; }

    private <T> JsonObject page(List<T> items, Function<T, JsonElement> view) {
        int last = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE), p = Math.max(1, i("page"));
        JsonArray data = new JsonArray();
        items.stream().skip((long) (p - 1) * PAGE_SIZE).limit(PAGE_SIZE).forEach(x -> data.add(view.apply(x)));
        return obj("current_page", p, "last_page", last, "data", data);
    }

    private static boolean has(JsonArray a, int v) { return StreamSupport.stream(a.spliterator(), false).anyMatch(e -> e.getAsInt() == v); }

    private static void remove(JsonArray a, int v) {
        for (int n = a.size() - 1; n >= 0; n--) if (a.get(n).getAsInt() == v) a.remove(n);
    }

    private static int nextId(JsonArray a) { return list(a, x -> true).stream().mapToInt(x -> id(x, "id")).max().orElse(0) + 1; }

    private static int id(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0; }

    private static String str(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : ""; }

    private String s(String k) { return in.getOrDefault(k, ""); }

    private int i(String k) {
        try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return 0; }
    }

    private static String ext(String name, String fallback) {
        Matcher m = Pattern.compile("\\.[A-Za-z0-9]{1,5}$").matcher(name == null ? "" : name);
        return m.find() ? m.group().toLowerCase() : fallback;
    }

    private static String now() { return now("yyyy-MM-dd HH:mm:ss"); }

    private static String now(String pattern) { return LocalDateTime.now(ZoneId.of("Asia/Jakarta")).format(DateTimeFormatter.ofPattern(pattern)); }

    private static Fail fail(String message) { return new Fail(message, null); }

    private static JsonObject ok(String message, JsonElement data) { return reply(false, message, data); }

    private static JsonObject reply(boolean error, String message, JsonElement data) { return obj("error", error, "message", message, "data", data); }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            o.add((String) kv[n], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }
}
