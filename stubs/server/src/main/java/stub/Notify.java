// Stand-in for the app's backend API (a stand-in, not the real server): the pushes sent to devices, the
// notification counters, BI events, and the test hooks of the jobs that start outside a screen.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Req;
import stub.StubServer.Resp;

import java.util.Iterator;
import java.util.Map;

final class Notify {
    private Notify() {}

    /** Push types and the push setting (pushtype id) that switches each off. */
    private static final Map<String, String> SETTING = Map.of("mails", "mail", "charms", "flash", "visits", "visit");

    /**
     * A push of [type] from [from] to every device of [to] whose settings allow it, with the data the app
     * reads (type_notif, label_notif, who, user_id, title, redirect, mail).
     */
    static void push(StubServer s, Api api, Req r, long to, String type, long from, String label, String redirect, String mail) {
        State st = s.st;
        State.User sender = st.users.get(from);
        for (Map.Entry<String, JsonObject> d : st.devices.entrySet()) {
            if (d.getValue().get("user_id").getAsLong() != to) continue;
            Map<String, Integer> settings = st.pushSettings.get(d.getKey());
            if (settings != null && SETTING.containsKey(type) && settings.getOrDefault(SETTING.get(type), 1) == 0) continue;
            JsonObject data = J.o("type_notif", type, "label_notif", label, "title", sender.pseudo,
                    "who", StubServer.GSON.toJson(api.basic(r, sender)), "user_id", String.valueOf(to), "redirect", redirect);
            if (mail != null) data.addProperty("mail", mail);
            st.pushes.add(J.o("token", d.getKey(), "data", data));
        }
    }

    static void routes(StubServer s, Api api) {
        s.on("GET", "notifications", false, (r, m) -> {
            Api.Out out = new Api.Out();
            out.meta.add("notifications", Social.notifications(s.st, r.uid));
            return out.resp();
        });

        // BI events of the talravan base: member_id, category and action in the query, no body.
        s.on("POST", "event.php", true, (r, m) -> {
            if (r.q("category") == null || r.q("action") == null) return Api.bad("Missing category or action");
            s.st.events.add(J.o("member_id", r.q("member_id"), "category", r.q("category"), "action", r.q("action"), "at", State.now()));
            return Api.ok(null);
        });

        // Test hook, the push service's side: takes the pushes waiting for a device token.
        s.on("POST", "__stub/pushes", true, (r, m) -> {
            JsonArray out = new JsonArray();
            for (Iterator<JsonObject> it = s.st.pushes.iterator(); it.hasNext(); ) {
                JsonObject p = it.next();
                if (p.get("token").getAsString().equals(r.param("token"))) { out.add(p.get("data")); it.remove(); }
            }
            return Resp.json(200, out);
        });

        // Test hook: a module of the application config switched on (1) or off (0).
        s.on("POST", "__stub/module/(\\w+)/([01])", true, (r, m) -> {
            JsonObject modules = s.st.seed.getAsJsonObject("modules");
            if (!modules.has(m.group(1))) return Resp.error(404, "Unknown module");
            modules.addProperty(m.group(1), m.group(2).equals("1"));
            return Resp.json(200, J.o("ok", true));
        });

        // Test hook: the application config names the page of a newer version (empty: none).
        s.on("POST", "__stub/upgrade", true, (r, m) -> {
            String url = r.param("url");
            s.st.redirectUpgrade = url == null || url.isEmpty() ? null : url;
            return Resp.json(200, J.o("ok", true));
        });

        s.on("GET", "__stub/events", true, (r, m) -> Resp.json(200, J.tree(s.st.events)));
    }
}
