/*
 * Shows a support screen with a help-center FAQ entry and two entries that send a report to
 * support. The FAQ entry appears only when a help-center URL is stored. Whether the FAQ links
 * module is enabled decides which of the contact and bug-report entries is shown. The click
 * handlers use mActivity, so it must be assigned before any of them can fire. Logged-in hosts also
 * get a gray background and a visible logo.
 */
package com.zenneto.ui.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.adopteunmec.androidmx.R
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.config.faq.FaqLink
import com.zenneto.data.config.faq.FaqLinkDao
import com.zenneto.databinding.SupportFragmentBinding
import com.zenneto.helper.SupportHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.BaseFragment

class SupportFragment : BaseFragment() {

    lateinit var bind: SupportFragmentBinding
    var mAccount: Account? = null
    lateinit var mActivity: TalravanActivity


    override fun setLayoutConfiguration() {
        // First parameter keeps its default value
        setLayoutConfiguration(needToUpdateInsets = false, needToUpdateInsetsBottom = false)
    }

    override fun initOnClickListeners() {
        bind.supportFaq.setOnClickListener {
            // Looks up the link again on each click; if no link or URL is stored, the click does
            // nothing.
            FaqLinkDao.get(FaqLink.Companion.FaqLinkId.HELP_CENTER.id)?.url?.let { url -> mActivity.globalViewModel.onClickOnFAQ(url) }
        }

        bind.supportContact.setOnClickListener {
            SupportHelper.sendReportToSupport(mActivity)
        }

        // Runs the same action as the contact entry; initUi shows only one of the two at a time.
        bind.supportBugReport.setOnClickListener {
            SupportHelper.sendReportToSupport(mActivity)
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bind = SupportFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws ClassCastException if the host is not an TalravanActivity; it is set before the
        // super call.
        mActivity = activity as TalravanActivity
        super.onViewCreated(view, savedInstanceState)
        mAccount = AccountDao.get()
        // Only a LoggedActivity host gets the gray background and the logo; any other host hides
        // the logo.
        if (mActivity is LoggedActivity) {
            bind.root.setBackgroundColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.gray_background
                )
            )
            bind.aumLogo.visibility = View.VISIBLE
        } else
            bind.aumLogo.visibility = View.GONE

    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        getLaunchActivity()?.hideLogo(false)

        var faqLinksModuleEnable = ApplicationDao.isModuleFaqLinksEnable()

        // Uses the same lookup as the click handler, so the entry is visible only when there is a
        // URL to open.
        bind.supportFaq.visibility =
            if (FaqLinkDao.get(FaqLink.Companion.FaqLinkId.HELP_CENTER.id)?.url != null) View.VISIBLE else View.GONE
        // Module enabled shows bug report and hides contact; disabled does the reverse, so exactly
        // one of them is shown.
        bind.supportBugReport.visibility = if (faqLinksModuleEnable) View.VISIBLE else View.GONE
        bind.supportContact.visibility = if (faqLinksModuleEnable) View.GONE else View.VISIBLE


    }
}
