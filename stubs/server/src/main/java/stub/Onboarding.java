// Stand-in for the app's backend API (a stand-in, not the real server): picture uploads and the geo lookups of sign-up and onboarding.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stub.StubServer.J;
import stub.StubServer.Req;
import stub.StubServer.Resp;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.*;

final class Onboarding {
    /** Upload status codes, read like HTTP statuses: 102 processing, 200 done, 500 failed. */
    static final int IN_PROGRESS = 102, DONE = 200, FAILED = 500;

    static final class Upload { String token, path, contentType, pictureId, error; long owner; byte[] bytes; }

    private final StubServer s;
    /** Uploads of each State, so that a reset forgets them too. */
    private final Map<State, Map<String, Upload>> uploads = new WeakHashMap<>();

    private Onboarding(StubServer s) { this.s = s; }
    private State st() { return s.st; }
    private Map<String, Upload> uploads() { return uploads.computeIfAbsent(s.st, x -> new LinkedHashMap<>()); }

    static void register(StubServer s) { new Onboarding(s).routes(); }

    private void routes() {

        // 1. upload token for a file the client sends next
        s.on("POST", "upload", false, (r, m) -> {
            String path = r.f("path"), type = r.f("content-type");
            if (path == null || path.isBlank()) return Api.bad("Missing path");
            if (type == null || type.isBlank()) return Api.bad("Missing content-type");
            if (path.matches("threads/\\d+")) return Threads.upload(st(), r, path, type);
            Upload u = new Upload();
            u.token = st().hex(16); u.path = path; u.contentType = type; u.owner = r.uid;
            uploads().put(u.token, u);
            JsonObject request = J.o("method", "POST", "url", r.base() + "upload/picture?token=" + u.token);
            return new Api.Out().add(J.res("upload", u.token, J.o("token", u.token, "request", request))).resp();
        });

        // 2. the picture bytes, checked against the picture config, then added to the user's pictures
        s.on("POST", "upload/picture", false, (r, m) -> {
            Upload u = mine(r);
            if (u == null) return Resp.error(404, "Unknown upload token");
            if (u.bytes != null) return Api.bad("This upload has already been received");
            if (r.raw.length == 0) return Api.bad("Empty upload");
            long max = st().seed.getAsJsonObject("application").get("upload_maxsize").getAsLong();
            if (r.raw.length > max) return Resp.error(413, "The picture is too big");
            u.bytes = r.raw;
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(r.raw));
            JsonObject cfg = st().seed.getAsJsonObject("picture_config");
            State.User user = st().users.get(u.owner);
            if (img == null) u.error = "The file is not a picture";
            else if (img.getWidth() < cfg.get("min_width").getAsInt() || img.getHeight() < cfg.get("min_height").getAsInt()) u.error = "The picture is too small";
            else if (user.pictures.size() >= cfg.get("max_count").getAsInt()) u.error = "You already have the maximum number of pictures";
            else u.pictureId = st().addPicture(user, st().cover(user) == null).id;
            return Api.ok(null);
        });

        // 3. where the processing stands
        s.on("GET", "upload/status", false, (r, m) -> {
            Upload u = mine(r);
            if (u == null) return Resp.error(404, "Unknown upload token");
            int code = u.bytes == null ? IN_PROGRESS : u.error != null ? FAILED : DONE;
            Api.Out out = new Api.Out().add(J.res("upload_status", u.token, J.o("code", code, "picture_id", u.pictureId)));
            if (u.error != null) out.meta.addProperty("message", u.error);
            return out.resp();
        });

        // countries; regions of a country; cities of a region (label starting with `city`)
        s.on("GET", "geo", true, (r, m) -> {
            String country = r.q("country"), region = r.q("region"), city = r.q("city");
            Api.Out out = new Api.Out();
            for (JsonElement c : st().seed.getAsJsonArray("geo")) {
                JsonObject co = c.getAsJsonObject();
                if (country == null) { out.add(geo(co, "country")); continue; }
                if (!id(co).equalsIgnoreCase(country)) continue;
                for (JsonElement re : co.getAsJsonArray("regions")) {
                    JsonObject rg = re.getAsJsonObject();
                    if (region == null) { out.add(geo(rg, "region")); continue; }
                    if (!id(rg).equals(region)) continue;
                    for (JsonElement ci : rg.getAsJsonArray("cities"))
                        if (city == null || startsWith(ci.getAsJsonObject(), city)) out.add(geo(ci.getAsJsonObject(), "city"));
                }
            }
            return out.resp();
        });

        // cities of a country whose zip code starts with `zip`
        s.on("GET", "geo/cities", true, (r, m) -> {
            String country = r.q("country"), zip = Objects.toString(r.q("zip"), "").trim();
            Api.Out out = new Api.Out();
            if (zip.isEmpty()) return out.resp();
            for (JsonObject c : st().cities)
                if ((country == null || c.get("country").getAsString().equalsIgnoreCase(country)) && c.get("zip").getAsString().startsWith(zip))
                    out.add(geo(c, "city"));
            return out.resp();
        });
    }

    private Upload mine(Req r) {
        Upload u = r.q("token") == null ? null : uploads().get(r.q("token"));
        return u != null && u.owner == r.uid ? u : null;
    }

    private static String id(JsonObject o) { return o.get("id").getAsString(); }

    private static boolean startsWith(JsonObject o, String text) {
        return o.get("label").getAsString().toLowerCase(Locale.ROOT).startsWith(text.trim().toLowerCase(Locale.ROOT));
    }

    private static JsonObject geo(JsonObject o, String type) { return J.res("geo", id(o), J.o("label", o.get("label"), "type", type)); }
}
