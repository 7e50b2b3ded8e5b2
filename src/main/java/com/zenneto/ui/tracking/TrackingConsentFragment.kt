package com.zenneto.ui.tracking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.TrackingConsentFragmentBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.network.HttpsClient
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseActivity
import com.zenneto.ui.base.BaseFragment

/**
 * Asks the user to accept or refuse the trackers. While the consent is needed, back presses are
 * ignored by the host activity, so one of the two answers is the way out; it is stored with
 * TrackingHelper, which also restarts the consent renewal period.
 */
class TrackingConsentFragment : BaseFragment() {

    lateinit var bind: TrackingConsentFragmentBinding
    lateinit var mActivity: BaseActivity

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = TrackingConsentFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before the super call, which runs the hooks that read it.
        mActivity = activity as BaseActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbar() {
        super.setToolbar()
        // No navigation icon: the screen is left by answering.
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = null
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)
        getLaunchActivity()?.hideLogo(true)
        getLoggedActivity()?.setBottomNavigationVisibility(false)

        bind.trackingExplanation1.text = bind.trackingExplanation1.text.toString().getWithBoldAppName()
        // The details stay folded until asked for.
        if (fromViewCreated) bind.trackingExplanation3.visibility = View.GONE
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The bottom navigation hidden while the consent is asked comes back with the next screen.
        if (hidden) getLoggedActivity()?.setBottomNavigationVisibility(true)
    }

    override fun initOnClickListeners() {
        bind.trackingConsentAccept.setOnClickListener { answer(true) }
        bind.trackingConsentRefuse.setOnClickListener { answer(false) }

        bind.trackingExplanation2More.setOnClickListener {
            bind.trackingExplanation3.visibility =
                if (bind.trackingExplanation3.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        // The partners part of the cookies policy lists the trackers.
        bind.trackingMoreLink.setOnClickListener {
            val bundle = Bundle().apply {
                putString("URL", AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 3))
                putString("ANCHOR", AumApp.getString(R.string.cookies_policy_url_anchor_partners))
                putBoolean("TRANSLUCENT", true)
            }
            when (val activity = mActivity) {
                is LaunchActivity -> activity.toMinorFrag("Minor_Webview", bundle)
                is LoggedActivity -> activity.toMinorFrag("Minor_Webview", bundle)
            }
        }
    }

    /**
     * Every tracker follows the answer; the consent is then no longer needed and the screen is
     * left through the host's back handling.
     */
    private fun answer(accepted: Boolean) {
        TrackingHelper.setAnalyticTracker(accepted)
        TrackingHelper.setConversionTracker(accepted)
        TrackingHelper.setConversionWithTPSTracker(accepted)
        TrackingHelper.setTrackingConsentNeeded(false)
        mActivity.onBackPressedDispatcher.onBackPressed()
    }
}
