/*
 * Runs the signup step where the user picks a pseudo. It reads length limits from the config
 * Realm, shows them, checks the typed text and saves it URL-encoded into the shared Registration
 * record before asking the activity for the next step. onViewCreated takes one of three paths:
 * skip ahead when a pseudo is already stored and the helper allows it, submit a debug pseudo in
 * fast-registration mode, or call init to build the screen. The button and the keyboard's Enter or
 * Done key both go through verifPseudo, which calls next only when the length fits.
 */
package com.zenneto.ui.fragment.launch.registration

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
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.data.realmConfig.ConfigField
import com.zenneto.databinding.FRegistrationPseudoBinding
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationPseudoFragment : F_Base() {

	/**
	 * Assigned in onViewCreated before the base call, so it is ready for every later method.
	 */
	lateinit var mActivity: LaunchActivity
	lateinit var bind: FRegistrationPseudoBinding

	// INIT BUTTONS & TEXTVIEWS --------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	fun init() {

		initScreenKeyboardListener(bind.root)

		// Animation reset & start
		mActivity.hideLogo(false)
		val views = arrayOf<View>(bind.titleBloc, bind.containerBloc)
		RegistrationAnimationHelper.init(views)

		// Change EditText max length
		val field = mActivity.realmConfig.where(ConfigField::class.java).equalTo("id","pseudo").findFirst()
		// Without a stored format, the explanation keeps its layout visibility and no length
		// filter is added.
		val format = field?.format
		if(format != null) {
			bind.regPseudoExplain.text = getString(R.string.inscription_pseudo_text_explain,format.minLength,format.maxLength)
			if(format.maxLength != null && format.maxLength!! > 0) {
				// Appends to the existing filters so any filters set in the layout stay in place.
				// With maxLength 13, typing stops at the thirteenth character.
				bind.regPseudo.filters = bind.regPseudo.filters + InputFilter.LengthFilter(format.maxLength!!)
			}
			bind.regPseudoExplain.visibility = View.VISIBLE
		}

		// Set EditText value
		bind.regPseudo.setText(Uri.decode(Registration.registration?.pseudo))
	}

	// EDITTEXT VERIF ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	fun verifPseudo() {

		var hasError = false
		KeyboardHelper.closeKeyboard(activity, bind.regPseudo)
		val pseudo = bind.regPseudo.text.toString()

		// Verif pseudo length
		val field = mActivity.realmConfig.where(ConfigField::class.java).equalTo("id","pseudo").findFirst()
		// Elvis binds tighter than the comparison, so the limits fall back to 3 and 13 when config
		// is missing. With no config, "ab" (length 2) shows the minimum-length error.
		if(pseudo.length < field?.format?.minLength ?: 3) {
			AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, getString(R.string.pseudo_min_length_error))
			hasError = true
		} else if(pseudo.length > field?.format?.maxLength ?: 13) {
			AnimationHelper.temporaryDisclaimer(bind.disclaimerBloc, bind.disclaimer, getString(R.string.pseudo_max_length_error))
			hasError = true
		}

		if(!hasError) {
			// Encoding here matches the Uri.decode used in init, so a saved pseudo round-trips
			// when the screen is shown again.
			next(Uri.encode(pseudo))
		}
	}

	// INIT LISTENERS ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	override fun initOnClickListeners() {
		with(bind) {
			regPseudoNext.setOnClickListener { verifPseudo() }
		}
	}

	override fun initOtherListeners() {

		// Either an Enter key event or the Done action triggers validation, once per press on
		// key down. Returning false leaves the event unconsumed.
		bind.regPseudo.setOnEditorActionListener { _, actionId, event ->
			if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE) && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
				verifPseudo()
			}
			false
		}

		bind.regPseudo.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
			override fun afterTextChanged(s: Editable) {
				// Enables the button from 3 characters, whatever the configured minimum is.
				// verifPseudo still applies the config limits on submit.
				bind.regPseudoNext.isEnabled = bind.regPseudo.text.toString().length > 2
			}
		})
	}

	// LIFE CYCLE FUNCTIONS ------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		bind = FRegistrationPseudoBinding.inflate(inflater, container, false)
		return bind.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

		// Assigned before the super call so code reached from there can use the activity.
		mActivity = activity as LaunchActivity
		super.onViewCreated(view, savedInstanceState)
		if (isHidden) {
			return
		}

		val pseudo = Registration.registration?.pseudo
		// A pseudo that is already stored lets a restored or returning flow skip this screen
		// without showing it.
		if(RegistrationHelper.needToGoToNextStep(savedInstanceState) && pseudo != null) {
			mActivity.registrationNext("Reg_Pseudo")
		} else if (DevSettingHelper.isFastRegistration(sharedPref)) {
			// Waits 300 ms, then submits the debug pseudo directly, bypassing init and validation.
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
		// The screen is rebuilt each time it becomes visible again, which reapplies the config
		// limits and refills the saved pseudo.
		if(!hidden) { init() }
		KeyboardHelper.closeKeyboard(activity, bind.regPseudo)
	}

	// OTHERS FUNCTIONS ----------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------------

	fun next(pseudoEncoded: String) {
		val registration = Registration.registration
		// The value is stored already encoded, so later readers must decode it.
		registration?.pseudo = pseudoEncoded
		mActivity.realm.executeTransaction {
			// Persisting inside a transaction means the pseudo survives when onViewCreated later
			// checks Registration for a stored value.
			RealmHelper.copyToRealmOrUpdate(it, registration)
		}
		val views = arrayOf<View>(bind.titleBloc,bind.containerBloc)
		RegistrationAnimationHelper.next(views)
		// Starts the exit animation first, then waits 200 ms before asking the activity to move
		// past the step named "Reg_Pseudo".
		CoroutineScope(Dispatchers.Main).launch {
			delay(200)
			mActivity.registrationNext("Reg_Pseudo")
		}
	}
}
