/*
 * Fills a profile's rating section. It clears the container, then shows a bound ratings view only
 * when the user-rating-stats module is enabled and a displayable rating exists, and hides the
 * container otherwise. Inside that view the info button reveals the information panel and tapping
 * the panel hides it again, each change run on a fresh main-thread coroutine scope.
 */
package com.zenneto.helper.user.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.rating.Rating
import com.zenneto.databinding.ProfileViewRatingsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object UserProfileRatingHelper {
    fun setUserRating(sectionContent: ViewGroup, rating: Rating?) {
        // Clearing first keeps repeated calls from stacking rating views in the same container.
        sectionContent.removeAllViews()
        var visibility = View.GONE
        if (ApplicationDao.isModuleUserRatingStatsEnable() && rating != null && rating.canDisplay()) {
            visibility = View.VISIBLE
            val ratingBind = ProfileViewRatingsBinding.inflate(LayoutInflater.from(AumApp.context))
            ratingBind.setRating(rating)
            setRatingInformationBehaviour(ratingBind)
            sectionContent.addView(ratingBind.root)
        }
        sectionContent.visibility = visibility
    }

    fun setRatingInformationBehaviour(ratingBind: ProfileViewRatingsBinding) {
        // A var because both listeners capture this one variable, and each tap cancels the pending
        // change before swapping in a new scope.
        var scope = CoroutineScope(Dispatchers.Main)
        ratingBind.information.visibility = View.GONE
        ratingBind.informationButton.setOnClickListener {
            if (ratingBind.information.visibility != View.VISIBLE) {
                scope.cancel()
                scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    ratingBind.information.visibility = View.VISIBLE
                }
            }
        }
        ratingBind.information.setOnClickListener {
            if (ratingBind.information.visibility == View.VISIBLE) {
                scope.cancel()
                scope = CoroutineScope(Dispatchers.Main)
                scope.launch {
                    ratingBind.information.visibility = View.GONE
                }
            }
        }
    }
}
