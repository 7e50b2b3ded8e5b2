/*
 * Holds a subscription record stored by Realm and filled from JSON through its Gson field names.
 * From that record it derives stock checks, display strings and View visibility flags for the UI.
 * The charm stock is kept as a string so that a non-numeric value means unlimited, while the boost
 * stock is an Int where -1 means unlimited. Several getters build on each other: subCharmsByPeriod
 * reads subCharmsByPeriodVisibility, which reads subPeriod, and boostStockVisibility reads
 * boostStockString.
 */
package com.zenneto.data.account

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.annotation.PluralsRes
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.extension.StringExtension.toIntNullable
import com.zenneto.helper.TimestampHelper
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

class AccountSubscription : RealmObject {
    @PrimaryKey
    var id: Long = 0L

    @SerializedName("has_sub")
    var hasSub: Boolean = false

    @SerializedName("flashes_stock")
    var charmsStock: String? = null

    @SerializedName("flashes_extra")
    var charmsExtra: Int? = null

    @SerializedName("boosts_stock")
    var boostsStock: Int? = null

    var charms: Int? = null
    var code: String? = null
    var until: Long = 0L
    var name: String? = null
    var period: String? = null
    var unpaid: Boolean = false
    var platform: String? = null

    /**
     * A null or unknown period gives 0, which subCharmsByPeriodVisibility treats as hidden.
     */
    @get:PluralsRes
    val subPeriod: Int
        get() = when (period) {
            "weekly" -> R.plurals.week
            "daily" -> R.plurals.day
            "monthly" -> R.plurals.month
            else -> 0
        }

    // A stock that isn't a number means unlimited charms
    fun isCharmsUnlimited(): Boolean = charmsStock?.toIntNullable() == null
    /**
     * A negative stock is shown as 0, and an unlimited stock gives null.
     */
    fun getCharmsStockCount(): Int? = charmsStock?.toIntNullable()?.let { if (it < 0) 0 else it }
    /**
     * A null or unparseable stock counts as unlimited, so charming is allowed.
     */
    fun canCharm(): Boolean = charmsStock?.toIntNullable()?.let { it > 0 } ?: true

    fun useCharm() {
        // A stock of "3" becomes "2", and an unlimited stock is left unchanged.
        if (isCharmsUnlimited().not()) charmsStock = charmsStock?.toIntNullable()?.minus(1).toString()
    }

    fun addCharms(nb: Int?) {
        // Only positive amounts are added, so "3" plus 2 becomes "5".
        if (isCharmsUnlimited().not() && nb != null && nb > 0) charmsStock = charmsStock?.toIntNullable()?.plus(nb).toString()
    }

    fun needBoostReminder(): Boolean = hasSub && boostsStock == 0
    /**
     * Subscribers may use boosts even when their stock is empty.
     */
    fun canUseBoost(): Boolean = hasSub || canBoost()
    // A boost stock of -1 means unlimited boosts
    fun canBoost(): Boolean = (boostsStock ?: 0) > 0 || (boostsStock == -1)
    /**
     * A stock of 2 with a count of 3 gives false, while -1 passes any count.
     */
    fun hasEnoughBoost(count: Int): Boolean = (boostsStock ?: 0) >= count || (boostsStock == -1)

    val subNameVisibility: Int
        get() = if (hasSub && name != null) VISIBLE else GONE

    val subCharmsByPeriodVisibility: Int
        get() = if (hasSub && charms != null && subPeriod != 0) VISIBLE else GONE

    val subCharmsByPeriod: String
        get() = if (subCharmsByPeriodVisibility == VISIBLE) {
            val charms = charms
            if (charms != null) {
                AumApp.getString(R.string.account_sub_charms_by_period,
                        charms,
                        AumApp.getQuantityString(R.plurals.charm, charms),
                        AumApp.getQuantityString(subPeriod, charms)) ?: ""
            } else ""
        } else ""

    val subExpirationVisibility: Int
        get() = if (hasSub && subExpiration != null) VISIBLE else GONE

    val subExpiration: String?
        get() = if (until * 1000 > System.currentTimeMillis()) TimestampHelper.getDate(until, R.string.timestamp_date_format)
        else null

    /**
     * An unlimited stock gives the localized word, otherwise the clamped count is returned.
     */
    fun getCharmsStockString(): String? = if (isCharmsUnlimited()) AumApp.getString(R.string.unlimited)
    else getCharmsStockCount().toString()

    fun getCharmsExtraString() = charmsExtra.toString()

    val charmsExtraStockVisibility: Int
        get() = if (charmsExtra ?: 0 > 0) VISIBLE else GONE

    val boostStockString: String?
        get() = when {
            // Null hides the stock when the boost module is off, boosts can't be used or the stock
            // is unknown.
            ApplicationDao.isModuleBoostEnable().not() || canUseBoost().not() || boostsStock == null -> null
            else -> if (boostsStock == -1) AumApp.getString(R.string.unlimited) else boostsStock.toString()
        }

    val boostStockVisibility: Int
        get() = if (boostStockString != null) VISIBLE else GONE
}
