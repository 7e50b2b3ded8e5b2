// Stand-in for the app's backend API (a stand-in, not the real server): threads, messages, audio uploads, authorizations, ratings.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Req;
import stub.StubServer.Resp;

import java.nio.charset.StandardCharsets;
import java.util.*;

final class Threads {
    private Threads() {}

    static final List<String> CRITERIA = List.of("writing", "soft", "scamp", "original", "adventurous");

    /** The conversations of the seed ("threads.messages", oldest first), written through the same rules as the app's. */
    static void seed(State st) {
        JsonArray list = st.seed.getAsJsonObject("threads").getAsJsonArray("messages");
        long now = State.now();
        for (int i = 0; i < list.size(); i++) {
            JsonObject s = list.get(i).getAsJsonObject();
            String type = s.has("type") ? s.get("type").getAsString() : "mail";
            long from = s.get("from").getAsLong(), to = s.get("to").getAsLong();
            String content = s.get("text").getAsString();
            if (type.equals("audio")) {
                content = st.hex(8);
                st.uploads.put(content, J.o("owner", from, "path", "threads/" + to, "content_type", "audio/mp4"));
                st.blobs.put(content, content.getBytes(StandardCharsets.UTF_8));
            }
            State.Message m = write(st, from, to, type, content, s.has("duration") ? s.get("duration").getAsInt() : 0, now - 600L * (list.size() - i));
            boolean seen = !s.has("seen") || s.get("seen").getAsBoolean();
            st.messages.stream().filter(x -> x.id >= m.id).forEach(x -> x.seen = seen);
        }
    }

    static String key(long a, long b) { return a + ">" + b; }

    /** Appends a message; a man's first message to a woman who has not decided on audio for him asks her. */
    static State.Message write(State st, long from, long to, String type, String content, int duration, long at) {
        State.Message m = message(st, from, to, type, at);
        if (type.equals("audio")) { m.audio = content; m.duration = duration; } else m.text = content;
        State.User sender = st.users.get(from), target = st.users.get(to);
        if (sender.sex == 0 && target.sex == 1 && !st.audioAuthorizations.containsKey(key(to, from))
                && st.messages.stream().noneMatch(x -> x.from == from && x.to == to && x.type.equals("authorization_audio_request")))
            message(st, from, to, "authorization_audio_request", at);
        return m;
    }

    private static State.Message message(State st, long from, long to, String type, long at) {
        State.Message m = new State.Message();
        m.id = st.nextId++; m.from = from; m.to = to; m.type = type; m.at = at;
        st.messages.add(m);
        return m;
    }

    /** Messages between me and other that I still see, oldest first. */
    static List<State.Message> between(State st, long me, long other) {
        long deleted = st.threadsDeleted.getOrDefault(key(me, other), Long.MIN_VALUE);
        return st.messages.stream().filter(m -> (m.from == me && m.to == other || m.from == other && m.to == me) && m.at > deleted
                && !(m.type.equals("authorization_audio_request") && m.from == me)).toList();
    }

    /** new / read (last message from other, unread or read by me) or replied (last from me). */
    static String status(long me, State.Message last) {
        return last.from == me ? "replied" : last.seen ? "read" : "new";
    }

    static long unread(State st, long me) {
        return partners(st, me).stream().filter(p -> {
            List<State.Message> all = between(st, me, p).stream().filter(x -> !x.type.equals("authorization_audio_request")).toList();
            return !all.isEmpty() && status(me, all.get(all.size() - 1)).equals("new");
        }).count();
    }

    /** Users I have a visible conversation with, latest first. */
    static List<Long> partners(State st, long me) {
        Map<Long, Long> last = new HashMap<>();
        for (State.Message m : st.messages) {
            long other = m.from == me ? m.to : m.to == me ? m.from : -1;
            if (other == -1 || !st.users.containsKey(other) || st.banned.containsKey(other)) continue;
            if (between(st, me, other).contains(m)) last.merge(other, m.at, Math::max);
        }
        return last.keySet().stream().sorted(Comparator.comparingLong((Long p) -> last.get(p)).reversed()).toList();
    }

