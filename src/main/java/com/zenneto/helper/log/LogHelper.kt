package com.zenneto.helper.log

import android.util.Log

object LogHelper {
    private var className: String? = null
    private var methodName: String? = null

    fun getMethodNames(sElements: Array<StackTraceElement>) {
        // Element 0 is the frame that built the Throwable, so element 1 is taken as the calling
        // frame. A shorter trace keeps the names from the previous call.
        if (sElements.size >= 2) {
            className = "Class:(${sElements[1].fileName})"
            methodName = "Method:(${sElements[1].methodName})"
        }
    }

    fun d(tag: String? = null, msg: Any? = null) {
        getMethodNames(Throwable().stackTrace)
        log(Log::d, tag, msg)
    }

    fun e(tag: String? = null, msg: Any? = null) {
        getMethodNames(Throwable().stackTrace)
        log({ logTag, logMsg -> Log.e(logTag, logMsg) }, tag, msg)
        log(Log::e, tag, msg)
    }

    fun log(logMethod: (tag: String?, msg: String) -> Unit, tag: String?, msg: Any?) {
    }
}
