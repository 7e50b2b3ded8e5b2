/*
 * Reads and writes Survey and SurveyAnswers records in Realm: reads take the first match and
 * return a detached copy, while writes run as asynchronous upserts and do nothing for null input.
 */
package com.zenneto.data.survey

import com.zenneto.extension.RealmExtensionHelper
import com.zenneto.extension.getRealmInstance
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.isValid
import io.realm.kotlin.ext.query

object SurveyDao {

    fun get(id: String): Survey? {
        val realm = Survey().getRealmInstance()
        // copyFromRealm returns an unmanaged copy that callers can keep after the query, and the
        // isValid check drops an object that is no longer usable.
        return RealmExtensionHelper.queryTransaction{
            realm.query<Survey>("id == \$0", id)
                .first()
                .find()
                ?.takeIf { it.isValid() }
                ?.let { realm.copyFromRealm(it) }
        } as Survey?
    }

    fun getAnswers(userId: Long?): SurveyAnswers? {
        val realm = SurveyAnswers().getRealmInstance()
        return RealmExtensionHelper.queryTransaction{
            realm.query<SurveyAnswers>("userId == \$0", userId)
                .first()
                .find()
                ?.takeIf { it.isValid() }
                ?.let { realm.copyFromRealm(it) }
        } as SurveyAnswers?
    }

    fun update(data: Survey?, performAfter: (() -> Unit)? = null) {
        // UpdatePolicy.ALL overwrites any stored record that has the same primary key instead of
        // failing, and performAfter is passed to the transaction helper unchanged.
        data?.let { survey ->
            RealmExtensionHelper.asyncTransaction({
                copyToRealm(survey, UpdatePolicy.ALL)
            }, performAfter)
        }
    }

    fun updateAnswers(data: SurveyAnswers?) {
        data?.let { surveyAnswers ->
            RealmExtensionHelper.asyncTransaction({
                copyToRealm(surveyAnswers, UpdatePolicy.ALL)
            }, null)
        }
    }
}
