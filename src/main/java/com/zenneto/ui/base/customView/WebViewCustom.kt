package com.zenneto.ui.base.customView

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * WebView that knows when its content is read to the end and loads pages with the headers of an
 * OkHttp request builder.
 */
class WebViewCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    /**
     * Content height in pixels: contentHeight is in CSS pixels, so it is scaled by the density.
     */
    private val contentHeightPx: Int
        get() = (contentHeight * resources.displayMetrics.density).toInt()

    /**
     * True once the bottom of the content is visible. A page shorter than the view counts as read.
     */
    val isAtBottom: Boolean
        get() = scrollY + height >= contentHeightPx - 1

    fun smoothScrollToBottom() {
        val bottom = contentHeightPx - height
        if (bottom > scrollY) {
            ObjectAnimator.ofInt(this, "scrollY", scrollY, bottom).setDuration(500L).start()
        }
    }

    /**
     * Loads the url with the headers that header writes on a request builder.
     */
    fun loadUrl(url: String, header: (Request.Builder) -> Unit) {
        // Only an http(s) url can carry request headers; anything else is loaded as is.
        val httpUrl = url.toHttpUrlOrNull() ?: return loadUrl(url)
        val requestBuilder = Request.Builder().url(httpUrl)
        header(requestBuilder)
        loadUrl(url, requestBuilder.build().headers.toMap())
    }
}
