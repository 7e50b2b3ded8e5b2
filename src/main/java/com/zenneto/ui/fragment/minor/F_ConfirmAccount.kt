/*
 * Shows the prompt to confirm the account email and lets the user request the confirmation mail
 * again. newInstance refuses to create the fragment when the default Realm holds no Account. init
 * then reads the first Account from the host activity's Realm and puts its email into the text.
 * While visible, the fragment hides a logged-in host's bottom navigation and gives it back when
 * hidden.
 */
package com.zenneto.ui.fragment.minor

import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.FConfirmAccountBinding
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.ui.activity.base.Ac_Aum
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import io.realm.Realm

class F_ConfirmAccount : F_Base() {

    /**
     * Set in onViewCreated before init reads its realm; the cast throws if the host is not an
     * Ac_Aum.
     */
    private lateinit var mActivity: Ac_Aum
    private lateinit var bind: FConfirmAccountBinding

    companion object {
        fun newInstance(): F_ConfirmAccount? {
            // The Realm is closed by use before returning. A null result tells the caller there is
            // no account to confirm.
            Realm.getDefaultInstance().use { r -> r.where(Account::class.java).findFirst() } ?: return null
            return F_ConfirmAccount()
        }
    }

    override fun initOnClickListeners() {
        bind.confirmAccountResend.setOnClickListener {
            ApiCall.resendConfirmationMail(mActivity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FConfirmAccountBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Aum
        super.onViewCreated(view, savedInstanceState)
        // A fragment created hidden waits for onHiddenChanged before hiding the navigation and
        // filling its text.
        if (isHidden) return

        if (mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)
        init()
    }

    fun init() {
        val userRealm = mActivity.realm
        // Reads the activity's open Realm, not the default instance checked in newInstance. With
        // no Account the email argument is null and is formatted into the text as it is.
        val pseudo = userRealm.where(Account::class.java).findFirst()
        bind.confirmAccountText.text = getString(R.string.confirmation_mail_text, pseudo?.email)
        // justificationMode exists only from API 26 (O), so older devices keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            bind.confirmAccountText.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Mirrors onViewCreated, so the bottom navigation stays hidden while this screen is
            // shown and comes back when it is hidden.
            if (mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)
            init()
        } else {
            if (mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, true)
        }
    }
}
