/*
 * Wraps the data source's email-settings fetch and post in one-shot flows on the IO dispatcher,
 * tagging each Result with the caller's action. A fetch goes through parseEmailSettings, which on
 * success parses the payload, stores it through EmailSettingsDao and returns it with the server
 * message. Any other status is passed on through updateAndRetrieve.
 */
package com.zenneto.data.notification.emailSettings

import com.zenneto.data.Result
import com.zenneto.data.ResultState.Action
import com.zenneto.data.ResultState.Status
import com.zenneto.data.api.ApiReturn
import com.zenneto.helper.parser.Parser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class EmailSettingsRepository @Inject constructor(val emailSettingsDataSource: EmailSettingsDataSource) {

    suspend fun getEmailSettings(action: Action): Flow<Result<List<EmailSetting>>> {
        return flow {
            val result = parseEmailSettings(emailSettingsDataSource.getEmailSettings(), action)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun postEmailSettings(action: Action, emailSettings: HashMap<String, Int>): Flow<Result<ApiReturn>> {
        return flow {
            // Posts skip parsing, so the raw ApiReturn is relabelled with the action whatever its
            // status.
            val result = emailSettingsDataSource.postEmailSettings(emailSettings).updateAndRetrieve<ApiReturn>(action = action)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    fun parseEmailSettings(result: Result<ApiReturn>, action: Action): Result<List<EmailSetting>> {
        return when(result.status) {
            Status.SUCCESS -> {
                // A missing payload at either level yields null, which is still stored and
                // returned as a success.
                val parsedEmailSettings = result.data?.data?.let { Parser.parseEmailSettings(it) }
                EmailSettingsDao.update(parsedEmailSettings)
                Result.success(parsedEmailSettings, action = action, message = result.data?.meta?.message)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }
}
