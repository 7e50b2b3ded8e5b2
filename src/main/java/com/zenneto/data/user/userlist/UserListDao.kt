/*
 * Reads and writes UserList records by id. Reads return detached copies, and writes run in async
 * transactions that upsert or delete, then call an optional callback.
 */
package com.zenneto.data.user.userlist

import com.zenneto.data.user.User
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import io.realm.kotlin.UpdatePolicy

object UserListDao {
    fun get(key: String): UserList? {
        with(getRealmInstance(UserList())) {
            return RealmExtensionHelper.queryTransaction(
                QueryUserListQuery(this, "id == $0", arrayOf(key))
            ) as UserList?
        }
    }

    fun getUsers(
        key: String,
        sortByPseudo: Boolean = false,
        pseudoFilter: String? = null,
        online: Boolean = false
    ): List<User>? {
        with(getRealmInstance(UserList())) {
            return (RealmExtensionHelper.queryTransaction(
                QueryUserListQuery(this, "id == $0", arrayOf(key))
            ) as UserList?)
                ?.users
                ?.toList()
                ?.let { if (pseudoFilter != null) it.filter {
                    it.summary?.pseudoNormalized?.contains(pseudoFilter, true) == true
                } else it }
                ?.let { if (online) it.filter { it.summary?.online == true } else it }
                ?.let { if (sortByPseudo) it.sortedBy { user -> user.summary?.pseudoNormalized } else it }
        }
    }

    fun removeUserOnList(
        key: String,
        user: User?,
        performAfter: (() -> Unit)? = null
    ) {
        with(getRealmInstance(UserList())) {
            val result = RealmExtensionHelper.queryTransaction(
                QueryUserListQuery(this, "id == $0", arrayOf(key))
            ) as UserList?
            result?.users?.remove(user)
            // UpdatePolicy.ALL overwrites the stored list with this id. If no list matches,
            // nothing is written and performAfter is never called.
            result?.let { RealmExtensionHelper.asyncTransaction(
                { copyToRealm(it, UpdatePolicy.ALL) },
                performAfter
            )}
        }
    }

    fun update(
        key: String,
        userList: List<User>,
        performAfter: (() -> Unit)? = null
    ) {
        // This replaces the whole stored list for the key, so users missing from userList are
        // dropped.
        val list = UserList(key, userList)
        RealmExtensionHelper.asyncTransaction(
            { copyToRealm(list, UpdatePolicy.ALL) },
            performAfter
        )
    }

    fun delete(key: String, performAfter: (() -> Unit)?) {
        val list = UserList()
        val args = arrayOf<Any?>(key)
        RealmExtensionHelper.asyncTransaction(
            {
                // The match is read outside this write, so findLatest resolves it here before
                // delete. If nothing matches, nothing is deleted.
                DeleteUserListQuery(getRealmInstance(list), "id == $0", args)()
                    ?.let { findLatest(it) }
                    ?.let { delete(it) }
            },
            performAfter
        )
    }

    fun removeAllBeforeTime(time: Long) {
        val args = arrayOf<Any?>(time)
        RealmExtensionHelper.asyncTransaction(
            { delete(query(UserList::class, "createdAt < $0", *args).find()) },
            null
        )
    }
}
