/*
 * Onboarding version of the shared picture editing screen. It inflates its own layout and binds
 * the base fragment's picture screen view model into it. It also forwards smart choice switch
 * changes to that view model. mActivity is set before super.onViewCreated runs, and initUi uses it
 * to find the onboarding parent and set its guideline.
 */
package com.zenneto.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenneto.databinding.OnboardingPicturesEditFragmentBinding
import com.zenneto.helper.FragmentHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.picture.BasePicturesEditFragment

class OnboardingPicturesEditFragment : BasePicturesEditFragment() {

    private lateinit var bind: OnboardingPicturesEditFragmentBinding
    private lateinit var mActivity: LaunchActivity

    override fun initOtherListeners() {
        bind.blocPicturesEditMvvm.smartchoiceSwitch.setOnCheckedChangeListener { button, value ->
            val account = pictureScreenViewModel.pictureDataViewModel.accountDataViewModel.data.value
            val features = account?.features
            // Only notify the view model when the switch differs from the stored account setting
            val noSmartPhoto = if (account != null && features != null) {
                // For example, a stored smartphotoUserEnabled of true with the switch turned on
                // gives true, so nothing is sent. With no account or no features, every change is
                // forwarded.
                features.smartphotoUserEnabled == value
            } else {
                false
            }

            if (!noSmartPhoto) { pictureScreenViewModel.onCheckOnSmartChoice(value) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        bind = OnboardingPicturesEditFragmentBinding.inflate(inflater, container, false)
        // The view lifecycle owner lets LiveData-backed bindings refresh and stop with the
        // fragment's view.
        bind.blocPicturesEditMvvm.lifecycleOwner = viewLifecycleOwner
        bind.blocPicturesEditMvvm.pictureScreenViewModel = pictureScreenViewModel

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super so initUi can use it; the cast needs the host to be a
        // LaunchActivity.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)

        // If the lookup yields null, initUi returns without touching the guideline.
        val fragment = FragmentHelper.findFragment(mActivity, "Onboarding") as OnboardingFragment? ?: return
        fragment.setChildFragmentGuideline()
    }
}
