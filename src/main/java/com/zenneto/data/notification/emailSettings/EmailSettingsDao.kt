/*
 * Stores email settings in Realm and reads them back. Each write goes through
 * RealmExtensionHelper.asyncTransaction, finds a Realm instance from an object, and copies the
 * settings with UpdatePolicy.ALL, so stored rows with the same primary key are overwritten rather
 * than added again. Reads return detached copies of all stored settings, or null.
 */
package com.zenneto.data.notification.emailSettings

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmObject

object EmailSettingsDao {

    fun update(emailSettings: List<EmailSetting>?) {
        emailSettings?.let { list ->
            RealmExtensionHelper.asyncTransaction({
                // The Realm is found through the first setting, so an empty list returns here and
                // nothing is written.
                val realmDefaultObject = list.firstOrNull() as RealmObject? ?: return@asyncTransaction
                val realmInstance = realmDefaultObject.getRealmInstance() ?: return@asyncTransaction
                realmInstance.realmTransaction {
                    list.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                }
            }, null)
        }
    }

    fun resetUpdatedFields(emailSettings: List<EmailSetting>?, performAfter: () -> Unit) {
        // The flags are cleared on the caller's own objects before the write is handed off, so the
        // copies written to Realm carry isUpdated = false.
        emailSettings?.forEach {
            it.isUpdated = false
        }

        // This is the same write as update(list), except that performAfter is passed to
        // asyncTransaction in place of null.
        emailSettings?.let { list ->
            RealmExtensionHelper.asyncTransaction({
                val realmDefaultObject = list.firstOrNull() as RealmObject? ?: return@asyncTransaction
                val realmInstance = realmDefaultObject.getRealmInstance() ?: return@asyncTransaction
                realmInstance.realmTransaction {
                    list.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                }
            }, performAfter)
        }
    }

    fun update(emailSetting: EmailSetting) {
        RealmExtensionHelper.asyncTransaction({
            val realmInstance = emailSetting.getRealmInstance() ?: return@asyncTransaction
            realmInstance.realmTransaction {
                copyToRealm(emailSetting, UpdatePolicy.ALL)
            }
        }, null)
    }

    fun getAll() : List<EmailSetting>? {
        val realmInstance = EmailSetting().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val results = realmInstance.query(EmailSetting::class, "TRUEPREDICATE").find()
            // Only copy out of Realm when every result is still valid
            if (results.isEmpty() || !results.all { it.isValid() }) {
                // An empty table also gives null rather than an empty list.
                null
            } else {
                // copyFromRealm returns unmanaged copies that are detached from the Realm
                // instance.
                realmInstance.copyFromRealm(results)
            }
        }
    }

    fun deleteAll() {
        RealmExtensionHelper.asyncTransaction({
            // A new EmailSetting is used only to locate the Realm. The whole EmailSetting table is
            // then deleted in one transaction.
            val realmInstance = EmailSetting().getRealmInstance() ?: return@asyncTransaction
            realmInstance.realmTransaction {
                delete(query(EmailSetting::class, "TRUEPREDICATE").find())
            }
        }, null)
    }
}
