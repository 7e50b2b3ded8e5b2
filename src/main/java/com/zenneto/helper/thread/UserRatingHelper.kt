/*
 * Drives the bottom sheet used to rate one member and reports the result to the server.
 * showRatingBloc stores the member id and asks for the criteria already given; its success
 * callback builds a UserRatingBSD, wires the five criterion buttons and a dismiss listener, and
 * preselects earlier criteria. postRating sends the chosen criteria, and its callback or
 * getRatingsCallback either animates the returned stats or closes the sheet. State lives in this
 * singleton (userId, the current sheet, the rated list and refuseRating), and the dismiss listener
 * reads refuseRating to update the stored refusal counter. The sheet only exists after a
 * successful getRated response, so calls that touch userRatingBSD before that do nothing.
 */
package com.zenneto.helper.thread

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.user.rating.Rating
import com.zenneto.data.util.ratingCondition.RatingConditionDao
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.user.rating.UserRatingBSD
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object UserRatingHelper {

    /**
     * Written only by showRatingBloc and read by the post and stats requests, so those requests
     * target the member from the last showRatingBloc call.
     */
    var userId: Long? = null
        private set
    /**
     * Stays null until getRatedCallback first succeeds, and each later success replaces it with a
     * new sheet.
     */
    var userRatingBSD: UserRatingBSD? = null
    val ratedCriteriaList = ArrayList<Int>()
    /**
     * True means a dismiss counts as a refusal; showRatingBloc resets it, while earlier criteria
     * or a successful post set it to false.
     */
    var refuseRating: Boolean = true

    /**
     * Display a rating bottom sheet dialog for a specific member
     * @param popup whether dismissing the dialog without rating counts as a refusal
     */

    fun showRatingBloc(activity: LoggedActivity, userId: Long?, popup: Boolean) {
        this.userId = userId
        // Reset before the fetch so that closing the sheet without rating counts as a refusal
        // unless the response shows earlier criteria.
        refuseRating = true
        ApiCall.getRated(this.userId, getRatedCallback(activity, popup))
    }

    /**
     * initialise onClick to review
     */

    fun initOnRatingClickListener(activity: LoggedActivity) {
        // Each of the five buttons passes a one-element list holding its own criterion id and
        // animates that same id; if bind is null, no listener is set.
        userRatingBSD?.bind?.bsdUserRating1?.setOnClickListener {
            userRatingBSD?.updateRatingView(arrayListOf(Rating.Companion.Criteria.USER_RATING_WRITING.id))
            UserRatingAnimationHelper.animateCriteriaOnClick(
                activity,
                userRatingBSD?.bind,
                Rating.Companion.Criteria.USER_RATING_WRITING.id
            )
        }
        userRatingBSD?.bind?.bsdUserRating2?.setOnClickListener {
            userRatingBSD?.updateRatingView(arrayListOf(Rating.Companion.Criteria.USER_RATING_SOFT.id))
            UserRatingAnimationHelper.animateCriteriaOnClick(
                activity,
                userRatingBSD?.bind,
                Rating.Companion.Criteria.USER_RATING_SOFT.id
            )
        }
        userRatingBSD?.bind?.bsdUserRating3?.setOnClickListener {
            userRatingBSD?.updateRatingView(arrayListOf(Rating.Companion.Criteria.USER_RATING_SCAMP.id))
            UserRatingAnimationHelper.animateCriteriaOnClick(
                activity,
                userRatingBSD?.bind,
                Rating.Companion.Criteria.USER_RATING_SCAMP.id
            )
        }
        userRatingBSD?.bind?.bsdUserRating4?.setOnClickListener {
            userRatingBSD?.updateRatingView(arrayListOf(Rating.Companion.Criteria.USER_RATING_ORIGINAL.id))
            UserRatingAnimationHelper.animateCriteriaOnClick(
                activity,
                userRatingBSD?.bind,
                Rating.Companion.Criteria.USER_RATING_ORIGINAL.id
            )
        }
        userRatingBSD?.bind?.bsdUserRating5?.setOnClickListener {
            userRatingBSD?.updateRatingView(arrayListOf(Rating.Companion.Criteria.USER_RATING_ADVENTUROUS.id))
            UserRatingAnimationHelper.animateCriteriaOnClick(
                activity,
                userRatingBSD?.bind,
                Rating.Companion.Criteria.USER_RATING_ADVENTUROUS.id
            )
        }
    }

    /**
     * @param criterias post the rating that the user just gave to the receiver
     */

    fun postRating(activity: LoggedActivity, criterias: List<Int>) {
        // Builds one form field per criterion keyed by its id, e.g. criterias [3, 5] gives
        // "criteria[3]"="3" and "criteria[5]"="5"; a repeated id writes the same key twice and
        // leaves one field.
        val params = HashMap<String, String>()
        for (rate in criterias) {
            params["criteria[${rate.toString()}]"] = rate.toString()
        }
        // The listeners are cancelled before the request and set again only in
        // postRatingCallback's success branch, not after an error or failure.
        userRatingBSD?.cancelOnRatingClickListener()
        ApiCall.postRatings(userId, params, postRatingCallback(activity))
    }

    /**
     * @return callback opening the rating dialog and showing the criteria already given to the member
     */

    fun getRatedCallback(activity: LoggedActivity, popup: Boolean): BaseCallback<ApiReturn> =
        BaseCallback(activity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val status = response.getStatus()
                when (status) {
                    CallbackStatus.SUCCESS -> {
                        // A new sheet is built on each success; clicks are disabled first, then
                        // the criterion listeners are attached.
                        userRatingBSD = UserRatingBSD(activity)
                        userRatingBSD?.disableClicks()
                        initOnRatingClickListener(activity)
                        // A refusal raises the stored counter only for popup calls with a stored
                        // condition (popup true, refuseCount 2 gives 3); a non-popup refusal
                        // leaves it unchanged, and a rated dismiss sets it to 0. update runs in
                        // every case, even with a null condition.
                        userRatingBSD?.setOnDismissListener {
                            val condition = RatingConditionDao.get()
                            if (refuseRating) {
                                if (popup && condition != null) {
                                    condition.refuseCount++
                                }
                            } else {
                                condition?.refuseCount = 0
                            }
                            RatingConditionDao.update(condition)
                        }
                        // A missing body or first item leaves rated null, so the sheet is kept but
                        // nothing is preselected.
                        val rated = response.body()?.firstItem?.let { Parser.parseRated(it) }
                        // Cleared on every success so criteria from a previously shown member do
                        // not carry over.
                        ratedCriteriaList.clear()
                        rated?.criteria?.let {
                            // An empty criteria list leaves refuseRating true and the title
                            // unchanged, treating the member as not yet rated.
                            if (it.isNotEmpty()) {
                                refuseRating = false
                                for (criteria in it) {
                                    ratedCriteriaList.add(Rating.getCriteriaFromType(criteria).id)
                                }
                                if (ratedCriteriaList.isNotEmpty()) {
                                    userRatingBSD?.updateRatingView(ratedCriteriaList)
                                }
                                // Stats are requested only when the module is enabled, and
                                // getRatingsCallback checks the flag again before animating.
                                if (ApplicationDao.isModuleUserRatingStatsEnable()) {
                                    ApiCall.getRatings(userId, getRatingsCallback(activity))
                                }
                                userRatingBSD?.bind?.bsdUserRatingTitle?.text =
                                    AumApp.getString(R.string.user_rating_rated_title)
                            }
                        }
                    }
                    CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })

    /**
     * @return callback containing ratings stats or closing bsd dialog if fails
     */

    fun getRatingsCallback(activity: LoggedActivity): BaseCallback<ApiReturn> =
        BaseCallback(activity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val status = response.getStatus()
                when (status) {
                    CallbackStatus.SUCCESS -> {
                        val rating = response.body()?.firstItem?.let { Parser.parseRating(it) }
                        // If canDisplay is false or the module is off, a successful response
                        // changes nothing and the sheet stays open.
                        if (rating?.canDisplay() == true && ApplicationDao.isModuleUserRatingStatsEnable()) {
                            userRatingBSD?.showRatingStatBlocAnimation()
                            userRatingBSD?.statsAnimation(rating)
                        }
                    }
                    CallbackStatus.ERROR -> {
                        // The sheet is dismissed only while showing, and that dismissal runs the
                        // refusal logic with the current refuseRating value.
                        if (userRatingBSD?.isShowing == true) userRatingBSD?.dismiss()
                        APIError.showErrorMessage(response)
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                if (userRatingBSD?.isShowing == true) userRatingBSD?.dismiss()
                APIError.showFailureMessage(t)
            }
        })

    /**
     * @return a callback that shows the rating stats animation, or closes the bsd dialog and
     * shows a feedback notification, and will display error messages if response code is error
     */

    fun postRatingCallback(activity: LoggedActivity): BaseCallback<ApiReturn> =
        BaseCallback(activity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val status = response.getStatus()
                when (status) {
                    CallbackStatus.SUCCESS -> {
                        // Set before any dismiss below, so closing the sheet from here resets the
                        // refusal counter instead of increasing it.
                        refuseRating = false
                        userRatingBSD?.bind?.bsdUserRatingTitle?.text =
                            AumApp.getString(R.string.user_rating_rated_title)
                        val rating = response.body()?.firstItem?.let { Parser.parseRating(it) }
                        // Without displayable stats, the sheet is closed and a feedback
                        // notification confirms the rating instead.
                        if (rating?.canDisplay() == true && ApplicationDao.isModuleUserRatingStatsEnable()) {
                            userRatingBSD?.showRatingStatBlocAnimation()
                            userRatingBSD?.statsAnimation(rating)
                        } else {
                            if (userRatingBSD?.isShowing == true)
                                userRatingBSD?.dismiss()
                            NotificationHelper.displayNotification(R.string.user_rating_feedback)
                        }
                        // Restores the listeners cancelled in postRating so the user can pick
                        // criteria again.
                        initOnRatingClickListener(activity)
                        // Sent after every successful post, whether stats were shown or the sheet
                        // was closed.
                        BroadcastHelper.throwBroadcast("APP_REVIEW")
                    }
                    CallbackStatus.ERROR -> {
                        // Error and failure both close a showing sheet; refuseRating is unchanged,
                        // so the dismiss may count as a refusal.
                        if (userRatingBSD?.isShowing == true)
                            userRatingBSD?.dismiss()
                        APIError.showErrorMessage(response)
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                if (userRatingBSD?.isShowing == true) userRatingBSD?.dismiss()
                APIError.showFailureMessage(t)
            }
        })
}
