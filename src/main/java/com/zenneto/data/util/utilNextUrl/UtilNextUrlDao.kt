/*
 * Loads and saves UtilNextUrl records in Realm by id; get runs the lookup inside a query
 * transaction and returns an unmanaged copy, or null when no valid match exists, while update
 * hands the record to the shared insert-or-update helper.
 */
package com.zenneto.data.util.utilNextUrl

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmInsertOrUpdate
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query

object UtilNextUrlDao {

    fun get(key: String): UtilNextUrl? {
        val realmInstance = getRealmInstance(UtilNextUrl())
        return RealmExtensionHelper.queryTransaction {
            val u = realmInstance.query<UtilNextUrl>("id == $0", key).first().find()
            if (u != null && u.isValid())
               realmInstance.copyFromRealm(u)
            else
                null
        }
    }

    fun update(data: UtilNextUrl) {
        data.realmInsertOrUpdate()
    }
}
