package com.zenneto.extension

import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.realm.ConfigRealmModule
import com.zenneto.helper.realm.HelperRealmModule
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlin.reflect.KClass

/**
 * Business Class which contains extension methods implemented in Talravan Realm database module
 **/

/**
 * Execute a Realm write transaction. The transaction is both the receiver and the parameter of
 * the block, so `{ copyToRealm(x) }` and `{ transaction -> transaction.copyToRealm(x) }` both work.
 *
 * @receiver Realm instance
 */
suspend fun Realm.realmTransaction(action: MutableRealm.(MutableRealm) -> Unit) {
    write { action(this, this) }
}

/**
 * Same as [Realm.realmTransaction], with the Realm instance as argument.
 */
@JvmName("realmTransactionOn")
suspend fun realmTransaction(realm: Realm, action: MutableRealm.(MutableRealm) -> Unit) {
    realm.realmTransaction(action)
}

/**
 * Get instance Realm by class extended from RealmObject
 *
 * @receiver class extended RealmObject
 * @return Realm Instance RealmObject
 */
fun <T : RealmObject> T.getRealmInstance(): Realm {
    // Schemas are checked in the order Talravan, Config, Helper; a class found in several uses the
    // first match.
    return when {
        TalravanRealmModule.configuration.schema.contains(this::class) -> {
            TalravanRealmModule.getRealmInstance()
        }

        ConfigRealmModule.configuration.schema.contains(this::class) -> {
            ConfigRealmModule.getRealmInstance()
        }

        HelperRealmModule.configuration.schema.contains(this::class) -> {
            HelperRealmModule.getRealmInstance()
        }

        else -> {
            // Unknown classes fall back to the Talravan realm after logging, rather than failing.
            LogHelper.e("#realm getRealmInstance", "realm configuration not found")
            TalravanRealmModule.getRealmInstance()
        }
    }
}

/**
 * Realm instance of the module whose schema holds this class; unknown classes fall back to the
 * Talravan realm after logging, like the object form below.
 */
fun getRealmInstance(clazz: KClass<out RealmObject>): Realm {
    return when {
        TalravanRealmModule.configuration.schema.contains(clazz) -> TalravanRealmModule.getRealmInstance()
        ConfigRealmModule.configuration.schema.contains(clazz) -> ConfigRealmModule.getRealmInstance()
        HelperRealmModule.configuration.schema.contains(clazz) -> HelperRealmModule.getRealmInstance()
        else -> {
            LogHelper.e("#realm getRealmInstance", "realm configuration not found")
            TalravanRealmModule.getRealmInstance()
        }
    }
}

/**
 * The Realm instance of this object's class.
 */
val RealmObject.realmInstance: Realm
    @JvmName("realmInstanceOf") get() = getRealmInstance()

/**
 * Same as [getRealmInstance], with the object as argument.
 */
@JvmName("getRealmInstanceOf")
fun getRealmInstance(realmObject: RealmObject): Realm = realmObject.getRealmInstance()

/**
 * Get instance Realm by Realm Configuration
 *
 * @receiver Realm Configuration
 * @return Realm Instance for the configuration
 */
fun RealmConfiguration.getRealmInstance(): Realm = Realm.open(this)

/**
 * The shared instance of the module using this configuration (matched by file name), so no extra
 * instance is left open; any other configuration opens its own instance.
 */
@JvmName("getRealmInstanceFor")
fun getRealmInstance(configuration: RealmConfiguration): Realm = when (configuration.name) {
    TalravanRealmModule.configuration.name -> TalravanRealmModule.getRealmInstance()
    ConfigRealmModule.configuration.name -> ConfigRealmModule.getRealmInstance()
    HelperRealmModule.configuration.name -> HelperRealmModule.getRealmInstance()
    else -> configuration.getRealmInstance()
}

@Suppress("UNCHECKED_CAST")
private fun <T : RealmObject> T.realmClass(): KClass<T> = this::class as KClass<T>

