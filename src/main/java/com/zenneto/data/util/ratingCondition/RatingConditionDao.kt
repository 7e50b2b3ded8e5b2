package com.zenneto.data.util.ratingCondition

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmInsertOrUpdate

import io.realm.kotlin.ext.isValid

/**
 * Fetches and saves the RatingCondition record via Realm helpers; reads return an unmanaged copy,
 * and a null save writes nothing.
 */
object RatingConditionDao {
    fun get(): RatingCondition? {
        val realmInstance = RatingCondition().getRealmInstance()
        // First stored entry, detached from the realm so it can be used outside the transaction
        return RealmExtensionHelper.queryTransaction {
            // TRUEPREDICATE matches all entries, so any first entry is returned; an empty store
            // gives null.
            val result = realmInstance.query(RatingCondition::class, "TRUEPREDICATE").first().find()
            if (result != null && result.isValid()) realmInstance.copyFromRealm(result) else null
        }
    }

    fun update(data: RatingCondition?) {
        data?.let {
            it.realmInsertOrUpdate()
        }
    }
}
