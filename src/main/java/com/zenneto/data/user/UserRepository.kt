/*
 * Blocks a user on the server through UserDataSource and turns the outcome into a result holding
 * threads. The call runs inside a flow that emits one value and is moved to the IO dispatcher. On
 * SUCCESS the block is also recorded through UserDao and every thread from ThreadDao is returned;
 * any other status is handed to updateAndRetrieve with the same action.
 */
package com.zenneto.data.user

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.thread.Thread
import com.zenneto.data.thread.ThreadDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class UserRepository @Inject constructor(
    val userDataSource: UserDataSource
) {

    suspend fun blockUserAndGetAllThreads(action: ResultState.Action, userId: Long): Flow<Result<List<Thread>>> {
        return flow {
            emit(
                parseBlockAndGetAllThreads(
                    result = userDataSource.blockUser(userId),
                    action = action,
                    userId = userId
                )
            )
        }.flowOn(Dispatchers.IO)
    }

    fun parseBlockAndGetAllThreads(
        result: Result<ApiReturn>,
        action: ResultState.Action,
        userId: Long
    ): Result<List<Thread>> {
        return when (result.status) {
            ResultState.Status.SUCCESS -> {
                // This runs before ThreadDao.getAll, so the thread list is read after the local
                // block is recorded.
                UserDao.blockUser(userId)

                Result.success(ThreadDao.getAll(), action = action)
            }
            else -> result.updateAndRetrieve(action = action)
        }
    }
}
