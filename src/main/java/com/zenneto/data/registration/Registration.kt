/*
 * Holds a sign-up draft as a Realm object and builds a request map from it, where only non-null
 * fields are added and some keys differ from the property names.
 */
package com.zenneto.data.registration

import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.util.HashMap

class Registration : RealmObject {
    @PrimaryKey
    var unique : Long = 0

    var gender : Int? = null
    var birthdate : String? = null
    var pseudo : String? = null
    var geoLat : Double? = null
    var geoLng : Double? = null

    var email: String? = null
    var password: String? = null

    var pictures : RealmList<PictureLocal> = realmListOf()
    var geolocPassed = false

    val requestBody: HashMap<String, Any>
        get() {
        val body = hashMapOf<String, Any>()
        // Gender is sent under "sex"; toInt() on an Int gives back the same value.
        gender?.let { body["sex"] = it.toInt() }
        birthdate?.let { body["birthdate"] = it }
        pseudo?.let { body["pseudo"] = it }
        // Coordinates go under bracketed keys, so with geoLat 48.8 and geoLng null only "geo[lat]"
        // is added.
        geoLat?.let { body["geo[lat]"] = it }
        geoLng?.let { body["geo[lng]"] = it }
        email?.let { body["email"] = it }
        password?.let { body["pass"] = it }
        return body
    }

}
