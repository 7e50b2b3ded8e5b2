/*
 * Turns one visit JSON object into the visiting User, resolved from the side-loaded includes by
 * matching relationships.user.data.id, and stamps the visit time onto the user's UserMore. Null
 * comes back when relationships is absent, includes is null or no include id matches.
 */
package com.zenneto.data.user.userType

import androidx.annotation.Keep
import com.zenneto.data.api.ApiObject
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.user.User
import com.zenneto.data.user.user.UserMore
import com.zenneto.helper.parser.ParserAccountUser
import com.google.gson.Gson

class Visit {

    companion object {

        fun fromJson(json: String, includes: List<ApiObject>?): User? {
            val visit = Gson().fromJson(json, Visit::class.java)

            // checking if relationships are indeed present in the object
            if (visit.relationships == null) return null

            // searching for user in the relationships
            val user : User? = includes?.firstOrNull { it.id == visit.relationships?.user?.data?.id }
                ?.let {
                    ParserAccountUser.parseUser(it, includes)
                }

            // UserMore is created when missing so the timestamp assignment below, done through
            // safe calls, is not skipped; without attributes the stored visitTimestamp becomes
            // null.
            if ((user != null) && (user.more == null)) {
                user.more = UserMore(user.id)
            }

            // injecting the visitTimestamp
            user?.more?.visitTimestamp = visit.attributes?.timestamp

            return user
        }


    }

    var attributes : Attributes? = null
    var relationships : RelationShips? = null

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
}
