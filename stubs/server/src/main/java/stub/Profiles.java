// Stand-in for the app's backend API (a stand-in, not the real server): profiles of others (charm carousels, reports, astro, matching survey).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Req;
import stub.StubServer.Resp;

import java.time.LocalDate;
import java.util.*;

final class Profiles {
    private Profiles() {}

    /** Charms received that are not answered yet (neither accepted nor refused), newest first. */
    static List<State.Charm> pending(State st, long me) {
        return st.charms.stream().filter(c -> c.to == me && st.users.containsKey(c.from) && Social.visible(st, me, st.users.get(c.from))
                        && !Social.inContact(st, me, c.from))
                .sorted(Comparator.comparingLong((State.Charm c) -> c.at).reversed()).toList();
    }

    static Resp charms(State st, Req r, List<State.Charm> charms, Api api) {
        Api.Out out = new Api.Out(); Api.View v = new Api.View(r);
        for (State.Charm c : charms) out.add(Social.charm(st, c, api.user(v, st.users.get(c.from), out), out));
        return out.resp();
    }

    static final String[] SIGNS = {"capricorn", "aquarius", "pisces", "aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius"};
    static final String[] ELEMENTS = {"earth", "air", "water", "fire"};
    /** Day of each month from which the next sign starts (January 20: aquarius). */
    private static final int[] SIGN_START = {20, 19, 21, 20, 21, 21, 23, 23, 23, 23, 22, 22};

    /** Sign of a yyyy-MM-dd birthdate. */
    static int sign(String birthdate) {
        LocalDate d = LocalDate.parse(birthdate);
        int m = d.getMonthValue() - 1;
        return d.getDayOfMonth() >= SIGN_START[m] ? (m + 1) % 12 : m;
    }

    static String signName(String birthdate) {
        try { return SIGNS[sign(birthdate)]; } catch (RuntimeException e) { return null; }
    }

    /** Astro compatibility of [me] with [u], from the elements of their signs. */
    static JsonObject astro(State st, long me, State.User u) {
        State.User mine = st.users.get(me);
        int a = sign(mine.birthdate), b = sign(u.birthdate), ea = a % 4, eb = b % 4;
        // the same element, then fire with air and earth with water, get on best
        int percent = ea == eb ? 90 : ea + eb == 4 || ea + eb == 1 ? 80 : 50;
        String text = cap(SIGNS[b]) + " is a sign of " + ELEMENTS[eb] + " and " + SIGNS[a] + " a sign of " + ELEMENTS[ea] + ": "
                + (percent == 90 ? "you understand each other at once." : percent == 80 ? "you feed each other." : "you have much to learn from each other.");
        return J.o("id", a * 12 + b, "matching_text", text, "matching_percent", percent);
    }

    private static String cap(String s) { return Character.toUpperCase(s.charAt(0)) + s.substring(1); }

