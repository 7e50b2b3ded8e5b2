/*
 * Keeps the device's push token and its per-type push preferences in step with the server, and
 * builds the checkbox rows that edit those preferences. A token change goes through postDevice. On
 * success, postDevice either uploads the stored settings with postPushSettings or fetches fresh
 * ones through pushSettingsCallback. That callback parses the response and writes it into
 * PushSettingsDao, the shared local copy every method here reads. Checkbox toggles write straight
 * back through PushSettings.setPushTypeSetting, and a later upload sends them.
 */
package com.zenneto.helper.notification.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.notification.pushSettings.PushSettings
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.data.notification.pushSettings.PushType
import com.zenneto.databinding.AccountNotificationBlocBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.base.TalravanActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PushSettingsHelper {

    /**
     * Packs the token and both flags into a map under fixed keys and hands it to BroadcastHelper
     * under the "DEVICE_UPDATE" name.
     */
    fun throwDeviceBroadcast(pushToken: String?, forceUpdate: Boolean = false, isFromAccount: Boolean = false) {
        BroadcastHelper.throwBroadcast("DEVICE_UPDATE", hashMapOf(
            "PUSH_TOKEN" to pushToken,
            "PUSH_UPDATE" to forceUpdate,
            "PUSH_FROM_ACCOUNT" to isFromAccount
        ))
    }

    /**
     * Registers the token with the server first, because the settings sent or fetched afterwards
     * are tied to that token.
     */
    fun postDevice(activity: TalravanActivity, pushToken: String?, forceUpdate: Boolean = false) {
        val callback = object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val pushSettings = PushSettingsDao.get()

                        // Stored settings are reused only when they exist, have push types and
                        // belong to this exact token. Example: stored token "a", pushToken "a",
                        // types present, isUpdated false, forceUpdate false means nothing is sent.
                        // A different token, or no stored types, means the settings are fetched
                        // anew for pushToken.
                        if (pushSettings != null && !pushSettings.pushTypes.isNullOrEmpty() && pushSettings.token == pushToken) {
                            if (pushSettings.isUpdated || forceUpdate)
                                postPushSettings(activity, forceUpdate)
                        }
                        else ApiCall.getPushSettings(pushToken, pushSettingsCallback(activity))
                    }

                    // ERROR responses are shown to the user; any other unexpected status is only
                    // logged.
                    CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) =
                    APIError.showFailureMessage(t)
        }

        ApiCall.postDevice(pushToken, BaseCallback(activity, callback))
    }

    /**
     * With no stored settings, the token comparison is null != pushToken, so a non-null token goes
     * to postDevice. When both are null, the else branch runs instead and finds isUpdated not
     * true, so nothing happens.
     */
    fun sendNewPushSettings(activity: TalravanActivity, pushToken: String?) {
        val pushSettings = PushSettingsDao.get()

        if (pushSettings?.token != pushToken)
            postDevice(activity, pushToken)
        else if (pushSettings?.isUpdated == true)
            postPushSettings(activity, false)
    }

    /**
     * On success, the first item is parsed together with the body's included data and stored. If
     * the body or its first item is missing, update receives null.
     */
    fun pushSettingsCallback(activity: TalravanActivity): BaseCallback<ApiReturn> = BaseCallback(activity, object : Callback<ApiReturn> {
        override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
            when (val status = response.getStatus()) {
                CallbackStatus.SUCCESS -> {
                    val data = response.body()?.firstItem

                    PushSettingsDao.update(data?.let { Parser.parsePushSettings(it, response.body()?.included) })
                }

                CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                else -> APIError.logWrongResponseParsing(status)
            }
        }

        override fun onFailure(call: Call<ApiReturn>, t: Throwable) =
                APIError.showFailureMessage(t)
    })

    /**
     * Does nothing when no settings are stored or the stored token is null. The posted token is
     * the stored one, not the caller's.
     */
    fun postPushSettings(activity: TalravanActivity, forceUpdate: Boolean) {
        val pushSettings = PushSettingsDao.get()

        pushSettings?.token?.let { pushToken ->
            val callback = object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    when (val status = response.getStatus()) {
                        // SUCCESS_EMPTY counts as success here, unlike in the other callbacks in
                        // this file.
                        CallbackStatus.SUCCESS, CallbackStatus.SUCCESS_EMPTY -> {
                            // With forceUpdate, the server copy is fetched back into the DAO;
                            // otherwise the local copy is marked as finished with
                            // PushSettings.finishStorage.
                            if (forceUpdate)
                                ApiCall.getPushSettings(pushSettings.token, pushSettingsCallback(activity))
                            else PushSettings.finishStorage()
                        }

                        CallbackStatus.ERROR -> APIError.showErrorMessage(response)
                        else -> APIError.logWrongResponseParsing(status)
                    }
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) =
                        APIError.showFailureMessage(t)
            }

            ApiCall.postPushSettings(pushToken, pushSettings, BaseCallback(activity, callback))
        }
    }

    fun setPushSettingsView(mainBloc: LinearLayout, container: LinearLayout) {
        val pushSettings = PushSettingsDao.get()

        // The comparison with false is true only for a non-null, non-empty list. Missing settings
        // or missing types give null, so the block is hidden.
        if (pushSettings?.pushTypes?.isNullOrEmpty() == false) {
            mainBloc.visibility = View.VISIBLE
            // Clearing first stops repeated calls from stacking duplicate rows.
            container.removeAllViews()

            pushSettings.pushTypes?.forEach { pushType ->
                container.addView(addPushSettingView(container, pushType))
            }
        } else mainBloc.visibility = View.GONE
    }

    fun addPushSettingView(parent: ViewGroup, pushType: PushType): View {
        // The parent supplies layout params, but the row is not attached, because the caller adds
        // it.
        val pushSettingView = AccountNotificationBlocBinding.inflate(LayoutInflater.from(AumApp.context), parent, false)

        pushSettingView.label.text = pushType.label
        // Only an actualValue of 1 shows as checked. Toggling stores 1 or 0.
        pushSettingView.checkbox.isChecked = pushType.actualValue == 1
        pushSettingView.checkbox.setOnCheckedChangeListener { _, isChecked ->
            PushSettings.setPushTypeSetting(pushType, if (isChecked) 1 else 0)
        }

        return pushSettingView.root
    }
}
