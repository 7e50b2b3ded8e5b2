/*
 * Reads, writes and deletes UtilTimer records through Realm, matching on id. get returns a
 * detached copy of the first match, update saves a new UtilTimer built from the key and interval,
 * and delete removes matches inside an asynchronous write transaction.
 */
package com.zenneto.data.util.utilTimer

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmInsertOrUpdate
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf

object UtilTimerDao {

    fun get(key: String): UtilTimer? {
        val realm = UtilTimer().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            // The record is copied out of Realm, so callers can keep using it after the query. A
            // missing or invalid record gives null.
            realm.query<UtilTimer>("id == $0", key).first().find()?.takeIf { it.isValid() }?.let { realm.copyFromRealm(it) }
        }
    }

    fun update(key: String, interval: Long) {
        val timer = UtilTimer(key, interval)
        timer.realmInsertOrUpdate()
    }

    fun delete(key: String) {
        val timer = UtilTimer()
        RealmExtensionHelper.asyncTransaction({
            val realm = timer.getRealmInstance()
            // Objects found by the query are not live in this transaction, so each one is looked
            // up again with findLatest before it is deleted. Any that are already gone are
            // skipped.
            realm.realmTransaction { transaction ->
                RealmExtensionHelper.queryTransaction {
                    val results = realm.query<UtilTimer>("id == $0", key).find()
                    val list = realmListOf<UtilTimer>()
                    list.addAll(results)
                    // Nothing is deleted unless there are matches and all of them are still valid
                    list.takeIf { results.isNotEmpty() && results.all { it.isValid() } }
                }
                    ?.forEach { transaction.findLatest(it)?.let { it1 -> transaction.delete(it1) } }
            }
        }, null)
    }
}
