package com.zenneto.helper.log.tracking

import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.zenneto.data.account.Account
import com.zenneto.data.shop.CleanProductDetails
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.google.gson.Gson

/**
 * Marketing events (login, registration funnel, purchases, vouchers) sent to Firebase Analytics under its
 * standard event names, where the tag manager container picks them up. Like every analytics event they go through
 * FirebaseHelper.logEvent, so consent still applies. With the GTM debug display on
 * (TrackingHelper.needGTMEventDisplayed), each event is also shown on screen.
 */
object FirebaseGTMHelper {

    enum class VariableValue(val value: String) {
        REGISTRATION_STEP_GENDER("gender"),
        REGISTRATION_STEP_BIRTHDATE("birthdate"),
        REGISTRATION_STEP_PSEUDO("pseudo"),
        REGISTRATION_STEP_PICTURES("pictures"),
        REGISTRATION_STEP_GEOLOCATION("geolocation")
    }

    // 24 hours, in milliseconds
    private const val PURCHASE_INTENT_INTERVAL = 86_400_000L

    private fun sendEvent(event: String, bundle: Bundle = Bundle()) {
        FirebaseHelper.logEvent(event, bundle)

        if (TrackingHelper.needGTMEventDisplayed()) {
            val params = bundle.keySet().joinToString("\n") { "$it: ${bundle.get(it)}" }
            BroadcastHelper.throwBroadcast("GTM_EVENTS", hashMapOf("GTM_LOG" to "$event\n$params"))
        }
    }

    private fun accountParams(account: Account?): Bundle = Bundle().apply {
        account?.let {
            putString("user_id", it.id.toString())
            putString("user_sex", if (it.sex == 0) "man" else if (it.sex == 1) "woman" else "unknown")
            putString("user_status", if (it.subscription?.hasSub == true) "sub" else "nosub")
        }
    }

    fun sendNotLoggedEvent() {
        sendEvent("not_logged")
    }

    fun sendLoggingEvent(account: Account?) {
        sendEvent("login", accountParams(account))
    }

    fun sendRegistrationIntentEvent(step: VariableValue) {
        sendEvent("registration_intent", Bundle().apply { putString("registration_step", step.value) })
    }

    fun sendRegistrationEvent() {
        sendEvent("sign_up")
    }

    /**
     * Sent once for an account registered on this device (see LaunchActivity.registrationEnd),
     * when the account turns confirmed. Returns false while the event is still to be sent.
     */
    fun sendAccountConfirmationEvent(account: Account): Boolean {
        val key = "Pref_Account_Confirmation_List"
        val pendingIds = SharedPreferencesHelper.getArrayList(key) ?: return true
        if (!pendingIds.contains(account.id.toString())) return true
        if (!account.isConfirmed) return false

        sendEvent("account_confirmation", accountParams(account))
        pendingIds.remove(account.id.toString())
        SharedPreferencesHelper.get().edit().putString(key, Gson().toJson(pendingIds)).apply()
        return true
    }

    /**
     * At most one purchase intent a day; the dev settings reset the day by writing 0.
     */
    fun sendPurchaseIntentEvent(inapp: Inapp?) {
        val key = "Pref_Tracker_GTM_purchase_intent_daily_event"
        val lastSent = SharedPreferencesHelper.get().getLong(key, 0)
        if (System.currentTimeMillis() - lastSent < PURCHASE_INTENT_INTERVAL) return

        sendEvent("begin_checkout", Bundle().apply {
            inapp?.getSelectedProduct()?.id?.let { putString("item_id", it) }
        })
        SharedPreferencesHelper.get().edit().putLong(key, System.currentTimeMillis()).apply()
    }

    /**
     * One event per transaction: an order already reported (TrackingHelper.canSendTransaction) is
     * skipped. type is the shop product type (0 pack, 1 pass, 2 subscription, 3 boost).
     */
    fun sendPurchaseConfirmedEvent(
        purchase: Purchase,
        productDetails: CleanProductDetails,
        isRestore: Boolean,
        totalPrice: Double,
        type: Int
    ) {
        val transactionId = purchase.orderId ?: purchase.purchaseToken
        if (!TrackingHelper.canSendTransaction(transactionId)) return

        sendEvent("purchase", Bundle().apply {
            putString("transaction_id", transactionId)
            putString("item_id", productDetails.productId)
            putString("currency", productDetails.priceCurrencyCode)
            putDouble("value", totalPrice)
            putInt("product_type", type)
            putBoolean("restore", isRestore)
        })
    }

    fun sendVoucherValidationEvent(code: String, isRefused: Boolean) {
        sendEvent("voucher_validation", Bundle().apply {
            putString("voucher_code", code)
            putString("voucher_status", if (isRefused) "refused" else "accepted")
        })
    }
}
