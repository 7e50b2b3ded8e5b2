// Stand-in for the app's backend API (a stand-in, not the real server): profiles of others (charm carousels, reports, astro, matching survey).
package stub;

import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Req;
import stub.StubServer.Resp;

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

        // Test hook: switches a module of the application config (form on=0|1) until the next reset.
        s.on("POST", "__stub/modules/(\\w+)", true, (r, m) -> {
            s.st.seed.getAsJsonObject("modules").addProperty(m.group(1), !"0".equals(r.param("on")));
            return Resp.json(200, J.o("ok", true));
        });
    }
}
