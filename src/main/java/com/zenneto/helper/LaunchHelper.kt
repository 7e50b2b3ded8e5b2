/*
 * Keeps the launch screen's sign-in, minor sign-up and sign-up buttons in step with the text typed
 * into the mail and password fields.
 */
package com.zenneto.helper

import android.view.View
import com.zenneto.databinding.FLaunchBinding
import com.zenneto.helper.animation.AnimationHelper

object LaunchHelper {
	fun setButtons(bind : FLaunchBinding) {
		// Each field needs at least three characters, for example a 3-letter mail and a 3-letter
		// password, before sign-in is enabled.
		bind.signin.isEnabled = bind.mail.text.toString().length > 2 && bind.password.text.toString().length > 2
		resetLaunchButtons(bind, bind.mail.text.toString().length < 2)
	}

	fun resetLaunchButtons(binding : FLaunchBinding, animOn : Boolean) {
		val onlyIf	= listOf(binding.minorSignup, binding.signin)
		val visible	= mutableListOf<View>(binding.signup)
		// A mail shorter than two characters, such as an empty one, hides sign-in and minor
		// sign-up and shows sign-up; any other mail does the reverse.
		if (animOn) {
			AnimationHelper.toggleAlphaAnimation(200, View.GONE, *onlyIf.toTypedArray())
			AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, *visible.toTypedArray())
		}
		else {
			AnimationHelper.toggleAlphaAnimation(200, View.VISIBLE, *onlyIf.toTypedArray())
			AnimationHelper.toggleAlphaAnimation(200, View.GONE , *visible.toTypedArray())
		}
	}
}
