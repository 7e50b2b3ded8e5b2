// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which no registry serves here: only the members this app calls. It makes its tokens locally and never touches the network.
package com.google.android.recaptcha

import android.app.Application
import java.util.UUID

/** Makes the reCAPTCHA client for a site key. */
object Recaptcha {
    /** A client for siteKey; fails only for a blank site key. */
    suspend fun getClient(
        application: Application,
        siteKey: String,
        timeout: Long = 10000L,
    ): Result<RecaptchaClient> =
        if (siteKey.isBlank()) {
            Result.failure(IllegalArgumentException("reCAPTCHA site key is blank"))
        } else {
            Result.success(LocalRecaptchaClient())
        }
}

/** Runs reCAPTCHA actions and answers with the token to send to the backend. */
interface RecaptchaClient {
    suspend fun execute(action: RecaptchaAction, timeout: Long = 10000L): Result<String>
}

/** A client whose tokens are made here: "local-" followed by a random UUID. */
private class LocalRecaptchaClient : RecaptchaClient {
    override suspend fun execute(action: RecaptchaAction, timeout: Long): Result<String> =
        Result.success("local-" + UUID.randomUUID())
}
