/*
 * Wraps Realm copy and write calls so that callers can pass nullable objects or collections and
 * can nest writes. Null inputs are skipped for writes and return null for reads; non-null inputs
 * go straight to the matching Realm method.
 */
package com.zenneto.helper.realm

import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmObject

object RealmHelper {

    fun copyToRealmOrUpdate(realm: Realm, `object`: RealmObject?) {
        if (`object` != null) {
            realm.copyToRealmOrUpdate(`object`)
        }
    }

    fun <E : RealmModel> copyToRealmOrUpdate(realm: Realm, iterable: Iterable<E>?) {
        if (iterable != null) {
            realm.copyToRealmOrUpdate(iterable)
        }
    }

    fun <E : RealmModel> copyFromRealm(realm: Realm, realmObject: E): E {
        return realm.copyFromRealm(realmObject)
    }

    fun <E : RealmModel> copyFromRealmNullable(realm: Realm, realmObject: E?): E? {
        return realmObject?.let { realm.copyFromRealm(it) }
    }

    fun <E : RealmModel> copyFromRealm(realm: Realm, realmObject: Iterable<E>): List<E> {
        return realm.copyFromRealm(realmObject)
    }

    fun <E : RealmModel> copyFromRealmNullable(realm: Realm, iterable: Iterable<E>?): List<E>? {
        return iterable?.let { realm.copyFromRealm(iterable) }
    }

    fun write(realmInstance: Realm, writeMethod: () -> Unit) {
        // If a transaction is already open on this instance, the block runs directly, because
        // calling executeTransaction inside an open transaction is not allowed. Otherwise the
        // block gets its own transaction.
        if (realmInstance.isInTransaction) {
            writeMethod()
        } else {
            realmInstance.executeTransaction { writeMethod() }
        }
    }
}
