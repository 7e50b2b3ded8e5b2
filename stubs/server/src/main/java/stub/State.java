// Stand-in for the app's backend API (a stand-in, not the real server): in-memory state, seeded from stub/seed.json.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.util.*;

final class State {
    static final long ACCESS_TTL = 3600, REFRESH_TTL = 30L * 86400;

    static final class User {
        long id; String pseudo; int sex; String birthdate;
        String cityId, city, zip, country, regionId, region; Double lat, lng;
        boolean online, dead; long lastSeen;
        JsonObject others = new JsonObject();
        final List<String> pictures = new ArrayList<>();
        /** Ids of the seed's hashtags the user shows. */
        final List<String> hashtags = new ArrayList<>();
    }

    static final class Account {
        long uid; String email, password;
        boolean confirmed, deactivated, smartphoto;
        long createdAt, termsAcceptedAt;
        JsonObject subscription;
        final Map<String, Boolean> emailSettings = new LinkedHashMap<>();
        final Map<String, String> utm = new LinkedHashMap<>();
    }

    static final class Picture { String id; long owner; boolean valid = true, reported, cover; long createdAt; }

    record Token(long uid, long expiresAt) {}

    static final class Charm { long id, from, to, at; boolean seen; }
    static final class Visit { long id, from, to, at; boolean seen; }
    static final class Message { long id, from, to, at; String text; boolean seen;
        /** mail, gif, audio or authorization_audio_request; an audio message's upload token and length in s. */
        String type = "mail", audio; int duration; }

    final JsonObject seed;
    final List<JsonObject> cities = new ArrayList<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, Token> access = new LinkedHashMap<>(), refresh = new LinkedHashMap<>();
    final Map<String, Picture> pictures = new LinkedHashMap<>();
    final Map<Long, String> banned = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, Map<String, Integer>> pushSettings = new LinkedHashMap<>();
    final List<JsonObject> outbox = new ArrayList<>();
    final List<Charm> charms = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    /** "a>b": a blocked b / a authorized b (contact). */
    final Set<String> blocks = new LinkedHashSet<>(), authorized = new LinkedHashSet<>();
    /** Search criteria each user changed (setting id -> value); the seed gives the others. */
    final Map<Long, Map<String, JsonElement>> searchSettings = new LinkedHashMap<>();
    long nextUserId = 2001, termsModified, nextId = 1;
    int nextPictureId = 1;
    private final SecureRandom random = new SecureRandom();
    final List<Message> messages = new ArrayList<>();
    /** "a>b": when a deleted the thread with b; a no longer sees the messages up to then. */
    final Map<String, Long> threadsDeleted = new LinkedHashMap<>();
    /** "a>b": whether a lets b send audio messages (absent: not decided yet). */
    final Map<String, Boolean> audioAuthorizations = new LinkedHashMap<>();
    /** "a>b": b owes a an answer from the seed's replies, given on a's next look at the thread. */
    final Set<String> pendingReplies = new LinkedHashSet<>();
    /** "a>b": the criteria ids (1..5) a gave b. */
    final Map<String, List<Integer>> ratings = new LinkedHashMap<>();
    /** Upload token -> {owner, path, content_type}; the bytes sent to its address, by token. */
    final Map<String, JsonObject> uploads = new LinkedHashMap<>();
    final Map<String, byte[]> blobs = new LinkedHashMap<>();
    static final class SurveyRequest { long id, from, to, at; }
    final List<SurveyRequest> surveyRequests = new ArrayList<>();
    /** When each user last read the news feed: later news count as unread. */
    final Map<Long, Long> newsReadAt = new LinkedHashMap<>();
    /** Test switch: the news feed answers 503, as when its service is down. */
    boolean newsDown;
    /** BI events the app sent (event.php). */
    final List<JsonObject> events = new ArrayList<>();
    /** The page of a newer version that the application config names, or null. */
    String redirectUpgrade;
    /** Pushes sent to devices, as the push service would carry them ({token, data}), until a test delivers them. */
    final List<JsonObject> pushes = new ArrayList<>();
    /** Reports sent ({from, to, reason_id, at}); survey answers: user -> survey id -> question id -> choice ids. */
    final List<JsonObject> reports = new ArrayList<>();
    final Map<Long, Map<String, Map<String, List<String>>>> surveyAnswers = new LinkedHashMap<>();
    /** Store purchase tokens credited (token -> account), the voucher codes each account used, and when the server started (promos run from then). */
    final Map<String, Long> purchaseTokens = new LinkedHashMap<>();
    final Map<Long, Set<String>> vouchersUsed = new LinkedHashMap<>();
    final long startedAt = now();
    /** The last boost each account started; magic modes; indexes of the seed's earned rewards already given. */
    final Map<Long, Boost.Run> boosts = new LinkedHashMap<>();
    final Map<Long, Boost.Magic> magic = new LinkedHashMap<>();
    final Set<Integer> rewardsGiven = new LinkedHashSet<>();

