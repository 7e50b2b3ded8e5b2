/*
 * Maps a Retrofit Response to an outcome, either as the Status enum or as the callback name that
 * each nested object returns. The variants differ only in whether an empty body and a subscription
 * need are told apart from a plain error.
 */
package com.zenneto.network.apiCallback

import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.util.Utils
import retrofit2.Response

object CallbackStatus {

    enum class Status {
        SUCCESS, SUCCESS_EMPTY, NEED_SUB, ERROR
    }

    /**
     * Branch order matters: a response with a body is checked first, then a successful empty
     * response, so Utils.needShowShop is only asked about failed responses.
     */
    fun <T> onResponse(r: Response<T>): Status {
        return when {
            r.isSuccessful && r.body() != null -> Status.SUCCESS
            r.isSuccessful -> Status.SUCCESS_EMPTY
            Utils.needShowShop(r) -> Status.NEED_SUB
            else -> Status.ERROR
        }
    }

    // return value in Callback format
    object NormalCallback {
        fun onResponse(r: Response<ApiReturn>): String {
            return when {
                r.isSuccessful && r.body() != null -> "callbackSuccess"
                else -> "callbackError"
            }
        }

        fun onResponseApiObject(r: Response<ApiReturnObject>): String {
            return when {
                r.isSuccessful && r.body() != null -> "callbackSuccess"
                else -> "callbackError"
            }
        }
    }

    object EmptyableCallback {
        fun onResponse(r: Response<ApiReturn>): String {
            return when {
                r.isSuccessful && r.body() != null -> "callbackSuccess"
                r.isSuccessful && r.body() == null -> "callbackSuccessEmpty"
                else -> "callbackError"
            }
        }
    }

    object SubCallback {
        fun onResponse(r: Response<ApiReturn>): String {
            return when {
                r.isSuccessful && r.body() != null -> "callbackSuccess"
                // Unlike onResponse above, a successful response without a body also reaches
                // Utils.needShowShop here.
                Utils.needShowShop(r) -> "callbackNeedSub"
                else -> "callbackError"
            }
        }
    }
}
