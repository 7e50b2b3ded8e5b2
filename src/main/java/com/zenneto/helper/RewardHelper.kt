/*
 * Turns server reward metadata into a stored Reward and reacts to it in the UI. parseReward saves
 * or updates the record and hands it to actionByReward, which picks a bottom sheet by reward type.
 * Charm rewards also credit the account. Magic rewards refresh the toolbar and open or update a
 * status sheet once progress is complete.
 */
package com.zenneto.helper

import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.Meta
import com.zenneto.data.reward.Reward
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.reward.CharmRewardBSD
import com.zenneto.ui.reward.magicmode.MagicModeStatusBSD

object RewardHelper {

    fun parseReward(activity: LoggedActivity, reward: Meta.Reward) {
        Reward.updateOrCreateFromMeta(reward).let { actionByReward(activity, it) }
    }

    fun actionByReward(activity: LoggedActivity, reward: Reward) {
        when (reward.type) {
            "charms" -> {
                // Skipped for zero or negative counts and while a charm reward sheet already
                // exists, so a repeat reward neither stacks sheets nor credits charms again here;
                // types other than charms and magic are ignored.
                if (reward.count > 0 && BSDHelper.getBSD(BSDHelper.BSD_TYPE.CHARM_REWARD) == null) {
                    AccountDao.get()?.completionRate?.let { completionRate ->
                        CharmRewardBSD(activity, 70, reward, completionRate.toFloat())
                        putRewardCharmsOnAccount(reward)
                    }
                }
            }
            "magic" -> {
                activity.toolbarAnimationForceRefresh()
                if (reward.progress>=100.0f) {
                    if (!BSDQueueHelper.isBsdTypeInQueue(BSDHelper.BSD_TYPE.MAGIC_MODE_STATUS)) {
                        MagicModeStatusBSD(activity, reward, false)
                    } else {
                        (BSDHelper.getBSD(BSDHelper.BSD_TYPE.MAGIC_MODE_STATUS) as MagicModeStatusBSD?)?.bind(reward)
                    }
                }
            }
        }
    }

    fun putRewardCharmsOnAccount(reward: Reward) {
        AccountDao.get().run {
            this?.subscription?.addCharms(reward.count)
            AccountDao.update(this)
        }
    }
}
