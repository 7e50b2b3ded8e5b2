/*
 * Describes one kind of push notification, with its label, default value and the user's current
 * value. Rows are stored in Realm and looked up by id. fromJson builds a type from an API payload
 * whose attributes supply default and label.
 */
package com.zenneto.data.realmAum.settings

import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmObject
import io.realm.internal.Keep
import io.realm.annotations.Ignore

open class PushType : RealmObject() {

    var id: String? = null
        private set
    private var type: String? = null
    var label: String? = null
    var defaultValue: Int = 0
    var actualValue: Int = 0

    @Ignore
    private val attributes: Attributes? = null

    /**
     * This runs at construction, before Gson or setters assign defaultValue, so actualValue starts
     * at 0.
     */
    init {
        actualValue = defaultValue
    }

    companion object{
        fun getPushType(mIdPushType : String?): PushType? {
            val realm = Realm.getDefaultInstance()
            // A null id is passed straight to equalTo.
            val pushType = realm.where(PushType::class.java).equalTo("id", mIdPushType).findFirst()
            val pushTypeFunny = RealmHelper.copyFromRealmNullable(realm, pushType)
            realm.close()
            return pushTypeFunny
        }

        /**
         * Only defaultValue and label are copied from attributes. actualValue stays at its
         * constructed value.
         */
        fun fromJson(json: String): PushType {
            val  pushType = Gson().fromJson<PushType>(json, PushType::class.java)
            if(pushType.attributes != null) {
                pushType.defaultValue = pushType.attributes.default
                pushType.label = pushType.attributes.label
            }

            return pushType
        }
    }

    @Keep
    inner class Attributes {
        val default: Int = 0
        val label: String? = null
    }

}
