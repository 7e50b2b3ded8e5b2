/*
 * Stores a survey answer as a Realm object holding a question id and the ids of its chosen
 * options, with a nested Gson-mapped type for the snake_case JSON form.
 */
package com.zenneto.data.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore

class Answer : RealmObject {
    var id: String? = null

    /**
     * Realm skips this field, so it is never persisted.
     */
    @Ignore
    val attributes: Attributes? = null

    var questionId: Long? = null
    /**
     * Starts as an empty list rather than null.
     */
    var choicesId: RealmList<Long> = realmListOf()

    @Keep
    inner class Attributes  {
        @SerializedName("question_id")
        var questionId: Long? = null

        @SerializedName("choices_id")
        var choicesId: ArrayList<Long>? = null
    }
}
