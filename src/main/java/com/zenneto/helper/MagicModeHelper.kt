package com.zenneto.helper

import android.animation.Animator
import android.view.View
import com.zenneto.data.realmAum.Application
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.BlocProfileOtherBinding
import com.zenneto.databinding.HomeFragmentBinding
import com.zenneto.datamvvm.reward.RewardDao
import com.zenneto.datamvvm.user.User
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.bsd.BSD_MagicMode
import com.zenneto.ui.bsd.BSD_MagicModeProfile
import com.zenneto.ui.bsd.BSD_MagicModeStatus

object MagicModeHelper {
	var counterAnimator : Animator? = null
		private set

	enum class MagicModeState {
		ACTIVATE,
		STATS,
		UNABLE
	}

	fun getState() : MagicModeState = Application.application.let {
		// A missing Application counts as disabled.
		if (it == null || !it.configMagicRewardEnabled) MagicModeState.UNABLE
		else if (isActivated())                           MagicModeState.ACTIVATE
		else                                            MagicModeState.STATS
	}

	fun setActionByState(activity : Ac_Logged, bind : HomeFragmentBinding, isActive : Boolean) {
		val reward = RewardDao.get("magic")

		when (getState()) {
			MagicModeState.ACTIVATE -> {
				setButtonVisibilityByState(bind, MagicModeState.ACTIVATE)
				// The counter runs from maxTtl down to the remaining duration; with no "magic"
				// reward both are 0.
				counterAnimator = AnimationHelper.animateCounter(counterAnimator,
																				 bind.homeMagicmodeCounter,
																				 reward?.maxTtl?.toInt() ?: 0,
																				 reward?.remainingDuration() ?: 0, {
					//animate from finish to the base state
					comeBackToInitialState(bind)
					activity.toolbarAnimationForceRefresh()
					BroadcastHelper.throwBroadcast(".MAGICMODE_STATUS_UPDATE")
					// Listeners are removed before end() so that ending the animator does not fire
					// this finish callback again.
					counterAnimator?.let {
						it.removeAllListeners()
						it.end()
					}
				})
				AnimationHelper.animateHomeButton(bind.homeMagicmodeIcon,
															 bind.homeMagicmodeCounter,
															 isVisible = false,
															 isAnimated = false,
															 animOnIf = isActive)
			}
			MagicModeState.STATS 	-> {
				setButtonVisibilityByState(bind, MagicModeState.STATS)
				AnimationHelper.animateHomeButton(bind.homeMagicmodeIcon, bind.homeMagicmodeCounter, true, isAnimated = false)
			}
			MagicModeState.UNABLE 	-> {
				setButtonVisibilityByState(bind, MagicModeState.UNABLE)
			}
		}
		activity.toolbarAnimationForceRefresh()
	}

	fun setActionOnClick(activity : Ac_Logged) {
		val reward = RewardDao.get("magic")

		when(getState()) {
			MagicModeState.ACTIVATE -> BSD_MagicMode(activity, reward)
			MagicModeState.STATS    -> BSD_MagicModeStatus(activity, reward)
			else                    -> {}
		}
	}

	fun reactivate(activity : Ac_Logged, bind : HomeFragmentBinding) {
		if (getState() == MagicModeState.UNABLE) return
		// The button animates only when the counter is not already visible.
		setActionByState(activity, bind, bind.homeMagicmodeCounter.visibility != View.VISIBLE)
	}

	fun comeBackToInitialState(bind : HomeFragmentBinding) {
		AnimationHelper.animateHomeButton(bind.homeMagicmodeIcon,
													 bind.homeMagicmodeCounter,
													 isVisible = true, isAnimated = false)
	}

	fun isActivated() : Boolean = (RewardDao.get("magic")?.isActivated() == true)

	fun setButtonVisibilityByState(bind : HomeFragmentBinding, state : MagicModeState) {
		// The container is shown only when sex equals 1; for any other value or no account it is
		// always hidden.
		if (Account.account?.sex == 1) when (state) {
			MagicModeState.ACTIVATE 	-> bind.homeMagicmodeContainer.visibility = View.VISIBLE
			MagicModeState.STATS    	-> {
				bind.homeMagicmodeContainer.visibility = View.VISIBLE
				bind.homeMagicmodeCounter.visibility   = View.GONE
			}
			else 													-> {
				bind.homeMagicmodeContainer.visibility = View.GONE
			}
		}
		else {
			bind.homeMagicmodeContainer.visibility = View.GONE
		}
	}

	/* PROFILE */
	fun setMagicModeButton(activity : Ac_Logged, user : User?, profileBinding : BlocProfileOtherBinding) {
		AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, profileBinding.magicModeButton, profileBinding.magicModeLogo)
		profileBinding.magicModeLogo.setOnClickListener   { BSD_MagicModeProfile(activity, user, user?.hasMatchingSurveyCompatibility()) }
		profileBinding.magicModeButton.setOnClickListener { BSD_MagicModeProfile(activity, user, user?.hasMatchingSurveyCompatibility()) }
	}

	/**
	 * A remaining time of zero counts as finished.
	 */
	fun checkDurationFinish(timeRemained : Int) = timeRemained <= 0
}
