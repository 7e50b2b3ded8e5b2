/*
 * Shows a screen where the user turns three tracking options on or off, next to explanatory texts
 * that set the app name in bold and a tappable phrase that opens the cookie policy in an in-app
 * web view. init fills the texts and sets the switches from TrackingHelper each time the
 * fragment's view is created visible or the fragment is shown again, and hiding the screen gives
 * the bottom navigation back to the activity. The switch listeners save each change straight to
 * TrackingHelper and keep the two conversion switches consistent, so the third-party option is
 * only on while conversion tracking is on.
 */
package com.zenneto.ui.fragment.minor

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
import com.zenneto.databinding.FMinorTrackingSettingsBinding
import com.zenneto.extension.SpannableExtension.setBoldString
import com.zenneto.extension.StringExtension
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.network.HttpsClient
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.Utils

class F_TrackingSettings : F_Base() {

    lateinit var mActivity: Ac_Logged
    lateinit var bind: FMinorTrackingSettingsBinding

    companion object {
        fun newInstance() : F_TrackingSettings{
            return F_TrackingSettings()
        }
    }
    // ------------------------ LIFECYCLE ---------------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.bind = FMinorTrackingSettingsBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity is not Ac_Logged; it is assigned
        // before the base call and before init, which both depend on mActivity.
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        // A fragment created hidden skips setup here; onHiddenChanged runs init once it is shown.
        if (isHidden) return

        init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            init()
        }
        else setActivityBottomNavigationVisibility(mActivity, true)
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        setHasOptionsMenu(false)

        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    //---------------------------- CLASS METHODS ------------------------------------

    fun init() {
        setActivityBottomNavigationVisibility(mActivity, false)

        // Set texts
        bind.apply {
            // The layout text is read back as a plain string, so running init again on each show
            // rebuilds the bold app name without stacking spans.
            this.trackingExplanation1.text = StringExtension.getWithBoldAppName(trackingExplanation1.text.toString())

            //Links management
            val link = AumApp.getString(R.string.tracking_explanation2_link)
            val spanString = SpannableStringBuilder(AumApp.getString(R.string.tracking_explanation2_start))
            spanString.append(link)
            val clickableSpan : ClickableSpan = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    val bundle = Bundle()
                    // The policy URL is formatted with the current API base URL, and the anchor
                    // and translucent flag travel as extras to the web view fragment.
                    bundle.putString("EXTRA_URL", AumApp.getString(R.string.cookies_policy_url, HttpsClient.getApiUrl()))
                    bundle.putString("EXTRA_ANCHOR", AumApp.getString(R.string.cookies_policy_url_anchor_partners))
                    bundle.putBoolean("EXTRA_TRANSLUCENT", true)
                    mActivity.toMinorFrag("Minor_Webview", bundle)
                }
            }
            // The span covers exactly the appended link: a start text of 20 characters and a link
            // of 8 give a length of 28, so the span runs from 20 to 28. It has to be set before
            // the end text is appended, or this range would land on the wrong characters.
            spanString.setSpan(clickableSpan, spanString.length - link.length, spanString.length, 0)
            spanString.append(AumApp.getString(R.string.tracking_explanation2_end))
            spanString.setBoldString(AumApp.getString(R.string.app_name))
            // Without LinkMovementMethod, taps never reach the ClickableSpan and the link shows
            // but does nothing.
            this.trackingExplanation2.movementMethod = LinkMovementMethod.getInstance()
            this.trackingExplanation2.setText(spanString, TextView.BufferType.SPANNABLE)
            // A transparent highlight hides the selection colour that would otherwise flash over
            // the link while it is pressed.
            this.trackingExplanation2.highlightColor = Color.TRANSPARENT

            this.trackingAnalyticExplanation.text = StringExtension.getWithBoldAppName(trackingAnalyticExplanation.text.toString())
            this.trackingConversionExplanation.text = StringExtension.getWithBoldAppName(trackingConversionExplanation.text.toString())
            this.trackingConversionBaseExplanation.text = StringExtension.getWithBoldAppName(trackingConversionBaseExplanation.text.toString())

            // Reflect the current tracking preferences
            trackerAnalytic.isChecked = TrackingHelper.isAnalyticTrackerEnable()
            trackerConversion.isChecked = TrackingHelper.isConversionTrackerEnable()
            trackesConversionTps.isChecked = TrackingHelper.isConversionWithTPSTrackerEnable()
        }
    }

    // ---------------------------- LISTENERS -----------------------------------------

    override fun initOtherListeners() {
        bind.apply {
            trackerAnalytic.setOnCheckedChangeListener { _, isChecked -> TrackingHelper.setAnalyticTracker(isChecked) }
            // Turning conversion off also clears the third-party switch, whose own listener then
            // saves false for it.
            trackerConversion.setOnCheckedChangeListener { _, isChecked -> if (!isChecked) trackesConversionTps.isChecked = false; TrackingHelper.setConversionTracker(isChecked) }
            // Turning third-party on forces conversion on, so the pair never ends with third-party
            // on and conversion off.
            trackesConversionTps.setOnCheckedChangeListener { _, isChecked -> if (isChecked) trackerConversion.isChecked = true; TrackingHelper.setConversionWithTPSTracker(isChecked) }
        }
    }
}
