package com.zenneto.helper.shop

import com.adopteunmec.androidmx.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.shop.inapp.Inapp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.logged.F_Shop
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BillingHelper {

    var billingClient: BillingClient? = null
    var mActivity: Ac_Logged? = null

    fun initBillingClient(
        activity: Ac_Logged,
        billingClientListener: BillingInterface,
        billingSetupFinished: (BillingResult) -> Unit,
        billingServiceDisconnected: () -> Unit
    ) {
        mActivity = activity
        // Ends any earlier connection before replacing the client, so only one connection stays
        // open and the old listener stops receiving purchase updates.
        billingClient?.endConnection()
        billingClient = BillingClient.newBuilder(AumApp.context)
            .setListener(billingClientListener)
            .enablePendingPurchases()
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

    fun queryPurchases(skuType: String, onQueryPurchasesAsync: (List<Purchase>) -> Unit) {
        billingClient?.queryPurchasesAsync(skuType) { _, purchases ->
            CoroutineScope(Dispatchers.Main).launch {
                onQueryPurchasesAsync(purchases)
            }
        }
    }

    fun getProducts(
        purchase: Purchase? = null,
        inapp: Inapp? = null,
        skuType: String,
        onQueryResult: (responseCode: Int, skuDetailsList: ArrayList<SkuDetails>) -> Unit
    ) {
        val skuList: ArrayList<String> = arrayListOf()
        if (purchase != null) {
            // A given purchase takes precedence over the inapp catalogue, and only its first sku
            // is queried.
            skuList.add(purchase.skus[0])
        } else if (inapp != null) {
            // Subscriptions are products of type 2, everything else is queried as in-app
            val products = inapp.inapp.filter {
                if (skuType == BillingClient.SkuType.SUBS) it.type == 2 else it.type != 2
            }
            for (product in products) {
                product.id?.let { skuList.add(it) }
            }
            // With nothing to query, the caller gets 0 (the library's OK code) and an empty list,
            // and no request is sent.
            if (skuList.isEmpty()) {
                CoroutineScope(Dispatchers.Main).launch {
                    onQueryResult(0, arrayListOf())
                }
                return
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                onQueryResult(0, arrayListOf())
            }
            return
        }

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(skuType)

        billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
            val list: ArrayList<SkuDetails> = skuDetailsList?.let { ArrayList(it) } ?: arrayListOf()
            CoroutineScope(Dispatchers.Main).launch {
                onQueryResult(billingResult.responseCode, list)
            }
        }
    }

    fun getInappIntroPricingEligibility(onQueryResult: (BillingResult, products: List<String>) -> Unit) {
        billingClient?.queryPurchaseHistoryAsync(
            BillingClient.SkuType.SUBS
        ) { billingResult, purchases ->
            CoroutineScope(Dispatchers.Main).launch {
                val products = arrayListOf<String>()
                // A null history means the caller gets an empty list alongside the error result.
                purchases?.forEach {
                    products.add(it?.skus?.get(0) ?: "")
                }
                onQueryResult(billingResult, products)
            }
        }
    }

    fun launchPurchaseFlow(skuDetails: SkuDetails?) {
        if (skuDetails != null) {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setObfuscatedAccountId(Account.account?.email?.hashCode().toString())
                .setSkuDetails(skuDetails)
                .build()
            // Throws unless initBillingClient has set mActivity first.
            billingClient?.launchBillingFlow(mActivity!!, billingFlowParams)

            FirebaseHelper.logEvent("purchase_flow_launch")
        }
    }

    fun sendPurchaseInfo(
        purchase: Purchase?,
        inapp: Inapp?,
        listener: BillingInterface,
        onShopVisibility: (() -> Unit)? = null,
        onSendingEvent: ((prevUntil: Long?, inapp: Inapp?) -> Unit)? = null,
        onResponseAction: ((Response<ApiReturn>) -> Unit)? = null,
        onQuitView: () -> Unit
    ) {
        if (purchase != null) {
            val map = HashMap<String, String>()
            map["purchaseData"] = purchase.originalJson
            map["signature"] = purchase.signature

            ApiCall.sendPurchase(map, BaseCallback(mActivity, object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    // Runs for every server response, success or error.
                    onShopVisibility?.invoke()
                    if (response.isSuccessful && response.body() != null) {
                        // Update account with the new subscription if any
                        val account = Account.account
                        // The old expiry is read before the transaction overwrites it, so
                        // onSendingEvent can compare the old and new expiry.
                        val prevUntil = account?.subscription?.until
                        if (account != null && response.body()?.meta != null) {
                            mActivity?.realm?.executeTransaction { realm ->
                                val subscription = response.body()?.meta?.subscription
                                account.updateSubscription(subscription)
                                RealmHelper.copyToRealmOrUpdate(realm, account)
                            }
                        }

                        onSendingEvent?.invoke(prevUntil, inapp)

                        // Perform action on response
                        onResponseAction?.invoke(response)

                        // Acknowledge or consume purchase
                        acknowledgeOrConsumePurchase(purchase, inapp, listener, listener, false)
                    } else {
                        val reason = response.headers()["X-Aum-Error-Reason"]
                        if (reason != null) {
                            LogHelper.e(message = reason)
                            FirebaseCrashlytics.getInstance().recordException(Exception("BillingHelper ${ErrorLocation.SEND_PURCHASE_INFO}: $reason"))

                            // The server will not credit these, but they are still settled so the
                            // purchase stops coming back as unhandled.
                            if (reason == "item_already_processed"
                                || reason == "purchase_use_by_other"
                            ) {
                                acknowledgeOrConsumePurchase(purchase, inapp, listener, listener, false)
                            }
                        }

                        // Every failure path, including network failure, leaves the view through
                        // onQuitView.
                        CoroutineScope(Dispatchers.Main).launch {
                            onQuitView()
                        }
                    }
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    CoroutineScope(Dispatchers.Main).launch {
                        onQuitView()
                    }
                }
            }))
        }
    }

    fun acknowledgeOrConsumePurchase(purchase: Purchase?, inapp: Inapp?, consumeListener: ConsumeResponseListener, acknowledgeListener: AcknowledgePurchaseResponseListener, quitView: Boolean = false) {
        // Pending or unspecified purchases are left alone; only a completed purchase is settled.
        if (purchase?.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // With a null inapp, or a sku missing from it, the type is null and nothing is
            // consumed or acknowledged.
            val productType = inapp?.getInappProduct(purchase.skus[0])?.type
            // Product types 0, 1 and 3 are consumed, type 2 is acknowledged
            if (productType == 1 || productType == 0 || productType == 3) {
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.consumeAsync(consumeParams, consumeListener)
            } else if (productType == 2) {
                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                billingClient?.acknowledgePurchase(acknowledgeParams, acknowledgeListener)
            }
        } else if (quitView) {
            // Refreshes the shop only when the purchase was not settled and the caller asked for
            // it.
            quitShopView()
        }
    }

    fun handleErrorOnPurchasesUpdated(billingResult: BillingResult, shopType: ShopType) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                FirebaseHelper.logEvent("purchase_flow_cancel")
            }

            // Already-owned is shown to the user but is not sent to Crashlytics.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                FirebaseHelper.sendLog("purchase_flow_error", "android_" + billingResult.responseCode)
                NotificationHelper.displayNotification(AumApp.getString(R.string.item_already_owned, AumApp.getString(R.string.restore_purchase)))
            }
            else -> {
                FirebaseHelper.sendLog("purchase_flow_error", "android_" + billingResult.responseCode)
                sendErrorEvent(billingResult.responseCode, shopType, ErrorLocation.ON_PURCHASES_UPDATED)
                NotificationHelper.displayNotification(AumApp.getString(R.string.error))
            }
        }
    }

    fun sendErrorEvent(errorCode: Int, shopType: ShopType, location: ErrorLocation) {
        // Produces messages such as "SHOP ON_PURCHASES_UPDATED: 6".
        FirebaseCrashlytics.getInstance().recordException(Exception("${shopType.name} ${location.name}: $errorCode"))
    }

    fun quitShopView() {
        CoroutineScope(Dispatchers.Main).launch {
            val fragment = FragmentHelper.findFragment(mActivity, "Shop") as F_Shop?
            if (fragment != null && fragment.isVisible) {
                fragment.init()
            }
        }
    }

    fun isFirstSubscriptionPurchase(isFirstPurchase: Boolean, skuType: String?): Boolean {
        return isFirstPurchase && skuType == "sub"
    }

    enum class ShopType {
        SHOP, BOOST, RENEW
    }

    enum class ErrorLocation {
        ON_PURCHASES_UPDATED, SEND_PURCHASE_INFO, GOT_PRODUCTS
    }

}
