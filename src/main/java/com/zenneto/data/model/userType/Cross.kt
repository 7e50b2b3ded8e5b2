/*
 * Turns a cross record from JSON into a User. It looks the user up by relationships.user.data.id
 * and attaches a UserMore if none exists. Inside one Realm transaction, it copies the crossing
 * latitude, longitude and count onto that UserMore.
 */
package com.zenneto.data.model.userType

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.datamvvm.user.User
import com.google.gson.Gson
import io.realm.Realm

class Cross {
    var relationships: RelationShips? = null
    var attributes: Attributes? = null

    /**
     * Unset JSON fields keep their zero defaults, so a record without count stores 0.
     */
    @Keep
    inner class Attributes {
        var lat: Float = 0f
            private set
        var lng: Float = 0f
            private set
        var count: Int = 0
            private set
    }

    @Keep
    inner class RelationShips {
        var user: ApiReturnObject? = null
            private set
    }

    companion object {
        fun fromJson(json: String): User? {
            val cross = Gson().fromJson(json, Cross::class.java)
            // Without relationships there is no user to resolve, so null is returned.
            if (cross.relationships == null) {
                return null
            }
            val user = User.fromId(cross.relationships!!.user?.data?.id!!.toLong())
            if (user.more == null) {
                user.more = UserMore(user.id)
            }
            // All three values are written in one transaction, so they change together. A record
            // without an attributes block throws at the first !! inside the transaction.
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    user.more?.crossLat = cross.attributes!!.lat
                    user.more?.crossLng = cross.attributes!!.lng
                    user.more?.crossCount = cross.attributes!!.count
                }
            }
            return user
        }
    }
}
