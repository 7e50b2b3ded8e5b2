/*
 * Hosts the pre-login flow: a looping background video, the launch screen, the registration steps
 * (by email or Facebook), onboarding and minor screens such as the ban notice and tracking
 * consent, all swapped into the single content container. Each step calls back into the activity
 * with the tag of the finished screen, and a "next" method picks the following one. The activity
 * keeps its own fragment back stack, saves and restores it across recreation, and replays it on
 * back. Broadcast receivers are live only between onResume and onPause. Finishing onboarding
 * replaces this task with the logged-in activity.
 */
package com.zenneto.ui.activity.main

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.adopteunmec.androidmx.R
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.app.FragmentBackStack
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.registration.Registration
import com.zenneto.databinding.LaunchActivityBinding
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.VideoPlayerHelper
import com.zenneto.helper.log.tracking.EventsHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.notification.push.LocalPushNotificationHelper
import com.zenneto.helper.onboarding.OnBoardingHelper
import com.zenneto.helper.realm.AumModule
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.registration.RegistrationFacebookHelper
import com.zenneto.helper.registration.RegistrationHelper
import com.zenneto.helper.test.fetcher.EspressoIdlingResource
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.base.Ac_Location
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.ui.fragment.launch.LaunchFragment
import com.zenneto.ui.fragment.minor.BannedAccountFragment
import com.zenneto.ui.fragment.minor.CameraAnalyseFragment
import com.zenneto.ui.fragment.minor.TrackingConsentFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LaunchActivity : Ac_Location() {

    /**
     * Re-enables the forgotten-password and Facebook-register options on the launch screen, but
     * only while that screen is visible.
     */
    private val mHandleApplicationUpdate: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            (FragmentHelper.findFragment(this@LaunchActivity, "Launch") as LaunchFragment?)?.run { if (isVisible) { enableForgottenPassword(); enableFacebookRegister() } }
        }
    }

    /**
     * Shows the ban screen with the broadcast's reason. It does nothing if the ban screen is
     * already visible, so repeated broadcasts don't stack copies, or if the intent carries no
     * reason.
     */
    private val mHandleBannedReason: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val existingBannedFrag: BannedAccountFragment? = FragmentHelper.findFragment(this@LaunchActivity, "Minor_BannedAccount")
            if (existingBannedFrag?.isVisible == true) return
            val bannedReason = intent.extras?.getString("EXTRA_REASON") ?: return
            val args = Bundle()
            args.putString("EXTRA_REASON", bannedReason)
            toMinorFrag("Minor_BannedAccount", args)
        }
    }
    lateinit var bind : LaunchActivityBinding
    /**
     * Tag of the first onboarding screen; while that screen is visible, back presses are
     * swallowed.
     */
    var firstOnboardingTag: String? = null
    /**
     * Facebook registration state, filled elsewhere and read by registrationFacebookNext to choose
     * and fill the next step.
     */
    val facebookRegistrationParams = HashMap<String, Any?>()
    var facebookRegistrationDeniedPermissions: Set<String>? = null
    var facebookRegistrationToken: String? = null
    /**
     * Continuation run by redirectAfterTrackingConsent when no consent screen is needed; it is a
     * no-op until a caller assigns it.
     */
    var afterTrackingConsent: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = LaunchActivityBinding.inflate(layoutInflater).apply { setContentView(root) }
        // Runs only on first creation, not after recreation, when the restored back stack already
        // holds the screens. The clean-up calls clear stored account data each time the launch
        // flow starts fresh.
        if (savedInstanceState == null) {
            toFragment("Launch")
            // On the very first app launch, registration starts at once on top of the launch
            // screen, and the flag stops this from happening again.
            if (!sharedPref.getBoolean("Pref_AppAlreadyLaunch", false)) {
                registrationStart()
                sharedPref.edit().putBoolean("Pref_AppAlreadyLaunch", true).apply()
            }
            AumModule.cleanAccount()
            AumModule.cleanAllExceptAccount()
        }
        VideoPlayerHelper.launchVideo(bind.launchVideoview, R.raw.video_launch_connexion, loop = true, handleError = true)
    }

    override fun onResume() {
        super.onResume()
        // Receivers are registered here and removed in onPause, so broadcasts sent while the
        // activity is in the background are not handled.
        val receivers = hashMapOf(mHandleApplicationUpdate to ".APPLICATION_UPDATE")
        val bannedReaseonReceiver = hashMapOf(mHandleBannedReason to ".BANNED_REASON")
        BroadcastHelper.registerBroadcast(receivers, bannedReaseonReceiver)
    }

    override fun onPause() {
        super.onPause()
        BroadcastHelper.unregisterBroadcast(mHandleApplicationUpdate, mHandleBannedReason)
        // On pause, a delayed local notification is scheduled, but only when a CRM key for the
        // current registration step exists.
        LocalPushNotificationHelper.getRegistrationActualCRMKey()?.let { LocalPushNotificationHelper.createLocalPushNotificationWithDelay(it, LocalPushNotificationHelper.DelayPushFrom.APP) }
    }

    override fun onSaveInstanceState(savedInstanceBundle: Bundle) {
        super.onSaveInstanceState(savedInstanceBundle)
        savedInstanceBundle.putParcelable("SAVEINSTANCE_BACKSTACK", fragmentBackStack)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        ((savedInstanceState.getParcelable<FragmentBackStack>("SAVEINSTANCE_BACKSTACK") as FragmentBackStack?)?.let { fragmentBackStack = it })
    }

    override fun onBackPressed() {
        val trackingConsentFragment: TrackingConsentFragment? = FragmentHelper.findFragment(this, "Minor_Tracking_Consent")
        val onboardingFragment: F_Base? = FragmentHelper.findFragment(this, firstOnboardingTag)

        // Back is ignored on the consent and first onboarding screens. Otherwise the top entry is
        // popped and the new top is shown, e.g. a stack of 3 entries drops to 2 and the entry at
        // index 1 is shown. With one entry left, the default behaviour runs.
        if (trackingConsentFragment?.isVisible == true) {
            // Nothing to do when back on tracking consent screen
        } else if (onboardingFragment?.isAdded == true && onboardingFragment.isVisible) {
            // Nothing to do when back on onboarding child fragment
        } else if (fragmentBackStack.fragmentBackStack.size > 1) {
            fragmentBackStack.fragmentBackStack.removeAt(fragmentBackStack.fragmentBackStack.size - 1)
            fragmentBackStack.fragmentBackStack[fragmentBackStack.fragmentBackStack.size - 1].let { showFragmentFromBackstack(it.tag, it.bundle, bind.content, false) }
        } else super.onBackPressed()
        val cameraFragment : CameraAnalyseFragment? = FragmentHelper.findFragment(this, "Minor_Camera_Analyse")
        // Returning from any screen other than the camera analysis makes the background video
        // visible again if onboarding had hidden it.
        if (cameraFragment?.isVisible != true && bind.launchVideoview.visibility != View.VISIBLE) bind.launchVideoview.visibility = View.VISIBLE
    }

    ////////////////////////////////////////////
    ////////// -- FRAGMENT SWITCH -- /////////
    ////////////////////////////////////////////

    fun registrationStart() {
        // Inside one Realm transaction it stores the existing registration, or a new empty one, so
        // later steps always have a record to update.
        realm.executeTransaction { Registration.registration.let { registration -> RealmHelper.copyToRealmOrUpdate(it, registration ?: Registration()) } }
        registrationNext()
    }

    /**
     * With a null tag the helper picks the step to start from. Otherwise it picks the step after
     * the given one. The ban screen flag is turned off for registration steps.
     */
    fun registrationNext(currentFragmentTag: String? = null) = toFragment(RegistrationHelper.registrationNextFragmentTag(currentFragmentTag), bannedAccountScreen = false)

    fun registrationFacebookNext(currentFragmentTag: String?) {
        // The Facebook path runs gender, birthdate, email, then terms. Any other tag, null
        // included, starts again at gender.
        when (currentFragmentTag) {
            "Reg_Gender" -> RegistrationFacebookHelper.regFacebookToBirthdate(this, facebookRegistrationDeniedPermissions)
            "Reg_Birthdate" -> RegistrationFacebookHelper.regFacebookToEmail(this, facebookRegistrationDeniedPermissions)
            "Reg_Email" -> { val args = Bundle(); args.putString("EXTRA_ACCESS_TOKEN", facebookRegistrationToken); toFragment("Reg_Fb_Terms_Privacy", args) }
            else -> RegistrationFacebookHelper.regFacebookToGender(this, facebookRegistrationDeniedPermissions)
        }
    }

    fun redirectAfterTrackingConsent(from: String) {
        if (TrackingHelper.isTrackingConsentNeeded()) {
            val args = Bundle()
            args.putString("EXTRA_FROM", from)
            toMinorFrag("Minor_Tracking_Consent", args)
        } else afterTrackingConsent()
    }

    /**
     * When consent is required, only the consent screen is shown here and nothing else in this
     * method runs. Otherwise the registration event is sent, the registration data is cleared, the
     * application data is requested, and onboarding starts at once without waiting for the
     * response.
     */
    fun registrationEnd() {
        if (TrackingHelper.isTrackingConsentNeeded()) {
            val args = Bundle()
            args.putString("EXTRA_FROM", TrackingHelper.ProvenancePage.REGISTRATION.from)
            toMinorFrag("Minor_Tracking_Consent", args)
        } else {
            EventsHelper.sendRegistrationEvent(sex = Account.getAccount()?.sex, type = "email")
            AumModule.cleanRegistration()
            ApiCall.getApplication(BaseCallback(this, object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    ApiCallbackResponse.ApplicationCallback.onResponse(response)
                    Account.getAccount()?.let { RegistrationHelper.storeRegistrationForTracking(this@LaunchActivity, account = it, type = "email") }
                }

                // A failed application request is ignored, so onboarding continues regardless.
                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {}
            }))
            onboardingNext(currentFragmentTag = null, account = Account.getAccount(), onboardingStartedFromPush = false)
        }
    }

    /**
     * The video is stopped at every onboarding step. A developer setting skips straight to the
     * logged-in activity. Otherwise the order is pictures, then confirm city, then the end. Any
     * other tag clears the registration screens and opens pictures.
     */
    fun onboardingNext(currentFragmentTag: String?, account: Account?, onboardingStartedFromPush: Boolean) {
        stopVideo()
        if (DevSettingHelper.isCutOnBoarding(sharedPref)) {
            toLoggedActivity()
        } else if (currentFragmentTag == "Brd_Pictures") {
            OnBoardingHelper.brdToConfirmCity(this, account, onboardingStartedFromPush)
        } else if (currentFragmentTag == "Brd_ConfirmCity") {
            endOnboarding()
        } else { killRegistrationFragments(); OnBoardingHelper.brdToPictures(this, account, onboardingStartedFromPush); EspressoIdlingResource.decrement() }
    }

    fun toFragment(fragmentTag: String, args: Bundle? = null, bannedAccountScreen: Boolean = true) {
        // Geolocation is routed through its own check, which may skip that screen.
        when (fragmentTag) {
            "Reg_Geolocation" -> toInscriptionGeoloc()
            else -> addFragment(fragmentTag, args, bind.content, bannedAccountScreen)
        }
    }

    fun toInscriptionGeoloc() {
        // A stored coordinate of 0 counts as "no location". The geolocation screen is skipped only
        // when both coordinates are non-zero and both the fine and coarse permissions are granted.
        val latitude = sharedPref.getFloat("Pref_Location_Latitude", 0f)
        val longitude = sharedPref.getFloat("Pref_Location_Longitude", 0f)
        if (latitude != 0f && longitude != 0f && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) registrationNext("Reg_Geolocation")
        else addFragment("Reg_Geolocation", frameLayout = bind.content)
    }

    fun toMinorFrag(tag: String, args: Bundle? = null) = addFragment(tag, args, bind.content)

    fun hideLogo(hide: Boolean) {
        // Both logos are hidden first, so at most one is shown again when hide is false.
        bind.logo.visibility = View.GONE
        bind.logoIntl.visibility = View.GONE
        if (!hide) if ("mx" in arrayOf("br")) bind.logoIntl.visibility = View.VISIBLE else bind.logo.visibility = View.VISIBLE
    }

    fun stopVideo() {
        // The view is hidden only if it was playing. A video that has already stopped keeps its
        // visibility.
        if (bind.launchVideoview.isPlaying) {
            bind.launchVideoview.stopPlayback()
            bind.launchVideoview.visibility = View.GONE
        }
    }

    fun killRegistrationFragments() {
        val ft = supportFragmentManager.beginTransaction()
        val fragmentList = supportFragmentManager.fragments
        // Removes every fragment whose tag appears in the registration order. Allowing state loss
        // lets this commit go through even after the state has been saved.
        fragmentList.filter { it.tag in RegistrationHelper.registrationOrder }.forEach { ft.remove(it) }
        ft.commitAllowingStateLoss()
    }

    fun endOnboarding() = toLoggedActivity()

    fun toLoggedActivity() {
        val intent = Intent(this, Ac_Logged::class.java)
        // Clearing the task means back from the logged-in activity cannot return to this flow, and
        // finish() ends this activity too.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