    /** A woman sends audio to anyone; a man once she allowed him. */
    static boolean audioAllowed(State st, long me, long other) {
        return st.users.get(me).sex == 1 || Boolean.TRUE.equals(st.audioAuthorizations.get(key(other, me)));
    }

    /** Women write to anyone; men to their contacts and to women who wrote to them first. */
    static String writeDenied(State st, long me, State.User other) {
        if (st.blocks.contains(key(other.id, me))) return other.pseudo + " is no longer available";
        if (st.blocks.contains(key(me, other.id))) return "You blocked " + other.pseudo;
        if (st.users.get(me).sex == 1 || Social.inContact(st, me, other.id)) return null;
        if (st.messages.stream().anyMatch(m -> m.from == other.id && m.to == me)) return null;
        return "You can write to " + other.pseudo + " once " + (other.sex == 1 ? "she" : "he") + " has accepted your charm";
    }

    static String title(State.Message m, State st) {
        return switch (m.type) {
            case "gif" -> "GIF";
            case "audio" -> "Voice message";
            case "authorization_audio_request" -> st.users.get(m.from).pseudo + " wants to send you voice messages";
            default -> m.text;
        };
    }

    /** Seed users answer, in turn, from their replies when the writer next looks at the thread. */
    static void deliverReplies(State st, long me) {
        JsonObject replies = st.seed.getAsJsonObject("threads").getAsJsonObject("replies");
        for (Iterator<String> it = st.pendingReplies.iterator(); it.hasNext(); ) {
            String[] k = it.next().split(">");
            long writer = Long.parseLong(k[0]), other = Long.parseLong(k[1]);
            if (writer != me) continue;
            it.remove();
            JsonArray lines = replies.getAsJsonArray(String.valueOf(other));
            State.User u = st.users.get(other);
            if (lines == null || u == null || writeDenied(st, other, st.users.get(me)) != null) continue;
            long said = st.messages.stream().filter(m -> m.from == other && m.to == me && m.type.equals("mail")).count();
            long after = st.messages.stream().filter(m -> m.from == me && m.to == other).mapToLong(m -> m.at).max().orElse(0);
            write(st, other, me, "mail", lines.get((int) (said % lines.size())).getAsString(), 0, Math.max(State.now(), after + 1));
        }
    }

    /** The thread's title, time and status follow its messages; a request for voice messages is none. */
    static JsonObject metaThread(Req r, State st, Api api, State.User other) {
        List<State.Message> all = between(st, r.uid, other.id).stream().filter(x -> !x.type.equals("authorization_audio_request")).toList();
        State.Message last = all.isEmpty() ? null : all.get(all.size() - 1);
        boolean mutual = Social.charmed(st, r.uid, other.id) && Social.charmed(st, other.id, r.uid);
        return J.o("id", other.id, "title", last == null ? null : title(last, st), "timestamp", last == null ? 0 : last.at,
                "status", last == null ? null : status(r.uid, last), "remote_status", last == null ? null : status(other.id, last),
                "is_special", false, "authorization_audio", audioAllowed(st, r.uid, other.id), "user", J.o("basic", api.basic(r, other)),
                "preface", mutual ? J.o("text", "You and " + other.pseudo + " charmed each other") : null);
    }

    static JsonObject messageResource(Req r, State.Message m, Api.Out out) {
        JsonObject res = J.res("message", m.id, J.o("type", m.type, "content", m.text, "from", String.valueOf(m.from),
                "to", String.valueOf(m.to), "date", m.at, "timestamp", m.at, "duration", m.audio == null ? null : m.duration));
        if (m.audio != null) {
            JsonObject audio = J.res("audio", m.audio, J.o("url", r.base() + "media/audio/" + m.audio, "duration", m.duration));
            out.include(audio);
            res.add("relationships", J.o("audio", J.o("data", J.ref(audio))));
        }
        return res;
    }

