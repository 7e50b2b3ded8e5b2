package com.zenneto.data.search.setting

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * One search criterion of GET search/settings (type "search_settings"): its id is the form key
 * sent back by POST search/settings, value its current value. Numeric criteria (age, distance)
 * come with their bounds, step and unit.
 */
class SearchSetting : RealmObject {

    @PrimaryKey
    var id: String? = null
    var type: String? = null
    var label: String? = null
    // Current value, as the server sends it (a number, a text or a JSON list/object)
    var value: String? = null
    var min: Int? = null
    var max: Int? = null
    var step: Int? = null
    var unit: String? = null

    /**
     * Parsed from JSON only; fromJson copies it onto the stored fields.
     */
    @Ignore
    private var attributes: Attributes? = null

    @Keep
    class Attributes {
        val type: String? = null
        val label: String? = null
        val value: Any? = null
        val min: Int? = null
        val max: Int? = null
        val step: Int? = null
        val unit: String? = null
    }

    companion object {
        fun fromJson(jsonApi: String): SearchSetting {
            return Gson().fromJson(jsonApi, SearchSetting::class.java).apply {
                attributes?.let {
                    type = it.type
                    label = it.label
                    // Plain values are kept as their text, anything else as JSON.
                    value = when (val raw = it.value) {
                        null -> null
                        is String -> raw
                        is Number -> if (raw.toDouble() % 1.0 == 0.0) raw.toLong().toString() else raw.toString()
                        is Boolean -> raw.toString()
                        else -> Gson().toJson(raw)
                    }
                    min = it.min
                    max = it.max
                    step = it.step
                    unit = it.unit
                }
            }
        }
    }
}
