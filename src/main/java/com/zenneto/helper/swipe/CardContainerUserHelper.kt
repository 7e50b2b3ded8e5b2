/*
 * Reloads the user shown on a swipe card and rebinds the card with the result. getUserForCard
 * chooses which user fields to request and starts the call with a callback built by
 * getUserCallback. That callback stores the parsed user, pushes it to the card's controller and,
 * if the card still shows that user, rebinds the header and the full profile. The loader in
 * profileBinding is shown only for a full reload and is hidden on every response, failure or early
 * exit.
 */
package com.zenneto.helper.swipe

import android.view.View
import com.zenneto.cardswipe.CardContainer
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.User
import com.zenneto.data.user.UserDao
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.user.profile.UserProfileHelper
import com.zenneto.network.APIError
import com.zenneto.network.TrackerHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.swipe.SwipeCardUserController
import com.zenneto.ui.user.UserViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.HashMap

object CardContainerUserHelper {

    fun getUserForCard(activity: LoggedActivity, cardContainer: CardContainer, profileBinding: ProfileOtherBlocBinding, user: User, needRefreshMatchingSurvey: Boolean, trackHeader: TrackerHelper.Track?) {
        val urlArguments: HashMap<String, String>
        // A survey-only refresh asks for just the matching section and leaves the loader hidden. A
        // full reload also asks for localization, cover, details and privacy, and shows the
        // loader.
        if(needRefreshMatchingSurvey) {
            urlArguments = user.getFieldsAndIncludes(myLocalization = false, myCover = false, myDetails = false, myPrivacy = false, matchingSection = true)
        } else {
            profileBinding.loader.visibility = View.VISIBLE
            urlArguments = user.getFieldsAndIncludes(myLocalization = true, myCover = true, myDetails = true, myPrivacy = true, matchingSection = true)
        }

        // If the fields[user] argument is missing or empty, there is nothing to request. The call
        // is skipped and the loader is hidden, which covers the full-reload branch that showed it.
        if(urlArguments["fields[user]"].isNullOrEmpty()) {
            profileBinding.loader.visibility = View.GONE
            return
        }

        ApiCall.getUser(user, urlArguments, getUserCallback(activity, cardContainer, profileBinding), user.needSilent, trackHeader)
    }

    fun getUserCallback(activity: LoggedActivity, cardContainer: CardContainer, profileBinding: ProfileOtherBlocBinding): BaseCallback<ApiReturn> {
        return BaseCallback(activity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // The loader is hidden first so that it clears whichever status branch runs below.
                profileBinding.loader.visibility = View.GONE
                when (response.getStatus()) {

                    CallbackStatus.SUCCESS -> {
                        // A body with no firstItem, or data the parser cannot turn into a user,
                        // ends handling without storing anything.
                        val data = response.body()?.firstItem ?: return
                        val userUpdated = ParserAccountUser.parseUser(data, response.body()?.included) ?: return

                        // The stored copy is updated before any view work, so it is refreshed even
                        // when the card no longer shows this user.
                        UserDao.update(userUpdated)
                        // If cardModel is null or its controller is not a SwipeCardUserController,
                        // the cast throws. The exception is logged and reported to Crashlytics,
                        // and handling continues with the id check.
                        try {
                            (cardContainer.cardModel?.cardController as SwipeCardUserController).updateViewModel(userUpdated)
                        } catch (exception: Exception) {
                            LogHelper.e("CardModel.cardController", "is not a SwipeCardUserController")
                            FirebaseCrashlytics.getInstance().recordException(exception)
                        }
                        // The card may show another user by the time the response arrives.
                        // Comparing ids rebinds the views only when the card still shows the
                        // fetched user.
                        if (userUpdated.id == cardContainer.cardModel?.id) {
                            val userViewModel = cardContainer.cardModel?.dataViewModel as UserViewModel
                            profileBinding.blocProfileHeader.setUserViewModel(userViewModel)
                            UserProfileHelper.bindFullProfile(activity, profileBinding, userUpdated, userViewModel)
                        }
                    }

                    // Error statuses show the API's message. Any other status is only logged as a
                    // parsing problem.
                    CallbackStatus.ERROR -> { APIError.showErrorMessage(response) }

                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            // Covers network or conversion failures. The loader is hidden and a failure message is
            // shown.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                profileBinding.loader.visibility = View.GONE
                APIError.showFailureMessage(t)
            }
        })
    }
}
