/*
 * Finds one PictureLocal that matches an optional Realm predicate and its arguments, and returns
 * the live managed object, or null when none matches.
 */
package com.zenneto.data.registration

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject

class DeleteFirstPictureLocalQuery(
    private val realmInstance: Realm,
    req: String? = null,
    vararg args: Any?
) : () -> RealmObject? {

    private val query = req
    private val args = args

    override operator fun invoke(): RealmObject? {
        // A null or empty predicate becomes TRUEPREDICATE, which matches every PictureLocal; no
        // sort is set.
        return realmInstance
            .query<PictureLocal>(
                if (query.isNullOrEmpty()) "TRUEPREDICATE" else query,
                *args
            )
            .first()
            .find()
            ?.run {
                if (isValid()) this else null
            }
    }
}
