/*
 * Reads and writes the single stored MetaNotification through Realm helpers, returning a detached
 * copy so callers never hold a live realm object.
 */
package com.zenneto.data.util.metaNotification

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmInsertOrUpdate

import io.realm.kotlin.ext.isValid

object MetaNotificationDao {
    fun get(): MetaNotification? {
        val realmInstance = MetaNotification().getRealmInstance()
        // First stored entry, detached from the realm so it can be used outside the transaction
        return RealmExtensionHelper.queryTransaction {
            // TRUEPREDICATE matches every object, so the result is whichever entry comes first;
            // with nothing stored, find() yields null.
            val result = realmInstance.query(MetaNotification::class, "TRUEPREDICATE").first().find()
            if (result != null && result.isValid()) realmInstance.copyFromRealm(result) else null
        }
    }

    fun update(data: MetaNotification?) {
        // A null argument writes nothing.
        data?.let {
            it.realmInsertOrUpdate()
        }
    }
}
