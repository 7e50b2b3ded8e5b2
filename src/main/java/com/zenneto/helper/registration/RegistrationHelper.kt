/*
 * Drives the registration flow: a fixed tag order picks each step's fragment, and the final step
 * signs the user up. signUp reads the stored registration, adds location and UTM parameters, asks
 * for a reCAPTCHA token, then hands off to userRegister with or without it. The final fragment
 * supplies the loader, the geolocSend flag and the API callback.
 */
package com.zenneto.helper.registration

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.adopteunmec.androidmx.R
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.helper.RecaptchaHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.test.fetcher.EspressoIdlingResource
import com.zenneto.network.NetworkHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.ui.registration.RegistrationEmailPasswordFragment
import kotlinx.coroutines.launch

object RegistrationHelper {

    /**
     * Array position is the step order; a tag not listed here counts as the first step.
     */
    val registrationOrder = arrayOf("Reg_Gender", "Reg_Birthdate", "Reg_Pseudo", "Reg_Pictures", "Reg_Geolocation", "Reg_Email_Password")

    fun getRegistrationFragmentTagIndex(fragmentTag: String): Int {
        val index = registrationOrder.indexOf(fragmentTag)
        // Unknown tags map to 0, so they behave like "Reg_Gender".
        return if (index < 0) 0 else index
    }

    fun registrationNextFragmentTag(currentFragmentTag: String?): String {
        return if (currentFragmentTag == null) {
            registrationOrder[0]
        } else {
            // Example: "Reg_Pictures" is index 3, giving "Reg_Geolocation". Precondition: not
            // called with the last tag, whose index plus one falls outside the array.
            registrationOrder[getRegistrationFragmentTagIndex(currentFragmentTag) + 1]
        }
    }

    fun signUp(finalRegFragment: RegistrationEmailPasswordFragment) {
        finalRegFragment.setLoader(true)
        val registration = RegistrationDao.get()
        val requestBody = registration?.requestBody

        // With no stored registration or no body, the loader is cleared and an error shown before
        // any request starts.
        if (requestBody == null) {
            finalRegFragment.setLoader(false)
            NotificationHelper.displayNotification(R.string.error)
            return
        }

        // Coordinates are added only when a location is available, and geolocSend records that
        // they were.
        LocationHelper.getLocation()?.let {
            finalRegFragment.geolocSend = true
            requestBody["geo[lat]"] = it.latitude
            requestBody["geo[lng]"] = it.longitude
        }

        val params = NetworkHelper.addUtmOnParams(requestBody)

        // The token request runs in the fragment's lifecycle scope; the success lambda passes the
        // token, the other registers without one.
        finalRegFragment.lifecycleScope.launch {
            RecaptchaHelper.getRecaptchaToken(
                "register",
                { token -> userRegister(finalRegFragment, params, token) },
                { userRegister(finalRegFragment, params) }
            )
        }
    }

    fun userRegister(finalRegFragment: RegistrationEmailPasswordFragment, requestBody: HashMap<String, Any>, recaptchaToken: String? = null) {
        // The token is sent as "nonce" only when one was obtained.
        recaptchaToken?.let { requestBody["nonce"] = it }
        EspressoIdlingResource.increment()

        // Because toString is called on a possibly absent value, a missing key yields the text
        // "null".
        val email = requestBody["email"].toString()
        val pass = requestBody["pass"].toString()

        ApiCall.userRegister(
            NetworkHelper.getApiHeaderToken(requestBody),
            requestBody,
            finalRegFragment.getAccountRegistrationCallback(email, pass))
    }

    /**
     * True only when there is no saved state, i.e. a fresh creation rather than a restore.
     */
    fun needToGoToNextStep(saveInstance: Bundle?): Boolean {
        return saveInstance == null
    }
}
