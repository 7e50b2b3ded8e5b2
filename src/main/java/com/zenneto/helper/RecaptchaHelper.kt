/*
 * Obtains a reCAPTCHA token for a named custom action in two steps: it first gets a client for the
 * app, then executes the action on that client. The outcome comes back through callbacks rather
 * than a return value. Exactly one of onSuccess or onFailure runs per call, and both failure paths
 * report to Crashlytics and the log first.
 */
package com.zenneto.helper

import com.zenneto.AumApp
import com.zenneto.helper.log.LogHelper
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.crashlytics.FirebaseCrashlytics

object RecaptchaHelper {

    suspend fun getRecaptchaToken(action: String, onSuccess: (String) -> Unit, onFailure: () -> Unit) {
        Recaptcha.getClient(AumApp.instance, "YOUR_RECAPTCHA_SITE_KEY")
            .onSuccess { client ->
                client.execute(RecaptchaAction.custom(action))
                    .onSuccess { token ->
                        LogHelper.d("Recaptcha token", token)
                        onSuccess(token)
                    }
                    .onFailure { e ->
                        FirebaseCrashlytics.getInstance().recordException(e)
                        LogHelper.e("Recaptcha/success->failure", e)
                        onFailure()
                    }
            }
            .onFailure { e ->
                FirebaseCrashlytics.getInstance().recordException(e)
                LogHelper.e("Recaptcha/failure", e)
                onFailure()
            }
    }
}
