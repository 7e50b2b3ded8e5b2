/*
 * Holds one email notification setting as a Realm object. fromJson parses JSON with Gson and, when
 * a nested attributes object is present, copies its label and enabled flag over the top-level
 * fields Realm stores.
 */
package com.zenneto.data.notification.emailSettings

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

class EmailSetting: RealmObject {

    /**
     * Realm primary key; Gson fills it from the JSON key id.
     */
    @PrimaryKey
    var id: String? = null

    var label: String? = null

    @SerializedName("is_enabled")
    var isEnabled: Boolean = false

    var isUpdated: Boolean = false

    // Parsed from JSON only; its values are copied into the persisted fields by fromJson.
    @Ignore
    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var label: String? = null

        @SerializedName("is_enabled")
        private var isEnabled: Boolean = false

        fun isEnabled(): Boolean = isEnabled

        fun setEnabled(enabled: Boolean) {
            isEnabled = enabled
        }
    }

    companion object {
        fun fromJson(json: String): EmailSetting {
            return Gson().fromJson(json, EmailSetting::class.java).apply {
                // With no attributes object, label and isEnabled keep what Gson read from the
                // top-level label and is_enabled keys.
                attributes?.let {
                    label = it.label
                    isEnabled = it.isEnabled()
                }
            }
        }
    }
}
