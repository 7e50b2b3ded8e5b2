/*
 * Turns a Play Billing ProductDetails into display-ready price fields, all filled in at
 * construction. The init block picks the subscription or one-time path, each copying the base
 * price, micros and currency code before setMoreInformationsForPrice derives the symbol, a
 * symbol-free string and the symbol's side. The getApplicable methods then choose free trial
 * first, then intro price, then base price.
 */
package com.zenneto.data.shop

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetails.RecurrenceMode
import org.json.JSONException
import java.util.Currency

class CleanProductDetails @Throws(JSONException::class) constructor(private val productDetails: ProductDetails) {

    /** Variables */
    var type: String = productDetails.productType
        private set
    var price: String? = null
        private set
    private var priceWithoutCurrency: String? = null
    var priceMicro: Long? = null
        private set
    var priceCurrencyCode: String? = null
        private set
    var priceCurrencySymbol: String = ""
        private set
    var priceCurrencyLeft = false
        private set
    var hasFreeTrial: Boolean = false
        private set
    var hasIntroPricing: Boolean = false
        private set
    private var introductoryPriceMicro: Long? = null
    private var introductoryPriceWithoutCurrency: String? = null

    val productId get() = productDetails.productId
    private val productName = productDetails.name
    /**
     * The name must contain a space, because with none indexOf gives -1 and substring throws;
     * "Premium Yearly plan" gives nameType "Premium" and name "Yearly plan".
     */
    val nameType = productName.substring(0, productName.indexOf(" "))
    var name = productName.substring(productName.indexOf(" ")+1, productName.length)
        private set

    /** Constructor */
    init {
        if (type == BillingClient.ProductType.SUBS)
            setPriceForSubscription()
        else
            setPriceForOneTimePurchase()
    }

    /** Price */

    fun setPriceForSubscription() {

        //* price
        productDetails.subscriptionOfferDetails
            ?.find { it.offerId == null }
            ?.pricingPhases
            ?.pricingPhaseList
            ?.find { it.recurrenceMode == RecurrenceMode.INFINITE_RECURRING }
            ?.let {
                // The base plan is the offer with a null offerId, and its INFINITE_RECURRING phase
                // is the ongoing renewal price.
                price = it.formattedPrice
                priceMicro = it.priceAmountMicros
                priceCurrencyCode = it.priceCurrencyCode
                // This must run before the intro block below, because cleanPriceString returns
                // null until priceCurrencySymbol is set.
                setMoreInformationsForPrice()
            }

        //* intro pricing
        productDetails.subscriptionOfferDetails
            ?.find { it.offerId != null }
            ?.pricingPhases
            ?.pricingPhaseList
            ?.find { it.priceAmountMicros != 0L && it.recurrenceMode == RecurrenceMode.FINITE_RECURRING }
            ?.let {
                // Only the first offer with an offerId is checked, and a paid FINITE_RECURRING
                // phase in it counts as intro pricing; if no base price was found, the intro
                // string stays null.
                hasIntroPricing = true
                introductoryPriceWithoutCurrency = cleanPriceString(it.formattedPrice)
                introductoryPriceMicro = it.priceAmountMicros
            }

        //* trial
        productDetails.subscriptionOfferDetails
            ?.find { it.offerId != null }
            ?.pricingPhases
            ?.pricingPhaseList
            ?.find { it.priceAmountMicros == 0L && it.recurrenceMode == RecurrenceMode.FINITE_RECURRING }
            ?.let {
                // A free FINITE_RECURRING phase in that same offer marks a trial, so one offer can
                // set both flags.
                hasFreeTrial = true
            }
    }

    fun setPriceForOneTimePurchase() {
        productDetails.oneTimePurchaseOfferDetails
            ?.let {
                price = it.formattedPrice
                priceMicro = it.priceAmountMicros
                priceCurrencyCode = it.priceCurrencyCode
                setMoreInformationsForPrice()
            }
    }

    fun setMoreInformationsForPrice() {
        priceCurrencySymbol = Currency.getInstance(priceCurrencyCode).symbol
        priceWithoutCurrency = cleanPriceString(price)
        // This is true when the formatted price starts with the symbol: "$4.99" gives true and
        // "4,99 €" gives false.
        priceCurrencyLeft = price?.indexOf(priceCurrencySymbol) == 0
    }

    fun cleanPriceString(price: String?): String? {
        if (price == null || priceCurrencySymbol.isEmpty())
            return null

        // For example, "4,99" plus a non-breaking space and "€" becomes "4,99"; ordinary spaces
        // and grouping marks are kept.
        val cleanPriceString = price
            .replace("\u00A0", "") // non breaking space
            .replace(priceCurrencySymbol, "")

        return cleanPriceString
    }

    /**
     * This is true only once a base price was found, so a subscription without a matching base
     * phase stays invalid.
     */
    fun isValid() = price != null && priceMicro != null && priceCurrencyCode != null

    /** Display information */
    fun getApplicablePriceToDisplay() =
        if (hasFreeTrial)
            "0,00"
        else if (hasIntroPricing)
            /**
             * This branch is reached only without a free trial, whose display string is the fixed
             * "0,00".
             */
            introductoryPriceWithoutCurrency
        else
            priceWithoutCurrency

    /**
     * This uses the same precedence as the display price but returns micros as a Double, so a 4.99
     * base price gives 4990000.0 and a missing value gives 0.0.
     */
    fun getApplicablePriceMicro() =
        if (hasFreeTrial)
            0.0
        else if (hasIntroPricing) {
            if (introductoryPriceMicro == null)
                0.0
            else
                introductoryPriceMicro!!.toDouble()
        }
        else {
            if (priceMicro == null)
                0.0
            else
                priceMicro!!.toDouble()
        }
    /** Tools */

    override fun toString() = productDetails.toString();

    /** Companion */
    companion object

}
