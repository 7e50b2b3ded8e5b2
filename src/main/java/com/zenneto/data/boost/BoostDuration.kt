/*
 * Parses one boost-duration resource with Gson and lifts count and duration out of the nested
 * attributes into stored Realm fields.
 */
package com.zenneto.data.boost

import androidx.annotation.Keep
import com.google.gson.Gson
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * A boost length the user can buy with boosts: count boosts for duration seconds.
 */
class BoostDuration : RealmObject {

    @PrimaryKey
    var id: String? = null
    var count: Int = 0
    var duration: Long = 0

    @Ignore
    private var attributes: Attributes? = null

    @Keep
    inner class Attributes {
        val count: Int? = null
        val duration: Long? = null
    }

    companion object {
        /**
         * A missing attributes object or key stores 0, so a resource with only an id gives count 0
         * and duration 0.
         */
        fun fromJson(json: String): BoostDuration {
            return Gson().fromJson(json, BoostDuration::class.java).apply {
                count = attributes?.count ?: 0
                duration = attributes?.duration ?: 0
            }
        }
    }
}
