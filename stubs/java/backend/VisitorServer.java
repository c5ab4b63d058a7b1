// Stand-in for the society's visitor.php backend: answers the app's form posts (field "action") from an
// in-memory store seeded from stubs/data/seed.json. Always HTTP 200 with JSON; "status" 200 or a refusal.
// Under /face/ it stands in for the face server too: "train" keeps a visitor's photos under the given id and
// "visitor.php" names the visitor (trained, or photographed at a visit) whose photo is closest to the one posted.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VisitorServer {
    private static final Set<Integer> RUNNING = new HashSet<>();
    private static final Gson GSON = new Gson();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] IMAGES = {"image", "image1", "image2", "imagedoc1", "imagedoc2"};
    private static final String[] VISIT_KEYS = {"name", "mobile", "vehicle", "purpose", "note", "passcode", "company", "designation",
            "countryName", "email", "image", "visitor_status", "acceptBy", "Attendence_status", "packageType", "checkoutbyuser",
            "packedgeduration", "packedgetype", "expect_checkout", "govt_image"};

    private final Path uploads = Files.createTempDirectory("visitor-uploads");
    private final Path outbox = Paths.get(System.getProperty("backend.outbox", "target/outbox"));
    private final Random random = new Random();
    private final Map<String, String> otps = new HashMap<>();
    private final JsonObject society, towers, purposes;
    private final JsonArray categories, deliveryPurposes;
    private final List<JsonObject> residents, guards, events, guests, parking;
    private final List<JsonObject> bookings = new ArrayList<>(), regulars = new ArrayList<>(), visits = new ArrayList<>(), reports = new ArrayList<>();
    private final List<String[]> trained = new ArrayList<>();
    private long nextId = 100;

    private VisitorServer(int port) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("backend.seed", "stubs/data/seed.json")), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        society = seed.getAsJsonObject("society");
        towers = seed.getAsJsonObject("towers");
        purposes = seed.getAsJsonObject("visit_purposes");
        categories = seed.getAsJsonArray("visitor_categories");
        deliveryPurposes = seed.getAsJsonArray("delivery_purposes");
        residents = list(seed, "residents");
        guards = list(seed, "guards");
        parking = list(seed, "parking");
        events = list(seed, "events");
        guests = list(seed, "guests");
        String now = fmt(System.currentTimeMillis());
        for (JsonObject p : parking) p.addProperty("created_at", now);
        for (JsonObject e : events) e.addProperty("date", day(e.get("day").getAsInt()));
        for (JsonObject g : guests) {
            JsonObject host = find(residents, "id", s(g, "user_id"));
            g.addProperty("block", s(host, "block"));
            g.addProperty("flat", s(host, "flat"));
            g.addProperty("app_status", "0");
            g.addProperty("image", "");
        }
        for (JsonObject b : list(seed, "bookings")) book(strings(b), now);
        for (JsonObject g : list(seed, "regular_visitors")) {
            JsonObject r = regular(s(g, "phone"));
            r.addProperty("name", s(g, "name"));
            r.addProperty("catName", s(g, "catName"));
            setFlats(r, seedFlats(g));
        }
        for (JsonObject v : list(seed, "visits")) {
            try {
                // A visit of today whose time has not come yet is stamped a minute ago, so that a new visit is still the latest.
                visit(strings(v), seedFlats(v), Math.min(new SimpleDateFormat(TIME).parse(day(v.get("day").getAsInt()) + " " + s(v, "time")).getTime(), System.currentTimeMillis() - 60_000));
            } catch (ParseException e) {
                throw new IOException(e);
            }
        }
        visits.sort((x, y) -> Long.compare(x.get("ts").getAsLong(), y.get("ts").getAsLong()));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/visitor_image/", this::image);
        server.start();
    }

    public static void start(int port) {
        synchronized (RUNNING) {
            try {
                if (!RUNNING.contains(port)) {
                    new VisitorServer(port);
                    RUNNING.add(port);
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("backend.port", 8089);
        start(port);
        System.out.println("visitor.php stand-in listening on http://127.0.0.1:" + port + "/");
        Thread.currentThread().join();
    }

    private static class Req {
        final Map<String, String> p = new HashMap<>(), f = new HashMap<>();
        final List<String> files = new ArrayList<>();
        String host;

        String get(String k) {
            return p.getOrDefault(k, "");
        }
    }

    private synchronized void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        r.host = "http://" + x.getRequestHeaders().getFirst("Host") + "/visitor_image/";
        form(r, x.getRequestURI().getRawQuery());
        byte[] body = x.getRequestBody().readAllBytes();
        String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("boundary=")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""));
        else form(r, new String(body, StandardCharsets.UTF_8));
        JsonElement out;
        String path = x.getRequestURI().getPath();
        try {
            out = path.startsWith("/face/") ? face(r, path) : answer(r, System.currentTimeMillis());
        } catch (RuntimeException e) {
            out = status(400, "Bad request: " + e);
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, bytes.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(bytes);
        }
    }

    private void image(HttpExchange x) throws IOException {
        Path file = uploads.resolve(Paths.get(x.getRequestURI().getPath()).getFileName().toString());
        byte[] data = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
        x.sendResponseHeaders(data.length > 0 ? 200 : 404, data.length > 0 ? data.length : -1);
        try (OutputStream o = x.getResponseBody()) {
            o.write(data);
        }
    }

    private static void form(Req r, String text) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) r.p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(Req r, byte[] body, String boundary) throws IOException {
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int cut = part.indexOf("\r\n\r\n");
            String name = cut < 0 ? null : attr(part.substring(0, cut), "name"), file = name == null ? null : attr(part.substring(0, cut), "filename");
            if (name == null) continue;
            byte[] data = part.substring(cut + 4, Math.max(cut + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
            if (file == null) {
                r.p.put(name, new String(data, StandardCharsets.UTF_8));
            } else {
                String stored = (nextId++) + "_" + file.replaceAll("[^A-Za-z0-9._-]", "_");
                Files.write(uploads.resolve(stored), data);
                r.f.put(name, stored);
                r.files.add(stored);
            }
        }
    }

    private static String attr(String head, String key) {
        Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private JsonObject answer(Req r, long now) throws IOException {
        String action = r.get("action");
        switch (action) {
            case "security_login": {
                JsonObject g = find(guards, "phone", r.get("phone"));
                if (g == null || !s(g, "password").equals(r.get("password")))
                    return put(status(201, "Invalid phone number or password"), "result", new JsonArray());
                g.addProperty("deviceId", r.get("deviceId"));
                JsonObject res = society.getAsJsonObject("profile").deepCopy();
                for (String k : new String[]{"id", "name", "phone"}) res.addProperty(k, s(g, k));
                res.addProperty("society_id", s(society, "id"));
                JsonArray list = new JsonArray();
                list.add(res);
                return put(ok("Login successful"), "result", list);
            }
            case "security_logout": {
                JsonObject g = find(guards, "id", r.get("userId"));
                if (g == null) return status(201, "Unknown user");
                g.remove("deviceId");
                return ok("Logged out");
            }
            case "society_block":
                return put(ok(""), "block", towers.keySet());
            case "flat_list":
                return towers.has(r.get("block")) ? put(ok(""), "flat", towers.get(r.get("block")))
                        : put(status(201, "No flats in this tower"), "flat", new JsonArray());
            case "society_users": {
                JsonArray d = new JsonArray();
                for (JsonObject u : residents) d.add(pick(u, "id", "name", "phone", "flat", "block"));
                return put(ok(""), "data", d);
            }
            case "get_visitor_category": {
                JsonArray d = new JsonArray();
                for (JsonElement c : categories) {
                    JsonObject o = new JsonObject();
                    o.add("name", c);
                    d.add(o);
                }
                return put(ok(""), "visitorCategory", d);
            }
            case "get_eDelivery_purpose":
                return put(ok(""), "result", named(deliveryPurposes));
            case "get_visitor_purpose":
                return put(ok(""), "result", named(purposes.getAsJsonArray(purposes.has(r.get("registration_base")) ? r.get("registration_base") : "1")));
            case "get_visitor_info":
            case "get_visitor_info_phone": {
                boolean byPhone = action.endsWith("phone");
                String key = r.p.containsKey("phone") ? r.get("phone") : r.get("visitor_id");
                JsonObject v = null;
                for (JsonObject o : visits)
                    if (byPhone ? key.equals(s(o, "visitor_mobile")) : key.equals(s(o, "visitorId")) || key.equals(s(o, "visitorId2"))) v = o;
                if (v == null) return put(status(201, "No record found"), "data", new JsonArray());
                JsonObject d = pick(v, "flat", "tower", "name", "mobile", "vehicle", "purpose", "passcode");
                d.addProperty("isAllow", s(v, "visitor_status").equals("1") ? "1" : "0");
                d.addProperty("society_id", s(society, "id"));
                d.addProperty("image_url", s(v, "image"));
                JsonArray list = new JsonArray();
                list.add(d);
                return put(ok(""), "data", list);
            }
            case "getVisitorByMobile":
                return find(visits, "visitor_mobile", r.get("mobile")) == null ? status(201, "No record found") : ok("Visitor found");
            case "add_visitor_new": {
                JsonArray flats = flats(r.p);
                JsonObject host = find(residents, "id", r.get("user_id"));
                if (flats.size() == 0 && host != null) flats.add(flat(s(host, "block"), s(host, "flat"), "0"));
                boolean byUser = "1".equals(r.get("isSocietyUser")) || passcodeFits(r.get("passcode"), flats);
                boolean allow = byUser || flats.size() == 0 || "1".equals(r.get("visitorType"));
                r.p.put("visitor_status", allow ? "1" : "0");
                r.p.put("acceptBy", byUser ? "0" : allow ? "1" : "");
                r.p.put("Attendence_status", allow ? "1" : "0");
                r.p.put("image", image(r, "image", "image1", "image2"));
                r.p.put("govt_image", r.f.containsKey("imagProfileData") ? image(r, "imagProfileData") : "");
                JsonObject v = visit(r.p, flats, now);
                if (!r.get("mobile").isEmpty()) otp(r.get("mobile"));
                return put(put(ok("Visitor added"), "userId", s(v, "visitorId")), "isAllow", allow ? "1" : "0");
            }
            case "add_eDelivery":
            case "add_event_visitors": {
                boolean delivery = action.equals("add_eDelivery");
                r.p.put("visitor_status", "1");
                r.p.put("acceptBy", "1");
                r.p.put("Attendence_status", "1");
                r.p.put("packageType", delivery ? "delivery" : "");
                if (!delivery) r.p.put("purpose", s(society.getAsJsonObject("profile"), "event_name"));
                r.p.put("image", image(r, "image"));
                visit(r.p, delivery ? flats(r.p) : new JsonArray(), now);
                String done = delivery ? "Delivery added" : "Visitor added";
                return put(ok(done), "result", done);
            }
            case "scan_checkout": {
                JsonObject v = null;
                for (JsonObject o : visits) if (s(o, "visitor_mobile").equals(r.get("phone")) && s(o, "Attendence_status").equals("1")) v = o;
                if (v == null) return put(put(status(201, "Visitor not checked in"), "userId", "Visitor not checked in"), "isAllow", "");
                checkout(v, now);
                return put(put(ok("Checked out"), "userId", s(v, "visitorId")), "isAllow", s(v, "visitor_status"));
            }
            case "normal_visitor_checkout": {
                JsonObject v = find(visits, "visitorId", r.get("visitorId"));
                if (v == null || !s(v, "Attendence_status").equals("1")) return put(status(201, "Visitor not checked in"), "user_id", "Visitor not checked in");
                checkout(v, now);
                return put(ok("Checked out"), "user_id", "success");
            }
            case "accept_visitorByGuard": {
                JsonObject v = find(visits, "visitorId", r.get("visitorId"));
                String code = r.get("securityCode");
                if (v == null) return status(201, "Visit not found");
                if (code.isEmpty() || !code.equals(s(v, "passcode")) && !passcodeFits(code, v.getAsJsonArray("flatDetail")))
                    return status(201, "Wrong passcode");
                v.addProperty("visitor_status", "1");
                v.addProperty("acceptBy", "1");
                v.addProperty("Attendence_status", "1");
                return ok("Visitor allowed");
            }
            case "get_history": {
                JsonArray groups = new JsonArray();
                JsonObject group = null;
                for (JsonElement e : page(history(r.get("search"), r.get("period"), now), num(r.get("page_start")), num(r.get("page_end")))) {
                    String date = s(e.getAsJsonObject(), "date");
                    if (group == null || !s(group, "date").equals(date)) {
                        groups.add(group = pick(null, "date"));
                        group.addProperty("date", date);
                        group.add("result", new JsonArray());
                    }
                    group.getAsJsonArray("result").add(e);
                }
                return put(ok(""), "result", groups);
            }
            case "send_email": {
                StringBuilder mail = new StringBuilder("To: " + s(society, "email") + "\nSubject: Visitor history, last " + r.get("period") + " days\n\n");
                for (JsonObject v : history("", r.get("period"), now))
                    mail.append(String.join(" | ", s(v, "time_at"), s(v, "name"), s(v, "visitor_mobile"), s(v, "tower") + " " + s(v, "flat"), s(v, "purpose"), s(v, "vehicle"))).append('\n');
                write("mail-" + (nextId++) + ".txt", mail.toString());
                return ok("Mail sent to " + s(society, "email"));
            }
            case "get_regular_member": {
                String q = r.get("search").toLowerCase();
                List<JsonObject> hits = new ArrayList<>();
                for (int i = regulars.size() - 1; i >= 0; i--) {
                    JsonObject g = regulars.get(i);
                    if ((s(g, "name") + " " + s(g, "phone") + " " + s(g, "catName")).toLowerCase().contains(q)) hits.add(g);
                }
                return put(ok(""), "result", page(hits, num(r.get("page_start")), num(r.get("page_start")) + 20));
            }
            case "add_regular_visitor":
            case "edit_regular_visitor": {
                boolean edit = action.startsWith("edit");
                JsonObject g = find(regulars, "phone", r.get("phone"));
                String no = g == null ? (edit ? "Regular visitor not found" : null) : (edit ? null : "Mobile number already registered");
                if (no != null) return put(status(201, no), "userId", no);
                if (g == null) g = regular(r.get("phone"));
                g.addProperty("name", r.get("name"));
                g.addProperty("catName", r.get("cat_id"));
                if (!edit || r.p.containsKey("flatDetail")) setFlats(g, flats(r.p));
                for (String k : IMAGES) {
                    if (!r.f.containsKey(k)) continue;
                    g.add(k, new JsonArray());
                    g.getAsJsonArray(k).add(r.f.get(k));
                }
                return put(ok(edit ? "Regular visitor updated" : "Regular visitor added"), "userId", s(g, "id"));
            }
            case "regular_checkin": {
                JsonObject g = find(regulars, "id", r.get("visitor_id"));
                boolean in = r.get("status").equals("1");
                if (g == null || in == (g.get("attendenceId").getAsLong() != 0))
                    return status(201, g == null ? "Regular visitor not found" : in ? "Already checked in" : "Visitor not checked in");
                g.addProperty("attendenceId", in ? nextId++ : 0);
                g.addProperty("checkin", in ? fmt(now) : "");
                return ok(in ? "Checked in" : "Checked out");
            }
            case "delete_regular_visitor_flat":
                for (JsonObject g : regulars) {
                    JsonArray fl = g.getAsJsonArray("flatlist");
                    for (int i = 0; i < fl.size(); i++) {
                        if (!s(fl.get(i).getAsJsonObject(), "row_id").equals(r.get("row_id"))) continue;
                        fl.remove(i);
                        setFlats(g, fl);
                        return ok("Flat removed");
                    }
                }
                return status(201, "Flat not found");
            case "list_today_parties": {
                JsonArray d = new JsonArray();
                for (JsonObject e : events) if (s(e, "date").equals(day(0))) d.add(pick(e, "title", "date", "time", "partyId", "userId"));
                return put(ok(""), "result", d);
            }
            case "list_individual_guest":
            case "get_guest_list": {
                JsonArray d = new JsonArray();
                for (JsonObject g : guests)
                    if (s(g, "party_id").equals(r.get("party_id")) && (action.startsWith("list") || s(g, "user_id").equals(r.get("user_id"))))
                        d.add(pick(g, "block", "flat", "govt_id", "app_status", "f_name", "guest_id", "l_name", "phone", "vehicle"));
                return put(ok(""), "result", d);
            }
            case "verify_party_otp": {
                JsonObject g = find(guests, "guest_id", r.get("guest_id"));
                if (g == null || !s(g, "otp").equals(r.get("otp"))) return status(201, "Invalid OTP");
                g.addProperty("app_status", "1");
                return ok("verified");
            }
            case "upload_guest_image": {
                JsonObject g = find(guests, "guest_id", r.get("guest_id"));
                if (g == null || !r.f.containsKey("image")) return status(201, g == null ? "Guest not found" : "No image received");
                g.addProperty("image", image(r, "image"));
                return ok("Image uploaded");
            }
            case "verify_resident": {
                JsonObject u = s(society, "id").equals(r.get("user_id")) ? resident(r.get("phone"), r.get("securityId")) : null;
                if (u == null) return status(201, "Invalid QR Code");
                if (!s(u, "qr_valid_till").isEmpty() && s(u, "qr_valid_till").compareTo(fmt(now)) < 0) return status(206, "OTP expired");
                JsonObject d = pick(u, "name", "phone", "flat", "block", "image");
                d.addProperty("f_name", s(u, "name"));
                return put(ok("Resident verified"), "result", d);
            }
            case "scan_qrcode_guest": {
                JsonObject g = find(guests, "qrcode", r.get("qrcode"));
                if (g == null) return status(201, "Invalid QR Code");
                g.addProperty("app_status", "1");
                JsonObject d = pick(g, "phone", "flat", "block", "image", "f_name");
                d.addProperty("name", s(g, "f_name") + " " + s(g, "l_name"));
                return put(ok("Guest verified"), "result", d);
            }
            case "get_socity_sloat": {
                JsonArray d = new JsonArray();
                for (JsonObject p : parking) {
                    JsonObject o = pick(p, "slot_name", "parking_from", "parking_to", "created_at");
                    o.add("id", p.get("id"));
                    o.addProperty("society_id", Long.parseLong(s(society, "id")));
                    o.add("GetBookedSlots", new JsonArray());
                    for (JsonObject k : bookings) {
                        if (!s(k, "slot_name").equals(s(p, "slot_name"))) continue;
                        JsonObject b = pick(k, "society_id", "slot_name", "slot_num");
                        b.addProperty("id", Long.parseLong(s(k, "id")));
                        o.getAsJsonArray("GetBookedSlots").add(b);
                    }
                    d.add(o);
                }
                return put(ok(""), "result", d);
            }
            case "book_socity": {
                JsonObject p = find(parking, "slot_name", r.get("slot_name"));
                int n = num(r.get("slot_num"));
                String no = p == null || n < num(s(p, "parking_from")) || n > num(s(p, "parking_to")) ? "No such parking slot" : null;
                for (JsonObject k : bookings)
                    if (no == null && s(k, "slot_name").equals(r.get("slot_name")) && num(s(k, "slot_num")) == n) no = "Slot already booked";
                if (no != null) return put(status(201, no), "insertid", "");
                return put(ok("Slot booked"), "insertid", s(book(r.p, fmt(now)), "id"));
            }
            case "unbook_socity": {
                JsonObject k = find(bookings, "id", r.get("id"));
                if (k == null) return put(status(201, "Booking not found"), "insertid", "");
                bookings.remove(k);
                return put(ok("Slot freed"), "insertid", s(k, "id"));
            }
            case "get_booked_slots": {
                JsonArray d = new JsonArray();
                for (JsonObject k : bookings) {
                    JsonObject o = pick(k, "id", "society_id", "slot_name", "slot_num", "name", "car_num", "created_at");
                    JsonObject p = find(parking, "slot_name", s(k, "slot_name"));
                    o.addProperty("parking_from", s(p, "parking_from"));
                    o.addProperty("parking_to", s(p, "parking_to"));
                    d.add(o);
                }
                return put(ok(""), "result", d);
            }
            case "request_regular_visitor_otp":
                return put(ok("OTP sent"), "OTP", otp(r.get("phone")));
            case "resend_otp_to_visitor":
                otp(r.get("mobile"));
                return ok("OTP sent");
            case "verifyVisitorMobile":
                if (r.get("otp").isEmpty() || !r.get("otp").equals(otps.get(r.get("mobile")))) return status(201, "Invalid OTP");
                otps.remove(r.get("mobile"));
                return ok("verified");
            case "submit_security_complain": {
                JsonObject o = pick(toJson(r.p), "complain", "securityId", "societyId");
                o.addProperty("image1", image(r, "image1"));
                o.addProperty("image2", image(r, "image2"));
                o.addProperty("created_at", fmt(now));
                reports.add(o);
                return ok("Report submitted");
            }
            case "get_security_list": {
                JsonArray d = new JsonArray();
                for (JsonObject g : guards) if (!s(g, "id").equals(r.get("securityId"))) d.add(pick(g, "name", "phone"));
                return put(ok(""), "result", d);
            }
            case "notification_for_call":
                write("push-" + (nextId++) + ".txt", "Call notification for device " + r.get("userId") + "\n");
                return put(ok("Notification sent"), "result", pick(null, "name", "phone", "flat", "block", "image", "f_name"));
            default:
                return status(400, "Unknown action: " + action);
        }
    }

    private JsonElement face(Req r, String path) {
        if (path.endsWith("/train")) {
            for (String file : r.files) trained.add(new String[]{r.get("name"), file});
            return ok("Trained");
        }
        List<String[]> known = new ArrayList<>(trained);
        for (JsonObject v : visits) known.add(new String[]{s(v, "visitorId2"), s(v, "image").replaceAll(".*/", "")});
        int[] probe = thumb(r.f.get("file"));
        String best = null;
        double least = 12; // mean grey difference (0-255) under which two pictures show the same face
        for (String[] k : known) {
            int[] t = probe == null ? null : thumb(k[1]);
            if (t == null) continue;
            double diff = 0;
            for (int i = 0; i < t.length; i++) diff += Math.abs(t[i] - probe[i]) / 256.0;
            if (diff < least) {
                least = diff;
                best = k[0];
            }
        }
        JsonArray out = new JsonArray();
        if (best != null) out.add(put(new JsonObject(), "name", best));
        return out;
    }

    /** The stored picture as 16x16 mean grey levels (0-255), or null where it is no picture. */
    private int[] thumb(String stored) {
        BufferedImage img;
        try {
            img = stored == null || !Files.isRegularFile(uploads.resolve(stored)) ? null : ImageIO.read(uploads.resolve(stored).toFile());
        } catch (IOException e) {
            img = null;
        }
        if (img == null) return null;
        int[] sum = new int[256], n = new int[256];
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++) {
                int c = img.getRGB(x, y), i = y * 16 / img.getHeight() * 16 + x * 16 / img.getWidth();
                sum[i] += ((c >> 16 & 255) * 299 + (c >> 8 & 255) * 587 + (c & 255) * 114) / 1000;
                n[i]++;
            }
        for (int i = 0; i < 256; i++) sum[i] /= Math.max(1, n[i]);
        return sum;
    }

    private JsonObject visit(Map<String, String> p, JsonArray flats, long ts) {
        JsonObject v = new JsonObject(), before = null;
        for (JsonObject o : visits) if (s(o, "visitor_mobile").equals(p.get("mobile"))) before = o;
        v.addProperty("visitorId", String.valueOf(nextId++));
        v.addProperty("visitorId2", before != null ? s(before, "visitorId2") : String.valueOf(nextId++));
        for (String k : VISIT_KEYS) v.addProperty(k, p.getOrDefault(k, ""));
        v.addProperty("visitor_mobile", s(v, "mobile"));
        JsonObject first = flats.size() > 0 ? flats.get(0).getAsJsonObject() : null, host = resident(s(first, "tower"), s(first, "flat"));
        v.addProperty("tower", s(first, "tower"));
        v.addProperty("flat", s(first, "flat"));
        v.addProperty("username", s(host, "name"));
        v.addProperty("phone", s(host, "phone"));
        v.add("flatDetail", flats);
        v.addProperty("date", fmt(ts).substring(0, 10));
        v.addProperty("time_at", fmt(ts));
        v.addProperty("ts", ts);
        visits.add(v);
        return v;
    }

    private static void checkout(JsonObject v, long now) {
        v.addProperty("Attendence_status", "2");
        v.addProperty("checkout_at", fmt(now));
    }

    private List<JsonObject> history(String search, String period, long now) {
        long from = period.matches("\\d+") ? now - Long.parseLong(period) * 86_400_000L : Long.MIN_VALUE;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : visits) {
            String text = String.join(" ", s(v, "name"), s(v, "visitor_mobile"), s(v, "vehicle"), s(v, "tower"), s(v, "flat"), s(v, "purpose"));
            if (v.get("ts").getAsLong() >= from && text.toLowerCase().contains(search.toLowerCase())) out.add(v);
        }
        out.sort((x, y) -> Long.compare(y.get("ts").getAsLong(), x.get("ts").getAsLong()));
        return out;
    }

    private JsonObject regular(String phone) {
        JsonObject g = pick(null, "id", "name", "catName", "tower", "flat", "checkin", "checkoutbyuser");
        g.addProperty("id", String.valueOf(nextId++));
        g.addProperty("phone", phone);
        g.addProperty("attendenceId", 0);
        for (String k : IMAGES) g.add(k, new JsonArray());
        g.add("flatlist", new JsonArray());
        regulars.add(g);
        return g;
    }

    private void setFlats(JsonObject g, JsonArray flats) {
        for (JsonElement e : flats)
            if (s(e.getAsJsonObject(), "row_id").equals("0")) e.getAsJsonObject().addProperty("row_id", String.valueOf(nextId++));
        JsonObject first = flats.size() > 0 ? flats.get(0).getAsJsonObject() : null;
        g.add("flatlist", flats);
        g.addProperty("tower", s(first, "tower"));
        g.addProperty("flat", s(first, "flat"));
    }

    private JsonObject book(Map<String, String> p, String createdAt) {
        JsonObject k = pick(toJson(p), "slot_name", "slot_num", "name", "car_num", "mobile");
        k.addProperty("id", String.valueOf(nextId++));
        k.addProperty("society_id", s(society, "id"));
        k.addProperty("created_at", createdAt);
        bookings.add(k);
        return k;
    }

    private String otp(String mobile) throws IOException {
        String code = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, code);
        write("sms-" + mobile + ".txt", "OTP " + code + "\n");
        return code;
    }

    private void write(String name, String text) throws IOException {
        Files.createDirectories(outbox);
        Files.write(outbox.resolve(name), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String image(Req r, String... parts) {
        for (String k : parts) if (r.f.containsKey(k)) return r.host + r.f.get(k);
        return r.get("image_url");
    }

    private JsonObject resident(String block, String flat) {
        for (JsonObject u : residents) if (s(u, "block").equals(block) && s(u, "flat").equals(flat)) return u;
        return null;
    }

    private boolean passcodeFits(String code, JsonArray flats) {
        for (JsonElement e : flats) {
            JsonObject u = resident(s(e.getAsJsonObject(), "tower"), s(e.getAsJsonObject(), "flat"));
            if (!code.isEmpty() && u != null && code.equals(s(u, "passcode"))) return true;
        }
        return false;
    }

    private static JsonArray flats(Map<String, String> p) {
        JsonArray out = new JsonArray();
        String json = p.getOrDefault("flatDetail", "");
        if (!json.isEmpty()) {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject f = e.getAsJsonObject();
                out.add(flat(s(f, "tower"), s(f, "flat"), s(f, "row_id").isEmpty() ? "0" : s(f, "row_id")));
            }
        }
        if (out.size() == 0 && !p.getOrDefault("flat", "").isEmpty() && !p.getOrDefault("tower", "").isEmpty())
            out.add(flat(p.get("tower"), p.get("flat"), "0"));
        return out;
    }

    private static JsonArray seedFlats(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("flats")) out.add(flat(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString(), "0"));
        return out;
    }

    private static JsonObject flat(String tower, String flat, String rowId) {
        JsonObject f = new JsonObject();
        f.addProperty("tower", tower);
        f.addProperty("flat", flat);
        f.addProperty("row_id", rowId);
        return f;
    }

    private static JsonArray named(JsonArray names) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < names.size(); i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(i + 1));
            o.add("name", names.get(i));
            out.add(o);
        }
        return out;
    }

    private static JsonArray page(List<JsonObject> list, int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, from); i < Math.min(to, list.size()); i++) {
            JsonObject c = list.get(i).deepCopy();
            c.remove("ts");
            out.add(c);
        }
        return out;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (s(o, key).equals(value)) return o;
        return null;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(from, k));
        return o;
    }

    private static Map<String, String> strings(JsonObject o) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getValue().isJsonPrimitive()) out.put(e.getKey(), e.getValue().getAsString());
        return out;
    }

    private static JsonObject toJson(Map<String, String> p) {
        return GSON.toJsonTree(p).getAsJsonObject();
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int num(String text) {
        return text.trim().matches("-?\\d+") ? Integer.parseInt(text.trim()) : 0;
    }

    private static String fmt(long ts) {
        return new SimpleDateFormat(TIME).format(new Date(ts));
    }

    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    private static JsonObject status(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject ok(String message) {
        return status(200, message);
    }

    private static JsonObject put(JsonObject o, String key, Object value) {
        o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        return o;
    }
}
