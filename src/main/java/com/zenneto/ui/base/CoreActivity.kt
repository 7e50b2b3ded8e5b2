package com.zenneto.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Looper
import com.adopteunmec.androidmx.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.PushSettingsHelper
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit

/**
 * Base of the two main activities (logged out and logged in). It keeps the device location up to
 * date while geolocation is allowed and registers the device for push notifications.
 */
@AndroidEntryPoint(TalravanActivity::class)
open class CoreActivity : Hilt_CoreActivity() {

    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationCallback: LocationCallback
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    /**
     * True once the geolocation permissions are granted and a location is known.
     */
    var geolocReady: Boolean = false
        private set

    @SuppressLint("MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // High accuracy, an update every 3 minutes, never more often than every minute.
        mLocationRequest = LocationRequest.create()
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            .setFastestInterval(TimeUnit.MINUTES.toMillis(1))
            .setInterval(TimeUnit.MINUTES.toMillis(3))

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // The cached last location is read once per creation, when the permissions allow it.
        if (PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions)) {
            mFusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                LocationHelper.saveLocation(location)
            }
        }

        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Each location of a batched result is saved, in order.
                locationResult.locations.forEach { location ->
                    LocationHelper.saveLocation(location)
                }
            }
        }
    }

    /**
     * Updates start on every resume and stop in onDestroy; asking again with the same callback
     * replaces the earlier request.
     */
    override fun onResume() {
        super.onResume()
        requestLocationUpdates()
    }

    override fun onDestroy() {
        stopLocationUpdates()
        super.onDestroy()
    }

    /**
     * Called once the user granted the geolocation permissions. With permissions but no location
     * yet, an error is shown; without permissions nothing happens.
     */
    fun setupLocationService() {
        requestLocationUpdates()

        if (PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions)) {
            if (LocationHelper.getLocation() == null) {
                NotificationHelper.displayNotification(R.string.permission_geo_error)
            } else {
                geolocReady = true
            }
        }
    }

    fun stopLocationUpdates() {
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        if (PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions)) {
            try {
                mFusedLocationClient?.requestLocationUpdates(
                    mLocationRequest,
                    mLocationCallback,
                    Looper.getMainLooper()
                )
            } catch (e: IllegalThreadStateException) {
                LogHelper.e("CoreActivity:requestLocationUpdates", e)
            }
        }
    }

    /**
     * Registers the device: the Firebase token goes through the DEVICE_UPDATE broadcast to
     * TalravanActivity, which posts it to the API together with the Adjust id.
     */
    fun sendFCMTokenAndAdjustId() {
        NotificationHelper.getFirebaseCloudMessagingToken(
            onSuccess = { token -> PushSettingsHelper.throwDeviceBroadcast(token) },
            onFailure = { LogHelper.e("CoreActivity:sendFCMTokenAndAdjustId", "no Firebase token") }
        )
    }
}
