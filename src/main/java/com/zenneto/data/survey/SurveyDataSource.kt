/*
 * Exposes the survey endpoints of ApiService as suspend functions: each one hands its service call
 * to BaseSuspendCallback.getResponse as a lambda and returns the Result it builds. Callers
 * therefore get a Result<ApiReturnObject> or Result<ApiReturn> rather than a raw response.
 */
package com.zenneto.data.survey

import com.zenneto.data.Result
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.network.apiCallback.BaseSuspendCallback
import com.zenneto.network.services.ApiService
import java.util.HashMap
import javax.inject.Inject

class SurveyDataSource @Inject constructor(val apiService: ApiService, val callback: BaseSuspendCallback) {

    suspend fun getSurvey(surveyId: Int): Result<ApiReturnObject> {
        return callback.getResponse { apiService.getSurvey(surveyId) }
    }

    suspend fun getSurveyAnswers(surveyId: Int, userId: Long?): Result<ApiReturnObject> {
        return callback.getResponse { apiService.getSurveyAnswers(surveyId, userId) }
    }

    suspend fun postSurveyAnswers(surveyId: Int, answers: HashMap<String,String>): Result<ApiReturn> {
        return callback.getResponse { apiService.postSurveyAnswers(surveyId, answers) }
    }

}
