/*
 * Looks up UtilNextUrl rows by id and saves them in the default Realm, each call opening its own
 * instance and closing it before returning.
 */
package com.zenneto.datamvvm.util

import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm

object UtilNextUrlDao {
    fun get(key: String): UtilNextUrl? {
        return Realm.getDefaultInstance().run {
            val dbObj = this
                .where(UtilNextUrl::class.java)
                .equalTo("id", key)
                .findFirst()
            // Copied before close(), because managed objects from a closed Realm can no longer be
            // read.
            val next = RealmHelper.copyFromRealmNullable(this, dbObj)
            close()
            next
        }
    }

    fun insert(data: UtilNextUrl) {
        Realm.getDefaultInstance().run {
            executeTransaction {
                RealmHelper.copyToRealmOrUpdate(it, data)
            }
            close()
        }
    }
}
