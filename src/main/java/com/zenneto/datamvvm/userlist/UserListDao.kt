/*
 * Stores user lists in Realm under a string key and reads them back. insert wraps the users in a
 * UserList and writes it in a transaction. getUsers filters that list's users by a
 * case-insensitive name search and the online flag, and can sort them.
 */
package com.zenneto.datamvvm.userlist

import com.zenneto.datamvvm.user.User
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.uimvvm.user.UserViewModel
import io.realm.Case
import io.realm.Realm

object UserListDao {

    fun insert(key: String, userList: List<User>) {
        val userListRealm = UserList(key, userList)

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { realmInstance ->
            RealmHelper.copyToRealmOrUpdate(realmInstance, userListRealm)
        }
        realm.close()
    }

    fun getUsers(
        key:String,
        sort:Boolean=false,
        search:String?=null,
        onlineOnly:Boolean=false
    ):List<User>{
        val realm = Realm.getDefaultInstance()

        // An unknown key gives a null query, and every later step keeps it null.
        var query = realm.where(UserList::class.java).equalTo("id",key).findFirst()?.users?.where()

        if (search != null) query = query?.contains("summary.pseudoNormalized",search, Case.INSENSITIVE)
        if (onlineOnly) query = query?.equalTo("summary.online",true)

        var result = query?.findAll()
        result = if (sort) result?.sort("summary.pseudoNormalized") else result

        // Results are copied out before the realm closes, because managed Realm objects cannot be
        // read once their instance is closed.
        var list = RealmHelper.copyFromRealmNullable(realm,result)
        realm.close()

        return list
    }

    class UserResponse(
        val list: List<User>
    )

    class UserViewModelResponse(
        val list: List<UserViewModel>
    )
}
