/*
 * Builds the shop's product list from a JSON payload. Gson fills the four category lists in
 * Attributes. fromJson then tags each product with a numeric type (packs 0, passes 1, subs 2,
 * boosts 3) and a formatted duration, sorts each category and appends them to inapp in that fixed
 * category order. getCleanedInAppProducts matches that list against billing ProductDetails into a
 * new Inapp and assigns animations. setSelected and getSelectedProduct share the selected flag
 * stored on the products in inapp.
 */
package com.zenneto.data.shop.inapp

import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.ProductDetails
import com.zenneto.AumApp
import com.zenneto.data.api.BaseApiObject
import com.zenneto.data.shop.CleanProductDetails
import com.zenneto.extension.StringExtension
import com.zenneto.helper.shop.ContextualShopHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class Inapp : BaseApiObject() {

    @Keep
    inner class Attributes {

        @SerializedName("subs")
        val subs = ArrayList<InappProduct>()

        @SerializedName("passes")
        val passes = ArrayList<InappProduct>()

        @SerializedName("packs")
        val packs = ArrayList<InappProduct>()

        @SerializedName("boosts")
        val boosts = ArrayList<InappProduct>()
    }

    companion object {

        /**
         * A null filteredTypes keeps every category; contextualShopType only affects the sort
         * direction inside each category.
         */
        fun fromJson(
            json: String,
            filteredTypes: ArrayList<Int>?,
            contextualShopType: ContextualShopHelper.ContextualShopType?,
        ): Inapp {

            // The private attributes field is filled by Gson through reflection; if the JSON has
            // no attributes, all four category blocks below are skipped.
            val inApp: Inapp = Gson().fromJson(json, Inapp::class.java)

            // packs get a 1-based pack index
            inApp.attributes?.packs?.let { packs ->
                packs.forEachIndexed { index, pack ->
                    parseInappProduct(pack, 0, index + 1)
                }
                // order
                inApp.inapp.addAll(getOrderedProducts(packs, contextualShopType))
            }

            inApp.attributes?.passes?.let { passes ->
                passes.forEach {
                    parseInappProduct(it, 1)
                }
                // order
                inApp.inapp.addAll(getOrderedProducts(passes, contextualShopType))
            }

            inApp.attributes?.subs?.let { subs ->
                subs.forEach {
                    parseInappProduct(it, 2)
                }
                // order
                inApp.inapp.addAll(getOrderedProducts(subs, contextualShopType))
            }

            inApp.attributes?.boosts?.let { boosts ->
                boosts.forEach {
                    parseInappProduct(it, 3)
                }
                // order
                inApp.inapp.addAll(getOrderedProducts(boosts, contextualShopType))
            }

            // filtered types
            filteredTypes?.let { types ->

                // get and re-set filtered types
                inApp.getFilteredTypeInapp(types).also { filtered ->

                    // clear
                    inApp.inapp.clear()
                    // getFilteredTypeInapp returns a new list from filter, so clearing inapp first
                    // does not empty filtered.
                    inApp.inapp.addAll(filtered)
                }
            }

            return inApp
        }

        /**
         * Only packs pass an index, which becomes a label through shop_pack_name, so the first
         * pack gets the label built from 1.
         */
        fun parseInappProduct(inappProduct: InappProduct, type: Int, index: Int? = null) {
            index?.let {
                inappProduct.setIndex(AumApp.getString(R.string.shop_pack_name, it))
            }
            inappProduct.type = type
            // Falls back to the raw notices when cleanStringOld returns null.
            inappProduct.legalNotices = StringExtension.cleanStringOld(inappProduct.legalNotices) ?: inappProduct.legalNotices

            // set duration String
            inappProduct.duration?.durationString = getDurationString(inappProduct.duration)
            // Charms and boosts carry their own durations, formatted the same way as the
            // product's.
            inappProduct.charms?.duration?.durationString = getDurationString(inappProduct.charms?.duration)
            inappProduct.boosts?.duration?.durationString = getDurationString(inappProduct.boosts?.duration)
        }

        fun getOrderedProducts(
            inappProducts: ArrayList<InappProduct>,
            contextualShopType: ContextualShopHelper.ContextualShopType?,
        ): ArrayList<InappProduct> {
            // For the BOOST shop, orders 1, 2, 3 come out as 3, 2, 1; otherwise ascending. Both
            // sorts are stable, so equal orders keep their JSON sequence.
            return if (contextualShopType == ContextualShopHelper.ContextualShopType.BOOST) {
                ArrayList(inappProducts.sortedByDescending { it.order })
            } else {
                ArrayList(inappProducts.sortedBy { it.order })
            }
        }

        fun getDurationString(duration: InappProduct.Duration?): String? {
            var durationString: String? = null

            // A null duration or an unknown unit yields no plural resource, so the method returns
            // null.
            val units = when (duration?.unit) {
                "days" -> {
                    // switch to week if needed
                    val value: Int = duration.value ?: 0
                    // This mutates the passed duration: 14 days becomes 2 weeks. A missing or zero
                    // value also passes this test and becomes 0 weeks.
                    if ((value % 7) == 0) {
                        duration.apply {
                            unit = "weeks"
                            this.value = (value / 7)
                        }
                        R.plurals.week_legal
                    } else {
                        R.plurals.day_legal
                    }
                }
                "weeks" -> R.plurals.week_legal
                "months" -> R.plurals.month_legal
                else -> null
            }

            units?.let { unitsPlural ->
                val value: Int = duration?.value ?: 0
                // A value of 1 shows only the unit name through shop_period; any other value, such
                // as 3 months, includes the count through shop_period_with_units.
                durationString =
                    if (value == 1)
                        AumApp.getString(
                            R.string.shop_period,
                            AumApp.getQuantityString(unitsPlural, value)
                        )
                    else
                        AumApp.getString(
                            R.string.shop_period_with_units, value, AumApp.getQuantityString(
                                unitsPlural, value
                            )
                        )
            }

            return durationString
        }
    }

    /**
     * Combined, ordered product list that selection, lookup, cleaning and filtering all read.
     */
    val inapp = ArrayList<InappProduct>()
    private var attributes: Attributes? = null

    fun getInappProduct(productId: String) =
        inapp.firstOrNull { it.id == productId }

    /**
     * Clears every flag first so at most one product ends selected. A null or unmatched id selects
     * the first product, and an empty list selects none.
     */
    fun setSelected(inappProductId: String?) {
        inapp.forEach { it.selected = false }

        inapp.firstOrNull { it.id == inappProductId }?.let {
            it.selected = true
        } ?: inapp.firstOrNull()?.let {
            it.selected = true
        }
    }

    fun getSelectedProduct() =
        inapp.firstOrNull { it.selected }

    fun getCleanedInAppProducts(
        inventoryInApps: ArrayList<ProductDetails>?,
        inventorySubs: ArrayList<ProductDetails>?,
    ): Inapp {
        // Merges in-app and subscription details into one lookup list matched by productId.
        val inventoryList = ArrayList<ProductDetails>()
        inventoryInApps?.let {
            if (it.isNotEmpty()) {
                inventoryList.addAll(it)
            }
        }
        inventorySubs?.let {
            if (it.isNotEmpty()) {
                inventoryList.addAll(it)
            }
        }

        val newInappList = Inapp()

        inapp.forEach { inapp ->
            // check for clean product details
            if (inventoryList.isNotEmpty()) {
                val productDetails = inventoryList.firstOrNull {
                    it.productId == inapp.id
                }
                productDetails?.let {
                    inapp.productDetails = it
                    inapp.cleanProductDetails = CleanProductDetails(it)

                    if (inapp.cleanProductDetails?.isValid() == true) {
                        newInappList.inapp.add(inapp)
                    }
                }
            } else {
                newInappList.inapp.add(inapp)
            }
        }

        setLottieFiles(newInappList)

        return newInappList
    }

    // assigns an animation to boosts and charms packs based on their rank
    fun setLottieFiles(inapp: Inapp) {
        // Ranks boosts by ascending boost quantity; the fourth and later boosts all get the fourth
        // animation.
        val boosts = inapp.inapp.filter { it?.type == 3 }
        val boostsAscending = boosts.sortedBy { it.boosts?.quantity }
        boostsAscending.forEachIndexed { index, inappProduct ->
            inappProduct.lottieFile = when (index) {
                0 -> R.raw.lottie_shop_boost_1
                1 -> R.raw.lottie_shop_boost_2
                2 -> R.raw.lottie_shop_boost_3
                else -> R.raw.lottie_shop_boost_4
            }
        }

        val charms = inapp.inapp.filter { it?.type == 0 }
        val charmsAscending = charms.sortedBy { it.charms?.quantity }
        charmsAscending.forEachIndexed { index, inappProduct ->
            inappProduct.lottieFile = if (charmsAscending.size > 3) {
                when (index) {
                    0 -> R.raw.lottie_shop_charms_1
                    1 -> R.raw.lottie_shop_charms_2
                    2 -> R.raw.lottie_shop_charms_3
                    else -> R.raw.lottie_shop_charms_4
                }
            } else {
                when (index) {
                    0 -> R.raw.lottie_shop_charms_2
                    1 -> R.raw.lottie_shop_charms_3
                    else -> R.raw.lottie_shop_charms_4
                }
            }
        }
    }

    /**
     * Keeps inapp order and returns a new list, leaving inapp itself unchanged.
     */
    fun getFilteredTypeInapp(types: ArrayList<Int>) =
        inapp.filter {
            it.type in types
        }
}
