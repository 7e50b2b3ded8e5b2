/*
 * Models one shop offer: its fields can be read from JSON keys through the Gson names, and are
 * then merged with the store details held in cleanProductDetails to build every label the shop
 * screen shows. Most text getters read cleanProductDetails, and several change with type, where 1
 * and 2 get richer wording, and with needDiscount. Because selected, index, cleanProductDetails
 * and each Duration's durationString are mutable and read on every access, set them before reading
 * the strings.
 */
package com.zenneto.data.shop.inapp

import android.text.SpannableString
import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.ProductDetails
import com.zenneto.AumApp
import com.zenneto.data.shop.CleanProductDetails
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.StringExtension
import com.google.gson.annotations.SerializedName
import java.util.Locale

class InappProduct(
    val id: String?,
    val charms: Product?,
    val boosts: Product?,
    val duration: Duration?,
    @SerializedName("intro_cost") private val introCost: Int?,
    @SerializedName("unit_cost") val unitCost: Int?,
    val cost: Int?,
    @SerializedName("legal_notices") var legalNotices: String,
    var productDetails: ProductDetails?,
    var cleanProductDetails: CleanProductDetails?,
    private var index: String?,
    var type: Int,
    var selected: Boolean,
    @SerializedName("discount_percent") private val discountPercent: Int,
    @SerializedName("discount_reference_cost") private val discountReferenceCost: Int,
    var lottieFile: Int?,
    val order: Int? = null
) {
    @Keep
    inner class Duration(var unit: String?, var value: Int?) {
        var durationString: String? = null
    }

    @Keep
    inner class Product(var count: Int, durationUnit: String, durationValue: Int) {
        var duration: Duration? = Duration(durationUnit, durationValue)

        val quantity: Int
            get() = count
    }

    companion object

    fun setIndex(index: String?) {
        this.index = index
    }

    /**
     * Shallow copy: charms, boosts, duration and the details objects are shared with the original,
     * so only reassigning a var such as selected stays independent.
     */
    fun copy(): InappProduct {
        return InappProduct(id, charms, boosts, duration, introCost, unitCost, cost, legalNotices, productDetails,
            cleanProductDetails, index, type, selected, discountPercent, discountReferenceCost, lottieFile, order)
    }

    fun isProductVisible(product: Product?): Boolean {
        return product != null
    }

    /**
     * Types other than 0 take the store name and type 0 takes index; e.g. nameType "pack" and
     * index "Gold" give "PACK gold". A missing part is interpolated as the text "null".
     */
    fun getName(): String {
        val nameTypeUp = cleanProductDetails?.nameType?.uppercase(Locale.ROOT)
        val name = if (type != 0) {
            cleanProductDetails?.name
        } else {
            index
        }?.lowercase(Locale.ROOT)

        return "$nameTypeUp $name"
    }

    /**
     * Returns null for a missing product or when both resources are null. The plural resolved for
     * product.count wins, and the singular is used only if it comes back null.
     */
    fun getProductString(product: Product?, pluralStringRes: Int?, singleStringRes: Int?): String? {

        if (product == null || (pluralStringRes == null && singleStringRes == null)) return null

        val stringSingular = AumApp.getString(singleStringRes)
        val stringPlural = AumApp.getQuantityString(pluralStringRes, product.count)
        val stringProduct = stringPlural ?: stringSingular // fallback to singular if plural is null

        return when (type) {
            // Types 1 and 2 add a suffix: the duration text if set, otherwise the free-product
            // mention.
            2, 1 -> AumApp.getString(R.string.shop_product_with_more, product.count, stringProduct, product.duration?.durationString
                    ?: AumApp.getQuantityString(R.plurals.shop_free_product_mention, product.count))
            else -> AumApp.getString(R.string.shop_product, product.count, stringProduct)
        }
    }

    val textColor: Int
        get() = ResourceExtension.getColor(if (selected) R.color.turquoise else R.color.white)

    /**
     * Always the opposite of isCurrencyRtlVisible; with no store details the currency shows on the
     * right.
     */
    fun isCurrencyVisible(): Boolean {
        return !(cleanProductDetails?.priceCurrencyLeft ?: false)
    }

    val isCurrencyRtlVisible: Boolean
        get() = cleanProductDetails?.priceCurrencyLeft ?: false

    val freeTrialPriceExplanation: String?
        get() {

            val durationUnit = duration?.unit
            val unitResId = when (durationUnit) {
                "months" -> R.string.month_freetrial
                "weeks" -> R.string.week_freetrial
                else -> null
            }
            // Only a one-month or one-week trial with a known price and duration text gets an
            // explanation; e.g. unit "months" with value 2 returns null.
            return if (unitResId != null && duration?.value == 1 && cleanProductDetails?.price != null && duration?.durationString != null) {
                AumApp.getString(R.string.shop_freetrial,
                    AumApp.getString(unitResId),
                    cleanProductDetails?.price,
                    duration?.durationString)
            } else null

        }

    fun hasFreeTrial(): Boolean {
        return cleanProductDetails?.hasFreeTrial ?: false
    }

    fun hasIntroPricing(): Boolean {
        return cleanProductDetails?.hasIntroPricing ?: false
    }

    // A bundle with an intro cost only shows the discount when intro pricing applies
    fun needDiscount(): Boolean {
        // Example: discountPercent 20, type 2, introCost 500 and no intro pricing gives false; the
        // same values with type 1 give true. A zero percent is never shown.
        return (discountPercent > 0) && (type != 2 || (introCost ?: 0) <= 0 || hasIntroPricing())
    }

    val discountString: String?
        get() = if (needDiscount()) {
            AumApp.getString(R.string.product_discount, discountPercent)
        } else {
            null
        }

    val discountStringSmall: String?
        get() = if (needDiscount()) {
            AumApp.getString(R.string.product_discount_small, discountPercent)
        } else {
            null
        }

    val isDiscountReferenceCostVisible: Boolean
        get() = (needDiscount() && (type == 2 || type == 1))

    val discountReferenceCostString: String
        get() {
            // Treats the cost as hundredths and uses Float text with a comma, so 1299 gives
            // "12,99" and 1200 gives "12,0".
            return (discountReferenceCost / 100.toFloat()).toString().replace(".", ",")
        }

    val buyButtonString: String
        get() {
            // unitCost only chooses between the two layouts; the price shown comes from the store
            // details.
            return if (unitCost != null) {
                // The symbol fills one side and the other side gets an empty string, so the format
                // always receives three arguments.
                val priceCurrencyLeft = cleanProductDetails?.priceCurrencyLeft ?: false
                val currencyOnLeft = if (priceCurrencyLeft) {
                    cleanProductDetails?.priceCurrencySymbol
                } else {
                    ""
                }
                val currencyOnRight = if (priceCurrencyLeft) {
                    ""
                } else {
                    cleanProductDetails?.priceCurrencySymbol
                }

                AumApp.getString(R.string.shop_buy_btn_and_price,
                    currencyOnLeft,
                    cleanProductDetails?.getApplicablePriceToDisplay(),
                    currencyOnRight)
            } else {
                AumApp.getString(R.string.shop_buy_btn)
            }
        }


    /**
     * Because && binds tighter than ||, the asterisk appears whenever a discount is shown, or for
     * types 1 and 2 when charms or boosts exist without a duration.
     */
    val legalButtonText: SpannableString
        get() = if (needDiscount() || (type == 2 || type == 1) &&
            (charms != null && charms.duration == null || boosts != null && boosts.duration == null)) {
            StringExtension.underlineString(AumApp.getString(R.string.shop_legal_text) + "*")
        } else {
            StringExtension.underlineString(AumApp.getString(R.string.shop_legal_text))
        }

    override fun equals(other: Any?): Boolean {
        // Requires the exact class, so subclasses never compare equal. Product and Duration do not
        // override equals, so they compare by reference, and costs, index and legal text are
        // ignored.
        if (InappProduct::class.java != other?.javaClass) return false
        val inappProduct = other as InappProduct

        return (id == inappProduct.id &&
                charms == inappProduct.charms && boosts == inappProduct.boosts &&
                duration == inappProduct.duration && productDetails == inappProduct.productDetails &&
                cleanProductDetails == inappProduct.cleanProductDetails &&
                type == inappProduct.type && selected == inappProduct.selected)
    }

    override fun hashCode(): Int {
        // Built only from immutable fields that equals also compares.
        var result = id?.hashCode() ?: 0
        result = 31 * result + (charms?.hashCode() ?: 0)
        result = 31 * result + (boosts?.hashCode() ?: 0)
        result = 31 * result + (duration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "id:$id cost:$cost"
    }

}
