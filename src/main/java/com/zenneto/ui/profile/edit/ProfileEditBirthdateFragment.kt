/*
 * Edits the account's birthdate with day, month and year spinners, which are seeded from the
 * stored account on the first launch. Changing a spinner sends nothing. The date is read only in
 * saveInfo, which runs on toolbar back and whenever the profile edit sheet saves the shown page.
 * An invalid date only shows a notification. An unchanged date, or one read while isEditing() is
 * true, is dropped. Any other date is sent through editAccount. The scroll bar and keyboard hooks
 * do nothing here.
 */
package com.zenneto.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.adopteunmec.androidmx.R
import com.zenneto.data.account.AccountDao
import com.zenneto.databinding.ProfileEditBirthdateFragmentBinding
import com.zenneto.helper.dropdown.BirthdateSpinnerHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.LoggedActivity

/**
 * Birthdate of the account (Birthdate_Edit): day, month and year spinners, saved when the screen
 * is left with a changed valid date.
 */
class ProfileEditBirthdateFragment : BaseProfileEditFragment(), BirthdateSpinnerHelper.OnActionListener {

    private lateinit var bind: ProfileEditBirthdateFragmentBinding

    private lateinit var mActivity: LoggedActivity

    override fun setLayoutConfiguration() = setLayoutConfiguration(null, true, true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ProfileEditBirthdateFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbar() {
        super.setToolbar()

        bind.toolbar.title = null
        bind.toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener {
            // Saving comes before popping, so the spinners are read while the view still exists.
            saveInfo()
            mActivity.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun initUi(isFirstLaunch: Boolean) {
        super.initUi(isFirstLaunch)

        // Seeding only on first launch keeps a recreated view from resetting what the user picked
        // to the stored date.
        if (isFirstLaunch) {
            BirthdateSpinnerHelper.init(bind.birthdateDateYears, bind.birthdateDateMonths, bind.birthdateDateDays, AccountDao.get()?.birthdate, this)
        }
    }

    override fun onBirthdateModified() {
        // The date is only read when the screen is left.
    }

    override fun saveInfo() {
        val birthdate = BirthdateSpinnerHelper.getDate(bind.birthdateDateYears, bind.birthdateDateMonths, bind.birthdateDateDays)

        // The validity check comes first, so an invalid date is reported even while isEditing() is
        // true.
        when {
            birthdate == null -> NotificationHelper.displayNotification(R.string.birthdate_not_valid)
            // Skipping an unchanged date avoids a request when the user only looked at the screen
            // and left.
            isEditing() || birthdate == AccountDao.get()?.birthdate -> Unit
            else -> editAccount(hashMapOf("birthdate" to birthdate), false)
        }
    }

    override fun setScrollBar() {}

    override fun hideScrollBar() {}

    override fun closeKeyboard() {}
}
