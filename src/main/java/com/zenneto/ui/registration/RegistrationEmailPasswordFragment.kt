/*
 * Runs the e-mail and password step of registration: it validates both fields and the two consent
 * checkboxes, stores the credentials in the registration record and starts sign-up through
 * RegistrationHelper. The account callback from getAccountRegistrationCallback updates the stored
 * account, then requests an auth token through authTokenCallback. A successful token saves both
 * tokens, loads the application data, sends the FCM token and starts uploading the locally stored
 * registration pictures. Each upload result comes back through the activity-shared view model's
 * resultState, removes the first local picture and sends the next one, until none remain and the
 * activity's registrationEnd runs. Failures along the way hide the loader and call removePref on
 * the activity.
 */
package com.zenneto.ui.registration

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.authtoken.AuthToken
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.data.user.user.UserMore
import com.zenneto.databinding.RegistrationEmailPasswordFragmentBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.StringExtension
import com.zenneto.extension.getStatus
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.VerifyHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.helper.test.fetcher.EspressoIdlingResource
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.NetworkHelper
import com.zenneto.network.TrackerHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse.ApplicationCallback
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.dialog.LongTextDialog
import com.zenneto.ui.base.dialog.OkDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrationEmailPasswordFragment : BaseFragment() {

    /**
     * Scoped to the activity, so the picture uploads started through registrationDataViewModel
     * publish their results to the same resultState observed in initObservers.
     */
    val registrationScreenViewModel: RegistrationScreenViewModel by activityViewModels()
    internal var geolocSend = false
    override fun setLayoutConfiguration() = setLayoutConfiguration(needToUpdateInsets = false, needToUpdateInsetsBottom = false)

    /**
     * Assigned in onCreateView; any view access before that throws because the property is
     * lateinit.
     */
    private lateinit var bind: RegistrationEmailPasswordFragmentBinding
    /**
     * Assigned in onViewCreated before super.onViewCreated, so code reached from the base class
     * during that call can already use it.
     */
    lateinit var mActivity: LaunchActivity
    /**
     * Built in initCallbacks and passed to postAuthToken from the account registration callback,
     * so initCallbacks must have run before an account response arrives.
     */
    internal lateinit var authTokenCallback: BaseCallback<ApiReturn>


    override fun initCallbacks() {
        authTokenCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {

            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Runs for every response, before the status is read, so the UI-test idling
                // counter is released whatever the outcome.
                EspressoIdlingResource.decrement()
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        // Continues only when the body, its first item and the parsed token are
                        // all non-null; both tokens are saved before the application request so
                        // that request can already use them.
                        response.body()?.firstItem?.let { Parser.parseAuthToken(it) }?.also { authToken ->
                            PreferencesCredentialsHelper.saveAccessToken(authToken.id)
                            PreferencesCredentialsHelper.saveRefreshToken(authToken.refresh)
                            ApiCall.getApplication(BaseCallback(mActivity, object : Callback<ApiReturn> {
                                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                                    ApplicationCallback.onResponse(response)
                                    // Order matters here: the application response is handled
                                    // first, then the FCM token is sent, and only then does the
                                    // picture upload loop start.
                                    mActivity.sendFCMTokenAndAdjustId()
                                    sendRegistrationPictures()
                                }
                                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                                    setLoader(false)
                                    mActivity.removePref()
                                    APIError.showFailureMessage(t)
                                }
                            }))
                            // Leaves onResponse so that the auth-failure path below runs only when
                            // no usable token could be parsed.
                            return
                        }
                        // Reached on a SUCCESS status whose body has no parsable token; the flow
                        // is treated as a failed login.
                        setLoader(false)
                        mActivity.removePref()
                        NotificationHelper.displayNotification(R.string.connexion_auth_failure)
                    }
                    // Server error: the loader is hidden, removePref is called on the activity and
                    // the error from the response is shown.
                    CallbackStatus.ERROR -> {
                        setLoader(false)
                        mActivity.removePref()
                        APIError.showErrorMessage(response)
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }
            // Network-level failure of the token request; it is handled the same way as the error
            // status, with the throwable's message instead.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoader(false)
                mActivity.removePref()
                APIError.showFailureMessage(t)

            }
        })
    }

    /**
     * First step of the chain: it creates the callback for the account creation request and
     * captures email and password so the token can be requested with the same credentials once the
     * account exists.
     */
    fun getAccountRegistrationCallback(email: String, password: String): BaseCallback<ApiReturn> {
        return BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val account: Account? = response.body()?.firstItem?.let {
                    ParserAccountUser.parseAccount(it, response.body()?.included)
                }

                // Runs for every response, before the status is checked, so the parsed account, or
                // null when nothing parsed, is passed to AccountDao.update even for error
                // statuses.
                AccountDao.update(account, true)
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        val acc = AccountDao.get()
                        // Creates a UserMore keyed by the user id when missing, so confirmCity
                        // from the response meta has somewhere to go; if there is no stored user,
                        // nothing is set.
                        if (acc?.user?.more == null) acc?.user?.let { it.more = UserMore(it.id) }
                        acc?.user?.more?.confirmCity = response.body()?.meta?.confirmCity
                        AccountDao.update(acc)
                        // Builds the e-mail/password token request body, derives the header token
                        // from that same body, and hands the result to authTokenCallback.
                        val apiRequestBody = AuthToken.getRequestBodyByEmailPassword(email, password)
                        ApiCall.postAuthToken(NetworkHelper.getApiHeaderToken(apiRequestBody), apiRequestBody, authTokenCallback)
                    }
                    CallbackStatus.ERROR -> {
                        setLoader(false)
                        mActivity.removePref()
                        APIError.showErrorMessage(response)
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoader(false)
                mActivity.removePref()
                APIError.showFailureMessage(t)
            }
        })
    }

    override fun initOnClickListeners() {
        // The finish button runs the full check of password, e-mail and consents before any
        // request is made.
        bind.regFinish.setOnClickListener { verifEmailAndPassword() }
    }

    override fun initOtherListeners() {
        bind.regEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Recomputed after every edit so the button reflects the current lengths of both
                // fields.
                bind.regFinish.isEnabled = canEnableNextButton()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Because && binds tighter than ||, this fires on any Enter key event or on the IME next
        // action; a valid e-mail moves focus to the password field, and returning false still lets
        // the system handle the action.
        bind.regEmail.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) verifMail()
            return@setOnEditorActionListener false
        }

        bind.regPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                bind.regFinish.isEnabled = canEnableNextButton()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // For the password, Enter counts only on ACTION_DOWN so the matching key-up does not
        // submit a second time; the IME done action submits as well.
        bind.regPassword.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) verifEmailAndPassword()
            return@setOnEditorActionListener false
        }

        bind.regTermsPrivacyCheck.setOnCheckedChangeListener { _, isChecked -> bind.regTermsPrivacyCheck.isChecked = isChecked }
        bind.regPrivacySensibleDataCheck.setOnCheckedChangeListener { _, isChecked -> bind.regPrivacySensibleDataCheck.isChecked = isChecked }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = RegistrationEmailPasswordFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Cast is unchecked beyond the class cast: hosting this fragment in any activity other
        // than LaunchActivity throws here.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
        // When created hidden, setup is deferred until onHiddenChanged reports it shown.
        if (isHidden) return
        if (DevSettingsHelper.isFastRegistration()) {
            // Debug shortcut: registers right away with a generated e-mail
            CoroutineScope(Dispatchers.Main).launch {
                // After a 300 ms delay, it registers with a debug e-mail formatted with the
                // current time in milliseconds, so each run gets a distinct address; init is
                // skipped, so the consent text and checkboxes are never set up or checked.
                delay(300)
                next(AumApp.getString(R.string.debug_fast_mail, System.currentTimeMillis()), AumApp.getString(R.string.debug_password))
            }
        } else init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Setup runs again every time the fragment is shown, while the keyboard is closed on both
        // showing and hiding.
        if (!hidden) init()
        KeyboardHelper.closeKeyboard(bind.regEmail, bind.regPassword)
    }

    override fun initObservers() {
        super.initObservers()
        // Observed with the activity as lifecycle owner, so results keep arriving as long as the
        // activity lives, not only while this fragment's view does.
        registrationScreenViewModel.resultState.observe(mActivity) { result ->
            if (result.canHandleApiAction()) {
                // Only SUCCESS, ERROR and FAILURE move the upload loop forward; any other status
                // is logged and ignored.
                when (result.status) {
                    ResultState.Status.SUCCESS, ResultState.Status.ERROR, ResultState.Status.FAILURE -> {
                        result.handleApiAction()
                    }
                    else -> APIError.logWrongResponseParsing(result)
                }
            }
        }
    }
    /**
     * Advances the picture loop. Upload-request, upload-picture and upload-status actions drop the
     * first local picture only on error, while post-picture and pictures-from-upload drop it on
     * any status; each drop then sends the next picture. Example: GET_UPLOAD_STATUS with SUCCESS
     * deletes nothing and calls getPictures, whose GET_PICTURES_FROM_UPLOAD result then deletes
     * the first picture and continues. Any error status also shows its message.
     */
    private fun ResultState.handleApiAction() {
        when (action) {
            ResultState.Action.POST_UPLOAD_REQUEST, ResultState.Action.POST_UPLOAD_PICTURE, ResultState.Action.GET_UPLOAD_STATUS -> if (status.type == ResultState.StatusType.TYPE_ERROR) RegistrationDao.deleteFirstPictureLocal { sendRegistrationPictures() }
            ResultState.Action.POST_PICTURE, ResultState.Action.GET_PICTURES_FROM_UPLOAD -> RegistrationDao.deleteFirstPictureLocal { sendRegistrationPictures() }
            else -> APIError.logWrongResponseParsing(this)
        }
        if (status == ResultState.Status.SUCCESS && action == ResultState.Action.GET_UPLOAD_STATUS) registrationScreenViewModel.registrationDataViewModel.getPictures()
        else if (status.type == ResultState.StatusType.TYPE_ERROR) NotificationHelper.displayNotification(errorMessage)
    }

    /**
     * Filters resultState to the five upload and picture actions handled above, so unrelated
     * actions on the shared model are ignored.
     */
    private fun ResultState.canHandleApiAction(): Boolean {
        return when (action) {
            ResultState.Action.POST_UPLOAD_REQUEST, ResultState.Action.POST_UPLOAD_PICTURE, ResultState.Action.GET_UPLOAD_STATUS,
            ResultState.Action.POST_PICTURE, ResultState.Action.GET_PICTURES_FROM_UPLOAD -> true
            else -> false
        }
    }


    /**
     * Builds the legal texts, hooks the keyboard listener, shows the logo and prepares the entry
     * animation of the listed views in the order given.
     */
    fun init() {
        initView()
        initScreenKeyboardListener(bind.root)
        mActivity.hideLogo(false)
        RegistrationAnimationHelper.init(arrayOf(bind.titleBloc, bind.containerMail, bind.containerPassword, bind.regPasswordExplain, bind.regTermsPrivacyCheckBloc, bind.regPrivacySensibleDataCheckBloc, bind.separator, bind.regRecaptchaText))
        // Prefills the field with the stored e-mail after URL-decoding it; a null or empty value
        // leaves the field untouched.
        Uri.decode(RegistrationDao.get()?.email)?.let { if (it.isNotEmpty()) bind.regEmail.setText(it) }
    }

    fun initView() {
        setTermsText()
        setPrivacyText()
        setPrivacyMoreText()
    }

    /**
     * Splits one line into two clickable parts: the leading text toggles the terms checkbox, and
     * the trailing term opens legal page type 2. Example: a 13-character start plus a 5-character
     * term gives a toggle span over 0 to 13 and a link span over 13 to 18.
     */
    fun setTermsText() {
        val term = AumApp.getString(R.string.registration_termsPrivacy_terms)
        val title = SpannableStringBuilder(AumApp.getString(R.string.registration_termsPrivacy_start)).apply { append(term) }
        title.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                bind.regTermsPrivacyCheck.isChecked = !bind.regTermsPrivacyCheck.isChecked
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceExtension.getColor(R.color.white_translucent80)
                ds.isUnderlineText = false
            }
        }, 0, title.length - term.length, 0)

        title.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = redirectToLegalText(2)

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceExtension.getColor(R.color.white_translucent80)
            }
        }, title.length - term.length, title.length, 0)
        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the translucent
        // highlight colour is used for the pressed state of a span.
        bind.regTermsPrivacyCheckText.also {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setText(title, TextView.BufferType.SPANNABLE)
            it.highlightColor = ResourceExtension.getColor(R.color.translucent)
        }
    }

    /**
     * Same layout as the terms line: everything before the privacy word, including the bold app
     * name, toggles the sensitive-data checkbox, and the privacy word opens legal page type 4.
     */
    fun setPrivacyText() {
        val privacy = AumApp.getString(R.string.registration_termsPrivacy_privacy)
        val privacySpan = SpannableStringBuilder(AumApp.getString(R.string.privacy_checkbox_sensible_data_1)).apply {
            append(StringExtension.getWithBoldAppName(AumApp.getString(R.string.app_name)))
            append(AumApp.getString(R.string.privacy_checkbox_sensible_data_2))
            append(privacy)
        }
        privacySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                bind.regPrivacySensibleDataCheck.isChecked = !bind.regPrivacySensibleDataCheck.isChecked
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceExtension.getColor(R.color.white_translucent80)
                ds.isUnderlineText = false
            }
        }, 0, privacySpan.length - privacy.length, 0)

        privacySpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = redirectToLegalText(4)

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceExtension.getColor(R.color.white_translucent80)
            }
        }, privacySpan.length - privacy.length, privacySpan.length, 0)
        bind.regPrivacySensibleDataCheckText.also {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setText(privacySpan, TextView.BufferType.SPANNABLE)
            it.highlightColor = ResourceExtension.getColor(R.color.translucent)
        }
    }

    /**
     * Each span is set right after its text is appended, so length is the end of that segment and
     * length minus the segment length is its start; appending first and spanning later would shift
     * every range.
     */
    fun setPrivacyMoreText() {
        val privacy = AumApp.getString(R.string.registration_termsPrivacy_privacy)
        val extract = AumApp.getString(R.string.reg_privacy_extract_end)
        val privacyLink = AumApp.getString(R.string.registration_termsPrivacy_privacy)
        val webTerm = AumApp.getString(R.string.registration_recaptcha_terms)

        val details = SpannableStringBuilder(AumApp.getString(R.string.reg_privacy_extract_start)).apply {
            append(privacy)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = redirectToLegalText(4)

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceExtension.getColor(R.color.white_translucent60)
                }
            }, length - privacy.length, length, 0)
            append(AumApp.getString(R.string.reg_privacy_extract_or))
            append(extract)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Shows the sample privacy extract in a dialog instead of leaving the screen.
                    LongTextDialog(mActivity, AumApp.getString(R.string.reg_privacy_sample))
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceExtension.getColor(R.color.white_translucent70)
                }
            }, length - extract.length, length, 0)
            append(AumApp.getString(R.string.registration_recaptcha_terms_start))
            append(privacyLink)
            setSpan(object : ClickableSpan() {
                // Opens the configured privacy policy URL in whatever external app handles
                // ACTION_VIEW for it.
                override fun onClick(widget: View) = startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(AumApp.getString(R.string.google_privacy_policy_url)) })
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceExtension.getColor(R.color.white_translucent70)
                }
            }, length - privacyLink.length, length, 0)
            append(AumApp.getString(R.string.registration_recaptcha_terms_and))
            append(webTerm)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(AumApp.getString(R.string.google_terms_url)) })
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceExtension.getColor(R.color.white_translucent70)
                }
            }, length - webTerm.length, length, 0)
            append(AumApp.getString(R.string.registration_recaptcha_terms_end))
        }
        bind.regRecaptchaText.also {
            it.movementMethod = LinkMovementMethod.getInstance()
            it.setText(details, TextView.BufferType.NORMAL)
        }
    }

    /**
     * Formats legal_url with the API base URL and the page type (2 for terms, 4 for privacy in
     * this fragment) and opens it in the activity's minor web view fragment with a translucent
     * background.
     */
    fun redirectToLegalText(type: Int) {
        val args = Bundle().apply {
            putString("URL", AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), type))
            putBoolean("TRANSLUCENT", true)
        }
        mActivity.toMinorFrag("Minor_Webview", args)
    }


    /**
     * A valid e-mail moves focus to the password field; an invalid one shows the error and keeps
     * focus on the e-mail field.
     */
    fun verifMail() {
        "${bind.regEmail.text}".checkMailResult { bind.regPassword.requestFocus() }
    }

    /**
     * The password is checked first; a non-null result is a string resource shown in the e-mail
     * disclaimer view. Only when it passes is the keyboard closed, the e-mail checked and then the
     * consents, through the invoked lambda on the elvis branch.
     */
    fun verifEmailAndPassword() {
        val email = "${bind.regEmail.text}"
        val password = "${bind.regPassword.text}"
        VerifyHelper.checkPassword(password)?.also { AnimationHelper.temporaryDisclaimer(bind.disclaimerMail, getString(it)) } ?:
        { KeyboardHelper.closeKeyboard(bind.regPassword); email.checkMailResult { verifyTermsPrivacyCheck(email, password) } }.invoke()
    }

    /**
     * Requires more than 2 characters of e-mail and at least 8 of password; for example "abc" with
     * "12345678" enables the button, while a 7-character password does not.
     */
    fun canEnableNextButton() = "${bind.regEmail.text}".length > 2 && "${bind.regPassword.text}".length > 7


    /**
     * Terms are checked before sensitive data, so only the first missing consent gets a dialog;
     * next runs only when both are ticked.
     */
    fun verifyTermsPrivacyCheck(mail:String, password:String) {
        if (!bind.regTermsPrivacyCheck.isChecked) OkDialog(mActivity,message = AumApp.getString(R.string.privacy_checkbox_need_terms_privacy))
        else if (!bind.regPrivacySensibleDataCheck.isChecked) OkDialog(mActivity,message = AumApp.getString(R.string.privacy_checkbox_need_sensible_data))
        else next(mail, password)
    }

    /**
     * checkEmail returns an error string resource or null; nextAction runs only on null.
     */
    fun String.checkMailResult(nextAction: () -> Unit) {
        VerifyHelper.checkEmail(this)?.let { AnimationHelper.temporaryDisclaimer(bind.disclaimerMail, getString(it)); bind.regEmail.requestFocus() } ?: nextAction()
    }

    /**
     * Uploads only the first stored picture; the next one is sent after its result reaches
     * handleApiAction. The elvis branch calls registrationEnd when bothLet returns null. After an
     * exception the loop does not advance from here, since no result is published.
     */
    fun sendRegistrationPictures() {
        val local = RegistrationDao.get()?.pictures?.firstOrNull()
        Let.bothLet(local?.picture, local?.mimeType) { picture, mimeType ->
            try {
                registrationScreenViewModel.registrationDataViewModel.sendPicture(picture, mimeType, TrackerHelper.Track(TrackerHelper.SourceType.REGISTRATION.type, if (local?.isFromCamera == true) TrackerHelper.SourceValue.FROM_CAMERA.value else TrackerHelper.SourceValue.FROM_GALLERY.value))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                NotificationHelper.displayNotification(R.string.error)
            }
        } ?: mActivity.registrationEnd()
    }

    /**
     * Writes the credentials into the stored registration and starts sign-up only inside the
     * update callback, so sign-up reads the saved values; a missing registration is passed to
     * update as null.
     */
    fun next(mail:String,password:String) {
        val registration = RegistrationDao.get()
        registration?.email = mail
        registration?.password = password
        RegistrationDao.update(registration) {
            RegistrationHelper.signUp(this)
        }
    }


    /**
     * INVISIBLE rather than GONE keeps both views' layout space, so the button and loader swap
     * places without moving the layout.
     */
    fun setLoader(load: Boolean) {
        bind.regFinish.visibility = if (load) View.INVISIBLE else View.VISIBLE
        bind.loader.visibility = if (load) View.VISIBLE else View.INVISIBLE
    }
}