    static JsonObject survey(State st, String id) {
        for (JsonElement e : st.seed.getAsJsonArray("surveys")) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The answers of [uid] to the survey [id], question id -> choice ids. */
    static Map<String, List<String>> answers(State st, long uid, String id) {
        return st.surveyAnswers.getOrDefault(uid, Map.of()).getOrDefault(id, Map.of());
    }

    static boolean completed(State st, long uid) {
        return answers(st, uid, "1").size() == survey(st, "1").getAsJsonArray("questions").size();
    }

    /**
     * matching_survey of [u] seen by [viewer]: on one's own profile 100 once the survey is complete;
     * on another's, the share of questions both answered alike once both completed it; else -1.
     */
    static int matching(State st, Long viewer, State.User u) {
        if (viewer == null || !completed(st, u.id) || !completed(st, viewer)) return -1;
        if (viewer == u.id) return 100;
        Map<String, List<String>> a = answers(st, viewer, "1"), b = answers(st, u.id, "1");
        long same = a.keySet().stream().filter(q -> new HashSet<>(a.get(q)).equals(new HashSet<>(b.getOrDefault(q, List.of())))).count();
        return (int) Math.round(100.0 * same / a.size());
    }

    static void routes(StubServer s, Api api) {
        // The carousel of the charms received that wait for an answer.
        s.on("GET", "carousel", false, (r, m) -> {
            List<State.Charm> all = pending(s.st, r.uid);
            return charms(s.st, r, all.subList(0, Math.min(all.size(), Social.parse(r.q("page[limit]"), 10))), api);
        });

        // Secret admirers: the same waiting charms, after the ones already processed on this device.
        s.on("GET", "secretadmirers/limit", false, (r, m) -> {
            List<State.Charm> all = pending(s.st, r.uid);
            return charms(s.st, r, all.subList(Math.min(all.size(), Social.parse(r.q("processedCharms"), 0)), all.size()), api);
        });

        s.on("GET", "reports/reasons", false, (r, m) -> {
            Api.Out out = new Api.Out();
            for (JsonElement e : s.st.seed.getAsJsonArray("report_reasons"))
                out.add(J.res("reports_reasons", e.getAsJsonObject().get("id").getAsString(), J.o("title", e.getAsJsonObject().get("title"))));
            return out.resp();
        });

        s.on("POST", "reports/(\\d+)", false, (r, m) -> {
            State.User u = s.st.users.get(Long.parseLong(m.group(1)));
            if (u == null || u.id == r.uid) return Resp.error(404, "This profile does not exist");
            String reason = r.f("reason_id");
            boolean known = false;
            for (JsonElement e : s.st.seed.getAsJsonArray("report_reasons")) known |= e.getAsJsonObject().get("id").getAsString().equals(reason);
            if (!known) return Api.bad("Please choose a reason");
            s.st.reports.add(J.o("from", r.uid, "to", u.id, "reason_id", Long.parseLong(reason), "at", State.now()));
            return Api.ok("Thank you, " + u.pseudo + "'s profile will be checked");
        });

        // A survey with its questions and their choices (ApiReturnObject).
        s.on("GET", "surveys/(\\d+)", false, (r, m) -> {
            JsonObject sv = survey(s.st, m.group(1));
            if (sv == null) return Resp.error(404, "Unknown survey");
            Api.Out out = new Api.Out();
            JsonArray questions = new JsonArray();
            for (JsonElement qe : sv.getAsJsonArray("questions")) {
                JsonObject q = qe.getAsJsonObject(), qr = J.res("survey_question", q.get("id").getAsString(), J.o("text", q.get("text")));
                JsonArray choices = new JsonArray();
                for (JsonElement ce : q.getAsJsonArray("choices")) {
                    JsonObject c = J.res("survey_choice", ce.getAsJsonObject().get("id").getAsString(), J.o("text", ce.getAsJsonObject().get("text")));
                    choices.add(J.ref(c));
                    out.include(c);
                }
                qr.add("relationships", J.o("choices", J.o("data", choices)));
                questions.add(J.ref(qr));
                out.include(qr);
            }
            out.single = J.res("survey", sv.get("id").getAsString(), J.o("title", sv.get("title")));
            out.single.add("relationships", J.o("questions", J.o("data", questions)));
            return out.resp();
        });

        // The answers of a user (filter[user_id], oneself when absent) to a survey (ApiReturnObject).
        s.on("GET", "surveys/(\\d+)/answers", false, (r, m) -> {
            if (survey(s.st, m.group(1)) == null) return Resp.error(404, "Unknown survey");
            long uid = Social.parse(r.q("filter[user_id]"), r.uid.intValue());
            if (!s.st.users.containsKey(uid)) return Resp.error(404, "This profile does not exist");
            Api.Out out = new Api.Out();
            JsonArray refs = new JsonArray();
            answers(s.st, uid, m.group(1)).forEach((q, choices) -> {
                JsonObject a = J.res("survey_answer", uid + "-" + q, J.o("question_id", Long.parseLong(q), "choices_id", choices.stream().map(Long::parseLong).toList()));
                refs.add(J.ref(a));
                out.include(a);
            });
            out.single = J.res("survey_answers", m.group(1) + "-" + uid, new JsonObject());
            out.single.add("relationships", J.o("answers", J.o("data", refs)));
            return out.resp();
        });

        // answers[<question id>][]=<choice id>: each question given replaces its former answer.
        s.on("POST", "surveys/(\\d+)/answers", false, (r, m) -> {
            JsonObject sv = survey(s.st, m.group(1));
            if (sv == null) return Resp.error(404, "Unknown survey");
            Map<String, List<String>> given = new LinkedHashMap<>();
            for (var e : r.form.entrySet()) {
                java.util.regex.Matcher k = java.util.regex.Pattern.compile("answers\\[(\\d+)](\\[\\d*])?").matcher(e.getKey());
                JsonObject q = null;
                if (k.matches()) for (JsonElement qe : sv.getAsJsonArray("questions")) if (qe.getAsJsonObject().get("id").getAsString().equals(k.group(1))) q = qe.getAsJsonObject();
                if (q == null) return Api.bad("Unknown question: " + e.getKey());
                for (String c : e.getValue()) {
                    boolean known = false;
                    for (JsonElement ce : q.getAsJsonArray("choices")) known |= ce.getAsJsonObject().get("id").getAsString().equals(c);
                    if (!known) return Api.bad("Unknown choice " + c + " for question " + k.group(1));
                    given.computeIfAbsent(k.group(1), x -> new ArrayList<>()).add(c);
                }
            }
            s.st.surveyAnswers.computeIfAbsent(r.uid, k -> new LinkedHashMap<>()).computeIfAbsent(m.group(1), k -> new LinkedHashMap<>()).putAll(given);
            return Api.ok(null);
        });

        // Test hook: what the routes above keep.
        s.on("GET", "__stub/profiles", true, (r, m) -> Resp.json(200, J.o("reports", s.st.reports, "survey_answers", s.st.surveyAnswers)));

    }
}
