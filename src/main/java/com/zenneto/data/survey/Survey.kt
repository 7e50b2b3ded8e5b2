/*
 * Builds a survey from an API response in which relationships point by type and id into a shared
 * includes list. fromJson parses the survey with Gson and resolves its question references, and
 * each question then resolves its choice references the same way. Only questions with at least one
 * resolved choice are kept. answersFromJson marks the choices named by resolved answers as
 * selected on an existing survey, while getAnswers gathers them into a SurveyAnswers. The instance
 * methods work through actualQuestionPosition and the selectedChoice flags, so callers must keep
 * that position inside questions.
 */
package com.zenneto.data.survey

import androidx.annotation.Keep
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiObject
import com.zenneto.data.api.ApiReturn
import com.zenneto.helper.log.LogHelper
import com.google.gson.Gson
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.ext.toRealmList
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.Ignore
import io.realm.kotlin.types.annotations.PrimaryKey

open class Survey : RealmObject {
    @PrimaryKey
    var id: String? = null
    /**
     * Each call to addQuestions replaces this list, so parsing again never duplicates questions.
     */
    var questions: RealmList<Question> = realmListOf()
    /**
     * Realm does not store this field. Every per-question method indexes questions with it, so a
     * value outside 0 until questions.size throws IndexOutOfBoundsException.
     */
    @Ignore
    var actualQuestionPosition: Int = 0
    /**
     * Only Gson fills this field, from the response. It is read only to resolve question ids and
     * is not stored.
     */
    @Ignore
    val relationships: Relationships? = null

    @Keep
    inner class Relationships {
        val questions: ApiReturn? = null
    }

