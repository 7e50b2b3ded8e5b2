/*
 * Flags a stored User as blocked inside a Realm write transaction, then saves it back.
 */
package com.zenneto.datamvvm.user

import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm

object UserDao {
    fun blockUser(userId:Long) = Realm.getDefaultInstance().use { realm ->
        val user = realm.where(User::class.java).equalTo("id", userId).findFirst()

        realm.executeTransaction { realmInstance ->
            user?.isBlocked=true
            RealmHelper.copyToRealmOrUpdate(realmInstance, user)
        }
    }
}
