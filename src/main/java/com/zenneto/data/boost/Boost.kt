package com.zenneto.data.boost

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The account's last boost. Only one is stored; times are in milliseconds.
 */
class Boost : RealmObject {

    // Key
    @PrimaryKey
    var id: String = ""
    var isResultShown: Boolean? = null

    // Values
    var createdAt: Long = 0
    var nextAt: Long = 0
    var expireAt: Long = 0
    var performanceNoise: Double = 0.0
    var performanceIndicator: Double = 0.0

    @Ignore
    private var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        @SerializedName("created_at")
        val createdAt: Long? = null

        @SerializedName("next_at")
        val nextAt: Long? = null

        @SerializedName("expire_at")
        val expireAt: Long? = null

        @SerializedName("performance_noise")
        val performanceNoise: Double? = null

        @SerializedName("performance_indicator")
        val performanceIndicator: Double? = null
    }

    companion object {

        /**
         * Timestamps arrive in seconds and are stored in milliseconds. A missing value becomes 0,
         * e.g. created_at 90 becomes createdAt 90000.
         */
        fun fromJson(json: String): Boost {
            val boost = Gson().fromJson(json, Boost::class.java)
            boost.createdAt = boost.attributes?.createdAt?.let { it * 1000L } ?: 0
            boost.nextAt = boost.attributes?.nextAt?.let { it * 1000L } ?: 0
            boost.expireAt = boost.attributes?.expireAt?.let { it * 1000L } ?: 0
            boost.performanceNoise = boost.attributes?.performanceNoise ?: 0.0
            boost.performanceIndicator = boost.attributes?.performanceIndicator ?: 0.0
            return boost
        }

        /**
         * Does nothing when no Boost is stored; otherwise writes the status back under the same
         * id, then runs performAfter (the write is asynchronous: a read before it sees the old status).
         */
        fun setShownResultStatus(status: Boolean, performAfter: (() -> Unit)? = null) {
            BoostDao.get()?.let { boost ->
                boost.isResultShown = status
                BoostDao.update(boost, performAfter)
            }
        }
    }

    fun isInActivity(): Boolean = System.currentTimeMillis() < expireAt

    /**
     * Milliseconds left, negative once expired; toInt only fits spans up to about 24.8 days.
     */
    fun remainingDuration(): Int {
        return (expireAt - System.currentTimeMillis())
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }

    fun maxDuration(): Int {
        return (expireAt - createdAt).toInt()
    }

    /**
     * A null isResultShown never triggers the result; only an explicit false does.
     */
    fun needShowResult(): Boolean = (this.isResultShown == false && !isInActivity())

    fun isNonActivablePeriod(): Boolean = System.currentTimeMillis() < this.nextAt
}
