/*
 * Turns search-settings API replies into Flows of Result<List<SearchSetting>> that run on the IO
 * dispatcher. Both the read and the post go through parseSearchSettings, which parses a successful
 * payload, replaces the stored settings with it and wraps it. Any other status is passed on,
 * tagged with the caller's action. Because the read may first emit the stored copy, collectors can
 * receive two emissions.
 */
package com.zenneto.data.search.setting

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.helper.parser.Parser
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class SearchSettingsRepository @Inject constructor(private val searchSettingsDataSource: SearchSettingsDataSource) {

    /**
     * The stored settings come first (when there are some), then the server's.
     */
    suspend fun getSearchSettings(action: ResultState.Action): Flow<Result<List<SearchSetting>>> {
        return flow {
            SearchSettingDao.getAll()?.let { emit(Result.success(it, action = action)) }
            emit(parseSearchSettings(searchSettingsDataSource.getSearchSettings(), action))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Sends the criteria (form key = setting id); the server answers with the saved settings.
     */
    suspend fun postSearchSettings(action: ResultState.Action, params: HashMap<String, Any>): Flow<Result<List<SearchSetting>>> {
        return flow {
            emit(parseSearchSettings(searchSettingsDataSource.postSearchSettings(params), action))
        }.flowOn(Dispatchers.IO)
    }

    fun parseSearchSettings(result: Result<ApiReturn>, action: ResultState.Action): Result<List<SearchSetting>> {
        return when (result.status) {
            ResultState.Status.SUCCESS -> {
                // A success without a data payload yields null settings; update then returns
                // early, so the stored settings are kept while the emitted Result carries null.
                val settings = result.data?.data?.let { Parser.run { it.parseSearchSettings() } }
                SearchSettingDao.update(settings)
                Result.success(settings, action = action, message = result.data?.meta?.message)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }
}
