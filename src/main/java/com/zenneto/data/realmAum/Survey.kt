/*
 * Turns a JSON:API style survey payload into a Survey whose questions and choices are plain
 * RealmLists, tracks which choices the user has selected, and reapplies answers fetched from the
 * server. Parsing starts in fromJson, which passes relationship id lists to addQuestions, which
 * calls getQuestionFromInclude and questionFromJson, which in turn call addChoices,
 * getChoiceFromInclude and choiceFromJson. Each step looks up ids in the same includedObjects
 * list. Answers go through answersFromJson or getAnswers, which read survey_answer includes and
 * mark choices through the shared selectedAnswer flag. getSelectedAnswers and
 * getFirstUnansweredQuestionPosition read that flag back.
 */
package com.zenneto.data.realmAum

import androidx.annotation.Keep
import com.zenneto.data.model.api.ApiObject
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.realm.RealmHelper
import com.google.gson.Gson
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

open class Survey : RealmObject() {

    open var id: String? = null
    /**
     * Ignored by Realm, so it is never stored; it holds only the question id references from the
     * parsed JSON until addQuestions resolves them.
     */
    @Ignore
    open var relationships: Relationships? = null
    /**
     * Filled by addQuestions, which drops unresolved questions and questions without choices, so
     * every stored question has at least one choice.
     */
    open var questions: RealmList<Question>? = null

    @Keep
    inner class Relationships {

        var questions: ApiReturn? = null
            private set
    }

