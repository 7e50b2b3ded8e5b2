/*
 * Shows a bottom sheet where the user rates five criteria, numbered 1 to 5, and then sees a
 * percentage for each one. Building the sheet registers it with BSDHelper, sets it up with a start
 * peek height of 4, and shows it through BSDQueueHelper. Dismissing it undoes those registrations
 * and hands control back to the queue. Callers drive the rest: they mark rated criteria, reveal
 * and fill the stats block, and can then lock the criteria so later taps do nothing.
 */
package com.zenneto.ui.bsd

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.userRating.Rating
import com.zenneto.databinding.BsdUserRatingBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.thread.UserRatingAnimationHelper
import com.zenneto.helper.thread.UserRatingHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BSD_UserRating(val activity: Ac_Logged) : BottomSheetDialog(activity) {
   val bind: BsdUserRatingBinding = BsdUserRatingBinding.inflate(LayoutInflater.from(activity))

    init {
        // The sheet registers itself before it is set up and shown, and dismiss sets this
        // reference back to null.
        BSDHelper.setUserRatingBSD(this)

        BSDHelper.init(
            bsd = this,
            view = this.bind,
            startPeekHeight = 4
        )

        // The sheet is shown through the queue helper under the USER_RATING type, not by calling
        // show directly.
        BSDQueueHelper.showAndAddToQueue(this, BSDQueueHelper.BSD_TYPE.USER_RATING)
    }

    override fun dismiss() {
        super.dismiss()
        // The queue is checked only after super.dismiss has closed this sheet.
        BSDQueueHelper.checkQueue(this)
        // Both helpers drop their reference here, so neither keeps pointing at a closed sheet.
        BSDHelper.setUserRatingBSD(null)
        UserRatingHelper.setUserRatingBSD(null)
    }

    /**
     * Every rated number is removed from the map, and button ends up as the view of the last
     * number in the list. For example, [2, 5] leaves views 1, 3 and 4 in the map and sets button
     * to bsdUserRating5. A number outside 1 to 5 leaves button null. An empty list starts no
     * animation.
     */
    fun updateRatingView(ratedCriteriaList: ArrayList<Int>) {
        val imageViewList = hashMapOf<Int, View?>(
            1 to bind.bsdUserRating1,
            2 to bind.bsdUserRating2,
            3 to bind.bsdUserRating3,
            4 to bind.bsdUserRating4,
            5 to bind.bsdUserRating5
        )

        var button: View? = null

        if (ratedCriteriaList.isNotEmpty()) {
            for (number in ratedCriteriaList) {
                button = imageViewList[number]
                imageViewList.remove(number)
            }

            // The helper receives the views still unrated and the view rated last.
            UserRatingAnimationHelper.ratingButtonAnimation(imageViewList, button)
        }
    }

    @SuppressLint("RestrictedApi")
    fun showRatingStatBlocAnimation() {
        bind.bsdUserRatingStats.visibility = View.VISIBLE

        // The sheet is expanded so that the newly visible stats block is on screen.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Criteria 1 to 5 map in order to writing, soft, scamp, original and adventurous.
     */
    fun statsAnimation(ratingTo: Rating) {
        statAnimation(1, ratingTo.writing)
        statAnimation(2, ratingTo.soft)
        statAnimation(3, ratingTo.scamp)
        statAnimation(4, ratingTo.original)
        statAnimation(5, ratingTo.adventurous)
    }

    fun statAnimation(number: Int, percent: Float) {
        val progressStat = when (number) {
            1 -> bind.bsdUserRating1Percentage
            2 -> bind.bsdUserRating2Percentage
            3 -> bind.bsdUserRating3Percentage
            4 -> bind.bsdUserRating4Percentage
            5 -> bind.bsdUserRating5Percentage
            else -> null
        }
        val progressBar = when (number) {
            1 -> bind.bsdUserRating1ProgressBar
            2 -> bind.bsdUserRating2ProgressBar
            3 -> bind.bsdUserRating3ProgressBar
            4 -> bind.bsdUserRating4ProgressBar
            5 -> bind.bsdUserRating5ProgressBar
            else -> null
        }
        // The percent is cut toward zero by toInt, so 67.9 shows as 67, and the same value is the
        // bar's target.
        progressStat?.text = AumApp.getString(R.string.percent, percent.toInt())
        // The bar animates from its current progress to the target over 300 ms and slows as it
        // nears the end.
        ObjectAnimator.ofInt(progressBar, "progress", percent.toInt()).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    //Disables the clicks on the rating images
    fun disableClicks() {
        bind.bsdUserRatingImage1.isEnabled = false
        bind.bsdUserRatingImage2.isEnabled = false
        bind.bsdUserRatingImage3.isEnabled = false
        bind.bsdUserRatingImage4.isEnabled = false
        bind.bsdUserRatingImage5.isEnabled = false
    }

    //Replaces the click listeners of the different criteria with listeners that do nothing
    fun cancelOnRatingClickListener() {
        bind.bsdUserRating1.setOnClickListener {}
        bind.bsdUserRating2.setOnClickListener {}
        bind.bsdUserRating3.setOnClickListener {}
        bind.bsdUserRating4.setOnClickListener {}
        bind.bsdUserRating5.setOnClickListener {}
    }
}
