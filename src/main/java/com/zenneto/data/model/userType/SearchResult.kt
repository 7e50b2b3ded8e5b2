/*
 * Turns a search hit from JSON into a User. It resolves the user from relationships.user.data.id
 * and ensures a UserMore exists. Inside a Realm transaction, it replaces that UserMore's
 * highlighted values with the ones from the hit.
 */
package com.zenneto.data.model.userType

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.datamvvm.user.User
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.Realm

class SearchResult {
    var relationships: RelationShips? = null
    var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        /**
         * Maps the JSON key highlighted_values onto this property.
         */
        @SerializedName("highlighted_values")
        var highlightedValues: List<String>? = null
            private set
    }

    @Keep
    inner class RelationShips {
        var user: ApiReturnObject? = null
            private set
    }

    companion object {
        fun fromJson(json: String): User? {
            val searchResult = Gson().fromJson(json, SearchResult::class.java)
            // Returns null when the record has no relationships block.
            if (searchResult.relationships == null) {
                return null
            }

            val user = User.fromId(searchResult.relationships!!.user?.data?.id!!.toLong())
            if (user.more == null) {
                user.more = UserMore(user.id)
            }
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    // Clearing first makes each hit replace the previous highlights rather than
                    // append. A hit with ["a"] after one with ["b","c"] leaves just ["a"].
                    user.more!!.highlightedValues.clear()
                    // A missing attributes block throws here. A missing list leaves the highlights
                    // empty after the clear.
                    val highlightedValues = searchResult.attributes!!.highlightedValues
                    if (highlightedValues != null) {
                        user.more!!.highlightedValues.addAll(highlightedValues)
                    }
                }
            }
            return user
        }
    }
}
