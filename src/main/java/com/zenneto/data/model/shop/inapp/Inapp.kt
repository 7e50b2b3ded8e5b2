/*
 * Builds the shop catalogue from a JSON payload and keeps it in step with the billing store.
 * fromJson lets Gson fill four typed product lists, stamps each product with its type and display
 * strings, flattens them into one list and can narrow that list by type. getCleanedInAppProducts
 * then attaches store details to matching products, and setInappProductBuyingStatus marks which
 * products were never bought, which later drives the price shown. Selection state lives on the
 * products themselves.
 */
package com.zenneto.data.model.shop.inapp

import android.content.Context

import androidx.annotation.Keep

import com.adopteunmec.androidmx.R
import com.android.billingclient.api.SkuDetails
import com.zenneto.AumApp
import com.zenneto.data.model.api.BaseApiObject
import com.zenneto.extension.StringExtension
import com.google.gson.Gson

import java.util.ArrayList

class Inapp  : BaseApiObject() {

    @Keep inner class Attributes {
        /**
         * Gson fills these four lists from the payload; fromJson merges them into inapp and leaves
         * them in place.
         */
        val packs = ArrayList<InappProduct>()
        val subs = ArrayList<InappProduct>()
        val passes = ArrayList<InappProduct>()
        val boosts = ArrayList<InappProduct>()
    }

    var attributes: Attributes? = null
    /**
     * Flat list in the order packs, passes, subs, boosts; lookup, selection and filtering all work
     * on this list.
     */
    var inapp = ArrayList<InappProduct>()

    // Product types: 0 = pack, 1 = pass, 2 = subscription, 3 = boost
    companion object { fun fromJson(json: String, filter: ArrayList<Int>?): Inapp {
        val context = AumApp.context
        val inapp = Gson().fromJson(json, Inapp::class.java)
        inapp.attributes?.packs?.apply {
            // Packs get a label built from their 1-based position, so the third pack's label is
            // formatted with 3.
            forEachIndexed { i, product -> parseInappProduct(context, product, 0, i + 1) }
            inapp.inapp.addAll(this)
        }
        inapp.attributes?.passes?.apply {
            forEach { product -> parseInappProduct(context, product, 1) }
            inapp.inapp.addAll(this)
        }
        inapp.attributes?.subs?.apply {
            forEach { product -> parseInappProduct(context, product, 2) }
            inapp.inapp.addAll(this)
        }
        inapp.attributes?.boosts?.apply {
            forEach { product -> parseInappProduct(context, product, 3) }
            inapp.inapp.addAll(this)
        }
        // A null filter keeps every product, while an empty filter list removes them all.
        filter?.let {
            val filtered = inapp.getFilteredTypeInapp(it)
            inapp.inapp.clear()
            inapp.inapp.addAll(filtered)
        }
        return inapp
    }

    fun parseInappProduct(context: Context, inappProduct: InappProduct, productType: Int, packIndex: Int? = null) {
        packIndex?.let { inappProduct.index = AumApp.getString(R.string.shop_pack_name, it) }
        inappProduct.type = productType
        // The cleaned text is used only when cleaning returns non-null; otherwise the raw notice
        // stays.
        inappProduct.legalNotices = StringExtension.cleanString(inappProduct.legalNotices) ?: inappProduct.legalNotices
        // Only subscriptions format their own duration, but every type except packs formats the
        // duration of its charms.
        if (productType == 2) { inappProduct.duration?.durationString = getDurationString(context, inappProduct.duration) }
        if (productType != 0) inappProduct.charms?.duration?.durationString = getDurationString(context, inappProduct.charms?.duration)
    }

    // Maps the duration unit to a plural resource and formats it; a null duration or an unknown
    // unit yields null.
    fun getDurationString(context: Context, duration: InappProduct.Duration?): String? {
        val id = when(duration?.unit) {
            "months" -> R.plurals.month_legal
            "weeks" -> R.plurals.week_legal
            // A whole number of days is shown as weeks
            "days" -> {
                val days = duration?.value ?: 0
                // Days are rewritten in place, so 14 days becomes 2 weeks on the shared Duration
                // object and later readers see "weeks"; 10 days stays in days.
                if (days % 7 == 0) {
                    duration?.apply {
                        unit = "weeks"
                        value = days / 7
                    }; R.plurals.week_legal
                } else R.plurals.day_legal
            }
            else -> null
        }
        // A value of 1 uses the short period form, while for example 3 months passes the number
        // and the plural text.
        return id?.let {
            val value = duration?.value ?: 0
            if (value == 1) context.getString(R.string.shop_period, AumApp.getQuantityString(it, value)) else
            context.getString(R.string.shop_period_with_units, value, AumApp.getQuantityString(it, value)) } }
    }

    fun getInappProduct(sku: String) = inapp.firstOrNull { it.id == sku }

    /**
     * The index must lie within inapp, or an IndexOutOfBoundsException is thrown after all flags
     * were already cleared.
     */
    fun setSelected(index: Int) {
        inapp.forEach { it.selected = false }
        inapp[index].selected = true
    }

    fun getSelectedProduct() = inapp.firstOrNull { it.selected }

    /**
     * Returns a new Inapp holding only the products whose id matches a store SKU, in the existing
     * order, with details attached. If both store lists are null or empty, every product is kept
     * without details. A product matching several store entries is added once for each match.
     */
    fun getCleanedInAppProducts(inapp: ArrayList<SkuDetails>?, subs: ArrayList<SkuDetails>?) : Inapp {
        val storeProducts = ArrayList<SkuDetails>()
        if (inapp != null && inapp.isNotEmpty()) storeProducts.addAll(inapp)
        if (subs != null && subs.isNotEmpty()) storeProducts.addAll(subs)

        val cleanedInApp = Inapp()
        this.inapp.forEach { existingInappProduct ->
            if (storeProducts.size > 0) storeProducts.forEach { storeProduct ->
                if (existingInappProduct.id == storeProduct.sku) {
                    existingInappProduct.skuDetails = storeProduct
                    existingInappProduct.mySkuDetails = com.zenneto.data.model.shop.SkuDetails(storeProduct)
                    cleanedInApp.inapp.add(existingInappProduct)
                }
            } else cleanedInApp.inapp.add(existingInappProduct)
        }
        return cleanedInApp
    }

    fun getFilteredTypeInapp(filter: ArrayList<Int>): List<InappProduct> = ArrayList<InappProduct>().apply { inapp.forEach { if (filter.contains(it.type)) add(it) } }

    /**
     * Products whose id is absent from the purchase history become eligible for trial or
     * introductory pricing.
     */
    fun setInappProductBuyingStatus(historySkus: List<String>) { inapp.forEach { it.isNeverBought = !historySkus.contains(it.id) } }
}
