/*
 * Works out the magic mode state from the application config and the "magic" reward, then sets the
 * home button's visibility, counter and animation to match. On click, it opens the bottom sheet
 * that matches the state. getState reads both DAOs on each call, so every method sees current
 * data. counterAnimator is kept across calls and handed back to AnimationHelper.animateCounter,
 * whose return value is stored. setActionByState with restartCounter clears it first.
 */
package com.zenneto.helper

import android.animation.Animator
import android.view.View
import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.reward.RewardDao
import com.zenneto.data.user.User
import com.zenneto.databinding.HomeFragmentBinding
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.reward.magicmode.MagicModeBSD
import com.zenneto.ui.reward.magicmode.MagicModeProfileBSD
import com.zenneto.ui.reward.magicmode.MagicModeStatusBSD

object MagicModeHelper {
	/**
	 * Set only within this object; it is null until a counter starts and again after
	 * restartCounter clears it.
	 */
	var counterAnimator : Animator? = null
		private set

	enum class MagicModeState {
		ACTIVATE,
		STATS,
		UNABLE
	}

	/**
	 * A missing config or a disabled magic reward gives UNABLE even if the reward is activated.
	 * Otherwise an activated reward gives ACTIVATE, and anything else gives STATS.
	 */
	fun getState() : MagicModeState = ApplicationDao.get().let {
		if (it == null || !it.configMagicRewardEnabled) MagicModeState.UNABLE
		else if (isActivated)                             MagicModeState.ACTIVATE
		else                                              MagicModeState.STATS
	}

	/**
	 * @param restartCounter ends the running counter first, so a new magic mode period counts
	 * from its start (the running animator would otherwise be kept).
	 */
	fun setActionByState(activity : LoggedActivity, bind : HomeFragmentBinding, isActive : Boolean, restartCounter : Boolean = false) {
		val reward = RewardDao.get("magic")

		if (restartCounter) {
			counterAnimator?.removeAllListeners()
			counterAnimator?.end()
			counterAnimator = null
		}

		when (getState()) {
			MagicModeState.ACTIVATE -> {
				setButtonVisibilityByState(bind, MagicModeState.ACTIVATE)
				// A missing reward sets both the maximum and the remaining duration to 0. When the
				// counter finishes, the callback returns the button to its initial look, refreshes
				// the toolbar, broadcasts the status change, and ends the animator after removing
				// its listeners.
				counterAnimator = AnimationHelper.animateCounter(counterAnimator,
																				 bind.homeMagicmodeCounter,
																				 reward?.maxTtl?.toInt() ?: 0,
																				 reward?.remainingDuration() ?: 0) {
					//animate from finish to the base state
					comeBackToInitialState(bind)
					activity.toolbarAnimationForceRefresh()
					BroadcastHelper.throwBroadcast("MAGICMODE_STATUS_UPDATE")
					counterAnimator?.let {
						it.removeAllListeners()
						it.end()
					}
				}
				AnimationHelper.animateHomeButton(bind.homeMagicmodeIcon,
															 bind.homeMagicmodeCounter,
															 isForward = false,
															 isLoopable = false,
															 forceAnimation = isActive)
			}
			MagicModeState.STATS 	-> {
				setButtonVisibilityByState(bind, MagicModeState.STATS)
				AnimationHelper.animateHomeButton(bind.homeMagicmodeIcon, bind.homeMagicmodeCounter, true, isLoopable = false)
			}
			MagicModeState.UNABLE 	-> {
				setButtonVisibilityByState(bind, MagicModeState.UNABLE)
			}
		}
		// Runs for every state, including UNABLE.
		activity.toolbarAnimationForceRefresh()
	}

	fun setActionOnClick(activity : LoggedActivity) {
		val reward = RewardDao.get("magic")

		when(getState()) {
			// UNABLE opens no sheet.
			MagicModeState.ACTIVATE -> MagicModeBSD(activity, reward)
			MagicModeState.STATS    -> MagicModeStatusBSD(activity, reward)
			else                    -> {}
		}
	}

	fun reactivate(activity : LoggedActivity, bind : HomeFragmentBinding) {
		if (getState() == MagicModeState.UNABLE) return
		// Passes true as isActive when the counter is hidden, which forces the home button
		// animation in ACTIVATE state.
		setActionByState(activity, bind, bind.homeMagicmodeCounter.visibility != View.VISIBLE)
	}

	fun comeBackToInitialState(bind : HomeFragmentBinding) {
		AnimationHelper.animateHomeButton(bind.homeMagicmodeIcon,
													 bind.homeMagicmodeCounter,
													 isForward = true, isLoopable = false)
	}

	val isActivated : Boolean
		get() = RewardDao.get("magic")?.isActivated() == true

	fun setButtonVisibilityByState(bind : HomeFragmentBinding, state : MagicModeState) {
		// The container is shown only when the account's sex field equals 1; a missing account or
		// any other value hides it, whatever the state.
		if (AccountDao.get()?.sex == 1) when (state) {
			MagicModeState.ACTIVATE 	-> bind.homeMagicmodeContainer.visibility = View.VISIBLE
			MagicModeState.STATS    	-> {
				bind.homeMagicmodeContainer.visibility = View.VISIBLE
				// STATS keeps the button visible but hides the counter.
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
	fun setMagicModeButton(activity : LoggedActivity, user : User?, profileBinding : ProfileOtherBlocBinding) {
		AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, profileBinding.magicModeLogo)
		// The survey flag passed to the sheet is null when the user is null.
		profileBinding.magicModeLogo.setOnClickListener { MagicModeProfileBSD(activity, user, user?.fields?.isMatchingSurveyCompleted) }
	}

	/**
	 * Zero counts as finished: 0 gives true, and 1 gives false.
	 */
	fun checkDurationFinish(timeRemained : Int) = timeRemained <= 0
}
