/*
 * Returns the first UtilNotification in the default Realm, or null if there is none, copied out
 * before the instance it opened is closed.
 */
package com.zenneto.datamvvm.util

import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm

object UtilNotificationDao {
    fun get(): UtilNotification? {
        return Realm.getDefaultInstance().run {
            val dbObj = this
                .where(UtilNotification::class.java)
                .findFirst()
            val notification = RealmHelper.copyFromRealmNullable(this, dbObj)
            close()
            notification
        }
    }
}
