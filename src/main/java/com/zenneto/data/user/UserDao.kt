/*
 * Reads, edits and deletes cached user records in a Realm database, together with the summary,
 * profile, fields, more, authorization and rating objects linked to them. Reads go through
 * queryTransaction and return unmanaged copies. Edits change those copies and write them back with
 * an upsert inside asyncTransaction. Deletes look up each managed object, resolve it with
 * findLatest inside the caller's write transaction and delete it there. The overloads that take
 * realmInstance and realmTransaction must be called from inside an open write transaction.
 */
package com.zenneto.data.user

import com.zenneto.data.user.user.UserFields
import com.zenneto.data.user.user.UserMore
import com.zenneto.data.user.user.UserProfile
import com.zenneto.data.user.user.UserProfileItem
import com.zenneto.data.user.user.UserSummary
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import com.zenneto.extension.realmTransaction
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.realmListOf

object UserDao {

    /**
     * Returns an unmanaged copy of the user, or null if it is missing or invalid.
     */
    fun get(userId: Long?): User? {
        // The new User is only a receiver for the getRealmInstance extension, and no other use is
        // made of it here; a missing userId is passed straight into the query, and first().find()
        // gives null when no row matches.
        with(User()) {
            val realmInstance = getRealmInstance()
            return RealmExtensionHelper.queryTransaction {
                realmInstance.query(User::class, "id == $0", userId).first().find()
                    ?.takeIf { it.isValid() }
                    ?.let { realmInstance.copyFromRealm(it) }
            }
        }
    }

    /**
     * A non-numeric userId makes toLong throw before any lookup, so callers must pass a numeric
     * string such as "42", which becomes 42L.
     */
    fun resetAllCacheTimers(userId: String?, performAfter: (() -> Unit)?) {
        get(userId?.toLong())?.let {
            // The five timestamps are zeroed on the detached copy, so nothing is stored until the
            // upsert below writes the whole object back.
            it.summary?.createdDateSummary = 0
            it.profile?.createdDateProfile = 0
            it.summary?.createdDateHashtags = 0
            it.summary?.createdDatePictures = 0
            it.fields?.createdDateAstro = 0
            // UpdatePolicy.ALL overwrites the stored record with the same primary key using every
            // field of this copy, including fields that were left unchanged.
            RealmExtensionHelper.asyncTransaction({
                it.getRealmInstance().realmTransaction { realmTransaction ->
                    realmTransaction.copyToRealm(it, UpdatePolicy.ALL)
                }
            }, performAfter)
        } ?: performAfter?.invoke()
    }

    /**
     * Sets the blocked flag on a detached copy and upserts it; no callback is taken, so callers
     * cannot tell when the write completes.
     */
    fun blockUser(userId: Long) {
        get(userId)?.apply { setIsBlocked(true) }?.let {
            RealmExtensionHelper.asyncTransaction({
                it.getRealmInstance().realmTransaction { realmTransaction ->
                    realmTransaction.copyToRealm(it, UpdatePolicy.ALL)
                }
            }, null)
        }
    }

    /**
     * Deletes the user's linked objects in one write transaction, then reloads the user and
     * upserts it with the hashtag and picture timers set to zero.
     */
    fun cleanSubClasses(userId: Long?, performAfter: (() -> Unit)?) {
        RealmExtensionHelper.asyncTransaction({
            val realmInstance = User().getRealmInstance()
            realmInstance.realmTransaction { realmTransaction ->
                cleanSubClasses(realmInstance, realmTransaction, userId)
            }
        }) {
            // The user is read again only after the deletions, so the copy no longer holds links
            // to the objects that were removed.
            val user = get(userId)
            user?.summary?.createdDateHashtags = 0
            user?.summary?.createdDatePictures = 0
            update(user) {
                performAfter?.invoke()
            }
        }
    }

