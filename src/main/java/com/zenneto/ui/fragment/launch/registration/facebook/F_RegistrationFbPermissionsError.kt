/*
 * Shows a launch-flow screen after Facebook permissions were refused, offering plain registration
 * or a Facebook retry that is enabled only while a permissions checkbox is ticked. The view
 * binding is created in onCreateView and the hosting LaunchActivity is captured in onViewCreated,
 * before init or any listener uses them. init runs when the view is created visible and again each
 * time the fragment is shown, logging an event and restyling two texts. The Facebook retry is
 * handed to the LaunchFragment found under the tag "Launch".
 */
package com.zenneto.ui.fragment.launch.registration.facebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.FRegistrationFbPermissionsErrorBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.extension.StringExtension.underlineString
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.launch.LaunchFragment
import com.zenneto.util.Utils

class F_RegistrationFbPermissionsError : F_Base() {

    companion object {
        fun newInstance(): F_RegistrationFbPermissionsError {
            return F_RegistrationFbPermissionsError()
        }
    }

    lateinit var mActivity: LaunchActivity
    lateinit var bind: FRegistrationFbPermissionsErrorBinding

    override fun initOnClickListeners() {
        bind.registration.setOnClickListener {
            mActivity.registrationStart()
        }
        bind.registrationFacebook.setOnClickListener {
            (FragmentHelper.findFragment(mActivity, "Launch") as LaunchFragment?)?.facebookRegistration()
        }
    }

    override fun initOtherListeners() {
        bind.facebookPermissions.setOnCheckedChangeListener { _, isChecked ->
            bind.registrationFacebook.isEnabled = isChecked
        }

        bind.facebookPermissionsText.setOnClickListener {
            // Flipping the checkbox here fires its checked-change listener, so the Facebook
            // button's enabled state follows the label tap too.
            bind.facebookPermissions.isChecked = !bind.facebookPermissions.isChecked
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FRegistrationFbPermissionsErrorBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must run first, because init and the click listeners read this lateinit field,
        // which throws if it is read before assignment.
        mActivity = activity as LaunchActivity
        super.onViewCreated(view, savedInstanceState)
        // A fragment created hidden skips init here, and onHiddenChanged runs it once the fragment
        // is shown.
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
        bind.toolbar.setNavigationIcon(Utils.getVectorDrawable(R.drawable.ic_arrow_left))
        bind.toolbar.setNavigationOnClickListener {
            mActivity.onBackPressed()
        }
    }

    fun init() {
        FirebaseHelper.logEvent("fbk_permission_error_permissions")

        mActivity.hideLogo(false)
        // This is re-synced with the checkbox on every init. The checkbox listener keeps it in step afterwards.
        bind.registrationFacebook.isEnabled = bind.facebookPermissions.isChecked
        // toString drops any spans already applied, so each init restyles the plain text again
        // instead of layering on earlier styling.
        bind.registration.text = bind.registration.text.toString().underlineString()
        bind.registrationFbPermissionErrorExplanation2.text = bind.registrationFbPermissionErrorExplanation2.text.toString().getWithBoldAppName()
    }

}
