package com.zenneto.extension

/**
 * Outcome of an API response, see [getStatus]: a body, an empty success (204), a shop needed
 * (402) or any other error.
 */
enum class CallbackStatus {
    SUCCESS, SUCCESS_EMPTY, NEED_SUB, ERROR
}
