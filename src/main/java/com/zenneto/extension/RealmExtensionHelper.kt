package com.zenneto.extension

import com.zenneto.helper.log.LogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isManaged
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.query.RealmQuery
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object RealmExtensionHelper {

    /**
     * Execute a Realm transaction (query only) with error handle.
     */
    fun <T> queryTransaction(query: () -> T): T? {
        // Any failure is logged, reported to Crashlytics and turned into null, so null can also
        // mean an error.
        return try {
            query()
        } catch (e: Exception) {
            LogHelper.e(this@RealmExtensionHelper.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }
    }

    /**
     * Execute a Realm transaction (CRUD) with error handle.
     *
     * The block runs in a [RealmTransactionScope]: its copyToRealm, delete, query and findLatest
     * act on the realm holding each object's class, each write being its own transaction. Blocks
     * may instead open their own transactions (realmTransaction).
     *
     * @param performAfter if you want to perform the DB editing asynchronously and perform something
     * after that (in Main thread) you can specify the callback code here
     */
    fun asyncTransaction(
        transaction: suspend RealmTransactionScope.() -> Unit,
        performAfter: (() -> Unit)? = null,
    ) {
        // Each call starts a new coroutine that is not tied to any lifecycle and is not cancelled
        // with it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RealmTransactionScope.transaction()
            } catch (e: Exception) {
                LogHelper.e(this.toString(), e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // performAfter runs on Main even when the transaction threw.
            performAfter?.let {
                withContext(Dispatchers.Main) { performAfter() }
            }
        }
    }

    fun logRealmMessage(message: String) {
    }
}

/**
 * Writes of [RealmExtensionHelper.asyncTransaction], routed to the realm of each object's class
 * (see getRealmInstance). Objects from outside a write (queried or frozen) are looked up again
 * inside the write before being deleted.
 */
object RealmTransactionScope {

    suspend fun <T : RealmObject> copyToRealm(instance: T, updatePolicy: UpdatePolicy = UpdatePolicy.ERROR): T =
        instance.getRealmInstance().write { copyToRealm(instance, updatePolicy) }

    /**
     * Deletes the stored copy of the object; one already deleted is skipped.
     */
    suspend fun delete(realmObject: RealmObject) {
        realmObject.getRealmInstance().write { findLatest(realmObject)?.let { delete(it) } }
    }

    /**
     * Deletes the stored copies of the query results; an empty result deletes nothing.
     */
    suspend fun <T : RealmObject> delete(results: RealmResults<T>) {
        val realm = results.firstOrNull()?.getRealmInstance() ?: return
        realm.write { results.forEach { result -> findLatest(result)?.let { delete(it) } } }
    }

    /**
     * Deletes every stored object of the class.
     */
    suspend fun <T : RealmObject> delete(schemaClass: KClass<T>) {
        getRealmInstance(schemaClass).write { delete(schemaClass) }
    }

    fun <T : RealmObject> query(clazz: KClass<T>, query: String = "TRUEPREDICATE", vararg args: Any?): RealmQuery<T> =
        getRealmInstance(clazz).query(clazz, query, *args)

    /**
     * The object itself: each write above resolves it again, so it is enough to pass it on. Null
     * when it is no longer valid.
     */
    fun <T : RealmObject> findLatest(obj: T): T? = obj.takeIf { !it.isManaged() || it.isValid() }
}
