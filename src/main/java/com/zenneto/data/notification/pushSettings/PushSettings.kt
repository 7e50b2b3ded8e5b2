/*
 * Holds push notification settings that are stored in Realm and built from an API response.
 * fromJson reads the JSON with Gson, matches each pushtypes relationship to an included object,
 * applies the settings map and collects the results in pushTypes. The companion helpers load the
 * stored record through PushSettingsDao, change it and write it back, moving isUpdated between
 * true and false.
 */
package com.zenneto.data.notification.pushSettings

import androidx.annotation.Keep
import com.zenneto.data.api.ApiObject
import com.zenneto.data.api.ApiReturn
import com.zenneto.helper.parser.Parser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class PushSettings : RealmObject {
    @PrimaryKey
    var unique: Long = 0L

    /**
     * The JSON "id" field fills token, not the primary key unique.
     */
    @SerializedName("id")
    var token: String? = null

    // Only filled while parsing the API response; not stored in Realm
    @Ignore
    var attributes: Attributes? = null

    var pushTypes: RealmList<PushType> = realmListOf()

    // Only filled while parsing the API response; not stored in Realm
    @Ignore
    var relationships: RelationShips? = null

    var isUpdated: Boolean = false

    @Keep
    inner class Attributes {
        val settings: Map<String, Int?>? = null
    }

    @Keep
    inner class RelationShips {
        val pushtypes: ApiReturn? = null
    }

    companion object {
        fun fromJson(json: String, includes: List<ApiObject>?): PushSettings {
            val pushSettings = Gson().fromJson(json, PushSettings::class.java)

            // Relationship items with no matching include, or that Parser cannot parse, are
            // skipped; for ids [a, b] with only a included, pushTypes gets one entry.
            pushSettings.relationships?.pushtypes?.data?.let { data ->
                data.forEach { item ->
                    includes?.firstOrNull { it.id == item.id }?.let { include ->
                        Parser.parsePushType(include)?.let { type ->
                            type.setActualValue(pushSettings?.attributes?.settings)
                            pushSettings?.pushTypes?.add(type)
                        }
                    }
                }
                // isUpdated is reset only when relationship data exists.
                pushSettings.isUpdated = false
            }

            return pushSettings
        }

        fun setPushTypeSetting(pushType: PushType, newValue: Int) {
            val pushSettings = PushSettingsDao.get()
            pushSettings?.pushTypes?.forEach {
                // If no stored type has this id, isUpdated keeps its value, but the record is
                // still written back.
                if (it.id == pushType.id) {
                    it.setActualValue(newValue)
                    pushSettings.isUpdated = true
                }
            }

            PushSettingsDao.update(pushSettings)
        }

        fun finishStorage() {
            val pushSettings = PushSettingsDao.get()
            pushSettings?.isUpdated = false

            PushSettingsDao.update(pushSettings)
        }

        fun deconnectionSettings() {
            val pushSettings = PushSettingsDao.get()
            pushSettings?.isUpdated = true

            PushSettingsDao.update(pushSettings)
        }
    }

    /**
     * Returns false when no type matches or its actualValue is anything but 1, such as 0.
     */
    fun isPushNotificationCategoryActivated(category: String?): Boolean {
        return pushTypes.firstOrNull { it.id == category }?.actualValue == 1
    }
}
