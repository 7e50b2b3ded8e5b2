/*
 * Offers d and e entry points that record the caller's file and method, pick the first non-null of
 * several alias arguments, and pass it with the matching android.util.Log function to log.
 * className and methodName are shared fields that every call overwrites.
 */
package com.zenneto.helper.log

import android.util.Log

object LogHelper {
    private var className: String? = null
    private var methodName: String? = null

    /**
     * Index 0 is d or e itself, because the Throwable is created there, so index 1 is their
     * caller. With fewer than two frames the previous values stay.
     */
    fun getMethodNames(sElements: Array<StackTraceElement>) {
        if (sElements.size >= 2) {
            className = "Class:(${sElements[1].fileName})"
            methodName = "Method:(${sElements[1].methodName})"
        }
    }

    /**
     * message is another name of msg.
     */
    fun d(tag: String? = null, msg: Any? = null, message: Any? = null) {
        getMethodNames(Throwable().stackTrace)
        log(Log::d, tag, msg ?: message)
    }

    /**
     * message, exception, e and t are other names of msg.
     */
    fun e(tag: String? = null, msg: Any? = null, message: Any? = null, exception: Any? = null, e: Any? = null, t: Any? = null) {
        getMethodNames(Throwable().stackTrace)
        // The first non-null value wins, in this order: msg, message, exception, e, t.
        val logMsg = msg ?: message ?: exception ?: e ?: t
        log(Log::e, tag, logMsg)
    }

    fun log(logMethod: (tag: String?, msg: String) -> Unit, tag: String?, msg: Any?) {
    }
}
