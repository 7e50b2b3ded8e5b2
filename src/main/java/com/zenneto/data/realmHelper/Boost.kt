/*
 * Holds a Boost record in Realm. fromJson builds it from a JSON payload whose values sit under
 * attributes. getBoost and setShownResultStatus read or update the first stored Boost inside a
 * transaction. The instance methods compare expireAt, nextAt and createdAt with the current clock,
 * and needBoostReminder combines them with reminder and module checks, account state and a stored
 * interval to decide whether a boost reminder is due.
 */
package com.zenneto.data.realmHelper

import android.content.Context
import androidx.annotation.Keep
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.ReminderHelper
import com.zenneto.helper.realm.HelperModule
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Boost : RealmObject() {

    // Key
    @PrimaryKey
    private var id: String = ""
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
        val createdAt: Int? = null

        @SerializedName("next_at")
        val nextAt: Int? = null

        @SerializedName("expire_at")
        val expireAt: Int? = null

        @SerializedName("performance_noise")
        val performanceNoise: Double? = null

        @SerializedName("performance_indicator")
        val performanceIndicator: Double? = null
    }

    companion object {

        fun fromJson(json: String): Boost {
            val boost = Gson().fromJson(json, Boost::class.java)
            // Timestamps arrive in seconds and are stored in milliseconds
            boost.createdAt = boost.attributes?.createdAt?.let { it * 1000L } ?: 0
            boost.nextAt = boost.attributes?.nextAt?.let { it * 1000L } ?: 0
            boost.expireAt = boost.attributes?.expireAt?.let { it * 1000L } ?: 0
            boost.performanceNoise = boost.attributes?.performanceNoise ?: 0.0
            boost.performanceIndicator = boost.attributes?.performanceIndicator ?: 0.0
            return boost
        }

        fun getBoost(): Boost? {
            var boost: Boost? = null
            // The result comes from RealmHelper.copyFromRealmNullable inside the transaction, and
            // it is null when no Boost is stored.
            Realm.getInstance(HelperModule.configuration).use { realm ->
                realm.executeTransaction { realmTransaction ->
                    boost =
                        RealmHelper.copyFromRealmNullable(realmTransaction, realmTransaction.where(Boost::class.java).findFirst())
                }
            }
            return boost
        }

        fun setShownResultStatus(status: Boolean) {
            Realm.getInstance(HelperModule.configuration).use { realm ->
                realm.executeTransaction { realmTransaction ->
                    val boost =
                        RealmHelper.copyFromRealmNullable(realmTransaction, realmTransaction.where(Boost::class.java).findFirst())
                            ?: return@executeTransaction
                    boost.isResultShown = status
                    RealmHelper.copyToRealmOrUpdate(realmTransaction, boost)
                }
            }
        }

        fun needBoostReminder(account: Account?): Boolean {
            if (!ReminderHelper.isBoostReminderVisible() || !ApplicationModuleHelper.isModuleBoostEnable()) return false
            val boost = getBoost()

            // First path: the account asks for a reminder, a Boost exists, it is no longer active
            // and nextAt has passed.
            if (account?.needBoostReminder() == true && boost?.isInActivity() != true && boost != null && !boost.isNonActivablePeriod())
                return true

            if (account?.subscription?.hasSub == true) {
                // Second path, for subscribers: a reminder is due once the current time passes
                // expireAt plus the stored interval. With no Boost the threshold is 0, so any
                // current time qualifies.
                val needReminder = with(AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)) {
                    val reminderInterval = getInt("Pref_Reminder_Boost", 345600000)
                    val nextBoostTime = boost?.expireAt?.plus(reminderInterval) ?: 0
                    System.currentTimeMillis() > nextBoostTime
                }
                if (needReminder) return true
            }

            return false

        }

    }

    fun isInActivity(): Boolean = System.currentTimeMillis() < expireAt

    /**
     * Clamped to the Int range and negative once expired; for example, expireAt 5000 at time 8000
     * gives -3000.
     */
    fun remainingDuration(): Int {
        return (expireAt - System.currentTimeMillis())
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }

    fun maxDuration(): Int {
        return (expireAt - createdAt).toInt()
    }

    /**
     * True only when isResultShown is explicitly false, not null, and expireAt has passed.
     */
    fun needShowResult(): Boolean = (this.isResultShown == false && !isInActivity())

    fun isNonActivablePeriod(): Boolean = System.currentTimeMillis() < this.nextAt

}
