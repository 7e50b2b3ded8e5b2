/*
 * Collects an email address during Facebook-based registration and hands it to the launch
 * activity. The next button is enabled once the field holds more than two characters. Tapping
 * next, or pressing enter or the keyboard's next action, validates the address through
 * VerifyHelper. An invalid address shows a temporary disclaimer and refocuses the field. A valid
 * one is stored under "email" in the activity's Facebook registration params, and then the
 * activity moves on. Setup in init runs when the view is created visible and again each time the
 * fragment is shown.
 */
package com.zenneto.ui.fragment.launch.registration

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.zenneto.databinding.FRegistrationEmailBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.VerifyHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base

class RegistrationEmailFragment : F_Base() {
    companion object {
        /**
         * Returns a fragment only when the extras carry EXTRA_FROM_FACEBOOK as true; null extras
         * or a false or missing flag yield null, so callers must handle a null result.
         */
        fun newInstance(extras: Bundle?): RegistrationEmailFragment? {
            val fragment = RegistrationEmailFragment()
            extras?.let {
                fragment.mFromFacebook = it.getBoolean("EXTRA_FROM_FACEBOOK")
            }
            return when (fragment.mFromFacebook) {
                true -> fragment
                false -> null
            }
        }
    }

    private lateinit var bind: FRegistrationEmailBinding
    lateinit var mActivity: LaunchActivity
    private var mFromFacebook: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FRegistrationEmailBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        // The cast means hosting this fragment outside LaunchActivity throws ClassCastException.
        mActivity = activity as LaunchActivity
        super.onViewCreated(v, savedInstanceState)
        if (isHidden) return
        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) init()
        // Runs on both hide and show, so the keyboard is closed for the email field on every
        // visibility change.
        KeyboardHelper.closeKeyboard(activity, bind.regEmail)
    }

    fun init() {
        initScreenKeyboardListener(bind.root)
        mActivity.hideLogo(false)
        RegistrationAnimationHelper.init(bind.titleBloc, bind.containerMail)
    }

    override fun initOnClickListeners() {
        bind.regEmailNext.setOnClickListener {
            verifMail()
        }
    }

    override fun initOtherListeners() {
        bind.regEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                bind.regEmailNext.isEnabled = canEnableNextButton()
            }
        })
        bind.regEmail.setOnEditorActionListener { _, actionId, event ->
            if (event?.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) verifMail()
            false
        }
    }

    fun verifMail() {
        val mail = bind.regEmail.text.toString()
        checkMailResult(mail) {
            next(mail)
        }
    }

    fun canEnableNextButton(): Boolean {
        val mail = bind.regEmail.text.toString()
        // For example "a@b" has length 3 and enables the button; this is only a length gate, and
        // the real validation happens in checkMailResult.
        return mail.length > 2
    }

    fun checkMailResult(mail: String, result: () -> Unit) {
        // A non-null result is used as the string resource for the error message; null means the
        // address passed and the callback runs.
        val resId = VerifyHelper.checkEmail(mail)
        if (resId != null) {
            AnimationHelper.temporaryDisclaimer(bind.disclaimerMailBloc, bind.disclaimerMail, getString(resId))
            bind.regEmail.requestFocus()
        }
        else {
            result.invoke()
        }
    }

    fun next(mail: String) {
        mActivity.getFacebookRegistrationParams()["email"] = mail
        mActivity.registrationFacebookNext("Reg_Email")
    }
}
