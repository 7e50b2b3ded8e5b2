/*
 * Shows a support screen whose layout depends on whether the host activity is Ac_Logged, and lets
 * the user send a support report or deactivate the account. onCreateView must create bind before
 * onViewCreated reads the stored Account and sets which views are visible. The contact button
 * opens a choice sheet, and its first option refills that same sheet with problem types, each
 * passing a reason and a bug code to SupportHelper. In a logged activity, the bottom navigation is
 * hidden while the fragment is shown and restored when it is hidden.
 */
package com.zenneto.ui.fragment.minor

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.FMinorSupportBinding
import com.zenneto.helper.SupportHelper
import com.zenneto.ui.activity.base.Ac_Aum
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.bsd.BSD_Choices
import com.zenneto.ui.fragment.base.F_Base

class F_Support : F_Base() {

    lateinit var mActivity : Ac_Aum
    /**
     * First Account found in the realm, or null if none is stored; a null account, or one without
     * a user id, removes the user-specific problem choices.
     */
    var mAccount : Account? = null

    lateinit var bind : FMinorSupportBinding

    companion object { fun newInstance() = F_Support() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the super call; as a lateinit, reading it before this line throws.
        mActivity = activity as Ac_Aum
        super.onViewCreated(view, savedInstanceState)
        // While hidden, hiding the navigation and init() are left to onHiddenChanged(false),
        // which runs them when shown.

        mAccount = mActivity.realm.where(Account::class.java).findFirst()
        // A logged-in host shows the logo and the deactivation link, while any other host shows
        // the domain text instead.
        if(mActivity is Ac_Logged){
            if(!isHidden) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)
            bind.layout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_background))
            bind.aumLogo.visibility = View.VISIBLE
            bind.supportDomain.visibility = View.GONE
            bind.supportDesactivation.visibility = View.VISIBLE
        } else {
            bind.aumLogo.visibility = View.GONE
            bind.supportDomain.visibility = View.VISIBLE
            bind.supportDesactivation.visibility = View.GONE
            bind.supportDomain.text = AumApp.getString(R.string.host_domain)
        }
        initView()
        if(!isHidden) init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FMinorSupportBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            if(mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)
            init()
        }
        else{
            // Hiding the fragment gives the logged activity its bottom navigation back.
            if(mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, true)
        }
    }

    override fun initOnClickListeners() {
        bind.supportContact.setOnClickListener { showSupportBottomSheet() }
        bind.supportDesactivation.setOnClickListener {
            if(mActivity is Ac_Logged) (mActivity as Ac_Logged).desactivAccount()
        }
    }

    fun initView(){
        // Keeps the existing paint flags and adds underlining to the deactivation link.
        bind.supportDesactivation.paintFlags = bind.supportDesactivation.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    fun init(){
        if(mActivity is LaunchActivity) (mActivity as LaunchActivity).hideLogo(false)
    }

    fun showSupportBottomSheet(){
        val bsd = BSD_Choices(mActivity)
        // Reason 1 does not send a report yet and opens the list of problems instead; reason 2
        // sends its report straight away.
        bsd.addChoice(SupportHelper.getSupportReportReasonStringId(1)){
            showProblemBSD(bsd)
        }
        bsd.addChoice(SupportHelper.getSupportReportReasonStringId(2)){
            SupportHelper.sendReportToSupport(mActivity, mAccount, 2)
        }
        bsd.show()
    }

    fun showProblemBSD(bsd : BSD_Choices){
        // The sheet is cleared and reused, so the reason choices are replaced rather than kept
        // alongside the problem choices.
        bsd.clearChoices()
        bsd.addChoice(SupportHelper.getSupportReportBugStringId(3)){ SupportHelper.sendReportToSupport(mActivity, mAccount, 1, 3) }
        // Bug codes 8, 4 and 7 need a user id, and 7 also needs sex == 0; an account without a
        // user id gets only codes 3, 5 and 6.
        if(mAccount?.user?.id != null) bsd.addChoice(SupportHelper.getSupportReportBugStringId(8)){ SupportHelper.sendReportToSupport(mActivity, mAccount, 1, 8) }
        if(mAccount?.user?.id != null) bsd.addChoice(SupportHelper.getSupportReportBugStringId(4)){ SupportHelper.sendReportToSupport(mActivity, mAccount, 1, 4) }
        bsd.addChoice(SupportHelper.getSupportReportBugStringId(5)){ SupportHelper.sendReportToSupport(mActivity, mAccount, 1, 5) }
        bsd.addChoice(SupportHelper.getSupportReportBugStringId(6)){ SupportHelper.sendReportToSupport(mActivity, mAccount, 1, 6) }
        if(mAccount?.user?.id != null) { if (mAccount?.sex == 0) bsd.addChoice(SupportHelper.getSupportReportBugStringId(7)){ SupportHelper.sendReportToSupport(mActivity, mAccount, 1, 7) } }
        bsd.show()
    }
}