    State() {
        try (InputStream in = State.class.getResourceAsStream("/stub/seed.json")) {
            if (in == null) throw new IllegalStateException("stub/seed.json missing from the class path");
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
        termsModified = Instant.parse(seed.getAsJsonObject("terms").get("last_modified").getAsString()).getEpochSecond();
        for (JsonElement c : seed.getAsJsonArray("geo")) {
            JsonObject country = c.getAsJsonObject();
            for (JsonElement r : country.getAsJsonArray("regions")) {
                JsonObject region = r.getAsJsonObject();
                for (JsonElement ci : region.getAsJsonArray("cities")) {
                    JsonObject city = ci.getAsJsonObject().deepCopy();
                    city.addProperty("region_id", region.get("id").getAsString());
                    city.addProperty("region", region.get("label").getAsString());
                    city.addProperty("country", country.get("id").getAsString());
                    cities.add(city);
                }
            }
        }
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject();
            User u = new User();
            u.id = s.get("id").getAsLong();
            u.pseudo = s.get("pseudo").getAsString();
            u.sex = s.get("sex").getAsInt();
            u.birthdate = s.get("birthdate").getAsString();
            u.online = s.has("online") && s.get("online").getAsBoolean();
            u.dead = s.has("dead") && s.get("dead").getAsBoolean();
            u.lastSeen = u.online ? now : now - 3600L * (2 + u.id % 40);
            placeUser(u, cityById(s.get("city_id").getAsString()));
            users.put(u.id, u);
            u.others = expandOthers(s.getAsJsonObject("others"));
            int pics = s.has("pictures") ? s.get("pictures").getAsInt() : 0;
            for (int i = 0; i < pics; i++) addPicture(u, i == 0);
            if (s.has("hashtags")) s.getAsJsonArray("hashtags").forEach(h -> u.hashtags.add(h.getAsString()));
            if (s.has("email")) {
                Account a = newAccount(u.id, s.get("email").getAsString(), s.get("password").getAsString());
                a.confirmed = true;
                a.termsAcceptedAt = termsModified;
                if (s.has("subscription")) s.getAsJsonObject("subscription").entrySet().forEach(x -> a.subscription.add(x.getKey(), x.getValue()));
            }
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        JsonObject social = seed.getAsJsonObject("social");
        for (JsonElement e : social.getAsJsonArray("charms")) {
            Charm c = new Charm();
            c.id = nextId++;
            c.from = e.getAsJsonArray().get(0).getAsLong(); c.to = e.getAsJsonArray().get(1).getAsLong(); c.at = now - 600L * (charms.size() + 1);
            c.seen = e.getAsJsonArray().size() > 2 && e.getAsJsonArray().get(2).getAsBoolean();
            charms.add(c);
        }
        for (JsonElement e : social.getAsJsonArray("visits")) {
            Visit v = new Visit();
            v.id = nextId++;
            v.from = e.getAsJsonArray().get(0).getAsLong(); v.to = e.getAsJsonArray().get(1).getAsLong(); v.at = now - 900L * (visits.size() + 1);
            visits.add(v);
        }
        for (JsonElement e : social.getAsJsonArray("authorized")) authorized.add(e.getAsJsonArray().get(0).getAsLong() + ">" + e.getAsJsonArray().get(1).getAsLong());
        Threads.seed(this);
        for (Map.Entry<String, JsonElement> u : seed.getAsJsonObject("survey_answers").entrySet())
            for (Map.Entry<String, JsonElement> sv : u.getValue().getAsJsonObject().entrySet())
                for (Map.Entry<String, JsonElement> q : sv.getValue().getAsJsonObject().entrySet())
                    surveyAnswers.computeIfAbsent(Long.parseLong(u.getKey()), k -> new LinkedHashMap<>()).computeIfAbsent(sv.getKey(), k -> new LinkedHashMap<>())
                            .put(q.getKey(), new ArrayList<>(q.getValue().getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList()));
    }

    /** Seed "others" hold bare value ids for pickers; store them the way users/edit does ({id,value} / [{id,value}]). */
    private JsonObject expandOthers(JsonObject raw) {
        JsonObject out = new JsonObject();
        if (raw == null) return out;
        for (Map.Entry<String, JsonElement> e : raw.entrySet()) {
            JsonObject field = profileField(e.getKey());
            String type = field == null ? "text" : field.get("type").getAsString();
            if (type.equals("multipicker")) {
                JsonArray list = new JsonArray();
                for (JsonElement id : e.getValue().getAsJsonArray()) list.add(profileValue(field, id.getAsString()));
                out.add(e.getKey(), list);
            } else if (type.equals("picker") && field.getAsJsonArray("values").size() > 0) {
                out.add(e.getKey(), profileValue(field, e.getValue().getAsString()));
            } else out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    JsonObject profileField(String id) {
        for (JsonElement f : seed.getAsJsonArray("profilefields"))
            if (f.getAsJsonObject().get("id").getAsString().equals(id)) return f.getAsJsonObject();
        return null;
    }

    /** {id, value} for a value id of a picker field, or null when the id is not one of its values. */
    static JsonObject profileValue(JsonObject field, String valueId) {
        for (JsonElement v : field.getAsJsonArray("values")) {
            JsonObject o = v.getAsJsonObject();
            if (o.get("id").getAsString().equals(valueId)) {
                JsonObject r = new JsonObject();
                r.addProperty("id", o.get("id").getAsInt());
                r.addProperty("value", o.get("value").getAsString());
                return r;
            }
        }
        return null;
    }

    JsonObject cityById(String id) {
        for (JsonObject c : cities) if (c.get("id").getAsString().equals(id)) return c;
        return null;
    }

    JsonObject nearestCity(double lat, double lng) {
        JsonObject best = null; double bestKm = Double.MAX_VALUE;
        for (JsonObject c : cities) {
            double km = distanceKm(lat, lng, c.get("lat").getAsDouble(), c.get("lng").getAsDouble());
            if (km < bestKm) { bestKm = km; best = c; }
        }
        return best;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    void placeUser(User u, JsonObject city) {
        if (city == null) return;
        u.cityId = city.get("id").getAsString(); u.city = city.get("label").getAsString(); u.zip = city.get("zip").getAsString();
        u.regionId = city.get("region_id").getAsString(); u.region = city.get("region").getAsString(); u.country = city.get("country").getAsString();
        if (u.lat == null) { u.lat = city.get("lat").getAsDouble(); u.lng = city.get("lng").getAsDouble(); }
    }

    Account newAccount(long uid, String email, String password) {
        Account a = new Account();
        a.uid = uid; a.email = email; a.password = password; a.createdAt = now();
        a.subscription = seed.getAsJsonObject("subscription_default").deepCopy();
        for (JsonElement e : seed.getAsJsonArray("email_settings")) {
            JsonObject s = e.getAsJsonObject();
            a.emailSettings.put(s.get("id").getAsString(), s.get("default").getAsBoolean());
        }
        accounts.put(uid, a);
        return a;
    }

    Account accountByEmail(String email) {
        if (email == null) return null;
        for (Account a : accounts.values()) if (a.email.equalsIgnoreCase(email.trim())) return a;
        return null;
    }

    Picture addPicture(User u, boolean cover) {
        Picture p = new Picture();
        p.id = "p" + nextPictureId++; p.owner = u.id; p.cover = cover; p.createdAt = now();
        pictures.put(p.id, p);
        u.pictures.add(p.id);
        return p;
    }

    Picture cover(User u) {
        for (String id : u.pictures) if (pictures.get(id).cover) return pictures.get(id);
        return u.pictures.isEmpty() ? null : pictures.get(u.pictures.get(0));
    }

    /** Returns {access, refresh}. */
    String[] issueTokens(long uid) {
        String a = hex(16), r = hex(16);
        access.put(a, new Token(uid, now() + ACCESS_TTL));
        refresh.put(r, new Token(uid, now() + REFRESH_TTL));
        return new String[]{a, r};
    }

    void revokeTokens(long uid) {
        access.values().removeIf(t -> t.uid() == uid);
        refresh.values().removeIf(t -> t.uid() == uid);
    }

    void deleteUser(long uid) {
        User u = users.remove(uid);
        accounts.remove(uid);
        revokeTokens(uid);
        if (u != null) u.pictures.forEach(pictures::remove);
    }

    void mail(String to, String subject) {
        JsonObject m = new JsonObject();
        m.addProperty("to", to); m.addProperty("subject", subject); m.addProperty("at", now());
        outbox.add(m);
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static long now() { return Instant.now().getEpochSecond(); }

    static int age(String birthdate) {
        try { return Period.between(LocalDate.parse(birthdate), LocalDate.now(ZoneOffset.UTC)).getYears(); }
        catch (RuntimeException e) { return 0; }
    }
}