    companion object {
        /**
         * Any exception thrown while parsing or resolving is logged and turns into null. A
         * question that fails is caught inside questionFromJson and dropped, so it does not fail
         * the whole survey.
         */
        fun fromJson(json: String, includes: List<ApiObject>?): Survey? {
            return try {
                val gson = Gson()
                val survey: Survey = gson.fromJson(json, Survey::class.java)
                addQuestions(survey, includes)
            } catch (e: Exception) {
                LogHelper.e(null, e)
                null
            }
        }

        /**
         * Questions are added in the order of relationships data. For example, with ids A, B and
         * C, where B is missing from includes and C has no choices, questions ends up as [A].
         */
        fun addQuestions(survey: Survey, includes: List<ApiObject>?): Survey {
            val data: List<ApiObject>? = survey.relationships?.questions?.data
            survey.questions = realmListOf()
            if (data != null && data.isNotEmpty()) {
                for (question in data) {
                    val matchQuestion: Question? = getQuestionFromInclude(question.id, includes)
                    if (matchQuestion != null && matchQuestion.choices.isNotEmpty()) {
                        survey.questions.add(matchQuestion)
                    }
                }
            }
            return survey
        }

        // When several includes match, the last one wins
        fun getQuestionFromInclude(questionId: String?, includes: List<ApiObject>?): Question? {
            // The loop never breaks, so every matching include is parsed in turn. A null
            // questionId never matches, because include ids are checked for null first.
            var matchQuestion: Question? = null
            if (!includes.isNullOrEmpty()) {
                for (question in includes) {
                    if (question.type == "survey_question") {
                        if (question.id != null && question.id.equals(questionId)) {
                            matchQuestion = questionFromJson(question.toJson(), includes)
                        }
                    }
                }
            }
            return matchQuestion
        }

        /**
         * Gson fills only attributes, so text is copied out here before the choices are resolved
         * against the same includes.
         */
        fun questionFromJson(json: String, includes: List<ApiObject>?): Question? {
            return try {
                val gson = Gson()
                val question: Question = gson.fromJson(json, Question::class.java)
                question.text = question.attributes?.text
                addChoices(question, includes)
            } catch (e: Exception) {
                LogHelper.e(null, e)
                null
            }
        }

        /**
         * Unlike addQuestions, this keeps every resolved choice. Unresolved ids are skipped and
         * the order of relationships data is kept.
         */
        fun addChoices(question: Question, includes: List<ApiObject>?): Question {
            val data: List<ApiObject>? = question.relationships?.choices?.data
            question.choices = realmListOf()
            if (data != null && data.isNotEmpty()) {
                for (choice in data) {
                    val matchChoice: Choice? = getChoiceFromInclude(choice.id, includes)
                    if (matchChoice != null) {
                        question.choices.add(matchChoice)
                    }
                }
            }
            return question
        }

        fun getChoiceFromInclude(choiceId: String?, includes: List<ApiObject>?): Choice? {
            // Only includes typed "survey_choice" are checked, and ids are compared as strings. As
            // with questions, the last match wins.
            var matchChoice: Choice? = null
            if (!includes.isNullOrEmpty()) {
                for (choice in includes) {
                    if (choice.type == "survey_choice") {
                        if (choice.id != null && choice.id.equals(choiceId)) {
                            matchChoice = choiceFromJson(choice.toJson())
                        }
                    }
                }
            }
            return matchChoice
        }

        fun choiceFromJson(json: String): Choice? {
            return try {
                val gson = Gson()
                val choice: Choice = gson.fromJson(json, Choice::class.java)
                // Choices get their display text copied from attributes, the same way questions
                // do.
                choice.text = choice.attributes?.text
                choice
            } catch (e: Exception) {
                LogHelper.e(null, e)
                null
            }
        }

        /**
         * This returns the same survey instance it was given, now changed. If survey is null,
         * nothing is marked and null is returned.
         */
        fun answersFromJson(json: String, includes: List<ApiObject>?, survey: Survey?): Survey? {
            return try {
                val gson = Gson()
                val answers = gson.fromJson(json, SurveyAnswers::class.java)
                val data: List<ApiObject>? = answers?.relationships?.answers?.data
                if (data != null && data.isNotEmpty()) {
                    for (answer in data) {
                        // An answer id missing from includes gives a null Answer.
                        // setSelectedChoices then matches no question, because question ids are
                        // checked for null first.
                        setSelectedChoices(survey, getAnswerFromInclude(answer.id, includes))
                    }
                }
                survey
            } catch (e: Exception) {
                LogHelper.e(null, e)
                null
            }
        }

        fun getAnswerFromInclude(answerId: String?, includes: List<ApiObject>?): Answer? {
            // Only includes typed "survey_answer" are checked, and the last match wins.
            var matchAnswer: Answer? = null
            if (!includes.isNullOrEmpty()) {
                for (answer in includes) {
                    if (answer.type == "survey_answer") {
                        if (answer.id != null && answer.id.equals(answerId)) {
                            matchAnswer = answerFromJson(answer.toJson())
                        }
                    }
                }
            }
            return matchAnswer
        }

        fun answerFromJson(json: String): Answer? {
            return try {
                // After this parse, choicesId holds the attribute ids in order, and is empty when
                // the attribute is missing.
                val answer = Gson().fromJson(json, Answer::class.java)
                answer.questionId = answer.attributes?.questionId
                answer.choicesId = answer.attributes?.choicesId?.toRealmList() ?: realmListOf()
                addChoicesId(answer)
                answer
            } catch (e: Exception) {
                LogHelper.e(null, e)
                null
            }
        }

        /**
         * Replaces choicesId with a new list and copies each id into it, so a null or empty
         * attribute leaves an empty list.
         */
        fun addChoicesId(answer: Answer) {
            val choices: ArrayList<Long>? = answer.attributes?.choicesId
            answer.choicesId = realmListOf()
            if (choices != null && choices.isNotEmpty())
                for (choiceId in choices)
                    answer.choicesId.add(choiceId)
        }

        /**
         * Flags are only ever set to true, never cleared, so earlier selections stay. For an
         * answer on Q1 with choicesId [5, 7], the choices 5 and 7 of Q1 are both marked.
         * selectedAnswers later reports only the first of them.
         */
        fun setSelectedChoices(survey: Survey?, answer: Answer?) {
            if (survey?.questions != null && !survey.questions.isEmpty()) {
                for (question in survey.questions) {
                    if (question.id != null && question.id == answer?.questionId) {
                        if (question.choices.isNotEmpty())
                            for (choice in question.choices)
                                if (answer?.choicesId != null && !answer.choicesId.isEmpty()) {
                                    for (choiceId in answer.choicesId) {
                                        if (choice.id != null && choice.id!!.equals(choiceId)) {
                                            choice.selectedChoice = true
                                        }
                                    }
                                }
                    }
                }
            }
        }

        /**
         * Answers that cannot be resolved are skipped. When relationships data is null, the parsed
         * object is returned without answers or userId being set. Any exception gives null.
         */
        fun getAnswers(json: String, includes: List<ApiObject>?, userId: Long): SurveyAnswers? {
            return try {
                val gson = Gson()
                val answers = gson.fromJson(json, SurveyAnswers::class.java)
                val data: List<ApiObject>? = answers?.relationships?.answers?.data
                if (data != null) {
                    val answersToAdd = realmListOf<Answer>()
                    for (answer in data) {
                        val matchAnswer = getAnswerFromInclude(answer.id, includes)
                        if (matchAnswer != null) {
                            answersToAdd.add(matchAnswer)
                        }
                    }
                    answers?.answers = answersToAdd
                    answers?.userId = userId
                }
                answers
            } catch (e: Exception) {
                LogHelper.e(null, e)
                null
            }
        }
    }

