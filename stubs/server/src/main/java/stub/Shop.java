// Stand-in for the app's backend API (a stand-in, not the real server): the shop's products, promos, store purchases and vouchers.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import stub.StubServer.J;
import stub.StubServer.Resp;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Locale;

final class Shop {
    private Shop() {}

    /** The product [id] of the seed's "inapp" groups (subs, passes, packs, boosts) with its group added, or null. */
    static JsonObject product(State st, String id) {
        JsonObject groups = st.seed.getAsJsonObject("inapp");
        for (String group : groups.keySet())
            for (JsonElement e : groups.getAsJsonArray(group))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("group", group);
                    return p;
                }
        return null;
    }

    static long seconds(JsonObject duration) {
        if (duration == null) return 0;
        int n = duration.get("value").getAsInt();
        return switch (duration.get("unit").getAsString()) {
            case "weeks" -> n * 7L * 86400;
            case "months" -> n * 30L * 86400;
            default -> n * 86400L;
        };
    }

    /** What [product] gives the account: a subscription or pass (its charms each period, until its end), charms, or boosts. */
    static void grant(State.Account a, JsonObject product, String platform) {
        JsonObject sub = a.subscription;
        String group = product.get("group").getAsString();
        JsonObject charms = product.has("charms") ? product.getAsJsonObject("charms") : null;
        JsonObject boosts = product.has("boosts") ? product.getAsJsonObject("boosts") : null;
        if (group.equals("subs") || group.equals("passes")) {
            long from = Math.max(State.now(), sub.get("until").getAsLong());
            sub.addProperty("has_sub", true);
            sub.addProperty("code", product.get("id").getAsString());
            sub.addProperty("name", product.get("title").getAsString());
            sub.addProperty("until", from + seconds(product.getAsJsonObject("duration")));
            sub.addProperty("platform", platform);
            if (charms != null) {
                long every = seconds(charms.getAsJsonObject("duration"));
                sub.addProperty("charms", charms.get("count").getAsInt());
                sub.addProperty("period", every >= 30L * 86400 ? "monthly" : every >= 7L * 86400 ? "weekly" : "daily");
                sub.addProperty("flashes_stock", String.valueOf(charms.get("count").getAsInt()));
            }
        } else if (charms != null) {
            sub.addProperty("flashes_extra", sub.get("flashes_extra").getAsInt() + charms.get("count").getAsInt());
        }
        if (boosts != null && sub.get("boosts_stock").getAsInt() != -1)
            sub.addProperty("boosts_stock", sub.get("boosts_stock").getAsInt() + boosts.get("count").getAsInt());
    }

    static void routes(StubServer s, Api api) {
        s.on("GET", "inapp", false, (r, m) -> {
            JsonObject groups = s.st.seed.getAsJsonObject("inapp").deepCopy();
            Api.Out out = new Api.Out();
            out.single = J.res("inapp", "android", groups);
            return out.resp();
        });

        // The seed's promos that run for the account: from the server's start, for their duration.
        s.on("GET", "inapp/promos", false, (r, m) -> {
            Api.Out out = new Api.Out();
            for (JsonElement e : s.st.seed.getAsJsonArray("inapp_promos")) {
                JsonObject p = e.getAsJsonObject();
                long expireAt = s.st.startedAt + p.get("duration").getAsLong();
                if (expireAt <= State.now() || !p.getAsJsonArray("accounts").contains(J.tree(r.uid))) continue;
                out.add(J.res("promo", p.get("id").getAsString(), J.o("type", p.get("type"), "expire_at", expireAt)));
            }
            return out.resp();
        });

        // A store purchase: the store's purchase data and signature; each purchase token is credited once.
        s.on("PUT", "googleplay", false, (r, m) -> {
            JsonObject body, data;
            try {
                body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
                data = JsonParser.parseString(body.get("purchaseData").getAsString()).getAsJsonObject();
            } catch (RuntimeException e) { return Api.bad("Invalid purchase data"); }
            if (!body.has("signature") || body.get("signature").getAsString().isBlank() || !data.has("purchaseToken")) return Api.bad("Invalid purchase data");
            JsonObject product = data.has("productId") ? product(s.st, data.get("productId").getAsString()) : null;
            if (product == null) return Api.bad("Unknown product");
            if (data.has("purchaseState") && data.get("purchaseState").getAsInt() != 0) return Api.bad("This purchase is not paid");
            String token = data.get("purchaseToken").getAsString();
            Long owner = s.st.purchaseTokens.get(token);
            if (owner != null) {
                Resp refused = Resp.error(400, "This purchase has already been credited");
                refused.headers.put("X-Aum-Error-Reason", owner.equals(r.uid) ? "item_already_processed" : "purchase_use_by_other");
                return refused;
            }
            s.st.purchaseTokens.put(token, r.uid);
            grant(s.st.accounts.get(r.uid), product, "googleplay");
            return api.accountResp(r, "Thank you for your purchase: " + product.get("title").getAsString());
        });

        // A voucher code of the seed gives its product, once per account.
        s.on("POST", "vouchers", false, (r, m) -> {
            String code = r.f("code") == null ? "" : r.f("code").trim().toUpperCase(Locale.ROOT);
            JsonObject voucher = null;
            for (JsonElement e : s.st.seed.getAsJsonArray("vouchers"))
                if (e.getAsJsonObject().get("code").getAsString().equals(code)) voucher = e.getAsJsonObject();
            if (voucher == null) return Api.bad("This code is not valid");
            if (!s.st.vouchersUsed.computeIfAbsent(r.uid, k -> new HashSet<>()).add(code)) return Api.bad("You have already used this code");
            grant(s.st.accounts.get(r.uid), product(s.st, voucher.get("product").getAsString()), "voucher");
            return api.accountResp(r, "Your code " + code + " has been applied");
        });
    }
}
