package com.zenneto.data.notification.pushSettings

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

/**
 * The push settings of this device are one row (primary key 0), replaced on each update.
 */
object PushSettingsDao {

    fun get(): PushSettings? {
        val realmInstance = PushSettings().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            realmInstance.query(PushSettings::class, "TRUEPREDICATE").first().find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }

    /**
     * Null data writes nothing. Otherwise the write runs asynchronously, and UpdatePolicy.ALL
     * overwrites the stored settings.
     */
    fun update(data: PushSettings?, performAfter: (() -> Unit)? = null) {
        data?.let {
            RealmExtensionHelper.asyncTransaction({
                data.getRealmInstance().realmTransaction {
                    copyToRealm(data, UpdatePolicy.ALL)
                }
            }, performAfter)
        }
    }
}
