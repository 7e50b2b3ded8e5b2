/*
 * Wraps an operation's outcome with optional data and headers, inheriting status, action and error
 * message from ResultState. Factory methods choose the status. Among them, only success carries
 * data and headers, and it also passes its message to NotificationHelper.
 */
package com.zenneto.data

import com.zenneto.data.ResultState.Action
import com.zenneto.data.ResultState.Status
import com.zenneto.helper.notification.NotificationHelper
import okhttp3.Headers

class Result<out T> (
        status: Status,
        val data: T?,
        val headers: Headers?,
        action: Action,
        errorMessage: String?
) : ResultState(
        status, action, errorMessage
) {

    override fun toString(): String {
        return "Result : status=$status, data=$data, errorMessage=$errorMessage, action=$action)"
    }

    companion object {
        fun <T> success(result: T?, headers : Headers? = null, action: Action, message: String? = null): Result<T> {
            NotificationHelper.displayNotification(message)
            return Result(Status.SUCCESS, result, headers, action, null)
        }

        /**
         * isNext selects LOADING_MORE instead of LOADING.
         */
        fun <T> loading(isNext: Boolean = false, action: Action) = Result<T>(
                if(!isNext) Status.LOADING else Status.LOADING_MORE, null, null, action, null
        )
        fun <T> loadingRefresh(action: Action) = Result<T>(Status.LOADING_REFRESH, null, null, action, null)
        fun <T> needSub(action: Action, errorMessage: String?) = Result<T>(Status.NEED_SUB, null, null, action, errorMessage)
        fun <T> error(action: Action, errorMessage: String?) = Result<T>(Status.ERROR, null, null, action, errorMessage)
        fun <T> failure(action: Action, errorMessage: String?) = Result<T>(Status.FAILURE, null, null, action, errorMessage)
    }

    /**
     * Keeps the status and error message but replaces the data and drops the headers. It keeps the
     * current action when none is given, and lets the type parameter change.
     */
    fun <T> updateAndRetrieve(data: T? = null, action: Action? = null): Result<T> {
        return Result(this.status, data, null, action ?: this.action, this.errorMessage)
    }
}
