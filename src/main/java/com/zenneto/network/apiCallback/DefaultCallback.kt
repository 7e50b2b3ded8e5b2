/*
 * Builds Retrofit callbacks for calls that return ApiReturn, each reacting to a response by
 * storing data, releasing an action limiter, showing messages or running a caller's lambda. Most
 * factories wrap an anonymous Callback in a BaseCallback, some with an Activity, while
 * profileFieldsCallback, faqLinksCallback and noCallback return plain Callbacks. Responses are
 * sorted by getStatus into SUCCESS, ERROR and other statuses; non-success statuses go to APIError
 * for logging or display, and network failures go to showFailureMessage. Callbacks paired with
 * ActionLimiterHelper release the button in both onResponse and onFailure, so the action is freed
 * after either outcome. PostCharmCallback is an open subclass that records charm use on the
 * account, marks the user as in contact and picks which notification to show.
 */
package com.zenneto.network.apiCallback

import android.app.Activity
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.faq.FaqLinkConfig
import com.zenneto.data.config.faq.FaqLinkDao
import com.zenneto.data.config.profileField.ProfileFieldConfig
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.data.user.UserDao
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.getStatus
import com.zenneto.extension.realmTransaction
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.network.APIError
import com.zenneto.ui.LoggedActivity
import io.realm.kotlin.UpdatePolicy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds no state; every factory call builds a new callback instance.
 */
object DefaultCallback {

