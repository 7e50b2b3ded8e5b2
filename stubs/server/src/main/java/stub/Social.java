// Stand-in for the app's backend API (a stand-in, not the real server): user lists, charms, visits, contacts.
package stub;

import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Req;
import stub.StubServer.Resp;

import java.util.*;
import java.util.function.Function;

final class Social {
    private Social() {}

    static boolean charmed(State st, long from, long to) { return st.charms.stream().anyMatch(c -> c.from == from && c.to == to); }

    static boolean inContact(State st, long a, long b) {
        return st.authorized.contains(a + ">" + b) || st.authorized.contains(b + ">" + a) || (charmed(st, a, b) && charmed(st, b, a));
    }

    /** Another live, unblocked user that `me` may see. */
    static boolean visible(State st, long me, State.User u) {
        if (u.id == me || st.banned.containsKey(u.id)) return false;
        State.Account a = st.accounts.get(u.id);
        return (a == null || !a.deactivated) && !st.blocks.contains(me + ">" + u.id) && !st.blocks.contains(u.id + ">" + me);
    }

    static JsonObject notifications(State st, long uid) {
        long charms = st.charms.stream().filter(c -> c.to == uid && !c.seen).count();
        long visits = st.visits.stream().filter(v -> v.to == uid && !v.seen).count();
        long mails = Threads.unread(st, uid);
        return J.o("counters", J.o("mails", mails, "charms", charms, "visits", visits, "user_news", News.unread(st, uid)));
    }

    static void forget(State st, long uid) {
        st.charms.removeIf(c -> c.from == uid || c.to == uid);
        st.visits.removeIf(v -> v.from == uid || v.to == uid);
        String me = String.valueOf(uid);
        st.blocks.removeIf(k -> Arrays.asList(k.split(">")).contains(me));
        st.authorized.removeIf(k -> Arrays.asList(k.split(">")).contains(me));
    }

    /** Cuts one page out of `all` (page[limit], page[offset]) and sets links.next as an absolute URL. */
    static <T> List<T> page(Req r, List<T> all, Api.Out out, int defaultLimit) {
        int limit = parse(r.q("page[limit]"), defaultLimit), offset = parse(r.q("page[offset]"), 0);
        out.paged = true;
        if (offset + limit < all.size()) {
            String q = Objects.toString(r.rawQuery, "").replaceAll("(^|&)page(%5B|\\[)offset(%5D|])=[^&]*", "").replaceAll("^&", "");
            out.next = r.base() + r.path + "?" + (q.isEmpty() ? "" : q + "&") + "page[offset]=" + (offset + limit);
        }
        return all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
    }

    static int parse(String s, int def) {
        try { return s == null ? def : Math.max(0, Integer.parseInt(s)); } catch (NumberFormatException e) { return def; }
    }

