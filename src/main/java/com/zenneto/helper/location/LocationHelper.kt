/*
 * Gives the app one location to use: a latitude/longitude pair saved in shared preferences wins,
 * and the device's last known fix is only a fallback. saveLocation writes that pair under the same
 * two keys that getLocation reads back. The no-argument overload and the location property both go
 * through getLocation(context). The geolocation setting and the geo permissions are checked before
 * anything is read.
 */
package com.zenneto.helper.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.zenneto.AumApp
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper

object LocationHelper {
    fun getLocation(): Location? {
        return getLocation(AumApp.context)
    }

    val location: Location?
        @JvmName("getCurrentLocation") get() = getLocation()

    /**
     * Needs the geolocalisation permission and returns null when geolocation is disabled.
     * Returns the saved location, or the device's last known location when none is saved.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context): Location? {
        // Permissions are read once up front so that both the true branch and the null branch can
        // use the result.
        val arePermissionsGranted = PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions)
        // The setting is a nullable Boolean. True and null (never chosen) behave alike and need
        // the permissions, while false returns null whatever the permissions are.
        when (SharedPreferencesHelper.isLocationGeolocEnabled) {
            true -> {
                if (!arePermissionsGranted) return null
            }

            false -> {
                return null
            }

            null -> {
                if (!arePermissionsGranted) return null
            }
        }

        // Missing keys default to 0f, so a location that was never saved reads as 0.0, 0.0.
        val prefLocation = Location("").apply {
            latitude =
                SharedPreferencesHelper.get().getFloat("Pref_Location_Latitude", 0f).toDouble()
            longitude =
                SharedPreferencesHelper.get().getFloat("Pref_Location_Longitude", 0f).toDouble()
        }
        // Either coordinate at exactly 0.0 counts as "nothing saved". For example, a saved
        // latitude of 48.8 with longitude 0.0 is not returned, and the device is asked instead.
        return if (prefLocation.latitude == 0.0 || prefLocation.longitude == 0.0) {
            var newLocation: Location? = null
            val locationManager =
                AumApp.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // The network provider is preferred when it is enabled, and GPS is used only
            // otherwise. Both are tried only when the device lists a GPS provider, and the result
            // is null when no fix is cached.
            if (locationManager.allProviders.contains(LocationManager.GPS_PROVIDER)) {
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    newLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    newLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                }
            }
            return newLocation
        } else {
            prefLocation
        }
    }

    /**
     * A null location is ignored. Coordinates are narrowed from Double to Float before storing, so
     * getLocation returns them with less precision.
     */
    fun saveLocation(location: Location?) {
        location?.let {
            SharedPreferencesHelper.get().edit()
                .putFloat("Pref_Location_Latitude", it.latitude.toFloat())
                .putFloat("Pref_Location_Longitude", it.longitude.toFloat())
                .apply()
        }
    }
}