    /** The messages of filter[type] (all types without it), newest first, one page. */
    static Resp messages(Req r, State st, Api api, State.User other) {
        Set<String> types = r.q("filter[type]") == null || r.q("filter[type]").isBlank() ? null : Set.of(r.q("filter[type]").split(","));
        List<State.Message> all = new ArrayList<>(between(st, r.uid, other.id).stream().filter(m -> types == null || types.contains(m.type)).toList());
        Collections.reverse(all);
        Api.Out out = new Api.Out();
        for (State.Message m : Social.page(r, all, out, 35)) out.add(messageResource(r, m, out));
        out.meta.add("thread", metaThread(r, st, api, other));
        out.meta.add("notifications", Social.notifications(st, r.uid));
        return out.resp();
    }

    static JsonObject stats(State st, long uid) {
        List<List<Integer>> given = st.ratings.entrySet().stream().filter(e -> e.getKey().endsWith(">" + uid)).map(Map.Entry::getValue).toList();
        JsonObject criteria = new JsonObject();
        for (int i = 0; i < CRITERIA.size(); i++) {
            int id = i + 1;
            criteria.addProperty(CRITERIA.get(i), given.isEmpty() ? 0 : given.stream().filter(c -> c.contains(id)).count() / (double) given.size());
        }
        return J.res("ratings", uid, J.o("criteria", criteria, "count", given.size()));
    }

    /** POST upload of a thread's audio (path threads/<userId>): the app then sends the file to request.url with request.method. */
    static Resp upload(State st, Req r, String path, String type) {
        if (!st.users.containsKey(Long.parseLong(path.substring(8)))) return Api.bad("Invalid path: " + path);
        if (!type.startsWith("audio/")) return Api.bad("Invalid content-type: " + type);
        String token = st.hex(16);
        st.uploads.put(token, J.o("owner", r.uid, "path", path, "content_type", type));
        return new Api.Out().add(J.res("upload", token, J.o("token", token, "request", J.o("method", "PUT", "url", r.base() + "blob/" + token)))).resp();
    }

