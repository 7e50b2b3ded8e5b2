package com.zenneto.ui.survey

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.survey.Choice
import com.zenneto.data.survey.Survey
import com.zenneto.data.survey.SurveyRepository
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Matching survey: its questions (one shown at a time), the user's answers and the navigation
 * between the questions.
 */
@HiltViewModel
class SurveyViewModel @Inject constructor(private val surveyRepository: SurveyRepository) : BaseDataViewModel<Survey>() {

    private val previousButtonVisibilityLiveData = MutableLiveData<Int>()

    /**
     * Hidden on the first question.
     */
    val previousButtonVisibility: LiveData<Int> get() = previousButtonVisibilityLiveData

    private val nextButtonVisibilityLiveData = MutableLiveData<Int>()

    /**
     * Hidden on the last question, which has the finish button.
     */
    val nextButtonVisibility: LiveData<Int> get() = nextButtonVisibilityLiveData

    private val nextButtonTextLiveData = MutableLiveData<String>()
    val nextButtonText: LiveData<String> get() = nextButtonTextLiveData

    fun getSurvey(surveyId: Int) {
        viewModelScope.launch {
            surveyRepository.getSurvey(ResultState.Action.GET_SURVEY, surveyId).collect { result ->
                postViewModelDataToLiveData(result)
            }
        }
    }

    fun getSurveyAnswers(surveyId: Int, userId: Long?) {
        viewModelScope.launch {
            surveyRepository.getSurveyAnswers(ResultState.Action.GET_SURVEY_ANSWERS, surveyId, userId).collect { result ->
                postViewModelDataToLiveData(result)
            }
        }
    }

    fun postSurveyAnswers(surveyId: Int, answers: HashMap<String, String>?) {
        if (answers.isNullOrEmpty()) return
        viewModelScope.launch {
            surveyRepository.postSurveyAnswers(ResultState.Action.POST_SURVEY_ANSWERS, surveyId, answers).collect { result ->
                // The survey shown already holds the answers sent; the stored copy in the result
                // has neither them nor the question shown
                resultStateLiveData.postValue(result)
            }
        }
    }

    fun setActualQuestionPosition(position: Int) {
        val survey = data.value ?: return
        survey.actualQuestionPosition = position.coerceIn(0, (survey.questions.size - 1).coerceAtLeast(0))
        updateSurvey(survey)
    }

    /**
     * Moves to the next question ([next]) or the previous one, within the survey.
     */
    fun setPositionOnClick(next: Boolean) {
        val survey = data.value ?: return
        setActualQuestionPosition(survey.actualQuestionPosition + if (next) 1 else -1)
    }

    /**
     * Selects [choice] in the shown question.
     */
    fun onClickChoice(choice: Choice) {
        val survey = data.value ?: return
        survey.selectChoice(choice.id)
        updateSurvey(survey)
    }

    fun onClickPreviousQuestion() {
        eventsLiveData.postValue(Event(Events.ClickOnPreviousSurveyQuestion()))
    }

    fun onClickNextQuestion() {
        eventsLiveData.postValue(Event(Events.ClickOnNextSurveyQuestion()))
    }

    fun onClickFinishSurvey() {
        eventsLiveData.postValue(Event(Events.ClickOnFinishSurvey()))
    }

    private fun updateSurvey(survey: Survey) {
        dataLiveData.value = survey
        updateButtons(survey)
    }

    private fun updateButtons(survey: Survey) {
        val position = survey.actualQuestionPosition
        val isLast = position >= survey.questions.size - 1
        previousButtonVisibilityLiveData.value = if (position > 0) View.VISIBLE else View.GONE
        nextButtonVisibilityLiveData.value = if (isLast) View.GONE else View.VISIBLE
        nextButtonTextLiveData.value = AumApp.getString(if (isLast) R.string.finish else R.string.next)
    }

    private fun postViewModelDataToLiveData(result: Result<out Survey?>) {
        // A result without data keeps the survey shown; the result state is posted either way.
        result.data?.let { survey ->
            dataLiveData.value = survey
            updateButtons(survey)
        }
        resultStateLiveData.postValue(result)
    }
}
