/*
 * Shows either an HTML string or a URL in a WebView inside a non-cancelable dialog, with an
 * optional row of cancel and accept buttons whose outcome goes to an OnActionListener.
 * onCreateView inflates the binding, wires the buttons and the pause-dismiss hook, sets up the
 * window, then hands off to initWebView, which installs a WebViewClient and starts loading. That
 * client shares mError between its error and page-finished callbacks: only a clean main-frame load
 * hides the spinner, shows the page and injects the styling scripts.
 */
package com.zenneto.ui.base.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.WebviewDialogBinding
import com.zenneto.extension.ResourceExtension.getColor
import com.zenneto.network.headerTalravan
import com.zenneto.ui.base.TalravanActivity

class WebViewDialog(
    activity: TalravanActivity,
    private var html: String?,
    private var url: String?,
    private var needButtons: Boolean = true,
    private val cancelButtonText: String? = null,
    private val listener: OnActionListener? = null
) : BaseDialog(activity) {

    /**
     * Assigned in onCreateView, so initWebView and the click listeners must not run before it, or
     * the lateinit access throws.
     */
    lateinit var bind: WebviewDialogBinding
    /**
     * Only ever set to true, so after one main-frame error no later onPageFinished reveals or
     * restyles the page.
     */
    private var mError = false

    private fun initOnClickListeners() {
        // The dialog is dismissed before the listener runs, so the callback sees it already
        // closing.
        bind.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onCancel()
        }

        // Accept only once the content has been scrolled to the end
        bind.acceptButton.setOnClickListener {
            // A first tap on a long page only scrolls; a tap once isAtBottom holds accepts and
            // closes.
            if (bind.webview.isAtBottom) {
                dismissAllowingStateLoss()
                listener?.onAccepted()
            } else {
                bind.webview.smoothScrollToBottom()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = WebviewDialogBinding.inflate(inflater, container, false)

        initOnClickListeners()
        // The base dialog calls this when it dismisses itself on activity pause, and onDismiss is
        // a no-op unless the listener overrides it.
        mDialogListener = object : OnDialogListener {
            override fun actionOnPauseActivityDismiss() {
                listener?.onDismiss()
            }
        }

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        // Back presses and outside taps do not close it; the buttons or the pause path end it.
        isCancelable = false

        bind.dialogButtons.visibility = if (!needButtons) View.GONE else View.VISIBLE

        initWebView(html)

        return bind.root
    }

    fun initWebView(html: String?) {
        bind.cancelButton.text = cancelButtonText
        bind.webview.settings.javaScriptEnabled = true
        bind.webview.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        bind.progress.indeterminateTintList = ColorStateList.valueOf(R.color.white.getColor())
        bind.webview.setBackgroundColor(R.color.translucent.getColor())

        bind.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Failed subresources such as images are ignored; only a main-frame failure blocks
                // the reveal.
                if (request.isForMainFrame) mError = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (!mError) {
                    bind.progress.visibility = View.GONE
                    bind.webview.visibility = View.VISIBLE
                    // Each javascript: URL runs in the loaded page, forcing white text, pink links
                    // and fixed font, spacing and size over the page's own styles.
                    bind.webview.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");")
                    bind.webview.loadUrl("javascript:document.querySelectorAll(\"a\").forEach(it=> { it.style.color = \"#ff4081\"; });")
                    bind.webview.loadUrl("javascript:document.body.style.setProperty(\"font-family\", \"sans-serif\");")
                    bind.webview.loadUrl("javascript:document.body.style.setProperty(\"letter-spacing\", \"0.04em\");")
                    bind.webview.loadUrl("javascript:document.body.style.setProperty(\"line-height\", \"1.4em\");")
                    bind.webview.loadUrl("javascript:document.body.style.setProperty(\"font-size\", \"10px\");")
                }
            }

            @Suppress("OverridingDeprecatedMember")
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return when {
                    // Since && binds tighter than ||, the mailto check sits outside the null test;
                    // http, https and mailto links are handed to another app via ACTION_VIEW.
                    request.url != null && (request.url.toString()
                        .startsWith("http://") || request.url.toString()
                        .startsWith("https://")) || request.url.toString().startsWith("mailto:") -> {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, request.url))
                        } catch (e: ActivityNotFoundException) {
                        }
                        // Every branch returns true, so the WebView itself never follows a tapped
                        // link.
                        true
                    }
                    else -> true
                }
            }
        }
        // If both html and url are given, both loads start and the url load, issued last, replaces
        // the HTML.
        html?.let { bind.webview.loadDataWithBaseURL(null, it, "text/html", "UTF-8", null) }
        url?.let { bind.webview.loadUrl(it, ::headerTalravan) }
    }

    interface OnActionListener {
        fun onAccepted()
        fun onCancel()
        /**
         * Has an empty default, so implementers need only handle accept and cancel.
         */
        fun onDismiss() {}
    }
}
