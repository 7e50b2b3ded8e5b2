/*
 * Declares a third Realm file, helper.realm, for rating conditions, temporized ids and boost data,
 * with two methods that each empty one class. Both open the file through getConfiguration, delete
 * in a single transaction and close the instance via use. RatingCondition is never cleared here.
 */
package com.zenneto.helper.realm

import com.zenneto.data.realmHelper.Boost
import com.zenneto.data.realmHelper.RatingCondition
import com.zenneto.data.realmHelper.TemporizedIds

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.annotations.RealmModule
import io.realm.annotations.RealmNamingPolicy

@RealmModule(
    classNamingPolicy = RealmNamingPolicy.PASCAL_CASE,
    classes = [
        RatingCondition::class,
        TemporizedIds::class,
        Boost::class
    ],
    fieldNamingPolicy = RealmNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
) class HelperModule {

    companion object {

        /**
         * A changed helper schema deletes helper.realm on open rather than migrating it.
         */
        fun getConfiguration(): RealmConfiguration {
            return RealmConfiguration.Builder()
                .name("helper.realm")
                .modules(HelperModule())
                .deleteRealmIfMigrationNeeded()
                .allowWritesOnUiThread(true)
                .build()
        }

        fun cleanTemporizedIds() {
            Realm.getInstance(getConfiguration()).use {
                it.executeTransaction { r ->
                    r.delete(TemporizedIds::class.java)
                }
            }
        }

        fun cleanBoostInfo() {
            // Removes only Boost objects; temporized ids and rating conditions stay.
            Realm.getInstance(getConfiguration()).use {
                it.executeTransaction { r ->
                    r.delete(Boost::class.java)
                }
            }
        }

    }

}
