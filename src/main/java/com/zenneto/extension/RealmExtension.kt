package com.zenneto.extension

import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.realm.ConfigRealmModule
import com.zenneto.helper.realm.HelperRealmModule
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject

/**
 * Business Class which contains extension methods implemented in Talravan Realm database module
 **/

/**
 * Execute a Realm write transaction.
 *
 * @receiver Realm instance
 */
suspend fun Realm.realmTransaction(action: MutableRealm.() -> Unit) {
    write { action(this) }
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
 * Get instance Realm by Realm Configuration
 *
 * @receiver Realm Configuration
 * @return Realm Instance for the configuration
 */
fun RealmConfiguration.getRealmInstance(): Realm = Realm.open(this)

/**
 * A null list stays null; otherwise the elements are copied into a new ArrayList.
 */
fun <T> RealmList<T>?.toArrayList(): ArrayList<T>? = this?.let { ArrayList(this) }
