/*
 * Runs the login screen. It takes a mail and password and signs in through a chain of API
 * callbacks. If the application or profile-field config is missing, the application is fetched
 * first. Then an auth token is posted, the access and refresh tokens are saved, the application is
 * fetched again, and the account is fetched and stored before handing over to the logged activity.
 * Any error or failure in the chain goes through cancelLogin, which restores the sign-in button
 * and shows the message. A hidden tap target also lets the support button open the dev environment
 * settings.
 */
package com.zenneto.ui.launch

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.authtoken.AuthToken
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.LaunchFragmentBinding
import com.zenneto.extension.CallbackStatus.ERROR
import com.zenneto.extension.CallbackStatus.SUCCESS
import com.zenneto.extension.getStatus
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.VerifyHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.dev.DevSettingsToolsHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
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
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.dev.DevEnvChoiceDialog
import com.zenneto.ui.dev.DevSettingsActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchFragment : BaseFragment() {

    lateinit var bind: LaunchFragmentBinding
    lateinit var mActivity: LaunchActivity

    override fun setLayoutConfiguration() = setLayoutConfiguration(needToUpdateInsets = false, needToUpdateInsetsBottom = false)

    /**
     * Done on the mail field moves focus to the password field, and Done on the password field
     * submits. Returning true consumes the action, so the keyboard does not apply its default
     * handling.
     */
    override fun initOtherListeners() {
        bind.mail.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                bind.password.requestFocus()
                true
            } else false
        }
        bind.password.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                trySignIn()
                true
            } else
                false
        }
    }

    /********************************* CALLBACKS ******************************************************************************************************************************************************************************************************************************/

    override fun initCallbacks() {

        // Used only when trySignIn finds no stored config. On success it continues to signIn.
        // Errors pass needCleanPref false because no tokens have been saved yet at this point.
        applicationCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val status = ApiCallbackResponse.ApplicationCallback.onResponse(response)) {
                    SUCCESS -> signIn()
                    ERROR -> cancelLogin(false, APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                cancelLogin(false, null, t)
            }
        })

        // Both the response and failure paths decrement the Espresso idling counter, matching the
        // single increment in signIn so the counter stays balanced.
        authTokenCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                EspressoIdlingResource.decrement()
                when (val status = response.getStatus()) {
                    SUCCESS -> {
                        // Marks an activity transition as starting; cancelLogin sets it back to
                        // false whenever the chain stops.
                        mActivity.notificationDisplayManager?.setOnActivityTransition(true)
                        // If the body has no first item or parsing yields null, the elvis branch
                        // cancels with the generic auth failure message and clears stored
                        // preferences.
                        response.body()?.getFirstItem()?.let { Parser.parseAuthToken(it) }?.let {
                            PreferencesCredentialsHelper.saveAccessToken(it.id)
                            PreferencesCredentialsHelper.saveRefreshToken(it.refresh)
                            // Fetches the application again, now with the saved tokens, and
                            // continues the chain in loggedApplicationCallback.
                            ApiCall.getApplication(loggedApplicationCallback)
                        } ?: cancelLogin(true, AumApp.getString(R.string.connexion_auth_failure))
                    }
                    ERROR -> cancelLogin(true, APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                EspressoIdlingResource.decrement()
                cancelLogin(true, null, t)
            }
        })

        // Third step of the login chain. On success it requests the account, whose result arrives
        // in accountCallback.
        loggedApplicationCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (val status = ApiCallbackResponse.ApplicationCallback.onResponse(response)) {
                    SUCCESS -> ApiCall.getAccount(accountCallback, true, false, false, false)
                    ERROR -> cancelLogin(true, APIError.getErrorMessage(response))
                    else -> APIError.logWrongResponseParsing(status)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                cancelLogin(true, null, t)
            }
        })

        // The account is parsed and stored before the status is checked. On an ERROR response,
        // AccountDao.update still receives whatever was parsed, which may be null.
        accountCallback = BaseCallback(mActivity, object: Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val account = response.body()?.getFirstItem()?.let { ParserAccountUser.parseAccount(it, response.body()?.getIncluded()) }
                AccountDao.update(account)
                when (val status = response.getStatus()) {
                    SUCCESS -> {
                        FirebaseGTMHelper.sendLoggingEvent(account)
                        // End of a successful login chain.
                        mActivity.toLoggedActivity()
                    }
                    ERROR   -> cancelLogin(true, APIError.getErrorMessage(response))
                    else    -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                cancelLogin(true, null, t)
            }
        })
    }
    /**
     * All four are assigned in initCallbacks. Using any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var applicationCallback: BaseCallback<ApiReturn>
    lateinit var authTokenCallback: BaseCallback<ApiReturn>
    lateinit var loggedApplicationCallback: BaseCallback<ApiReturn>
    lateinit var accountCallback: BaseCallback<ApiReturn>


    override fun initOnClickListeners() {
        bind.connexionForgottenpassword.setOnClickListener { forgottenPassword() }
        bind.signin.setOnClickListener { trySignIn() }
        bind.minorSignup.setOnClickListener { registration() }
        // Normally opens the support screen. After devClick on the empty view sets devVisible, one
        // tap reveals the dev settings instead, and setDevSettings resets the flag so the next tap
        // behaves normally again.
        bind.launchSupport.setOnClickListener {
            if (!DevSettingsToolsHelper.devVisible)    mActivity.toFragment("Minor_Support")
            else              setDevSettings()
        }
        bind.empty.setOnClickListener { DevSettingsToolsHelper.devClick() }
        // The dialog receives setDevSettings as its callback and calls it with the chosen way,
        // value and country.
        bind.apiEnvironment.setOnClickListener { DevEnvChoiceDialog(mActivity, ::setDevSettings) }
        bind.activityDevSettings.setOnClickListener { startActivity(Intent(mActivity, DevSettingsActivity::class.java)) }
    }

    /********************************* VIEWS & UI *****************************************************************************************************************************************************************************************************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = LaunchFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so the overrides here that read mActivity already have
        // it if the base class calls them during that call. The cast throws if the fragment is
        // hosted by another activity.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)

        // A hidden fragment skips the redirection check, the mail prefill and init.
        if (isHidden) return

        // Only on first creation, so the redirection check is not repeated when the view is
        // restored from saved state.
        if (savedInstanceState == null) {
            mActivity.checkRedirection()
        }
        // Prefills the last stored login; a missing preference yields null, which leaves the field
        // empty.
        bind.mail.setText(SharedPreferencesHelper.get().getString("Pref_User_Login", null))
        init()
    }

    fun init() {
        initScreenKeyboardListener(bind.root)
        bind.promotionalMessageBlank.visibility = if (mActivity.isPromotionalMessageVisible()) View.VISIBLE else View.GONE
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        mActivity.hideLogo(hide = false)
    }


    /********************************* ACTIONS ********************************************************************************************************************************************************************************************************************************/

    fun registration() {
        // Clears the stored login so it is not prefilled after the user leaves for registration.
        SharedPreferencesHelper.get().edit().remove("Pref_User_Login").apply()
        mActivity.registrationStart()
    }

    fun signIn() {
        // Paired with the decrement in authTokenCallback on both its response and failure paths.
        EspressoIdlingResource.increment()
        val requestBody = AuthToken.getRequestBodyByEmailPassword(bind.mail.text.toString(), bind.password.text.toString())
        // The header token is computed from the same request body that is sent.
        val apiHeaderToken = NetworkHelper.getApiHeaderToken(requestBody)
        ApiCall.postAuthToken(apiHeaderToken, requestBody, authTokenCallback)
    }

    fun trySignIn() {
        // Clears any pending registration data before a login attempt.
        RegistrationDao.delete()
        KeyboardHelper.closeKeyboard(bind.connexionMail, bind.connexionPassword)
        setLoader(true)

        // With no stored application or profile-field config, the application is fetched first and
        // applicationCallback calls signIn on success; otherwise sign-in starts directly.
        if (ApplicationDao.get() == null || ProfileFieldDao.getConfig() == null) ApiCall.getApplication(applicationCallback)
        else                                                                     signIn()
    }

    /**
     * Points requests at the current API URL and deletes the config database and stored
     * application. As a result, the next trySignIn refetches the application before signing in.
     */
    fun cleanEnvironment() {
        Interceptors.setBaseUrl(HttpsClient.getApiUrl())
        ConfigRealmModule.deleteRealmDatabase()
        ApplicationDao.delete()
    }

    fun setDevSettings(way: String? = null, value: String? = null, country: String? = null) {

        // If any argument is given, all three are written. A null value passed to putString
        // removes that key, so only the given parts remain stored.
        if (way != null || value != null || country != null) {
            SharedPreferencesHelper.get().edit()
                .putString("Pref_Environment_Way", way)
                .putString("Pref_Environment_Value", value)
                .putString("Pref_Environment_Country", country)
                .apply()

            cleanEnvironment()
            // Refetches the application for the new environment with no callback attached.
            ApiCall.getApplication()
        }
        // Called with no arguments from the support button, only the environment label and the dev
        // settings button are revealed.
        bind.apiEnvironment.visibility = View.VISIBLE
        bind.apiEnvironment.text = DevSettingsHelper.getEnvironment()
        bind.activityDevSettings.visibility = View.VISIBLE
        DevSettingsToolsHelper.devVisible = false
    }

    private fun setLoader(load: Boolean) {
        // INVISIBLE keeps the button's layout space while the loader shows, so the screen does not
        // shift.
        bind.signin.visibility = if (load)  View.INVISIBLE
        else                View.VISIBLE
        bind.loader.visibility = if (load)  View.VISIBLE
        else                View.GONE
    }

    /**
     * needCleanPref is true for every failure after the auth token request, where tokens may
     * already be stored. The message and the throwable are both optional, and each is shown
     * independently.
     */
    fun cancelLogin(needCleanPref: Boolean, errorMessage: String? = null, failureThrowable: Throwable? = null) {
        mActivity.notificationDisplayManager?.setOnActivityTransition(false)
        setLoader(false)
        if (needCleanPref) {
            mActivity.removePref()
        }
        if (errorMessage != null) AnimationHelper.temporaryDisclaimer(bind.disclaimer, errorMessage)
        if (failureThrowable != null) APIError.showFailureMessage(failureThrowable)
    }

    fun forgottenPassword() {
        val mail = bind.mail.text.toString()
        // The bottom sheet starts with the current mail text. Its callback gets the sheet and the
        // mail typed there, which shadows the outer value.
        ForgottenPasswordBSD(mActivity, mail) { bsd, mail ->
            val errorType = VerifyHelper.checkEmail(mail)
            // checkEmail returns an error code for an invalid address and null for a valid one.
            if (errorType != null) {
                displayErrorFromPopup(errorType)
            }
            else {
                // On the reset reply, the sheet's keyboard is closed and the sheet is dismissed.
                ApiCall.resetPassword(mail, DefaultCallback.messageCallback(mActivity) { KeyboardHelper.closeKeyboard(bsd.bind.mail); bsd.dismiss() })
            }
        }
    }

    private fun displayErrorFromPopup(error: Int) {
        // Shows the error from a new coroutine on the main dispatcher, so the UI call runs on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            showErrorFromPopup(error)
        }
    }
}
