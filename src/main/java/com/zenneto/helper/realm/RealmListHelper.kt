package com.zenneto.helper.realm

import com.zenneto.data.api.ApiReturn
import com.zenneto.data.user.userlist.UserListDao
import com.zenneto.data.util.utilNextUrl.UtilNextUrl
import com.zenneto.data.util.utilNextUrl.UtilNextUrlDao
import com.zenneto.helper.parser.ParserAccountUser
import retrofit2.Response

/**
 * Stores the users of a list response as one user list.
 */
object RealmListHelper {

    /**
     * The users of the response become the list stored under key, with the next page link. A
     * first page (firstGet true or null) replaces the stored list; a later page (false) is
     * appended to it. onSaveFinished runs on the main thread once the list is stored.
     */
    fun saveUsersOnRealm(
        response: Response<ApiReturn>,
        key: String,
        firstGet: Boolean?,
        onSaveFinished: (() -> Unit)? = null
    ) {
        val body = response.body()
        val users = body?.data?.let { ParserAccountUser.parseUsers(it, body.included) } ?: arrayListOf()
        val previousUsers = if (firstGet == false) UserListDao.get(key)?.users?.toList() ?: listOf() else listOf()

        UtilNextUrlDao.update(UtilNextUrl(key, response))
        UserListDao.update(key, previousUsers + users, onSaveFinished)
    }
}
