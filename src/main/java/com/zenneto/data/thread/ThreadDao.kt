/*
 * Reads and writes Thread records in a Realm database. Reads go through queryFirst and queryAll,
 * which run inside RealmExtensionHelper.queryTransaction and return detached copies, so callers
 * can change them outside a write transaction. Writes persist such copies with copyToRealm under
 * UpdatePolicy.ALL inside RealmExtensionHelper.asyncTransaction, handing an optional performAfter
 * callback along. Visibility works in steps: hideThreadList marks unlisted threads invisible,
 * getAll returns only visible ones, and resetThreadListVisibility makes every hidden thread
 * visible again.
 */
package com.zenneto.data.thread

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import com.zenneto.helper.AppShortcutHelper
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.realmListOf

object ThreadDao {
    fun get(id: Long?): Thread? {
        val resultThread = queryFirst("id == $0", id)

        return resultThread
    }

    fun getFromUserId(userId: Long?): Thread? {
        val resultThread = queryFirst("user.id == $0", userId)

        return resultThread
    }

    /**
     * excludeIds is matched against user.id, not the thread id; results come newest timestamp
     * first before NEW threads are moved ahead, and no match gives an empty list.
     */
    fun getAll(excludeIds: List<Long> = ArrayList()): List<Thread> {
        val resultThreadList = queryAll(
            "NOT(user.id IN $0) AND visible == $1 SORT(timestamp DESC)",
            excludeIds,
            true
        )

        return getOrderedThreadList(resultThreadList.orEmpty())
    }

    // Threads with the NEW status come first, the others keep their order after them
    fun getOrderedThreadList(threadList: List<Thread>): List<Thread> {
        val orderedList = mutableListOf<Thread>()
        for (item in threadList) {
            // Two passes keep each group's relative order, so statuses [OLD a, NEW b, OLD c, NEW
            // d] become [b, d, a, c].
            if (item.status == Thread.Companion.ThreadListFilter.NEW.filter) {
                orderedList.add(item)
            }
        }

        for (item in threadList) {
            if (item.status != Thread.Companion.ThreadListFilter.NEW.filter) {
                orderedList.add(item)
            }
        }

        return orderedList
    }

    fun hideThreadList(idList: List<Long>) {
        // The listed ids are the threads left untouched; every other thread is hidden, and a null
        // query result becomes an empty list so nothing is written.
        val threadList = queryAll("NOT(id IN $0)", idList) ?: realmListOf()

        threadList.forEach { thread ->
            thread.visible = false
        }

        insertOrUpdate(threadList, null)
    }

    fun resetThreadListVisibility(performAfter: (() -> Unit)?) {
        val threadList = queryAll("visible == $0", false) ?: realmListOf()

        threadList.forEach { thread ->
            thread.visible = true
        }

        insertOrUpdate(threadList, performAfter)
    }

    fun delete(userId: Long) {
        // The fresh unmanaged Thread only supplies the Realm instance, and the shortcut removal
        // below does not wait on the delete, since no completion callback is passed.
        val thread = Thread()
        RealmExtensionHelper.asyncTransaction({
            thread.getRealmInstance()?.realmTransaction {
                delete(query(Thread::class, "user.id == $0", userId).find())
            }
        }, null)

        AppShortcutHelper.remove("thread${userId}")
    }

    fun update(thread: Thread?, performAfter: (() -> Unit)? = null) {
        // A null thread is skipped, and then performAfter is never invoked.
        thread?.let {
            RealmExtensionHelper.asyncTransaction({
                thread.getRealmInstance()?.realmTransaction {
                    copyToRealm(thread, UpdatePolicy.ALL)
                }
            }, performAfter)
        }
    }

    fun update(data: List<Thread>) {
        insertOrUpdate(data, null)
    }

    // Returns a detached copy of the first match, or null when none is found or it is no longer valid
    private fun queryFirst(query: String, vararg args: Any?): Thread? {
        val realmInstance = Thread().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val result = realmInstance.query(Thread::class, query, *args).first().find()
            if (result != null && result.isValid()) realmInstance.copyFromRealm(result) else null
        }
    }

    // Returns detached copies of all matches, or null when none is found or any of them is no longer valid
    private fun queryAll(query: String, vararg args: Any?): List<Thread>? {
        val realmInstance = Thread().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val results = realmInstance.query(Thread::class, query, *args).find()
            if (results.isNotEmpty() && results.all { it.isValid() }) {
                realmInstance.copyFromRealm(results)
            } else {
                null
            }
        }
    }

    private fun insertOrUpdate(threadList: List<Thread>, performAfter: (() -> Unit)?) {
        RealmExtensionHelper.asyncTransaction({
            // The Realm instance comes from the first thread, so an empty list opens no
            // transaction, though performAfter is still passed to asyncTransaction.
            threadList.firstOrNull()?.getRealmInstance()?.realmTransaction {
                threadList.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
        }, performAfter)
    }
}
