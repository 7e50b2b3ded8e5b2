// Stand-in for Google Play's billing service (the Play Store app), which these machines lack: the
// BillingClient that the Play Billing library's BillingClient.newBuilder(...).build() returns here
// (through the Robolectric shadow of its builder below, set up for every run by
// src/test/resources/robolectric.properties). The app still calls the served Play Billing library. The
// store connects at once, gives the product details of the products it is asked for from the backend
// stand-in's data file (stub/seed.json, "inapp": the price, in hundredths of MXN, and the period given
// there), answers a purchase as not paid (the buyer cancels) and holds no purchases. Only test code
// switches it to paid (payNextPurchases): a purchase then comes back with a token, and consuming or
// acknowledging it succeeds.
package stub.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.android.billingclient.api.*;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * A Robolectric shadow swaps the library builder's build() so that it finds the builder's
 * PurchasesUpdatedListener field by its type and gives it to this client. The paid switch is
 * static, so it holds for every client in the run until test code sets it back. Each answer is
 * posted to the main looper through main(), so a listener runs only once that looper is run, never
 * inside the call itself.
 */
public class PlayStoreStandIn extends BillingClient {

    static final String CURRENCY = "MXN";

    private static boolean paid;

    /** Test code only: from now on purchases are paid (true) or cancelled by the buyer (false, the default). */
    public static void payNextPurchases(boolean pay) { paid = pay; }

    private final PurchasesUpdatedListener listener;
    private boolean connected;

