/*
 * Shows a registration step where the user picks one of two gender options, saved as 0 or 1.
 * onViewCreated either skips straight to the next step when a gender is already saved and
 * RegistrationHelper allows it, or calls init, which sets up the reset link and button label and
 * then lets setValue restore the saved choice. next stores the choice in the Realm registration
 * record, or in the activity's Facebook parameters on the Facebook path. It then plays the exit
 * animation and, after 200 ms, asks the activity to advance. mNextJob holds that delayed call so
 * onDestroyView can cancel it.
 */
package com.zenneto.ui.fragment.launch.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.databinding.FRegistrationGenderBinding
import com.zenneto.extension.StringExtension.underlineString
import com.zenneto.helper.realm.AumModule
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationGenderFragment : F_Base() {

    //----------------------------------------------------------------------------------------------
    //region [Variables]
    //----------------------------------------------------------------------------------------------

    lateinit var bind: FRegistrationGenderBinding

    /**
     * Assigned in onViewCreated, so init, setValue and next must only run after that.
     */
    lateinit var mActivity: LaunchActivity

    /**
     * Picks the Facebook path in next and hides the reset link in init; set both by newInstance
     * and from the arguments in onViewCreated.
     */
    var mFromFacebook: Boolean = false

    /**
     * The pending delayed navigation started by next, kept so it can be cancelled when the view is
     * destroyed.
     */
    private var mNextJob: Job? = null

    //endregion

    //----------------------------------------------------------------------------------------------
    // [Lifecycle Override Functions]
    //----------------------------------------------------------------------------------------------
    //region [Lifecycle Override Functions]
    //----------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FRegistrationGenderBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LaunchActivity
        // Re-reading the argument restores the flag when the system recreates the fragment,
        // because the field set directly in newInstance is then lost.
        arguments?.let { mFromFacebook = it.getBoolean("EXTRA_FROM_FACEBOOK") }
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment skips setup here; onHiddenChanged runs init once it is shown.
        if (isHidden) return

        val registration = Registration.getRegistration()
        val gender = registration?.gender

        // Both conditions must hold: with a restored registration whose gender is 1, the user is
        // moved on without seeing this screen.
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && gender != null) mActivity.registrationNext("Reg_Gender")
        else init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) init()
    }

    override fun onDestroyView() {
        // Stops a pending registrationNext call from reaching the activity after the view is gone.
        mNextJob?.cancel()
        super.onDestroyView()
    }

    override fun initOnClickListeners() {
        bind.launchReset.setOnClickListener {
            AumModule.cleanRegistration()
            mActivity.onBackPressed()
        }

        // 0 = boy, 1 = girl
        bind.regGenderNext.setOnClickListener { next(if (bind.regGenderBoy.isChecked) 0 else 1) }
    }

    override fun initOtherListeners() {
        // The check listeners act only when a box becomes checked, unchecking the other box so the
        // pair behaves like radio buttons.
        bind.regGenderGirl.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bind.regGenderGirl.isChecked = true
                bind.regGenderBoy.isChecked = false
                bind.regGenderNext.isEnabled = true
            }
        }

        // Tapping the label checks the box, which fires the listener above and enables Next.
        bind.regGenderGirlText.setOnClickListener {
            if (!bind.regGenderGirl.isChecked) bind.regGenderGirl.isChecked = true
        }

        bind.regGenderBoy.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                bind.regGenderBoy.isChecked = true
                bind.regGenderGirl.isChecked = false
                bind.regGenderNext.isEnabled = true
            }
        }

        bind.regGenderBoyText.setOnClickListener {
            if (!bind.regGenderBoy.isChecked) bind.regGenderBoy.isChecked = true
        }
    }

    //endregion

    //----------------------------------------------------------------------------------------------
    // [Life Functions]
    //----------------------------------------------------------------------------------------------
    //region [Life Functions]
    //----------------------------------------------------------------------------------------------

    fun init() {
        mActivity.hideLogo(false)
        RegistrationAnimationHelper.init(bind.titleBloc, bind.regGender)

        // The reset link and the registration label are shown only when this is the first step
        // (index 0) of the non-Facebook flow.
        if (RegistrationHelper.getRegistrationFragmentTagIndex("Reg_Gender") == 0 && !mFromFacebook) {
            RegistrationAnimationHelper.init(bind.launchReset)
            bind.launchReset.text = bind.launchReset.text.toString().underlineString()
            bind.regGenderNext.setText(R.string.inscription)
        } else {
            bind.launchReset.visibility = View.GONE
            bind.regGenderNext.setText(R.string.next)
        }

        setValue()
    }

    fun setValue() {
        val registration = Registration.getRegistration()
        val gender = registration?.gender

        // A null gender or any value other than 0 or 1 clears both boxes.
        when(gender) {
            0 -> bind.regGenderBoy.isChecked = true
            1 -> bind.regGenderGirl.isChecked = true
            else -> {
                bind.regGenderBoy.isChecked = false
                bind.regGenderGirl.isChecked = false
            }
        }

        // Next stays disabled until a choice exists, so the 0-or-1 mapping in the click listener
        // is only used after a selection.
        bind.regGenderNext.isEnabled = (bind.regGenderBoy.isChecked || bind.regGenderGirl.isChecked)
    }

    fun next(gender: Int) {
        if (!mFromFacebook) {
            val registration = Registration.getRegistration()
            registration?.gender = gender
            // The update is written inside a Realm transaction on the activity's Realm instance.
            mActivity.realm.executeTransaction { realm ->
                RealmHelper.copyToRealmOrUpdate(realm, registration)
            }
        } else {
            // On the Facebook path the choice goes into the request parameters under "sex" instead
            // of being stored in Realm.
            mActivity.facebookRegistrationParams.put("sex", gender)
        }

        RegistrationAnimationHelper.next(bind.titleBloc, bind.regGender, bind.launchReset)
        // Runs on the Main dispatcher so the activity is called on the UI thread, 200 ms after the
        // exit animation begins.
        mNextJob = CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            if (!mFromFacebook) mActivity.registrationNext("Reg_Gender")
            else mActivity.registrationFacebookNext("Reg_Gender")
        }
    }

    companion object {
        fun newInstance(args: Bundle?): RegistrationGenderFragment {
            val fragment = RegistrationGenderFragment()
            // The arguments are also attached so onViewCreated can read the flag again after
            // recreation.
            if (args != null) fragment.mFromFacebook = args.getBoolean("EXTRA_FROM_FACEBOOK")
            fragment.arguments = args
            return fragment
        }
    }

    //endregion
}
