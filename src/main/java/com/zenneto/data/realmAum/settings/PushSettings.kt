/*
 * Holds the user's push notification choices in Realm. fromJson builds settings from an API
 * payload by joining the listed push type ids with the PushType rows already stored and their
 * values from the settings map. The static setters open the default realm and change the single
 * stored PushSettings inside a transaction. isUpdated is set true by setPushTypeSetting and
 * deconnectionSettings, and cleared by finishStorage and fromJson.
 */
package com.zenneto.data.realmAum.settings

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class PushSettings : RealmObject() {


    val pushTypes: RealmList<PushType> = RealmList()
    var isUpdated: Boolean = false
    /**
     * Gson fills token from the JSON field "id".
     */
    @SerializedName("id")
    var token: String? = null
        private set
    var unique: Long = 0


    @Ignore
    private val attributes: Attributes? = null
    @Ignore
    private val relationships: RelationShips? = null

    /**
     * Compares only ids, by a linear scan of this object's own list.
     */
    fun isNeeded(pushTypeId : String?) : Boolean{
        for(type in pushTypes)
            if (type.id == pushTypeId)
                return true
        return false
    }

    /**
     * This reads the stored PushType row, not this object's list. Any actualValue other than 1, or
     * an unknown id, gives false.
     */
    fun isNotificationActivated(pushTypeId : String?) : Boolean{
        val pushType = PushType.getPushType(pushTypeId)
        return pushType != null && pushType.actualValue == 1
    }

    companion object {

        fun getSettings(): PushSettings? {
            val realm = Realm.getDefaultInstance()
            val pushSettingsFunny = realm.where(PushSettings::class.java).findFirst()
            val pushSettings = RealmHelper.copyFromRealmNullable(realm, pushSettingsFunny)
            realm.close()
            return pushSettings
        }

        fun fromJson(json: String): PushSettings {
            val pushSettings = Gson().fromJson<PushSettings>(json, PushSettings::class.java)
            val pushTypesData = pushSettings.relationships?.pushtypes?.data
            if (pushTypesData != null) {
                for (pushtype in pushTypesData) {
                    val idPushType = pushtype.id
                    // Ids with no stored PushType give null and are skipped, so the list keeps
                    // only types the device already knows.
                    val pushType = PushType.getPushType(idPushType)

                    // Map.getValue throws if the settings map has no entry for the id. For
                    // settings {"7":1}, type "7" gets actualValue 1. A null settings map gives 0.
                    pushType?.actualValue = (pushType?.id?.let { pushSettings.attributes?.settings?.getValue(it) } ?: 0)

                    pushType?.let { pushSettings.pushTypes.add(it) }
                }

                // Runs only when relationships data is present; otherwise isUpdated keeps whatever
                // Gson parsed.
                pushSettings.isUpdated = false
            }
            return pushSettings
        }






        /**
         * Every stored type whose id matches gets the new value and marks the settings updated. An
         * unknown id changes nothing.
         */
        fun setPushTypeSetting(pushType : PushType, settingValue : Int){
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val pushSettings = realm.where(PushSettings::class.java).findFirst()

                if (pushSettings != null)
                    for (type in pushSettings.pushTypes)
                        if (type.id == pushType.id){
                            type.actualValue = settingValue
                            pushSettings.isUpdated = true
                        }

                RealmHelper.copyToRealmOrUpdate(realm, pushSettings)
            }
            realm.close()
        }


        /**
         * Clears the updated flag, the reverse of deconnectionSettings.
         */
        fun finishStorage(){
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val pushSettings = realm.where(PushSettings::class.java).findFirst()

                if (pushSettings != null)
                    pushSettings.isUpdated = false

                RealmHelper.copyToRealmOrUpdate(realm, pushSettings)
            }
            realm.close()
        }


        fun deconnectionSettings(){
            val realm = Realm.getDefaultInstance()
            realm.executeTransaction {
                val pushSettings = realm.where(PushSettings::class.java).findFirst()

                if (pushSettings != null)
                    pushSettings.isUpdated = true

                RealmHelper.copyToRealmOrUpdate(realm, pushSettings)
            }
            realm.close()
        }
    }

    @Keep
    inner class RelationShips {
        val pushtypes: ApiReturn? = null
    }

    @Keep
    inner class Attributes {
        val settings: Map<String, Int>? = null
    }

}
