// Stand-in for the app's backend API (a stand-in, not the real server): the news feed, built from the state.
package stub;

import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Resp;

import java.util.*;

final class News {
    private News() {}

    static final int CHARM = 1, MAIL = 2, VISIT = 4, SMARTPHOTO = 24, SURVEY_REQUEST = 28;

    /** One news of a user's feed: [from] did [type] at [at]; [picture] is the picture it shows. */
    record Item(String id, int type, long from, long at, State.Picture picture) {}

    /** [uid]'s news, newest first (of one time, in this order): messages, charms, visits and survey requests received, and the picture smartphoto chose. */
    static List<Item> of(State st, long uid) {
        List<Item> all = new ArrayList<>();
        for (State.Message m : st.messages) if (m.to == uid) all.add(new Item("m" + m.id, MAIL, m.from, m.at, null));
        for (State.Charm c : st.charms) if (c.to == uid) all.add(new Item("c" + c.id, CHARM, c.from, c.at, null));
        for (State.Visit v : st.visits) if (v.to == uid) all.add(new Item("v" + v.id, VISIT, v.from, v.at, null));
        for (State.SurveyRequest q : st.surveyRequests) if (q.to == uid) all.add(new Item("s" + q.id, SURVEY_REQUEST, q.from, q.at, null));
        State.Account a = st.accounts.get(uid); State.User me = st.users.get(uid);
        State.Picture cover = me == null ? null : st.cover(me);
        if (a != null && a.smartphoto && me.pictures.size() >= 2 && cover != null) all.add(new Item("p" + cover.id, SMARTPHOTO, uid, cover.createdAt, cover));
        return all.stream().filter(n -> n.from == uid || st.users.containsKey(n.from) && Social.visible(st, uid, st.users.get(n.from)))
                .sorted(Comparator.comparingLong(Item::at).reversed()).toList();
    }

    /** Unread news by type ("type id" -> count), the counters' user_news. */
    static JsonObject unread(State st, long uid) {
        long readAt = st.newsReadAt.getOrDefault(uid, 0L);
        Map<String, Integer> counts = new TreeMap<>();
        for (Item n : of(st, uid)) if (n.at > readAt) counts.merge(String.valueOf(n.type), 1, Integer::sum);
        return (JsonObject) J.tree(counts);
    }

    static void routes(StubServer s, Api api) {
        // filter[type] lists the types the app shows; reading the feed marks its news read.
        s.on("GET", "news", false, (r, m) -> {
            State st = s.st; String types = r.q("filter[type]");
            if (st.newsDown) return Resp.error(503, "The news are unavailable for the moment");
            Set<String> shown = types == null ? null : new HashSet<>(Arrays.asList(types.split(",")));
            List<Item> all = of(st, r.uid).stream().filter(n -> shown == null || shown.contains(String.valueOf(n.type))).toList();
            Api.Out out = new Api.Out(); Api.View v = new Api.View(r);
            for (Item n : Social.page(r, all, out, 50)) {
                State.Picture p = n.picture != null ? n.picture : st.cover(st.users.get(n.from));
                JsonObject res = J.res("news", n.id, J.o("type", n.type, "timestamp", n.at,
                        "picture", p == null ? null : J.o("internal", n.picture != null, "url", api.pictureUrl(r, p)), "data", null));
                res.add("relationships", J.o("from", Api.toOne(api.user(v, st.users.get(n.from), out), out), "thirdparty", J.o("data", null)));
                out.add(res);
            }
            st.newsReadAt.put(r.uid, State.now());
            out.meta.add("notifications", Social.notifications(st, r.uid));
            return out.resp();
        });

        // Asks another user to fill in a survey: one request per (from, to), a new one refreshes its time.
        s.on("POST", "surveys/request", false, (r, m) -> {
            long to = Social.parse(r.f("user_id"), 0);
            State.User target = s.st.users.get(to);
            if (target == null || to == r.uid || !Social.visible(s.st, r.uid, target)) return Resp.error(404, "This profile does not exist");
            s.st.surveyRequests.removeIf(q -> q.from == r.uid && q.to == to);
            State.SurveyRequest q = new State.SurveyRequest();
            q.id = s.st.nextId++; q.from = r.uid; q.to = to; q.at = State.now();
            s.st.surveyRequests.add(q);
            return Api.ok(null);
        });

        // Test hook: no conversation (the seed's aside, and no answer owed), for tests that count their own messages.
        s.on("DELETE", "__stub/messages", true, (r, m) -> { s.st.messages.clear(); s.st.pendingReplies.clear(); return Resp.json(200, J.o("ok", true)); });

        // Test hook: a message from one user to another, with no conversation rule on the way.
        s.on("POST", "__stub/message", true, (r, m) -> {
            State.Message msg = new State.Message();
            msg.id = s.st.nextId++; msg.from = Long.parseLong(r.f("from")); msg.to = Long.parseLong(r.f("to"));
            msg.text = r.f("text"); msg.at = State.now();
            s.st.messages.add(msg);
            return Resp.json(200, J.o("ok", true));
        });

        s.on("POST", "__stub/newsDown/(0|1)", true, (r, m) -> { s.st.newsDown = m.group(1).equals("1"); return Resp.json(200, J.o("ok", true)); });

        // Test hook: smartphoto on for a user (no route of the app turns it on on this branch).
        s.on("POST", "__stub/smartphoto/(\\d+)", true, (r, m) -> {
            State.Account a = s.st.accounts.get(Long.parseLong(m.group(1)));
            if (a == null) return Resp.error(404, "Unknown account");
            a.smartphoto = true;
            return Resp.json(200, J.o("ok", true));
        });
    }
}
