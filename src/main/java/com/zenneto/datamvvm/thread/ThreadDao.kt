/*
 * Reads and writes Thread records in the default Realm, opening an instance for each call and
 * closing it before returning. Reads return detached copies through RealmHelper, so callers can
 * keep them after the instance closes. Threads missing from a server id list are hidden by
 * clearing visible rather than deleted, and getAll returns only visible threads, with new ones
 * first.
 */
package com.zenneto.datamvvm.thread

import com.zenneto.helper.AppShortcutHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.uimvvm.thread.ThreadViewModel
import io.realm.Realm
import io.realm.Sort

object ThreadDao {

    /**
     * Returns null when no thread has this id. The instance is closed after the copy is made.
     */
    fun get(threadId : Long) : Thread? {
        Realm.getDefaultInstance().run {
            return RealmHelper.copyFromRealmNullable(this, where(Thread::class.java).equalTo("id", threadId).findFirst())
                .also { this.close() }
        }
    }

    fun insert(data : List<Thread>) {
        Realm.getDefaultInstance().use { instance ->
            instance.executeTransaction {
                RealmHelper.copyToRealmOrUpdate(it, data)
            }
        }
    }

    fun getAll() : List<Thread> {
        Realm.getDefaultInstance().let { instance ->
            return RealmHelper
                .copyFromRealm(instance, instance
                    .where(Thread::class.java)
                    .sort("timestamp", Sort.DESCENDING)
                    .equalTo("visible", true)
                    .findAll()
                )
                .also { instance.close() }
                .let {
                    // The list arrives sorted by timestamp descending and is split so that "new"
                    // threads come first, each group keeping that order. For example, new@5,
                    // read@9, new@3 becomes new@5, new@3, read@9.
                    ArrayList<Thread>().also { array ->
                        array.addAll(it.filter { thread -> thread.status == Thread.Companion.ThreadsFilter.NEW.filter })
                        array.addAll(it.filter { thread -> thread.status != Thread.Companion.ThreadsFilter.NEW.filter })
                    }
                }
        }
    }

    /**
     * Deletes only the first thread whose user id matches.
     */
    fun remove(userId : Long) {
        Realm.getDefaultInstance().apply {
            where(Thread::class.java).equalTo("user.id", userId).findFirst().let {
                executeTransaction { _ -> it?.deleteFromRealm() }
                close()
            }
            // The shortcut keyed "thread" plus the user id is removed even when no thread was
            // found.
            AppShortcutHelper.remove("thread$userId")
        }
    }

    // Hides every thread whose id is not in idList
    fun hideThreads(idList : List<Long>) {
        Realm.getDefaultInstance().use { realm ->
            realm.where(Thread::class.java)
                .not()
                .`in`("id", idList.toTypedArray())
                .findAll()
                .let {
                    // The visible flags are changed on managed objects inside the transaction and
                    // then written back through copyToRealmOrUpdate.
                    realm.executeTransaction { _ ->
                        it.forEach { item ->
                            item.visible = false
                        }
                        RealmHelper.copyToRealmOrUpdate(realm, it)
                    }
                }
        }
    }

    class ThreadResponse(
        val list : List<Thread>
    )

    class ThreadViewModelResponse(
        val list : List<ThreadViewModel>
    )
}
