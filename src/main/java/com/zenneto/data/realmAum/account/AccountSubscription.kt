/*
 * Stores subscription state, with the charm stock kept as a String and parsed on demand through
 * VerifyHelper.toInt. A stock that does not parse to an Int counts as unlimited: canCharm allows a
 * charm and addCharms leaves the stock untouched.
 */
package com.zenneto.data.realmAum.account

import com.zenneto.helper.VerifyHelper
import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.internal.RealmObjectProxy

open class AccountSubscription : RealmObject {

    companion object

    private var id: Long = 0
    @SerializedName("has_sub")
    var hasSub: Boolean = false
    var code: String? = null
    var name: String? = null
    var until: Long = 0

    var charms: Int? = null
    @SerializedName("flashes_extra")
    var charmsExtra: Int? = null
    @SerializedName("flashes_stock")
    var charmsStock: String? = null
    var period: String? = null
    @SerializedName("boosts_stock")
    var boostsStock: Int? = null
    private var platform: String? = null
    private var unpaid: Boolean = false

    val isCharmsUnlimited: Boolean
        get() = VerifyHelper.toInt(charmsStock) == null

    // a negative stock is reported as 0
    val flashesStock: Int?
        get() = VerifyHelper.toInt(charmsStock)?.let { if (it < 0) 0 else it }

    constructor() {
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    /**
     * True when the stock parses above 0 or does not parse at all. For example, "2" gives true and
     * "0" gives false.
     */
    fun canCharm(): Boolean = VerifyHelper.toInt(charmsStock)?.let { it > 0 } ?: true

    /**
     * Decrements a parsed stock with no lower limit, so "0" becomes "-1", which flashesStock then
     * reports as 0.
     */
    fun useCharm() {
        charmsStock = VerifyHelper.toInt(charmsStock)?.minus(1).run {
            this.toString()
        }
    }

    /**
     * Adds only positive amounts, and only to a stock that parses. For example, "2" plus 3 gives
     * "5".
     */
    fun addCharms(flashes: Int?) {
        if (!isCharmsUnlimited && flashes != null && flashes > 0) {
            charmsStock = VerifyHelper.toInt(charmsStock)?.plus(flashes).run { toString() }
        }
    }
}
