/*
 * Turns a charm record from JSON into a User. It resolves the related user via
 * relationships.user.data.id. It makes sure a UserMore is attached, then writes the charm
 * timestamp onto it inside a Realm transaction.
 */
package com.zenneto.data.model.userType

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.datamvvm.user.User
import com.google.gson.Gson
import io.realm.Realm

class Charm {
    var relationships: RelationShips? = null
    var attributes: Attributes? = null

    @Keep
    inner class RelationShips {
       var user: ApiReturnObject? = null
            private set
    }

    @Keep
    inner class Attributes {
        var timestamp: Long = 0
            private set
    }

    companion object {
        fun fromJson(json: String): User? {
            val charm = Gson().fromJson(json, Charm::class.java)
            // Returns null when the record has no relationships block.
            if (charm.relationships == null) {
                return null
            }
            // The user id must be present; a missing id throws from the !! before any lookup.
            val user = User.fromId(charm.relationships!!.user?.data?.id!!.toLong())
            if (user.more == null) {
                user.more = UserMore(user.id)
            }
            // Stores null when the record carries no attributes.
            Realm.getDefaultInstance().use { realm -> realm.executeTransaction { user.more?.charmTimestamp = charm.attributes?.timestamp } }
            return user
        }
    }
}
