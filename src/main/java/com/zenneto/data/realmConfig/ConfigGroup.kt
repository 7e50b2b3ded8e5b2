/*
 * Holds a config group with its label, visibility flag and ordered relationships, and builds it
 * from JSON. fromJson parses with Gson, copies the Realm-ignored attributes into stored
 * properties, then links each relationship to a ConfigField or ConfigGroup already in the config
 * Realm.
 */
package com.zenneto.data.realmConfig

import androidx.annotation.Keep

import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.realm.ConfigModule
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import io.realm.annotations.PrimaryKey

open class ConfigGroup : RealmObject() {
    @PrimaryKey
    var id: String? = null
    var label: String? = null
    var alwaysVisible: Boolean? = false
    var relationships = RealmList<ConfigRelation>()

    @Ignore
    var attributes: Attributes? = null

    companion object {
        fun fromJson(json: String): ConfigGroup? {
            return try {
                val group = Gson().fromJson(json, ConfigGroup::class.java).apply {
                    label = attributes?.label
                    // Both label and alwaysVisible become null when the JSON has no attributes.
                    alwaysVisible = attributes?.alwaysVisible
                    relationships.forEach {
                        // Opens and closes an instance per relationship; it links to a group only
                        // when no field has its id and its type is "ids_group", so referenced
                        // fields and groups must already be stored.
                        Realm.getInstance(ConfigModule.configuration).use { realmConfig ->
                            it.field = realmConfig.where(ConfigField::class.java)
                                .equalTo("id", it.id)
                                .findFirst()
                            if (it.field == null && it.type == "ids_group") {
                                it.group = realmConfig.where(ConfigGroup::class.java)
                                    .equalTo("id", it.id)
                                    .findFirst()
                            }
                        }
                    }
                }
                group
            } catch (e: Exception) {
                LogHelper.e(e = e)
                null
            }
        }
    }

    @Keep
    class Attributes {
        var label: String? = null

        @SerializedName("always_visible")
        val alwaysVisible: Boolean? = false
    }
}
