/*
 * Stores queued notifications in Realm and reads them back. getAll queries all stored
 * QueuedNotification objects inside a query transaction and returns detached copies. delete,
 * deleteAll and add hand the work to Realm extension functions.
 */
package com.zenneto.data.notification.queuedNotification

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmDelete
import com.zenneto.extension.realmDeleteAll
import com.zenneto.extension.realmInsertOrUpdate

import io.realm.kotlin.ext.isValid

object QueuedNotificationDao {
    /**
     * Returns null rather than an empty list when nothing is stored, so callers must treat null as
     * empty.
     */
    fun getAll(): List<QueuedNotification>? {
        // A blank QueuedNotification only supplies the Realm instance, which then serves both the
        // query and the copy.
        val realmInstance = QueuedNotification().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            // TRUEPREDICATE matches every object of the class, so no filter is applied.
            val results = realmInstance.query(QueuedNotification::class, "TRUEPREDICATE").find()
            // A detached copy is only returned when there are results and all of them are still valid
            if (results.isEmpty() || results.any { !it.isValid() }) null else realmInstance.copyFromRealm(results)
        }
    }

    fun delete(data: QueuedNotification) {
        data.realmDelete()
    }

    fun deleteAll() {
        // This fresh, unsaved instance is only the receiver for the delete-all helper.
        QueuedNotification().realmDeleteAll()
    }

    fun add(data: QueuedNotification) {
        data.realmInsertOrUpdate()
    }
}
