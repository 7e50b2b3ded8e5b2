/*
 * Turns a geolocation record from JSON into a User. It resolves the user from
 * relationships.user.data.id, attaches a UserMore when missing, and stores the reported distance
 * on it inside a Realm transaction.
 */
package com.zenneto.data.model.userType

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.datamvvm.user.User
import com.google.gson.Gson
import io.realm.Realm

class Geoloc {
    var relationships: RelationShips? = null
    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        var distance: Float = 0f
            private set
    }

    @Keep
    inner class RelationShips {
        var user: ApiReturnObject? = null
            private set
    }

    companion object {
        fun fromJson(json: String): User? {
            val geoloc = Gson().fromJson(json, Geoloc::class.java)
            // Returns null when the record has no relationships block.
            if (geoloc.relationships == null) {
                return null
            }
            // A missing user id throws from the !! rather than returning null.
            val user = User.fromId(geoloc.relationships!!.user?.data?.id!!.toLong())
            if (user.more == null) {
                user.more = UserMore(user.id)
            }
            // A record without attributes stores 0f as the distance.
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { user.more?.geolocDistance = geoloc.attributes?.distance ?: 0f } }
            return user
        }
    }
}
