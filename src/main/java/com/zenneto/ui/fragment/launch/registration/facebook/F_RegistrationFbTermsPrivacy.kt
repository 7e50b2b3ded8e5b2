/*
 * Shows the terms of use and privacy policy during a Facebook signup, then registers the account
 * once the user accepts. `onViewCreated` reads the access token and calls `initView`, which sets
 * up the WebView and starts `setWebview`. `setWebview` downloads both pages off the main thread,
 * joins their body content and loads it into the WebView. When the page finishes without a
 * main-frame error, the next button is enabled. Tapping it shows a confirmation dialog, which
 * sends the registration through `facebookRegisterCallback`; success stores credentials, updates
 * the local account and advances onboarding, while failure restores the button.
 */
package com.zenneto.ui.fragment.launch.registration.facebook

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.user.UserMore
import com.zenneto.databinding.FRegistrationFbTermsPrivacyBinding
import com.zenneto.helper.log.tracking.EventsHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse.AccountCallback
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.LaunchActivity
import com.zenneto.ui.dialog.D_Ok
import com.zenneto.ui.fragment.base.F_Base

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import org.jsoup.Jsoup

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class F_RegistrationFbTermsPrivacy : F_Base() {
    lateinit var bind: FRegistrationFbTermsPrivacyBinding
    lateinit var mActivity: LaunchActivity
    /**
     * Built in `initCallbacks` and passed by `verifyRegister`, so it must be assigned before the
     * next button is tapped, or the lateinit access throws.
     */
    lateinit var facebookRegisterCallback: BaseCallback<ApiReturn>
    /**
     * Read from the "EXTRA_ACCESS_TOKEN" argument both in `newInstance` and again in
     * `onViewCreated`.
     */
    var mAccessToken: String? = null
    /**
     * Set by either `onReceivedError` overload; once true, `onPageFinished` never enables the next
     * button, and nothing in this class clears it.
     */
    var mError = false

    override fun initOnClickListeners() {
        bind.next.setOnClickListener { verifyRegister() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = FRegistrationFbTermsPrivacyBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        mActivity = activity as LaunchActivity
        arguments?.let { mAccessToken = it.getString("EXTRA_ACCESS_TOKEN") }
        super.onViewCreated(view, savedInstanceState)
        // `initView` runs only when the fragment is visible at view creation; `onHiddenChanged`
        // later calls only `init`.
        if (isHidden ) return
        if( isHidden == false ) {
            initView()
            init()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if( hidden == false ) init()
    }

    fun initView() {
        bind.title.text = AumApp.getString(R.string.and_title, AumApp.getString(R.string.terms_label), AumApp.getString(R.string.account_privacy_title) )
        // Stays disabled until `onPageFinished` runs with no recorded error, so the user cannot
        // accept unread or missing text.
        bind.next.isEnabled = false
        bind.webview.settings.javaScriptEnabled = true
        bind.webview.webViewClient = object : WebViewClient() {
            // This older overload reports every failure, so any error blocks the button.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
                mError = true
            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            override fun onReceivedError(view: WebView, req: WebResourceRequest, rerr: WebResourceError) {
                // Only main-frame failures count; a failed subresource such as an image still lets
                // the page enable the button.
                if (req.isForMainFrame) mError = true
            }

            override fun onPageFinished(view: WebView, url: String) {
                if(!mError) {
                    bind.webviewLoader.visibility = View.GONE
                    bind.webview.visibility = View.VISIBLE
                    bind.next.isEnabled = true
                    // These `javascript:` URLs run inside the loaded page, which needs the
                    // JavaScript setting turned on above; they make body text white, links pink
                    // and set the font stack.
                    bind.webview.loadUrl("javascript:document.body.style.setProperty(\"color\", \"white\");")
                    bind.webview.loadUrl("javascript:document.querySelectorAll( \"a\" ).forEach(el => { el.style.color =  \"#ff4081\"; });")
                    bind.webview.loadUrl("javascript:document.body.style.setProperty(\"font-family\",\"'Roboto', 'Droid Sans', 'Helvetica Neue'\");")
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Returning true cancels every in-page navigation; only http and https links open
                // in an external activity, and other schemes are dropped.
                if(request.url != null && (request.url.toString().startsWith("http://") || request.url.toString().startsWith("https://"))) startActivity(Intent(Intent.ACTION_VIEW, request.url))
                return true
            }
        }
        setWebview()
    }

    fun setWebview() {
        bind.webview.setBackgroundColor(Color.TRANSPARENT)
        // Jsoup does blocking network I/O, which Android forbids on the main thread, so the fetch
        // runs on a plain background thread.
        object : Thread() {
            override fun run() {
                try {
                    // The two pages are fetched one after the other; an IOException on either
                    // skips loading, leaving the loader shown and the button disabled.
                    val cguDoc = Jsoup.connect( AumApp.getString( R.string.general_condition_of_use_url, HttpsClient.getApiUrl() ) ).get()
                    val pivacyDoc = Jsoup.connect( AumApp.getString( R.string.privacy_policy_url, HttpsClient.getApiUrl() ) ).get()
                    val cgu = cguDoc.select("body").first()?.children()
                    val privacy = pivacyDoc.select("body").first()?.children()
                    // Interpolating the Elements gives their HTML, so the two bodies are
                    // concatenated; the view may only be touched on the UI thread.
                    mActivity.runOnUiThread { bind.webview.loadData("$cgu$privacy", "text/html", null) }
                }
                catch (e: IOException) { }
            }
        }.start()
    }

    override fun initCallbacks() {
        facebookRegisterCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                val result = AccountCallback.onResponse(response)
                // The helper returns a label string, and only these two labels are handled; any
                // other result does nothing.
                if (result == "callbackSuccess") {
                    if (response.isSuccessful && response.body() != null && response.body()?.meta != null) {
                        try {
                            Base64.decode(response.body()?.meta?.credential, Base64.DEFAULT).also { credential ->
                                credential.toString(Charset.forName("UTF-8")).also { it ->
                                    val bin = it.substring(0, it.indexOf(":") )
                                    // The decoded credential is split at the first colon, e.g.
                                    // "abc:de:f" gives bin "abc" and bout "de:f".
                                    val bout = it.substring(it.indexOf(":") + 1)
                                    PreferencesCredentialsHelper.saveCredentials(sharedPrefSecure, bin, bout)
                                }
                            }

                            // The first stored Account is used as the newly registered user.
                            val account = mActivity.realm.where(Account::class.java).findFirst()
                            mActivity.realm.executeTransaction { realm ->
                                account?.user?.more ?: run { account?.user?.more = realm.createObject(UserMore::class.java, account?.user?.id) }
                                account?.user?.more?.confirmCity = 1
                                RealmHelper.copyToRealmOrUpdate(realm, account)
                            }
                            EventsHelper.sendRegistrationEvent(account?.sex, "facebook")
                            account?.let { RegistrationHelper.storeRegistrationForTracking(mActivity, it, "facebook") }
                            ApiCall.getApplication()
                            // The account is passed on only after the Realm update and the
                            // tracking calls.
                            mActivity.onboardingNext(null, account, true)
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                }
                else if (result == "callbackError") {
                    // Shows the next button again so the user can retry after an API error.
                    setLoader(false)
                    mActivity.removePref()
                    APIError.showErrorMessage(response)
                }
            }

            // A transport failure gets the same cleanup as an API error, with a different message.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoader(false)
                mActivity.removePref()
                APIError.showFailureMessage(t)
            }
        })
    }

    fun init() {
        // Runs on the first visible creation and again each time the fragment is unhidden.
        mActivity.hideLogo(true)
    }

    fun verifyRegister() {
        // Registration starts only from the dialog's OK action.
        D_Ok(R.string.privacy_checkbox_sensible_data, object : D_Ok.OnActionListener {
            override fun onOk() {
                // Hides the next button so it cannot be tapped again while the request is running.
                setLoader(true)
                ApiCall.facebookRegister(mAccessToken, mActivity.facebookRegistrationParams, facebookRegisterCallback)
            }
        }).show( mActivity.supportFragmentManager , "")
    }

    fun setLoader( visible: Boolean ) {
        // The button and loader swap; INVISIBLE keeps their layout space, so nothing shifts.
        bind.next.visibility = if( visible ) View.INVISIBLE else View.VISIBLE
        bind.loader.visibility = if( visible ) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /**
         * Returns null when the bundle is null or has no token; the `return` inside `apply` exits
         * `newInstance` itself.
         */
        fun newInstance(bundle: Bundle?): F_RegistrationFbTermsPrivacy? {
            return F_RegistrationFbTermsPrivacy().apply {
                bundle?.let { mAccessToken = bundle.getString("EXTRA_ACCESS_TOKEN") }
                arguments = bundle
                return if(mAccessToken == null) null else this
            }
        }
    }
}
