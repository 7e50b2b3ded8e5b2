/*
 * Turns data-source answers about the logged account into one-shot Result<Account> flows that run
 * on the IO dispatcher. GET and edit answers both go through parseAccount, which parses and stores
 * the account only on SUCCESS. Deactivation skips parsing and storing entirely.
 */
package com.zenneto.data.account

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.helper.parser.ParserAccountUser
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AccountRepository @Inject constructor(private val accountDataSource: AccountDataSource) {

    /**
     * GET users/me; the parsed account is stored (and the 5-minute account timer restarted).
     */
    suspend fun getAccount(action: ResultState.Action, fieldsAndIncludes: HashMap<String, String>): Flow<Result<Account>> {
        return flow {
            // The data source is called inside the flow block, so the request starts only when the
            // flow is collected, and flowOn moves it to IO.
            emit(parseAccount(accountDataSource.getAccount(fieldsAndIncludes), action))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * POST users/edit; the server answers with the edited account, stored like a GET.
     */
    suspend fun editAccount(action: ResultState.Action, params: HashMap<String, String>, fieldsAndIncludes: HashMap<String, String>): Flow<Result<Account>> {
        return flow {
            emit(parseAccount(accountDataSource.editAccount(params, fieldsAndIncludes), action))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * DELETE users/account/delete: permanently 1 deletes the account (password needed), 0 only
     * deactivates it.
     */
    suspend fun deactivateAccount(action: ResultState.Action, permanently: Int, password: String?): Flow<Result<Account>> {
        return flow {
            // Nothing is parsed or stored here; the answer is only retyped to Account and tagged
            // with the action.
            emit(accountDataSource.deactivateAccount(permanently, password).updateAndRetrieve<Account>(action = action))
        }.flowOn(Dispatchers.IO)
    }

    fun parseAccount(result: Result<ApiReturn>, action: ResultState.Action): Result<Account> {
        // Any status other than SUCCESS is passed to updateAndRetrieve with the action instead of
        // being parsed.
        return when (result.status) {
            ResultState.Status.SUCCESS -> {
                // An empty data list gives a null account, which is still handed to
                // AccountDao.update and returned as a success.
                val account = result.data?.firstItem?.let { ParserAccountUser.parseAccount(it, result.data.included) }
                AccountDao.update(account, needUpdateTimer = true)
                Result.success(account, action = action, message = result.data?.meta?.message)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }
}
