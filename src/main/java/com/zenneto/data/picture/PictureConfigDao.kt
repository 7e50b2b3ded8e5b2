/*
 * Keeps PictureConfig in Realm. get returns a detached copy of the first stored object, update
 * writes a non-null config, and delete calls the helper on a blank instance.
 */
package com.zenneto.data.picture

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmDelete
import com.zenneto.extension.realmInsertOrUpdate

import io.realm.kotlin.ext.isValid

object PictureConfigDao {
    fun get(): PictureConfig? {
        val realmInstance = PictureConfig().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            // Because of first(), only one config is read even if several are stored.
            val result = realmInstance.query(PictureConfig::class, "TRUEPREDICATE").first().find()
            if (result != null && result.isValid()) realmInstance.copyFromRealm(result) else null
        }
    }

    fun delete() {
        PictureConfig().realmDelete()
    }

    /**
     * A null config is ignored, and in that case performAfter never runs.
     */
    fun update(data: PictureConfig?, performAfter: (() -> Unit)? = null) {
        if (data != null) {
            data.realmInsertOrUpdate(performAfter)
        }
    }
}
