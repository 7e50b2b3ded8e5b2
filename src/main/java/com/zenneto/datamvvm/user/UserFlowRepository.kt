/*
 * Blocks a user on the server and, on success, mirrors the block in Realm and answers with every
 * locally stored thread. The flow emits one Result, with the call and the parsing both on the IO
 * dispatcher.
 */
package com.zenneto.datamvvm.user

import com.zenneto.data.model.Result
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.datamvvm.thread.ThreadDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserFlowRepository(val userDataSource: UserDataSource) {

    suspend fun blockUserAndGetAllThreads(
        userId: Long
    ): Flow<Result<ThreadDao.ThreadResponse>> = flow {
        emit(parseBlockAndGetAllThreads(userId,userDataSource.blockUser(userId)))
    }.flowOn(Dispatchers.IO)

    fun parseBlockAndGetAllThreads(
        userId:Long,
        result: Result<ApiReturn>
    ): Result<ThreadDao.ThreadResponse> = when (result.status) {
        Result.Status.SUCCESS -> {
            result.data?.toastMessage()

            // The local block is written only after the server accepted it.
            UserDao.blockUser(userId)

            Result.success(
                data = ThreadDao.ThreadResponse(
                    list = ThreadDao.getAll()
                )
            )
        }

        else -> Result(result.status, null, result.errorMessage)
    }
}
