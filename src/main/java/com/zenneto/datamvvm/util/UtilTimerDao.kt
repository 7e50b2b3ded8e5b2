/*
 * Stores, reads and deletes UtilTimer rows in the default Realm by string key. insert always
 * builds a new timer stamped with the current time, and get returns a copy taken before its Realm
 * closes.
 */
package com.zenneto.datamvvm.util

import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm

object UtilTimerDao {
    fun get(key: String): UtilTimer? {
        return Realm.getDefaultInstance().run {
            val dbObj = this
                .where(UtilTimer::class.java)
                .equalTo("id", key)
                .findFirst()
            val timer = RealmHelper.copyFromRealmNullable(this, dbObj)
            close()
            timer
        }
    }

    fun insert(key: String, interval: Long) {
        val data = UtilTimer(key, interval)
        Realm.getDefaultInstance().run {
            executeTransaction {
                RealmHelper.copyToRealmOrUpdate(it, data)
            }
            close()
        }
    }

    fun remove(key: String) {
        // use closes the Realm even if the query or the delete throws.
        Realm.getDefaultInstance().use { realm ->
            realm
                .where(UtilTimer::class.java)
                .equalTo("id", key)
                .findFirst()
                .let { timerQuerried ->
                    RealmHelper.write(realm) {
                        // A missing key deletes nothing.
                        timerQuerried?.deleteFromRealm()
                    }
                }
        }
    }
}