    PlayStoreStandIn(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** The library's client builder builds the store stand-in, with the purchases listener the app set on it. */
    @Implements(className = "com.android.billingclient.api.BillingClient$Builder", isInAndroidSdk = false)
    public static class ShadowBuilder {
        @RealObject Object builder;

        @Implementation
        protected BillingClient build() {
            try {
                for (Field f : builder.getClass().getDeclaredFields())
                    if (f.getType() == PurchasesUpdatedListener.class) {
                        f.setAccessible(true);
                        return new PlayStoreStandIn((PurchasesUpdatedListener) f.get(builder));
                    }
            } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            throw new IllegalStateException("no purchases listener on the builder");
        }
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        connected = true;
        main(() -> stateListener.onBillingSetupFinished(result(BillingClient.BillingResponseCode.OK)));
    }

    @Override
    public void endConnection() { connected = false; }

    @Override
    public boolean isReady() { return connected; }

    @Override
    public int getConnectionState() { return connected ? BillingClient.ConnectionState.CONNECTED : BillingClient.ConnectionState.CLOSED; }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener detailsListener) {
        List<ProductDetails> details = new ArrayList<>();
        for (Object p : params.zza()) {
            QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product) p;
            JsonObject inapp = product(product.zza());
            if (inapp != null && inapp.get("group").getAsString().equals("subs") == product.zzb().equals(BillingClient.ProductType.SUBS))
                details.add(details(inapp, product.zzb()));
        }
        main(() -> detailsListener.onProductDetailsResponse(result(BillingClient.BillingResponseCode.OK), details));
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        ProductDetails product = ((BillingFlowParams.ProductDetailsParams) params.zzh().get(0)).zza();
        if (!paid) {
            main(() -> listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null));
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("orderId", "GPA.stub-" + UUID.randomUUID());
            data.addProperty("packageName", activity.getPackageName());
            data.addProperty("productId", product.getProductId());
            data.addProperty("purchaseTime", System.currentTimeMillis());
            data.addProperty("purchaseState", 0);
            data.addProperty("purchaseToken", "stub-token-" + UUID.randomUUID());
            data.addProperty("quantity", 1);
            data.addProperty("acknowledged", false);
            try {
                // Play signs the purchase JSON with the app's key, but this signature is a fixed
                // string.
                Purchase purchase = new Purchase(data.toString(), "stub-signature");
                main(() -> listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), new ArrayList<>(List.of(purchase))));
            } catch (Exception e) { throw new IllegalStateException(e); }
        }
        return result(BillingClient.BillingResponseCode.OK);
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener purchasesListener) {
        main(() -> purchasesListener.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), Collections.emptyList()));
    }

    /**
     * Consuming and acknowledging both answer OK for any token, even one this store never issued,
     * whereas Play checks the token against the user's purchases.
     */
    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        main(() -> consumeListener.onConsumeResponse(result(BillingClient.BillingResponseCode.OK), params.getPurchaseToken()));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        main(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingClient.BillingResponseCode.OK)));
    }

    @Override
    public void queryPurchasesAsync(String type, PurchasesResponseListener purchasesListener) {
        queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), purchasesListener);
    }

    // What the app does not call: the store stand-in has none of it.
    @Override public BillingResult isFeatureSupported(String feature) { return result(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED); }
    /**
     * These throw UnsupportedOperationException, whereas Play's client answers such calls with a
     * BillingResult or through their listener.
     */
    @Override public BillingResult showAlternativeBillingOnlyInformationDialog(Activity a, AlternativeBillingOnlyInformationDialogListener l) { throw none(); }
    @Override public BillingResult showExternalOfferInformationDialog(Activity a, ExternalOfferInformationDialogListener l) { throw none(); }
    @Override public BillingResult showInAppMessages(Activity a, InAppMessageParams p, InAppMessageResponseListener l) { throw none(); }
    @Override public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener l) { throw none(); }
    @Override public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener l) { throw none(); }
    @Override public void getBillingConfigAsync(GetBillingConfigParams p, BillingConfigResponseListener l) { throw none(); }
    @Override public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener l) { throw none(); }
    @Override public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener l) { throw none(); }
    @Override public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams p, PurchaseHistoryResponseListener l) { throw none(); }
    @Override public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener l) { throw none(); }
    @Override public void querySkuDetailsAsync(SkuDetailsParams p, SkuDetailsResponseListener l) { throw none(); }

    private static UnsupportedOperationException none() { return new UnsupportedOperationException("not in the Play Store stand-in"); }

    // ------------------------------------------------------------------ the store's catalogue

    /** The data file's "inapp" groups, read once. */
    private static final JsonObject CATALOGUE = catalogue();

    private static JsonObject catalogue() {
        try (Reader in = new InputStreamReader(PlayStoreStandIn.class.getResourceAsStream("/stub/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("inapp");
        } catch (java.io.IOException e) { throw new IllegalStateException(e); }
    }

    /** The product [id] of the data file's "inapp" groups, with its group name added, or null. */
    static JsonObject product(String id) {
        for (String group : CATALOGUE.keySet())
            for (JsonElement e : CATALOGUE.getAsJsonArray(group))
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    JsonObject p = e.getAsJsonObject().deepCopy();
                    p.addProperty("group", group);
                    return p;
                }
        return null;
    }

    /** Play's product details: one-time offer, or a subscription's base plan billed each period. */
    static ProductDetails details(JsonObject product, String type) {
        long micros = product.get("cost").getAsLong() * 10_000;
        String formatted = Currency.getInstance(CURRENCY).getSymbol() + String.format(Locale.US, "%.2f", micros / 1_000_000.0);
        JsonObject price = new JsonObject();
        price.addProperty("priceAmountMicros", micros);
        price.addProperty("priceCurrencyCode", CURRENCY);
        price.addProperty("formattedPrice", formatted);
        JsonObject json = new JsonObject();
        json.addProperty("productId", product.get("id").getAsString());
        json.addProperty("type", type);
        json.addProperty("title", product.get("title").getAsString());
        json.addProperty("name", product.get("title").getAsString());
        json.addProperty("description", product.get("title").getAsString());
        json.addProperty("skuDetailsToken", "stub-details-" + product.get("id").getAsString());
        if (type.equals(BillingClient.ProductType.SUBS)) {
            JsonObject duration = product.getAsJsonObject("duration");
            String unit = duration.get("unit").getAsString();
            price.addProperty("billingPeriod", "P" + duration.get("value").getAsInt() + (unit.equals("days") ? "D" : unit.equals("weeks") ? "W" : "M"));
            price.addProperty("recurrenceMode", ProductDetails.RecurrenceMode.INFINITE_RECURRING);
            price.addProperty("billingCycleCount", 0);
            JsonArray phases = new JsonArray();
            phases.add(price);
            JsonObject basePlan = new JsonObject();
            basePlan.addProperty("basePlanId", "base");
            basePlan.addProperty("offerIdToken", "stub-offer-" + product.get("id").getAsString());
            basePlan.add("pricingPhases", phases);
            basePlan.add("offerTags", new JsonArray());
            JsonArray offers = new JsonArray();
            offers.add(basePlan);
            json.add("subscriptionOfferDetails", offers);
        } else {
            price.addProperty("offerIdToken", "stub-offer-" + product.get("id").getAsString());
            json.add("oneTimePurchaseOfferDetails", price);
        }
        try {
            Constructor<ProductDetails> c = ProductDetails.class.getDeclaredConstructor(String.class);
            c.setAccessible(true);
            return c.newInstance(json.toString());
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    private static BillingResult result(int code) { return BillingResult.newBuilder().setResponseCode(code).build(); }

    /** The store answers the app on its main thread, after the call returns. */
    private static void main(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
