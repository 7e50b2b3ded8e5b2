package com.zenneto.data.user.user

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * Optional user blocks that are asked on their own: the astro compatibility (kept as its raw
 * JSON) and the matching-survey compatibility percent.
 */
class UserFields : RealmObject {

    @PrimaryKey
    var userId: Long = 0
    var createdDateAstro: Long = 0
    var createdDateMatchingSurvey: Long = 0

    var astro: String? = null

    // Percent; -1 or null means no compatibility
    var matchingSurvey: Int? = null

    /**
     * Realm needs this no-argument constructor to build the objects it loads.
     */
    constructor()
    constructor(userId: Long) {
        this.userId = userId
    }

    private fun parseAstro(): Astro? {
        return try {
            Gson().fromJson(astro, Astro::class.java)
        } catch (e: Exception) {
            null
        }
    }

    val astroText: String?
        get() = parseAstro()?.matchingText

    val astroPercent: Float?
        get() = parseAstro()?.matchingPercent

    val isAstroAvailable: Boolean
        get() = !astroText.isNullOrEmpty()

    val matchingSurveyPercent: Int?
        get() = matchingSurvey?.takeIf { it != -1 }

    // Read both as a property and as a function; the property gets its own JVM name.
    val isMatchingSurveyCompleted: Boolean
        @JvmName("getMatchingSurveyCompleted") get() = matchingSurveyPercent != null

    fun isMatchingSurveyCompleted(): Boolean = isMatchingSurveyCompleted

    @Keep
    class Astro {
        val id: Long = 0
        @SerializedName("matching_text")
        val matchingText: String? = null
        @SerializedName("matching_percent")
        val matchingPercent: Float? = null
    }
}
