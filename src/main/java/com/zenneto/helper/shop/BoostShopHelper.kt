/*
 * Runs the in-app purchase of boosts: it loads the boost catalogue from the API, connects the Play
 * billing client, starts the purchase flow and, after the purchase is reported, closes the boost
 * sheet and activates the boost or asks to. Control goes fetchProducts, boostProductsInfoCallback,
 * initBillingClient, launchPurchaseFlow, onPurchasesUpdated, sendPurchaseInfo, then
 * onConsumeResponse into finishPurchase, with getProducts loading Play product details. State is
 * shared through this singleton's fields and BoostBSDHelper.mInApp, which the catalogue response
 * fills and the later steps read. Failures at any stage end in quitWithErrorMessage, which closes
 * the sheet and shows an error.
 */
package com.zenneto.helper.shop

import android.annotation.SuppressLint
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.parser.Parser
import com.zenneto.data.realmAum.account.Account
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.boost.BoostBSDHelper
import com.zenneto.helper.boost.BoostHelper
import com.zenneto.helper.boost.BoostHelper.BoostState
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.log.tracking.EventsHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.shop.BillingHelper.ErrorLocation
import com.zenneto.helper.shop.BillingHelper.ShopType
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.dialog.CancelableDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The lint check is silenced because mActivity keeps an Activity reference in this singleton.
 */
@SuppressLint("StaticFieldLeak")
object BoostShopHelper : BillingInterface {
    /**
     * Set by getProducts whatever its result code, and cleared on every catalogue response, so
     * null means not loaded yet or reloading.
     */
    var mInventoryInapps: ArrayList<SkuDetails>? = null
    var paid: Boolean = false
        private set
    /**
     * Set by initBillingClient and read later by finishPurchase to run the boost activation.
     */
    var mActivity: Ac_Logged? = null
        private set
    /**
     * Null until launchPurchaseFlow; finishPurchase shows the confirmation dialog only when this
     * is true, so null or false activate at once.
     */
    private var mNeedActivationConfirmation: Boolean? = null

    init {
        Account.getAccount()
    }

