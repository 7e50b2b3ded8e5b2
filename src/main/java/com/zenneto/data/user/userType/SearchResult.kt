/*
 * Turns one search-hit JSON object into a User resolved from the side-loaded includes. fromJson
 * parses the hit with Gson, picks the include whose id equals relationships.user.data.id, passes
 * it to ParserAccountUser.parseUser and copies the hit's highlighted values into the user's
 * UserMore. Null comes back when relationships is absent, includes is null or no include matches.
 */
package com.zenneto.data.user.userType

import androidx.annotation.Keep
import com.zenneto.data.api.ApiObject
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.user.User
import com.zenneto.data.user.user.UserMore
import com.zenneto.helper.parser.ParserAccountUser
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

class SearchResult {

    companion object {

        fun fromJson(json: String, includes: List<ApiObject>?): User? {
            val searchResult = Gson().fromJson(json, SearchResult::class.java)

            // checking if relationships are indeed present in the object
            if (searchResult.relationships == null) return null

            // searching for user in the relationships
            val user : User? = includes?.firstOrNull { it.id == searchResult.relationships?.user?.data?.id }
                ?.let {
                    ParserAccountUser.parseUser(it, includes)
                }

            // UserMore is created when missing so the highlight copy below, done through safe
            // calls, is not silently skipped.
            if ((user != null) && (user.more == null)) {
                user.more = UserMore(user.id)
            }

            // adding search results highlights to user's 'more'
            user?.more?.highlightedValues?.clear()
            // The list was just cleared, so it ends up holding only this hit's highlights, and it
            // stays empty when the hit has no highlighted_values.
            searchResult.attributes?.highlightedValues?.let { highlightedValues ->
                user?.more?.highlightedValues?.addAll(highlightedValues)
            }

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
        @SerializedName("highlighted_values")
        var highlightedValues: List<String>? = null
            private set
    }
}
