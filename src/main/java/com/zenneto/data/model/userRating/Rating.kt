/*
 * Stores one user's five rating scores as a Realm object keyed by userId. fromJson copies the
 * scores out of the nested attributes.criteria block into the persisted fields. getRatings reads a
 * stored copy back from the default Realm. The getters scale stored values by 100, while the
 * setters store their argument unchanged. getRatedId maps a criterion name to a numeric id.
 */
package com.zenneto.data.model.userRating

import androidx.annotation.Keep
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class Rating(): RealmObject() {
    private var userId: Long = 0

    fun setWriting(writing: Float) {
        this.writing= writing
    }

    /**
     * The same scaling applies to every score getter: a stored 0.42 reads back as 42.0. Passing a
     * getter's result to a setter therefore stores a value 100 times larger.
     */
    fun getWriting(): Float {
        return writing*100
    }

    fun setSoft(soft: Float) {
        this.soft = soft
    }

    fun getSoft(): Float {
        return soft*100
    }

    fun setScamp(scamp: Float) {
        this.scamp = scamp
    }

    fun getScamp(): Float {
        return scamp*100
    }

    fun setOriginal(original: Float) {
        this.original = original
    }

    fun getOriginal(): Float {
        return original*100
    }

    fun setAdventurous(adventurous: Float) {
        this.adventurous = adventurous
    }

    fun getAdventurous(): Float {
        return adventurous*100
    }
    private var writing : Float = 0f
    private var soft : Float = 0f
    private var scamp : Float = 0f
    private var original : Float = 0f
    private var adventurous : Float = 0f
    /**
     * Kept out of the Realm schema; it only carries parsed JSON until fromJson copies the scores.
     */
    @Ignore
    var attributes : Attributes? = null

    /**
     * Takes scores in stored form, so writing = 0.5f later reads as 50.0.
     */
    constructor(
        userId : Long,
        writing : Float,
        soft : Float,
        scamp : Float,
        original : Float,
        adventurous : Float
    ) : this() {
        this.userId = userId
        this.writing = writing
        this.soft = soft
        this.scamp = scamp
        this.original = original
        this.adventurous = adventurous
    }

    @Keep
    inner class Attributes {
        fun getCriteria(): Criteria? {
            return criteria
        }

        private var criteria : Criteria? = null
    }

    @Keep
    inner class Criteria {
        fun getWriting(): Float? {
            return writing
        }

        fun getSoft(): Float? {
            return soft
        }

        fun getScamp(): Float? {
            return scamp
        }

        fun getOriginal(): Float? {
            return original
        }

        fun getAdventurous(): Float? {
            return adventurous
        }

        private val writing : Float? = 0f
        private val soft : Float? = writing
        private val scamp : Float? = soft
        private val original : Float? = scamp
        private val adventurous : Float? = original
    }

    companion object {
        fun getRatings(userId: Long): Rating? {
            // Returns the first Rating whose userId matches. The result goes through RealmHelper
            // before the instance is closed.
            var realm = Realm.getDefaultInstance()
            val response = RealmHelper.copyFromRealmNullable(realm, realm.where(Rating::class.java).equalTo("userId", userId).findFirst())
            realm.close()
            return response
        }
        /**
         * Returns null unless criteria and all five of its values are present. For example, JSON
         * lacking only "adventurous" gives null even when the other four scores exist.
         */
        fun fromJson(json: String): Rating? {
            val response = Gson().fromJson(json, Rating::class.java)
            if (response.attributes?.getCriteria()?.getWriting() != null &&
                response.attributes?.getCriteria() != null &&
                response.attributes!!.getCriteria()!!.getSoft() != null &&
                response.attributes!!.getCriteria()!!.getScamp() != null &&
                response.attributes!!.getCriteria()!!.getOriginal() != null &&
                response.attributes!!.getCriteria()!!.getAdventurous() != null
            ) {
                // The raw criteria values are stored as-is, so a JSON writing of 0.8 is later
                // reported by getWriting as 80.0.
                response.setWriting(response.attributes!!.getCriteria()!!.getWriting()!!)
                response.setSoft(response.attributes!!.getCriteria()!!.getSoft()!!)
                response.setScamp(response.attributes!!.getCriteria()!!.getScamp()!!)
                response.setOriginal(response.attributes!!.getCriteria()!!.getOriginal()!!)
                response.setAdventurous(response.attributes!!.getCriteria()!!.getAdventurous()!!)
                return response
            }
            return null
        }

        /**
         * Names map to ids 1 to 5. Null or any unrecognised name falls back to 1, the same as
         * "writing".
         */
        fun getRatedId(value: String?): Int {
            return when (value) {
                "soft" -> 2
                "scamp" -> 3
                "original" -> 4
                "adventurous" -> 5
                "writing" -> 1
                else -> 1
            }
        }
    }
}
