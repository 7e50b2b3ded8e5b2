/*
 * Holds the definition of one configurable form field in the config Realm and builds it from JSON.
 * fromJson parses the raw object with Gson, then flattens the nested, Realm-ignored attributes
 * into the stored display, format and value-list properties, with cleanIds normalizing value ids
 * along the way. getConfigField and removeConfigField each open an instance on
 * ConfigModule.configuration, query by primary key, and close it before returning.
 */
package com.zenneto.data.realmConfig

import androidx.annotation.Keep

import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.realm.ConfigModule
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class ConfigField : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var location: Boolean = false
    var format: ConfigFormat? = null
    var displayView: ConfigDisplay? = null
    var displayEdit: ConfigDisplay? = null
    var displaySearch: ConfigDisplay? = null
    var valueSetup: ConfigValueSetup? = null
    var valuesBoth = RealmList<ConfigValue>()
    var valuesBoy = RealmList<ConfigValue>()
    var valuesGirl = RealmList<ConfigValue>()

    @Ignore
    var attributes: Attributes? = null

    companion object {

        @JvmField
        val locationList = listOf("country", "region_id", "region", "subregion", "city")

        /**
         * Returns null when no row has this id; the value returned is what
         * RealmHelper.copyFromRealmNullable produced before the instance was closed.
         */
        fun getConfigField(id: String?): ConfigField? {
            val realmConfig = Realm.getInstance(ConfigModule.configuration)
            val field = RealmHelper.copyFromRealmNullable(
                realmConfig,
                realmConfig.where(ConfigField::class.java)
                    .equalTo("id", id)
                    .findFirst()
            )
            realmConfig.close()
            return field
        }

        /**
         * Removes both the field and the ConfigRelation sharing its id through one instance; a
         * missing row of either kind is skipped by the safe call.
         */
        fun removeConfigField(id: String) {
            val realmConfig = Realm.getInstance(ConfigModule.configuration)
            realmConfig.where(ConfigField::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.deleteFromRealm()
            realmConfig.where(ConfigRelation::class.java)
                .equalTo("id", id)
                .findFirst()
                ?.deleteFromRealm()
            realmConfig.close()
        }

        /**
         * Returns null when the JSON cannot be parsed, or when attributes are present without a
         * display, since display!! then throws into the outer catch.
         */
        fun fromJson(json: String): ConfigField? {
            return try {
                val field = Gson().fromJson(json, ConfigField::class.java)
                    .apply configField@{
                        location = locationList.contains(id)
                        // Inside this block unqualified names resolve to Attributes first, which
                        // is why format needs the configField label to reach the outer property.
                        attributes?.apply {
                            displayView = display!!.view
                            displayEdit = display?.edit
                            displaySearch = display?.search
                            this@configField.format = format
                            // Each list is parsed in its own try, so a malformed boys entry leaves
                            // valuesBoy empty while valuesBoth and valuesGirl are still filled.
                            values?.apply {
                                try {
                                    both?.let {
                                        // The entries are typed Any, so Gson holds them as generic
                                        // maps or lists; they are written back to JSON and read
                                        // again as ConfigValue arrays.
                                        valuesBoth.addAll(
                                            cleanIds(Gson().fromJson(
                                                Gson().toJson(it),
                                                Array<ConfigValue>::class.java
                                            )).toList()
                                        )
                                    }
                                } catch (e: Exception) {
                                    LogHelper.e(e = e)
                                }
                                try {
                                    boys?.let {
                                        valuesBoy.addAll(
                                            cleanIds(Gson().fromJson(
                                                Gson().toJson(it),
                                                Array<ConfigValue>::class.java
                                            )).toList()
                                        )
                                    }
                                } catch (e: Exception) {
                                    LogHelper.e(e = e)
                                }
                                try {
                                    girls?.let {
                                        valuesGirl.addAll(
                                            cleanIds(Gson().fromJson(
                                                Gson().toJson(it),
                                                Array<ConfigValue>::class.java
                                            )).toList()
                                        )
                                    }
                                } catch (e: Exception) {
                                    LogHelper.e(e = e)
                                }
                            }
                            // Only the both entry of values_setup is read; if converting it fails,
                            // valueSetup simply stays unset.
                            valuesSetup?.apply {
                                try {
                                    both?.let {
                                        this@configField.valueSetup = Gson().fromJson(
                                            Gson().toJson(it),
                                            ConfigValueSetup::class.java
                                        )
                                    }
                                } catch (e: Exception) {
                                    LogHelper.e(e = e)
                                }
                            }
                        }
                    }
                field
            } catch (e: Exception) {
                LogHelper.e(e = e)
                null
            }
        }

        // Normalizes ids to integer strings, e.g. "3.0" becomes "3"
        fun cleanIds(values: Array<ConfigValue>): Array<ConfigValue> {
            values.forEach {
                try {
                    it.id = it.id?.toInt().toString()
                } catch (e: Exception) {
                    try {
                        it.id = it.id?.toDouble()?.toInt().toString()
                    } catch (e: Exception) {
                        LogHelper.e(e = e)
                    }
                }
            }
            // The same array is returned, modified in place.
            return values
        }
    }

    @Keep
    class Attributes {
        var format: ConfigFormat? = null
        var display: Display? = null
        var values: Values? = null

        @SerializedName("values_setup")
        var valuesSetup: ValuesSetup? = null
    }

    @Keep
    class Display {
        var view: ConfigDisplay? = null
        var edit: ConfigDisplay? = null
        var search: ConfigDisplay? = null
    }

    @Keep
    class Values {
        var both: Any? = null
        var boys: Any? = null
        var girls: Any? = null
    }

    @Keep
    class ValuesSetup {
        var both: Any? = null
    }
}
