/*
 * Turns API objects into Account and User models. Each single-item method hands one ApiObject, a
 * type key such as "user" or "charm", and a fromJson factory to Parser.parseObject. Each list
 * method runs its single-item counterpart over every entry through Parser.parseObjects. Charm,
 * visit, geoloc, cross and search-result parsing all return their results typed as User, so
 * callers can treat every list the same way.
 */
package com.zenneto.data.parser

import com.zenneto.data.model.api.ApiObject
import com.zenneto.data.model.userType.Charm
import com.zenneto.data.model.userType.Cross
import com.zenneto.data.model.userType.Geoloc
import com.zenneto.data.model.userType.SearchResult
import com.zenneto.data.model.userType.Visit
import com.zenneto.data.realmAum.account.Account
import com.zenneto.datamvvm.user.User

object ParserAccountUser {
    /**
     * Parse the account.
     */
    fun parseAccount(apiObject: ApiObject?): Account? {
        // The account is built by Account.fromJson under the "account" key, and the result stays
        // nullable.
        return Parser.parseObject(apiObject, "account") { Account.fromJson(it) }
    }

    /**
     * Parse User only.
     */

    fun parseUsers(list: List<ApiObject>?): ArrayList<User> {
        // Each entry goes through parseUser with its default me = false, so list parsing never
        // passes true to User.fromJson.
        return Parser.parseObjects(list) { parseUser(it) }
    }

    /**
     * The me flag is forwarded unchanged to User.fromJson, and only a direct call can set it to
     * true.
     */
    fun parseUser(apiObject: ApiObject?,  me: Boolean = false): User? {
        return Parser.parseObject(apiObject, "user") { User.fromJson(it,me) }
    }

    /**
     * Parse Charm
     */

    fun parseCharmsUsers(list: List<ApiObject>?): ArrayList<User> {
        return Parser.parseObjects(list) { parseCharmUser(it) }
    }

    fun parseCharmUser(apiObject: ApiObject?): User {
        return Parser.parseObject(apiObject, "charm") { Charm.fromJson(it) }
    }

    /**
     * Parse Visit
     */

    fun parseVisitsUsers(list: List<ApiObject>?): ArrayList<User> {
        return Parser.parseObjects(list) { parseVisitUser(it) }
    }

    fun parseVisitUser(apiObject: ApiObject?): User {
        return Parser.parseObject(apiObject, "visit") { Visit.fromJson(it) }
    }

    /**
     * Parse Geoloc
     */
    fun parseSearchGeolocUsers(list: List<ApiObject>?): ArrayList<User> {
        return Parser.parseObjects(list) { parseGeolocUser(it) }
    }

    fun parseGeolocUser(apiObject: ApiObject?): User {
        return Parser.parseObject(apiObject, "geoloc") { Geoloc.fromJson(it) }
    }

    /**
     * Parse Cross
     */
    fun parseSearchCrossUsers(list: List<ApiObject>?): ArrayList<User> {
        return Parser.parseObjects(list) { parseCrossUser(it) }
    }

    fun parseCrossUser(apiObject: ApiObject?): User {
        return Parser.parseObject(apiObject, "cross") { Cross.fromJson(it) }
    }

    /**
     * Parse Magic
     */
    fun parseSearchMagicUsers(list: List<ApiObject>?): ArrayList<User> {
        // Entries in this list are read under the "searchresult" key through
        // SearchResult.fromJson.
        return Parser.parseObjects(list) { parseSearchResultUser(it) }
    }

    fun parseSearchResultUser(apiObject: ApiObject?): User {
        return Parser.parseObject(apiObject, "searchresult") { SearchResult.fromJson(it) }
    }
}
