/*
 * Runs the sign-in and registration flow in a single activity by swapping tagged fragments into
 * bind.content. A fresh start shows "Launch" and clears stored account data, while a recreated
 * activity restores its redirection from the saved bundle. Registration runs from
 * registrationStart, through repeated registrationNext calls whose tags come from
 * RegistrationHelper, to registrationEnd. registrationEnd fetches application data and then calls
 * launchOnboarding, which either opens LoggedActivity or shows "Onboarding". A redirection of
 * VOUCHER_DEEPLINK drives the promotional message banner, and back presses walk the
 * fragmentBackStack list.
 */
package com.zenneto.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants.Redirect
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.registration.Registration
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.data.user.account.AccountDao
import com.zenneto.databinding.LaunchActivityBinding
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.tracking.EventsHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.notification.push.LocalPushNotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.helper.shop.VoucherHelper
import com.zenneto.helper.test.fetcher.EspressoIdlingResource
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.fragment.launch.LaunchFragment
import com.zenneto.ui.fragment.minor.CameraAnalyseFragment
import com.zenneto.ui.fragment.minor.TrackingConsentFragment
import com.zenneto.uimvvm.base.CoreActivity
import com.zenneto.uimvvm.onboarding.OnboardingFragment
import com.zenneto.util.BroadcastLaunchListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchActivity : CoreActivity() {

    private var firstOnboardingTag: String? = null
    /**
     * Read from the intent's "REDIRECT" extra in checkRedirection, kept across recreation through
     * onSaveInstanceState, and forwarded to LoggedActivity in toLoggedActivity.
     */
    private var redirection : Redirect? = null
    private val saveInstanceRedirect = "saveInstanceRedirect"

    /**
     * Assigned at the start of onCreate, so no method that touches views may run before that
     * point.
     */
    lateinit var bind: LaunchActivityBinding
    // =============================================================================================
    // OVERRIDE
    // =============================================================================================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = LaunchActivityBinding.inflate(layoutInflater)
        setContentView(bind.root)
        removePref()
        // A non-null bundle means the activity is being recreated, so the fragments already exist
        // and the Launch fragment is not added again and the database is not wiped.
        if (savedInstanceState != null) {
            // The typed getSerializable overload exists only from API 33. The older call uses a
            // safe cast, so a missing or wrong-typed value yields null.
            redirection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                savedInstanceState.getSerializable(saveInstanceRedirect, Redirect::class.java)
            else
                savedInstanceState.getSerializable(saveInstanceRedirect) as? Redirect
            // don't show promotional message if the redirection is from Voucher deeplink and the user is
            // currently in Onboarding
            setPromotionalMessage(redirection == Redirect.VOUCHER_DEEPLINK && firstOnboardingTag == null, false)
        } else {
            // Launch is added before the stored data is cleared.
            toFragment("Launch")
            // clean DB only on first launch
            AccountDao.deleteAll()
            TalravanRealmModule.cleanAllExceptAccount()
        }
        lifecycle.addObserver(BroadcastLaunchListener(this))
        // Registering with this activity as lifecycle owner ties the callback to its lifecycle,
        // and every back press goes to onBackPressedCallback.
        onBackPressedDispatcher.addCallback(this) { onBackPressedCallback() }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Stores redirection, which may be null, so onCreate can read it back after recreation.
        savedInstanceState.putSerializable(saveInstanceRedirect, redirection)
    }

    override fun onResume() {
        super.onResume()
        BroadcastHelper.registerBroadcast(hashMapOf(mHandleApplicationUpdate to "APPLICATION_UPDATE"))
    }

    override fun onPause() {
        super.onPause()
        // When the app leaves the foreground while a registration CRM key is set, a delayed local
        // push is scheduled with the APP origin.
        LocalPushNotificationHelper.registrationActualCRMKey?.let {
            LocalPushNotificationHelper.createLocalPushNotificationWithDelay(it, LocalPushNotificationHelper.DelayPushFrom.APP)
        }
    }

    // =============================================================================================
    // BROADCAST / OBSERVER / CALLBACK
    // =============================================================================================
    private val mHandleApplicationUpdate: BroadcastReceiver = object : BroadcastReceiver() {
        // Acts only if a Launch fragment exists and is visible. Otherwise the update broadcast is
        // ignored.
        override fun onReceive(context: Context, intent: Intent) {
            (FragmentHelper.findFragment(this@LaunchActivity, "Launch") as LaunchFragment?)?.let {
                if (it.isVisible) {
                    it.enableForgottenPassword()
                    it.enableFacebookRegister()
                }
            }
        }
    }

    /**
     * Checks the cases in priority order. A needed, visible tracking-consent screen swallows the
     * press. A visible onboarding steps back internally. Otherwise the top back-stack entry is
     * popped, or the activity finishes when one or no entries remain. Example: with the stack
     * [Launch, Reg_X], Reg_X is popped, Launch is shown and the banner uses the connexion reminder
     * text.
     */
    fun onBackPressedCallback() {
        val trackingConsentFrag = FragmentHelper.findFragment(this, "Minor_Tracking_Consent") as TrackingConsentFragment?
        val onboardingFrag = FragmentHelper.findFragment(this, "Onboarding") as OnboardingFragment?

        // nav : Check tracking consent
        if (trackingConsentFrag != null && trackingConsentFrag.isVisible && TrackingHelper.isTrackingConsentNeeded) {
            // Returning here also skips restoring the launch picture below.
            return
        }
        // nav : Onboarding details
        else if (onboardingFrag != null && onboardingFrag.isVisible && onboardingFrag.isAdded) {
            onboardingFrag.onPrevious()
            // Onboarding handles its own step, so the back stack and the launch picture stay
            // untouched.
            return
        }
        // nav : other fragment with backstack
        else if (fragmentBackStack.fragmentBackStack.size > 1) {
            // The size > 1 check guarantees that an entry remains at the new last index after the
            // removal.
            fragmentBackStack.fragmentBackStack.removeAt(fragmentBackStack.fragmentBackStack.size - 1)
            val lastFrag = fragmentBackStack.fragmentBackStack[fragmentBackStack.fragmentBackStack.size - 1]
            showFragmentFromBackstack(lastFrag.tag, lastFrag.bundle, bind.content, false)
            // don't show promotional message if the redirection is from Voucher deeplink and the user is
            // currently in Onboarding
            setPromotionalMessage(redirection == Redirect.VOUCHER_DEEPLINK && firstOnboardingTag == null, lastFrag.tag == "Launch")
        } else {
            finish()
        }

        // show the launch picture again unless camera analyse is visible
        val cameraAnalyseFrag = FragmentHelper.findFragment(this, "Minor_Camera_Analyse") as CameraAnalyseFragment?
        if (cameraAnalyseFrag == null || !cameraAnalyseFrag.isVisible) {
            if (bind.launchPicture.visibility != View.VISIBLE) {
                bind.launchPicture.visibility = View.VISIBLE
            }
        }
    }

    // =============================================================================================
    // HELPER
    // =============================================================================================
    fun checkRedirection(alreadyOnRegistration: Boolean = false) {
        // The value is null when the intent has no extras or no Redirect under "REDIRECT".
        redirection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.extras?.getSerializable("REDIRECT", Redirect::class.java)
        else
            intent.extras?.getSerializable("REDIRECT") as? Redirect
        if (!alreadyOnRegistration) {
            // Registration starts on the very first launch, when an unfinished Registration is
            // stored, or for a voucher deeplink. Example: on a second launch with no stored
            // registration and no deeplink, none of these hold, so the code falls through to the
            // consent check.
            if (!SharedPreferencesHelper.get().getBoolean("Pref_AppAlreadyLaunch", false) || RegistrationDao.get() != null || redirection == Redirect.VOUCHER_DEEPLINK) {
                registrationStart()
                // The flag is set only on this path, after registrationStart. apply() writes it
                // asynchronously.
                SharedPreferencesHelper.get().edit().putBoolean("Pref_AppAlreadyLaunch", true).apply()
                return
            }
        }
        // Reached when already on registration or when no registration condition held. The banner
        // uses the registration text.
        if (TrackingHelper.isTrackingConsentNeeded) {
            toMinorFrag("Minor_Tracking_Consent")
            setPromotionalMessage(redirection == Redirect.VOUCHER_DEEPLINK, false)
        }
    }

    fun stopVideo() {
    } 

    /**
     * Reuses the stored Registration or creates a new one and then writes it back. Because a
     * record now exists, a later checkRedirection routes back into registration until
     * registrationEnd deletes it.
     */
    fun registrationStart() {
        val reg = RegistrationDao.get()
        RegistrationDao.update(reg ?: Registration())
        registrationNext()
        setPromotionalMessage(redirection == Redirect.VOUCHER_DEEPLINK, false)
    }

    fun registrationNext(currentFragmentTag : String? = null) {
        // The current tag lets RegistrationHelper choose the following step. registrationStart
        // passes none. The fade is turned off for these steps.
        toFragment(RegistrationHelper.registrationNextFragmentTag(currentFragmentTag), fadeAnimation = false)
    }

    /**
     * Deletes the registration record and hides the banner at once, before any response.
     * Onboarding starts only in onResponse. onFailure does nothing, so the current screen stays.
     */
    fun registrationEnd() {
        EventsHelper.sendRegistrationEvent(AccountDao.get()?.sex)
        RegistrationDao.delete()
        ApiCall.getApplication(BaseCallback(this, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                ApiCallbackResponse.ApplicationCallback.onResponse(response)
                AccountDao.get()?.let { RegistrationHelper.storeRegistrationForTracking(it, "email") }
                sendFCMTokenAndAdid()
                launchOnboarding()
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            }
        }))
        setPromotionalMessage(false, false)
    }

    /**
     * The text is set even when the banner is hidden. The launch fragment gets the connexion
     * reminder and every other screen gets the registration reminder, both filled with the
     * deeplink voucher code.
     */
    fun setPromotionalMessage(isVisible: Boolean, isLaunchFragment: Boolean) {
        bind.launchPromotionalMessage.visibility = if (isVisible) View.VISIBLE else View.GONE
        bind.launchPromotionalMessage.text =  if (isLaunchFragment) AumApp.getString(R.string.connexion_voucher_reminder, VoucherHelper.deeplinkVoucherCode) else AumApp.getString(R.string.registration_voucher_reminder, VoucherHelper.deeplinkVoucherCode)
    }

    fun launchOnboarding() {
        stopVideo()
        // The dev setting skips onboarding and goes straight to LoggedActivity, without
        // decrementing the idling resource.
        if (DevSettingsHelper.isCutOnBoarding) {
            toLoggedActivity()
        } else {
            // Registration fragments are removed before Onboarding is added on top of the same
            // container.
            killRegistrationFragments()
            toFragment("Onboarding")
            EspressoIdlingResource.decrement()
        }
    }


    fun toFragment(fragmentTag: String, bundle: Bundle? = null, fadeAnimation: Boolean = true) {
        // The geolocation step is intercepted so it can be skipped when a location is already
        // known.
        if (fragmentTag == "Reg_Geolocation") {
            toInscriptionGeoloc()
        } else {
            addFragment(fragmentTag, bundle, bind.content, fadeAnimation)
        }
    }

    fun toInscriptionGeoloc() {
        if (LocationHelper.location != null) {
            // Asks for the step that follows "Reg_Geolocation", so that step is never shown.
            registrationNext("Reg_Geolocation")
        } else {
            addFragment("Reg_Geolocation", null, bind.content)
        }
    }

    fun toMinorFrag(tag: String, bundle: Bundle? = null) {
        addFragment(tag, bundle, bind.content)
    }

    fun hideLogo(hide: Boolean) {
        // The logo ends up VISIBLE exactly when hide is false.
        bind.logo.visibility = View.GONE
        if (!hide) bind.logo.visibility = View.VISIBLE
    }

    /**
     * try to remove all Fragment from the register process
     */
    fun killRegistrationFragments() {
        // Removes, in one transaction, every fragment whose tag is in registrationOrder.
        // commitAllowingStateLoss lets this run even after the state is saved, for example when
        // the network response arrives late.
        var transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.filter { it.tag in RegistrationHelper.registrationOrder }.forEach { transaction.remove(it) }
        transaction.commitAllowingStateLoss()
    }

    fun toLoggedActivity() {
        // Reports a logged session (1). LoggedActivitySignOutMore sends 0 for the same key.
        BroadcastHelper.throwBroadcast("SESSION_DURATION", hashMapOf<String, Any>("SESSION_LOGGED" to 1))
        val logged = Intent(this, LoggedActivity::class.java)
        // Clearing the task keeps LaunchActivity out of the back stack of LoggedActivity.
        logged.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        redirection?.let { logged.putExtra("REDIRECT", it) }
        this.startActivity(logged)
        finish()
    }
}
