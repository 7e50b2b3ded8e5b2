// Stand-in for the app's backend API (a stand-in, not the real server): the search criteria of the home feed.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import stub.StubServer.J;
import stub.StubServer.Resp;

import java.util.*;

final class Search {
    private Search() {}

    /** The criteria of the seed, each with [uid]'s value. */
    static List<JsonObject> settings(State st, long uid) {
        Map<String, JsonElement> mine = st.searchSettings.getOrDefault(uid, Map.of());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("search_settings")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            String id = s.remove("id").getAsString();
            if (mine.containsKey(id)) s.add("value", mine.get(id));
            all.add(J.res("search_settings", id, s));
        }
        return all;
    }

    static int number(List<JsonObject> settings, String id) {
        return settings.stream().filter(s -> s.get("id").getAsString().equals(id)).findFirst()
                .map(s -> s.getAsJsonObject("attributes").get("value").getAsInt()).orElse(-1);
    }

    /** Whether [u] meets [me]'s criteria [s]: age range, and distance when "around me" is on (-1: no limit). */
    static boolean matches(List<JsonObject> s, State.User me, State.User u) {
        int age = State.age(u.birthdate), min = number(s, "age_min"), max = number(s, "age_max"), km = number(s, "distance");
        boolean around = number(s, "localize") == 1 && km != -1 && me.lat != null && u.lat != null;
        return age >= min && (max == -1 || age <= max) && (!around || State.distanceKm(me.lat, me.lng, u.lat, u.lng) <= km);
    }

    static void routes(StubServer s) {
        s.on("GET", "search/settings", false, (r, m) -> answer(s.st, r.uid));

        // Each form key is a setting id; numbers stay within the setting's bounds or are -1 (no limit).
        s.on("POST", "search/settings", false, (r, m) -> {
            Map<String, JsonElement> changes = new LinkedHashMap<>();
            for (JsonObject setting : settings(s.st, r.uid)) {
                String id = setting.get("id").getAsString(), v = r.f(id);
                if (v == null) continue;
                JsonObject a = setting.getAsJsonObject("attributes");
                if (!a.has("min")) {
                    if (!v.equals("0") && !v.equals("1")) return Api.bad("Invalid value for " + id);
                    changes.put(id, new JsonPrimitive(v));
                    continue;
                }
                int n;
                try { n = Integer.parseInt(v); } catch (NumberFormatException e) { return Api.bad("Invalid value for " + id); }
                if (n != -1 && (n < a.get("min").getAsInt() || n > a.get("max").getAsInt())) return Api.bad("Invalid value for " + id);
                changes.put(id, new JsonPrimitive(n));
            }
            if (changes.size() != r.form.size()) return Api.bad("Unknown search setting");
            s.st.searchSettings.computeIfAbsent(r.uid, k -> new LinkedHashMap<>()).putAll(changes);
            return answer(s.st, r.uid);
        });
    }

    private static Resp answer(State st, long uid) {
        Api.Out out = new Api.Out();
        settings(st, uid).forEach(out::add);
        return out.resp();
    }
}
