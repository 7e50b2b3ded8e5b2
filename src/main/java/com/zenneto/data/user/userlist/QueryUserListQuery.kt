/*
 * Reads the first UserList matching a query and its positional arguments, and returns a detached
 * copy.
 */
package com.zenneto.data.user.userlist

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmObject

class QueryUserListQuery(
    private val realmInstance: Realm,
    private val query: String?,
    private val args: Array<out Any?>
): () -> RealmObject? {
    override fun invoke(): RealmObject? {
        // An empty query matches every object
        return (if (query.isNullOrEmpty()) "TRUEPREDICATE" else query)
            .let { realmInstance.query(UserList::class, it, *args) }
            .first()
            .find()
            ?.takeIf { it.isValid() }
            ?.let { realmInstance.copyFromRealm(it) }
    }
}
