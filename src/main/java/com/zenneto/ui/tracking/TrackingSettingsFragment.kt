/*
 * Shows the tracking settings screen. It builds an explanation paragraph whose inline link opens
 * the partners anchor of the legal page in a web view, and it binds three switches to the flags
 * kept by TrackingHelper. The binding is inflated in onCreateView, and the hosting LoggedActivity
 * is stored in onViewCreated before super runs, so both are set if the base class calls the
 * toolbar or UI hooks from there. initUi reads each switch state from TrackingHelper, and the
 * listeners write every change back.
 */
package com.zenneto.ui.tracking

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.TrackingSettingsFragmentBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.SpannableExtension
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.network.HttpsClient
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment

class TrackingSettingsFragment : BaseFragment()
{
    /**
     * Set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var bind : TrackingSettingsFragmentBinding
    lateinit var mActivity : LoggedActivity


    /* ---------------------------------------- */
    /* --------------- LIFECYCLE -------------- */
    /* ---------------------------------------- */

    override fun setLayoutConfiguration()
    {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = false)
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ) : View
    {
        bind = TrackingSettingsFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated( view: View, savedInstanceState: Bundle? )
    {
        // The unchecked cast throws ClassCastException if this fragment is hosted by any activity
        // that is not a LoggedActivity.
        mActivity = activity as LoggedActivity
        super.onViewCreated( view, savedInstanceState )
    }


    /* ---------------------------------------- */
    /* -------------- TOOL BAR ---------------- */
    /* ---------------------------------------- */

    override fun setToolbar()
    {
        super.setToolbar()
        mActivity.setSupportActionBar( bind.toolbar )
        // The title is cleared after the toolbar becomes the action bar, so no title shows.
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable( R.drawable.ic_arrow_left )
        // The back arrow goes through the dispatcher, so it behaves like the system back action.
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
    }


    /* ---------------------------------------- */
    /* ---------------- UI UPDATE ------------- */
    /* ---------------------------------------- */

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)

        /* Tracking link part */
        val trackingLink = AumApp.getString(R.string.tracking_explanation2_link)
        // The span range is taken from lengths right after the link is appended, so it covers just
        // the link: with a 20-char start and an 8-char link the span runs from 20 to 28.
        val trackingText = SpannableStringBuilder( AumApp.getString( R.string.tracking_explanation2_start ) )
        trackingText.append(trackingLink)
        trackingText.setSpan(
            object : ClickableSpan()
            {
                override fun onClick( widget: View )
                {
                    mActivity.toMinorFrag("Minor_Webview", Bundle().apply {
                        // The URL is built from the legal_url template, filled with the API base
                        // URL and the literal 3.
                        putString("URL", AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 3))
                        putString("ANCHOR", AumApp.getString(R.string.cookies_policy_url_anchor_partners))
                        putBoolean("TRANSLUCENT", true)
                    })
                }
            },
            trackingText.length - trackingLink.length,
            trackingText.length,
            0
        )
        // The closing text is appended only after setSpan, so the computed range still points at
        // the link's end.
        trackingText.append( AumApp.getString( R.string.tracking_explanation2_end ) )
        SpannableExtension.setBoldString( trackingText, AumApp.getString( R.string.app_name ) )
        // Without LinkMovementMethod the ClickableSpan gets no taps; the transparent highlight
        // hides the tap colour on the link.
        bind.trackingExplanation2.movementMethod = LinkMovementMethod.getInstance()
        bind.trackingExplanation2.setText( trackingText, TextView.BufferType.SPANNABLE )
        bind.trackingExplanation2.setHighlightColor( Color.TRANSPARENT )

        /* Configure trackers switches */
        bind.trackerAnalytic.isChecked = TrackingHelper.isAnalyticTrackerEnable()
        bind.trackerConversion.isChecked = TrackingHelper.isConversionTrackerEnable()
        bind.trackesConversionTps.isChecked = TrackingHelper.isConversionWithTPSTrackerEnable()
    }

    override fun initOtherListeners()
    {
        // Setting isChecked in code fires a listener only when the value changes, so each cascade
        // below stops after one step.
        bind.trackerAnalytic.setOnCheckedChangeListener { _, isChecked -> TrackingHelper.setAnalyticTracker(isChecked) }
        bind.trackerConversion.setOnCheckedChangeListener { _, isChecked ->
            if( !isChecked ) bind.trackesConversionTps.isChecked = false
            TrackingHelper.setConversionTracker(isChecked)
        }
        bind.trackesConversionTps.setOnCheckedChangeListener { _, isChecked ->
            if( isChecked ) bind.trackerConversion.isChecked = true
            TrackingHelper.setConversionWithTPSTracker(isChecked)
        }
    }
}
