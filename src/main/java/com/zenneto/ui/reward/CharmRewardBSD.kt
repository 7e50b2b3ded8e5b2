package com.zenneto.ui.reward

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.adopteunmec.androidmx.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talravan.extension.IntExtension.dpToPx
import com.zenneto.AumApp
import com.zenneto.data.reward.Reward
import com.zenneto.databinding.CharmRewardBsdBinding
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Chest of charms won as a reward. The chest loops until tapped, then opens and shows the charms
 * won, with an invitation to complete the profile when its completion is below
 * [rewardCharmsCompletionLimit] percent.
 */
class CharmRewardBSD(
    val activity: LoggedActivity,
    val rewardCharmsCompletionLimit: Int,
    val reward: Reward,
    val accountCompletionRate: Float
) : TalravanBSD(activity) {

    private val bind: CharmRewardBsdBinding = CharmRewardBsdBinding.inflate(LayoutInflater.from(activity))
    private val behaviour: BottomSheetBehavior<View>
    // Cancelled when the chest starts opening, so the sheet stays until the reward is shown.
    private val energyEcoJob: Job

    private var unlockChest: Boolean = false

    init {
        behaviour = BSDHelper.init(this, bind, bind.root, state = BottomSheetBehavior.STATE_EXPANDED)
        energyEcoJob = BSDHelper.getEnergyJob(this, 30000)

        bind()

        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.CHARM_REWARD)
    }

    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
            energyEcoJob.cancel()
        }
    }

    fun bind() {
        // Completion of the account in percent
        val completionPercent = accountCompletionRate * 100

        bind.rewardStars.layoutParams.height = 300.dpToPx()

        bind.rewardJackpotReward.text = AumApp.getString(R.string.rewards_reward, reward.count, AumApp.getQuantityString(R.plurals.charm, reward.count))
        // Rate 0.459 gives 45.9, printed 45: below a limit of 60, the below-threshold text shows.
        bind.rewardJackpotDesc.text =
            if (completionPercent < rewardCharmsCompletionLimit) AumApp.getString(R.string.rewards_below_threshold_description, completionPercent.toInt())
            else AumApp.getString(R.string.rewards_above_threshold_description)

        bind.completeProfileBtn.setOnClickListener {
            dismiss()
            activity.toEditProfile()
        }

        // Later taps do nothing; the loop reads the flag when a cycle ends.
        bind.layout.setOnClickListener {
            if (unlockChest) return@setOnClickListener
            unlockChest = true
            AnimationHelper.toggleAlphaAnimation(200L, View.GONE, bind.rewardClickDesc)
        }

        playChestAnimationStartPart()
    }

    /**
     * The chest plays in three frame ranges, each starting where the last stopped: 0–91 intro,
     * 91–150 idle loop, 150–1793 opening.
     */
    fun playChestAnimationStartPart() {
        bind.rewardChest.playFrames(0, 91, startDelay = 500L) {
            if (!unlockChest) AnimationHelper.toggleAlphaAnimation(500L, View.VISIBLE, bind.rewardClickDesc)
            playChestAnimationSecondPartOnLoop()
        }
    }

    /**
     * Idle loop until the chest is tapped: it opens when the current cycle ends.
     */
    fun playChestAnimationSecondPartOnLoop() {
        bind.rewardChest.playFrames(91, 150) {
            if (unlockChest) playChestAnimationEndPart()
            else playChestAnimationSecondPartOnLoop()
        }
    }

    /**
     * Opening of the chest, then the reward texts. The sheet closes itself at the end.
     */
    fun playChestAnimationEndPart() {
        energyEcoJob.cancel()

        bind.rewardChest.playFrames(150, 1793) { dismiss() }

        CoroutineScope(Dispatchers.Main).launch {
            // Lets the opening start
            delay(1000)

            // Stars grow from 300 dp to 392 dp over 500 ms.
            val starsAnimator = ValueAnimator.ofInt(300.dpToPx(), 392.dpToPx()).setDuration(500).apply {
                addUpdateListener { animator ->
                    bind.rewardStars.layoutParams.height = animator.animatedValue as Int
                    bind.rewardStars.requestLayout()
                }
            }
            AnimatorSet().apply {
                interpolator = AccelerateDecelerateInterpolator()
                play(starsAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // The peek height follows the grown stars so the revealed texts show.
                        behaviour.peekHeight = 392.dpToPx()
                        AnimationHelper.toggleAlphaAnimation(200L, View.VISIBLE, bind.rewardJackpotReward, bind.rewardJackpotDesc, bind.completeProfileBtn)
                    }
                })
                start()
            }
        }
    }

    /**
     * Plays the frames [from]..[to] once, then runs [onEnd].
     */
    private fun LottieAnimationView.playFrames(from: Int, to: Int, startDelay: Long = 0L, onEnd: () -> Unit) {
        val view = this
        CoroutineScope(Dispatchers.Main).launch {
            if (startDelay > 0) delay(startDelay)
            view.repeatCount = 0
            view.setMinAndMaxFrame(from, to)
            view.frame = from
            view.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.removeAnimatorListener(this)
                    if (isShowing) onEnd()
                }
            })
            view.playAnimation()
        }
    }

    companion object
}
