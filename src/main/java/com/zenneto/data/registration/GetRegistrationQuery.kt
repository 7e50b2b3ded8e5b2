/*
 * Reads one Registration matching an optional Realm predicate and returns a detached copy of it,
 * or null when nothing matches.
 */
package com.zenneto.data.registration

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject

class GetRegistrationQuery(
    private val realmInstance: Realm,
    req: String? = null,
    vararg args: Any?
) : () -> RealmObject? {

    private val query = req
    private val args = args

    override operator fun invoke(): RealmObject? {
        return realmInstance
            .query<Registration>(
                if (query.isNullOrEmpty()) "TRUEPREDICATE" else query,
                *args
            )
            .first()
            .find()
            ?.run {
                // copyFromRealm gives an unmanaged copy, so the caller can keep and edit it
                // outside a transaction, but later database writes will not show in it.
                if (isValid()) realmInstance.copyFromRealm(this) else null
            }
    }
}
