/*
 * Holds one shop product as parsed from JSON, plus the billing details attached after the store
 * query. The price getters pick, in order, a free trial, then an introductory price, then the
 * regular price, and the first two apply only while isNeverBought is set. The explanation and
 * label getters read display strings that Inapp filled in while parsing.
 */
package com.zenneto.data.model.shop.inapp

import android.text.SpannableString

import androidx.annotation.Keep

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.shop.SkuDetails
import com.zenneto.extension.StringExtension
import com.google.gson.annotations.SerializedName

class InappProduct {

    @Keep inner class Duration(var unit: String?, var value: Int?) { var durationString: String? = null }
    @Keep inner class Charms(var count: Int, duration_unit: String, duration_value: Int) { var duration: Duration? = Duration(duration_unit, duration_value) }
    @Keep inner class Boosts { var count = 0 }

    companion object

    var type = 0
    var skuDetails: com.android.billingclient.api.SkuDetails? = null
    var mySkuDetails: SkuDetails? = null
    var index: String? = null
    var id: String? = null
    var cost: Int? = null
    @SerializedName("unit_cost") var unitCost: Int? = null
    @SerializedName("discount_percent") var discountPercent = 0
    var duration: Duration? = null
    var charms: Charms? = null
    var boosts: Boosts? = null
    var selected = false
    var isNeverBought = false
    /**
     * Reading this before Gson or code has set it throws UninitializedPropertyAccessException.
     */
    @SerializedName("legal_notices") lateinit var legalNotices: String

    fun getPrice(): String? =
            if (isNeverBought && !mySkuDetails?.freeTrialPeriod.isNullOrEmpty()) "0,00"
            else if (isNeverBought && !mySkuDetails?.introductoryPrice.isNullOrEmpty()) mySkuDetails?.introductoryPrice
            else mySkuDetails?.priceWithoutCurrency

    fun getPriceMicro(): Double =
        if (isNeverBought && !mySkuDetails?.freeTrialPeriod.isNullOrEmpty()) 0.toDouble()
        else if (isNeverBought && !mySkuDetails?.introductoryPrice.isNullOrEmpty()) mySkuDetails?.introductoryPriceMicro?.toDouble() ?: 0.0
        else mySkuDetails?.priceMicro?.toDouble() ?: 0.0

    /**
     * This uses the same condition as the free-trial branch of getPrice, so an explanation is
     * wanted exactly when the price shows zero.
     */
    fun needPriceExplanation() = isNeverBought && !mySkuDetails?.freeTrialPeriod.isNullOrEmpty()
    /**
     * Returns text only for a single month or week duration with a store price and a formatted
     * durationString. That string is set by Inapp only for subscriptions, so other types get null.
     */
    fun getPriceExplanation(): String? {
        val freeTrialDurationString = getFreeTrialDurationString()
        return if (freeTrialDurationString != null) {
            if (duration?.value == 1) {
                if (mySkuDetails?.price != null) {
                    if (duration?.durationString != null)
                        AumApp.getString(R.string.shop_freetrial, AumApp.getString(freeTrialDurationString), mySkuDetails?.price, duration?.durationString)
                    else null
                } else null
            } else null
        } else null
    }

    /**
     * Packs use the positional label from parsing, and every other type uses the store name.
     */
    fun getName() = if (type != 0) mySkuDetails?.name else index

    fun getDiscount() = if (discountPercent > 0) AumApp.getString(R.string.product_discount, discountPercent) else null

    fun getFreeTrialDurationString(): Int? {
        return when (duration?.unit) {
            "months" -> R.string.month_freetrial
            "weeks" -> R.string.week_freetrial
            else -> null
        }
    }

    fun getLegalButtonText(): SpannableString {
        val discount = getDiscount()
        // An asterisk is added whenever a positive discount produces discount text.
        val buttonText = if (discount == null || discount.isBlank()) AumApp.getString(R.string.shop_legal_text)
        else "${AumApp.getString(R.string.shop_legal_text)}*"
        return StringExtension.underlineString(buttonText)
    }

}