    fun boostProductsInfoCallback(activity: Ac_Logged): BaseCallback<ApiReturnObject> =
        BaseCallback(activity, object: Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                // Both catalogues are cleared first so products from an earlier load never survive
                // a failed reload.
                BoostBSDHelper.mInApp = null
                mInventoryInapps = null
                var success: Boolean
                // Success needs a non-empty inapp list after parsing; an unsuccessful response, a
                // null body, null data or an empty list all count as failure.
                if (response.isSuccessful && response.body() != null && response.body()?.data != null) {
                    BoostBSDHelper.mInApp = Parser.parseInApp(response.body()?.data, arrayListOf(3))
                    success = !BoostBSDHelper.mInApp?.inapp.isNullOrEmpty()
                }
                else success = false

                // The billing client is only connected once a usable catalogue exists.
                if (!success) quitWithErrorMessage()
                else initBillingClient(activity)
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                quitWithErrorMessage()
            }
        })

    /**
     * With a null activity the loader is still shown but no request is sent.
     */
    fun fetchProducts(activity: Ac_Logged?) {
        BSDHelper.getBoostShopBSD()?.setLoader(true)
        activity?.let {
            ApiCall.getInapp(boostProductsInfoCallback(activity))
        }
    }

    fun initBillingClient(activity: Ac_Logged) {
        mActivity = activity

        // Only an OK setup result refreshes the shop; any other code, or the second callback, ends
        // in the error path.
        BillingHelper.initBillingClient(activity, this, { result ->
            if (result.responseCode == BillingResponseCode.OK) {
                BSDHelper.getBoostShopBSD()?.updateShopUi()
            } else quitWithErrorMessage()
        }, { quitWithErrorMessage() })
    }

    fun getProducts() {
        // Queries Play for the INAPP products listed in mInApp; on a non-OK code an error event
        // tagged GOT_PRODUCTS is sent before quitting.
        BillingHelper.getProducts(null, BoostBSDHelper.mInApp, BillingClient.SkuType.INAPP, { result, array ->
            mInventoryInapps = array
            if (result == BillingResponseCode.OK) {
                BSDHelper.getBoostShopBSD()?.updateShopUi()
            } else {
                BillingHelper.sendErrorEvent(result, ShopType.BOOST, ErrorLocation.GOT_PRODUCTS)
                quitWithErrorMessage()
            }
        })
    }

    fun launchPurchaseFlow(needActivationConfirmation: Boolean) {
        // Stored now because the purchase result arrives later through onPurchasesUpdated, and
        // finishPurchase reads it then.
        mNeedActivationConfirmation = needActivationConfirmation
        val details = BoostBSDHelper.mInApp?.selectedProduct?.skuDetails
        BillingHelper.launchPurchaseFlow(details)
    }

    /**
     * On purchase updated for boost
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            FirebaseHelper.logEvent("purchase_flow_success")

            for (purchase in purchases) {
                // Each purchase is matched to the catalogue by its first SKU; with no match
                // skuDetails is null, the purchase is still sent, but no purchase event is logged.
                val skuDetails = BoostBSDHelper.mInApp?.getInappProduct(purchase.skus[0])?.skuDetails
                sendPurchaseInfo(purchase, skuDetails)
            }
        } else {
            BillingHelper.handleErrorOnPurchasesUpdated(billingResult, ShopType.BOOST)
        }
    }

    fun sendPurchaseInfo(purchase: Purchase?, skuDetails: SkuDetails?) {
        BillingHelper.sendPurchaseInfo(
            purchase = purchase,
            inApp = BoostBSDHelper.mInApp,
            listener = this,
            onSuccess = { reach, waitingItem ->
                if (purchase != null && skuDetails != null) {
                    // The tracking event is sent only when both the purchase and its product
                    // details are known.
                    EventsHelper.sendPurchaseEvent(
                        purchase = purchase,
                        sku = skuDetails,
                        singleProfile = false,
                        reach = reach,
                        isPromo1E = false,
                        inapp = waitingItem)
                }
            },
            onError = {
                BSDHelper.dismissBoostBSD()
                NotificationHelper.displayNotification(R.string.error)
            })
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The consume result code is not checked, so finishPurchase runs on any response.
        finishPurchase()
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) { }

    fun finishPurchase() {
        // Switches to the main thread because billing callbacks may not arrive on it and this code
        // touches the UI.
        CoroutineScope(Dispatchers.Main).launch {
            BSDHelper.dismissBoostBSD()
            // Activation is only triggered while the boost state is NOT_ACTIVATE; in any other
            // state the sheet is just closed.
            if (BoostHelper.getState() == BoostState.NOT_ACTIVATE) {
                mActivity?.let {
                    if (mNeedActivationConfirmation == true) {
                        CancelableDialog(it, object: CancelableDialog.OnActionListener {
                            override fun onAccepted() {
                                it.boost(true)
                            }

                            override fun onCancel() {
                                // Cancelling or dismissing releases the ACTION_BOOST_BUY limiter
                                // so the buy action can be used again.
                                ActionLimiterHelper.releaseButton("ACTION_BOOST_BUY")
                            }

                            override fun onDismiss() {
                                ActionLimiterHelper.releaseButton("ACTION_BOOST_BUY")
                            }
                        }, AumApp.getString(R.string.dialog_boost_activation))
                    } else {
                        it.boost(false)
                    }
                }
            }
        }
    }

    fun quitWithErrorMessage() {
        // Launched on the main thread since it is called from network and billing callbacks.
        CoroutineScope(Dispatchers.Main).launch {
            BSDHelper.dismissBoostBSD()
            NotificationHelper.displayNotification(R.string.error)
        }
    }
}