    /**
     * Must run inside realmTransaction; the user record itself and its summary are left in place,
     * and cleanMore lets a caller delete more objects reached from the same user instance.
     */
    fun cleanSubClasses(
        realmInstance: Realm,
        realmTransaction: MutableRealm,
        userId: Long?, cleanMore: ((user: User?) -> Unit)? = null
    ) {
        // The user is read from realmInstance rather than from the transaction, so every linked
        // object must go through findLatest to get its writable version before it can be deleted.
        val user = User().run {
            RealmExtensionHelper.queryTransaction {
                realmInstance.query(User::class, "id == $0", userId).first().find()
                    ?.takeIf { it.isValid() }
            }
        }
        // findLatest returns null for an object that no longer exists, so any object that is
        // already gone is skipped rather than deleted twice.
        user?.summary?.pictures?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
        // Profile items are deleted before the profile object that holds them.
        user?.profile?.profile?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
        user?.profile?.also {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
        user?.fields?.also {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
        user?.more?.also {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
        user?.authorizations?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
        user?.rating?.also {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
        cleanMore?.invoke(user)
    }

    /**
     * Resets the alreadyCharmed flag on every user that has it set.
     */
    fun resetAllCharmedOnSession() {
        // Results are copied only when all of them are valid, so a single invalid row means no
        // user has its flag reset.
        User().let {
            val realmInstance = it.getRealmInstance()
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(User::class, "alreadyCharmed == $0", true).find()
                if (realmResults.isNotEmpty() &&
                    realmResults.none { !it.isValid() }
                ) {
                    realmInstance.copyFromRealm(realmResults)
                } else {
                    null
                }
            }
        }?.let { userList ->
            userList.forEach {
                it.alreadyCharmed = false
                // Each user is written back in its own asyncTransaction, so the resets are not
                // applied as one atomic write.
                update(it)
            }
        }
    }

    /**
     * Deletes every row of seven user-related types inside the caller's write transaction;
     * TRUEPREDICATE matches all rows.
     */
    fun deleteAll(
        realmInstance: Realm,
        realmTransaction: MutableRealm
    ) {
        User().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(User::class, "TRUEPREDICATE").find()
                // takeIf gives null when the type has no rows or any row is invalid; for example,
                // with three users and one invalid, none of the three is deleted.
                realmListOf<User>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }

        UserSummary().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(UserSummary::class, "TRUEPREDICATE").find()
                realmListOf<UserSummary>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }

        UserProfile().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(UserProfile::class, "TRUEPREDICATE").find()
                realmListOf<UserProfile>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }

        UserProfileItem().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(UserProfileItem::class, "TRUEPREDICATE").find()
                realmListOf<UserProfileItem>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }

        UserFields().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(UserFields::class, "TRUEPREDICATE").find()
                realmListOf<UserFields>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }

        UserMore().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(UserMore::class, "TRUEPREDICATE").find()
                realmListOf<UserMore>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }

        // Authorization is cleared in the same way as the six types above it.
        Authorization().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(Authorization::class, "TRUEPREDICATE").find()
                realmListOf<Authorization>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
    }

    /**
     * Deletes every user that is not the account owner, together with its sub-objects.
     */
    fun deleteAllExceptAccountUser(
        realmInstance: Realm,
        realmTransaction: MutableRealm,
    ) {
        User().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(User::class, "me == $0", false).find()
                realmListOf<User>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            // The linked objects are deleted first, while each user still links to them, because
            // they are reached only through the user; the cleanMore hook also deletes the summary,
            // which the shared cleanup leaves in place.
            cleanSubClasses(realmInstance, realmTransaction, it.id) { user ->
                user?.summary?.also {
                    realmTransaction.findLatest(it)?.also {
                        realmTransaction.delete(it)
                    }
                }
            }
        }

        // Users that are not the owner are queried a second time, so the rows deleted here are the
        // current ones after the first pass has run.
        User().let {
            RealmExtensionHelper.queryTransaction {
                val realmResults = realmInstance.query(User::class, "me == $0", false).find()
                realmListOf<User>().apply { addAll(realmResults) }
                    .takeIf { realmResults.isNotEmpty() && realmResults.none { !it.isValid() } }
            }
        }?.forEach {
            realmTransaction.findLatest(it)?.also {
                realmTransaction.delete(it)
            }
        }
    }

    /* UPDATE */

    fun update(user: User?, performAfter: (() -> Unit)? = null) {
        // A null user is ignored, and performAfter is then never passed to asyncTransaction;
        // otherwise the object is upserted with UpdatePolicy.ALL.
        user?.also {
            RealmExtensionHelper.asyncTransaction({
                it.getRealmInstance().realmTransaction { realmTransaction ->
                    realmTransaction.copyToRealm(it, UpdatePolicy.ALL)
                }
            }, performAfter)
        }
    }
}
