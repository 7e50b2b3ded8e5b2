/*
 * Tapping resend swaps the button for a loader and calls the API, and the lambda handed to the
 * message callback turns the loader off again. BaseFragment wires the click listener once, and it
 * runs setLayoutConfiguration and initUi both on creation and on every show. initUi hides the
 * bottom navigation, and onHiddenChanged brings it back when the screen is hidden.
 */
package com.zenneto.ui.account

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.data.account.AccountDao
import com.zenneto.databinding.AccountConfirmFragmentBinding
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.DefaultCallback
import com.zenneto.ui.base.BaseFragment

/**
 * Asks the user to confirm the account e-mail address and sends the confirmation mail again on
 * demand.
 */
class AccountConfirmFragment : BaseFragment() {

    /**
     * Set in onCreateView; reading it before then throws, because it is lateinit.
     */
    private lateinit var bind: AccountConfirmFragmentBinding

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = AccountConfirmFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Restores the bottom navigation hidden while this screen is shown.
        if (hidden) getLoggedActivity()?.setBottomNavigationVisibility(true)
    }

    override fun initOnClickListeners() {
        bind.confirmAccountResend.setOnClickListener {
            // A detached fragment has no activity, so the tap is ignored and no request starts.
            val activity = activity ?: return@setOnClickListener
            setLoader(true)
            ApiCall.resendConfirmationMail(DefaultCallback.messageCallback(activity) { setLoader(false) })
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        getLoggedActivity()?.setBottomNavigationVisibility(false)
        // initUi runs again on every show, so this clears a loader left over from an earlier tap.
        setLoader(false)

        // Without a stored account the e-mail argument is null.
        bind.confirmAccountText.text = getString(R.string.confirmation_mail_text, AccountDao.get()?.email)
        // justificationMode exists only from API 26 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bind.confirmAccountText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    /**
     * INVISIBLE keeps the button's space, so the layout keeps its size while the loader shows.
     */
    private fun setLoader(load: Boolean) {
        bind.loader.visibility = if (load) View.VISIBLE else View.GONE
        bind.confirmAccountResend.visibility = if (load) View.INVISIBLE else View.VISIBLE
    }
}