private fun RealmObject.propertyValue(name: String): Any? {
    val getter = if (name.length > 2 && name.startsWith("is") && name[2].isUpperCase()) name
    else "get" + name.replaceFirstChar { it.uppercase() }
    return javaClass.getMethod(getter).invoke(this)
}

/**
 * Inserts the object, or overwrites the stored one with the same primary key, in a background
 * transaction; performAfter then runs on the main thread.
 */
fun <T : RealmObject> T.realmInsertOrUpdate(performAfter: (() -> Unit)? = null) {
    val realmObject = this
    RealmExtensionHelper.asyncTransaction({
        realmObject.getRealmInstance().realmTransaction { copyToRealm(realmObject, UpdatePolicy.ALL) }
    }, performAfter)
}

/**
 * Same as [realmInsertOrUpdate], with the object as argument.
 */
@JvmName("realmInsertOrUpdateOf")
fun realmInsertOrUpdate(realmObject: RealmObject, performAfter: (() -> Unit)? = null) =
    realmObject.realmInsertOrUpdate(performAfter)

/**
 * All objects in one transaction, on the realm of the first one; an empty list writes nothing.
 */
fun <T : RealmObject> List<T>.realmInsertOrUpdate(performAfter: (() -> Unit)? = null) {
    val list = this
    RealmExtensionHelper.asyncTransaction({
        list.firstOrNull()?.getRealmInstance()?.realmTransaction {
            list.forEach { copyToRealm(it, UpdatePolicy.ALL) }
        }
    }, performAfter)
}

/**
 * Deletes the stored object with the same primary key as this one. A class without a primary key
 * has no way to tell its rows apart, so all of them are deleted.
 */
fun <T : RealmObject> T.realmDelete(performAfter: (() -> Unit)? = null) {
    val realmObject = this
    RealmExtensionHelper.asyncTransaction({
        val realm = realmObject.getRealmInstance()
        val className = realmObject::class.simpleName ?: return@asyncTransaction
        val primaryKey = realm.schema()[className]?.primaryKey?.name
        realm.realmTransaction {
            if (primaryKey != null) {
                // The stored row with this primary key, if any, is looked up and deleted.
                delete(
                    query(realmObject.realmClass(), "$primaryKey == \$0", realmObject.propertyValue(primaryKey))
                        .find()
                )
            } else {
                delete(query(realmObject.realmClass(), "TRUEPREDICATE").find())
            }
        }
    }, performAfter)
}

/**
 * Deletes every stored object of this object's class.
 */
fun <T : RealmObject> T.realmDeleteAll(performAfter: (() -> Unit)? = null) {
    val realmObject = this
    RealmExtensionHelper.asyncTransaction({
        realmObject.getRealmInstance().realmTransaction {
            delete(query(realmObject.realmClass(), "TRUEPREDICATE").find())
        }
    }, performAfter)
}

/**
 * Detached copies of every stored object of this object's class; null when there is none or one
 * is no longer valid.
 */
fun <T : RealmObject> T.realmQueryAll(): List<T>? {
    val realm = getRealmInstance()
    val realmClass = realmClass()
    return RealmExtensionHelper.queryTransaction {
        val results = realm.query(realmClass, "TRUEPREDICATE").find()
        if (results.isNotEmpty() && results.all { it.isValid() }) realm.copyFromRealm(results) else null
    }
}

/**
 * Detached copy of the first stored object of this object's class, or null.
 */
fun <T : RealmObject> T.realmQueryFirst(): T? {
    val realm = getRealmInstance()
    val realmClass = realmClass()
    return RealmExtensionHelper.queryTransaction {
        realm.query(realmClass, "TRUEPREDICATE").first().find()
            ?.takeIf { it.isValid() }
            ?.let { realm.copyFromRealm(it) }
    }
}

/**
 * A null list stays null; otherwise the elements are copied into a new ArrayList.
 */
fun <T> RealmList<T>?.toArrayList(): ArrayList<T>? = this?.let { ArrayList(this) }
