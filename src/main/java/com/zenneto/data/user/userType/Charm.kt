package com.zenneto.data.user.userType

import androidx.annotation.Keep
import com.zenneto.data.api.ApiObject
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.user.User
import com.zenneto.data.user.user.UserMore
import com.zenneto.helper.parser.ParserAccountUser
import com.google.gson.Gson

class Charm {

    var attributes: Attributes? = null
    var relationships: RelationShips? = null

    // Message to show after sending a charm, when the API gives one
    val msg: String?
        get() = attributes?.msg

    // "in_contact" when the charm made both users contacts
    val status: String?
        get() = attributes?.status

    @Keep
    inner class RelationShips {
        var user: ApiReturnObject? = null
            private set
    }

    @Keep
    inner class Attributes {
        var timestamp: Long = 0
            private set
        var msg: String? = null
            private set
        var status: String? = null
            private set
    }

    companion object {

        /**
         * Value of filter[isSeen] on GET charms: seen and unseen charms alike.
         */
        const val supportTypeIsSeen = "0,1"

        fun fromJson(json: String): Charm {
            return Gson().fromJson(json, Charm::class.java)
        }

        /**
         * Returns null when relationships are absent, when includes is null, or when no include
         * has the related user's id.
         */
        fun getUserFromJson(json: String, includes: List<ApiObject>?): User? {
            val charm = fromJson(json)

            // checking if relationships are indeed present in the object
            if (charm.relationships == null) return null

            // searching for user in the relationships
            val user: User? = includes?.firstOrNull { it.type == "user" && it.id == charm.relationships?.user?.data?.id }
                ?.let {
                    ParserAccountUser.parseUser(it, includes)
                }

            // Create UserMore when missing so the timestamp is always stored.
            if ((user != null) && (user.more == null)) {
                user.more = UserMore(user.id)
            }

            // injecting the charmTimestamp
            user?.more?.charmTimestamp = charm.attributes?.timestamp

            return user
        }
    }
}
