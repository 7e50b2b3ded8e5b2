/*
 * Collects the pseudo during registration and moves on to the next step in LaunchActivity. The
 * Next button turns on once the field holds more than two characters. Pressing it, or Enter or
 * Done on the keyboard, runs verifPseudo, which checks the trimmed length against the bounds
 * loaded from ProfileFieldDao. A valid pseudo goes to next, which URL-encodes it into
 * RegistrationDao, sends a tracking event, plays the exit animation and then navigates. init must
 * run only after onViewCreated has set bind and mActivity; it runs again whenever the fragment is
 * shown after being hidden.
 */
package com.zenneto.ui.registration

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.config.profileField.ProfileField
import com.zenneto.data.config.profileField.ProfileFieldDao
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.RegistrationPseudoFragmentBinding
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.kotlin.Let
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationPseudoFragment : BaseFragment() {

    /**
     * Loaded in init(); while it is null, verifPseudo falls back to a minimum of 3 and a maximum
     * of 13.
     */
    private var profileFieldPseudo : ProfileField? = null

    private lateinit var bind: RegistrationPseudoFragmentBinding
    /**
     * Assigned in onViewCreated by casting the host activity, so hosting this fragment in any
     * other activity throws ClassCastException.
     */
    private lateinit var mActivity : LaunchActivity

    override fun setLayoutConfiguration() {
        // First parameter keeps its default value
        setLayoutConfiguration(needToUpdateInsets = false, needToUpdateInsetsBottom = false)
    }

    override fun initOnClickListeners() {

        bind.regPseudoNext.setOnClickListener {
            verifPseudo()
        }
    }

    override fun initOtherListeners() {
        bind.regPseudo.setOnEditorActionListener { _, actionId, event ->

            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                verifPseudo()
            }

            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        bind.regPseudo.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                // The untrimmed length is checked here, so "   a" turns Next on but still fails
                // the trimmed minimum in verifPseudo.
                bind.regPseudoNext.isEnabled = bind.regPseudo.text.toString().length > 2
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = RegistrationPseudoFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        mActivity = activity as LaunchActivity

        super.onViewCreated(view, savedInstanceState)

        // A hidden fragment skips setup; onHiddenChanged runs init() when it is shown.
        if (isHidden)
            return

        val pseudo = RegistrationDao.get()?.pseudo

        // When the helper asks to advance and a pseudo is already stored, the step is skipped
        // without showing the form.
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && pseudo != null) {
            mActivity.registrationNext("Reg_Pseudo")
        }
        else if (DevSettingsHelper.isFastRegistration()) {
            // Fast-registration path: after 300 ms the debug pseudo goes straight to next, without
            // the length checks or URL encoding.
            CoroutineScope(Dispatchers.Main).launch {
                delay(300)
                next(AumApp.getString(R.string.debug_pseudo))
            }
        } else {
            init()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden)
            init()
        // The keyboard is closed on both hide and show.
        KeyboardHelper.closeKeyboard(bind.regPseudo)
    }

    private fun init() {
        initScreenKeyboardListener(bind.root)

        mActivity.hideLogo(false)

        RegistrationAnimationHelper.init(arrayOf(bind.titleBloc, bind.containerBloc))

        profileFieldPseudo = ProfileFieldDao.get("pseudo")
        // When both bounds are present, the explanation shows them, for example 3 and 13, and a
        // positive maximum also caps typing.
        Let.bothLet(profileFieldPseudo?.minLength, profileFieldPseudo?.maxLength) {minLength, maxLength ->
            bind.regPseudoExplain.text = getString(R.string.inscription_pseudo_text_explain, minLength, maxLength)
            // Set pseudo max length from DB
            if (maxLength > 0)
                // The length filter is appended to the existing filters, so each call of init()
                // adds another one with the same limit.
                bind.regPseudo.filters = bind.regPseudo.filters + InputFilter.LengthFilter(maxLength)

            bind.regPseudoExplain.visibility = View.VISIBLE
        }

        // The stored value is URL-encoded by verifPseudo, so "L%C3%A9a" is shown as "Léa".
        RegistrationDao.get()?.pseudo.run {
            // Decode strings with accent or apostrophe
            bind.regPseudo.setText(Uri.decode(this))
        }
    }

    fun verifPseudo() {

        KeyboardHelper.closeKeyboard(bind.regPseudo)

        val pseudo = bind.regPseudo.text.toString()

        // The elvis binds tighter than the comparison, so this is length < (minLength ?: 3); for
        // example " ab " trims to "ab", and 2 < 3 shows the error.
        if(pseudo.trim().length < profileFieldPseudo?.minLength ?: 3) {
            AnimationHelper.temporaryDisclaimer(
                    bind.disclaimer,
                    getString(R.string.pseudo_min_length_error),
                    bind.regPseudoExplain
            )
        }
        else if (pseudo.trim().length > profileFieldPseudo?.maxLength ?: 13) {
            // Only the trimmed length is checked, but the untrimmed text is encoded and stored, so
            // surrounding spaces are kept.
            AnimationHelper.temporaryDisclaimer(
                    bind.disclaimer,
                    getString(R.string.pseudo_max_length_error),
                    bind.regPseudoExplain
            )
        }
        else {
            // Stored URL-encoded, decoded again in init()
            next(Uri.encode(pseudo))
        }
    }

    /**
     * The pseudo is set on the object from RegistrationDao.get(), which is then passed back to
     * update().
     */
    private fun next(pseudo: String) {

        val registration = RegistrationDao.get()
        registration?.pseudo = pseudo
        RegistrationDao.update(registration)

        FirebaseGTMHelper.sendRegistrationIntentEvent(FirebaseGTMHelper.VariableValue.REGISTRATION_STEP_PSEUDO)

        RegistrationAnimationHelper.next(arrayOf(bind.titleBloc, bind.containerBloc))

        // Waits 200 ms after starting the exit animation before asking the activity for the next
        // step.
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            mActivity.registrationNext("Reg_Pseudo")
        }
    }
}
