/*
 * Bottom sheet for rating a user on five criteria, each with a button and a progress bar with a
 * percentage label. On construction it inflates its binding, sets itself up through BSDHelper and
 * joins the BSDQueueHelper queue. A caller then drives it step by step: updateRatingView animates
 * the buttons, disableClicks and cancelOnRatingClickListener stop further input,
 * showRatingStatBlocAnimation reveals and expands the stats block, and statsAnimation fills the
 * bars. dismiss advances the queue and releases the reference held by UserRatingHelper.
 */
package com.zenneto.ui.user.rating

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.user.rating.Rating
import com.zenneto.databinding.UserRatingBsdBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.thread.UserRatingAnimationHelper
import com.zenneto.helper.thread.UserRatingHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD
import com.google.android.material.bottomsheet.BottomSheetBehavior

class UserRatingBSD(
    private val activity: LoggedActivity
) : TalravanBSD(activity) {
    /**
     * Assigned in init before BSDHelper.init, which receives both the binding and its root view.
     */
    val bind: UserRatingBsdBinding

    init {
        bind = UserRatingBsdBinding.inflate(LayoutInflater.from(activity))
        BSDHelper.init(this, bind, bind.root, state = 4)

        // The sheet is queued as soon as it is built; dismiss lets the queue move on through
        // checkQueue.
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.USER_RATING)
    }

    override fun dismiss() {
        // Once the activity is destroyed, the sheet is not dismissed and the queue is not advanced.
        // UserRatingHelper always drops its reference to this sheet.
        if (!activity.isDestroyed) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
        }
        UserRatingHelper.userRatingBSD = null
    }

    fun updateRatingView(ratedCriteriaList: ArrayList<Int>) {
        // Maps each criterion id to its button; entries for rated criteria are removed below, so
        // what remains is the set of buttons not chosen.
        val ratingsId = hashMapOf<Int, View>(
            Rating.Companion.Criteria.USER_RATING_WRITING.id to bind.bsdUserRating1,
            Rating.Companion.Criteria.USER_RATING_SOFT.id to bind.bsdUserRating2,
            Rating.Companion.Criteria.USER_RATING_SCAMP.id to bind.bsdUserRating3,
            Rating.Companion.Criteria.USER_RATING_ORIGINAL.id to bind.bsdUserRating4,
            Rating.Companion.Criteria.USER_RATING_ADVENTUROUS.id to bind.bsdUserRating5
        )

        var clickedRating: View? = null
        // With an empty list no animation runs.
        if (!ratedCriteriaList.isEmpty()) {
            // clickedRating ends up as the button of the last id in the list, or null if that id
            // is not one of the five. For ids SOFT then ADVENTUROUS, the map keeps buttons 1, 3
            // and 4, and clickedRating is button 5.
            ratedCriteriaList.forEach { criteria ->
                clickedRating = ratingsId.get(criteria)
                ratingsId.remove(criteria)
            }
            UserRatingAnimationHelper.ratingButtonAnimation(ratingsId, clickedRating)
        }
    }

    fun showRatingStatBlocAnimation() {
        bind.bsdUserRatingStats.visibility = View.VISIBLE
        // Expanding makes the stats block, just made visible, fit on screen.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun statsAnimation(ratingTo: Rating) {
        // A null criterion value is shown as 0 percent and a bar at 0.
        statAnimation(Rating.Companion.Criteria.USER_RATING_WRITING.id, ratingTo.writing)
        statAnimation(Rating.Companion.Criteria.USER_RATING_SOFT.id, ratingTo.soft)
        statAnimation(Rating.Companion.Criteria.USER_RATING_SCAMP.id, ratingTo.scamp)
        statAnimation(Rating.Companion.Criteria.USER_RATING_ORIGINAL.id, ratingTo.original)
        statAnimation(Rating.Companion.Criteria.USER_RATING_ADVENTUROUS.id, ratingTo.adventurous)
    }

    fun statAnimation(criteria: Int, valueTo: Int?) {
        // An id outside the five gives no bar and no label; the safe call then skips the label
        // text.
        val progressBar = when (criteria) {
            Rating.Companion.Criteria.USER_RATING_WRITING.id -> bind.bsdUserRating1ProgressBar
            Rating.Companion.Criteria.USER_RATING_SOFT.id -> bind.bsdUserRating2ProgressBar
            Rating.Companion.Criteria.USER_RATING_SCAMP.id -> bind.bsdUserRating3ProgressBar
            Rating.Companion.Criteria.USER_RATING_ORIGINAL.id -> bind.bsdUserRating4ProgressBar
            Rating.Companion.Criteria.USER_RATING_ADVENTUROUS.id -> bind.bsdUserRating5ProgressBar
            else -> null
        }

        when (criteria) {
            Rating.Companion.Criteria.USER_RATING_WRITING.id -> bind.bsdUserRating1Percentage
            Rating.Companion.Criteria.USER_RATING_SOFT.id -> bind.bsdUserRating2Percentage
            Rating.Companion.Criteria.USER_RATING_SCAMP.id -> bind.bsdUserRating3Percentage
            Rating.Companion.Criteria.USER_RATING_ORIGINAL.id -> bind.bsdUserRating4Percentage
            Rating.Companion.Criteria.USER_RATING_ADVENTUROUS.id -> bind.bsdUserRating5Percentage
            else -> null
        }?.text = AumApp.getString(R.string.percent, valueTo ?: 0)

        // Animates the bar's progress from its current value to the target over 300 ms, slowing
        // near the end.
        ObjectAnimator.ofInt(progressBar, "progress", valueTo ?: 0).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
        }.start()
    }



    fun disableClicks() {
        // Only the image views are disabled; the rating containers keep whatever click listeners
        // they have.
        bind.bsdUserRatingImage1.isEnabled = false
        bind.bsdUserRatingImage2.isEnabled = false
        bind.bsdUserRatingImage3.isEnabled = false
        bind.bsdUserRatingImage4.isEnabled = false
        bind.bsdUserRatingImage5.isEnabled = false
    }

    fun cancelOnRatingClickListener() {
        // Empty listeners replace the existing ones, so a tap on a rating still counts as handled
        // but triggers no action.
        bind.bsdUserRating1.setOnClickListener {}
        bind.bsdUserRating2.setOnClickListener {}
        bind.bsdUserRating3.setOnClickListener {}
        bind.bsdUserRating4.setOnClickListener {}
        bind.bsdUserRating5.setOnClickListener {}
    }
}
