/*
 * Turns survey API calls into flows of Result<Survey>. Each public function calls SurveyDataSource
 * inside a flow on Dispatchers.IO, passes that Result to a matching parse function and emits
 * exactly one item. On success, getSurvey and getSurveyAnswers build a Survey with Parser and
 * store it through SurveyDao. postSurveyAnswers instead reads back the survey already stored under
 * the id's string form. On any other status, the incoming Result is converted with
 * updateAndRetrieve and tagged with the caller's action.
 */
package com.zenneto.data.survey

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.helper.parser.Parser
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class SurveyRepository @Inject constructor(val dataSource: SurveyDataSource) {

    /**
     * The flow is cold, so the network call runs only when the flow is collected. flowOn moves
     * both the call and the parsing onto the IO dispatcher.
     */
    suspend fun getSurvey(action: ResultState.Action, surveyId: Int): Flow<Result<out Survey>> {
        return flow{
            val result = dataSource.getSurvey(surveyId)
            val resultTreated = parseGetSurvey(result, action)
            emit(resultTreated)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getSurveyAnswers(action: ResultState.Action, surveyId: Int, userId: Long?): Flow<Result<out Survey>> {
        return flow{
            val result = dataSource.getSurveyAnswers(surveyId, userId)
            val resultTreated = parseGetSurveyAnswers(result, action, surveyId)
            emit(resultTreated)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postSurveyAnswers(action: ResultState.Action, surveyId: Int, answers: HashMap<String,String>): Flow<Result<out Survey>> {
        return flow{
            val result = dataSource.postSurveyAnswers(surveyId, answers)
            val resultTreated = parsePostSurveyAnswers(result, action, surveyId)
            emit(resultTreated)
        }.flowOn(Dispatchers.IO)
    }

    fun parseGetSurvey(result: Result<ApiReturnObject>, action: ResultState.Action): Result<Survey> {
        return when (result.status) {
            ResultState.Status.SUCCESS ->{
                // The return inside let leaves the whole function. If there is no data or the
                // parser gives null, control falls through to Result.success(null).
                result.data?.data?.let { surveyApi ->
                    Parser.parseSurvey(surveyApi, result.data.included)?.let { survey ->
                        SurveyDao.update(survey)
                        return Result.success(survey, action = action)
                    }
                }
                return Result.success(null, action = action)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }

    fun parseGetSurveyAnswers(result: Result<ApiReturnObject>, action: ResultState.Action, surveyId: Int): Result<Survey> {
        return when (result.status) {
            ResultState.Status.SUCCESS ->{
                // The stored survey is read first so the parsed answers can be combined with it.
                // The key is the id as a string, for example 42 becomes "42", and the result may
                // be null.
                val survey = SurveyDao.get(surveyId.toString())
                result.data?.data?.let { surveyApi ->
                    Parser.parseSurveyWithAnswers(surveyApi, result.data.included, survey)?.let { newSurvey ->
                        SurveyDao.update(newSurvey)
                        return Result.success(newSurvey, action = action)
                    }
                }
                return Result.success(null, action = action)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }

    fun parsePostSurveyAnswers(result: Result<ApiReturn>, action: ResultState.Action, surveyId: Int): Result<Survey> {
        return when (result.status) {
            ResultState.Status.SUCCESS ->{
                // The POST response body is not parsed. The caller gets the copy in SurveyDao,
                // which is null if no earlier call stored that survey.
                return Result.success(SurveyDao.get(surveyId.toString()), action = action)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }
}
