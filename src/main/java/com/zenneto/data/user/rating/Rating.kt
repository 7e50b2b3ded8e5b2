package com.zenneto.data.user.rating

import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Rating stats of a user, one per user id. The API sends each criterion as a fraction between 0
 * and 1; it is stored as is and read back as a whole percent.
 */
class Rating() : RealmObject {

    @PrimaryKey
    var userId: Long = 0
    var createdDate: Long = 0

    var writingRate: Float = 0f
    var softRate: Float = 0f
    var scampRate: Float = 0f
    var originalRate: Float = 0f
    var adventurousRate: Float = 0f

    constructor(userId: Long) : this() {
        this.userId = userId
    }

    val writing: Int get() = toPercent(writingRate)
    val soft: Int get() = toPercent(softRate)
    val scamp: Int get() = toPercent(scampRate)
    val original: Int get() = toPercent(originalRate)
    val adventurous: Int get() = toPercent(adventurousRate)

    val writingPercent: String get() = AumApp.getString(R.string.percent, writing)
    val softPercent: String get() = AumApp.getString(R.string.percent, soft)
    val scampPercent: String get() = AumApp.getString(R.string.percent, scamp)
    val originalPercent: String get() = AumApp.getString(R.string.percent, original)
    val adventurousPercent: String get() = AumApp.getString(R.string.percent, adventurous)

    /**
     * An empty rating (every criterion at 0, as built when the API sends none) is not shown.
     */
    fun canDisplay(): Boolean {
        return writingRate > 0f || softRate > 0f || scampRate > 0f || originalRate > 0f || adventurousRate > 0f
    }

    private fun toPercent(rate: Float): Int = Math.round(rate * 100)

    companion object {

        /**
         * Returns a Rating only when all five criteria are present; if any one is missing, it
         * returns null. The id of the resource is the rated user's id.
         */
        fun fromJson(json: String): Rating? {
            val response = Gson().fromJson(json, RatingJson::class.java)
            val criteria = response.attributes?.criteria ?: return null
            return Rating(response.id ?: 0).apply {
                writingRate = criteria.writing ?: return null
                softRate = criteria.soft ?: return null
                scampRate = criteria.scamp ?: return null
                originalRate = criteria.original ?: return null
                adventurousRate = criteria.adventurous ?: return null
                createdDate = System.currentTimeMillis()
            }
        }

        /**
         * Maps a rated criterion, sent as its id ("1".."5") or its name ("writing"…), to the
         * criterion. Null or unknown values fall back to writing.
         */
        fun getCriteriaFromType(type: String?): Criteria {
            return Criteria.values().firstOrNull { it.id.toString() == type || it.type == type }
                ?: Criteria.USER_RATING_WRITING
        }

        /**
         * The id is the one sent in criteria[<id>] by POST ratings.
         */
        enum class Criteria(val id: Int, val type: String) {
            USER_RATING_WRITING(1, "writing"),
            USER_RATING_SOFT(2, "soft"),
            USER_RATING_SCAMP(3, "scamp"),
            USER_RATING_ORIGINAL(4, "original"),
            USER_RATING_ADVENTUROUS(5, "adventurous")
        }
    }

    /**
     * JSON shape of a "ratings" resource: {id, attributes{criteria{writing, soft, …}}}.
     */
    @Keep
    private class RatingJson {
        val id: Long? = null
        val attributes: RatingJsonAttributes? = null
    }

    @Keep
    private class RatingJsonAttributes {
        val criteria: RatingJsonCriteria? = null
    }

    @Keep
    private class RatingJsonCriteria {
        val writing: Float? = null
        val soft: Float? = null
        val scamp: Float? = null
        val original: Float? = null
        val adventurous: Float? = null
    }
}
