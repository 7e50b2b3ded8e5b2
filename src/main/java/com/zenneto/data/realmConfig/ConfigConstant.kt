/*
 * Realm-stored configuration constant whose JSON value may be per-gender or a single integer;
 * fromJson fills the matching columns and returns null when neither form parses.
 */
package com.zenneto.data.realmConfig

import androidx.annotation.Keep
import com.zenneto.helper.log.LogHelper
import com.google.gson.Gson
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class ConfigConstant : RealmObject() {

    @PrimaryKey var id: String? = null
        private set

    var valueBoth: String? = null
    var valueBoys: String? = null
    var valueGirls: String? = null
    var value: Int? = null

    @Keep inner class Value {

        var both: Any? = null
        var girls: Any? = null
        var boys: Any? = null

    }

    @Keep inner class Attributes {

        var value: Any? = null

    }

    companion object {

        // The constant value is either an object with per-gender values or a plain int;
        // the constant is kept if at least one of both parsings succeeds.
        fun fromJson(json: String): ConfigConstant? {

            val constant = Gson().fromJson(json, ConfigConstant::class.java)
            var parsing = false

            try {
                // Reads the raw value as text and tries it as an object with both, boys and girls
                // keys; a null member is stored as the text null, since toString on null yields
                // that.
                val value = Gson().fromJson(constant.attributes?.value.toString(), Value::class.java)

                constant.valueBoth = value?.both.toString()
                constant.valueBoys = value?.boys.toString()
                constant.valueGirls = value?.girls.toString()

                parsing = true
            } catch (e: Exception) {
                LogHelper.e(e = e)
            }

            try {
                // Separate attempt, so a failed object parse still allows an integer; when both
                // succeed both sets of columns are filled.
                constant.value = Gson().fromJson(constant.attributes?.value.toString(), Int::class.java)

                parsing = true
            } catch (e: Exception) {
                LogHelper.e(e = e)
            }

            return if (!parsing) null else constant
        }
    }

    /**
     * Realm skips this holder; only Gson fills it, from the attributes key.
     */
    @Ignore private var attributes: Attributes? = null
}
