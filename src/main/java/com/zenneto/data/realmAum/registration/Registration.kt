/*
 * Keeps in Realm the sign-up data entered so far and turns it into request parameters.
 * getRegistration reads the first stored Registration from the default realm. hashmap then maps
 * whichever fields are filled to their parameter names. Pictures, geolocPassed and unique are
 * never put into the map.
 */
package com.zenneto.data.realmAum.registration

import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import java.util.HashMap

open class Registration : RealmObject() {

    var unique : Long = 0

    var geolocPassed = false

    var gender: Int? = null
    var birthdate: String? = null
    var pictures = RealmList<PictureLocal>()
    var pseudo: String? = null

    var geoLat: Double? = null
    var geoLng: Double? = null
    var email: String? = null
    var password: String? = null

    /**
     * Null fields are left out, so a map built after only gender and pseudo are set holds just
     * "sex" and "pseudo". Gender goes under "sex", password under "pass", and coordinates under
     * bracketed "geo" keys.
     */
    val hashmap: HashMap<String, Any>
        get() {
            val hashMap = HashMap<String, Any>()
            gender?.let{hashMap.put("sex", it)}
            birthdate?.let{hashMap.put("birthdate", it)}
            pseudo?.let{hashMap.put("pseudo", it)}
            geoLat?.let{hashMap.put("geo[lat]", it)}
            geoLng?.let{hashMap.put("geo[lng]", it)}
            email?.let{hashMap.put("email", it)}
            password?.let{hashMap.put("pass", it)}
            return hashMap
        }


    companion object {
        /**
         * The realm is closed before returning, so the result goes through
         * RealmHelper.copyFromRealmNullable first. It is null when nothing is stored.
         */
        fun getRegistration(): Registration? {
            val realm = Realm.getDefaultInstance()
            val registrationLocal = RealmHelper.copyFromRealmNullable(realm, realm.where(Registration::class.java).findFirst())
            realm.close()
            return registrationLocal
        }
    }

}
