/*
 * Reads and upserts Reward rows in the default Realm by type. get returns
 * RealmHelper.copyFromRealmNullable of the first matching row before closing the Realm. insert
 * runs copyToRealmOrUpdate inside RealmHelper.write, and use closes the Realm afterwards.
 */
package com.zenneto.datamvvm.reward

import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm

object RewardDao {
    fun get(
        type: String?
    ) : Reward? {
        val realm = Realm.getDefaultInstance()
        val request = realm.where(Reward::class.java)

        val reward = RealmHelper.copyFromRealmNullable(
            realm = realm,
            realmObject = request.equalTo("type", type).findFirst()
        )
        realm.close()
        return reward
    }

    fun insert(
        data: Reward
    ) {
        Realm.getDefaultInstance().use { realm ->
            RealmHelper.write(realm) {
                RealmHelper.copyToRealmOrUpdate(realm, data)
            }
        }
    }
}
