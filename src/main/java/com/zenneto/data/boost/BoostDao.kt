/*
 * Reads, saves and deletes the stored Boost record and its BoostDuration list through Realm
 * extension helpers, passing any optional performAfter callback on to them.
 */
package com.zenneto.data.boost

import com.zenneto.extension.realmDeleteAll
import com.zenneto.extension.realmInsertOrUpdate
import com.zenneto.extension.realmQueryAll
import com.zenneto.extension.realmQueryFirst

object BoostDao {

    fun get(): Boost? = Boost().realmQueryFirst()

    fun deleteAll(performAfter: (() -> Unit)? = null) = Boost().realmDeleteAll(performAfter)

    /**
     * A null query result becomes an empty list.
     */
    fun getAllDurations(): List<BoostDuration> = BoostDuration().realmQueryAll() ?: listOf()

    fun deleteAllDurations() = BoostDuration().realmDeleteAll()

    /**
     * When data is null nothing is written and performAfter is never called.
     */
    fun update(data: Boost?, performAfter: (() -> Unit)? = null) {
        data?.realmInsertOrUpdate(performAfter)
    }

    fun updateDurations(boostDurations: List<BoostDuration>, performAfter: (() -> Unit)?) {
        boostDurations.realmInsertOrUpdate(performAfter)
    }
}
