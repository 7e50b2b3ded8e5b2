/*
 * Stores a user's survey answers as a Realm object keyed by user id, and turns the copy that
 * SurveyDao reads back into a map from question id to choice id.
 */
package com.zenneto.data.survey

import androidx.annotation.Keep
import com.zenneto.data.api.ApiReturn
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

class SurveyAnswers: RealmObject {

    @PrimaryKey
    var userId: Long? = 0L
    var answers: RealmList<Answer> = realmListOf()

    @Ignore
    val relationships: Relationships? = null

    @Keep
    inner class Relationships{
        var answers: ApiReturn? = null
    }

    companion object {
        // Maps each question id to the first choice id stored for the user
        fun getAnswers(userId:Long?): HashMap<Long, Long>? {
            val survey = SurveyDao.getAnswers(userId)
            val answers = survey?.answers
            if(answers != null){
                val mapAnswers = hashMapOf<Long, Long>()
                // Answers with no question id are skipped, and when two answers share a question
                // id, the later one in list order wins.
                answers.forEach { answer ->
                    answer.questionId?.let { questionId -> mapAnswers[questionId] = answer.choicesId[0] }
                }
                return mapAnswers
            }
            // Null means the user has no stored record, which differs from an empty map for a
            // record with no answers.
            return null
        }
    }
}
