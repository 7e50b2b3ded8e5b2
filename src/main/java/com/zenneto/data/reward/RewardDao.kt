/*
 * Reads and writes Reward records in Realm, looked up by their type string.
 */
package com.zenneto.data.reward

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmInsertOrUpdate
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query

object RewardDao {

    /** Queries */
    fun get(type: String?): Reward? {
        val realmInstance = Reward().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            // Only the first match is used, and it is copied out of Realm so the caller gets an
            // unmanaged object; no match or an invalid object gives null.
            realmInstance.query<Reward>("type == $0", type).first().find()
                ?.takeIf { it.isValid() }
                ?.let { realmInstance.copyFromRealm(it) }
        }
    }

    /** Commands */
    fun update(data: Reward?) {
        data?.let {
            realmInsertOrUpdate(it)
        }
    }

}
