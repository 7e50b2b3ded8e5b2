/*
 * Loads search-filter definitions. getJsonFromAssets reads an asset file as text, and
 * getObjectFromJson parses that text with Gson into filters, keeping only entries whose type
 * string matches a Type constant.
 */
package com.zenneto.data.realmConfig.locale

import androidx.annotation.Keep
import com.zenneto.AumApp
import com.zenneto.helper.log.LogHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ConfigSearchFilter {

    val id: String? = null
    val type: String? = null
    /**
     * Computed on each access by comparing the raw type string with each constant's type; a null
     * or unmatched string yields UNKNOWN.
     */
    val typeEnum: Type
        get() = Type.values().find { it.type == type } ?: Type.UNKNOWN
    val setup: Setup? = null

    enum class Type(val type: String) {
        UNKNOWN(""),
        MULTISEEKBAR("multiseekbar"),
        LOCALIZE("localize"),
        DROPDOWN("dropdown"),
        VALUE("value")
    }

    @Keep
    inner class Setup {
        var separator: Boolean = false
    }

    companion object {

        fun getJsonFromAssets(file: String): String {
            var json = ""
            try {
                // Any failure to open or read the asset is logged and leaves json empty, so
                // callers get an empty string instead of an exception.
                json = AumApp.context.assets.open(file).bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                LogHelper.e("ConfigSearchFilter/getJsonFromAssets", e)
            }
            return json
        }

        fun getObjectFromJson(json: String): List<ConfigSearchFilter>? {
            val token = object : TypeToken<List<ConfigSearchFilter>>() {}
            // Entries with an unrecognized type are dropped
            return Gson().fromJson<List<ConfigSearchFilter>>(json, token.type)?.filter { it.typeEnum != Type.UNKNOWN }
        }
    }

}
