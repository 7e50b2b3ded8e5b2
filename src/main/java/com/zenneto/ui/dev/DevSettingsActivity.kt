/*
 * Builds a developer settings screen that shows and edits SharedPreferences keys, next to
 * read-only state taken from DAOs and helpers. onCreate inflates the binding, wires the buttons
 * and toolbar, then calls setUi, which runs each section builder in turn. Each builder empties its
 * container, gets a section from DevSettingsHelper and appends one row per setting. Rows that take
 * a callback write the edited value back through sharedPref with apply(), and the module rows also
 * rebuild their own section. The builders and click handlers all read the sharedPref field and the
 * bind views, so bind must be inflated before any of them runs.
 */
package com.zenneto.ui.dev

import android.content.ClipData
import android.content.ClipboardManager
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.notification.emailSettings.EmailSettingsDao
import com.zenneto.data.notification.pushSettings.PushSettingsDao
import com.zenneto.databinding.DevSettingsActivityBinding
import com.zenneto.extension.DateTimeExtension
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.RecaptchaHelper
import com.zenneto.helper.dev.DevSettingsHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.test.abtest.ABtestHelper
import com.zenneto.ui.base.TalravanActivity
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class DevSettingsActivity : TalravanActivity() {

    /**
     * Assigned in onCreate; every section builder and click listener reads it, so none of them may
     * run before onCreate has inflated it.
     */
    lateinit var bind: DevSettingsActivityBinding
    /**
     * Taken once when the activity object is built, so every row on this screen reads and writes
     * the same preferences instance.
     */
    val sharedPref: SharedPreferences = SharedPreferencesHelper.get()

    /**
     * The order matters: the binding is inflated and set as content first because the listeners
     * and section builders use bind, and setUi runs last so that every container exists when it is
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = DevSettingsActivityBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Gets the root view only after setContentView has attached it.
        super.setEdgeToEdge(bind.root, null)

        initOnClickListeners()

        setSupportActionBar(bind.toolbar)
        // Clears the activity title so the toolbar shows no text next to the back arrow.
        title = null
        bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        setUi()
    }

    /**
     * Wires the fixed buttons of the layout; these are set once, while the section rows are
     * rebuilt on every setUi call.
     */
    private fun initOnClickListeners() {
        bind.restoreTuto.setOnClickListener {
            // Removing the key instead of writing a value makes later reads fall back to their own
            // default.
            sharedPref.edit().remove("Pref_swipe_tuto").apply()
            NotificationHelper.displayNotification("Done")
        }
        bind.cleanDb.setOnClickListener {
            // setUi runs inside the completion callback, so the sections are rebuilt only after
            // the clean has finished and show what is left.
            TalravanRealmModule.cleanAllExceptAccount {
                setUi()
                NotificationHelper.displayNotification("Done")
            }
        }
        bind.abTestNewGroup.setOnClickListener {
            // The old key is removed before setUUID, and setABTestUI then reads Pref_uuid again,
            // so the groups shown match whatever setUUID stored.
            sharedPref.edit().remove("Pref_uuid").apply()
            ABtestHelper.setUUID()
            setABTestUI()
        }
        bind.test.setOnClickListener {
        }
    }

    /**
     * Each builder calls removeAllViews on its container first, so calling setUi again, as the
     * clean-db callback does, replaces the rows instead of adding duplicates.
     */
    fun setUi() {

        bind.devBuild.text = DevSettingsHelper.getBuildVersion()

        setDevUI()
        setApplicationUI()
        setUserUI()
        setGeolocUI()
        setNotifUI()
        setReminderUI()
        setTrackerUI()
        setOtherUI()
        setDebugUI()
        setAppReviewUI()
        setCarouselUI()
        setGoogleServiceUi()
        setABTestUI()
    }

    /**
     * The rows are built and bound to their keys even though the container is set to GONE right
     * after.
     */
    fun setDevUI() {
        bind.devDev.removeAllViews()

        // The third argument is the open state passed to the section. Sections that leave it out
        // use the helper's default.
        val binding = DevSettingsHelper.getDevSettingsSection(bind.devDev, R.string.dev_settings_dev, true)

        // Dev panel
        bind.devDev.visibility = View.GONE

        // Dev section
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_fast_reg, null, sharedPref.getBoolean("Debug_Fast_Registration", false)) { enabled -> sharedPref.edit().putBoolean("Debug_Fast_Registration", enabled).apply() })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_cut_brd, null, sharedPref.getBoolean("Debug_Cut_On_Boarding", false)) { enabled -> sharedPref.edit().putBoolean("Debug_Cut_On_Boarding", enabled).apply() })
        // Debug_Log_Events is the only key in this section that defaults to true when absent. The
        // others default to false.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_log_events, null, sharedPref.getBoolean("Debug_Log_Events", true)) { enabled -> sharedPref.edit().putBoolean("Debug_Log_Events", enabled).apply() })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_toolbar_animation, null, sharedPref.getBoolean("Debug_Toolbar_Animation", false)) { enabled -> sharedPref.edit().putBoolean("Debug_Toolbar_Animation", enabled).apply() })
    }

    /**
     * The open flag is passed to the section. Each switch callback below calls
     * setApplicationUI(true), so the rebuilt section opens again and shows the module values read
     * anew from ApplicationDao.
     */
    fun setApplicationUI(open: Boolean = false) {
        // payment, hashtags
        bind.devModules.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devModules, R.string.dev_settings_modules, open)

        // The two-argument form shows a label and the current module state, with no callback, so
        // these rows are read-only.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("payment", ApplicationDao.isModulePaymentEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("hashtags", ApplicationDao.isModuleHashtagsEnable()))
        // Toggling writes Debug_ModuleInverse_loop and then rebuilds the whole section. The other
        // Debug_ModuleInverse_ rows follow the same pattern.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("loop", ApplicationDao.isModuleLoopEnable(), sharedPref.getBoolean("Debug_ModuleInverse_loop", false)) { enabled -> sharedPref.edit().putBoolean("Debug_ModuleInverse_loop", enabled).apply(); setApplicationUI(true) })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("cyril", ApplicationDao.isModuleCyrilEnable(), sharedPref.getBoolean("Debug_ModuleInverse_cyril", false)) { enabled -> sharedPref.edit().putBoolean("Debug_ModuleInverse_cyril", enabled).apply(); setApplicationUI(true) })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("mutual_agreement", ApplicationDao.isModuleMutualAgreementEnabled(), sharedPref.getBoolean("Debug_ModuleInverse_mutual_agreement", false)) { enabled -> sharedPref.edit().putBoolean("Debug_ModuleInverse_mutual_agreement", enabled).apply(); setApplicationUI(true) })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("legacy_charm", ApplicationDao.isModuleLegacyCharmEnabled(), sharedPref.getBoolean("Debug_ModuleInverse_legacy_charm", false)) { enabled -> sharedPref.edit().putBoolean("Debug_ModuleInverse_legacy_charm", enabled).apply(); setApplicationUI(true) })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("smartphoto", ApplicationDao.isModuleSmartphotoEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("astro_love", ApplicationDao.isModuleAstroLoveEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("user_rating", ApplicationDao.isModuleUserRatingEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("user_rating_stats", ApplicationDao.isModuleUserRatingStatsEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("matching_survey", ApplicationDao.isModuleMatchingSurveyEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("thread_audio", ApplicationDao.isModuleThreadAudioEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("secret_admirers", ApplicationDao.isModuleSecretAdmirersEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("boost", ApplicationDao.isModuleBoostEnable()))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("vouchers", ApplicationDao.isModuleVouchersEnable(), sharedPref.getBoolean("Debug_ModuleInverse_vouchers", false)) { enabled -> sharedPref.edit().putBoolean("Debug_ModuleInverse_vouchers", enabled).apply(); setApplicationUI(true) })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("faq_links", ApplicationDao.isModuleFaqLinksEnable(), sharedPref.getBoolean("Debug_ModuleInverse_faq_links", false)) { enabled -> sharedPref.edit().putBoolean("Debug_ModuleInverse_faq_links", enabled).apply(); setApplicationUI(true) })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem("user_can_delete_account", ApplicationDao.isModuleUserCanDeleteAccountEnable(), sharedPref.getBoolean("Debug_ModuleInverse_user_can_delete_account", false)) { enabled -> sharedPref.edit().putBoolean("Debug_ModuleInverse_user_can_delete_account", enabled).apply(); setApplicationUI(true) })
    }

    /**
     * Lists every stored key that starts with Pref_User_, with its raw value. If no key matches,
     * the section has only its header.
     */
    fun setUserUI() {
        // User_Pref
        bind.devUser.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devUser, R.string.dev_settings_user)

        // The rows follow the iteration order of the map returned by getAll, with no sorting.
        sharedPref.all.forEach {
            if (it.key.startsWith("Pref_User_")) {
                binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(it.key, it.value))
            }
        }
    }

    /**
     * The values are read once at build time and are refreshed only when this method runs again.
     */
    fun setGeolocUI() {
        // Geoloc gps or config
        bind.devGeoloc.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devGeoloc, R.string.dev_settings_geoloc)

        // getLocation may give null, and then both coordinate rows get null as their value.
        val location = LocationHelper.getLocation()
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_latitude, location?.latitude))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_longitude, location?.longitude))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_pref_location_geoloc_enabled, SharedPreferencesHelper.isLocationGeolocEnabled()))
        // Shows whether the geo permissions are currently granted, as checked by PermissionHelper.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_permission_system, PermissionHelper.arePermissionsGranted(PermissionHelper.geoPermissions)))
    }

    fun setNotifUI() {
        // Local push
        // default user push settings
        // default user email settings
        bind.devNotifs.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devNotifs, R.string.dev_settings_notifs)

        // Only a whole number is stored; any other text is ignored. The default shown when the key
        // is absent is 300.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_notifs_crm_delay, sharedPref.getInt("notif_push_delay", 300).toString()) { view -> view.text.toString().toIntOrNull()?.let { sharedPref.edit().putInt("notif_push_delay", it).apply() } })

        // Boost and shop local pushes each have a switch and a delay row. Both delays default to
        // 3600 when the key is absent and follow the same whole-number rule as the row above.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_notifs_boost_local_push, null, sharedPref.getBoolean("Pref_notif_local_push_boost", false)) { enabled -> sharedPref.edit().putBoolean("Pref_notif_local_push_boost", enabled).apply() })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_notifs_boost_local_push_delay, sharedPref.getInt("Pref_notif_local_push_boost_delay", 3600).toString()) { view -> view.text.toString().toIntOrNull()?.let { sharedPref.edit().putInt("Pref_notif_local_push_boost_delay", it).apply() } })

        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_notifs_shop_local_push, null, sharedPref.getBoolean("Pref_notif_local_push_shop", false)) { enabled -> sharedPref.edit().putBoolean("Pref_notif_local_push_shop", enabled).apply() })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_notifs_shop_local_push_delay, sharedPref.getInt("Pref_notif_local_push_shop_delay", 3600).toString()) { view -> view.text.toString().toIntOrNull()?.let { sharedPref.edit().putInt("Pref_notif_local_push_shop_delay", it).apply() } })

        // If PushSettingsDao.get() or its pushTypes is null, no rows are added. A push type counts
        // as on only when actualValue equals 1, and a null label shows as an empty string.
        PushSettingsDao.get()?.pushTypes?.forEach {
            binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(it.label ?: "", it.actualValue == 1))
        }
        // Email settings are listed the same way, with isEnabled used directly as the row value.
        EmailSettingsDao.getAll()?.forEach {
            binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(it.label ?: "", it.isEnabled))
        }
    }

    /**
     * Delays are shown in seconds, and the visibility reminder is a plain switch.
     */
    fun setReminderUI() {
        //Boost Reminder Delay
        bind.devReminders.removeAllViews()

        // Worked case for the boost delay row: entering 3000000 gives 3000000000 ms, which is
        // above Int.MAX_VALUE (2147483647), so 2147483647 is stored. Entering 60 stores 60000.
        val binding = DevSettingsHelper.getDevSettingsSection(bind.devReminders, R.string.dev_settings_reminders)

        // The stored value is in milliseconds but is shown and edited in seconds. The default
        // 345600000 ms shows as 345600. The entry is multiplied by 1000 as a Long and limited to
        // the Int range before storing.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_reminder_boost_delay, sharedPref.getInt("Pref_Reminder_Boost", 345600000).toLong().div(1000).toString()) { view -> view.text.toString().toIntOrNull()?.let { sharedPref.edit().putInt("Pref_Reminder_Boost", it.times(1000L).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()).apply() } })

        //Visibility Reminder
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_reminder_visibility, null, sharedPref.getBoolean("Pref_Reminder_Visibility", false)) { enabled -> sharedPref.edit().putBoolean("Pref_Reminder_Visibility", enabled).apply() })
    }

    /**
     * Mixes settings kept through TrackingHelper with raw Pref_Tracker_ keys read directly.
     */
    fun setTrackerUI() {
        // Pref_Tracker
        bind.devTrackers.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devTrackers, R.string.dev_settings_trackers)

        // Reads and writes through TrackingHelper instead of a fixed preference key.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_tracking_consent_needed, null, TrackingHelper.isTrackingConsentNeeded()) { enabled -> TrackingHelper.setTrackingConsentNeeded(enabled) })
        // Shows the remaining time until the stored renewal date, which defaults to 0. When
        // edited, it stores the current time plus the entered number of seconds, as millis.
        // Entering 60 sets the date to 60 seconds after the edit.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_tracking_consent_renewal, DateTimeExtension.getRemainingTime(sharedPref.getLong("Pref_Tracker_Consent_Renewal_Date", 0)).toString()) { view -> sharedPref.edit().putLong("Pref_Tracker_Consent_Renewal_Date", DateTimeExtension.futureMillisWithSecondsAdded(DateTime.now(DateTimeZone.getDefault()), view.text.toString().toInt())).apply() })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_tracking_gtm_displaying, null, TrackingHelper.needGTMEventDisplayed()) { enabled -> TrackingHelper.setGTMEventDisplay(enabled) })
        // This overload takes an action and a button label. Pressing it writes 0 to the daily
        // purchase-intent event key.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_tracking_gtm_intent_purchase_enabled, { sharedPref.edit().putLong("Pref_Tracker_GTM_purchase_intent_daily_event", 0).apply() }, R.string.dev_settings_unlock))

        // Only a value equal to true shows as on. A non-Boolean entry under this prefix, such as
        // the Long renewal date, shows as off.
        sharedPref.all.forEach {
            if (it.key.startsWith("Pref_Tracker_")) {
                binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(it.key, it.value == true))
            }
        }
    }

    /**
     * Lists the Pref_Environment_ keys and the single key Pref_Since_Clean_Database with their raw
     * values, then adds the picture-limit switch.
     */
    fun setOtherUI() {
        // Pref Environment
        //Since clean db
        bind.devOther.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devOther, R.string.dev_settings_others)

        sharedPref.all.forEach {
            // The first test matches a prefix and the second an exact key name.
            if (it.key.startsWith("Pref_Environment_") || it.key == "Pref_Since_Clean_Database") {
                binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(it.key, it.value))
            }
        }

        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_picture_bypass_limit, null, sharedPref.getBoolean("Pref_Pictures_Limit_Bypass", false)) { enabled -> sharedPref.edit().putBoolean("Pref_Pictures_Limit_Bypass", enabled).apply() })
    }

    /**
     * Holds the cookie IP text field, a recaptcha token button and the user-action confirmation
     * switch.
     */
    fun setDebugUI() {
        // Debug cookie ip
        bind.devDebug.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devDebug, R.string.dev_settings_debug)

        // The text is stored exactly as typed, with no parsing. The row shows null when the key
        // has never been set.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_cookie_ip, sharedPref.getString("Pref_Debug_cookie_ip", null)) { view -> sharedPref.edit().putString("Pref_Debug_cookie_ip", view.text.toString()).apply() })
        // Recaptcha token
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_recaptcha_token, {
            // The request runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before it finishes.
            lifecycleScope.launch {
                // The first callback receives the token and copies it to the clipboard. The second
                // shows an error notification.
                RecaptchaHelper.getRecaptchaToken("test", { token ->
                    val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip's label comes from a string resource, and the token is the clip's
                    // text.
                    val clip = ClipData.newPlainText(AumApp.getString(R.string.dev_settings_token), token)
                    clipboard.setPrimaryClip(clip)
                }, {
                    NotificationHelper.displayNotification(R.string.error)
                })
            }
        }))
        //user_action_confirmation
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_user_action_confirmation, null, sharedPref.getBoolean("Pref_devSettings_user_action_confirmation", false)) { enabled -> sharedPref.edit().putBoolean("Pref_devSettings_user_action_confirmation", enabled).apply() })
    }

    /**
     * Both dates are stored in millis but shown and edited in whole seconds. The last row is a
     * plain switch.
     */
    fun setAppReviewUI() {
        // Date first launch
        // Date last dialog
        // Dont show again
        bind.devAppreview.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devAppreview, R.string.dev_settings_appreview)

        // An absent key defaults to -1, and -1 / 1000 is 0 in Long division, so the row shows 0.
        // Saving that 0 then stores 0, not -1. Any entry that is not a whole number is ignored.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_appreview_firstlaunch, sharedPref.getLong("appreview_date_first_launch", -1).div(1000).toString()) { view -> view.text.toString().toLongOrNull()?.let { sharedPref.edit().putLong("appreview_date_first_launch", it.times(1000)).apply() } })
        // Same seconds-to-millis rule as the first-launch date. Entering 1700 stores 1700000.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_appreview_lastdialog, sharedPref.getLong("appreview_date_last_dialog", -1).div(1000).toString()) { view -> view.text.toString().toLongOrNull()?.let { sharedPref.edit().putLong("appreview_date_last_dialog", it.times(1000)).apply() } })
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_appreview_dontshowagain, null, sharedPref.getBoolean("appreview_dontshowagain", false)) { enabled -> sharedPref.edit().putBoolean("appreview_dontshowagain", enabled).apply() })
    }

    /**
     * Holds a single row for the forced carousel launch value.
     */
    fun setCarouselUI() {
        // Force carousel
        bind.devCarousel.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devCarousel, R.string.dev_settings_carousel)

        // The value is truncated when shown: a stored 1500 ms appears as 1, and saving 1 stores
        // 1000. An absent key shows 0.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_carouselforcing_launch, sharedPref.getLong("carousel_forcing_launch", 0).div(1000).toString()) { view -> view.text.toString().toLongOrNull()?.let { sharedPref.edit().putLong("carousel_forcing_launch", it.times(1000)).apply() } })
    }

    /**
     * Holds a single switch for the forced Google service update preference.
     */
    fun setGoogleServiceUi() {
        bind.devGoogleService.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devGoogleService, R.string.dev_settings_google_service)
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(R.string.dev_settings_google_service_force_update, null, sharedPref.getBoolean("Pref_Google_Service_Update", false)) { enabled -> sharedPref.edit().putBoolean("Pref_Google_Service_Update", enabled).apply() })
    }

    /**
     * Shows which group the stored Pref_uuid falls into when users are split into 2, 3 or 5
     * groups.
     */
    fun setABTestUI() {
        // Group UUID
        bind.devAbTest.removeAllViews()

        val binding = DevSettingsHelper.getDevSettingsSection(bind.devAbTest, R.string.dev_settings_AB_tests)

        // The uuid may be null, and it is passed to getABTestGroup as it is.
        val uuid = sharedPref.getString("Pref_uuid", null)
        // The row label is formatted with the group count, and the value with the group that
        // getABTestGroup returns for that count. The next two rows repeat this for 3 and 5.
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(AumApp.getString(R.string.dev_settings_ab_test_groups, 2), AumApp.getString(R.string.dev_settings_ab_test_group, ABtestHelper.getABTestGroup(uuid, 2))))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(AumApp.getString(R.string.dev_settings_ab_test_groups, 3), AumApp.getString(R.string.dev_settings_ab_test_group, ABtestHelper.getABTestGroup(uuid, 3))))
        binding.devSettingChildContainer.addView(DevSettingsHelper.getDevSettingItem(AumApp.getString(R.string.dev_settings_ab_test_groups, 5), AumApp.getString(R.string.dev_settings_ab_test_group, ABtestHelper.getABTestGroup(uuid, 5))))
    }
}