    static void routes(StubServer s, Api api) {
        // Users of the other sex who meet the search criteria, nearest first; the rewards the account earned come in its meta.
        s.on("GET", "products", false, (r, m) -> {
            State st = s.st; State.User me = st.users.get(r.uid); List<JsonObject> criteria = Search.settings(st, me.id);
            List<State.User> all = st.users.values().stream().filter(u -> visible(st, me.id, u) && u.sex != me.sex && !u.dead && Search.matches(criteria, me, u))
                    .sorted(Comparator.comparingDouble(u -> me.lat == null || u.lat == null ? 1e9 : State.distanceKm(me.lat, me.lng, u.lat, u.lng))).toList();
            return Boost.withRewards(st, r.uid, users(r, all, api, 28));
        });

        // Text search over pseudo, city and profile values; every user matches an empty q.
        s.on("GET", "loop", false, (r, m) -> {
            State st = s.st; String q = Objects.toString(r.q("q"), "").trim().toLowerCase(Locale.ROOT);
            Api.Out out = new Api.Out(); Api.View v = new Api.View(r);
            List<Object[]> hits = new ArrayList<>();
            for (State.User u : st.users.values()) {
                if (!visible(st, r.uid, u) || u.dead) continue;
                List<String> texts = new ArrayList<>(List.of(u.pseudo, Objects.toString(u.city, "")));
                u.others.entrySet().forEach(e -> collect(e.getValue(), texts));
                List<String> found = texts.stream().filter(t -> !q.isEmpty() && t.toLowerCase(Locale.ROOT).contains(q)).toList();
                if (q.isEmpty() || !found.isEmpty()) hits.add(new Object[]{u, found});
            }
            for (Object[] h : page(r, hits, out, 20)) {
                State.User u = (State.User) h[0];
                JsonObject res = J.res("searchresult", u.id, J.o("highlighted_values", h[1]));
                res.add("relationships", J.o("user", Api.toOne(api.user(v, u, out), out)));
                out.add(res);
            }
            return out.resp();
        });

        s.on("GET", "users/(\\d+)", false, (r, m) -> {
            State.User u = s.st.users.get(Long.parseLong(m.group(1)));
            if (u == null || (u.id != r.uid && !visible(s.st, r.uid, u))) return Resp.error(404, "This profile does not exist");
            Api.Out out = new Api.Out();
            return out.add(api.user(new Api.View(r), u, out)).resp();
        });

        // Charms received; filter[isSeen]=0|1 narrows, anything else lists all. Listing marks them seen.
        s.on("GET", "charms", false, (r, m) -> {
            String seen = r.q("filter[isSeen]");
            List<State.Charm> all = s.st.charms.stream().filter(c -> c.to == r.uid && s.st.users.containsKey(c.from)
                            && visible(s.st, r.uid, s.st.users.get(c.from)) && ("0".equals(seen) ? !c.seen : !"1".equals(seen) || c.seen))
                    .sorted(Comparator.comparingLong((State.Charm c) -> c.at).reversed()).toList();
            Api.Out out = new Api.Out(); Api.View v = new Api.View(r);
            for (State.Charm c : page(r, all, out, 28)) {
                out.add(charm(s.st, c, api.user(v, s.st.users.get(c.from), out), out));
                c.seen = true;
            }
            return out.resp();
        });

        s.on("POST", "charms/(\\d+)", false, (r, m) -> {
            State st = s.st; long to = Long.parseLong(m.group(1));
            State.User target = st.users.get(to);
            if (target == null || !visible(st, r.uid, target)) return Resp.error(404, "This profile does not exist");
            if (charmed(st, r.uid, to)) return Api.bad("You have already charmed " + target.pseudo);
            JsonObject sub = st.accounts.get(r.uid).subscription;
            String stock = sub.get("flashes_stock").isJsonNull() ? null : sub.get("flashes_stock").getAsString();
            int extra = sub.get("flashes_extra").getAsInt();
            if (stock != null && stock.matches("-?\\d+")) {
                int n = Integer.parseInt(stock);
                if (n > 0) sub.addProperty("flashes_stock", String.valueOf(n - 1));
                else if (extra > 0) sub.addProperty("flashes_extra", extra - 1);
                else return Resp.error(402, "You have no charms left");
            }
            State.Charm c = new State.Charm();
            c.id = st.nextId++; c.from = r.uid; c.to = to; c.at = State.now();
            st.charms.add(c);
            Notify.push(s, api, r, to, "charms", r.uid, st.users.get(r.uid).pseudo + " sent you a charm", "carouselCharms", null);
            Api.Out out = new Api.Out();
            out.add(charm(st, c, api.user(new Api.View(r), target, out), out));
            out.meta.add("subscription", sub);
            return out.resp();
        });

        // Accept a received charm: the sender becomes a contact.
        s.on("PUT", "charms/(\\d+)", false, (r, m) -> {
            long from = Long.parseLong(m.group(1));
            if (!charmed(s.st, from, r.uid)) return Resp.error(404, "No charm from this user");
            s.st.authorized.add(r.uid + ">" + from);
            return Api.ok("You are now in contact with " + s.st.users.get(from).pseudo);
        });

        s.on("DELETE", "charms/(\\d+)", false, (r, m) -> {
            long from = Long.parseLong(m.group(1));
            if (!s.st.charms.removeIf(c -> c.from == from && c.to == r.uid)) return Resp.error(404, "No charm from this user");
            return Api.ok(null);
        });

        s.on("GET", "visits", false, (r, m) -> {
            List<State.Visit> all = s.st.visits.stream().filter(x -> x.to == r.uid && s.st.users.containsKey(x.from) && visible(s.st, r.uid, s.st.users.get(x.from)))
                    .sorted(Comparator.comparingLong((State.Visit x) -> x.at).reversed()).toList();
            Api.Out out = new Api.Out(); Api.View v = new Api.View(r);
            for (State.Visit x : page(r, all, out, 28)) {
                JsonObject res = J.res("visit", x.id, J.o("timestamp", x.at));
                res.add("relationships", J.o("user", Api.toOne(api.user(v, s.st.users.get(x.from), out), out)));
                out.add(res);
                x.seen = true;
            }
            return out.resp();
        });

        // One visit per (from, to); a new visit refreshes its time.
        s.on("POST", "visits", false, (r, m) -> {
            long to = Long.parseLong(Objects.toString(r.f("id_to"), "0").replaceAll("\\D", "0"));
            State.User target = s.st.users.get(to);
            if (target == null || to == r.uid || !visible(s.st, r.uid, target)) return Resp.error(404, "This profile does not exist");
            s.st.visits.removeIf(x -> x.from == r.uid && x.to == to);
            State.Visit x = new State.Visit();
            x.id = s.st.nextId++; x.from = r.uid; x.to = to; x.at = State.now();
            s.st.visits.add(x);
            Notify.push(s, api, r, to, "visits", r.uid, s.st.users.get(r.uid).pseudo + " visited your profile", "visits", null);
            return new Api.Out().add(J.res("visit", x.id, J.o("timestamp", x.at))).resp();
        });

        s.on("GET", "contacts", false, (r, m) -> users(r, s.st.users.values().stream()
                .filter(u -> visible(s.st, r.uid, u) && inContact(s.st, r.uid, u.id)).toList(), api, 100));

        s.on("PUT", "contacts/(\\d+)/authorization", false, (r, m) -> {
            State.User u = s.st.users.get(Long.parseLong(m.group(1)));
            if (u == null || !visible(s.st, r.uid, u)) return Resp.error(404, "This profile does not exist");
            s.st.authorized.add(r.uid + ">" + u.id);
            Notify.push(s, api, r, u.id, "authorize", r.uid, s.st.users.get(r.uid).pseudo + " accepted you as a contact", "thread", null);
            return Api.ok(u.pseudo + " can now write to you");
        });

        s.on("DELETE", "contacts/(\\d+)/authorization", false, (r, m) -> {
            long other = Long.parseLong(m.group(1));
            s.st.authorized.remove(r.uid + ">" + other);
            s.st.authorized.remove(other + ">" + r.uid);
            s.st.charms.removeIf(c -> c.from == r.uid && c.to == other || c.from == other && c.to == r.uid);
            return Api.ok("Contact removed");
        });

        s.on("PUT", "contacts/(\\d+)/blocked", false, (r, m) -> {
            State.User u = s.st.users.get(Long.parseLong(m.group(1)));
            if (u == null || u.id == r.uid) return Resp.error(404, "This profile does not exist");
            s.st.blocks.add(r.uid + ">" + u.id);
            return Api.ok(u.pseudo + " has been blocked");
        });
    }

    static Resp users(Req r, List<State.User> all, Api api, int defaultLimit) {
        Api.Out out = new Api.Out(); Api.View v = new Api.View(r);
        for (State.User u : page(r, all, out, defaultLimit)) out.add(api.user(v, u, out));
        return out.resp();
    }

    static JsonObject charm(State st, State.Charm c, JsonObject user, Api.Out out) {
        JsonObject res = J.res("charm", c.id, J.o("timestamp", c.at, "msg", null,
                "status", inContact(st, c.from, c.to) ? "in_contact" : "pending", "is_seen", c.seen));
        res.add("relationships", J.o("user", Api.toOne(user, out)));
        return res;
    }

    private static void collect(com.google.gson.JsonElement e, List<String> into) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(x -> collect(x, into));
        else if (e.isJsonObject() && e.getAsJsonObject().has("value")) into.add(e.getAsJsonObject().get("value").getAsString());
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) into.add(e.getAsString());
    }
}
