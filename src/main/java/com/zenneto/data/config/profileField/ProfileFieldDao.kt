/*
 * Reads and writes the stored profile field configuration in Realm; reads run inside
 * queryTransaction and return unmanaged copies made by copyFromRealm, while writes and deletes go
 * through asyncTransaction.
 */
package com.zenneto.data.config.profileField

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query

object ProfileFieldDao {

    fun getConfig(): ProfileFieldConfig? {
        val realmInstance = getRealmInstance(ProfileFieldConfig())
        return RealmExtensionHelper.queryTransaction {
            // Null when no config is stored or the one found is no longer valid.
            realmInstance.query<ProfileFieldConfig>().first().find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }

    fun get(key: String?): ProfileField? {
        val realmInstance = getRealmInstance(ProfileField())
        return RealmExtensionHelper.queryTransaction {
            realmInstance.query<ProfileField>("id == $0", key).first().find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }

    fun deleteAll(performAfter: () -> Unit) {
        // Clears configs and fields in one transaction so neither survives the other.
        RealmExtensionHelper.asyncTransaction(transaction = {
            delete(ProfileFieldConfig::class)
            delete(ProfileField::class)
        }, performAfter = performAfter)
    }

    fun updateConfig(data: ProfileFieldConfig) {
        // UpdatePolicy.ALL overwrites a stored config with the same id, so one left at id 0
        // replaces the previous one.
        RealmExtensionHelper.asyncTransaction(transaction = {
            copyToRealm(data, UpdatePolicy.ALL)
        }, performAfter = null)
    }
}
