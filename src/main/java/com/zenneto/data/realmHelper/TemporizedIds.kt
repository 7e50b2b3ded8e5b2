/*
 * Stores lists of Long ids in Realm, keyed by a string, with SWIPED as the default key.
 * getTemporizedIds opens Realm, copies out the entry for a key (or null) and then closes the
 * instance.
 */
package com.zenneto.data.realmHelper

import com.zenneto.helper.realm.HelperModule
import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class TemporizedIds : RealmObject {

    @PrimaryKey
    private var primaryKey: String = Companion.ListType.SWIPED.toString()
    var ids: RealmList<Long> = RealmList()

    constructor() {}

    /**
     * The list starts with the single given id.
     */
    constructor(primaryKey: String, id: Long) {
        this.primaryKey = primaryKey
        ids.add(id)
    }

    companion object {

        fun getTemporizedIds(primaryKey: String): TemporizedIds? {
            val realm = Realm.getInstance(HelperModule.configuration)
            val temporizedIds: TemporizedIds? = RealmHelper.copyFromRealmNullable(realm, realm.where(TemporizedIds::class.java).equalTo("primaryKey", primaryKey).findFirst())
            realm.close()
            return temporizedIds
        }

        enum class ListType {
            SWIPED
        }
    }
}
