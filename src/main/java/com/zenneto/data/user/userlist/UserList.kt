/*
 * Realm-persisted list of users keyed by id; the secondary constructor copies the given users
 * while skipping repeats and records its creation time.
 */
package com.zenneto.data.user.userlist

import com.zenneto.data.user.User
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

open class UserList : RealmObject {

    @PrimaryKey
    var id: String? = null
    var users: RealmList<User> = realmListOf()
    var createdAt: Long = 0

    constructor() {} // for realm
    constructor(id: String, users: List<User>) {
        this.id = id
        // Each user is checked by id against those already added, so the first occurrence is kept
        // and later duplicates are dropped.
        users.iterator().forEach {
            // prevent duplicates
            if (this.users.firstOrNull {  rlmUser ->
                    rlmUser.id == it.id
                } == null) {
                this.users.add(it)
            }
        }
        // Stores wall-clock milliseconds at construction; the no-arg constructor leaves it 0.
        this.createdAt = System.currentTimeMillis()
    }
}
