package com.zenneto.helper.thread

import android.view.View

import com.airbnb.lottie.LottieAnimationView
import com.zenneto.data.user.rating.Rating
import com.zenneto.databinding.UserRatingBsdBinding
import com.zenneto.extension.LottieExtension
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.ui.LoggedActivity

object UserRatingAnimationHelper {
	/**
	 * Display the user Rating Btn and dim the others after user clicked on one criteria
	 * @param notRatingViews criteria views displayed normally without rating
	 * @param ratedView selected criteria view with rating
	 */
	fun ratingButtonAnimation(notRatingViews: HashMap<Int, View>, ratedView: View?) {
		// The map keys are ignored; every unrated view is dimmed to 0.2 over 300 ms.
		for ((_, view) in notRatingViews) {
			AnimationHelper.withAlphaAnimation(0.2f, 300, view)
		}
		ratedView?.let { AnimationHelper.withAlphaAnimation(1f, 300, it) }
	}

	/**
	 * Animate the lottie Rating Button image according to criteria id, then post the rating
	 * @param bind BSD binding
	 * @param criteria selected criteria id
	 */
	fun animateCriteriaOnClick(activity: LoggedActivity, bind: UserRatingBsdBinding?, criteria: Int) {
		// A null bind or an unknown criteria id gives no view, so nothing animates and no rating
		// is posted.
		getRatingButtonImage(bind, criteria)?.let { view ->
			with(LottieExtension) {
				// The rating is posted from the animation callback, after the animation rather
				// than on the tap itself.
				view.playLottieAnimation(callback = {
					UserRatingHelper.postRating(activity, arrayListOf(criteria))
				})
			}
		}

	}

	/**
	 * Get The Lottie Rating Button according to criteria id
	 * @param bind BSD binding
	 * @param criteria selected criteria id
	 * @return LottieAnimationView
	 */
	fun getRatingButtonImage(bind: UserRatingBsdBinding?, criteria: Int): LottieAnimationView? {
		// The five criteria ids map in order to images 1 to 5.
		return when (criteria) {
			Rating.Companion.Criteria.USER_RATING_WRITING.id -> bind?.bsdUserRatingImage1
			Rating.Companion.Criteria.USER_RATING_SOFT.id -> bind?.bsdUserRatingImage2
			Rating.Companion.Criteria.USER_RATING_SCAMP.id -> bind?.bsdUserRatingImage3
			Rating.Companion.Criteria.USER_RATING_ORIGINAL.id -> bind?.bsdUserRatingImage4
			Rating.Companion.Criteria.USER_RATING_ADVENTUROUS.id -> bind?.bsdUserRatingImage5
			else -> { null }
		}
	}
}