    fun applicationCallback(): BaseCallback<ApiReturn>{
        // Passes null where accountCallback and messageCallback pass an activity.
        return BaseCallback<ApiReturn>(
            null,
            object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    // All response handling, status checks included, is delegated to
                    // ApiCallbackResponse.ApplicationCallback.
                    ApiCallbackResponse.ApplicationCallback.onResponse(response = response)
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    APIError.showFailureMessage(t = t)
                }
            }
        )
    }

    fun profileFieldsCallback() = object : Callback<ApiReturn> {
        override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
            when(val status = response.getStatus()){
                CallbackStatus.SUCCESS -> {
                    // The new config is written inside the block handed to deleteAll rather than
                    // directly, tying the write to the removal of the stored rows; with a null
                    // body both data and etag are null.
                    ProfileFieldDao.deleteAll {
                        ProfileFieldDao.updateConfig(
                            ProfileFieldConfig(
                                response.body()?.data,
                                response.body()?.meta?.etag
                            )
                        )
                    }
                }
                else -> {
                    // Any status other than SUCCESS is only logged, so the stored fields stay as
                    // they were.
                    APIError.logWrongResponseParsing(status)
                }
            }
        }

        override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            APIError.showFailureMessage(t = t)
        }
    }

    fun faqLinksCallback() = object : Callback<ApiReturn> {
        override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
            when(val status = response.getStatus()){
                CallbackStatus.SUCCESS -> {
                    FaqLinkDao.deleteAll {
                        // Same replace pattern as profileFieldsCallback, storing the FAQ data with
                        // the etag from meta.
                        FaqLinkDao.updateConfig(FaqLinkConfig(response.body()?.data, response.body()?.meta?.etag))
                    }
                }
                else -> {
                    APIError.logWrongResponseParsing(status)
                }
            }
        }

        override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            APIError.showFailureMessage(t = t)
        }
    }


    fun accountCallback(activity: LoggedActivity): BaseCallback<ApiReturn>{
        return BaseCallback<ApiReturn>(
            activity,
            object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    // No status check: any response reaches AccountDao.update, and a null body or
                    // missing firstItem hands it null; included is passed so the parser gets the
                    // body's included data with the first item.
                    AccountDao.update(response.body()?.firstItem?.let { ParserAccountUser.parseAccount(it, response.body()?.included) })
                }

                // Failures are ignored
                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                }
            }
       )
    }

    //use this when you need to have a silent callback
    fun emptyCallback(userId: Long? = null, limitedAction: String? = null): BaseCallback<ApiReturn>{
        // With limitedAction null both methods do nothing beyond the failure message; userId
        // defaults to null for limits that are not tied to a user.
        return BaseCallback<ApiReturn>(
            null,
            object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    // The status is not inspected, so the button is released for any HTTP
                    // response, error responses included.
                    limitedAction?.let { ActionLimiterHelper.releaseButton(userId = userId, action = it) }
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    limitedAction?.let { ActionLimiterHelper.releaseButton(userId = userId, action = it) }
                    // The button is released before the message is shown.
                    APIError.showFailureMessage(t = t)
                }
            }
        )
    }

    //use this when you need to have a silent callback and a simple Message return
    fun messageCallback(activity: Activity, function: () -> Unit): BaseCallback<ApiReturn>{
        // function runs on every HTTP response whatever its status, so an error response still
        // invokes it.
        return BaseCallback<ApiReturn>(
            activity,
            object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    function.invoke()
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    APIError.showFailureMessage(t = t)
                }
            }
        )
    }

    @Deprecated("Only used with Camera", ReplaceWith("Do a custom Callback"))
    fun authorizeContactCallback(activity: LoggedActivity?, userId: Long?, silent: Boolean): BaseCallback<ApiReturn>{
        return BaseCallback<ApiReturn>(
            activity,
            object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    when(val status = response.getStatus()){
                        CallbackStatus.SUCCESS -> {
                            // When userId is null or no stored user matches, the update is
                            // skipped, but the notification below can still show.
                            UserDao.get(userId)?.apply {
                                inContact = true
                                UserDao.update(this)
                            }
                            // silent hides only the success notification; ERROR responses are
                            // still displayed.
                            if (!silent){
                                NotificationHelper.displayNotification(notificationText = response.body()?.meta?.message, userId = userId)
                            }
                        }
                        CallbackStatus.ERROR -> APIError.showErrorMessage(response = response)
                        else -> {
                            APIError.logWrongResponseParsing(status)
                        }
                    }
                    // Released after every status branch; the CHARM_SEND key is the same one
                    // PostCharmCallback releases.
                    ActionLimiterHelper.releaseButton(userId = userId, action = "CHARM_SEND")
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    APIError.showFailureMessage(t = t)
                    ActionLimiterHelper.releaseButton(userId = userId, action = "CHARM_SEND")
                }
            }
        )
    }

    fun refreshCountersCallback(): BaseCallback<ApiReturn>{
        // All handling lives in RefreshCountersCallback.
        return BaseCallback<ApiReturn>(
            null,
            RefreshCountersCallback()
        )
    }

    /**
     * Both methods are empty and there is no BaseCallback wrapper, so responses and failures are
     * dropped.
     */
    fun noCallback(): Callback<ApiReturn> = object : Callback<ApiReturn> {
        override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
        }

        override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
        }
    }

    /**
     * silent hides the success notification and silentInContact hides the extra in-contact notice;
     * onSuccess, onError and updateListCallback are optional hooks.
     */
    open class PostCharmCallback(val userId: Long?,
                                 val silent: Boolean,
                                 val silentInContact: Boolean,
                                 val onSuccess: (() -> Unit)? = null,
                                 val onError: (() -> Unit)? = null,
                                 val updateListCallback: (() -> Unit)? = null
    ) : BaseCallback<ApiReturn>(
        null,
        null
    ){

        override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
            // The base class handles the response first, before the status is examined.
            super.onResponse(call, response)
            when(val status = response.getStatus()){
                CallbackStatus.SUCCESS -> {
                    // useCharm changes the account object in memory, which is then copied into
                    // Realm with UpdatePolicy.ALL inside asyncTransaction; the second block passed
                    // to it sends the USE_CHARM broadcast.
                    AccountDao.get()?.apply {
                        subscription?.useCharm()
                        RealmExtensionHelper.asyncTransaction({
                            getRealmInstance().realmTransaction { copyToRealm(this@apply, UpdatePolicy.ALL) }
                        }, {
                            BroadcastHelper.throwBroadcast("USE_CHARM")
                        })
                    }

                    if (!silent) {
                        // Legacy charm module off: the message comes from parsing firstItem with
                        // Parser.parseCharm; on: ApiReturn shows its own notification.
                        if (!ApplicationDao.isModuleLegacyCharmEnabled()) {
                            NotificationHelper.displayNotification(notificationText = response.body()?.firstItem?.let { Parser.parseCharm(it) }?.msg, userId = userId)
                        } else {
                            response.body()?.displayNotification(userId = userId)
                        }
                    }
                    // The body is parsed again here, so in_contact is checked whether or not a
                    // notification was shown. updateListCallback runs from the completion block of
                    // the user update.
                    if (response.body()?.firstItem?.let { Parser.parseCharm(it) }?.status == "in_contact"){
                        UserDao.get(userId)?.apply {
                            inContact = true
                            UserDao.update(this){
                                updateListCallback?.invoke()
                            }
                        }
                        // Example: silent=false already notified above, so nothing more;
                        // silent=true with silentInContact=false shows it here; both true shows
                        // nothing.
                        if (!silentInContact && silent) {
                            NotificationHelper.displayNotification(notificationText = response.body()?.firstItem?.let { Parser.parseCharm(it) }?.msg, userId = userId)
                        }
                    }
                    // Runs on every SUCCESS, whether or not the status was in_contact.
                    onSuccess?.invoke()
                }
                // NEED_SUB is handled the same way as ERROR: the error is shown and onError is
                // called.
                CallbackStatus.NEED_SUB,
                CallbackStatus.ERROR -> {
                    APIError.showErrorMessage(response = response)
                    onError?.invoke()
                }
                else -> {
                    // Unexpected statuses are only logged and onError is not called.
                    APIError.logWrongResponseParsing(status)
                }
            }
            // Placed after the when, so the CHARM_SEND limiter is freed for every status.
            ActionLimiterHelper.releaseButton(userId = userId, action = "CHARM_SEND")
        }

        override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            // The limiter is freed first, then the failure message is shown and onError runs.
            ActionLimiterHelper.releaseButton(userId = userId, action = "CHARM_SEND")
            APIError.showFailureMessage(t = t)
            onError?.invoke()
        }
    }
}
