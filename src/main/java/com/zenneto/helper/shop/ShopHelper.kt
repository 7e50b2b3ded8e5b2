/*
 * Connects a ShopFragment to BillingHelper: it starts the billing client, loads subscription or
 * in-app products into the fragment's inventories, restores past in-app purchases and launches
 * purchase flows. As the BillingInterface listener, this singleton receives purchase updates and
 * consume or acknowledge results, forwards each purchase to BillingHelper.sendPurchaseInfo and
 * then refreshes the fragment. The shared state is the activity stored by initBillingClient. The
 * listener callbacks find the fragment tagged "Shop" through it, so when no activity has been
 * stored, purchase updates are ignored. The fragment's paid flag links a successful server
 * response to the single reinit done in finishPurchase.
 */
package com.zenneto.helper.shop

import com.adopteunmec.androidmx.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenneto.data.shop.CleanProductDetails
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.data.shop.inapp.InappProduct
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.network.TrackerHelper.BuySourceType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.shop.ShopFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ShopHelper : BillingInterface {

    @JvmField
    var mActivity: LoggedActivity? = null

    /**
     *Initialize the billing client
     */
    fun initBillingClient(
        activity: LoggedActivity,
        shop: ShopFragment
    ) {
        // Assigned before billing setup starts, so any callback arriving afterwards can already
        // reach the fragment.
        mActivity = activity

        BillingHelper.initBillingClient(
            activity,
            this@ShopHelper,
            { billingResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    shop.updateUi()
                } else {
                    // The error path touches views, so it runs on the main dispatcher; the OK path
                    // calls updateUi directly on the callback's thread.
                    CoroutineScope(Dispatchers.Main).launch {
                        shop.setShopView(false)
                        shop.setErrorWithId(R.string.error)

                        shop.activity?.let {
                            // The update dialog is shown only while the fragment is still attached
                            // to an activity.
                            BillingHelper.showGoogleServiceUpdateDialog(it, BillingHelper.ShopType.SHOP)
                        }

                        BillingHelper.sendErrorEvent(
                            billingResult.responseCode,
                            BillingHelper.ShopType.SHOP,
                            BillingHelper.ErrorLocation.INIT_BILLING_CLIENT
                        )
                    }
                }
            },
            {
                // Disconnection provides no BillingResult, so -1 is passed as the response code.
                CoroutineScope(Dispatchers.Main).launch {
                    shop.setShopView(false)
                    shop.setErrorWithId(R.string.error)

                    BillingHelper.sendErrorEvent(
                        -1,
                        BillingHelper.ShopType.SHOP,
                        BillingHelper.ErrorLocation.BILLING_CLIENT_DISCONNECTED
                    )
                }
            }
        )
    }

    /**
     * Sends a request to Google Play Store to get all products
     */
    fun getProducts(
        shop: ShopFragment,
        inapp: Inapp?,
        productType: String,
        buySourceValue: BuySourceValue
    ) {
        BillingHelper.getProducts(
            inapp = inapp,
            productType = productType,
            callback = { responseCode, inventory ->
                when (productType) {
                    // The inventory is stored before the response code is checked, so even on
                    // failure the fragment receives whatever the callback delivered.
                    BillingClient.ProductType.SUBS ->
                        shop.mInventorySubs = inventory

                    else -> shop.mInventoryInapps = inventory
                }

                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    shop.updateUi()
                } else {
                    // Unlike the init error path, this branch keeps the shop view visible and does
                    // not switch dispatchers.
                    shop.setErrorWithId(R.string.error)

                    shop.activity?.let {
                        BillingHelper.showGoogleServiceUpdateDialog(it, BillingHelper.ShopType.SHOP)
                    }

                    BillingHelper.sendErrorEvent(
                        responseCode,
                        BillingHelper.ShopType.SHOP,
                        BillingHelper.ErrorLocation.GOT_PRODUCTS
                    )
                }
            },
            buySourceValue = buySourceValue
        )
    }

    /**
     * Query the in-app purchases and send the info of each one. If there is none : notify the user
     */
    fun checkPurchaseRestoration(shop: ShopFragment) {
        // Only INAPP purchases are queried, so subscriptions are not restored here.
        BillingHelper.queryPurchases(BillingClient.ProductType.INAPP) { purchases ->
            if (purchases.isEmpty()) {
                NotificationHelper.displayNotification(R.string.no_purchase)
                // The progress dialog is dismissed here only in the empty case; otherwise the
                // onError path of sendPurchaseInfo or finishPurchase dismisses it.
                shop.restoreDialogProgress?.dismissAllowingStateLoss()
            } else {
                // Each purchase is tagged RESTORE/AUTO. Its details are looked up by the first
                // product id and stay null when mInApp is null or the product is unknown.
                purchases.forEach { purchase ->
                    sendPurchaseInfo(
                        purchase,
                        shop.mInApp?.getInappProduct(purchase.products[0])?.cleanProductDetails,
                        shop,
                        BuySourceType.RESTORE,
                        BuySourceValue.AUTO
                    )
                }
            }
        }
    }

    /**
     * Launch purchase flow from the billing client
     */
    fun launchPurchaseFlow(shop: ShopFragment, inappProduct: InappProduct?) {
        // The buy button stays disabled until onPurchasesUpdated re-enables it, which blocks a
        // second launch while one flow is open.
        shop.bind.shopBuy.isEnabled = false
        BillingHelper.launchPurchaseFlow(inappProduct)
    }

    /**
     * Listener triggered when a purchase is made through the billing client
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // The fragment is found by the "Shop" tag through the stored activity, and the result is
        // null when no activity was stored.
        val shop = mActivity?.let { FragmentHelper.findFragment(it, "Shop") } as ShopFragment?
        if (shop != null && shop.isVisible) {
            shop.bind.shopBuy.isEnabled = true

            // Results that arrive while the shop is hidden or gone are dropped, including
            // purchases, which are then not sent from here.
            when {
                // An OK code with a null list falls through to the error handler.
                billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                    purchases.forEach { purchase ->
                        sendPurchaseInfo(
                            purchase,
                            shop.mInApp?.getInappProduct(purchase.products[0])?.cleanProductDetails,
                            shop,
                            shop.mBuySourceType,
                            shop.mBuySourceValue
                        )
                    }
                }
                else -> {
                    // The selected product and buy source value are passed on, so the error report
                    // refers to the product that was being bought.
                    BillingHelper.handleErrorOnPurchasesUpdated(
                        billingResult,
                        BillingHelper.ShopType.SHOP,
                        shop.mInApp?.getSelectedProduct(),
                        shop.mBuySourceValue
                    )
                }
            }
        }
    }

    /**
     * Send the purchase info to the server
     */
    fun sendPurchaseInfo(
        purchase: Purchase,
        productDetails: CleanProductDetails?,
        shop: ShopFragment?,
        buySourceType: BuySourceType,
        buySourceValue: BuySourceValue
    ) {
        // The shop may be null, for example during background sending, and then only the server
        // call runs.
        shop?.setLoader(true)

        BillingHelper.sendPurchaseInfo(
            purchase = purchase,
            productDetails = productDetails,
            listener = this,
            onError = {
                if (shop != null) {
                    // On error the restore dialog is closed only if it is showing, so a purchase
                    // made outside restoration leaves no dialog behind.
                    if (shop.restoreDialogProgress?.isVisible == true) {
                        shop.restoreDialogProgress?.dismissAllowingStateLoss()
                    }
                }
            },
            onCallTracker = { totalPrice, details ->
                Let.bothLet(details, shop?.mInApp?.getInappProduct(purchase.products[0])?.type) { cleanProductDetails, type ->
                    FirebaseGTMHelper.sendPurchaseConfirmedEvent(
                        purchase,
                        cleanProductDetails,
                        false,
                        totalPrice,
                        type = type
                    )
                }
            },
            onSuccess = { ar ->
                shop?.apply {
                    // paid marks a successful server response, so finishPurchase reinitialises the
                    // fragment once after the consume or acknowledge.
                    paid = true
                    // The notification is displayed only when the response has a body.
                    ar.body()?.displayNotification()
                }
            },
            onFinishOrAcknowledge = { if (shop != null && shop.isVisible) shop.init() },
            buySourceType = buySourceType,
            buySourceValue = buySourceValue
        )
    }

    /**
     * Consume and acknowledge end the same way; the result code and token are not examined.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        finishPurchase()
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        finishPurchase()
    }

    /**
     * Action at the end of the purchase when purchase has been consumed or acknowledged
     */
    private fun finishPurchase() {
        // Billing callbacks can arrive off the main thread, and the fragment work below touches
        // the UI.
        CoroutineScope(Dispatchers.Main).launch {
            val shop = mActivity?.let { FragmentHelper.findFragment(it, "Shop") } as ShopFragment?
            shop?.apply {
                if (isVisible) {
                    if (paid) {
                        // Reset before init so that a later consume or acknowledge without a new
                        // successful response does not reinitialise again.
                        paid = false
                        init()
                    }

                    if (restoreDialogProgress?.isVisible == true) {
                        restoreDialogProgress?.dismissAllowingStateLoss()
                    }
                }
            }

            // Promos are refreshed whenever the fragment is found, even when it is not visible.
            shop?.mActivity?.loggedViewModel?.getInappPromos(true)
        }
    }
}
