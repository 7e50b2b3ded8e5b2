/*
 * Keeps a device location fed into LocationHelper for activities that extend this class. onCreate
 * builds the request and callback and seeds a last known location, and each delivered fix goes to
 * LocationHelper.saveLocation. onResume starts updates and onDestroy removes them, so both rely on
 * onCreate having set the lateinit fields first. setupLocationService turns the saved location
 * into the geolocReady flag.
 */
package com.zenneto.ui.activity.base

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper

import androidx.core.content.ContextCompat

import com.adopteunmec.androidmx.R
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.TimeUnit

@AndroidEntryPoint
open class Ac_Location : Hilt_Ac_Location() {

    private lateinit var mLocationRequest: LocationRequest
    private lateinit var mLocationCallback: LocationCallback
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    /**
     * Only setGeolocReady sets this, and nothing here sets it back to false.
     */
    var geolocReady: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // High accuracy, with a 3-minute interval (180000 ms) and updates no closer than 1 minute
        // (60000 ms).
        mLocationRequest = LocationRequest.create().setPriority(
            LocationRequest.PRIORITY_HIGH_ACCURACY
        ).setFastestInterval(
            TimeUnit.MINUTES.toMillis(1)
        ).setInterval(TimeUnit.MINUTES.toMillis(3))

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Both fine and coarse permissions must be granted before the last known location is read
        // to seed the store.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            mFusedLocationClient?.lastLocation?.addOnSuccessListener { location ->
                LocationHelper.saveLocation(location, getSharedPrefSecure())
            }
        }

        // Each location in a delivered batch is saved in order.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.locations.forEach { location ->
                    LocationHelper.saveLocation(location, getSharedPrefSecure())
                }
            }
        }

    }

    /**
     * Updates are requested on every resume and are not removed on pause, only in onDestroy.
     */
    public override fun onResume() {
        super.onResume()
        requestLocationUpdates()
    }

    /**
     * Updates are removed before super.onDestroy() so the callback stops receiving fixes as the
     * activity goes away.
     */
    public override fun onDestroy() {
        stopLocationUpdates()
        super.onDestroy()
    }


    /**
     * Updates are requested first. Then, with both permissions granted, a null
     * LocationHelper.location shows an error notification and leaves geolocReady unchanged, while
     * a non-null one sets it. Without both permissions, neither happens.
     */
    fun setupLocationService() {
        requestLocationUpdates()

        val locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
        val locationPermissionCoarse =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (locationPermission == PackageManager.PERMISSION_GRANTED && locationPermissionCoarse == PackageManager.PERMISSION_GRANTED) {
            if (LocationHelper.location == null) {
                NotificationHelper.displayNotification(R.string.permission_geo_error)
            } else {
                setGeolocReady()
            }
        }
    }

    fun stopLocationUpdates() {
        mFusedLocationClient?.removeLocationUpdates(mLocationCallback)
    }

    fun requestLocationUpdates() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // An IllegalThreadStateException from the request is logged, not rethrown.
            try {
                mFusedLocationClient?.requestLocationUpdates(
                    mLocationRequest,
                    mLocationCallback,
                    Looper.getMainLooper()
                )
            } catch (e: IllegalThreadStateException) {
                LogHelper.e("Ac_Location:requestLocationUpdates", e)
            }
        }
    }

    fun setGeolocReady() {
        geolocReady = true
    }

}
