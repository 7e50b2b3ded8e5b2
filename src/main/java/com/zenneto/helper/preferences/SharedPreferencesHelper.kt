package com.zenneto.helper.preferences

import android.content.Context
import android.content.SharedPreferences
import com.zenneto.AumApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SharedPreferencesHelper {

    fun get(): SharedPreferences = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)

    /**
     * Null while the user never answered the geolocation choice ("Pref_Geoloc_Enabled" unset).
     */
    val isLocationGeolocEnabled: Boolean?
        @JvmName("getLocationGeolocEnabled") get() = isLocationGeolocEnabled()

    fun isLocationGeolocEnabled(): Boolean? =
        if (get().contains("Pref_Geoloc_Enabled")) get().getBoolean("Pref_Geoloc_Enabled", false) else null

    /**
     * Reads back what saveArrayList wrote; null when nothing is stored under the key.
     */
    fun getArrayList(key: String): ArrayList<String>? {
        val json = get().getString(key, null) ?: return null
        return Gson().fromJson(json, object : TypeToken<ArrayList<String>>() {}.type)
    }

    /**
     * Appends the value to the list stored as one JSON string under the key. With a maxSize, only
     * the last maxSize values are kept, the oldest being dropped first.
     */
    fun saveArrayList(key: String, value: String, maxSize: Int? = null) {
        val list = getArrayList(key) ?: arrayListOf()
        list.add(value)
        val kept = if (maxSize != null && list.size > maxSize) ArrayList(list.takeLast(maxSize)) else list
        get().edit()
            .putString(key, Gson().toJson(kept))
            .apply()
    }
}
