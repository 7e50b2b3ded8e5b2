/*
 * Shows the screen for a banned account: it picks which explanation block to show from a reason
 * code passed in the creation Bundle, fills the texts with the support address and the stored
 * login email, and lets the user email support or sign out. newInstance stores the reason. init
 * fills the view each time the fragment becomes visible, and onHiddenChanged gives the bottom
 * navigation back to a logged-in host when the fragment is hidden. getBannedReason maps the same
 * code to a title that is used both on screen and as the email subject.
 */
package com.zenneto.ui.fragment.minor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.FMinorBannedBinding
import com.zenneto.extension.StringExtension
import com.zenneto.helper.SupportHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.activity.base.Ac_Aum
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.fragment.base.F_Base

class BannedAccountFragment : F_Base() {

    /**
     * Set in onViewCreated; setToolbar, init and the menu handlers all read it, so they need the
     * view to have been created first.
     */
    private lateinit var mActivity: Ac_Aum
    /**
     * Reason code from the creation Bundle. "child" and "png" get their own content, and anything
     * else, null included, selects the fake block and title.
     */
    private var reason: String? = null
    /**
     * Re-read from shared preferences on each init and reused as the body of the support email.
     */
    private var userEmail: String? = null

    private lateinit var bind: FMinorBannedBinding

    companion object {

        /**
         * Returns null when a Bundle is given without "EXTRA_REASON". A null Bundle still yields a
         * fragment whose reason stays null, which init and getBannedReason treat like "fake".
         */
        fun newInstance(args: Bundle?): BannedAccountFragment? {
            val fragment = BannedAccountFragment()
            args?.let {
                fragment.reason = it.getString("EXTRA_REASON")
                fragment.reason ?: return null
            }

            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = FMinorBannedBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity is not an Ac_Aum.
        mActivity = activity as Ac_Aum
        super.onViewCreated(view, savedInstanceState)
        // A fragment created hidden puts off filling its view until onHiddenChanged reports it
        // shown.
        if (isHidden) return

        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment again reruns init, which hides the bottom navigation and refreshes
        // the texts. Hiding it makes the navigation visible again.
        if (!hidden) init()
        else {
            if (mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, true)
        }
    }

    override fun initOnClickListeners() {
        bind.contactSupport.setOnClickListener {
            val to = getString(R.string.support_check_mail, AumApp.getString(R.string.host_domain_support))
            // ACTION_SENDTO with a bare mailto: URI lets only email apps answer. The recipient,
            // the subject (the banned title) and a body built from userEmail travel as extras.
            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getBannedReason())
            emailIntent.putExtra(Intent.EXTRA_TEXT, SupportHelper.getBannedText(userEmail))
            try {
                startActivity(Intent.createChooser(emailIntent, getString(R.string.support_contact)))
            } catch (e: ActivityNotFoundException) {
                NotificationHelper.displayNotification(R.string.error_no_email_client)
            }
        }
    }

    override fun setToolbar() {
        // Only a logged-in host gets this toolbar and the sign-out menu.
        if (mActivity is Ac_Logged) {
            mActivity.setSupportActionBar(bind.toolbar)
            bind.toolbar.title = null
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_signout, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Sign-out goes through the activity's askLogOut, but the item is still passed on and
            // super's result is returned.
            R.id.menu_signout -> if (mActivity is Ac_Logged) (mActivity as Ac_Logged).askLogOut()
        }
        return super.onOptionsItemSelected(item)
    }

    //----------------------------------------- INIT --------------------------------------------

    fun init() {
        //Hide logo and bottom navigation
        if (mActivity is LaunchActivity) (mActivity as LaunchActivity).hideLogo(true)
        if (mActivity is Ac_Logged) setActivityBottomNavigationVisibility(mActivity as Ac_Logged, false)

        // May be null when no login is stored, and that null is then formatted into the texts
        // below.
        userEmail = sharedPref.getString("Pref_User_Login", null)
        val to = AumApp.getString(R.string.support_check_mail, AumApp.getString(R.string.host_domain_support))

        //Setup data
        bind.bannedTitleReason.text = getBannedReason()
        // Shows exactly one of the three blocks. For example, reason "png" shows only
        // bannedPngBloc, while null or an unknown code falls back to the fake block, matching
        // getBannedReason.
        when (reason) {
            "child" -> {
                bind.bannedFakeBloc.visibility = View.GONE
                bind.bannedChildBloc.visibility = View.VISIBLE
                bind.bannedPngBloc.visibility = View.GONE
            }
            "fake" -> {
                bind.bannedFakeBloc.visibility = View.VISIBLE
                bind.bannedChildBloc.visibility = View.GONE
                bind.bannedPngBloc.visibility = View.GONE
            }
            "png" -> {
                bind.bannedFakeBloc.visibility = View.GONE
                bind.bannedChildBloc.visibility = View.GONE
                bind.bannedPngBloc.visibility = View.VISIBLE
            }
            else -> {
                bind.bannedFakeBloc.visibility = View.VISIBLE
                bind.bannedChildBloc.visibility = View.GONE
                bind.bannedPngBloc.visibility = View.GONE
            }
        }
        // The texts of all three blocks are filled whichever block is visible.
        bind.bannedTextFake2.text = AumApp.getString(R.string.support_banned_reason_fake_2, AumApp.getString(R.string.host_domain))
        bind.bannedTextFake4.text = AumApp.getString(R.string.support_banned_reason_fake_4, to, userEmail)
        bind.bannedTextChild2.text = AumApp.getString(R.string.support_banned_reason_child_2, to, userEmail)
        bind.bannedTextPng2.text = AumApp.getString(R.string.support_banned_reason_png_2, to, userEmail)
        // Built from the view's current text, so each init call reapplies it to whatever text the
        // previous call left there.
        bind.bannedTalravanTeam.text = StringExtension.getWithBoldAppName(bind.bannedTalravanTeam.text.toString())
        bind.bannedSupportMail.text = to
    }

    /**
     * The fake title is the default, and only exact matches of "child" and "png" pick another. A
     * reason of "Child", for example, still returns the fake title.
     */
    fun getBannedReason(): String {
        var resId = R.string.support_banned_reason_fake
        if ("child" == reason) resId = R.string.support_banned_reason_child
        else if ("png" == reason) resId = R.string.support_banned_reason_png
        return AumApp.getString(resId)
    }
}
