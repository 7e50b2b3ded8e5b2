/*
 * Declares a separate Realm file, config.realm, holding only the configuration classes, and a way
 * to empty it. getConfiguration builds that file's settings, and cleanConfig opens an instance
 * with the same settings, so it acts on config.realm and not on the default realm. The ten classes
 * are deleted in one transaction, and use closes the instance even if the transaction throws.
 */
package com.zenneto.helper.realm

import com.zenneto.data.realmConfig.Config
import com.zenneto.data.realmConfig.ConfigConstant
import com.zenneto.data.realmConfig.ConfigDisplay
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.data.realmConfig.ConfigFormat
import com.zenneto.data.realmConfig.ConfigGroup
import com.zenneto.data.realmConfig.ConfigPage
import com.zenneto.data.realmConfig.ConfigRelation
import com.zenneto.data.realmConfig.ConfigValue
import com.zenneto.data.realmConfig.ConfigValueSetup

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule
import io.realm.annotations.RealmNamingPolicy

@RealmModule(
    classNamingPolicy = RealmNamingPolicy.PASCAL_CASE,
    classes = [
        Config::class,
        ConfigPage::class,
        ConfigConstant::class,
        ConfigGroup::class,
        ConfigRelation::class,
        ConfigField::class,
        ConfigDisplay::class,
        ConfigFormat::class,
        ConfigValue::class,
        ConfigValueSetup::class
    ],
    fieldNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
) class ConfigModule {

    companion object {

        /**
         * A config model change deletes config.realm on open instead of migrating it; writes on
         * the main thread are allowed.
         */
        fun getConfiguration(): RealmConfiguration {
            return RealmConfiguration.Builder()
                .name("config.realm")
                .modules(ConfigModule())
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .build()
        }

        fun cleanConfig() {
            Realm.getInstance(getConfiguration()).use {
                // Every class listed in the module is deleted, so afterwards the file holds no
                // objects.
                it.executeTransaction { r ->

                    r.delete(Config::class.java)
                    r.delete(ConfigPage::class.java)
                    r.delete(ConfigConstant::class.java)
                    r.delete(ConfigGroup::class.java)
                    r.delete(ConfigRelation::class.java)
                    r.delete(ConfigField::class.java)
                    r.delete(ConfigDisplay::class.java)
                    r.delete(ConfigFormat::class.java)
                    r.delete(ConfigValue::class.java)
                    r.delete(ConfigValueSetup::class.java)

                }
            }
        }

    }

}
