/*
 * Shows a web page in a WebView, restyles it with injected JavaScript and can hand link clicks to
 * other apps. newInstance reads the URL, anchor, translucent and FAQ flags from the arguments
 * bundle, and onSaveInstanceState and onViewCreated carry the same values through recreation under
 * their own keys. initUi sets up the WebView and a client whose callbacks share mError to track
 * whether the main page loaded. onPageFinished reveals the page only after a clean main-frame
 * load, then applies styles and scrolls to the anchor.
 */
package com.zenneto.ui.base.webview

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.WebviewFragmentBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.network.headerTalravan
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.BaseFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class WebViewFragment() :
    BaseFragment() {

    /**
     * Set in onCreateView and mActivity in onViewCreated; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bind: WebviewFragmentBinding
    lateinit var mActivity: TalravanActivity
    var mAnchor: String? = null
    var mUrl: String? = null
    var mTranslucent = false
    /**
     * Written by onPageStarted and onReceivedError and read by onPageFinished, all on the same
     * client.
     */
    var mError = false

    var shouldCSSOverride = true
    var shouldUrlClickOverride = true

    companion object {
        /**
         * Returns null only when a bundle is given without a "URL" string. With null args the
         * fragment keeps its defaults and later loads an empty URL. IS_FAQ set to true turns off
         * both the CSS injection and the outside link handling.
         */
        fun newInstance(args: Bundle?): WebViewFragment? {
            val fragment = WebViewFragment()
            if (args != null) {
                val url = args.getString("URL") ?: return null
                fragment.mAnchor = args.getString("ANCHOR")
                fragment.mUrl = url
                fragment.mTranslucent = args.getBoolean("TRANSLUCENT", false)

                val isFAQ = args.getBoolean("IS_FAQ", false)
                fragment.shouldCSSOverride = !isFAQ
                fragment.shouldUrlClickOverride = !isFAQ
            }
            return fragment
        }
    }

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        bind = WebviewFragmentBinding.inflate(inflater, container, false)

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The cast throws ClassCastException if the host activity is not a TalravanActivity.
        mActivity = activity as TalravanActivity

        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString("SAVEINSTANCE_URL")
            mTranslucent = savedInstanceState.getBoolean("SAVEINSTANCE_TRANSLUCENT")
            mAnchor = savedInstanceState.getString("SAVEINSTANCE_ANCHOR")
            // The current values are the defaults, so a bundle without these keys keeps the flags
            // set from the arguments.
            shouldCSSOverride = savedInstanceState.getBoolean("SAVEINSTANCE_CSS_OVERRIDE", shouldCSSOverride)
            shouldUrlClickOverride = savedInstanceState.getBoolean("SAVEINSTANCE_URL_CLICK_OVERRIDE", shouldUrlClickOverride)
        }

        // State is restored before the base class continues, so its setup sees the restored
        // values.
        super.onViewCreated(view, savedInstanceState)

        if (isHidden) {
            return
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SAVEINSTANCE_URL", mUrl)
        outState.putBoolean("SAVEINSTANCE_TRANSLUCENT", mTranslucent)
        outState.putString("SAVEINSTANCE_ANCHOR", mAnchor)
        outState.putBoolean("SAVEINSTANCE_CSS_OVERRIDE", shouldCSSOverride)
        outState.putBoolean("SAVEINSTANCE_URL_CLICK_OVERRIDE", shouldUrlClickOverride)
    }

    override fun setToolbar() {
        super.setToolbar()

        mActivity.setSupportActionBar(bind.toolbar)

        bind.toolbar.title = null

        bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUi(forced: Boolean) {
        super.initUi(forced)

        getLaunchActivity()?.hideLogo(true)

        bind.webview.settings.javaScriptEnabled = true
        // A cached copy is used whenever one exists, even if it is stale, and the network only on
        // a miss.
        bind.webview.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        bind.progress.indeterminateTintList = ColorStateList.valueOf(ResourceExtension.getColor(R.color.white))
        bind.webview.setBackgroundColor(ResourceExtension.getColor(R.color.translucent))
        bind.webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                mError = false
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // Errors from images or scripts are ignored, so only a failed main document keeps
                // the page hidden.
                if (request.isForMainFrame) {
                    mError = true
                }
            }

            override fun onPageFinished(view: WebView, url: String) {

                // mError is set when the main page fails to load and cleared when a new page
                // starts, so on a failed page the progress stays shown and no styling runs.
                if (!mError) {
                    bind.progress.visibility = View.GONE
                    bind.webview.visibility = View.VISIBLE

                    if (shouldCSSOverride) {
                        // Each loadUrl with a javascript: URL runs the script in the loaded page;
                        // for example the next line runs document.body.style.setProperty("color",
                        // "white").
                        val jsAction = "javascript:document.body.style.setProperty"

                        // White text is only applied when the fragment was opened as translucent.
                        if (mTranslucent) {
                            bind.webview.loadUrl("$jsAction(\"color\", \"white\");")
                        }

                        bind.webview.loadUrl("javascript:document.querySelectorAll(\"a\").forEach(it=> { it.style.color = \"#ff4081\"; });")
                        bind.webview.loadUrl("$jsAction(\"font-family\", \"sans-serif\");")
                        bind.webview.loadUrl("$jsAction(\"letter-spacing\", \"0.04em\");")
                        bind.webview.loadUrl("$jsAction(\"line-height\", \"1.4em\");")
                        bind.webview.loadUrl("$jsAction(\"font-size\", \"14px\");")

                        if (mAnchor != null) {
                            // Scroll to the anchor once the page has had time to lay out
                            CoroutineScope(Dispatchers.Main).launch {
                                delay(500)
                                // JSONObject.quote turns the anchor into a JavaScript string
                                // literal, so an anchor of faq-2 becomes "faq-2" with its quotes
                                // and any inner quotes escaped.
                                bind.webview.loadUrl("javascript:document.getElementById(${JSONObject.quote(mAnchor)}).scrollIntoView()")
                            }
                        }
                    }
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                if (shouldUrlClickOverride) {
                    // Only http, https and mailto links go to an outside app; returning true stops
                    // the WebView from loading them, and when no app can handle one the click does
                    // nothing. Other schemes, and every link when the flag is off, return false
                    // and load in place.
                    if (request.url.toString().startsWith("http://") || request.url.toString().startsWith("https://") || request.url.toString().startsWith("mailto:")) {

                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, request.url))
                        } catch (e: ActivityNotFoundException) {
                        }

                        return true
                    }
                }
                return false
            }
        }
        // A null mUrl becomes an empty string here.
        bind.webview.loadUrl(mUrl.orEmpty(), ::headerTalravan)
    }
}
