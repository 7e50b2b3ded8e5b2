/*
 * Reads and writes Rating objects in Realm. get returns a detached copy of the first stored rating
 * for a user, and update upserts one asynchronously.
 */
package com.zenneto.data.user.rating

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid

object RatingDao {

   fun get(userId: Long?): Rating? {
      val where = arrayOf(userId)
      val realmInstance = Rating().getRealmInstance()
      return RealmExtensionHelper.queryTransaction {
         val query = "userId == $0"
         // A match that is missing or no longer valid yields null; copyFromRealm detaches the
         // result so it can be used outside the transaction.
         realmInstance.query(Rating::class, query.ifEmpty { "TRUEPREDICATE" }, *where).first().find()?.let {
            if (it.isValid())
               realmInstance.copyFromRealm(it)
            else null
         }
      }
   }

   fun update(data: Rating?) {
      // A null rating is ignored; otherwise UpdatePolicy.ALL overwrites any stored object with the
      // same primary key.
      if (data != null)
         RealmExtensionHelper.asyncTransaction({
            data.getRealmInstance().realmTransaction { realmTransaction ->
               realmTransaction.copyToRealm(data, UpdatePolicy.ALL)
            }
         }, null)
   }
}
