package com.zenneto.ui.account

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.AccountBannedFragmentBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.helper.SupportHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.base.BaseFragment

/**
 * Shown when the API reports the account as banned (BANNED_REASON broadcast). The REASON
 * ("child", "fake" or "png") selects the explanation; any other reason reads as "fake". The user
 * can write to the support or, when logged in, log out.
 */
class AccountBannedFragment : BaseFragment() {

    private lateinit var bind: AccountBannedFragmentBinding
    private var reason: String? = null
    private var userEmail: String? = null

    companion object {
        /**
         * Returns null when a bundle is given without REASON; a null bundle gives a fragment whose
         * reason falls back to "fake".
         */
        fun newInstance(args: Bundle?): AccountBannedFragment? {
            val fragment = AccountBannedFragment()
            args?.let {
                fragment.reason = it.getString("REASON") ?: return null
            }
            return fragment
        }
    }

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = AccountBannedFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SAVEINSTANCE_REASON", reason)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        savedInstanceState?.let { reason = it.getString("SAVEINSTANCE_REASON") }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The bottom navigation hidden while this screen shows comes back with the next one.
        if (hidden) getLoggedActivity()?.setBottomNavigationVisibility(true)
    }

    override fun initOnClickListeners() {
        bind.supportContact.setOnClickListener {
            val to = AumApp.getString(R.string.host_domain_support)
            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.parse("mailto:")
                putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
                putExtra(Intent.EXTRA_SUBJECT, getBannedReason())
                putExtra(Intent.EXTRA_TEXT, SupportHelper.getBannedText(userEmail.orEmpty()))
            }
            try {
                startActivity(Intent.createChooser(emailIntent, getString(R.string.support_contact)))
            } catch (e: ActivityNotFoundException) {
                NotificationHelper.displayNotification(R.string.error_no_email_client)
            }
        }
    }

    override fun setToolbar() {
        super.setToolbar()
        bind.toolbar.title = null
        bind.toolbar.menu.clear()
        // Only a logged-in user has something to log out from.
        getLoggedActivity()?.let { loggedActivity ->
            bind.toolbar.inflateMenu(R.menu.menu_signout)
            bind.toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_signout) loggedActivity.askLogOut()
                true
            }
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        getLaunchActivity()?.hideLogo(true)
        getLoggedActivity()?.setBottomNavigationVisibility(false)

        userEmail = SharedPreferencesHelper.get().getString("Pref_User_Login", null)
        val to = AumApp.getString(R.string.support_check_mail, AumApp.getString(R.string.host_domain_support))

        bind.bannedTitleReason.text = getBannedReason()
        // Same fallback as getBannedReason: a null or unknown reason shows the fake block.
        bind.bannedChildBloc.visibility = if (reason == "child") View.VISIBLE else View.GONE
        bind.bannedPngBloc.visibility = if (reason == "png") View.VISIBLE else View.GONE
        bind.bannedFakeBloc.visibility = if (reason != "child" && reason != "png") View.VISIBLE else View.GONE

        bind.bannedTextFake2.text = AumApp.getString(R.string.support_banned_reason_fake_2, AumApp.getString(R.string.host_domain))
        bind.bannedTextFake4.text = AumApp.getString(R.string.support_banned_reason_fake_4, to, userEmail)
        bind.bannedTextChild2.text = AumApp.getString(R.string.support_banned_reason_child_2, to, userEmail)
        bind.bannedTextPng2.text = AumApp.getString(R.string.support_banned_reason_png_2, to, userEmail)
        // toString drops the spans of an earlier pass, so the bold name is rebuilt from plain text.
        bind.bannedTalravanTeam.text = bind.bannedTalravanTeam.text.toString().getWithBoldAppName()
        bind.bannedSupportMail.text = to
    }

    fun getBannedReason(): String = AumApp.getString(
        when (reason) {
            "child" -> R.string.support_banned_reason_child
            "png" -> R.string.support_banned_reason_png
            else -> R.string.support_banned_reason_fake
        }
    )
}
