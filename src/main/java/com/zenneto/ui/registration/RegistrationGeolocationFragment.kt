package com.zenneto.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.RegistrationGeolocationFragmentBinding
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationGeolocationFragment: BaseFragment() {

    override fun setLayoutConfiguration() { setLayoutConfiguration(needToUpdateInsets = false, needToUpdateInsetsBottom = false) }
    override fun initOnClickListeners() {
        bind.regGeolocNext.setOnClickListener {
            when {
                PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions) -> setupLocation()
                else -> PermissionHelper.requestPermissionWithExplanation(mActivity, this, PermissionHelper.geoPermissions, PermissionHelper.PermissionRequestCode.GEO_REGISTRATION)
            }
        }
        bind.regGeolocSkip.setOnClickListener { next() }
    }

    lateinit var mActivity       : LaunchActivity
    lateinit var bind            : RegistrationGeolocationFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = RegistrationGeolocationFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so mActivity exists before any base-class setup runs. The
        // cast throws if the host is not a LaunchActivity.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment does no setup here. onHiddenChanged runs init once it is shown.
        if (isHidden) return
        val regInfo = RegistrationDao.get()
        val alreadySubmitted = regInfo?.geolocPassed
        when {
            // Jumps straight to the next step only if this step was already passed.
            RegistrationHelper.needToGoToNextStep(savedInstanceState) && alreadySubmitted == true -> mActivity.registrationNext("Reg_Geolocation")
            DevSettingsHelper.isFastRegistration() -> CoroutineScope(Dispatchers.Main).launch {
                delay(300L)
                next()
            }
            else -> init()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) init()
    }

    override fun onResume() {
        super.onResume()
        // Retried on every visible resume, so the step advances on its own once a location becomes
        // available, for example after the permission prompt.
        if (!isHidden) setupLocation()
    }

    private fun init() {
        mActivity.hideLogo(false)
        RegistrationAnimationHelper.init(arrayOf(bind.titleBloc, bind.textBloc, bind.regGeolocSkip))
    }

    fun setupLocation() {
        mActivity.setupLocationService()
        // With no known location nothing happens and the user stays on this screen.
        LocationHelper.getLocation()?.let {
            val registration = RegistrationDao.get()
            registration?.geoLat = it.latitude
            registration?.geoLng = it.longitude
            registration?.geolocPassed = true
            RegistrationDao.update(registration)
            mActivity.registrationNext("Reg_Geolocation")
        }
    }

    fun next() {
        val registration = RegistrationDao.get()
        // Skipping also marks the step passed, so re-entering this screen moves straight on.
        registration?.geolocPassed = true
        RegistrationDao.update(registration)
        FirebaseGTMHelper.sendRegistrationIntentEvent(FirebaseGTMHelper.VariableValue.REGISTRATION_STEP_GEOLOCATION)
        RegistrationAnimationHelper.next(arrayOf(bind.titleBloc, bind.textBloc, bind.regGeolocSkip))
        CoroutineScope(Dispatchers.Main).launch {
            // Gives the exit animation 200 ms before the step changes.
            delay(200L)
            mActivity.registrationNext("Reg_Geolocation")
        }
    }
}
