/*
 * Sends profile edits to the API and refreshes the profile screens once the server accepts them,
 * and also draws the city row, checks location fields and gathers error messages. Callers are
 * expected to pass the pending edits map through checkLocation first, because that step can clear
 * all location keys from it. saveProfileModification then sends a filtered copy through
 * ApiCall.userEdit, and editUserCallback handles the reply. On success, the callback resets the
 * profile fragment's init flags and re-runs init on whichever profile fragments are visible.
 */
package com.zenneto.helper.user.profile.edit

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.geo.GeoResult
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmConfig.Config
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.ReminderHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEdit
import com.zenneto.ui.fragment.logged.acount.edit.F_ProfileEditMultifields
import com.zenneto.ui.fragment.logged.menu.ProfileFragment

import java.util.ArrayList
import java.util.HashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ProfileEditHelper {

    /**
     * SaveProfileModification
     **/
    fun saveProfileModification(activity: Ac_Logged, mParams: HashMap<String, String>, returnAfterSave : Boolean = false) {

        // The request uses a filtered copy, so mParams itself is left unchanged.
        val finalMap = HashMap<String,String>()

        for (c in mParams) {

            val key = c.key
            var value = c.value

            // A key with "[]" is kept only when there is no key made by turning each "]" into
            // "1]". For example, "lang[]" is dropped when "lang[1]" exists. "lang[1]" has no "[]"
            // in it, so it is kept by the first branch.
            if(!key.contains("[]")){
                finalMap[key] = value
            }else if(key.contains("[]") && !mParams.containsKey(key.replace("]","1]"))){
                finalMap[key] = value
            }
        }

        // Api call
        ApiCall.userEdit(finalMap, editUserCallback(activity, returnAfterSave))
    }
    /**
     * editProfileCallback
     **/
    fun editUserCallback(logged : Ac_Logged, returnAfterSave : Boolean): Callback<ApiReturn> {
        return BaseCallback<ApiReturn>(logged, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Only the two status strings below lead to any action; any other value is
                // ignored.
                when (ApiCallbackResponse.AccountCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // Get F_Profile, F_ProfileEdit and the multipicker fragment
                        val profileFragment = FragmentHelper.findFragment(logged, "Profile") as ProfileFragment?
                        val profileEditFragment = FragmentHelper.findFragment(logged, "Profile_Edit") as F_ProfileEdit?
                        val multipickerFragment = FragmentHelper.findFragment(logged, "Profile_Edit_Multipicker") as F_ProfileEditMultifields?

                        // Reset init flags
                        profileFragment?.mHeaderInit = false
                        profileFragment?.mProfileInit = false

                        // Refresh fragment
                        if (profileFragment != null && profileFragment.isVisible) {
                            profileFragment.init()
                        }

                        // Fragments that are not visible are not re-initialised here.
                        if (profileEditFragment != null && profileEditFragment.isVisible) {
                            profileEditFragment.init()
                        }

                        if (multipickerFragment !=null && multipickerFragment.isVisible){
                            multipickerFragment.init()
                        }

                        // The server's toast is shown only when the response has a body.
                        response.body()?.toastMessage()

                        // Go back if requested
                        if (returnAfterSave) {
                            // The back navigation runs after the refresh and the toast.
                            logged.onBackPressed()
                        }
                    }
                    "callbackError" -> {
                        // An error answer from the server is handled here, while onFailure handles
                        // a call that got no response.
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }

        })
    }

    /**
     * InitCity
     **/
    fun initCity(currentView: View?, open: Boolean, regionsList: ArrayList<String>?, mParams: HashMap<String, String>, mAccount: Account?) {
        // A null view makes this method do nothing.
        if (currentView != null) {
            // Widget reference
            val city = currentView.findViewById<TextView>(R.id.value)
            val arrow = currentView.findViewById<View>(R.id.arrow)

            if (open) {
                city.text = AumApp.getString(R.string.city)
                city.setTextColor(AumApp.getColor(R.color.pink))
                city.setTypeface(null,Typeface.BOLD)

                arrow.visibility = View.VISIBLE
            } else {
                // A pending edit in mParams wins over the account's city, even when its value is
                // null.
                val cityText = if (mParams.containsKey("city")) mParams["city"] else mAccount?.user?.summary?.city
                city.text = cityText
                city.setTextColor(AumApp.getColor(R.color.white))
                city.setTypeface(null,Typeface.NORMAL)

                // The arrow shows only for more than one region; a null list counts as zero, so
                // the arrow is hidden.
                arrow.visibility = if ((regionsList?.size ?: 0) > 1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * GetRegionId
     **/
    fun getRegionId(array: ArrayList<GeoResult>?, label: String?): String? {
        // Returns the id of the first item whose label matches; a null list or no match gives
        // null.
        array?.let {
            for (item in it) {
                if (item.label == label) return item.id
            }
        }
        return null
    }

    /**
     * CheckErrors
     **/
    fun checkErrors(errorMap: HashMap<String, String>): Boolean {
        // Concat errors value
        val sb = StringBuilder()
        for (value in errorMap.entries) {
            sb.append(value.value).append("\n")
        }
        // Notify all errors
        if (sb.isNotEmpty()) {
            // The trailing newline is dropped, so the messages "A" and "B" are shown as "A\nB".
            // The return value true tells the caller that errors were found.
            val errorMessage = StringBuilder(sb.subSequence(0, sb.length - 1).toString())
            NotificationHelper.displayNotification(errorMessage.toString())
            return true
        }
        // An empty map shows no notification.
        return false
    }

    /**
     * CheckLocation
     **/
    @Suppress("UNCHECKED_CAST")
    fun checkLocation(mParams: HashMap<String, String>, mAccount: Account?, mConfig: Config?) {
        // Get values
        val country = if (mParams.containsKey("country")) mParams["country"] else mAccount?.country
        // Each value is read from the pending edits if present, and from the account otherwise.
        val zip = if (mParams.containsKey("zip")) mParams["zip"] else mAccount?.zip
        val region_id = if (mParams.containsKey("region_id")) mParams["region_id"] else mAccount?.regionId
        val city = if (mParams.containsKey("city")) mParams["city"] else mAccount?.user?.summary?.city

        // Modify params if an error is detected
        if (mConfig?.countriesNumber == 1) {
            if (mParams.containsKey("zip")) {
                // If the zip or the city is missing, every location key is removed, so no partial
                // location is sent.
                if (zip.isNullOrEmpty() || city.isNullOrEmpty()) {
                    cleanLocationEdit(mParams)
                } else {
                    (mParams as MutableMap<String, String?>)["country"] = mAccount?.country
                    mParams["zip"] = zip ?: ""
                    mParams["city"] = city ?: ""
                }
                // The "region" key is removed in both one-country branches.
                if (mParams.containsKey("region")) mParams.remove("region")
            } else if (mParams.containsKey("region_id")) {
                if (region_id.isNullOrEmpty() || city.isNullOrEmpty()) {
                    cleanLocationEdit(mParams)
                } else {
                    (mParams as MutableMap<String, String?>)["country"] = mAccount?.country
                    mParams["region_id"] = region_id ?: ""
                    mParams["city"] = city ?: ""
                }
                if (mParams.containsKey("region")) mParams.remove("region")
            }
        } else if (mParams.containsKey("country") || mParams.containsKey("zip") || mParams.containsKey("city")) {
            // With several countries, any change to the country, zip or city needs all three to be
            // non-empty; region_id is not checked.
            if (country.isNullOrEmpty() || zip.isNullOrEmpty() || city.isNullOrEmpty()) {
                cleanLocationEdit(mParams)
            } else {
                mParams["country"] = country
                mParams["zip"] = zip
                mParams["city"] = city!!
            }
        }
    }

    /**
     * CleanLocationEdit
     **/
    fun cleanLocationEdit(mParams: HashMap<String, String>) {
        // All five location keys are removed.
        mParams.remove("country")
        mParams.remove("zip")
        mParams.remove("city")
        mParams.remove("region_id")
        mParams.remove("region")
    }

    /**
     * needProfileCompletionReminder
     **/
    fun needProfileCompletionReminder(account: Account?): Boolean {
        // A null account counts as a 0 completion rate, so the result then depends only on whether
        // the reminder is visible.
        return ReminderHelper.isProfileCompletionReminderVisible() && (account?.completionRate ?: 0f) <= 0.5f
    }
}
