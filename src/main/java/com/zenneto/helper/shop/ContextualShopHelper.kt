/*
 * Connects the contextual shop to BillingHelper and carries each purchase to its end.
 * initBillingClient and getProducts are loading stages driven by ContextualShopBSDHelper, and each
 * reports back through onReady or onError. After launchPurchaseFlow, the results arrive in
 * onPurchasesUpdated, and every purchase is sent to the server by sendPurchaseInfo. A server
 * success sets paid. Completion, consumption or acknowledgement then reaches finishPurchase, which
 * closes the sheet and, when paid is set, offers the bought boost and refreshes promos. The
 * activity, shop type and buy source are shared fields set by the sheet helper.
 */
package com.zenneto.helper.shop

import androidx.annotation.StringRes
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.network.TrackerHelper.BuySourceType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.LoggedActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Billing of the contextual shop sheet (charm packs or boosts offered where they are missing).
 * The sheet and its products are handled by [ContextualShopBSDHelper].
 */
object ContextualShopHelper : BillingInterface {

    /**
     * productTypes lists the server product types that the parser keeps for this sheet. CHARM
     * keeps type 0 and BOOST keeps type 3.
     */
    enum class ContextualShopType(@StringRes val titleResId: Int, @StringRes val description: Int, val productTypes: ArrayList<Int>) {
        CHARM(R.string.contextual_shop_charm_title, R.string.contextual_shop_charm_description, arrayListOf(0)),
        BOOST(R.string.boost_title, R.string.boost_reminder_desc, arrayListOf(3))
    }

    /**
     * Play Store details of the sheet's products; null until fetched.
     */
    var mInventoryInapps: ArrayList<ProductDetails>? = null

    /**
     * The sheet helper sets this, and initBillingClient sets it again. finishPurchase reads it and
     * needs the activity to still be alive.
     */
    var mActivity: LoggedActivity? = null
    var mContextualShopType: ContextualShopType? = null
    /**
     * This stays CLICK until a sheet sets its own value, and a later sheet overwrites it.
     */
    var mBuySourceValue: BuySourceValue = BuySourceValue.CLICK

    /**
     * Set when the server credited a purchase, cleared once it is consumed.
     */
    private var paid = false

    fun initBillingClient(activity: LoggedActivity, onReady: () -> Unit, onError: () -> Unit) {
        mActivity = activity
        BillingHelper.initBillingClient(activity, this, { billingResult ->
            CoroutineScope(Dispatchers.Main).launch {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) onReady()
                else {
                    // Any response code other than OK shows the services update dialog, logs the
                    // code, and then ends the loading through onError.
                    BillingHelper.showGoogleServiceUpdateDialog(activity, BillingHelper.ShopType.CONTEXTUAL_SHOP)
                    BillingHelper.sendErrorEvent(billingResult.responseCode, BillingHelper.ShopType.CONTEXTUAL_SHOP, BillingHelper.ErrorLocation.INIT_BILLING_CLIENT)
                    onError()
                }
            }
        }, {
            CoroutineScope(Dispatchers.Main).launch {
                // A disconnection is logged as an error and ends the loading in the same way as a
                // failed setup.
                BillingHelper.sendErrorEvent(-1, BillingHelper.ShopType.CONTEXTUAL_SHOP, BillingHelper.ErrorLocation.BILLING_CLIENT_DISCONNECTED)
                onError()
            }
        })
    }

    fun getProducts(onReady: () -> Unit, onError: () -> Unit) {
        // The products are queried from the filtered mInApp, so the server stage must have
        // finished first.
        BillingHelper.getProducts(ContextualShopBSDHelper.mInApp, BillingClient.ProductType.INAPP, mBuySourceValue) { responseCode, inventory ->
            mInventoryInapps = inventory
            // The inventory is stored even when the response code is not OK.
            if (responseCode == BillingClient.BillingResponseCode.OK) onReady()
            else {
                BillingHelper.sendErrorEvent(responseCode, BillingHelper.ShopType.CONTEXTUAL_SHOP, BillingHelper.ErrorLocation.GOT_PRODUCTS)
                onError()
            }
        }
    }

    /**
     * Opens the Play Store purchase sheet of the selected product.
     */
    fun launchPurchaseFlow() {
        // The selected product is taken from mInApp at the moment the user confirms.
        BillingHelper.launchPurchaseFlow(ContextualShopBSDHelper.mInApp?.getSelectedProduct())
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Each purchase in the list is sent to the server on its own.
            purchases.forEach { purchase -> sendPurchaseInfo(purchase) }
        } else {
            // Errors and cancellations are handed over with the selected product and buy source
            // for reporting.
            BillingHelper.handleErrorOnPurchasesUpdated(
                billingResult,
                BillingHelper.ShopType.CONTEXTUAL_SHOP,
                ContextualShopBSDHelper.mInApp?.getSelectedProduct(),
                mBuySourceValue
            )
        }
    }

    fun sendPurchaseInfo(purchase: Purchase) {
        // Only the first product id of the purchase is looked up. An unknown id leaves the details
        // and type null, and the tracker event is then skipped.
        val inappProduct = purchase.products.firstOrNull()?.let { ContextualShopBSDHelper.mInApp?.getInappProduct(it) }

        BillingHelper.sendPurchaseInfo(
            purchase = purchase,
            productDetails = inappProduct?.cleanProductDetails,
            listener = this,
            onError = {
                ContextualShopBSDHelper.dismissShopContextualBSD()
                NotificationHelper.displayNotification(R.string.error)
            },
            onCallTracker = { totalPrice, details ->
                Let.bothLet(details, inappProduct?.type) { cleanProductDetails, type ->
                    FirebaseGTMHelper.sendPurchaseConfirmedEvent(purchase, cleanProductDetails, false, totalPrice, type = type)
                }
            },
            onSuccess = { response ->
                paid = true
                response.body()?.displayNotification()
            },
            onFinishOrAcknowledge = { finishPurchase() },
            buySourceType = BuySourceType.SHOP,
            buySourceValue = mBuySourceValue
        )
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The result code is ignored, so the sheet closes whether or not consumption succeeded.
        finishPurchase()
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // The acknowledgement result is handled in the same way.
        finishPurchase()
    }

    /**
     * The sheet closes once the purchase is settled. Bought boosts are then offered for use right
     * away.
     */
    private fun finishPurchase() {
        CoroutineScope(Dispatchers.Main).launch {
            ContextualShopBSDHelper.dismissShopContextualBSD()
            if (paid) {
                // paid is cleared before acting. finishPurchase can run more than once for a
                // purchase, for example through onFinishOrAcknowledge and then onConsumeResponse,
                // and only the first run uses the boost.
                paid = false
                val activity = mActivity
                // If the activity is gone or finishing, the paid follow-up is skipped, because
                // paid has already been cleared.
                if (activity != null && !activity.isFinishing) {
                    if (mContextualShopType == ContextualShopType.BOOST) activity.boost(mBuySourceValue)
                    activity.loggedViewModel.getInappPromos(true)
                }
            }
        }
    }
}
