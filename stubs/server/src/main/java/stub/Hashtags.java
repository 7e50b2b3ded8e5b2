// Stand-in for the app's backend API (a stand-in, not the real server): hashtags and the users who show them.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Resp;

import java.util.List;

final class Hashtags {
    private Hashtags() {}

    static JsonObject label(State st, String id) {
        for (JsonElement e : st.seed.getAsJsonArray("hashtags"))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The hashtag resource; is_shared tells whether [viewer] shows it too. */
    static JsonObject hashtag(State st, Long viewer, String id) {
        State.User me = viewer == null ? null : st.users.get(viewer);
        return J.res("hashtag", id, J.o("label", label(st, id).get("label"), "is_shared", me != null && me.hashtags.contains(id)));
    }

    static void routes(StubServer s, Api api) {
        // The other live users who show the hashtag, in seed order.
        s.on("GET", "hashtags/([^/]+)/users", false, (r, m) -> {
            State st = s.st; String id = m.group(1);
            if (label(st, id) == null) return Resp.error(404, "Unknown hashtag");
            List<State.User> all = st.users.values().stream()
                    .filter(u -> u.hashtags.contains(id) && !u.dead && Social.visible(st, r.uid, u)).toList();
            return Social.users(r, all, api, 20);
        });
    }
}
