package com.zenneto.helper.shop

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.shop.CleanProductDetails
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.data.shop.inapp.InappProduct
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.ShopLocalPushNotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.network.TrackerHelper.BuySourceType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Google Play billing (ProductDetails API). A purchase is credited only by the server, from the
 * purchase data and signature the Play Store returns; it is consumed or acknowledged only after
 * the server accepted it.
 */
object BillingHelper {

    var billingClient: BillingClient? = null
    var mActivity: LoggedActivity? = null

    fun initBillingClient(
        activity: LoggedActivity,
        billingClientListener: BillingInterface,
        billingSetupFinished: (BillingResult) -> Unit,
        billingServiceDisconnected: () -> Unit
    ) {
        mActivity = activity
        // Only one connection stays open; the old listener stops receiving purchase updates.
        billingClient?.endConnection()
        billingClient = BillingClient.newBuilder(AumApp.context)
            .setListener(billingClientListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                billingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                billingServiceDisconnected()
            }
        })
    }

    /**
     * Purchases owned on the Play Store for [productType], on the main thread. Empty when the
     * client is not connected.
     */
    fun queryPurchases(productType: String, onQueryPurchasesAsync: (List<Purchase>) -> Unit) {
        val client = billingClient
        if (client == null || !client.isReady) {
            CoroutineScope(Dispatchers.Main).launch { onQueryPurchasesAsync(listOf()) }
            return
        }
        client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { _, purchases ->
            CoroutineScope(Dispatchers.Main).launch {
                onQueryPurchasesAsync(purchases)
            }
        }
    }

    /**
     * Product details of the inapp products of [productType]: subscriptions are the products of
     * type 2, everything else is queried as in-app. The callback gets the response code and the
     * details, on the main thread.
     */
    fun getProducts(
        inapp: Inapp?,
        productType: String,
        buySourceValue: BuySourceValue,
        callback: (responseCode: Int, inventory: ArrayList<ProductDetails>) -> Unit
    ) {
        val products = inapp?.inapp
            ?.filter { if (productType == BillingClient.ProductType.SUBS) it.type == 2 else it.type != 2 }
            ?.mapNotNull { product ->
                product.id?.let { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(productType).build() }
            }

        // Nothing to query: OK with an empty inventory, and no request is sent.
        if (products.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.Main).launch { callback(BillingClient.BillingResponseCode.OK, arrayListOf()) }
            return
        }

        val client = billingClient
        if (client == null) {
            CoroutineScope(Dispatchers.Main).launch { callback(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, arrayListOf()) }
            return
        }

        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { billingResult, productDetailsList ->
            CoroutineScope(Dispatchers.Main).launch {
                FirebaseHelper.logEvent("shop_products_loaded", Bundle().apply {
                    putString("product_type", productType)
                    putString("buy_source", buySourceValue.value)
                    putInt("response_code", billingResult.responseCode)
                })
                callback(billingResult.responseCode, ArrayList(productDetailsList))
            }
        }
    }

    /**
     * Opens the Play Store purchase sheet of [inappProduct]. Subscriptions use their first offer
     * (intro price or trial) when there is one, otherwise the base plan.
     */
    fun launchPurchaseFlow(inappProduct: InappProduct?) {
        val productDetails = inappProduct?.productDetails ?: return
        val activity = mActivity ?: return

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (productDetails.productType == BillingClient.ProductType.SUBS) {
            val offers = productDetails.subscriptionOfferDetails
            val offer = offers?.firstOrNull { it.offerId != null } ?: offers?.firstOrNull { it.offerId == null } ?: offers?.firstOrNull()
            offer?.offerToken?.let { productDetailsParams.setOfferToken(it) }
        }

        val billingFlowParams = BillingFlowParams.newBuilder()
            .setObfuscatedAccountId(AccountDao.get()?.email?.hashCode().toString())
            .setProductDetailsParamsList(listOf(productDetailsParams.build()))
            .build()
        billingClient?.launchBillingFlow(activity, billingFlowParams)

        FirebaseHelper.sendLog("purchase_flow_launch", inappProduct.id)
    }

    /**
     * Sends a Play purchase to the server, which checks it with the Play Store and credits it.
     * Only then is the purchase consumed or acknowledged; a refused purchase stays unconsumed,
     * except when the server says it was already processed or belongs to someone else.
     */
    fun sendPurchaseInfo(
        purchase: Purchase,
        productDetails: CleanProductDetails?,
        listener: BillingInterface,
        onError: () -> Unit,
        onCallTracker: (totalPrice: Double, details: CleanProductDetails?) -> Unit,
        onSuccess: (Response<ApiReturn>) -> Unit,
        onFinishOrAcknowledge: () -> Unit,
        buySourceType: BuySourceType,
        buySourceValue: BuySourceValue
    ) {
        // A pending purchase is not paid yet: nothing is sent until the Play Store reports it
        // purchased.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            CoroutineScope(Dispatchers.Main).launch {
                NotificationHelper.displayNotification(R.string.error)
                onError()
            }
            return
        }

        val body = hashMapOf(
            "purchaseData" to purchase.originalJson,
            "signature" to purchase.signature
        )

        ApiCall.sendPurchase(body, buySourceType, buySourceValue, BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                if (response.isSuccessful && response.body() != null) {
                    // The account takes the subscription the server sends back.
                    response.body()?.meta?.subscription?.let { subscription ->
                        AccountDao.get()?.let { account ->
                            account.subscription = subscription
                            AccountDao.update(account)
                        }
                    }

                    val totalPrice = (productDetails?.getApplicablePriceMicro() ?: 0.0) * purchase.quantity / 1_000_000.0
                    onCallTracker(totalPrice, productDetails)
                    onSuccess(response)

                    acknowledgeOrConsumePurchase(purchase, productDetails, listener, onFinishOrAcknowledge)
                } else {
                    val reason = response.headers()["X-Aum-Error-Reason"]
                    if (reason != null) {
                        LogHelper.e(msg = reason)
                        FirebaseCrashlytics.getInstance().recordException(Exception("BillingHelper ${ErrorLocation.SEND_PURCHASE_INFO}: $reason"))

                        // The server will not credit these, but they are settled so the purchase
                        // stops coming back as unhandled.
                        if (reason == "item_already_processed" || reason == "purchase_use_by_other") {
                            acknowledgeOrConsumePurchase(purchase, productDetails, listener, onFinishOrAcknowledge)
                        }
                    }
                    CoroutineScope(Dispatchers.Main).launch { onError() }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                CoroutineScope(Dispatchers.Main).launch { onError() }
            }
        }))
    }

    /**
     * Subscriptions are acknowledged, the other products are consumed so they can be bought again;
     * the result goes to [listener]. When there is nothing left to settle (subscription already
     * acknowledged), [onFinishOrAcknowledge] runs instead. Without product details the purchase
     * is left as is.
     */
    fun acknowledgeOrConsumePurchase(purchase: Purchase, productDetails: CleanProductDetails?, listener: BillingInterface, onFinishOrAcknowledge: () -> Unit) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || productDetails == null) return

        if (productDetails.type == BillingClient.ProductType.SUBS) {
            if (purchase.isAcknowledged) {
                CoroutineScope(Dispatchers.Main).launch { onFinishOrAcknowledge() }
            } else {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(params, listener)
            }
        } else {
            val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            billingClient?.consumeAsync(params, listener)
        }
    }

    fun handleErrorOnPurchasesUpdated(billingResult: BillingResult, shopType: ShopType, selectedProduct: InappProduct?, buySourceValue: BuySourceValue) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                FirebaseHelper.logEvent("purchase_flow_cancel", Bundle().apply {
                    putString("product_id", selectedProduct?.id)
                    putString("buy_source", buySourceValue.value)
                })
                // The basket left: a local push brings the buyer back to this product.
                if (ShopLocalPushNotificationHelper.needFutureShopLocalPushNotification(buySourceValue))
                    ShopLocalPushNotificationHelper.setShopBasketLeftNotification(selectedProduct?.type, selectedProduct?.id)
            }
            // Already owned is shown to the user but is not sent to Crashlytics.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                FirebaseHelper.sendPaymentFlowError("android_" + billingResult.responseCode)
                NotificationHelper.displayNotification(AumApp.getString(R.string.item_already_owned, AumApp.getString(R.string.restore_purchase)))
            }
            else -> {
                FirebaseHelper.sendPaymentFlowError("android_" + billingResult.responseCode)
                sendErrorEvent(billingResult.responseCode, shopType, ErrorLocation.ON_PURCHASES_UPDATED)
                NotificationHelper.displayNotification(AumApp.getString(R.string.error))
            }
        }
    }

    /**
     * Offers to update Google Play services when they are missing or outdated (or when the dev
     * setting forces it), since billing cannot work without them.
     */
    fun showGoogleServiceUpdateDialog(activity: FragmentActivity, shopType: ShopType) {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val forced = SharedPreferencesHelper.get().getBoolean("Pref_Google_Service_Update", false)
        val status = if (forced) ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED else googleApiAvailability.isGooglePlayServicesAvailable(activity)

        if (status != ConnectionResult.SUCCESS && googleApiAvailability.isUserResolvableError(status) && !activity.isFinishing) {
            FirebaseHelper.sendLog("google_service_update", shopType.name)
            googleApiAvailability.getErrorDialog(activity, status, 0)?.show()
        }
    }

    fun sendErrorEvent(errorCode: Int, shopType: ShopType, location: ErrorLocation) {
        // For example "SHOP ON_PURCHASES_UPDATED: 6".
        FirebaseCrashlytics.getInstance().recordException(Exception("${shopType.name} ${location.name}: $errorCode"))
    }

    enum class ShopType {
        SHOP, CONTEXTUAL_SHOP, CLAIM
    }

    enum class ErrorLocation {
        ON_PURCHASES_UPDATED, SEND_PURCHASE_INFO, GOT_PRODUCTS, INIT_BILLING_CLIENT, BILLING_CLIENT_DISCONNECTED
    }
}
