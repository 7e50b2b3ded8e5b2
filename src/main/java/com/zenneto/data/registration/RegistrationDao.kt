package com.zenneto.data.registration

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.realmInstance
import io.realm.kotlin.UpdatePolicy

object RegistrationDao {

    fun get() : Registration? {
        // Returns a detached copy of the first stored Registration, or null when none exists or
        // the stored one is no longer valid.
        return Registration().run {
            RealmExtensionHelper.queryTransaction(GetRegistrationQuery(realmInstance))
        } as Registration?
    }

    /**
     * Does nothing when there is no registration or it has no pictures; performAfter is then never
     * called.
     */
    fun deleteFirstPictureLocal(performAfter: () -> Unit) {
        get()?.pictures?.firstOrNull()?.run {
            val realm = realmInstance
            RealmExtensionHelper.asyncTransaction(
                {
                    // Re-resolve the stored registration inside the write transaction and delete
                    // the head of its list: each save of the registration copies its pictures
                    // anew, so the first PictureLocal stored may be an older copy, not this one
                    (DeleteRegistrationQuery(realm)()?.let { findLatest(it) } as Registration?)?.pictures?.firstOrNull()?.let { delete(it) }
                },
                performAfter
            )
        }
    }

    /**
     * Runs two independent async transactions with no completion callback, so callers cannot wait
     * for either delete.
     */
    fun delete() {
        Registration().run {
            val realm = realmInstance
            RealmExtensionHelper.asyncTransaction(
                { DeleteRegistrationQuery(realm)()?.let { findLatest(it) }?.let { delete(it) } },
                null
            )
        }

        PictureLocal().run {
            val realm = realmInstance
            RealmExtensionHelper.asyncTransaction(
                { DeletePictureLocalQuery(realm)()?.let { findLatest(it) }?.let { delete(it) } },
                null
            )
        }
    }

    /**
     * A null registration writes nothing and skips performAfter. UpdatePolicy.ALL overwrites an
     * existing object with the same primary key.
     */
    fun update(registration: Registration?, performAfter: (() -> Unit)? = null) {
        registration?.run {
            RealmExtensionHelper.asyncTransaction(
                { copyToRealm(this@run, UpdatePolicy.ALL) },
                performAfter
            )
        }
    }
}
