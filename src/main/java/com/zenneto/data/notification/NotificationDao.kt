/*
 * Reads and writes Notification objects through Realm, all routed through RealmExtensionHelper.
 * Reads run inside queryTransaction and return unmanaged copies made with copyFromRealm, so
 * callers get plain objects they can keep. Writes run inside asyncTransaction, which wraps a
 * realmTransaction on the instance that getRealmInstance gives for a Notification. Saves use
 * UpdatePolicy.ALL, so an object with the same primary key is overwritten instead of failing.
 */
package com.zenneto.data.notification

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query

object NotificationDao {
    /**
     * Looks up a single notification by id and returns an unmanaged copy; a missing or invalid
     * match gives null.
     */
    operator fun get(notificationId: String?): Notification? {
        val realmInstance = Notification().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val notification = realmInstance.query<Notification>("id == \$0", notificationId)
                .first()
                .find()
            if (notification?.isValid() == true) {
                realmInstance.copyFromRealm(notification!!)
            } else {
                null
            }
        }
    }

    /**
     * Returns an empty list, not null, when nothing is visible or when any match is invalid, since
     * one invalid object makes takeIf reject the whole result.
     */
    fun getAllVisible(): List<Notification> {
        val realmInstance = Notification().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val notifications = realmInstance.query<Notification>("visible == \$0", true)
                                    .find()
                                    .takeIf { it.isNotEmpty() && it.all { it.isValid() } }
            if (notifications != null) {
                realmInstance.copyFromRealm(notifications)
            } else {
                null
            }
        } ?: emptyList()
    }

    /**
     * Same rules as getAllVisible with no filter, but an empty or partly invalid result comes back
     * as null.
     */
    fun getAll(): List<Notification>? {
        val realmInstance = Notification().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val notifications = realmInstance.query<Notification>()
                                    .find()
                                    .takeIf { it.isNotEmpty() && it.all { it.isValid() } }
            if (notifications != null) {
                realmInstance.copyFromRealm(notifications)
            } else {
                null
            }
        }
    }

    /**
     * Replaces the whole stored set with data in one transaction, so afterwards only data is
     * stored; with a null data nothing is written, though performAfter is still handed to
     * asyncTransaction.
     */
    fun updateWithClean(data: Notification?, performAfter: () -> Unit) {
        RealmExtensionHelper.asyncTransaction({
            data?.getRealmInstance()?.let { realmInstance ->
                realmTransaction(realmInstance) {
                    // Drops the stored notifications before saving the new one
                    delete(query<Notification>().find())
                    copyToRealm(data, UpdatePolicy.ALL)
                }
            }
        }, performAfter)
    }

    fun delete(data: Notification?) {
        data?.let {
            RealmExtensionHelper.asyncTransaction({
                val realmInstance = data.getRealmInstance()
                realmTransaction(realmInstance) {
                    // Removes the stored Notification with the same id.
                    val requestedRealmObject = RealmExtensionHelper.queryTransaction {
                        val notification = realmInstance.query<Notification>("id == \$0", data.id)
                            .first()
                            .find()
                        if (notification?.isValid() == true) notification else null
                    }
                    requestedRealmObject?.let { findLatest(it)?.let { latest -> delete(latest) } }
                }
            }, null)
        }
    }

    /**
     * A fresh Notification is built only to reach the Realm instance for this type.
     */
    fun deleteAll() {
        val notification = Notification()
        RealmExtensionHelper.asyncTransaction({
            realmTransaction(notification.getRealmInstance()) {
                delete(query<Notification>().find())
            }
        }, null)
    }

    fun update(data: Notification?, performAfter: () -> Unit) {
        data?.let {
            RealmExtensionHelper.asyncTransaction({
                data.getRealmInstance()?.let { realmInstance ->
                    realmTransaction(realmInstance) {
                        copyToRealm(data, UpdatePolicy.ALL)
                    }
                }
            }, performAfter)
        }
    }

    /**
     * The Realm instance comes from the first element, so an empty list writes nothing and all
     * items are saved in one transaction.
     */
    fun update(data: List<Notification>) {
        RealmExtensionHelper.asyncTransaction({
            data.firstOrNull()?.getRealmInstance()?.let { realmInstance ->
                realmTransaction(realmInstance) {
                    data.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                }
            }
        }, null)
    }
}
