/*
 * Shows the shared picture-editing screen during onboarding. It inflates its own binding, gives
 * the base class's pictureScreenViewModel to the included picture block, and turns smart-choice
 * switch changes into view-model events. The host activity must be a LaunchActivity, and initUi
 * asks the fragment tagged "Onboarding" to adjust its guideline for this child.
 */
package com.zenneto.uimvvm.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenneto.databinding.OnboardingPicturesEditFragmentBinding
import com.zenneto.helper.FragmentHelper
import com.zenneto.ui.activity.LaunchActivity
import com.zenneto.uimvvm.user.account.edit.BasePicturesEditFragment

class OnboardingPicturesEditFragment : BasePicturesEditFragment() {

    private lateinit var mActivity: LaunchActivity
    private lateinit var bind: OnboardingPicturesEditFragmentBinding

    override fun initOtherListeners() {
        // The switch may be set to the value the account already holds, for example from bound
        // data; such changes post no event.
        bind.blocPicturesEditMvvm.smartchoiceSwitch.setOnCheckedChangeListener { _, isChecked: Boolean ->
            val account = pictureScreenViewModel.pictureDataViewModel.accountViewModel.account.value
            // Ignore changes that already match the account's current setting
            if (account?.features?.smartphotoUserEnabled == isChecked) {
                return@setOnCheckedChangeListener
            }

            pictureScreenViewModel.onCheckOnSmartChoice(isChecked)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = OnboardingPicturesEditFragmentBinding.inflate(inflater, container, false)
        // Without a lifecycle owner the included block would not observe the view model's
        // LiveData.
        bind.blocPicturesEditMvvm.lifecycleOwner = this
        bind.blocPicturesEditMvvm.pictureScreenViewModel = pictureScreenViewModel
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is assigned before the base call, so mActivity is already set if the base class
        // reaches initUi from there. The cast throws if the host is any other activity.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        // The nullable cast gives null when no fragment has that tag, so the guideline call is
        // skipped.
        val onboardingFragment = FragmentHelper.findFragment(mActivity, "Onboarding") as OnboardingFragment?
        onboardingFragment?.setChildFragmentGuideline()
    }
}
