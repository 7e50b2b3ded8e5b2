/*
 * Reads, saves and deletes the locally stored Account and its user pictures in Realm. The read
 * runs through RealmExtensionHelper.queryTransaction and returns a copy taken out of Realm. Each
 * write is passed to RealmExtensionHelper.asyncTransaction, with the change made inside
 * realmTransaction. Logout is handed to the activity.
 */
package com.zenneto.data.account

import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.util.utilTimer.UtilTimerDao
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.ui.LoggedActivity
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

object AccountDao {

    fun get(): Account? {
        val realmInstance = Account().getRealmInstance()
        return RealmExtensionHelper.queryTransaction {
            // TRUEPREDICATE matches every Account, so this takes the first one found. An invalid
            // object is dropped, so the result is null when nothing usable is stored.
            realmInstance.query(Account::class, "TRUEPREDICATE").first().find()?.takeIf { it.isValid() }?.let { realmInstance.copyFromRealm(it) }
        }
    }

    fun update(data: Account?, needUpdateTimer: Boolean = false) {
        // A null account is ignored: nothing is written, no timer is set and preferences stay as
        // they are.
        if (data == null) return

        RealmExtensionHelper.asyncTransaction({
            val realmInstance = data.getRealmInstance()
            // UpdatePolicy.ALL overwrites a stored object with the same primary key rather than
            // failing on the duplicate.
            realmInstance.realmTransaction { realmTransaction ->
                realmTransaction.copyToRealm(data, UpdatePolicy.ALL)
            }
        }, null)

        // Timer delay of 5 minutes
        if (needUpdateTimer) UtilTimerDao.update("Account", 300000L)

        // Preferences are saved whether or not the timer was updated.
        PreferencesAccountHelper.saveAccountPref(data)
    }

    fun deletePicture(pictureId: String?) {
        val picture = UserPicture()
        // The id fills the $0 placeholder in the query below.
        val args = arrayOf<Any?>(pictureId)
        RealmExtensionHelper.asyncTransaction({
            val realmInstance = picture.getRealmInstance()
            realmInstance.realmTransaction { realmTransaction ->
                // The picture is found outside the transaction, then resolved to its live copy to delete it
                RealmExtensionHelper.queryTransaction(DeletePictureQuery(realmInstance, "id == $0", args))
                    ?.let { realmTransaction.findLatest(it) }
                    ?.let { realmTransaction.delete(it) }
            }
        }, null)
    }

    fun deleteAll() {
        RealmExtensionHelper.asyncTransaction({
            // Removes every stored Account object, not only the current one.
            Account().getRealmInstance().realmTransaction { realmTransaction ->
                realmTransaction.delete(Account::class)
            }
        })
    }

    /**
     * Logs the account out the same way as the account screen: the push device is deleted first,
     * then the stored data.
     */
    fun onLogout(activity: LoggedActivity) {
        activity.actionBeforeSignOut()
    }
}
