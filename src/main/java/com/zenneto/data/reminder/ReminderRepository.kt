/*
 * Wraps Reminder.getNeededReminder in a cold flow that emits one success result on the IO
 * dispatcher. getReminderBlock supplies the emitting body, and getReminder wraps it with flow and
 * flowOn, so nothing runs until the flow is collected. A null action is tagged GET_REMINDER.
 */
package com.zenneto.data.reminder

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ReminderRepository @Inject constructor() {
    suspend fun getReminder(action: ResultState.Action?): Flow<Result<Reminder>> =
        flow(getReminderBlock(action)).flowOn(Dispatchers.IO)

    /**
     * Emits the reminder needed now, or a success without data when none is.
     */
    fun getReminderBlock(action: ResultState.Action?): suspend FlowCollector<Result<Reminder>>.() -> Unit = {
        emit(Result.success(Reminder.getNeededReminder(), action = action ?: ResultState.Action.GET_REMINDER))
    }
}
