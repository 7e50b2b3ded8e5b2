package com.zenneto.helper.realm

import com.zenneto.AumApp
import com.zenneto.data.config.faq.FaqLink
import com.zenneto.data.config.faq.FaqLinkConfig
import com.zenneto.data.config.geo.GeoResult
import com.zenneto.data.config.profileField.ProfileField
import com.zenneto.data.config.profileField.ProfileFieldConfig
import com.zenneto.data.config.profileField.ProfileFieldValue
import com.zenneto.data.picture.PictureConfig
import com.zenneto.data.search.setting.SearchSetting
import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.helper.log.LogHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration

/**
 * config.realm: the configuration sent by the server (profile fields, FAQ links, geo lists,
 * picture config, search settings). It can be dropped at any time and is fetched again.
 */
object ConfigRealmModule {
    val configuration: RealmConfiguration
        get() {
            val schemaConfig = setOf(
                ProfileFieldConfig::class,
                ProfileField::class,
                ProfileFieldValue::class,
                FaqLinkConfig::class,
                FaqLink::class,
                GeoResult::class,
                PictureConfig::class,
                SearchSetting::class
            )

            // A schema change deletes config.realm instead of migrating it.
            return RealmConfiguration.Builder(schemaConfig)
                .name("config.realm")
                .deleteRealmIfMigrationNeeded()
                .build()
        }

    /**
     * Opens config.realm on first use and keeps it on AumApp.instance until closeRealmInstance.
     */
    fun getRealmInstance(): Realm {
        var realmConfigInstance = AumApp.instance.realmConfigInstance

        if (realmConfigInstance == null) {
            RealmExtensionHelper.logRealmMessage("open config.realm")
            realmConfigInstance = Realm.open(configuration)
            AumApp.instance.realmConfigInstance = realmConfigInstance
        }

        return realmConfigInstance
    }

    fun closeRealmInstance() {
        RealmExtensionHelper.logRealmMessage("close config.realm")
        AumApp.instance.realmConfigInstance?.close()
        AumApp.instance.realmConfigInstance = null
    }

    fun compact() {
        RealmExtensionHelper.logRealmMessage("compact config.realm")
        Realm.compactRealm(configuration)
    }

    /**
     * The shared instance is closed first, as Realm.deleteRealm refuses a file still open.
     */
    fun deleteRealmDatabase() {
        RealmExtensionHelper.logRealmMessage("delete config.realm")
        closeRealmInstance()

        try {
            Realm.deleteRealm(configuration)
        } catch (e: Exception) {
            LogHelper.e(this.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
