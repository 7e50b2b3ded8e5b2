/*
 * Stores an answer as a Realm object; Gson fills the nested Attributes from the question_id and
 * choices_id keys, while questionId and choicesId are separate top-level fields.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Answer model.
 */
open class Answer : RealmObject() {

    /* Properties */
    private var id: String? = null

    /* Attributes */
    var attributes: Attributes? = null
        private set
    var questionId: Long? = null
    var choicesId: RealmList<Long>? = null

    /* Attributes */
    @Keep
    inner class Attributes {
        @SerializedName("question_id") var questionId: Long? = null
        @SerializedName("choices_id") var choicesId: RealmList<Long>? = null
    }
}
