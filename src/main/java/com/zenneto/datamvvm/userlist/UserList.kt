/*
 * Realm object holding a keyed list of users and the time the list was built.
 */
package com.zenneto.datamvvm.userlist

import com.zenneto.datamvvm.user.User
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserList() : RealmObject() {
    @PrimaryKey
    private var id: String? = null
    var users: RealmList<User>? = RealmList()
        private set
    private var createdAt: Long = 0

    companion object {

    }

    constructor(key:String,userList: List<User>): this() {
        id = key

        // Skip users already present with the same id
        for (user in userList){
            // The check scans the users added so far, so input ids 1, 2, 1 store users 1 and 2, in
            // that order.
            if (users!!.none{ it.id == user.id}) users!!.add(user)
        }

        // Build time in epoch milliseconds.
        createdAt = System.currentTimeMillis()
    }
}
