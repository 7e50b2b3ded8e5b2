/*
 * Runs the gender step of registration, where two checkboxes act as one choice that is saved to
 * RegistrationDao. onViewCreated either skips straight to the next step or calls init, which
 * onHiddenChanged also reruns whenever the fragment is shown again. init sets up the reset link
 * and button label, then setValue copies the stored gender into the checkboxes. next saves the
 * choice and, in the update callback, animates out and advances.
 */
package com.zenneto.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.adopteunmec.androidmx.R
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.RegistrationGenderFragmentBinding
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationGenderFragment: BaseFragment() {
    lateinit var bind : RegistrationGenderFragmentBinding
    lateinit var mActivity : LaunchActivity

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = false, needToUpdateInsetsBottom = false)
    }

    override fun initOnClickListeners() {

        bind.launchReset.setOnClickListener {
            // Clears the stored registration before leaving, so returning starts with no gender
            // checked.
            RegistrationDao.delete()
            mActivity.onBackPressedDispatcher.onBackPressed()
        }

        bind.regGenderNext.setOnClickListener {
            // Next is enabled only once a box is checked, so "not boy" means girl; the same 0/1
            // mapping is read back in setValue.
            val gender = if(bind.regGenderBoy.isChecked) 0 else 1
            next(gender)
        }
    }

    override fun initOtherListeners() {
        // Unchecking the other box fires its listener with false, which is ignored, so the two
        // listeners never loop.
        bind.regGenderGirl.setOnCheckedChangeListener { _, check ->
            if(check) {
                bind.regGenderGirl.isChecked = true
                bind.regGenderBoy.isChecked = false
                bind.regGenderNext.isEnabled = true
            }
        }
        bind.regGenderGirlText.setOnClickListener {
            if(!bind.regGenderGirl.isChecked) bind.regGenderGirl.isChecked = true
        }

        bind.regGenderBoy.setOnCheckedChangeListener { _, check ->
            if(check) {
                bind.regGenderBoy.isChecked = true
                bind.regGenderGirl.isChecked = false
                bind.regGenderNext.isEnabled = true
            }
        }
        bind.regGenderBoyText.setOnClickListener {
            if(!bind.regGenderBoy.isChecked) bind.regGenderBoy.isChecked = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = RegistrationGenderFragmentBinding.inflate(inflater,container,false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so that any code run by the base class can already
        // use mActivity.
        mActivity = (activity as LaunchActivity)
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment skips setup here; onHiddenChanged runs init once it is shown.
        if(isHidden) return

        mActivity.checkRedirection(true)

        val gender = RegistrationDao.get()?.gender

        // For example, if the helper allows it and gender 1 is stored, the step is skipped; with
        // no stored gender, the screen is shown.
        if(RegistrationHelper.needToGoToNextStep(savedInstanceState) && gender != null) {
            mActivity.registrationNext("Reg_Gender")
        } else init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden) init()
    }

    private fun init() {
        mActivity.hideLogo(false)
        RegistrationAnimationHelper.init(arrayOf(bind.titleBloc, bind.regGender))

        // Index 0 means this is the first step, so the reset link appears and the button reads as
        // the sign-up label.
        if(RegistrationHelper.getRegistrationFragmentTagIndex("Reg_Gender") == 0) {
            RegistrationAnimationHelper.init(arrayOf(bind.launchReset))
            bind.regGenderNext.setText(R.string.inscription)
        } else {
            bind.launchReset.isVisible = false
            bind.regGenderNext.setText(R.string.next)
        }

        bind.promotionalMessageBlank.isVisible = mActivity.isPromotionalMessageVisible()

        setValue()
    }

    fun setValue() {
        val registration = RegistrationDao.get()
        val oldGender = registration?.gender

        // A null registration or any other value clears both boxes.
        when(oldGender) {
            0 -> bind.regGenderBoy.isChecked = true
            1 -> bind.regGenderGirl.isChecked = true
            else -> {
                bind.regGenderBoy.isChecked = false
                bind.regGenderGirl.isChecked = false
            }
        }

        bind.regGenderNext.isEnabled = bind.regGenderBoy.isChecked || bind.regGenderGirl.isChecked
    }

    fun next(gender: Int) {
        // If get returns null, no gender is set and null is passed to update.
        RegistrationDao.get().apply {
            this?.gender = gender
        }.also { registration ->
            RegistrationDao.update(registration) {
                FirebaseGTMHelper.sendRegistrationIntentEvent(FirebaseGTMHelper.VariableValue.REGISTRATION_STEP_GENDER)

                RegistrationAnimationHelper.next(arrayOf(bind.titleBloc, bind.regGender, bind.launchReset))

                // Let the exit animation play before moving to the next step
                CoroutineScope(Dispatchers.Main).launch {
                    delay(200)
                    mActivity.registrationNext("Reg_Gender")
                }
            }
        }
    }
}