    static void routes(StubServer s, Api api) {
        s.on("GET", "threads", false, (r, m) -> {
            State st = s.st;
            deliverReplies(st, r.uid);
            String pseudo = Objects.toString(r.q("pseudo"), "").trim().toLowerCase(Locale.ROOT);
            String wanted = "1".equals(r.q("new")) ? "new" : "1".equals(r.q("read")) ? "read" : "1".equals(r.q("replied")) ? "replied" : null;
            List<JsonObject> threads = new ArrayList<>();
            for (long p : partners(st, r.uid)) {
                State.User other = st.users.get(p);
                JsonObject t = metaThread(r, st, api, other);
                if (t.get("status").isJsonNull() || wanted != null && !wanted.equals(t.get("status").getAsString())) continue;
                if (!pseudo.isEmpty() && !other.pseudo.toLowerCase(Locale.ROOT).contains(pseudo)) continue;
                threads.add(t);
            }
            Api.Out out = new Api.Out(); Api.View v = new Api.View(r);
            for (JsonObject t : Social.page(r, threads, out, 20)) {
                JsonObject attrs = t.deepCopy();
                attrs.remove("id"); attrs.remove("user"); attrs.remove("preface");
                JsonObject res = J.res("thread", t.get("id").getAsString(), attrs);
                res.add("relationships", J.o("user", Api.toOne(api.user(v, st.users.get(t.get("id").getAsLong()), out), out)));
                out.add(res);
            }
            out.meta.add("notifications", Social.notifications(st, r.uid));
            return out.resp();
        });

        // Reading a thread marks the other's messages as read.
        s.on("GET", "threads/(\\d+)", false, (r, m) -> {
            State st = s.st; State.User other = st.users.get(Long.parseLong(m.group(1)));
            if (other == null || other.id == r.uid || st.banned.containsKey(other.id)) return Resp.error(404, "This profile does not exist");
            deliverReplies(st, r.uid);
            between(st, r.uid, other.id).forEach(x -> { if (x.to == r.uid) x.seen = true; });
            return messages(r, st, api, other);
        });

        // type mail (2 characters at least), gif ([giphy]id[/giphy]) or audio (content: the token of an
        // audio uploaded for this thread, with its duration).
        s.on("POST", "threads/(\\d+)", false, (r, m) -> {
            State st = s.st; State.User other = st.users.get(Long.parseLong(m.group(1)));
            if (other == null || other.id == r.uid || st.banned.containsKey(other.id) || other.dead) return Resp.error(404, "This profile does not exist");
            String denied = writeDenied(st, r.uid, other);
            if (denied != null) return Resp.error(st.blocks.contains(key(other.id, r.uid)) || st.blocks.contains(key(r.uid, other.id)) ? 403 : 402, denied);
            String type = Objects.toString(r.f("type"), "mail"), content = Objects.toString(r.f("content"), "").trim();
            int duration = 0;
            switch (type) {
                case "mail" -> { if (content.codePointCount(0, content.length()) < 2) return Api.bad("The message is too short"); }
                case "gif" -> { if (!content.matches("\\[giphy][A-Za-z0-9_-]+\\[/giphy]")) return Api.bad("Invalid GIF"); }
                case "audio" -> {
                    if (!audioAllowed(st, r.uid, other.id)) return Resp.error(402, other.pseudo + " does not accept your voice messages yet");
                    JsonObject up = st.uploads.get(content);
                    if (up == null || up.get("owner").getAsLong() != r.uid || !up.get("path").getAsString().equals("threads/" + other.id) || !st.blobs.containsKey(content))
                        return Api.bad("Unknown upload");
                    if (st.messages.stream().anyMatch(x -> content.equals(x.audio))) return Api.bad("This upload was already sent");
                    int max = st.seed.getAsJsonObject("application").getAsJsonObject("thread_audio").get("max_duration").getAsInt();
                    duration = Social.parse(r.f("duration"), 0);
                    if (duration < 1 || duration > max) return Api.bad("A voice message lasts 1 to " + max + " s");
                }
                default -> { return Api.bad("Unknown message type: " + type); }
            }
            write(st, r.uid, other.id, type, content, duration, State.now());
            Notify.push(s, api, r, other.id, "mails", r.uid, st.users.get(r.uid).pseudo + " sent you a message", "thread", type.equals("mail") ? content : null);
            st.pendingReplies.add(key(r.uid, other.id));
            return messages(r, st, api, other);
        });

        s.on("DELETE", "threads/(\\d+)", false, (r, m) -> {
            long other = Long.parseLong(m.group(1));
            if (between(s.st, r.uid, other).isEmpty()) return Resp.error(404, "No conversation with this user");
            s.st.threadsDeleted.put(key(r.uid, other), s.st.messages.stream().mapToLong(x -> x.at).max().orElse(State.now()));
            return Api.ok("Conversation deleted");
        });

        // What I allow the user (one entry per type asked for; status false until I allow it).
        s.on("GET", "authorizations/(\\d+)", false, (r, m) -> {
            long other = Long.parseLong(m.group(1));
            if (!s.st.users.containsKey(other)) return Resp.error(404, "This profile does not exist");
            Api.Out out = new Api.Out();
            String types = r.q("filter[type]") == null || r.q("filter[type]").isBlank() ? "audio" : r.q("filter[type]");
            for (String type : types.split(",")) {
                if (!type.equals("audio")) return Api.bad("Unknown authorization type: " + type);
                out.add(J.res("authorization", key(r.uid, other) + ":" + type, J.o("to", other, "type", type,
                        "status", Boolean.TRUE.equals(s.st.audioAuthorizations.get(key(r.uid, other))))));
            }
            return out.resp();
        });

        // Answers the user's request (or changes my mind): his pending requests are closed.
        s.on("POST", "authorizations/(\\d+)", false, (r, m) -> {
            long other = Long.parseLong(m.group(1));
            if (!s.st.users.containsKey(other) || other == r.uid) return Resp.error(404, "This profile does not exist");
            if (!"audio".equals(r.f("type"))) return Api.bad("Unknown authorization type: " + r.f("type"));
            if (!"0".equals(r.f("status")) && !"1".equals(r.f("status"))) return Api.bad("Invalid status (0 or 1)");
            s.st.audioAuthorizations.put(key(r.uid, other), "1".equals(r.f("status")));
            s.st.messages.removeIf(x -> x.from == other && x.to == r.uid && x.type.equals("authorization_audio_request"));
            return Api.ok(null);
        });

        s.on("GET", "rated/(\\d+)", false, (r, m) -> {
            long other = Long.parseLong(m.group(1));
            if (!s.st.users.containsKey(other)) return Resp.error(404, "This profile does not exist");
            List<Integer> given = s.st.ratings.getOrDefault(key(r.uid, other), List.of());
            return new Api.Out().add(J.res("rated", other, J.o("criteria", given.stream().map(String::valueOf).toList()))).resp();
        });

        s.on("GET", "ratings/(\\d+)", false, (r, m) -> {
            long other = Long.parseLong(m.group(1));
            if (!s.st.users.containsKey(other)) return Resp.error(404, "This profile does not exist");
            return new Api.Out().add(stats(s.st, other)).resp();
        });

        // criteria[<n>]=<n>, n from 1 to 5; a new rating replaces the earlier one. Only users who wrote
        // to each other rate each other.
        s.on("POST", "ratings", false, (r, m) -> {
            State st = s.st; long other = Social.parse(r.f("id_to"), 0);
            if (!st.users.containsKey(other) || other == r.uid) return Resp.error(404, "This profile does not exist");
            List<State.Message> all = between(st, r.uid, other);
            if (all.stream().noneMatch(x -> x.from == r.uid) || all.stream().noneMatch(x -> x.from == other))
                return Resp.error(403, "You can rate only the members you talked with");
            TreeSet<Integer> criteria = new TreeSet<>();
            for (var e : r.form.entrySet()) {
                if (e.getKey().equals("id_to")) continue;
                int id = Social.parse(e.getKey().replaceAll("^criteria\\[(\\d+)]$", "$1"), 0);
                if (id < 1 || id > CRITERIA.size() || !e.getValue().get(0).equals(String.valueOf(id))) return Api.bad("Invalid criterion: " + e.getKey());
                criteria.add(id);
            }
            if (criteria.isEmpty()) return Api.bad("Choose a criterion");
            st.ratings.put(key(r.uid, other), new ArrayList<>(criteria));
            Api.Out out = new Api.Out().add(stats(st, other));
            out.meta.addProperty("message", "Thank you for your rating");
            return out.resp();
        });

        s.on("PUT", "blob/([0-9a-f]+)", true, (r, m) -> {
            if (!s.st.uploads.containsKey(m.group(1))) return Resp.error(404, "Unknown upload");
            if (r.raw.length == 0) return Api.bad("Empty file");
            s.st.blobs.put(m.group(1), r.raw);
            return Resp.json(200, J.o("ok", true));
        });

        s.on("GET", "media/audio/([0-9a-f]+)", true, (r, m) -> {
            byte[] b = s.st.blobs.get(m.group(1));
            return b == null ? Resp.error(404, "Unknown audio") : Resp.raw(200, "audio/mp4", b);
        });

        // test hook: what the conversations hold
        s.on("GET", "__stub/threads", true, (r, m) -> Resp.json(200, J.o("messages", s.st.messages,
                "audio_authorizations", s.st.audioAuthorizations, "ratings", s.st.ratings, "deleted", s.st.threadsDeleted)));
    }
}
