// Stand-in for the reCAPTCHA Enterprise client (com.google.android.recaptcha), which no registry serves here: only the members this app calls. It makes its tokens locally and never touches the network.
package com.google.android.recaptcha

/** The user action a reCAPTCHA token is asked for. */
class RecaptchaAction private constructor(val action: String) {
    companion object {
        /** An action named by the app. */
        @JvmStatic
        fun custom(customAction: String): RecaptchaAction = RecaptchaAction(customAction)
    }
}
