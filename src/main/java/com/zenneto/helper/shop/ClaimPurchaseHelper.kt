package com.zenneto.helper.shop

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.zenneto.data.account.AccountDao
import com.zenneto.helper.FragmentHelper
import com.zenneto.network.TrackerHelper.BuySourceType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.shop.ShopFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * When the server marks the subscription unpaid, the subscription purchases the Play Store holds
 * (a renewal or a purchase the server never received) are sent again for the server to check.
 * Nothing is credited here: the server decides from the Play purchase data.
 */
object ClaimPurchaseHelper : BillingInterface {

    private var mActivity: LoggedActivity? = null
    private var isChecking = false
    private var pendingClaims = 0

    /**
     * Starts the check when the subscription is unpaid. Returns true when a check runs: the shop
     * is then reloaded once it ends, so the caller must not load it.
     */
    fun needCheckSubscription(activity: LoggedActivity): Boolean {
        if (AccountDao.get()?.subscription?.unpaid != true) return false
        // A check already running also reloads the shop at its end.
        if (isChecking) return true

        isChecking = true
        mActivity = activity

        BillingHelper.initBillingClient(activity, this, { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                BillingHelper.queryPurchases(BillingClient.ProductType.SUBS) { purchases -> claimPurchases(purchases) }
            } else {
                BillingHelper.sendErrorEvent(billingResult.responseCode, BillingHelper.ShopType.CLAIM, BillingHelper.ErrorLocation.INIT_BILLING_CLIENT)
                finishCheck()
            }
        }, {
            BillingHelper.sendErrorEvent(-1, BillingHelper.ShopType.CLAIM, BillingHelper.ErrorLocation.BILLING_CLIENT_DISCONNECTED)
            finishCheck()
        })
        return true
    }

    private fun claimPurchases(purchases: List<Purchase>) {
        val purchased = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        if (purchased.isEmpty()) {
            finishCheck()
            return
        }

        pendingClaims = purchased.size
        purchased.forEach { purchase ->
            BillingHelper.sendPurchaseInfo(
                purchase = purchase,
                productDetails = null,
                listener = this,
                onError = { claimDone() },
                onCallTracker = { _, _ -> },
                onSuccess = {
                    // The server accepted the purchase: a subscription not yet acknowledged is
                    // acknowledged now, or the Play Store would refund it.
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                        BillingHelper.billingClient?.acknowledgePurchase(params, this)
                    }
                    claimDone()
                },
                onFinishOrAcknowledge = {},
                buySourceType = BuySourceType.RESTORE,
                buySourceValue = BuySourceValue.AUTO
            )
        }
    }

    private fun claimDone() {
        pendingClaims--
        if (pendingClaims <= 0) finishCheck()
    }

    /**
     * Ends the check and reloads the shop when it exists, which also gives the billing
     * connection back to the shop.
     */
    private fun finishCheck() {
        CoroutineScope(Dispatchers.Main).launch {
            isChecking = false
            pendingClaims = 0
            val shop = mActivity?.let { FragmentHelper.findFragment(it, "Shop") } as ShopFragment?
            shop?.init()
            mActivity = null
        }
    }

    /**
     * Purchases made meanwhile belong to the shop flows, which set their own listener.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {}

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {}

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {}
}
