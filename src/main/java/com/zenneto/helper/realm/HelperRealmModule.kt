package com.zenneto.helper.realm

import com.zenneto.AumApp
import com.zenneto.data.boost.Boost
import com.zenneto.data.util.ratingCondition.RatingCondition
import com.zenneto.data.util.temporizedIds.TemporizedIds
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.helper.log.LogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

/**
 * helper.realm: local helper state (rating conditions, temporized ids, the current boost).
 */
object HelperRealmModule {
    val configuration: RealmConfiguration
        get() {
            val schemaHelper = setOf(
                RatingCondition::class,
                TemporizedIds::class,
                Boost::class
            )

            // A schema change deletes helper.realm instead of migrating it.
            return RealmConfiguration.Builder(schemaHelper)
                .name("helper.realm")
                .deleteRealmIfMigrationNeeded()
                .build()
        }

    /**
     * Opens helper.realm on first use and keeps it on AumApp.instance until closeRealmInstance.
     */
    fun getRealmInstance(): Realm {
        var realmHelperInstance = AumApp.instance.realmHelperInstance

        if (realmHelperInstance == null) {
            RealmExtensionHelper.logRealmMessage("open helper.realm")
            realmHelperInstance = Realm.open(configuration)
            AumApp.instance.realmHelperInstance = realmHelperInstance
        }

        return realmHelperInstance
    }

    fun closeRealmInstance() {
        RealmExtensionHelper.logRealmMessage("close helper.realm")
        AumApp.instance.realmHelperInstance?.close()
        AumApp.instance.realmHelperInstance = null
    }

    fun compact() {
        RealmExtensionHelper.logRealmMessage("compact helper.realm")
        Realm.compactRealm(configuration)
    }

    /**
     * The shared instance is closed first, as Realm.deleteRealm refuses a file still open.
     */
    fun deleteRealmDatabase() {
        RealmExtensionHelper.logRealmMessage("delete helper.realm")
        closeRealmInstance()

        try {
            Realm.deleteRealm(configuration)
        } catch (e: Exception) {
            LogHelper.e(this.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