    /**
     * Returns a new list that holds the same Choice objects, so changing the list does not touch
     * the Realm list.
     */
    fun getActualChoices(): List<Choice> {
        val choices: ArrayList<Choice> = ArrayList()
        for (choice in questions[this.actualQuestionPosition].choices) {
            choices.add(choice)
        }
        return choices
    }

    /**
     * Returns true only if choiceId belongs to the current question. A null choiceId matches a
     * choice whose id is null.
     */
    fun canSelectThisChoiceInActualQuestion(choiceId: Long?): Boolean {
        var canSelectTheChoice = false
        if (questions[this.actualQuestionPosition].choices.isNotEmpty()) {
            for (choice in questions[this.actualQuestionPosition].choices) {
                if (choice.id == choiceId) {
                    canSelectTheChoice = true
                    break
                }
            }
        }
        return  canSelectTheChoice
    }

    /**
     * Keeps at most one choice selected per question, unless several share the id. With choices 1,
     * 2 and 3 and 2 selected, selectChoice(3) leaves only 3 selected, while selectChoice(9)
     * changes nothing.
     */
    fun selectChoice(choiceId: Long?) {
        if (questions[this.actualQuestionPosition].choices.isNotEmpty()) {
            var commonChoice = false
            for (choice in questions[this.actualQuestionPosition].choices) {
                if (choice.id == choiceId) {
                    commonChoice = true
                    break
                }
            }
            if (commonChoice)
                for (choice in questions[this.actualQuestionPosition].choices) {
                    choice.selectedChoice = choice.id == choiceId
                }
        }
    }

    /**
     * True once any choice of the current question is flagged as selected.
     */
    fun isActualQuestionAnswered(): Boolean {
        val isAnswered: Boolean
        val actualChoiceSelected = questions[this.actualQuestionPosition].choices.firstOrNull { it.selectedChoice }
        isAnswered = actualChoiceSelected != null
        return  isAnswered
    }

    /**
     * Builds request-style keys from each answered question, using only its first selected choice.
     * Question 12 with choice 40 gives "answers[12][]" mapped to "40", and unanswered questions
     * are left out.
     */
    val selectedAnswers: HashMap<String, String> get() {
        val selectedAnswers: HashMap<String, String> = HashMap()
        for (question in questions.withIndex()) {
            val selectedChoice: Choice? = (question.value.choices.firstOrNull { it.selectedChoice })
            if (selectedChoice != null) {
                selectedAnswers["answers[" + question.value.id + "][]"] = selectedChoice.id.toString()
            }
        }
        return selectedAnswers
    }

    // Falls back to the first question when every question is answered
    val firstUnansweredQuestionPosition: Int get() {
        // A question with no choices counts as unanswered. An empty questions list also gives 0.
        var questionIndex: Int = questions.indexOf(questions.firstOrNull {
            it.choices.firstOrNull { choice -> choice.selectedChoice } == null
        })
        if (questionIndex == -1) {
            questionIndex = 0
        }
        return questionIndex
    }

    /**
     * Gives a percentage rounded down. With 2 of 3 questions answered it is 200 / 3 = 66. An empty
     * questions list throws ArithmeticException from the division by zero, so callers need at
     * least one question.
     */
    val completionRate: Int get() {
        val answeredsQuestions: ArrayList<Question> = ArrayList()
        questions.forEach { question ->
            if (question.choices.isNotEmpty() && question.choices.firstOrNull { it.selectedChoice } != null) {
                answeredsQuestions.add(question)
            }
        }
        return (answeredsQuestions.size * 100) / questions.size;
    }

    fun getQuestionTitle() = questions[this.actualQuestionPosition].text
    /**
     * Puts completionRate into the string resource, so the same empty-list rule applies here.
     */
    fun getCompletionRateString() = AumApp.getString(R.string.matching_survey_completion_rate, completionRate)

    /**
     * Returns false when initialSelectedAnswers is null. The key and the value of each current
     * entry are checked separately, so the value may match any entry in the initial map and not
     * only the one under the same key. Entries present only in the initial map do not cause a
     * send.
     */
    fun needSendAnswer(initialSelectedAnswers: HashMap<String, String>?): Boolean {
        var needSend = false
        val currentSelectedAnswers = selectedAnswers
        if (initialSelectedAnswers != null) {
            for (item in currentSelectedAnswers) {
                if (!initialSelectedAnswers.containsValue(item.value) || !initialSelectedAnswers.containsKey(item.key)) {
                    needSend = true
                    break
                }
            }
        }
        return needSend
    }

    override fun toString(): String {
        // Puts each question on its own line using that question's own toString.
        return "id: $id - questions: \n${questions.joinToString("\n")}"
    }

}
