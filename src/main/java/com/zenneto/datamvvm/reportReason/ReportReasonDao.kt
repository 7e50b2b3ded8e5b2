/*
 * Loads every stored report reason from the default Realm and returns the list produced by
 * RealmHelper.copyFromRealmNullable, which runs before the Realm is closed.
 */
package com.zenneto.datamvvm.reportReason

import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm

object ReportReasonDao {
    fun getAll() : List<ReportReason> {
        val realm = Realm.getDefaultInstance()
        val request = realm.where(ReportReason::class.java)
        val reportReasons = RealmHelper.copyFromRealmNullable(realm, request.findAll())
        realm.close()
        return reportReasons
    }
}
