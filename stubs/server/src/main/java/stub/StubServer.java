// Stand-in for the app's backend API (a stand-in, not the real server): HTTP core, routing, auth and test hooks.
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    interface Handler { Resp handle(Req r, Matcher m) throws Exception; }
    record Route(String method, Pattern path, boolean open, Handler handler) {}

    private final int requestedPort;
    private String salt;
    private volatile long latencyMs;
    /** The app's calls being answered, and when the last one was (tests wait for a quiet app). */
    private final AtomicInteger busy = new AtomicInteger();
    private volatile long lastAnswer;
    private HttpServer http;
    private ExecutorService executor;
    final List<Route> routes = new ArrayList<>();
    State st = new State();

    public StubServer(int port) {
        this.requestedPort = port;
        hooks();
        Api.register(this);
        Onboarding.register(this);
    }

    /** When set, X-Aum-Token must equal sha256hex(User-Agent + salt + rawBody + yyyy-MM-dd UTC). */
    public StubServer salt(String salt) { this.salt = salt; return this; }

    public synchronized StubServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), requestedPort), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        return this;
    }

    public int port() { return http.getAddress().getPort(); }

    /** True when no call of the app has been in flight for [ms] milliseconds. */
    public boolean quietFor(long ms) { return busy.get() == 0 && System.currentTimeMillis() - lastAnswer >= ms; }

    public synchronized void stop() {
        if (http != null) { http.stop(0); executor.shutdownNow(); http = null; }
    }

    public static void main(String[] args) throws Exception {
        int port = 8080; String salt = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[++i]);
                case "--salt" -> salt = args[++i];
                default -> { System.err.println("usage: StubServer [--port N] [--salt S]"); System.exit(2); }
            }
        }
        StubServer s = new StubServer(port).salt(salt);
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("STUB LISTENING http://127.0.0.1:" + s.port() + "/");
        System.out.flush();
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- routing

    void on(String method, String regex, boolean open, Handler h) { routes.add(new Route(method, Pattern.compile(regex), open, h)); }

    private void exchange(HttpExchange ex) {
        boolean app = !ex.getRequestURI().getPath().startsWith("/__stub");
        if (app) busy.incrementAndGet();
        try { answer(ex); } finally { if (app) { lastAnswer = System.currentTimeMillis(); busy.decrementAndGet(); } }
    }

    private void answer(HttpExchange ex) {
        Resp resp;
        try {
            Req r = new Req(ex);
            if (latencyMs > 0 && !r.path.startsWith("__stub")) Thread.sleep(latencyMs);
            synchronized (this) { resp = dispatch(r); }
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.error(500, "Stub error: " + e);
        }
        try (ex) {
            resp.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.getResponseHeaders().set("Content-Type", resp.contentType);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) try (OutputStream os = ex.getResponseBody()) { os.write(resp.body); }
        } catch (IOException ignored) { }
    }

    private Resp dispatch(Req r) throws Exception {
        boolean pathKnown = false;
        for (Route rt : routes) {
            Matcher m = rt.path.matcher(r.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method)) continue;
            Resp denied = authenticate(r, !rt.open);
            if (denied != null) return denied;
            return rt.handler.handle(r, m);
        }
        return pathKnown ? Resp.error(405, "Method not allowed") : Resp.error(404, "No route " + r.method + " /" + r.path);
    }

    /** Sets r.uid from the Bearer token. Returns an error response when the route needs auth and it fails. */
    private Resp authenticate(Req r, boolean required) {
        String h = r.header("Authorization");
        String token = h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : null;
        State.Token t = token == null ? null : st.access.get(token);
        if (t != null && t.expiresAt() < State.now()) { st.access.remove(token); t = null; }
        State.Account a = t == null ? null : st.accounts.get(t.uid());
        if (a == null || a.deactivated) return required ? Resp.error(401, token == null ? "Authentication required" : "Invalid or expired token") : null;
        if (required && st.banned.containsKey(a.uid)) {
            Resp ban = Resp.error(409, "This account has been banned");
            ban.headers.put("X-Aum-Ban-Reason", st.banned.get(a.uid));
            return ban;
        }
        r.uid = a.uid;
        State.User u = st.users.get(a.uid);
        u.online = true; u.lastSeen = State.now();
        return null;
    }

    /** Null when the X-Aum-Token header is acceptable, else a 403. */
    Resp checkAumToken(Req r) {
        String t = r.header("X-Aum-Token");
        if (t == null || !t.matches("[0-9a-fA-F]{64}")) return Resp.error(403, "Missing or malformed X-Aum-Token");
        if (salt == null) return null;
        String ua = Objects.toString(r.header("User-Agent"), ""), body = new String(r.raw, StandardCharsets.UTF_8);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        for (LocalDate d : List.of(today, today.minusDays(1), today.plusDays(1)))
            if (sha256hex(ua + salt + body + d).equalsIgnoreCase(t)) return null;
        return Resp.error(403, "Invalid X-Aum-Token");
    }

    static String sha256hex(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---------------------------------------------------------------- test hooks

    private void hooks() {
        on("POST", "__stub/reset", true, (r, m) -> { st = new State(); latencyMs = 0; return Resp.json(200, J.o("ok", true)); });
        // answers to the app's calls wait this long, as over a real network
        on("POST", "__stub/latency/(\\d+)", true, (r, m) -> { latencyMs = Long.parseLong(m.group(1)); return Resp.json(200, J.o("ok", true)); });
        on("GET", "__stub/state", true, (r, m) -> Resp.json(200, dump()));
        on("POST", "__stub/ban/(\\d+)", true, (r, m) -> {
            long id = Long.parseLong(m.group(1));
            if (!st.users.containsKey(id)) return Resp.error(404, "Unknown user");
            st.banned.put(id, Objects.requireNonNullElse(r.param("reason"), "banned_by_test"));
            return Resp.json(200, J.o("ok", true));
        });
        on("POST", "__stub/unban/(\\d+)", true, (r, m) -> { st.banned.remove(Long.parseLong(m.group(1))); return Resp.json(200, J.o("ok", true)); });
        on("POST", "__stub/confirm/(\\d+)", true, (r, m) -> {
            State.Account a = st.accounts.get(Long.parseLong(m.group(1)));
            if (a == null) return Resp.error(404, "Unknown account");
            a.confirmed = true;
            return Resp.json(200, J.o("ok", true));
        });
        on("POST", "__stub/expireTokens", true, (r, m) -> {
            st.access.replaceAll((k, t) -> new State.Token(t.uid(), 0));
            return Resp.json(200, J.o("ok", true));
        });
        on("POST", "__stub/terms", true, (r, m) -> { st.termsModified = State.now(); return Resp.json(200, J.o("ok", true)); });
    }

    private JsonObject dump() {
        JsonObject users = new JsonObject();
        st.users.forEach((id, u) -> users.add(String.valueOf(id), GSON.toJsonTree(u)));
        JsonObject accounts = new JsonObject();
        st.accounts.forEach((id, a) -> accounts.add(String.valueOf(id), GSON.toJsonTree(a)));
        return J.o("users", users, "accounts", accounts, "pictures", st.pictures, "access_tokens", st.access,
                "refresh_tokens", st.refresh, "banned", st.banned, "devices", st.devices, "pushsettings", st.pushSettings,
                "outbox", st.outbox, "terms_last_modified", st.termsModified, "charms", st.charms, "visits", st.visits,
                "blocks", st.blocks, "authorized", st.authorized, "search_settings", st.searchSettings);
    }

    // ---------------------------------------------------------------- request / response

    static final class Req {
        final String method, path, rawQuery, host;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, List<String>> form = new LinkedHashMap<>();
        final byte[] raw;
        final com.sun.net.httpserver.Headers headers;
        Long uid;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String p = ex.getRequestURI().getRawPath();
            path = URLDecoder.decode(p.replaceAll("^/+|/+$", ""), StandardCharsets.UTF_8);
            rawQuery = ex.getRequestURI().getRawQuery();
            headers = ex.getRequestHeaders();
            host = Objects.requireNonNullElse(headers.getFirst("Host"), "127.0.0.1");
            raw = ex.getRequestBody().readAllBytes();
            parseForm(rawQuery).forEach((k, v) -> query.put(k, v.get(0)));
            String ct = Objects.toString(headers.getFirst("Content-Type"), "");
            if (ct.startsWith("application/x-www-form-urlencoded") || (ct.isEmpty() && raw.length > 0 && !method.equals("PUT")))
                form.putAll(parseForm(new String(raw, StandardCharsets.UTF_8)));
        }

        static Map<String, List<String>> parseForm(String s) {
            Map<String, List<String>> out = new LinkedHashMap<>();
            if (s == null || s.isEmpty()) return out;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq)), v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
            return out;
        }

        private static String decode(String s) {
            try { return URLDecoder.decode(s, StandardCharsets.UTF_8); }
            catch (IllegalArgumentException e) { return s; }
        }

        String header(String name) { return headers.getFirst(name); }
        /** First form value, or null. */
        String f(String key) { List<String> v = form.get(key); return v == null ? null : v.get(0); }
        String q(String key) { return query.get(key); }
        /** Form value first, then query. */
        String param(String key) { String v = f(key); return v != null ? v : q(key); }
        String base() { return "http://" + host + "/"; }
    }

    static final class Resp {
        int status; byte[] body; String contentType = "application/json; charset=utf-8";
        final Map<String, String> headers = new LinkedHashMap<>();

        static Resp json(int status, JsonElement body) {
            Resp r = new Resp(); r.status = status; r.body = GSON.toJson(body).getBytes(StandardCharsets.UTF_8); return r;
        }
        static Resp error(int status, String title) { return json(status, J.o("errors", J.a(J.o("title", title, "status", String.valueOf(status))))); }
        static Resp raw(int status, String contentType, byte[] body) { Resp r = new Resp(); r.status = status; r.contentType = contentType; r.body = body; return r; }
    }

    /** Small JSON helpers. */
    static final class J {
        static JsonElement tree(Object v) {
            if (v == null) return JsonNull.INSTANCE;
            if (v instanceof JsonElement e) return e;
            return GSON.toJsonTree(v);
        }
        static JsonObject o(Object... kv) {
            JsonObject o = new JsonObject();
            for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
            return o;
        }
        static JsonArray a(Object... items) {
            JsonArray a = new JsonArray();
            for (Object i : items) a.add(tree(i));
            return a;
        }
        static JsonObject res(String type, Object id, JsonObject attributes) { return o("type", type, "id", String.valueOf(id), "attributes", attributes); }
        static JsonObject ref(JsonObject resource) { return o("type", resource.get("type"), "id", resource.get("id")); }
    }
}
