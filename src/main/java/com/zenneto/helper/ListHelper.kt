/*
 * Splits list type strings and maps them to screen titles.
 */
package com.zenneto.helper

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.user.hashtag.HashtagDao

object ListHelper {

    /**
     * Any type containing "hashtags" is reduced to just "hashtags".
     */
    fun getShortUserType(userType: String): String = if (userType.contains("hashtags")) "hashtags" else userType

    /**
     * Drops as many leading characters as the short type has: "hashtags42" gives "42", which
     * getTitle uses as a hashtag id.
     */
    fun getMoreUserType(userType: String): String = userType.substring(getShortUserType(userType).length)

    fun getTitle(userType: String): String {
        val shortUserType = getShortUserType(userType)
        return when(shortUserType) {
            "hashtags" -> {
                val hashtag = HashtagDao.get(getMoreUserType(userType))
                // An unknown hashtag or one without a label yields an empty title.
                hashtag?.label?.let { AumApp.getString(R.string.search_hashtag_title, it) } ?: ""
            }
            "searchMagic" -> AumApp.getString(R.string.search_magic_title)
            "userCharms" -> AumApp.getString(R.string.title_charms)
            "userVisits" -> AumApp.getString(R.string.title_visits)
            else -> ""
        }
    }
}
