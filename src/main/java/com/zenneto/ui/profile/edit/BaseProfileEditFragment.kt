/*
 * Base class for profile edit fragments: editAccount sends the given fields to the account data
 * view model and raises an editing flag that subclasses read through isEditing. The flag drops
 * after a fixed one-second timer, not when the edit's result arrives.
 */
package com.zenneto.ui.profile.edit

import androidx.fragment.app.activityViewModels
import com.zenneto.data.ResultState
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.profile.ProfileScreenViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseProfileEditFragment : BaseFragment() {

    /**
     * Activity-scoped, so all fragments of the same activity share this instance.
     */
    private val profileScreenViewModel by activityViewModels<ProfileScreenViewModel>()
    private var mIsEditing = false

    fun isEditing(): Boolean = mIsEditing

    abstract fun saveInfo()
    abstract fun setScrollBar()
    abstract fun hideScrollBar()
    abstract fun closeKeyboard()

    override fun setLayoutConfiguration() {
    }

    // region TOOLS
    fun editAccount(params: HashMap<String, String>, isOnboardingLastStep: Boolean) {
        mIsEditing = true
        // The last onboarding step uses EDIT_ACCOUNT_ONBOARDING; every other edit uses
        // EDIT_ACCOUNT.
        profileScreenViewModel.accountDataViewModel.editAccount(params, action = if (isOnboardingLastStep) ResultState.Action.EDIT_ACCOUNT_ONBOARDING else ResultState.Action.EDIT_ACCOUNT)
        // Each call starts its own timer, so calls at 0 ms and 500 ms clear the flag at 1000 ms,
        // only 500 ms after the second call.
        CoroutineScope(Dispatchers.Main).launch { delay(1000).run { mIsEditing = false } }
    }
    // endregion
}
