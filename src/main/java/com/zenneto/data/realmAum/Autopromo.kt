/*
 * Stores a promo item with a label and picture as a Realm object; getAutopromo looks one up by id
 * in the default realm, and fromJson builds one from JSON, flattening attributes and rejecting
 * incomplete entries.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmObject

/**
 * Autopromo model.
 */
open class Autopromo : RealmObject() {

    /* Properties */
    var id: String? = null
        private set

    /* Attributes */
    private var attributes: Attributes? = null
    var label: String? = null
    var picture: String? = null

    /* Attributes */
    @Keep
    inner class Attributes {
        val label: String? = null
        val picture: String? = null
    }

    companion object {

        /**
         * Returns autopromo for a given id.
         */
        fun getAutopromo(id: String): Autopromo? {
            val realm = Realm.getDefaultInstance()
            // The realm is closed in also, only after RealmHelper.copyFromRealmNullable has
            // returned; an id with no match makes findFirst pass null.
            return RealmHelper.copyFromRealmNullable(realm, realm.where(Autopromo::class.java).equalTo("id", id).findFirst())
                    .also { realm.close() }
        }

        fun fromJson(json: String): Autopromo? {
            val autopromo = Gson().fromJson(json, Autopromo::class.java)
            autopromo.label = autopromo.attributes?.label
            autopromo.picture = autopromo.attributes?.picture
            // Returns null unless id, label and picture are all set, e.g. JSON without attributes
            // leaves label null and yields null.
            if (autopromo.id != null && autopromo.label != null && autopromo.picture != null) {
                return autopromo
            } else {
                return null
            }
        }
    }
}
