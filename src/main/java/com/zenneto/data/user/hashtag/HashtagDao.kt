package com.zenneto.data.user.hashtag

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import io.realm.kotlin.ext.isValid

object HashtagDao {

    /**
     * Returns an unmanaged copy of the hashtag, or null if it is missing or invalid.
     */
    operator fun get(id: String?): Hashtag? {
        val realmInstance = Hashtag().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            realmInstance.query(Hashtag::class, "id == $0", id).first().find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }
}
