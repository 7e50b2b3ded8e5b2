/*
 * Stores a user's parsed survey answers in the default Realm and reads them back as a
 * question-to-choice map. The userid field links the two, since saveSurveyAnswers persists what
 * Survey.getAnswers tagged and getAnswers queries the first record with that userid.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.helper.realm.RealmHelper
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore
import kotlin.io.use

open class SurveyAnswers : RealmObject() {

    /**
     * The key getAnswers queries on, set by Survey.getAnswers before saving.
     */
    open var userid: Long? = 0
    @Ignore
    open var relationships: Relationships? = null
    open var answers: RealmList<Answer>? = null

    @Keep
    inner class Relationships {

        var answers: ApiReturn? = null
    }

    // STATIC
    companion object {

        /**
         * A null argument is ignored. The write runs in one transaction, and use closes the Realm
         * instance afterwards, even on failure.
         */
        fun saveSurveyAnswers(surveyAnswers: SurveyAnswers?) {

            if (surveyAnswers != null) {
                Realm.getDefaultInstance().use {
                    it.executeTransaction { realmTransaction ->
                        RealmHelper.copyToRealmOrUpdate(realmTransaction, surveyAnswers)
                    }
                }
            }
        }

        /**
         * Returns null for a null userId or when the stored record has no answer list, and an
         * empty map when the list is empty. Only the first choice id of each answer is kept, and a
         * later answer for the same question overwrites an earlier one. An answer with an empty
         * choice list makes get(0) throw. The finally block still closes the Realm before the
         * exception leaves.
         */
        fun getAnswers(userId: Long?) : HashMap<Long?, Long?>? {

            if (userId == null) return null
            var coreAnswers: SurveyAnswers? = null
            val realm = Realm.getDefaultInstance()

            var hashMap: HashMap<Long?, Long?>? = null

            try {
                val realmSurveyAnswers = realm.where(SurveyAnswers::class.java)
                    .equalTo("userid", userId).findFirst()
                coreAnswers = RealmHelper.copyFromRealmNullable(realm, realmSurveyAnswers)

                val answers = coreAnswers?.answers

                if (answers != null) {
                    hashMap = HashMap()
                    for (answer in answers) {
                        val questionId = answer?.questionId
                        val choiceId = answer?.choicesId?.get(0)
                        hashMap.put(questionId, choiceId)
                    }
                }
            } finally {
                realm.close()
            }
            return hashMap
        }
    }
}
