// Stand-in for the app's backend API (a stand-in, not the real server): boosts, magic mode, rivals and rewards.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.StubServer.J;
import stub.StubServer.Resp;

import java.nio.charset.StandardCharsets;
import java.util.*;

final class Boost {
    private Boost() {}

    /** A boost an account started; times in epoch s. */
    static final class Run { String id; int count; long createdAt, expireAt, nextAt; }

    /** An account's magic mode: its progress (0..1) towards the next run, when the run ends, the ninja switch. */
    static final class Magic { double progress; long expireAt; boolean ninja; }

    static JsonObject settings(State st) { return st.seed.getAsJsonObject("boost"); }

    static JsonObject rewards(State st) { return st.seed.getAsJsonObject("rewards"); }

    /** The magic mode of [uid]; an account of the seed's programme starts with its progress there. */
    static Magic magic(State st, long uid) {
        return st.magic.computeIfAbsent(uid, k -> {
            Magic mg = new Magic();
            JsonElement p = rewards(st).getAsJsonObject("magic_mode").get(String.valueOf(uid));
            if (p != null) mg.progress = p.getAsDouble();
            return mg;
        });
    }

    /** The application config's ninja switch, and the magic mode of an account of the programme. */
    static void config(State st, Long uid, JsonObject cfg) {
        Magic mg = uid == null ? null : magic(st, uid);
        cfg.add("ninja", J.o("enabled", mg != null && mg.ninja));
        if (uid != null && rewards(st).getAsJsonObject("magic_mode").has(String.valueOf(uid)))
            cfg.add("magic_rewards", J.o("expire_at", mg.expireAt, "progress", mg.progress, "max_ttl", rewards(st).get("magic_max_ttl")));
    }

    /** The boost: its times and how many times more the profile was seen (1 plus the visits and charms received while it ran). */
    static JsonObject boost(State st, long uid, Run b) {
        long end = Math.min(State.now(), b.expireAt);
        long received = st.visits.stream().filter(v -> v.to == uid && v.at >= b.createdAt && v.at <= end).count()
                + st.charms.stream().filter(c -> c.to == uid && c.at >= b.createdAt && c.at <= end).count();
        return J.res("boost", b.id, J.o("created_at", b.createdAt, "next_at", b.nextAt, "expire_at", b.expireAt,
                "performance_indicator", 1.0 + received, "performance_noise", settings(st).get("performance_noise")));
    }

    static Resp boostResp(State st, long uid) {
        Run b = st.boosts.get(uid);
        return Resp.json(200, J.o("data", b == null ? null : boost(st, uid, b), "included", J.a(),
                "meta", J.o("subscription", st.accounts.get(uid).subscription)));
    }

    /**
     * The seed's rewards that [uid] earned and was not given yet, given now: charms go to the charms
     * stock, magic progress to the magic mode, which runs for magic_max_ttl once it reaches 1.
     */
    static JsonArray give(State st, long uid) {
        JsonArray given = new JsonArray();
        JsonArray earned = rewards(st).getAsJsonArray("earned");
        for (int i = 0; i < earned.size(); i++) {
            JsonObject e = earned.get(i).getAsJsonObject();
            if (e.get("user").getAsLong() != uid || !st.rewardsGiven.add(i)) continue;
            if (e.get("type").getAsString().equals("charms")) {
                JsonObject sub = st.accounts.get(uid).subscription;
                int n = e.get("count").getAsInt();
                String stock = sub.get("flashes_stock").isJsonNull() ? null : sub.get("flashes_stock").getAsString();
                if (stock != null && stock.matches("\\d+")) sub.addProperty("flashes_stock", String.valueOf(Integer.parseInt(stock) + n));
                given.add(J.o("type", "charms", "count", n));
            } else {
                Magic mg = magic(st, uid);
                long ttl = rewards(st).get("magic_max_ttl").getAsLong();
                mg.progress = Math.min(1, mg.progress + e.get("progress").getAsDouble());
                if (mg.progress >= 1) mg.expireAt = State.now() + ttl;
                given.add(J.o("type", "magic", "progress", mg.progress, "expire_at", mg.expireAt, "max_ttl", ttl));
                // a run started: the progress counts towards the next one
                if (mg.progress >= 1) mg.progress = 0;
            }
        }
        return given;
    }

