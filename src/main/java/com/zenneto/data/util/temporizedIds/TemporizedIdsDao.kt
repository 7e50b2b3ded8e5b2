/*
 * Reads, saves and clears TemporizedIds records in Realm through the shared extension helpers; get
 * looks a record up by primaryKey inside a query transaction and returns a detached copy that
 * callers can hold outside Realm.
 */
package com.zenneto.data.util.temporizedIds

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmDeleteAll
import com.zenneto.extension.realmInsertOrUpdate
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query

object TemporizedIdsDao {

    fun get(key: String): TemporizedIds? {
        val realmInstance = getRealmInstance(TemporizedIds())
        return RealmExtensionHelper.queryTransaction {
            val u = realmInstance.query<TemporizedIds>("primaryKey == $0", key).first().find()
            // A found object that is no longer valid counts as absent, so get returns null.
            if (u != null && u.isValid())
                realmInstance.copyFromRealm(u)
            else
                null
        }
    }

    fun update(data: TemporizedIds?) {
        // A null argument is ignored and nothing is written.
        if (data == null)
            return
        data.realmInsertOrUpdate()
    }

    fun deleteAll() {
        TemporizedIds().realmDeleteAll()
    }
}
