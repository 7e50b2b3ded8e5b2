package com.zenneto.helper

import android.content.Context
import android.content.SharedPreferences
import com.zenneto.AumApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.HashMap

object SharedPrefHelper {
  fun getSharedPref(): SharedPreferences = AumApp.context.getSharedPreferences("AUM_Preferences", Context.MODE_PRIVATE)

  /**
   * Stores the map as one JSON string under the key. apply() writes in the background.
   */
  fun saveHashMap(sharedPref: SharedPreferences, key: String, hashMap: HashMap<String,String>) {
    val gson = Gson()

    val jsonHashMap = gson.toJson(hashMap)

    sharedPref
      .edit()
      .putString(key, jsonHashMap)
      .apply()
  }

  /**
   * Reads back what saveHashMap wrote, so both calls must use the same preferences and key.
   */
  fun getHashMap(sharedPref: SharedPreferences, key: String): HashMap<String,String>? {
    val gson = Gson()

    val jsonHashMap = sharedPref.getString(key, "")

    // this is used to convert the jsonHashMap to HashMap instance
    // we can access the values from this instance.
    return gson.fromJson(jsonHashMap, object : TypeToken<HashMap<String, String>>() {}.type)
  }
}
