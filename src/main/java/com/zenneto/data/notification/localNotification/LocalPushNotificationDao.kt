/*
 * Reads, deletes and upserts LocalPushNotification records in Realm, looked up by their type
 * field. A read returns a detached copy, while a delete or update runs through asyncTransaction
 * with performAfter.
 */
package com.zenneto.data.notification.localNotification

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

object LocalPushNotificationDao {
    fun get(type: String): LocalPushNotification? {
        val typePredicate = "type == $0"
        val realm = getRealmInstance(LocalPushNotification())
        return RealmExtensionHelper.queryTransaction {
            // If several records share the type, only the first match is taken.
            val found = realm.query(LocalPushNotification::class, typePredicate, type).first().find()
            // Detached copy so the result can be used outside the realm
            if (found != null && found.isValid()) realm.copyFromRealm(found) else null
        } as LocalPushNotification?
    }

    fun remove(type: String, performAfter: () -> Unit) {
        val typePredicate = "type == $0"
        val notification = LocalPushNotification()
        RealmExtensionHelper.asyncTransaction({
            val found = LocalPushNotificationRemoveQuery(getRealmInstance(notification), typePredicate, arrayOf<Any?>(type)).invoke()
            // The queried object is not live in this write transaction, so findLatest fetches its
            // current version before the delete. With no match, nothing is deleted.
            found?.let { findLatest(it)?.let { latest -> delete(latest) } }
        }, performAfter)
    }

    fun update(data: LocalPushNotification?, performAfter: () -> Unit) {
        // Null data starts no transaction, so performAfter is never called.
        data?.let {
            RealmExtensionHelper.asyncTransaction({
                // UpdatePolicy.ALL overwrites a stored record that has the same primary key.
                copyToRealm(it, UpdatePolicy.ALL)
            }, performAfter)
        }
    }
}
