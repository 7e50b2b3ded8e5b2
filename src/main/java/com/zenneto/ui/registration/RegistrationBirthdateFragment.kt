/*
 * Handles the birthdate step of registration. It reads the stored registration record, fills the
 * year, month and day spinners, and writes the chosen date back before asking LaunchActivity to
 * advance. onViewCreated takes one of three paths: it skips ahead, it auto-submits a debug date in
 * fast-registration mode, or it calls init. The Next button stays enabled only while the spinners
 * yield a date, and next starts the exit animation before the step change.
 */
package com.zenneto.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.RegistrationBirthdateFragmentBinding
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.dropdown.BirthdateSpinnerHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.registration.RegistrationAnimationHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RegistrationBirthdateFragment : BaseFragment(), BirthdateSpinnerHelper.OnActionListener {

    lateinit var mActivity: LaunchActivity
    lateinit var bind: RegistrationBirthdateFragmentBinding

    override fun setLayoutConfiguration() {
        super.setLayoutConfiguration(null, false, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = RegistrationBirthdateFragmentBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // mActivity is set before super.onViewCreated and before init, which needs it; the cast
        // throws if the host activity is not a LaunchActivity.
        mActivity = activity as LaunchActivity

        super.onViewCreated(view, savedInstanceState)

        // A hidden fragment does no setup here; onHiddenChanged calls init once it becomes
        // visible.
        if (isHidden) return

        val registration = RegistrationDao.get()
        val birthdate = registration?.birthdate

        // Skipping needs both the helper's verdict on the saved state and a birthdate already
        // stored, so a missing date always shows the step.
        if (RegistrationHelper.needToGoToNextStep(savedInstanceState) && birthdate != null) {

           mActivity.registrationNext("Reg_Birthdate")

        } else if (DevSettingsHelper.isFastRegistration()) {

            CoroutineScope(Dispatchers.Main).launch {

                // Fast mode waits 300 ms on the main thread before submitting the debug birthdate
                // through next.
                delay(300)

                next(AumApp.getString(R.string.debug_birthdate))
            }

        } else {

            init()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)

        if (!hidden) {

            init()
        }
    }

    private fun init() {

        /* Init views */
        val gender = RegistrationDao.get()?.gender

        // Gender 1 picks the girl title; any other value, including a null record, picks the boy
        // title.
        bind.title.text = AumApp.getString(if (gender == 1) R.string.reg_birthdate_girl else R.string.reg_birthdate_boy)

        mActivity.hideLogo(false)

        RegistrationAnimationHelper.init(arrayOf(bind.titleBloc, bind.dateBloc))

        /* Init birthdate spinners */
        BirthdateSpinnerHelper.init(bind.birthdateDateYears, bind.birthdateDateMonths, bind.birthdateDateDays, RegistrationDao.get()?.birthdate, this)
        // Called once here so the button state matches a prefilled stored birthdate before any
        // spinner change.
        onBirthdateModified()
    }

    override fun initOnClickListeners() {

        bind.regBirthdateNext.setOnClickListener { verifBirthdate() }
    }

    override fun onBirthdateModified() {

        // The button is enabled exactly when getDate returns a non-null string.
        bind.regBirthdateNext.isEnabled = BirthdateSpinnerHelper.getDate(bind.birthdateDateYears, bind.birthdateDateMonths, bind.birthdateDateDays) != null
    }

    fun verifBirthdate() {

        val birthdate = BirthdateSpinnerHelper.getDate(bind.birthdateDateYears, bind.birthdateDateMonths, bind.birthdateDateDays)

        if (birthdate != null) {

            next(birthdate)

        } else {

            NotificationHelper.displayNotification(R.string.birthdate_not_valid)
        }
    }

    fun next(birthdate: String) {

        val registration = RegistrationDao.get()
        // With no stored record the assignment is skipped and update receives null.
        registration?.birthdate = birthdate
        RegistrationDao.update(registration)

        FirebaseGTMHelper.sendRegistrationIntentEvent(FirebaseGTMHelper.VariableValue.REGISTRATION_STEP_BIRTHDATE)

        RegistrationAnimationHelper.next(arrayOf(bind.titleBloc, bind.dateBloc))

        CoroutineScope(Dispatchers.Main).launch {

            // The exit animation started above gets 200 ms before the activity moves to the next
            // step.
            delay(200)

            mActivity.registrationNext("Reg_Birthdate")
        }
    }
}
