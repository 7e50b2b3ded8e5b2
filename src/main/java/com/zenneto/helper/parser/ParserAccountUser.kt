/*
 * Turns API objects into account, user, picture and user-list models by pairing each item with a
 * type key ("account", "user", "picture", "charm", "visit", "searchresult") and a model builder,
 * both handed to the shared parseObject helper. List forms run the matching single-item parser
 * through parseObjects. The includes list is passed unchanged down to each builder. The plain
 * functions at the end take the object as their first argument, so on the JVM they would share
 * parameter lists with the extension forms; their @JvmName values keep the two sets apart.
 */
package com.zenneto.helper.parser

import com.zenneto.data.account.Account
import com.zenneto.data.api.ApiObject
import com.zenneto.data.user.User
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.userType.Charm
import com.zenneto.data.user.userType.SearchResult
import com.zenneto.data.user.userType.Visit
import com.zenneto.helper.parser.Parser.parseObject
import com.zenneto.helper.parser.Parser.parseObjects

object ParserAccountUser {

    /**
     * The includes list reaches Account.fromJson exactly as given, null included.
     */
    fun ApiObject.parseAccount(includes: List<ApiObject>?): Account? {
        return parseObject("account") { Account.fromJson(it, includes) }
    }

    fun ApiObject.parseUser(includes: List<ApiObject>?): User? {
        return parseObject("user") { User.fromJson(it, includes) }
    }

    /**
     * Pictures take no includes, so their builder receives only the item itself.
     */
    fun List<ApiObject>.parseUserPictures(): ArrayList<UserPicture> {
        return parseObjects { it.parseUserPicture() }
    }

    fun ApiObject.parseUserPicture(): UserPicture? {
        return parseObject("picture") { UserPicture.fromJson(it) }
    }

    fun List<ApiObject>.parseUsers(includes: List<ApiObject>?): ArrayList<User> {
        return parseObjects { it.parseUser(includes) }
    }

    /**
     * Charm, visit and search-result lists share one shape: each item goes through its single
     * parser with the same includes list, and each yields User rather than its own entry type.
     */
    fun List<ApiObject>.parseCharmsUsers(includes: List<ApiObject>?): ArrayList<User> {
        return parseObjects { it.parseCharmUser(includes) }
    }

    /**
     * Charm, visit and search-result entries all come back as User.
     */
    fun ApiObject.parseCharmUser(includes: List<ApiObject>?): User? {
        // Reads under the "charm" key, so a charm item is keyed differently from a plain user even
        // though both give a User.
        return parseObject("charm") { Charm.getUserFromJson(it, includes) }
    }

    fun List<ApiObject>.parseVisitsUsers(includes: List<ApiObject>?): ArrayList<User> {
        return parseObjects { it.parseVisitUser(includes) }
    }

    fun ApiObject.parseVisitUser(includes: List<ApiObject>?): User? {
        return parseObject("visit") { Visit.fromJson(it, includes) }
    }

    /**
     * Items are read under the "searchresult" key through parseSearchResultUser.
     */
    fun List<ApiObject>.parseSearchMagicUsers(includes: List<ApiObject>?): ArrayList<User> {
        return parseObjects { it.parseSearchResultUser(includes) }
    }

    fun ApiObject.parseSearchResultUser(includes: List<ApiObject>?): User? {
        return parseObject("searchresult") { SearchResult.fromJson(it, includes) }
    }

    /*
     * Plain forms of the parsers above, for callers that name the object
     * (ParserAccountUser.parseX(item, includes)). Each gets its own JVM name next to its extension
     * form.
     */

    @JvmName("parseAccountOf")
    fun parseAccount(apiAccount: ApiObject, apiEmbeds: List<ApiObject>?): Account? = apiAccount.parseAccount(apiEmbeds)

    @JvmName("parseUserOf")
    fun parseUser(apiObject: ApiObject, includes: List<ApiObject>?): User? = apiObject.parseUser(includes)

    @JvmName("parseUserPicturesOf")
    fun parseUserPictures(list: List<ApiObject>): ArrayList<UserPicture> = list.parseUserPictures()

    @JvmName("parseUsersOf")
    fun parseUsers(list: List<ApiObject>, includes: List<ApiObject>?): ArrayList<User> = list.parseUsers(includes)

    @JvmName("parseCharmsUsersOf")
    fun parseCharmsUsers(list: List<ApiObject>, includes: List<ApiObject>?): ArrayList<User> = list.parseCharmsUsers(includes)

    @JvmName("parseVisitsUsersOf")
    fun parseVisitsUsers(list: List<ApiObject>, includes: List<ApiObject>?): ArrayList<User> = list.parseVisitsUsers(includes)

    @JvmName("parseSearchMagicUsersOf")
    fun parseSearchMagicUsers(list: List<ApiObject>, includes: List<ApiObject>?): ArrayList<User> = list.parseSearchMagicUsers(includes)
}
