/*
 * Runs the geolocation step of the registration flow hosted by LaunchActivity. onViewCreated picks
 * one of three paths: leave at once when a restored step was already passed, auto-skip in
 * fast-registration mode, or set up the views. A location is read on every visible resume and on
 * Next once both location permissions are granted. A fix stores its coordinates in the
 * Registration record, marks the step passed, saves it through the activity's realm and advances.
 * Skip marks the step passed without coordinates, animates the views out, then advances.
 */
package com.zenneto.ui.fragment.launch.registration

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.zenneto.AumApp
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.databinding.FRegistrationGeolocationBinding
import com.zenneto.extension.StringExtension
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationGeolocationFragment : F_Base() {

    lateinit var mActivity: LaunchActivity
    lateinit var bind: FRegistrationGeolocationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FRegistrationGeolocationBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if this fragment is hosted by any activity other than LaunchActivity.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)

        // A hidden fragment does no setup here; onHiddenChanged calls init once it is shown.
        if (isHidden) return

        val registration = Registration.getRegistration()

        // A null registration makes the comparison false, so the flow falls through to the
        // fast-registration or init branch.
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && registration?.geolocPassed  == true)
            mActivity.registrationNext("Reg_Geolocation")
        else if (DevSettingHelper.isFastRegistration(getSharedPref()))
        // fast registration skips this step after a short delay
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                next()
            }
        else
            init()
    }

    override fun initOnClickListeners() {
        bind.regGeolocNext.setOnClickListener {
            // Both fine and coarse permissions must be granted; if either is missing, the
            // explanation flow is shown with request code 102.
            if (ContextCompat.checkSelfPermission(AumApp.context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(AumApp.context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                getLocation()
            else
                PermissionHelper.permissionExplanation(mActivity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 102)
        }

        bind.regGeolocSkip.setOnClickListener {
            next()
        }
    }

    fun init() {
        mActivity.hideLogo(false)
        val views = arrayOf(bind.bloc, bind.regGeolocSkip)
        RegistrationAnimationHelper.init(views)

        bind.regGeolocSkip.text = StringExtension.underlineString(bind.regGeolocSkip.text.toString())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) init()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume while visible, so a location can be captured without the user
        // pressing Next.
        if (!isHidden) getLocation()
    }

    fun getLocation() {
        // The location service is set up only if the activity has not already readied it.
        if (!mActivity.geolocReady) mActivity.setupLocationService()
        val location = LocationHelper.getLocation()

        // When no location is available nothing happens and the user stays on this step.
        location?.let {
            val registration = Registration.getRegistration()
            registration?.geoLat   = it.latitude
            registration?.geoLng   = it.longitude
            registration?.geolocPassed = true

            mActivity.realm.executeTransaction { realm ->
                RealmHelper.copyToRealmOrUpdate(realm, registration)
            }

            // This path advances at once, without the exit animation that next() plays.
            mActivity.registrationNext("Reg_Geolocation")
        }
    }

    fun next() {
        val registration = Registration.getRegistration()
        // The step counts as passed even with no coordinates, so a restored launch skips it at
        // onViewCreated.
        registration?.geolocPassed = true

        mActivity.realm.executeTransaction { realm ->
            RealmHelper.copyToRealmOrUpdate(realm, registration)
        }

        val views = arrayOf(bind.bloc, bind.regGeolocSkip)
        RegistrationAnimationHelper.next(views)

        CoroutineScope(Dispatchers.Main).launch {
            // Gives the exit animation 200 ms before the activity moves to the next step.
            delay(200)
            mActivity.registrationNext("Reg_Geolocation")
        }
    }
}
