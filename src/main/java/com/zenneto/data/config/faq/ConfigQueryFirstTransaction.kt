/*
 * Runs a Realm query for the first FaqLinkConfig matching an optional predicate with positional
 * arguments, as a callable that a transaction helper can invoke.
 */
package com.zenneto.data.config.faq

import io.realm.kotlin.Realm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject

// Returns a detached copy of the first matching config, or null.
class ConfigQueryFirstTransaction(
    private val realmInstance: Realm,
    private val query: String?,
    private vararg val args: Any?,
) : () -> RealmObject? {
    override fun invoke() : RealmObject? =
        with(realmInstance) {
            // A null or empty query becomes TRUEPREDICATE, which matches every stored config.
            query<FaqLinkConfig>(if (query.isNullOrEmpty()) "TRUEPREDICATE" else query, *args)
                .first()
                .find()
                ?.let {
                    if (it.isValid()) copyFromRealm(it)
                    else null
                }
        }
}
