package com.zenneto.data.reminder

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ReminderRepository {
    /**
     * The reminder block runs on the IO dispatcher, and collectors keep their own context.
     */
    suspend fun getReminder(action: ResultState.Action?): Flow<Result<Reminder>> =
        flow(getReminderBlock(action)).flowOn(Dispatchers.IO)
}
