// Stand-in for the app's backend API (a stand-in, not the real server): the pages the account's settings open.
package stub;

import com.google.gson.JsonObject;
import stub.StubServer.Resp;

import java.nio.charset.StandardCharsets;

final class Settings {
    private Settings() {}

    static void routes(StubServer s) {
        // The legal pages (legal notices, terms, cookies, privacy) that the account screen and the
        // tracking settings load in the in-app web view: <api>legal/<page>, from legal_url.
        s.on("GET", "legal/([^/]+)", true, (r, m) -> {
            JsonObject page = s.st.seed.getAsJsonObject("legal_pages").getAsJsonObject(m.group(1));
            if (page == null) return Resp.error(404, "Unknown legal page");
            String html = "<html><body><h1>" + page.get("title").getAsString() + "</h1>" + page.get("html").getAsString() + "</body></html>";
            return Resp.raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        });
    }
}
