package com.zenneto.data.notification.pushSettings

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A kind of push the user can switch on (1) or off (0), e.g. "mail" or "visit".
 */
class PushType : RealmObject {

    @PrimaryKey
    var id: String? = null
    var label: String? = null
    var defaultValue: Int = 0

    // Changed through setActualValue only; its own setter gets another JVM name for that.
    var actualValue: Int = 0
        @JvmName("setActualValueField") private set

    @Ignore
    private var attributes: Attributes? = null

    /**
     * The value sent for this type in settings, or the type's default when settings has none.
     */
    fun setActualValue(settings: Map<String, Int?>?) {
        actualValue = settings?.get(id) ?: defaultValue
    }

    fun setActualValue(value: Int) {
        actualValue = value
    }

    companion object {
        /**
         * Copies default and label out of the nested attributes; the actual value starts at the
         * default until the settings are applied.
         */
        fun fromJson(json: String): PushType {
            val pushType = Gson().fromJson(json, PushType::class.java)
            pushType.attributes?.let {
                pushType.defaultValue = it.default
                pushType.label = it.label
            }
            pushType.actualValue = pushType.defaultValue
            return pushType
        }
    }

    @Keep
    inner class Attributes {
        val default: Int = 0
        val label: String? = null
    }
}
