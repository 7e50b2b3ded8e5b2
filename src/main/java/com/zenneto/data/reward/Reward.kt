package com.zenneto.data.reward

import com.zenneto.data.api.Meta
import com.zenneto.data.application.Application
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Reward is a class which stores the reward information sent from the server in Realm,
 * such as the magic mode reward.
 */
open class Reward : RealmObject {
    /**
     * Not the primary key: rows are keyed by type, and none of the constructors or factory methods
     * below set this id.
     */
    var id = 0L
    @PrimaryKey
    var type: String? = null // e.g. "magic"; one stored reward per type
    var count = 0
    var progress = 0f //percentage: 0...100
    @SerializedName("expire_at")
    var expireAt = 0L
    @SerializedName("max_ttl")
    var maxTtl = 0L
    // whether the ninja mode is enabled for this reward
    var isNinjaEnabled = false

    /**
     * expireAt is an epoch time in milliseconds, so the result is the milliseconds left, clamped
     * into Int range; for example, an expiry 5000 ms from now gives 5000, and a past expiry gives
     * a negative value.
     */
    fun remainingDuration(): Int {
        return (expireAt - System.currentTimeMillis())
            .coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()
    }

    fun isActivated(): Boolean {
        // Active only while strictly before expireAt, so the default of 0 always counts as not
        // activated.
        return expireAt > System.currentTimeMillis()
    }

    constructor()

    /**
     * isNinjaEnabled has no default, so every caller must decide the flag explicitly.
     */
    constructor(
            type: String?,
            count: Int = 0,
            progress: Float = 0f,
            expireAt: Long = 0,
            maxTtl: Long = 0,
            isNinjaEnabled: Boolean
    ) {
        this.type = type
        this.count = count
        this.progress = progress
        this.expireAt = expireAt
        this.maxTtl = maxTtl
        this.isNinjaEnabled = isNinjaEnabled
    }

    companion object {
        fun setMagicModeInfoFromApplication(application: Application): Reward? {
            // When the config flag is off, nothing is written and null is returned.
            return if (application.configMagicRewardEnabled) updateMagicModeFromApplication(application)
            else null
        }

        /**
         * The stored reward is looked up by the incoming type; server values are converted on the
         * way in, e.g. progress 0.25 becomes 25 and expireAt 1700 seconds becomes 1700000 ms.
         */
        fun updateOrCreateFromMeta(reward: Meta.Reward): Reward {
            val currentReward = RewardDao.get(reward.type)

            // values missing from the server fall back to the stored reward
            val updatedReward = Reward(
                reward.type ?: currentReward?.type,
                count = reward.count ?: currentReward?.count ?: 0,
                progress = reward.progress?.let { it * 100 } ?: currentReward?.progress ?: 0f,
                expireAt = reward.expireAt?.let { it * 1000L } ?: currentReward?.expireAt ?: 0L,
                maxTtl = reward.maxTtl?.let { it * 1000L } ?: currentReward?.maxTtl ?: 0L,
                isNinjaEnabled = currentReward?.isNinjaEnabled ?: false)

            // The merged reward replaces the stored row for the same type.
            RewardDao.update(updatedReward)
            return updatedReward
        }

        /**
         * Every call overwrites the stored magic reward, and count falls back to its default of 0.
         */
        fun updateMagicModeFromApplication(application: Application): Reward {
            // progress is received as a fraction between 0 and 1
            val reward = Reward(
                    "magic",
                    progress = application.configMagicRewardsProgress * 100,
                    expireAt = application.configMagicRewardsExpireAt * 1000L,
                    maxTtl = application.configMagicMaxTtl * 1000L,
                    isNinjaEnabled = application.configNinjaEnabled)
            RewardDao.update(reward)
            return reward
        }

        fun storeNinjaActivity(isActivated: Boolean) {
            // Only the ninja flag changes; all other stored fields of the magic reward are kept.
            RewardDao.get("magic")?.apply { isNinjaEnabled = isActivated }.also { RewardDao.update(it) }
        }
    }
}
