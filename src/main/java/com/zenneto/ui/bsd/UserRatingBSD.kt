/*
 * Shows a bottom sheet where the user rates five criteria and then sees an animated percentage bar
 * for each one. The sheet is shown through the queue helper when it is built. Callers then drive
 * it in steps: updateRatingView animates the rating buttons, disableClicks and
 * cancelOnRatingClickListener stop further input, and showRatingStatBlocAnimation reveals the
 * stats block. statsAnimation then fills the five bars. Dismissing it checks the queue and clears
 * the sheet reference held by UserRatingHelper.
 */
package com.zenneto.ui.bsd

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import android.widget.ProgressBar
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.user.rating.Rating
import com.zenneto.data.user.rating.Rating.Companion.Criteria.USER_RATING_ADVENTUROUS
import com.zenneto.data.user.rating.Rating.Companion.Criteria.USER_RATING_ORIGINAL
import com.zenneto.data.user.rating.Rating.Companion.Criteria.USER_RATING_SCAMP
import com.zenneto.data.user.rating.Rating.Companion.Criteria.USER_RATING_SOFT
import com.zenneto.data.user.rating.Rating.Companion.Criteria.USER_RATING_WRITING
import com.zenneto.databinding.UserRatingBsdBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDHelper.BSD_TYPE
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.thread.UserRatingAnimationHelper
import com.zenneto.helper.thread.UserRatingHelper
import com.zenneto.ui.activity.LoggedActivity
import com.zenneto.uimvvm.base.TalravanBSD
import com.google.android.material.bottomsheet.BottomSheetBehavior

class UserRatingBSD (val activity: LoggedActivity) : TalravanBSD(activity) {

    val bind: UserRatingBsdBinding

    init {
        bind = UserRatingBsdBinding.inflate(LayoutInflater.from(activity))
        BSDHelper.init(this, bind, bind.root, _window = 4)
        BSDQueueHelper.showAndAddToQueue(this, BSD_TYPE.USER_RATING)
    }

    override fun dismiss() {
        if(!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
            // Clears the helper's reference so it stops pointing at a dismissed sheet.
            UserRatingHelper.setUserRatingBSD(null)
        }
    }

    /**
     * Builds a map from criterion id to its row, then removes every rated id from it. What is left
     * is the unrated rows, and ratingView ends up as the row of the last id in the list. For
     * example, [WRITING, SCAMP] leaves SOFT, ORIGINAL and ADVENTUROUS, with ratingView set to
     * bsdUserRating3. If the last id is a duplicate or unknown, the map lookup returns null and
     * ratingView is null. An empty list runs no animation.
     */
    fun updateRatingView(ratedCriteriaList: ArrayList<Int>) {
        val ratingHashMap = HashMap<Int, View>()
        ratingHashMap[USER_RATING_WRITING.id] = bind.bsdUserRating1
        ratingHashMap[USER_RATING_SOFT.id] = bind.bsdUserRating2
        ratingHashMap[USER_RATING_SCAMP.id] = bind.bsdUserRating3
        ratingHashMap[USER_RATING_ORIGINAL.id] = bind.bsdUserRating4
        ratingHashMap[USER_RATING_ADVENTUROUS.id] = bind.bsdUserRating5

        if(ratedCriteriaList.isNotEmpty()){

            var ratingView: View? = null

            for (ratedCriteria in ratedCriteriaList) {
                ratingView = ratingHashMap[ratedCriteria]
                ratingHashMap.remove(ratedCriteria)
            }
            UserRatingAnimationHelper.ratingButtonAnimation(ratingHashMap, ratingView)
        }
    }

    /**
     * Expands the sheet fully so the newly visible stats block fits on screen.
     */
    fun showRatingStatBlocAnimation() {
        bind.bsdUserRatingStats.visibility = View.VISIBLE
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Criteria missing from the Rating are passed as null, which statAnimation shows as 0%.
     */
    fun statsAnimation(ratingTo: Rating) {
        statAnimation(USER_RATING_WRITING.id, ratingTo.writing)
        statAnimation(USER_RATING_SOFT.id, ratingTo.soft)
        statAnimation(USER_RATING_SCAMP.id, ratingTo.scamp)
        statAnimation(USER_RATING_ORIGINAL.id, ratingTo.original)
        statAnimation(USER_RATING_ADVENTUROUS.id, ratingTo.adventurous)
    }

    /**
     * Picks the bar and label for the criterion id. The label text changes at once, while the bar
     * animates from its current progress to the value over 300 ms, slowing down as it ends. An
     * unknown id matches no label, so no text is set.
     */
    fun statAnimation(criteria: Int, valueTo: Int?) {
        val value = valueTo ?: 0
        val progressBar: ProgressBar? =
            when (criteria) {
                USER_RATING_WRITING.id -> bind.bsdUserRating1ProgressBar
                USER_RATING_SOFT.id -> bind.bsdUserRating2ProgressBar
                USER_RATING_SCAMP.id -> bind.bsdUserRating3ProgressBar
                USER_RATING_ORIGINAL.id -> bind.bsdUserRating4ProgressBar
                USER_RATING_ADVENTUROUS.id -> bind.bsdUserRating5ProgressBar
                else -> null
            }

        val ratingPercent: TextView? = when (criteria) {
            USER_RATING_WRITING.id -> bind.bsdUserRating1Percentage
            USER_RATING_SOFT.id -> bind.bsdUserRating2Percentage
            USER_RATING_SCAMP.id -> bind.bsdUserRating3Percentage
            USER_RATING_ORIGINAL.id -> bind.bsdUserRating4Percentage
            USER_RATING_ADVENTUROUS.id -> bind.bsdUserRating5Percentage
            else -> null
        }

        ratingPercent?.text = AumApp.getString(R.string.percent, value)

        val progressAnimator = ObjectAnimator.ofInt(progressBar, "progress", value)
        progressAnimator.duration = 300
        progressAnimator.interpolator = DecelerateInterpolator()
        progressAnimator.start()
    }

    /**
     * Disables only the image views; the row click listeners are replaced separately in
     * cancelOnRatingClickListener.
     */
    fun disableClicks(){
        bind.bsdUserRatingImage1.isEnabled = false
        bind.bsdUserRatingImage2.isEnabled = false
        bind.bsdUserRatingImage3.isEnabled = false
        bind.bsdUserRatingImage4.isEnabled = false
        bind.bsdUserRatingImage5.isEnabled = false
    }

    /**
     * Empty listeners leave the rows clickable but make a tap do nothing.
     */
    fun cancelOnRatingClickListener() {
        bind.bsdUserRating1.setOnClickListener {}
        bind.bsdUserRating2.setOnClickListener {}
        bind.bsdUserRating3.setOnClickListener {}
        bind.bsdUserRating4.setOnClickListener {}
        bind.bsdUserRating5.setOnClickListener {}
    }
}