    /**
     * questionPosition must index an existing question, because get is called on the list
     * directly. Every choice of that question is cleared and only the one whose id equals choiceId
     * is set, so a choiceId that matches nothing leaves the question unanswered.
     */
    fun selectAnswer(questionPosition: Int, choiceId: Long?) {
        questions?.get(questionPosition)?.let { question ->
            question.choices?.let { choices ->
                if (choices.isNotEmpty()) {
                    for (choice in choices) {
                        choice.selectedAnswer = false
                        if (choice.id == choiceId) {
                            choice.selectedAnswer = true
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a form-style map of every selected choice. The index counts selected choices within
     * one question, starting at 0. With question 7 having choices 3 and 5 selected, the result
     * holds answers[7][0] = "3" and answers[7][1] = "5".
     */
    fun getSelectedAnswers(): HashMap<String, String> {

        val answers = hashMapOf<String, String>()

        questions?.let { questions ->
            if (questions.isNotEmpty()) {
                for (question in questions) {
                    question.choices?.let { choices ->
                        if (choices.isNotEmpty()) {
                            var choiceInt = 0
                            for (choice in question.choices!!) {
                                if (choice.selectedAnswer == true) {
                                    val key = "answers[${question.id}][$choiceInt]"
                                    answers[key] = choice.id.toString()
                                    choiceInt ++
                                }
                            }
                        }
                    }
                }
            }
        }
        return answers
    }

    /**
     * Counts answered questions up to the first question that has choices but none selected. With
     * three single-choice questions where only the first two are answered, it returns 2.
     */
    fun getFirstUnansweredQuestionPosition(): Int {

        var nbrAnswers = 0

        questions?.let { questions ->
            if (questions.isNotEmpty()) {
                for (question in questions) {

                    // Questions without choices never stop the count
                    var noAnswer = false

                    question.choices?.let { choices ->
                        if (choices.isNotEmpty()) {
                            noAnswer = true
                            for (choice in question.choices!!) {
                                if (choice.selectedAnswer == true) {
                                    if (noAnswer) nbrAnswers ++
                                    noAnswer = false
                                }
                            }
                        }
                    }

                    if (noAnswer) {
                        break
                    }
                }
            }
        }

        // When every question is answered the count equals the list size, so 0 is returned and the
        // first question is shown again rather than a position past the end.
        return if (nbrAnswers == questions?.size) 0 else nbrAnswers
    }

    /**
     * Compares against a map taken earlier from getSelectedAnswers, so the result is true only
     * when the set of selected question/choice pairs differs, including a change in how many
     * choices are selected.
     */
    fun needSendAnswer(initialSelectedAnswers: HashMap<String, String>): Boolean {

        val selectedAnswers = getSelectedAnswers()
        return selectedAnswers != initialSelectedAnswers
    }

    // STATIC
    companion object {

        /**
         * Returns null for a null id or when no stored survey has that id. The Realm instance is
         * closed before returning, so the caller only gets what copyFromRealmNullable produced.
         */
        fun getSurvey(surveyId: String?) : Survey? {

            if (surveyId == null) return null
            val realm = Realm.getDefaultInstance()
            val realmSurvey = realm.where(Survey::class.java)
                .equalTo("id", surveyId).findFirst()
            val coreSurvey: Survey? = RealmHelper.copyFromRealmNullable(realm, realmSurvey)
            realm.close()
            return coreSurvey
        }

        /**
         * Any parsing failure, including one raised inside addQuestions, is logged and turns the
         * whole survey into null.
         */
        fun fromJson(json: String, includedObjects: List<ApiObject>?): Survey? {

            return try {
                val survey = Gson().fromJson(json, Survey::class.java)
                addQuestions(survey, includedObjects)
            }
            catch (e: Exception) {
                LogHelper.e(exception = e)
                null
            }
        }

        /**
         * The questions list is always replaced with a new one, even when there is no relationship
         * data. Order follows the relationship id list. Ids with no matching include, and
         * questions whose choices came out empty, are skipped.
         */
        fun addQuestions(survey: Survey, includedObjects: List<ApiObject>?): Survey {

            val questionsApiReturn = survey.relationships?.questions
            val questionsData = questionsApiReturn?.data

            survey.questions = RealmList()

            if (!questionsData.isNullOrEmpty()) {
                for (apiObject in questionsData) {
                    val question = getQuestionFromInclude(apiObject.id, includedObjects)
                    if (question != null && !question.choices.isNullOrEmpty()) {
                        survey.questions?.add(question)
                    }
                }
            }
            return survey
        }

        /**
         * Scans every include instead of stopping at the first match, so with duplicate ids the
         * last survey_question include wins. Returns null when nothing matches or the include
         * fails to parse.
         */
        fun getQuestionFromInclude(apiObjectId: String?, includedObjects: List<ApiObject>?): Question? {

            var question: Question? = null

            if (!includedObjects.isNullOrEmpty()) {
                for (include in includedObjects) {

                    if (include.type == "survey_question") {

                        include.id?.let {
                            if (it == apiObjectId) {
                                // The include is serialised back to JSON and parsed again as a
                                // Question, so its choices are resolved from the same
                                // includedObjects list.
                                question = questionFromJson(include.toJson(), includedObjects)
                            }
                        }
                    }
                }
            }
            return question
        }

        fun questionFromJson(json: String?, includedObjects: List<ApiObject>?): Question? {

            return try {
                val question = Gson().fromJson(json, Question::class.java)
                // text is copied out of attributes, because the nested attributes object is only
                // the shape of the JSON.
                question.text = question.attributes?.text
                addChoices(question, includedObjects)
            }
            catch (e: Exception) {
                LogHelper.e(exception = e)
                null
            }
        }

        /**
         * Same pattern as addQuestions, but a choice is only skipped when no survey_choice include
         * matches. The question is kept even if its choice list ends up empty, and that is
         * filtered out later by addQuestions.
         */
        fun addChoices(question: Question, includedObjects: List<ApiObject>?): Question {

            val questionsApiReturn = question.relationships?.choices
            val choicesData = questionsApiReturn?.data

            question.choices = RealmList()

            if (!choicesData.isNullOrEmpty()) {
                for (apiObject in choicesData) {
                    val choice = getChoiceFromInclude(apiObject.id, includedObjects)
                    if (choice != null) {
                        question.choices?.add(choice)
                    }
                }
            }
            return question
        }

        /**
         * Last match wins, as in getQuestionFromInclude.
         */
        fun getChoiceFromInclude(apiObjectId: String?,
                                 includedObjects: List<ApiObject>?): Choice? {

            var choice: Choice? = null

            if (!includedObjects.isNullOrEmpty()) {
                for (include in includedObjects) {

                    if (include.type == "survey_choice") {

                        include.id?.let {
                            if (it == apiObjectId) {
                                choice = choiceFromJson(include.toJson())
                            }
                        }
                    }
                }
            }
            return choice
        }

        fun choiceFromJson(json: String?): Choice? {

            return try {
                val choice = Gson().fromJson(json, Choice::class.java)
                choice.text = choice.attributes?.text
                choice
            } catch (e: Exception) {
                LogHelper.e(exception = e)
                null
            }
        }

        /**
         * Marks choices on the given survey and returns that same object, or null if survey is
         * null. Selections are only added, never cleared, and choices marked before an exception
         * stay marked even though null is returned.
         */
        fun answersFromJson(json: String, includedObjects: List<ApiObject>?, survey: Survey?): Survey? {

            try {
                val answers = Gson().fromJson(json, SurveyAnswers::class.java)
                val answersApiReturn = answers?.relationships?.answers
                val answersData = answersApiReturn?.data

                if (!answersData.isNullOrEmpty()) {
                    for (apiObject in answersData) {
                        val answer = getAnswerFromInclude(apiObject.id, includedObjects)
                        // A null answer, from an id with no survey_answer include, reaches
                        // setSelectedChoices and changes nothing, since its questionId and
                        // choicesId read as null.
                        setSelectedChoices(survey, answer)
                    }
                }
            } catch (e: Exception) {
                LogHelper.e(exception = e)
                return null
            }

            return survey
        }

        /**
         * Last match wins, as in the other include lookups.
         */
        fun getAnswerFromInclude(apiObjectId: String?, includedObjects: List<ApiObject>?): Answer? {

            var answer: Answer? = null

            if (!includedObjects.isNullOrEmpty()) {
                for (include in includedObjects) {

                    if (include.type == "survey_answer") {

                        include.id?.let {
                            if (it == apiObjectId) {
                                answer = answerFromJson(include.toJson())
                            }
                        }
                    }
                }
            }
            return answer
        }

        fun answerFromJson(json: String?): Answer? {

            return try {
                val answer = Gson().fromJson(json, Answer::class.java)
                answer.questionId = answer.attributes?.questionId
                // This value is replaced right away by addChoicesId, which rebuilds the list
                // without null entries.
                answer.choicesId = answer.attributes?.choicesId
                addChoicesId(answer)
                answer
            }
            catch (e: Exception) {
                LogHelper.e(exception = e)
                null
            }
        }

        /**
         * Always installs a new RealmList, so an answer with no choice ids ends up with an empty
         * list rather than null.
         */
        fun addChoicesId(answer: Answer) {

            val choicesIdJson = answer.attributes?.choicesId

            answer.choicesId = RealmList()

            if (!choicesIdJson.isNullOrEmpty()) {
                for (choiceId in choicesIdJson) {
                    if (choiceId != null) {
                        answer.choicesId?.add(choiceId)
                    }
                }
            }
        }

        /**
         * Every question whose id equals the answer's questionId is visited. Each of its choices
         * is set to selected if its id appears in the answer's choice ids. For example, an answer
         * for question 4 with choice ids [10, 12] marks choices 10 and 12 of question 4 and leaves
         * the others as they were.
         */
        fun setSelectedChoices(survey: Survey?, answer: Answer?) {

            survey?.questions?.let { questions ->
                if (questions.isNotEmpty()) {
                    for (question in survey.questions!!) {

                        question.id?.let {
                            if (it == answer?.questionId) {
                                question.choices?.let { choices ->

                                    if (choices.isNotEmpty()) {
                                        for (choice in question.choices!!) {

                                            answer?.choicesId?.let { choicesIds ->
                                                if (choicesIds.isNotEmpty()) {
                                                    for (choiceId in choicesIds) {
                                                        if (choice.id == choiceId) {
                                                            choice.selectedAnswer = true
                                                            break
                                                        }
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }

                            }
                        }
                    }
                }
            }
        }

        /**
         * Unlike answersFromJson, this keeps the Answer objects themselves in relationship order
         * and tags them with userId for storage. Both fields are left unset when the payload has
         * no answers relationship data.
         */
        fun getAnswers(json: String, includedObjects: List<ApiObject>?, userId: Long) : SurveyAnswers? {

            return try {
                val surveyAnswers = Gson().fromJson(json, SurveyAnswers::class.java)
                val answersApiReturn = surveyAnswers?.relationships?.answers
                val answersData = answersApiReturn?.data
                if (answersData != null) {
                    val answers = RealmList<Answer>()
                    for (apiObject in answersData) {
                        // An id with no matching include yields a null answer, which is passed
                        // straight to add.
                        answers.add(getAnswerFromInclude(apiObject.id, includedObjects))
                    }
                    surveyAnswers.answers = answers
                    surveyAnswers.userid = userId
                }
                surveyAnswers
            } catch (e: Exception) {
                LogHelper.e(exception = e)
                null
            }
        }
    }
}
