/*
 * Holds one reward per type, keyed by type and stored through RewardDao. A reward comes either
 * from an API Meta.Reward merged over the stored row, or from Application config for the "magic"
 * type. Both paths scale progress by 100 and seconds to milliseconds before inserting.
 */
package com.zenneto.datamvvm.reward

import com.zenneto.data.model.api.Meta
import com.zenneto.data.realmAum.Application
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Reward(
    @PrimaryKey
    val type: String? = null,
    val count: Int = 0,
    var progress: Float = 0f,
    @SerializedName("expire_at")
    val expireAt: Long = 0,
    @SerializedName("max_ttl")
    val maxTtl: Long = 0,
    var isNinjaEnabled: Boolean = false
) : RealmObject() {
    private var id = 0L

    /**
     * Gives the milliseconds left until expireAt. For example, expireAt 90000 at time 30000 gives
     * 60000, and the result turns negative once the reward has expired.
     */
    fun remainingDuration() : Int = (expireAt - System.currentTimeMillis()).toInt()
    fun isActivated() = expireAt > System.currentTimeMillis()

    companion object {
        fun storeNinjaActivity(
            ninjaEnabled: Boolean
        ) {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction { realmTransaction ->
                    val reward = realmTransaction.where(Reward::class.java).equalTo("type", "magic").findFirst()
                    reward?.isNinjaEnabled = ninjaEnabled

                    RealmHelper.copyToRealmOrUpdate(realmTransaction, reward)
                }
            }
        }

        fun setMagicModeInfoFromApplication(application: Application) : Reward? {
            return if (!application.configMagicRewardEnabled)
                null
            else
                updateMagicModeFromApplication(application)
        }

        fun updateOrCreateFromMeta(
            reward: Meta.Reward
        ) : Reward {
            val current = RewardDao.get(reward.type)

            // Each field prefers the Meta value, then falls back to the stored row, then to zero.
            // For example, progress 0.4 becomes 40 and expireAt 90 becomes 90000. The ninja flag
            // always comes from the stored row.
            return Reward(
                type = reward.type ?: current?.type,
                count = reward.count ?: current?.count ?: 0,
                progress = reward.progress?.times(100) ?: current?.progress ?: 0f,
                expireAt = reward.expireAt?.times(1000L) ?: current?.expireAt ?: 0,
                maxTtl = reward.maxTtl?.times(1000L) ?: current?.maxTtl ?: 0,
                isNinjaEnabled = current?.isNinjaEnabled ?: false
            ).apply {
                RewardDao.insert(this)
            }
        }

        fun updateMagicModeFromApplication(application: Application) : Reward {
            // count stays at its default 0, and because type "magic" is the key, the insert
            // replaces the stored magic row.
            return Reward(
                type = "magic",
                progress = application.configMagicRewardsProgress * 100,
                expireAt = application.configMagicRewardsExpireAt * 1000L,
                maxTtl = application.configMagicMaxTtl * 1000L,
                isNinjaEnabled = application.configNinjaEnabled
            ).apply {
                RewardDao.insert(this)
            }
        }
    }
}
