// Stand-in for the app's backend API (a stand-in, not the real server): route handlers and resource builders.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Req;
import stub.StubServer.Resp;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Pattern;

/**
 * Builds the backend's routes and the JSON documents they answer with. register adds one handler
 * per method and path pattern to the server, and each handler reads the shared in-memory State
 * through st() and returns a Resp. routes then hands the same server to the other route groups.
 * Out gathers the primary data, included resources deduplicated by type and id, and meta. View
 * turns the request's fields[user] and include parameters into the sets that user() checks, and
 * basic is always among the user fields. account embeds the full user as a to-one relationship,
 * which also goes into included. users/edit and POST emailsettings check each field before
 * changing anything: they collect the changes as Runnables or as a map and apply them only at the
 * end, so a rejected request leaves the account and user as they were.
 */
final class Api {
    static final Pattern EMAIL = Pattern.compile("[\\p{L}\\p{N}._+-]{1,}@[\\p{L}\\p{N}.-]{2,}\\.[\\p{L}]{2,}");
    static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.ENGLISH).withZone(ZoneOffset.UTC);

    private final StubServer s;
    private Api(StubServer s) { this.s = s; }
    private State st() { return s.st; }

    /** Response document: data (array, or one object for ApiReturnObject routes), included, links, meta. */
    static final class Out {
        final JsonArray data = new JsonArray();
        JsonObject single;
        final Map<String, JsonObject> included = new LinkedHashMap<>();
        final JsonObject meta = new JsonObject();
        boolean paged; String next;

        Out add(JsonObject r) { data.add(r); return this; }
        void include(JsonObject r) { included.putIfAbsent(r.get("type").getAsString() + "/" + r.get("id").getAsString(), r); }
        Resp resp() {
            JsonArray inc = new JsonArray();
            included.values().forEach(inc::add);
            JsonObject o = J.o("data", single != null ? single : data, "included", inc);
            if (paged) o.add("links", J.o("next", next));
            o.add("meta", meta);
            return Resp.json(200, o);
        }
    }

    /** Sparse fieldsets and includes of one request. */
    static final class View {
        final Req r; final Set<String> userFields = new HashSet<>(), include = new HashSet<>();
        View(Req r) {
            this.r = r;
            String f = r.q("fields[user]");
            userFields.addAll(Arrays.asList((f == null ? "basic,others,pictures" : f + ",basic").split(",")));
            if (r.q("include") != null) include.addAll(Arrays.asList(r.q("include").split(",")));
        }
        boolean includes(String rel) { return include.contains(rel) || include.contains("user." + rel); }
    }

    static Resp ok(String message) { Out o = new Out(); if (message != null) o.meta.addProperty("message", message); return o.resp(); }
    static Resp bad(String title) { return Resp.error(400, title); }

    // ------------------------------------------------------------------ resources

    String pictureUrl(Req r, State.Picture p) { return r.base() + "media/pictures/" + p.id; }

    JsonObject picture(Req r, State.Picture p) {
        return J.res("picture", p.id, J.o("url", pictureUrl(r, p), "valid", p.valid, "reported", p.reported, "cover", p.cover));
    }

    JsonObject basic(Req r, State.User u) {
        State.Picture c = st().cover(u);
        String url = c == null ? null : pictureUrl(r, c);
        State.User me = r.uid == null ? null : st().users.get(r.uid);
        Integer km = me == null || me.lat == null || u.lat == null ? null : (int) Math.round(State.distanceKm(me.lat, me.lng, u.lat, u.lng));
        return J.o("id", u.id, "pseudo", u.pseudo, "cover", url,
                "cover_url_small", url == null ? null : url + "/small", "cover_url_large", url == null ? null : url + "/full",
                "coverUrlSmall", url == null ? null : url + "/small", "coverUrlLarge", url == null ? null : url + "/full",
                "online", u.online, "timestamp", u.lastSeen, "dead", u.dead, "city", u.city, "age", State.age(u.birthdate),
                "sex", u.sex, "in_contact", r.uid != null && Social.inContact(st(), r.uid, u.id),
                "is_blocked", r.uid != null && st().blocks.contains(r.uid + ">" + u.id),
                "count_pics", u.pictures.size(), "distance", km);
    }

    /** Full user resource; pictures go to included when the request asks for them. */
    JsonObject user(View v, State.User u, Out out) {
        JsonObject attrs = J.o("basic", basic(v.r, u));
        if (v.userFields.contains("others")) {
            JsonObject others = u.others.deepCopy();
            others.addProperty("points", 10L * u.pictures.size() + u.others.size());
            others.addProperty("is_faked", false);
            others.addProperty("astro", Profiles.signName(u.birthdate));
            attrs.add("others", others);
        }
        if (v.userFields.contains("astro") && v.r.uid != null && v.r.uid != u.id) attrs.add("astro", Profiles.astro(st(), v.r.uid, u));
        if (v.userFields.contains("matching_survey")) attrs.addProperty("matching_survey", Profiles.matching(st(), v.r.uid, u));
        JsonObject res = J.res("user", u.id, attrs), rels = new JsonObject();
        if (v.userFields.contains("pictures")) {
            JsonArray refs = new JsonArray();
            for (String id : u.pictures) {
                State.Picture p = st().pictures.get(id);
                if (!p.valid && !Objects.equals(v.r.uid, u.id)) continue;
                JsonObject pr = picture(v.r, p);
                refs.add(J.ref(pr));
                if (v.includes("pictures")) out.include(pr);
            }
            rels.add("pictures", J.o("data", refs));
        }
        if (v.userFields.contains("hashtags")) {
            JsonArray refs = new JsonArray();
            for (String id : u.hashtags) {
                JsonObject h = Hashtags.hashtag(st(), v.r.uid, id);
                refs.add(J.ref(h));
                if (v.includes("hashtags")) out.include(h);
            }
            rels.add("hashtags", J.o("data", refs));
        }
        if (rels.size() > 0) res.add("relationships", rels);
        return res;
    }

    /** To-one relationship: {"data": full resource}, and the resource also goes to included. */
    static JsonObject toOne(JsonObject resource, Out out) { out.include(resource); return J.o("data", resource); }

    JsonObject account(View v, State.Account a, Out out) {
        State.User u = st().users.get(a.uid);
        int filled = 0; JsonArray fields = st().seed.getAsJsonArray("profilefields");
        for (JsonElement f : fields) if (u.others.has(f.getAsJsonObject().get("id").getAsString())) filled++;
        double completion = (filled + (u.pictures.isEmpty() ? 0 : 1)) / (double) (fields.size() + 1);
        JsonObject attrs = J.o("email", a.email, "birthdate", u.birthdate, "is_confirmed", a.confirmed,
                "completion_rate", Math.round(completion * 100) / 100.0, "is_student", 0, "refuse_geoloc", false, "geoloc_event", null,
                "country", u.country, "zip", u.zip, "region_id", u.regionId, "region", u.region, "subscription", a.subscription,
                "features", J.o("loop", true, "smartphoto", J.o("user_enabled", a.smartphoto, "user_available", u.pictures.size() >= 2)),
                "need_display_cgu", a.termsAcceptedAt < st().termsModified, "created_at", a.createdAt);
        JsonObject res = J.res("account", a.uid, attrs);
        res.add("relationships", J.o("user", toOne(user(v, u, out), out)));
        return res;
    }

    Resp accountResp(Req r, String message) {
        Out out = new Out();
        State.Account a = st().accounts.get(r.uid);
        out.add(account(new View(r), a, out));
        out.meta.add("subscription", a.subscription);
        out.meta.add("notifications", Social.notifications(st(), r.uid));
        if (message != null) out.meta.addProperty("message", message);
        return out.resp();
    }

    String etag(Object o) { return StubServer.sha256hex(StubServer.GSON.toJson(o)).substring(0, 16); }

    static String checkPassword(String p) {
        if (p == null || p.length() < 8) return "The password must be at least 8 characters long";
        if (!p.matches(".*[0-9].*")) return "The password must contain a digit";
        if (!p.matches(".*\\p{Lu}.*")) return "The password must contain a capital letter";
        return null;
    }

    static String checkPseudo(String p) { return p == null || p.trim().length() < 2 || p.trim().length() > 20 ? "The pseudo must be 2 to 20 characters long" : null; }

    static String checkBirthdate(String b) {
        try { LocalDate.parse(b); } catch (RuntimeException e) { return "Invalid birthdate (expected yyyy-MM-dd)"; }
        int age = State.age(b);
        return age < 18 ? "You must be at least 18 years old" : age > 99 ? "Invalid birthdate" : null;
    }

    // ------------------------------------------------------------------ routes

    static void register(StubServer s) { new Api(s).routes(); }

    private void routes() {

        s.on("GET", "applications/android", true, (r, m) -> {
            JsonObject app = st().seed.getAsJsonObject("application"), cfg = new JsonObject();
            String pf = etag(st().seed.get("profilefields")), faq = etag(st().seed.get("faq_links"));
            cfg.addProperty("etag", pf);
            cfg.add("etags", J.o("profilefields", pf, "faq_links", faq));
            cfg.add("upload_maxsize", app.get("upload_maxsize"));
            cfg.add("thread_audio", app.get("thread_audio"));
            Boost.config(st(), r.uid, cfg);
            JsonObject attrs = J.o("application", J.o("version", app.get("version"), "redirect_upgrade", st().redirectUpgrade),
                    "config", cfg, "modules", st().seed.get("modules"));
            return new Out().add(J.res("application", "android", attrs)).resp();
        });

        s.on("GET", "profilefields", true, (r, m) -> {
            Out out = new Out();
            for (JsonElement e : st().seed.getAsJsonArray("profilefields")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                out.add(J.o("type", "profilefield", "id", f.remove("id").getAsString(), "attributes", f));
            }
            out.meta.addProperty("ETag", etag(st().seed.get("profilefields")));
            Resp resp = out.resp(); resp.headers.put("ETag", "\"" + out.meta.get("ETag").getAsString() + "\"");
            return resp;
        });

        s.on("GET", "faq/links", true, (r, m) -> {
            Out out = new Out();
            for (JsonElement e : st().seed.getAsJsonArray("faq_links")) {
                JsonObject f = e.getAsJsonObject();
                out.add(J.res("faq_link", f.get("id").getAsString(), J.o("label", f.get("label"), "url", r.base() + "faq/pages/" + f.get("id").getAsString())));
            }
            out.meta.addProperty("ETag", etag(st().seed.get("faq_links")));
            return out.resp();
        });

        s.on("GET", "faq/pages/([^/]+)", true, (r, m) -> {
            for (JsonElement e : st().seed.getAsJsonArray("faq_links")) {
                JsonObject f = e.getAsJsonObject();
                if (f.get("id").getAsString().equals(m.group(1)))
                    return Resp.raw(200, "text/html; charset=utf-8", ("<html><body><h1>" + f.get("label").getAsString() + "</h1>" + f.get("html").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8));
            }
            return Resp.error(404, "Unknown FAQ page");
        });

        s.on("POST", "authtokens", true, (r, m) -> {
            Resp denied = s.checkAumToken(r);
            if (denied != null) return denied;
            long uid;
            String grant = Objects.toString(r.f("grant_type"), "");
            if (grant.equals("password")) {
                State.Account a = st().accountByEmail(r.f("email"));
                if (a == null || !a.password.equals(r.f("password"))) return bad("Wrong e-mail or password");
                a.deactivated = false;
                uid = a.uid;
            } else if (grant.equals("refresh_token")) {
                State.Token t = r.f("refresh_token") == null ? null : st().refresh.remove(r.f("refresh_token"));
                if (t == null || t.expiresAt() < State.now() || !st().accounts.containsKey(t.uid())) return bad("Invalid refresh token");
                uid = t.uid();
            } else return bad("Unsupported grant_type (use password or refresh_token)");
            String[] tok = st().issueTokens(uid);
            return new Out().add(J.res("authtokens", tok[0], J.o("refresh", tok[1], "expires_in", State.ACCESS_TTL))).resp();
        });

        s.on("POST", "users/register", true, (r, m) -> {
            Resp denied = s.checkAumToken(r);
            if (denied != null) return denied;
            String sex = r.f("sex"), birthdate = r.f("birthdate"), pseudo = r.f("pseudo"), email = r.f("email"), pass = r.f("pass");
            if (!"0".equals(sex) && !"1".equals(sex)) return bad("Invalid sex (0 man, 1 woman)");
            String err = checkBirthdate(Objects.toString(birthdate, ""));
            if (err == null) err = checkPseudo(pseudo);
            if (err == null && (email == null || !EMAIL.matcher(email.trim()).matches())) err = "Invalid e-mail address";
            if (err == null) err = checkPassword(pass);
            if (err != null) return bad(err);
            if (st().accountByEmail(email) != null) return bad("An account already exists with this e-mail address");
            Double lat = null, lng = null;
            try {
                if (r.f("geo[lat]") != null) { lat = Double.parseDouble(r.f("geo[lat]")); lng = Double.parseDouble(r.f("geo[lng]")); }
            } catch (RuntimeException e) { return bad("Invalid geo[lat]/geo[lng]"); }
            State.User u = new State.User();
            u.id = st().nextUserId++; u.pseudo = pseudo.trim(); u.sex = Integer.parseInt(sex); u.birthdate = birthdate;
            u.online = true; u.lastSeen = State.now(); u.lat = lat; u.lng = lng;
            JsonObject city = lat == null ? null : st().nearestCity(lat, lng);
            boolean near = city != null && State.distanceKm(lat, lng, city.get("lat").getAsDouble(), city.get("lng").getAsDouble()) <= 50;
            if (near) st().placeUser(u, city);
            st().users.put(u.id, u);
            State.Account a = st().newAccount(u.id, email.trim(), pass);
            a.termsAcceptedAt = State.now();
            r.form.forEach((k, v) -> { if (k.startsWith("utm_") || k.equals("nonce")) a.utm.put(k, v.get(0)); });
            st().mail(a.email, "Welcome " + u.pseudo + ", confirm your e-mail address");
            r.uid = u.id;
            Out out = new Out();
            out.add(account(new View(r), a, out));
            out.meta.addProperty("confirm_city", near ? 0 : 1);
            return out.resp();
        });

        s.on("GET", "users/me", false, (r, m) -> accountResp(r, null));

        s.on("POST", "users/edit", false, (r, m) -> edit(r));

        s.on("POST", "users/lostPassword", true, (r, m) -> {
            String mail = r.f("mail");
            if (mail == null || mail.isBlank()) return bad("Please enter your e-mail address");
            State.Account a = st().accountByEmail(mail);
            if (a == null) return bad("No account is registered with this e-mail address");
            st().mail(a.email, "Reset your password");
            return ok("An e-mail to reset your password has been sent to " + a.email);
        });

        s.on("POST", "users/resendConfirmationMail", false, (r, m) -> {
            State.Account a = st().accounts.get(r.uid);
            if (a.confirmed) return bad("Your e-mail address is already confirmed");
            st().mail(a.email, "Confirm your e-mail address");
            return ok("A confirmation e-mail has been sent to " + a.email);
        });

        s.on("DELETE", "users/account/delete", false, (r, m) -> {
            State.Account a = st().accounts.get(r.uid);
            if ("1".equals(r.q("permanently"))) {
                if (!a.password.equals(r.param("password"))) return bad("Wrong password");
                st().devices.values().removeIf(d -> d.get("user_id").getAsLong() == a.uid);
                Social.forget(st(), a.uid);
                st().deleteUser(a.uid);
                return ok("Your account has been deleted");
            }
            a.deactivated = true;
            st().revokeTokens(a.uid);
            return ok("Your account has been deactivated. Log in again to reactivate it");
        });

        s.on("GET", "terms", true, (r, m) -> {
            if (!"8".equals(r.q("filter[type_id]"))) return Resp.error(404, "Unknown terms type (expected filter[type_id]=8)");
            Resp resp = Resp.raw(200, "text/html; charset=utf-8", st().seed.getAsJsonObject("terms").get("html").getAsString().getBytes(StandardCharsets.UTF_8));
            resp.headers.put("Last-Modified", HTTP_DATE.format(Instant.ofEpochSecond(st().termsModified)));
            return resp;
        });

        s.on("POST", "terms", false, (r, m) -> {
            st().accounts.get(r.uid).termsAcceptedAt = State.now();
            return ok("Terms accepted");
        });

        s.on("GET", "pictures/config", true, (r, m) -> {
            Out out = new Out();
            JsonObject cfg = st().seed.getAsJsonObject("picture_config").deepCopy();
            cfg.add("upload_maxsize", st().seed.getAsJsonObject("application").get("upload_maxsize"));
            out.single = J.res("profile_picture_config", "1", cfg);
            return out.resp();
        });

        s.on("GET", "pictures", false, (r, m) -> {
            Out out = new Out();
            for (String id : st().users.get(r.uid).pictures) out.add(picture(r, st().pictures.get(id)));
            return out.resp();
        });

        s.on("POST", "pictures/([^/]+)", false, (r, m) -> {
            State.User u = st().users.get(r.uid);
            State.Picture p = st().pictures.get(m.group(1));
            if (p == null || p.owner != u.id) return Resp.error(404, "Unknown picture");
            u.pictures.forEach(id -> st().pictures.get(id).cover = id.equals(p.id));
            return new Out().add(picture(r, p)).resp();
        });

        s.on("DELETE", "pictures/([^/]+)", false, (r, m) -> {
            State.User u = st().users.get(r.uid);
            State.Picture p = st().pictures.get(m.group(1));
            if (p == null || p.owner != u.id) return Resp.error(404, "Unknown picture");
            st().pictures.remove(p.id); u.pictures.remove(p.id);
            if (p.cover && !u.pictures.isEmpty()) st().pictures.get(u.pictures.get(0)).cover = true;
            return ok("Picture deleted");
        });

        s.on("GET", "media/pictures/(p\\d+)(/.*)?", true, (r, m) -> {
            State.Picture p = st().pictures.get(m.group(1));
            return p == null ? Resp.error(404, "Unknown picture") : Resp.raw(200, "image/png", png(p.id));
        });

        s.on("POST", "devices", false, (r, m) -> {
            String token = r.f("token");
            if (token == null || token.isBlank()) return bad("Missing token");
            JsonObject d = J.o("user_id", r.uid, "adid", r.f("adid"), "created_at", State.now());
            st().devices.put(token, d);
            return new Out().add(J.res("device", token, d)).resp();
        });

        s.on("DELETE", "devices", false, (r, m) -> {
            JsonObject d = r.param("token") == null ? null : st().devices.get(r.param("token"));
            boolean mine = d != null && d.get("user_id").getAsLong() == r.uid;
            if (mine) st().devices.remove(r.param("token"));
            Out out = new Out(); out.meta.addProperty("deleted", mine);
            return out.resp();
        });

        s.on("GET", "emailsettings", false, (r, m) -> emailSettings(r));
        s.on("POST", "emailsettings", false, (r, m) -> {
            State.Account a = st().accounts.get(r.uid);
            Map<String, Boolean> changes = new LinkedHashMap<>();
            for (var e : r.form.entrySet()) {
                String id = e.getKey().replaceAll("^settings\\[(.*)]$", "$1");
                if (id.equals(e.getKey()) || !a.emailSettings.containsKey(id)) return bad("Unknown e-mail setting: " + e.getKey());
                changes.put(id, !"0".equals(e.getValue().get(0)) && !"false".equals(e.getValue().get(0)));
            }
            a.emailSettings.putAll(changes);
            return emailSettings(r);
        });

        s.on("GET", "pushsettings", false, (r, m) -> pushSettings(r, false));
        s.on("POST", "pushsettings", false, (r, m) -> pushSettings(r, true));

        Social.routes(s, this);
        Search.routes(s);
        Shop.routes(s, this);
        Boost.routes(s, this);
        Notify.routes(s, this);
        News.routes(s, this);
        Settings.routes(s);
        Threads.routes(s, this);
        Hashtags.routes(s, this);
        Profile.routes(s);
        Profiles.routes(s, this);
    }

    Resp emailSettings(Req r) {
        Out out = new Out();
        State.Account a = st().accounts.get(r.uid);
        for (JsonElement e : st().seed.getAsJsonArray("email_settings")) {
            String id = e.getAsJsonObject().get("id").getAsString();
            out.add(J.res("emailsettings", id, J.o("label", e.getAsJsonObject().get("label"), "is_enabled", a.emailSettings.get(id))));
        }
        return out.resp();
    }

    Resp pushSettings(Req r, boolean update) {
        String token = r.param("token");
        if (token == null || token.isBlank()) return bad("Missing token");
        Map<String, Integer> settings = st().pushSettings.computeIfAbsent(token, t -> {
            Map<String, Integer> d = new LinkedHashMap<>();
            for (JsonElement e : st().seed.getAsJsonArray("push_types")) d.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("default").getAsInt());
            return d;
        });
        if (update) {
            Map<String, Integer> changes = new LinkedHashMap<>();
            for (var e : r.form.entrySet()) {
                if (e.getKey().equals("token")) continue;
                String id = e.getKey().replaceAll("^settings\\[(.*)]$", "$1");
                if (id.equals(e.getKey()) || !settings.containsKey(id)) return bad("Unknown push setting: " + e.getKey());
                changes.put(id, "0".equals(e.getValue().get(0)) ? 0 : 1);
            }
            settings.putAll(changes);
        }
        Out out = new Out();
        JsonArray refs = new JsonArray();
        for (JsonElement e : st().seed.getAsJsonArray("push_types")) {
            JsonObject t = e.getAsJsonObject();
            JsonObject pt = J.res("pushtype", t.get("id").getAsString(), J.o("default", t.get("default"), "label", t.get("label")));
            refs.add(J.ref(pt));
            out.include(pt);
        }
        JsonObject res = J.res("pushsettings", token, J.o("settings", settings));
        res.add("relationships", J.o("pushtypes", J.o("data", refs)));
        return out.add(res).resp();
    }

    /** POST users/edit: validates everything first, then applies. */
    Resp edit(Req r) {
        State.Account a = st().accounts.get(r.uid);
        State.User u = st().users.get(r.uid);
        List<Runnable> apply = new ArrayList<>();
        Map<String, List<String>> fieldValues = new LinkedHashMap<>();
        Set<String> address = Set.of("city", "zip", "country", "region_id");
        for (var e : r.form.entrySet()) {
            String k = e.getKey(), v = e.getValue().get(e.getValue().size() - 1);
            switch (k) {
                case "email" -> {
                    String mail = v.trim();
                    if (!EMAIL.matcher(mail).matches()) return bad("Invalid e-mail address");
                    State.Account other = st().accountByEmail(mail);
                    if (other != null && other != a) return bad("This e-mail address is already used");
                    if (!mail.equalsIgnoreCase(a.email)) apply.add(() -> { a.email = mail; a.confirmed = false; st().mail(mail, "Confirm your e-mail address"); });
                }
                case "password_old" -> { if (r.f("password_new") == null) return bad("Missing password_new"); }
                case "password_new" -> {
                    if (!a.password.equals(r.f("password_old"))) return bad("Your current password is wrong");
                    String err = checkPassword(v);
                    if (err != null) return bad(err);
                    apply.add(() -> a.password = v);
                }
                case "pseudo" -> { if (checkPseudo(v) != null) return bad(checkPseudo(v)); apply.add(() -> u.pseudo = v.trim()); }
                case "birthdate" -> { if (checkBirthdate(v) != null) return bad(checkBirthdate(v)); apply.add(() -> u.birthdate = v); }
                default -> {
                    if (address.contains(k)) continue;
                    String base = k.contains("[") ? k.substring(0, k.indexOf('[')) : k;
                    if (st().profileField(base) == null) return bad("Unknown field: " + k);
                    List<String> vals = fieldValues.computeIfAbsent(base, x -> new ArrayList<>());
                    for (String x : e.getValue()) if (!x.isBlank() && !x.equals("-1")) vals.add(x.trim());
                }
            }
        }
        for (var e : fieldValues.entrySet()) {
            JsonObject field = st().profileField(e.getKey()), setup = field.getAsJsonObject("setup");
            String type = field.get("type").getAsString(), label = field.get("label").getAsString();
            List<String> vals = e.getValue();
            JsonElement value;
            if (vals.isEmpty()) value = null;
            else if (type.equals("multipicker")) {
                JsonArray list = new JsonArray();
                for (String id : new LinkedHashSet<>(vals)) {
                    JsonObject pv = State.profileValue(field, id);
                    if (pv == null) return bad(label + ": unknown value " + id);
                    list.add(pv);
                }
                if (setup.has("max_selected") && list.size() > setup.get("max_selected").getAsInt()) return bad(label + ": at most " + setup.get("max_selected") + " values");
                value = list;
            } else if (field.getAsJsonArray("values").size() > 0) {
                value = State.profileValue(field, vals.get(0));
                if (value == null) return bad(label + ": unknown value " + vals.get(0));
            } else if (setup.has("min") || setup.has("max")) {
                try {
                    int n = Integer.parseInt(vals.get(0));
                    if (setup.has("min") && n < setup.get("min").getAsInt() || setup.has("max") && n > setup.get("max").getAsInt()) return bad(label + ": out of range");
                    value = J.tree(n);
                } catch (NumberFormatException x) { return bad(label + ": a number is expected"); }
            } else {
                String text = String.join(", ", vals);
                if (setup.has("max_length") && text.length() > setup.get("max_length").getAsInt()) return bad(label + ": too long");
                value = J.tree(text);
            }
            String key = e.getKey();
            apply.add(() -> { if (value == null) u.others.remove(key); else u.others.add(key, value); });
        }
        if (address.stream().anyMatch(r.form::containsKey)) {
            String city = r.f("city"), zip = r.f("zip"), country = r.f("country"), region = r.f("region_id");
            if (city != null && !city.isBlank()) {
                JsonObject match = null;
                for (JsonObject c : st().cities) {
                    if (country != null && !country.isBlank() && !c.get("country").getAsString().equalsIgnoreCase(country)) continue;
                    if (region != null && !region.isBlank() && !c.get("region_id").getAsString().equals(region)) continue;
                    if (zip != null && !zip.isBlank() && !c.get("zip").getAsString().equals(zip)) continue;
                    if (c.get("label").getAsString().equalsIgnoreCase(city.trim()) || c.get("id").getAsString().equals(city)) { match = c; break; }
                }
                if (match == null) return bad("Unknown city: " + city);
                JsonObject c = match;
                apply.add(() -> { u.lat = null; st().placeUser(u, c); });
            } else {
                if (region != null && !region.isBlank() && st().cities.stream().noneMatch(c -> c.get("region_id").getAsString().equals(region))) return bad("Unknown region: " + region);
                apply.add(() -> {
                    if (city != null) { u.city = null; u.cityId = null; }
                    if (zip != null) u.zip = zip.isBlank() ? null : zip;
                    if (country != null) u.country = country.isBlank() ? null : country;
                    if (region != null) {
                        u.regionId = region.isBlank() ? null : region;
                        u.region = st().cities.stream().filter(c -> c.get("region_id").getAsString().equals(region)).map(c -> c.get("region").getAsString()).findFirst().orElse(null);
                    }
                });
            }
        }
        apply.forEach(Runnable::run);
        return accountResp(r, apply.isEmpty() ? null : "Your changes have been saved");
    }

    private final Map<String, byte[]> pngCache = new HashMap<>();

    byte[] png(String id) throws java.io.IOException {
        byte[] cached = pngCache.get(id);
        if (cached != null) return cached;
        System.setProperty("java.awt.headless", "true");
        BufferedImage img = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 240, 240);
        g.setColor(Color.WHITE);
        g.fillOval(70, 40, 100, 100);
        g.fillOval(40, 150, 160, 140);
        g.dispose();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        pngCache.put(id, bytes.toByteArray());
        return bytes.toByteArray();
    }
}
