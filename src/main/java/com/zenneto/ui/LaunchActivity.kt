/*
 * Runs the logged-out flow: on a fresh start it shows the "Launch" fragment and wipes stored
 * accounts and local data, then checkRedirection decides whether to start registration or show
 * tracking consent. Registration advances by tags from RegistrationHelper through toFragment,
 * which handles the geolocation step separately. registrationEnd clears the registration record
 * and moves to onboarding, and toLoggedActivity passes control to LoggedActivity. The redirection
 * field is read from the launch intent or restored from saved state, and it decides whether the
 * voucher banner shows. Back presses walk the activity's own fragment back stack.
 */
package com.zenneto.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.Constants.Redirect
import com.zenneto.data.account.AccountDao
import com.zenneto.data.registration.Registration
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.databinding.LaunchActivityBinding
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.notification.push.LocalPushNotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.helper.shop.VoucherHelper
import com.zenneto.helper.test.fetcher.EspressoIdlingResource
import com.zenneto.ui.base.CoreActivity
import com.zenneto.ui.onboarding.OnboardingFragment
import com.zenneto.ui.picture.camera.CameraAnalyseFragment
import com.zenneto.ui.tracking.TrackingConsentFragment

class LaunchActivity : CoreActivity() {

    /**
     * Inflated in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var bind: LaunchActivityBinding
        /**
         * The getter gets a different JVM name so it does not clash with the explicit getBind()
         * below, which would have the same JVM signature.
         */
        @JvmName("bindValue") get

    fun getBind(): LaunchActivityBinding = bind
    /**
     * Bundle key under which redirection is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    val saveInstanceRedirect = "saveInstanceRedirect"

    /**
     * Read from the "REDIRECT" intent extra in checkRedirection or restored from saved state, and
     * null when neither holds one; toLoggedActivity forwards it to the next activity.
     */
    var redirection: Redirect? = null
    /**
     * While this is null, a VOUCHER_DEEPLINK redirection keeps the promotional banner visible.
     */
    var firstOnboardingTag: String? = null

    //
    // Override
    //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = LaunchActivityBinding.inflate(layoutInflater)
        setContentView(bind.root)

        super.setEdgeToEdge(bind.root, null)

        removePref() // Do it first

        // The wipe runs only without saved state, so recreating the activity does not repeat it or
        // reset the fragments.
        if (savedInstanceState == null) {
            toFragment("Launch")

            AccountDao.deleteAll()
            TalravanRealmModule.cleanAllExceptAccount()
        } else {
            // API 33+ uses the typed getSerializable overload; older versions use the deprecated
            // one with a safe cast, giving null for a missing or foreign value.
            redirection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getSerializable(saveInstanceRedirect, Redirect::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable(saveInstanceRedirect) as? Redirect
            }

            // Restores the banner with the same condition as isPromotionalMessageVisible(), always
            // using the registration text.
            setPromotionalMessage(redirection == Redirect.VOUCHER_DEEPLINK && firstOnboardingTag == null, false)
        }

