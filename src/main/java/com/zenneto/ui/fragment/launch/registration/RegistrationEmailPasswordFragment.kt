/*
 * Runs the registration step where the user types an email and password, ticks two consent
 * checkboxes and submits. Typing in either field re-evaluates whether the finish button is
 * enabled. Submitting checks the password, then the email, then both checkboxes, and only then
 * calls next(). next() stores the URL-encoded credentials on Registration.registration, saves them
 * to Realm and calls RegistrationHelper.signUp. The account callback fills the Realm account's
 * UserMore from the response meta and starts picture sending, which postPictureCallback then keeps
 * calling after every upload.
 */
package com.zenneto.ui.fragment.launch.registration

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.databinding.FRegistrationEmailPasswordBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.VerifyHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.apiCallback.ApiCallbackResponse.AccountCallback
import com.zenneto.network.apiCallback.ApiCallbackResponse.PostPictureCallback
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.dialog.D_Ok
import com.zenneto.ui.fragment.base.F_Base
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegistrationEmailPasswordFragment : F_Base() {

    /**
     * Assigned in onViewCreated by casting the host activity, before super.onViewCreated runs;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mActivity: LaunchActivity

    /**
     * Callback
     */
    internal lateinit var accountRegistrationCallback: BaseCallback<ApiReturn>
    /**
     * Each outcome of this callback, whether success, error or network failure, calls
     * RegistrationHelper.sendRegistrationPictures again, so uploads continue one after another.
     */
    internal lateinit var postPictureCallback: BaseCallback<ApiReturn>

    /**
     * Inflated in onCreateView; every listener, callback and helper in this class reads views
     * through it.
     */
    lateinit var bind: FRegistrationEmailPasswordBinding

    // <editor-fold desc="INIT">
    override fun initCallbacks() {
        accountRegistrationCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Only "callbackSuccess" and "callbackError" are handled; any other returned
                // string does nothing, and the loader stays as it was.
                when (AccountCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // Looked up before the transaction; if no Account exists, every safe call
                        // below does nothing and copyToRealmOrUpdate receives null.
                        val realmAccount = mActivity.realm.where(Account::class.java).findFirst()

                        mActivity.realm.executeTransaction { realmInstance ->
                            if (realmAccount?.user?.more == null) {
                                // Creates UserMore keyed by the user id when missing, so that
                                // confirmCity and toShop have an object to land on.
                                realmAccount?.user?.more = realmInstance.createObject(UserMore::class.java, realmAccount?.user?.id)
                            }

                            realmAccount?.user?.more?.confirmCity = response.body()?.meta?.confirmCity

                            realmAccount?.user?.more?.toShop = response.body()?.meta?.toShop

                            RealmHelper.copyToRealmOrUpdate(realmInstance, realmAccount)
                        }

                        // Records that the user signed in with an email address.
                        sharedPref.edit().putBoolean("Pref_User_Login_By_Mail", true).apply()

                        // The loader is not cleared here; picture sending continues from this
                        // point.
                        RegistrationHelper.sendRegistrationPictures(this@RegistrationEmailPasswordFragment)
                    }
                    "callbackError" -> {
                        setLoader(false)
                        // On an API error the loader is hidden and removePref runs before the
                        // message is shown; onFailure below follows the same order.
                        mActivity.removePref()
                        APIError.showErrorMessage(response)
                    }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoader(false)
                mActivity.removePref()
                APIError.showFailureMessage(t)
            }
        })

        postPictureCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // Both branches move on to the next picture, so one rejected upload does not stop
                // the rest.
                when (PostPictureCallback.onResponse(response)) {
                    "callbackSuccess" -> RegistrationHelper.sendRegistrationPictures(this@RegistrationEmailPasswordFragment)
                    "callbackError" -> RegistrationHelper.sendRegistrationPictures(this@RegistrationEmailPasswordFragment)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                RegistrationHelper.sendRegistrationPictures(this@RegistrationEmailPasswordFragment)
                // A network failure also shows its message, but sending still continues.
                APIError.showFailureMessage(t)
            }
        })
    }
    // </editor-fold desc="INIT">


    // <editor-fold desc="INIT VIEW">
    override fun initOnClickListeners() {
        bind.regFinish.setOnClickListener { verifEmailAndPassword() }
    }

    override fun initOtherListeners() {
        bind.regEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Checked after every edit, so the button state always follows the current lengths
                // of both fields.
                bind.regFinish.isEnabled = canEnableNextButton()
            }
        })

        bind.regPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(s: Editable) {
                bind.regFinish.isEnabled = canEnableNextButton()
            }
        })

        bind.regEmail.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) {
                verifMail()
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            false
        }

        bind.regPassword.setOnEditorActionListener { _, actionId, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN || actionId == EditorInfo.IME_ACTION_DONE) {
                verifEmailAndPassword()
            }
            false
        }

        bind.regTermsPrivacyCheck.setOnCheckedChangeListener { _, b ->
            bind.regTermsPrivacyCheck.isChecked = b
        }
        // The label carries the clickable links, so a tap elsewhere on it toggles the checkbox by
        // hand.
        bind.regTermsPrivacyCheckText.setOnClickListener { bind.regTermsPrivacyCheck.isChecked = !bind.regTermsPrivacyCheck.isChecked }
        bind.regPrivacySensibleDataCheck.setOnCheckedChangeListener { _, b ->
            bind.regPrivacySensibleDataCheck.isChecked = b
        }
        bind.regPrivacySensibleDataCheckText.setOnClickListener { bind.regPrivacySensibleDataCheck.isChecked = !bind.regPrivacySensibleDataCheck.isChecked }
    }
    // </editor-fold desc="INIT VIEW">


    // <editor-fold desc="STATE">
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FRegistrationEmailPasswordBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
        // While hidden, setup is deferred; onHiddenChanged calls init() when the fragment is
        // shown.
        if (isHidden) {
            return
        }

        // The debug fast path skips init() and every check. After 300 ms it submits a generated
        // email that includes the current milliseconds and a fixed debug password.
        if (DevSettingHelper.isFastRegistration(sharedPref)) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(300L)
                next(AumApp.getString(R.string.debug_fast_mail, System.currentTimeMillis()), AumApp.getString(R.string.debug_password))
            }
        }
        else
            init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            // Setup runs again each time the fragment is shown, and the keyboard is closed on both
            // show and hide.
            init()

        KeyboardHelper.closeKeyboard(activity, bind.regEmail, bind.regPassword)
    }

    fun init() {
        initView()
        initScreenKeyboardListener(bind.root)
        mActivity.hideLogo(false)
        RegistrationAnimationHelper.init(
            bind.titleBloc,
            bind.containerMail,
            bind.containerPassword,
            bind.regPasswordExplain,
            bind.regTermsPrivacyCheckBloc,
            bind.regPrivacySensibleDataCheckBloc
        )

        // Prefill the email already saved in the registration
        val email: String? = Uri.decode(Registration.registration?.email)
        if (!email.isNullOrEmpty()) {
            bind.regEmail.setText(email)
        }
    }

    fun initView() {
        val terms = AumApp.getString(R.string.registration_termsPrivacy_terms)
        val privacy = AumApp.getString(R.string.registration_termsPrivacy_privacy)

        // Each span covers the text just appended, from cs.length minus its length up to
        // cs.length; with a 13-character start and "Terms", the span is 13 to 18.
        val cs = SpannableStringBuilder(AumApp.getString(R.string.registration_termsPrivacy_start))
        cs.append(terms)
        cs.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val args = Bundle()
                // The page address is a format string filled with HttpsClient.apiUrl and opened in
                // the minor webview fragment.
                args.putString("EXTRA_URL", AumApp.getString(R.string.general_condition_of_use_url, HttpsClient.apiUrl))
                args.putBoolean("EXTRA_TRANSLUCENT", true)
                mActivity.toMinorFrag("Minor_Webview", args)
            }
        }, cs.length - terms.length, cs.length, 0)



        cs.append(AumApp.getString(R.string.registration_termsPrivacy_and))
        cs.append(privacy)
        cs.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val args = Bundle()
                args.putString("EXTRA_URL", AumApp.getString(R.string.privacy_policy_url, HttpsClient.apiUrl))
                args.putBoolean("EXTRA_TRANSLUCENT", true)
                mActivity.toMinorFrag("Minor_Webview", args)
            }
        }, cs.length - privacy.length, cs.length, 0)


        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        val movementMethod = LinkMovementMethod.getInstance()
        bind.regTermsPrivacyCheckText.movementMethod = movementMethod
        bind.regTermsPrivacyCheckText.setText(cs, TextView.BufferType.SPANNABLE)


        // Rewrites the label's own text so that the app name appears in bold.
        bind.regPrivacySensibleDataCheckText.text = bind.regPrivacySensibleDataCheckText.text.toString().getWithBoldAppName()
    }

    fun verifMail() {
        checkMailResult(bind.regEmail.text.toString()) {
            bind.regPassword.requestFocus()
        }
    }
    // </editor-fold desc="STATE">


    // <editor-fold desc="NEXT">
    fun verifEmailAndPassword() {
        val email = bind.regEmail.text.toString()
        val password = bind.regPassword.text.toString()

        // The password is checked before the email. A non-null result is a string resource id,
        // shown in the password disclaimer.
        val err = VerifyHelper.checkPassword(password)
        if (err != null) {
            AnimationHelper.temporaryDisclaimer(bind.disclaimerPasswordBloc, bind.disclaimerPassword, getString(err), bind.regPasswordExplain)
        } else {
            KeyboardHelper.closeKeyboard(activity, bind.regPassword)
            // The keyboard closes only after the password passes; the email check then gates the
            // consent checks.
            checkMailResult(email) { verifyTermsPrivacyCheck(email, password) }
        }
    }

    fun canEnableNextButton(): Boolean {
        val email = bind.regEmail

        // Needs at least 3 email characters and at least 8 password characters: "ab@" with
        // "12345678" enables the button, and a 7-character password does not.
        if (email.text.toString().length > 2) {
            val password = bind.regPassword

            if (password.text.toString().length > 7)
                return true
        }
        return false
    }

    fun verifyTermsPrivacyCheck(email: String, password: String) {
        when {
            // Consent to the terms is checked before consent to sensitive data, so only one dialog
            // appears at a time.
            !bind.regTermsPrivacyCheck.isChecked -> D_Ok(R.string.privacy_checkbox_need_terms_privacy).show(mActivity.supportFragmentManager, "")
            !bind.regPrivacySensibleDataCheck.isChecked -> D_Ok(R.string.privacy_checkbox_need_sensible_data).show(mActivity.supportFragmentManager, "")
            else -> next(email,  password)
        }
    }

    /**
     * Runs function only for a valid email; otherwise it shows the error and returns focus to the
     * email field.
     */
    fun checkMailResult(email: String, function : () -> Unit) {
        val err = VerifyHelper.checkEmail(email)
        if (err != null) {
            AnimationHelper.temporaryDisclaimer(bind.disclaimerMailBloc, bind.disclaimerMail, getString(err))
            bind.regEmail.requestFocus()
        } else
            function()
    }


    fun next(email: String, password: String) {
        // If Registration.registration is null, nothing is encoded, copyToRealmOrUpdate receives
        // null and signUp is still called.
        val registration = Registration.registration
        registration?.let {
            it.email = Uri.encode(email)
            it.password = Uri.encode(password)
        }

        // The encoded credentials are saved in Realm before signUp is called.
        mActivity.realm.executeTransaction { realm -> RealmHelper.copyToRealmOrUpdate(realm, registration) }

        RegistrationHelper.signUp(this)
    }
    // </editor-fold desc="NEXT">


    // <editor-fold desc="TOOLS">
    fun setLoader(load: Boolean) {
        // Shows either the button or the loader. INVISIBLE keeps the space of the hidden view, so
        // the layout does not shift.
        bind.regFinish.visibility = if (load) View.INVISIBLE else View.VISIBLE
        bind.loader.visibility = if (load) View.VISIBLE else View.INVISIBLE
    }

    internal fun setGeolocSend(value: Boolean) {}
    // </editor-fold desc="TOOLS">
}
