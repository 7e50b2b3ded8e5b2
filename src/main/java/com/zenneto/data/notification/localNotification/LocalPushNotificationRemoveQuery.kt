/*
 * Callable query that returns the first LocalPushNotification matching a predicate, or null when
 * there is no valid match.
 */
package com.zenneto.data.notification.localNotification

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmObject

class LocalPushNotificationRemoveQuery(private val realm: Realm, private val query: String?, private val args: Array<Any?>): () -> RealmObject? {
    override fun invoke(): RealmObject? {
        // A null or empty query matches every record, so the first record of any type is returned.
        val queryString = if (query.isNullOrEmpty()) "TRUEPREDICATE" else query
        val realmResult = realm.query(LocalPushNotification::class, queryString, *args).first().find()
        return if (realmResult?.isValid() == true) realmResult else null
    }
}
