/*
 * Shows a reward bottom sheet built around a three-stage Lottie chest animation. bind fills in the
 * reward and description text and starts stage one (frames 0–91), which chains into a looping
 * stage (frames 91–150). The loop repeats until a tap on the layout sets unlockChest, and then its
 * end callback starts the opening stage (frames 150–1793), which dismisses the sheet when it
 * finishes. During the opening, a coroutine grows the stars view and the peek height from 300 to
 * 392 dp and then fades in the reward text and the profile button. The sheet registers itself with
 * BSDHelper while it is open and clears that registration in dismiss.
 */
package com.zenneto.ui.bsd

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.BsdCharmRewardBinding
import com.zenneto.datamvvm.reward.Reward
import com.zenneto.extension.IntExtension
import com.zenneto.extension.LottieExtension.playLottieAnimation
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BSD_CharmReward(val activity: Ac_Logged, val rewardCharmsCompletionLimit: Int, val reward: Reward, val accountCompletionRate: Float) : BottomSheetDialog(activity) {

    lateinit var bind: BsdCharmRewardBinding
    /**
     * This job is assigned in init before anything reads it, so both dismiss and
     * playChestAnimationEndPart can cancel it.
     */
    lateinit var energyEcoJob: Job
    lateinit var behaviour: BottomSheetBehavior<View>

    /**
     * The first tap sets this and nothing resets it. It is read only when a loop pass ends.
     */
    var unlockChest: Boolean = false

    init {
        bind = BsdCharmRewardBinding.inflate(LayoutInflater.from(activity))

        behaviour = BSDHelper.init(this, bind, null, 3)
        // Cancelled in playChestAnimationEndPart when the chest starts opening, or in dismiss.
        energyEcoJob = BSDHelper.getEnergyJob(this, 30000)

        // The sheet stays registered from here until dismiss sets the registration back to null.
        BSDHelper.setCharmRewardBSD(this)

        bind()

        BSDQueueHelper.showAndAddToQueue(this, BSDQueueHelper.BSD_TYPE.CHARM_REWARD)
    }


    /**
     * The order is: stop the energy job, close the dialog, let the queue check, then drop the
     * BSDHelper registration. Cancelling a job that is already cancelled has no effect.
     */
    override fun dismiss() {
        energyEcoJob.cancel()
        super.dismiss()
        BSDQueueHelper.checkQueue(this)

        BSDHelper.setCharmRewardBSD(null)
    }


    fun bind() {
        // taux de complétion du compte en pourcentage
        val completionPercent = accountCompletionRate * 100

        // hauteur initiale des étoiles
        bind.rewardStars.layoutParams.height = IntExtension.dpToPx(300)

        bind.rewardJackpotReward.text = AumApp.getString(R.string.rewards_reward, reward.count, AumApp.getQuantityString(R.plurals.charm, reward.count))
        // For example, a rate of 0.45 with a limit of 60 gives 45.0 < 60, so the below-threshold
        // text shows 45. A rate of 0.6 gives 60.0, which is not below the limit, so the
        // above-threshold text is used. toInt truncates, so 45.6 shows as 45.
        bind.rewardJackpotDesc.text = if (completionPercent < rewardCharmsCompletionLimit) AumApp.getString(R.string.rewards_below_threshold_description, completionPercent.toInt()) else AumApp.getString(R.string.rewards_above_threshold_description)


        playChestAnimationStartPart()



        // clic sur la chest
        bind.layout.setOnClickListener {

            // Extra taps are ignored. The tap does not open the chest directly: it only flags the
            // next loop end to start the opening stage.
            if (unlockChest)
                return@setOnClickListener

            unlockChest = true

            AnimationHelper.toggleAlphaAnimation(200L, View.GONE, bind.rewardClickDesc)
        }
    }


    /**
     * première partie de l'animation de la lot
     */
    fun playChestAnimationStartPart() {

        bind.rewardChest.setFrame(0)
        bind.rewardChest.setMaxFrame(91)

        // As in the other two stages, the last lambda chains to the next stage. Here it enters the
        // waiting loop.
        bind.rewardChest.playLottieAnimation(false, false, 500L, { AnimationHelper.toggleAlphaAnimation(500L, View.VISIBLE, bind.rewardClickDesc) }, { playChestAnimationSecondPartOnLoop() })

        // lorsque l'utilisateur souhaite compléter son profil
        bind.completeProfileBtn.setOnClickListener {
            dismiss()
            activity.toProfileEdit()
        }
    }


    /**
     * animation en boucle de la lot en attendant que l'utilisateur clique dessus
     */
    fun playChestAnimationSecondPartOnLoop() {


        bind.rewardChest.setFrame(91)
        bind.rewardChest.setMaxFrame(150)

        // Each pass calls this method again, which resets the frame range to 91–150 and
        // re-registers the callback. The loop runs through callbacks, not by nesting on the stack.
        bind.rewardChest.playLottieAnimation(false, true, 0, null, {
            // si l'utilisateur a clicker sur la lot et que l'animation se termine
            if (unlockChest)
                playChestAnimationEndPart()
            // attendre que l'utilisateur click sur la lot du coup on part en boucle
            else
                playChestAnimationSecondPartOnLoop()
        })
    }


    /**
     * animation d'ouverture de la lot, puis affichage de la récompense
     */
    fun playChestAnimationEndPart() {


        // on arrète l'eco run
        energyEcoJob.cancel()

        // The sheet dismisses itself when this long segment ends, so the reward text stays visible
        // only for the rest of the segment.
        bind.rewardChest.setFrame(150)
        bind.rewardChest.setMaxFrame(1793)

        bind.rewardChest.playLottieAnimation(false, true, 0, null, { dismiss() })


        // This uses a new main-thread scope, not one tied to the dialog. It waits 1000 ms and then
        // grows the stars from 300 to 392 dp over 500 ms.
        CoroutineScope(Dispatchers.Main).launch {

            // delay le temps qu'un anim se lance
            delay(1000)

            ValueAnimator.ofInt(IntExtension.dpToPx(300), IntExtension.dpToPx(392)).setDuration(500).apply {
                addUpdateListener { animator: ValueAnimator ->
                    val newHeight = animator.animatedValue as Int
                    bind.rewardStars.layoutParams.height = newHeight
                    // Changing layoutParams.height alone does not re-measure the view, so every
                    // frame requests a layout.
                    bind.rewardStars.requestLayout()
                }
            }.run {


                AnimatorSet().apply {
                    interpolator = AccelerateDecelerateInterpolator()
                    this.play(this@run)
                    start()

                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animator: Animator) {
                            super.onAnimationEnd(animator)

                            // The peek height is raised to 392 dp so the collapsed sheet fits the
                            // grown stars, and then the three reward views fade in.
                            behaviour.peekHeight = IntExtension.dpToPx(392)
                            AnimationHelper.toggleAlphaAnimation(200L, View.VISIBLE, bind.rewardJackpotReward, bind.rewardJackpotDesc, bind.completeProfileBtn)
                        }
                    })
                }
            }

        }
    }

    companion object
}