        onBackPressedDispatcher.addCallback(this) { onBackPressedCallback() }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Stored even when null, so the restore branch in onCreate reads back exactly this value.
        savedInstanceState.putSerializable(saveInstanceRedirect, redirection)
    }

    override fun onResume() {
        super.onResume()

        FirebaseGTMHelper.sendNotLoggedEvent()
    }

    override fun onPause() {
        super.onPause()
        // A pending registration CRM key means a delayed local push notification is scheduled as
        // the app is left.
        val registrationActualCRMKey = LocalPushNotificationHelper.registrationActualCRMKey

        registrationActualCRMKey?.let { key ->
            LocalPushNotificationHelper.createLocalPushNotificationWithDelay(key, LocalPushNotificationHelper.DelayPushFrom.APP)
        }
    }

    //
    // Implements
    //

    fun onBackPressedCallback() {
        val trackingFragment = FragmentHelper.findFragment(this, "Minor_Tracking_Consent") as TrackingConsentFragment?
        val onboardingFragment = FragmentHelper.findFragment(this, "Onboarding") as OnboardingFragment?

        if (trackingFragment != null && trackingFragment.isVisible && TrackingHelper.isTrackingConsentNeeded()) {
            return
        }
        // Onboarding handles back itself by stepping to its previous page.
        if (onboardingFragment != null && onboardingFragment.isVisible && onboardingFragment.isAdded) {
            onboardingFragment.onPrevious()
            return
        }
        // Pops the top entry and re-shows the new top. For example, with stack [Launch, Reg_X] it
        // removes Reg_X, shows Launch and switches the banner to the connection text. With one
        // entry or none, the activity finishes.
        if (fragmentBackStack.fragmentBackStack.size > 1) {
            fragmentBackStack.fragmentBackStack.removeAt(fragmentBackStack.fragmentBackStack.size - 1)
            val fragment = fragmentBackStack.fragmentBackStack[fragmentBackStack.fragmentBackStack.size - 1]
            showFragmentFromBackstack(fragment.tag, fragment.bundle, bind.content, false)

            setPromotionalMessage(isPromotionalMessageVisible(), fragment.tag == "Launch")
        } else finish()

        // Show the launch picture again unless the camera fragment is displayed
        val fragmentCam = FragmentHelper.findFragment(this, "Minor_Camera_Analyse") as CameraAnalyseFragment?
        if (fragmentCam?.isVisible != true && bind.launchPicture.visibility != View.VISIBLE) {
            bind.launchPicture.visibility = View.VISIBLE
        }
    }

    /**
     * Registration
     */

    fun checkRedirection(alreadyOnRegistration: Boolean = false) {
        // Reads the launch intent again and overwrites any redirection restored from saved state.
        redirection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.extras?.getSerializable("REDIRECT", Redirect::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent?.extras?.getSerializable("REDIRECT") as? Redirect
        }

        when {
            // Start app registration
            !alreadyOnRegistration && (
                    !SharedPreferencesHelper.get().getBoolean(
                        "Pref_AppAlreadyLaunch",
                        false
                    ) || RegistrationDao.get() != null || redirection == Redirect.VOUCHER_DEEPLINK) -> {
                // Registration starts when the caller is not already in it and one of three things
                // holds: the app was never launched, a stored registration exists, or the launch
                // came from a voucher deeplink. The launch flag is set afterwards.
                registrationStart()
                SharedPreferencesHelper.get().edit().putBoolean("Pref_AppAlreadyLaunch", true).apply()
            }

            // Ask tracking for already registered user
            TrackingHelper.isTrackingConsentNeeded() -> {
                // Reached only when registration was not started; if consent is not needed either,
                // nothing happens.
                toMinorFrag("Minor_Tracking_Consent")
                setPromotionalMessage(redirection == Redirect.VOUCHER_DEEPLINK, false)
            }
        }
    }

    fun registrationStart() {
        // Resumes a stored registration or creates a new one, and persists it before the next
        // step's tag is computed.
        val registration: Registration = RegistrationDao.get() ?: Registration()
        RegistrationDao.update(registration)
        registrationNext()

        setPromotionalMessage(redirection == Redirect.VOUCHER_DEEPLINK, false)
    }

    fun registrationNext(currentFragmentTag: String? = null) {
        // registrationStart passes no tag, and later steps pass their own tag to get the following
        // one.
        toFragment(RegistrationHelper.registrationNextFragmentTag(currentFragmentTag), fadeAnimation = false)
    }

    fun registrationEnd() {
        // The account id is saved to the confirmation list before the registration record is
        // deleted and onboarding starts; without a stored account nothing is saved.
        FirebaseGTMHelper.sendRegistrationEvent()

        AccountDao.get()?.let {
            SharedPreferencesHelper.saveArrayList("Pref_Account_Confirmation_List", it.id.toString())
        }
        RegistrationDao.delete()

        launchOnboarding()

        setPromotionalMessage(isVisible = false, isLaunchFragment = false)
    }

    fun launchOnboarding() {
        // A dev setting skips onboarding and goes straight to the logged activity.
        if (DevSettingsHelper.isCutOnBoarding()) {
            toLoggedActivity()
        } else {
            // Registration fragments are removed before onboarding is added, so they are not left
            // in the fragment manager.
            killRegistrationFragments()

            bind.launchPicture.visibility = View.GONE
            toFragment("Onboarding")

            // Signals the test idling resource once onboarding is shown.
            EspressoIdlingResource.decrement()
        }
    }

    /**
     * Fragment
     */

    fun toFragment(fragmentTag: String, bundle: Bundle? = null, fadeAnimation: Boolean = true) {
        // The geolocation step goes through toInscriptionGeoloc instead of being added directly.
        if (fragmentTag == "Reg_Geolocation") {
            toInscriptionGeoloc()
        } else {
            addFragment(fragmentTag, bundle, bind.content, fadeAnimation)
        }
    }

    fun toInscriptionGeoloc() {
        // With a known location the step is skipped, and the registration moves on to the step
        // after "Reg_Geolocation".
        if (LocationHelper.getLocation() != null) {
            registrationNext("Reg_Geolocation")
        } else {
            addFragment("Reg_Geolocation", null, bind.content)
        }
    }

    fun toMinorFrag(tag: String, bundle: Bundle? = null) {
        addFragment(tag, bundle, bind.content)
    }

    fun hideLogo(hide: Boolean) {
        // The net result is visible exactly when hide is false.
        bind.logo.visibility = View.GONE
        if (!hide) {
            bind.logo.visibility = View.VISIBLE
        }
    }

    fun setPromotionalMessage(isVisible: Boolean, isLaunchFragment: Boolean) {
        bind.launchPromotionalMessage.visibility = if (isVisible) View.VISIBLE else View.GONE
        // isLaunchFragment picks the connection reminder over the registration reminder, and both
        // are filled with the deeplink voucher code. The text is set even when the banner is
        // hidden.
        bind.launchPromotionalMessage.text = if (isLaunchFragment) AumApp.getString(R.string.connexion_voucher_reminder, VoucherHelper.deeplinkVoucherCode) else AumApp.getString(
            R.string.registration_voucher_reminder,
            VoucherHelper.deeplinkVoucherCode
        )
    }

    fun isPromotionalMessageVisible() = redirection == Redirect.VOUCHER_DEEPLINK && firstOnboardingTag == null

    fun killRegistrationFragments() {
        val ft = supportFragmentManager.beginTransaction()
        val listFrag = supportFragmentManager.fragments

        // Removes in one transaction only the fragments whose tag is in registrationOrder;
        // commitAllowingStateLoss does not throw if state was already saved.
        listFrag.filter { RegistrationHelper.registrationOrder.contains(it.tag) }.forEach {
            ft.remove(it)
        }
        ft.commitAllowingStateLoss()
    }

    //
    // Next Activity
    //

    fun toLoggedActivity() {
        // Stop displaying notification immediately before next activity
        notificationDisplayManager?.setOnActivityTransition(true)

        // Set session duration to "logged" state
        BroadcastHelper.throwBroadcast(
            "SESSION_DURATION",
            hashMapOf("SESSION_LOGGED" to 1)
        )

        val ntIntent = Intent(this, LoggedActivity::class.java).apply {
            // LoggedActivity becomes the root of a new task and this task is cleared. The
            // redirection travels under the same "REDIRECT" key that checkRedirection reads.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            redirection?.let { putExtra("REDIRECT", it) }
        }
        startActivity(ntIntent)
        finish()
    }
}
