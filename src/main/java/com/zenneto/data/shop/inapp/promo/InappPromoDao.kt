/*
 * Reads, clears and upserts stored InappPromo rows. Each method gets its Realm through
 * getRealmInstance on a promo object. Writes run through asyncTransaction, which also receives an
 * optional performAfter callback.
 */
package com.zenneto.data.shop.inapp.promo

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

object InappPromoDao {

    fun getAll(): List<InappPromo> {
        val obj = InappPromo()
        val realm = obj.getRealmInstance()
        // The block returns null when there are no rows or any row is invalid, and that null
        // becomes an empty list. The returned copies are unmanaged.
        return RealmExtensionHelper.queryTransaction {
            val results = realm.query(InappPromo::class, "TRUEPREDICATE").find()
            // Copies only when there are results and all of them are still valid
            if (results.isNotEmpty() && results.all { it.isValid() }) realm.copyFromRealm(results) else null
        } ?: emptyList()
    }

    fun deleteAll(performAfter: (() -> Unit)?) {
        val obj = InappPromo()
        RealmExtensionHelper.asyncTransaction({
            obj.getRealmInstance()?.realmTransaction {
                delete(query(InappPromo::class, "TRUEPREDICATE").find())
            }
        }, performAfter)
    }

    fun update(inappPromos: List<InappPromo>?, performAfter: (() -> Unit)? = null) {
        // A null list skips asyncTransaction, so performAfter is never passed on.
        if (inappPromos != null) {
            RealmExtensionHelper.asyncTransaction({
                inappPromos.firstOrNull()?.getRealmInstance()?.realmTransaction {
                    // UpdatePolicy.ALL overwrites promos whose id already exists instead of
                    // failing.
                    inappPromos.forEach { copyToRealm(it, UpdatePolicy.ALL) }
                }
            }, performAfter)
        }
    }
}
