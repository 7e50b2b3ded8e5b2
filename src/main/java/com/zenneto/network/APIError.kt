/*
 * Turns failed Retrofit responses and network throwables into user-facing strings, and reports
 * unexpected cases to the log and Crashlytics. showErrorMessage and showFailureMessage are the
 * display entry points: they call getErrorMessage or getFailureMessage, which pick a string
 * resource or the server's own message, then pass the result to NotificationHelper. Error bodies
 * are read by parseErrorMessage, which expects JSON shaped like the nested Errors class.
 */
package com.zenneto.network

import androidx.annotation.StringRes
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.Result
import com.zenneto.extension.CallbackStatus
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.notification.NotificationHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.ArrayList
import retrofit2.Response

object APIError {
    /**
     * Gson target for error bodies shaped as {"errors":[{"title":...}]}; only the first title is
     * ever read.
     */
    class Errors {
        var errors = ArrayList<Error>()

        inner class Error {
            var title: String? = null
        }
    }

    fun showErrorMessage(response: Response<*>) {
        NotificationHelper.displayNotification(getErrorMessage(response))
    }

    /**
     * Codes 500 to 599 always give the generic error string, even when another default is passed;
     * any other code uses the parsed server message, or the given default when parsing yields
     * null, for example when the first error has no title.
     */
    fun getErrorMessage(response: Response<*>, @StringRes defaultErrorMessage: Int = R.string.error): String {
        val errorMessage: String
        if (response.code() in 500..599)
        // 500-599 : server error - hide the response error
            errorMessage = AumApp.context.getString(R.string.error)
        else
            errorMessage = parseErrorMessage(response) ?: AumApp.context.getString(defaultErrorMessage)// other codes : show the response error
        return errorMessage
    }

    fun parseErrorMessage(response: Response<*>): String? {
        var errorMessage: String? = response.errorBody()?.string()
        try {
            errorMessage = errorMessage?.replace("\n", "") // remove end of line character \n
            errorMessage = errorMessage?.replace("\\s+".toRegex(), " ") // collapse extra whitespace
            // A non-JSON body makes Gson throw, and an empty errors list makes the index below
            // throw; in both cases the catch leaves the whitespace-collapsed body text as the
            // message.
            val errors = Gson().fromJson(errorMessage, Errors::class.java)
            errorMessage = errors.errors[0].title
        } catch (e: Exception) {
            // keep the cleaned error body
        }

        return errorMessage
    }

    fun showFailureMessage(t: Throwable) {
        val error = getFailureMessage(t)
        LogHelper.e(message = "$error $t")
        NotificationHelper.displayNotification(error)
    }

    fun getFailureMessage(throwable: Throwable): String {
        var errorMessage: String
        if (NetworkHelper.isConnexionException(throwable))
            errorMessage = AumApp.context.getString(R.string.no_connexion)
        else {
            LogHelper.e("$this", throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
            errorMessage = AumApp.context.getString(R.string.error)
        }
        return errorMessage
    }

    fun logWrongResponseParsing(information: Any) {
        try {
            var error: String

            if (information is CallbackStatus)
                error = information.toString()
            else if (information is Result<*>) {
                error = "${information.status} / ${information.action}"
            } else
                error = "cast failed"

            // Index 0 of this fresh stack trace is this method itself, so index 1 is the caller,
            // whose file and line go into the reported exception message.
            val throwable = Throwable().stackTrace
            val fileName = throwable[1].fileName
            val lineNumber = throwable[1].lineNumber
            val exception = Exception(fileName + ":" + lineNumber + " - " + error)

            LogHelper.e("$this", exception)
            FirebaseCrashlytics.getInstance().recordException(exception)
        } catch (e: Exception) {
            LogHelper.e("$this", e)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
