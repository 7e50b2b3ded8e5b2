/*
 * Runs the email and password sign-in screen as a chain of four Retrofit callbacks. trySignIn
 * fetches the application config first if it is missing, then signIn posts the credentials; the
 * token reply stores access and refresh tokens and fetches the application again, and that reply
 * fetches the account, which is saved before handing off to the logged activity. Any error or
 * failure along the chain goes to cancelLogin, which restores the sign-in button and shows the
 * message. The screen also offers forgotten-password and end-of-Facebook email flows, plus
 * developer environment controls. The callbacks wrap mActivity, so it must be assigned before
 * initCallbacks runs.
 */
package com.zenneto.ui.fragment.launch

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.authtoken.AuthToken
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.data.user.account.AccountDao
import com.zenneto.databinding.LaunchFragmentBinding
import com.zenneto.extension.CallbackStatus.ERROR
import com.zenneto.extension.CallbackStatus.SHOULD_WAIT
import com.zenneto.extension.CallbackStatus.SUCCESS
import com.zenneto.extension.CallbackStatus.SUCCESS_EMPTY
import com.zenneto.extension.getStatus
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.VerifyHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.dev.DevSettingsToolsHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.realm.ConfigRealmModule
import com.zenneto.helper.test.fetcher.EspressoIdlingResource
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.Interceptors
import com.zenneto.network.NetworkHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.ui.activity.LaunchActivity
import com.zenneto.ui.bsd.ForgottenPasswordBSD
import com.zenneto.ui.dialog.CancelableEditTextDialog
import com.zenneto.ui.dialog.DevEnvChoiceDialog
import com.zenneto.uimvvm.base.BaseFragment
import com.zenneto.uimvvm.dev.DevSettingsActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchFragment : BaseFragment() {

    /**
     * Set in onViewCreated by casting the host, so this fragment only works inside LaunchActivity;
     * the cast throws anywhere else.
     */
    lateinit var mActivity: LaunchActivity
    lateinit var bind: LaunchFragmentBinding
    /**
     * Built once in initCallbacks; each success branch starts the next request, so all four must
     * exist before trySignIn starts the chain.
     */
    lateinit var applicationCallback : BaseCallback<ApiReturn>
    lateinit var authTokenCallback: BaseCallback<ApiReturn>
    lateinit var loggedApplicationCallback: BaseCallback<ApiReturn>
    lateinit var accountCallback: BaseCallback<ApiReturn>

    /** FRAGMENT **/

    override fun initCallbacks() {

        // GET APPLICATION CALLBACK
        applicationCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val status = ApiCallbackResponse.ApplicationCallback.onResponse(response)
                when (status) {
                    SUCCESS -> signIn()
                    // false: no token has been stored yet at this step, so preferences are left
                    // alone.
                    ERROR -> cancelLogin(false, APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                cancelLogin(false, failureThrowable = t)
            }
        })
        // POST_AUTH_TOKEN CALLBACK
        authTokenCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Balances the increment in signIn; both onResponse and onFailure decrement, so
                // the idling counter returns to its previous value whichever way the call ends.
                EspressoIdlingResource.decrement()
                when(val status = response.getStatus()) {
                    // SHOULD_WAIT is handled the same as SUCCESS: tokens are read from the first
                    // item.
                    SUCCESS, SHOULD_WAIT -> {
                        // If the body or first item is missing, or parsing yields no token, this
                        // let chain evaluates to null and the elvis below cancels the login with
                        // the generic auth failure text.
                        response.body()?.firstItem?.let {
                            val authToken = Parser.parseAuthToken(it)
                            authToken?.let {
                                PreferencesCredentialsHelper.saveAccessToken(it.id)
                                PreferencesCredentialsHelper.saveRefreshToken(it.refresh)
                                // Tokens are stored first, then the application is fetched again,
                                // with the reply going to loggedApplicationCallback.
                                ApiCall.getApplication(loggedApplicationCallback)
                            }
                        } ?: cancelLogin(true, AumApp.getString(R.string.connexion_auth_failure))
                    }
                    // From here on cancelLogin is called with true, so the activity's removePref
                    // runs on every error or failure.
                    ERROR -> cancelLogin(true, APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                EspressoIdlingResource.decrement()
                cancelLogin(true, failureThrowable = t)
            }
        })
        // LOGGED GET APPLICATION CALLBACK
        loggedApplicationCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val status = ApiCallbackResponse.ApplicationCallback.onResponse(response)
                when (status) {
                    // Continues the chain: the account reply goes to accountCallback.
                    SUCCESS -> ApiCall.getAccount(accountCallback, isRefreshILUStatus = true, isMini = false, isVisibility = false, isRefreshMyLikesPending = false)
                    ERROR -> cancelLogin(true, APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                cancelLogin(true, failureThrowable = t)
            }
        })
        // GET_ACCOUNT CALLBACK
        accountCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Null when the body or first item is missing; otherwise the account is parsed
                // together with the included records.
                val safeAccount = response.body()?.firstItem?.let { safeFirstItem ->
                    ParserAccountUser.parseAccount(safeFirstItem, response.body()?.included)
                }
                // Runs before the status check, so error responses also pass their parsed,
                // possibly null, account to the DAO.
                AccountDao.update(safeAccount)
                when(val status = response.getStatus()) {
                    // End of the sign-in chain on success.
                    SUCCESS -> mActivity.toLoggedActivity()
                    ERROR -> cancelLogin(true, APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                cancelLogin(true, failureThrowable = t)
            }
        })
    }

    override fun initOnClickListeners() {
        bind.connexionForgottenpassword.setOnClickListener { forgottenPassword() }
        bind.signin.setOnClickListener { trySignIn() }
        bind.minorSignup.setOnClickListener { registration() }
        // This button does not sign in through Facebook; it opens the email dialog in
        // endOfFacebookLogin.
        bind.facebookLogin.setOnClickListener { endOfFacebookLogin() }
        // ENVIRONMENT
        bind.launchSupport.setOnClickListener {
            // Normally opens the support fragment; while devVisible is set it shows the developer
            // controls instead, and setDevSettings clears the flag again.
            if (!DevSettingsToolsHelper.devVisible) mActivity.toFragment("Minor_Support") else setDevSettings()
        }
        // Each tap on this view is passed to devClick.
        bind.empty.setOnClickListener { DevSettingsToolsHelper.devClick() }
        bind.apiEnvironment.setOnClickListener {
            DevEnvChoiceDialog(object : DevEnvChoiceDialog.OnActionListener {
                override fun onValidate(envChoice: String, value: String, country: String) {
                    // Forwards all three chosen values, so setDevSettings stores them and resets
                    // the environment.
                    setDevSettings(envChoice, value, country)
                }
            }).show(mActivity.supportFragmentManager, "")
        }
        bind.activityDevSettings.setOnClickListener { startActivity(Intent(mActivity, DevSettingsActivity::class.java)) }
    }

    override fun initOtherListeners() {
        // Done on the mail field moves focus to the password field; returning true consumes the
        // action, and false leaves other actions to default handling.
        bind.mail.setOnEditorActionListener {_, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                bind.password.requestFocus()
                true
            } else false
        }
        bind.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done on the password field submits just like the sign-in button.
                trySignIn()
                true
            } else false
        }
    }

    /** OVERRIDE **/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = LaunchFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the callbacks and UI setup can use it.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment skips redirection, prefill and the keyboard listener.
        if (isHidden) return
        // Only on first creation; after a recreation with saved state the redirection check is not
        // repeated.
        if (savedInstanceState == null) mActivity.checkRedirection()
        // Prefills the last saved login; a missing value leaves the field empty.
        bind.mail.setText(SharedPreferencesHelper.get().getString("Pref_User_Login", null))
        init()
    }

    fun init() {
        initScreenKeyboardListener(bind.root)
    }

    /**
     * The forgotten-password and Facebook buttons are shown or hidden from ApplicationDao module
     * flags each time the UI is set up.
     */
    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        mActivity.hideLogo(false)
        enableForgottenPassword()
        enableFacebookRegister()
    }

    fun registration() {
        // Removing the saved login means the field is not prefilled next time this screen is
        // created.
        SharedPreferencesHelper.get().edit().remove("Pref_User_Login").apply()
        mActivity.registrationStart()
    }

    fun enableForgottenPassword() {
        bind.connexionForgottenpassword.visibility = if (ApplicationDao.isModulePasswordResetEnable) View.VISIBLE else View.GONE
    }

    fun enableFacebookRegister() {
        bind.facebookLogin.visibility = if (ApplicationDao.isModuleFacebookRegisterEnable) View.VISIBLE else View.GONE
    }

    /**
     * Reads the fields at call time without validating them; the header token is derived from the
     * same JSON body that is posted.
     */
    fun signIn() {
        // Paired with the decrement in authTokenCallback.onResponse and onFailure.
        EspressoIdlingResource.increment()
        val mail = bind.mail.text.toString()
        val password = bind.password.text.toString()
        val json = AuthToken.getRequestBodyByEmailPassword(mail, password)
        val apiHeaderToken = NetworkHelper.getApiHeaderToken(json)
        ApiCall.postAuthToken(apiHeaderToken, json, authTokenCallback)
    }

    fun trySignIn() {
        // Clears any stored registration data before a login attempt.
        RegistrationDao.delete()
        KeyboardHelper.closeKeyboard(bind.connexionMail, bind.connexionPassword)
        setLoader(true)
        // GET APPLICATION + CONFIG
        if (ApplicationDao.get() == null || ProfileFieldDao.config == null) {
            ApiCall.getApplication(applicationCallback)
        } else {
            signIn()
        }
    }

    /**
     * Resets the base URL and deletes the Realm config and stored application, so the next
     * trySignIn sees no application and fetches it again.
     */
    fun cleanEnvironment() {
        Interceptors.baseUrl = HttpsClient.getApiUrl()
        ConfigRealmModule.deleteRealmDatabase()
        ApplicationDao.delete()
    }

    /**
     * Called with no arguments from the support button, it only reveals the developer controls.
     * With any argument, all three values are stored (nulls included), the environment is reset
     * and the application refetched.
     */
    fun setDevSettings(way : String?  = null, value : String?  = null, country: String? = null) {
        if (way != null || value != null || country != null) {
            SharedPreferencesHelper.get().edit()
                    .putString("Pref_Environment_Way", way)
                    .putString("Pref_Environment_Value", value)
                    .putString("Pref_Environment_Country", country)
                    .apply()
            cleanEnvironment()
            // No callback is passed, so this refetch does not continue into sign-in.
            ApiCall.getApplication()
        }
        bind.apiEnvironment.visibility = View.VISIBLE
        bind.apiEnvironment.text = DevSettingsHelper.environment
        bind.activityDevSettings.visibility = View.VISIBLE
        // Clearing the flag makes the next support tap open support again.
        DevSettingsToolsHelper.devVisible = false
    }

    /**
     * INVISIBLE keeps the button and Facebook container's space in the layout while loading; the
     * loader itself is GONE when idle.
     */
    private fun setLoader(load : Boolean) {
        bind.signin.visibility = if (load) View.INVISIBLE else View.VISIBLE
        bind.loader.visibility = if (load) View.VISIBLE else View.GONE
        bind.facebookContainer.visibility = if (load) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The message and the throwable are handled independently, so both can be shown for one call.
     */
    fun cancelLogin(needCleanPref: Boolean, errorMessage: String? = null, failureThrowable : Throwable ? = null) {
        setLoader(false)
        if (needCleanPref) mActivity.removePref()
        if (errorMessage != null) AnimationHelper.temporaryDisclaimer(bind.disclaimer, errorMessage)
        if (failureThrowable != null) APIError.showFailureMessage(failureThrowable)
    }

    // --------- OTHER USER CASES ---------- //

    fun forgottenPassword() {
        // The bottom sheet is prefilled with the current mail. An invalid email shows an error;
        // otherwise a reset request is sent, and its success closes the keyboard and dismisses the
        // sheet.
        val mail = bind.mail.text.toString()
        ForgottenPasswordBSD(mActivity, mail) { bsd, email2 ->
            VerifyHelper.checkEmail(email2)?.let { error ->
                displayErrorFromPopup(error)
            } ?: run {
                DefaultCallback.messageCallback(mActivity) {
                    KeyboardHelper.closeKeyboard(bsd.bind.mail)
                    bsd.dismiss()
                }.let {
                    ApiCall.resetPassword(email2, it)
                }
            }
        }
    }

    fun endOfFacebookLogin() {
        FirebaseHelper.logEvent("fbk_button_pushed")
        val mail = bind.mail.text.toString()
        CancelableEditTextDialog(mActivity,
                R.string.facebook_login_end_title,
                R.string.facebook_login_end_description,
                R.string.prompt_email,
                mail,
                getString(R.string.launch_signup),
                getString(R.string.send),
                object : CancelableEditTextDialog.OnActionListener {
                    // Declining the dialog goes to registration, which also clears the saved
                    // login.
                    override fun onRefuseResult() {
                        registration()
                    }
                    override fun onAcceptResult(result: String) {
                        VerifyHelper.checkEmail(result)?.let { error ->
                            displayErrorFromPopup(error)
                        } ?: run {
                            // Uses the fragment's activity property rather than mActivity for this
                            // callback.
                            ApiCall.resetPasswordForEndOfFacebook(result, "facebook", BaseCallback(activity, object : Callback<ApiReturn> {
                                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                                    when(val status = response.getStatus()) {
                                        // An empty success also shows the confirmation.
                                        SUCCESS, SUCCESS_EMPTY -> NotificationHelper.displayNotification(R.string.facebook_login_end_confirmation)
                                        ERROR -> APIError.showErrorMessage(response)
                                        else -> APIError.logWrongResponseParsing(status)
                                    }
                                }
                                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                                    APIError.showFailureMessage(t)
                                }
                            }))
                        }
                        // Runs whether or not the email passed the check, so the mail field always
                        // shows what was typed.
                        bind.mail.setText(result)
                    }
                })
    }

    fun displayErrorFromPopup(error: Int) {
        // Shows the notification 200 ms later on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200L)
            NotificationHelper.displayNotification(error)
        }
    }

}
