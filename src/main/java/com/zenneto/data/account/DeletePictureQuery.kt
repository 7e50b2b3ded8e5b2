/*
 * A callable that returns the first valid UserPicture matching a query and its arguments.
 * AccountDao.deletePicture runs it through queryTransaction.
 */
package com.zenneto.data.account

import com.zenneto.data.user.picture.UserPicture
import io.realm.kotlin.Realm
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmObject

class DeletePictureQuery(private val realmInstance: Realm, private val query: String?, private val args: Array<Any?>): () -> RealmObject? {
    /**
     * A null or empty query falls back to TRUEPREDICATE, which matches any picture. The args fill
     * the $0… placeholders in order.
     */
    override fun invoke(): RealmObject? = realmInstance.query(UserPicture::class, if (query.isNullOrEmpty()) "TRUEPREDICATE" else query, *args).first().find()?.takeIf { it.isValid() }
}
