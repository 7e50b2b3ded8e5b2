/*
 * Classifies a Retrofit response as a CallbackStatus. The status property returns the same result
 * and is exposed to Java as statusOf.
 */
package com.zenneto.extension

import com.zenneto.network.apiCallback.DataSource
import retrofit2.Response

fun Response<*>.getStatus(): CallbackStatus {
    return if (isSuccessful) {
        if (body() != null) {
            CallbackStatus.SUCCESS
        } else {
            CallbackStatus.SUCCESS_EMPTY
        }
    } else if (DataSource.needDisplayShop(this@getStatus)) {
        CallbackStatus.NEED_SUB
    } else {
        CallbackStatus.ERROR
    }
}

val Response<*>.status: CallbackStatus @JvmName("statusOf") get() = getStatus()