    /** [resp] with the rewards [uid] is given now in its meta. */
    static Resp withRewards(State st, long uid, Resp resp) {
        JsonArray given = give(st, uid);
        if (given.isEmpty()) return resp;
        JsonObject body = JsonParser.parseString(new String(resp.body, StandardCharsets.UTF_8)).getAsJsonObject();
        body.getAsJsonObject("meta").add("rewards", given);
        return Resp.json(resp.status, body);
    }

    static void routes(StubServer s, Api api) {
        s.on("GET", "boost/durations", false, (r, m) -> {
            Api.Out out = new Api.Out();
            for (JsonElement e : settings(s.st).getAsJsonArray("durations")) {
                JsonObject d = e.getAsJsonObject();
                out.add(J.res("boost_duration", d.get("count").getAsString(), J.o("count", d.get("count"), "duration", d.get("duration"))));
            }
            return out.resp();
        });

        s.on("GET", "boost", false, (r, m) -> boostResp(s.st, r.uid));

        // Starts a boost of [count] boosts for its duration, taken from the stock (-1: unlimited).
        s.on("POST", "boost", false, (r, m) -> {
            State st = s.st; int count = Social.parse(r.f("count"), 0);
            JsonObject duration = null;
            for (JsonElement e : settings(st).getAsJsonArray("durations"))
                if (e.getAsJsonObject().get("count").getAsInt() == count) duration = e.getAsJsonObject();
            if (duration == null) return Api.bad("Unknown boost duration");
            Run last = st.boosts.get(r.uid);
            if (last != null && State.now() < last.nextAt) return Api.bad("Your boost is still running");
            JsonObject sub = st.accounts.get(r.uid).subscription;
            int stock = sub.get("boosts_stock").getAsInt();
            if (stock != -1 && stock < count) return Resp.error(402, "You have no boosts left");
            if (stock != -1) sub.addProperty("boosts_stock", stock - count);
            Run b = new Run();
            b.id = String.valueOf(st.nextId++); b.count = count; b.createdAt = State.now();
            b.expireAt = b.createdAt + duration.get("duration").getAsLong(); b.nextAt = b.expireAt;
            st.boosts.put(r.uid, b);
            return boostResp(st, r.uid);
        });

        s.on("POST", "ninja", false, (r, m) -> { magic(s.st, r.uid).ninja = true; return Api.ok(null); });
        s.on("DELETE", "ninja", false, (r, m) -> { magic(s.st, r.uid).ninja = false; return Api.ok(null); });

        // The other members of the asker's sex who charmed or visited the user, last one first.
        s.on("GET", "rivales/(\\d+)", false, (r, m) -> {
            State st = s.st; long to = Long.parseLong(m.group(1));
            if (!st.users.containsKey(to)) return Resp.error(404, "This profile does not exist");
            Map<Long, Long> last = new HashMap<>();
            st.charms.stream().filter(c -> c.to == to).forEach(c -> last.merge(c.from, c.at, Math::max));
            st.visits.stream().filter(v -> v.to == to).forEach(v -> last.merge(v.from, v.at, Math::max));
            int sex = st.users.get(r.uid).sex;
            List<State.User> all = last.keySet().stream().map(st.users::get)
                    .filter(u -> u != null && !u.dead && u.sex == sex && Social.visible(st, r.uid, u))
                    .sorted(Comparator.comparingLong((State.User u) -> last.get(u.id)).reversed()).toList();
            return Social.users(r, all, api, 12);
        });
    }
}
