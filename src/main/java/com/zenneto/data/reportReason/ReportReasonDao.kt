package com.zenneto.data.reportReason

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

/**
 * Report reasons are fetched once and kept until the next start of the app.
 */
object ReportReasonDao {

    /**
     * Detached copies, or an empty list when none is stored or one is no longer valid.
     */
    fun getAll(): List<ReportReason> {
        val realmInstance = ReportReason().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            val results = realmInstance.query(ReportReason::class, "TRUEPREDICATE").find()
            if (results.isNotEmpty() && results.all { it.isValid() }) realmInstance.copyFromRealm(results) else null
        } ?: emptyList()
    }

    fun update(data: List<ReportReason>, performAfter: (() -> Unit)? = null) {
        RealmExtensionHelper.asyncTransaction({
            ReportReason().getRealmInstance().realmTransaction {
                data.forEach { copyToRealm(it, UpdatePolicy.ALL) }
            }
        }, performAfter)
    }

    fun deleteAll(performAfter: (() -> Unit)? = null) {
        RealmExtensionHelper.asyncTransaction({
            ReportReason().getRealmInstance().realmTransaction {
                delete(query(ReportReason::class, "TRUEPREDICATE").find())
            }
        }, performAfter)
    }
}
