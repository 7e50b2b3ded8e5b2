/*
 * Shows a registration choice screen. The plain button removes this fragment, looked up by its
 * tag, from the back stack and then starts registration through the host LaunchActivity. The
 * Facebook button hands off to the LaunchFragment tagged "Launch". The binding is set in
 * onCreateView and the activity in onViewCreated, so listeners and init need both to have run.
 * init runs on first view creation unless the fragment is hidden, and again each time it is shown.
 */
package com.zenneto.ui.fragment.launch.registration.facebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.FRegistrationFbBypassBinding
import com.zenneto.extension.StringExtension
import com.zenneto.helper.FragmentHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.launch.LaunchFragment
import com.zenneto.util.Utils

class RegistrationFbBypassFragment: F_Base() {

    lateinit var bind: FRegistrationFbBypassBinding
    lateinit var mActivity: LaunchActivity

    override fun initOnClickListeners() {
        bind.registration.setOnClickListener {
            val fragment = FragmentHelper.findFragment(mActivity, "Reg_Fb_Disable") as RegistrationFbBypassFragment?
            FragmentHelper.removeFragmentFromBackstack(mActivity, fragment)
            mActivity.registrationStart()
        }
        bind.registrationFacebook.setOnClickListener {
            // If no fragment has this tag, the ?. call skips the hand-off and the click does
            // nothing.
            val fragment = FragmentHelper.findFragment(mActivity, "Launch") as LaunchFragment?
            fragment?.facebookRegistration()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        bind = FRegistrationFbBypassBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        // The cast throws if the host is not a LaunchActivity.
        mActivity = getActivity() as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
        // A fragment added hidden skips init here, and onHiddenChanged runs it once shown.
        if (isHidden) {
            return
        }
        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            init()
        }
    }

    override fun setToolbar() {
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
    }

    fun init() {
        mActivity.hideLogo(false)
        // The label is rebuilt from its current text on every init, so each show reapplies the
        // underline to whatever text it holds.
        bind.registration.text = with(StringExtension) { bind.registration.text.toString().underlineString() }
    }

}
