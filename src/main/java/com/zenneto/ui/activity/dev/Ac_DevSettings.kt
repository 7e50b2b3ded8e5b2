/*
 * Builds a developer settings screen that shows stored preference values, module flags, location,
 * push types and A/B test groups, and lets some of them be edited in place. onCreate inflates the
 * binding, attaches all listeners, then calls setUi, which runs one builder per section. Each
 * builder clears its container, adds a title through DevSettingHelper and fills rows or fields.
 * Edits go straight to sharedPref when a field reports IME_ACTION_DONE or a switch changes, and
 * the time-based fields show seconds but store milliseconds. The clean buttons wipe stored data
 * and call setUi again so every section reflects the new state.
 */
package com.zenneto.ui.activity.dev

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmAum.settings.PushSettings
import com.zenneto.databinding.AcDevSettingsBinding
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.DevSettingHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.location.LocationHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.realm.AumModule
import com.zenneto.helper.realm.ConfigModule
import com.zenneto.helper.test.abtest.ABtestHelper
import com.zenneto.ui.activity.base.Ac_Aum
import com.zenneto.util.Utils

class Ac_DevSettings : Ac_Aum() {

    /**
     * Assigned first thing in onCreate. Every builder and listener reads its views through it, so
     * touching it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var bind: AcDevSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bind = AcDevSettingsBinding.inflate(layoutInflater)
        setContentView(bind.root)

        // Listeners are attached before setUi fills the views. Setting isChecked on a switch whose
        // state differs fires its change listener, so loading a stored true writes that same value
        // back to its key, or to TrackingHelper for the consent switch.
        initOnClickListeners()
        initOtherListeners()

        setSupportActionBar(bind.toolbar)
        title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { onBackPressed() }

        setUi()
    }

    /**
     * Rebuilds all sections in a fixed order. It can be called again, as the clean buttons do,
     * because each builder empties its container before adding rows, so rows are not duplicated.
     */
    fun setUi() {
        // The flavor, version name and build number are passed as literals into the format string,
        // not read from the build.
        bind.devBuild.text = AumApp.getString(R.string.dev_settings_build, "mx", "4.9.3", 589)

        setDevUI()
        setApplicationUI()
        setUserUI()
        setGeolocUI()
        setFilterUI()
        setNotifUI()
        setReminderUI()
        setTrackerUI()
        setOtherUI()
        setDebugUI()
        setAppReviewUI()
        setCarouselUI()
        setABTestUI()
    }

    /**
     * Adds the title and loads the four debug switches, but both the section and its child
     * container are set to GONE, so none of it is visible on screen.
     */
    fun setDevUI() {
        bind.devDev.removeAllViews()
        DevSettingHelper.addTitle(bind.devDev, R.string.dev_settings_dev, bind.devDevChildcontainer, true)

        bind.devDev.visibility = View.GONE
        bind.devDevChildcontainer.visibility = View.GONE

        bind.fastRegistrationSwitch.isChecked = sharedPref.getBoolean("Debug_Fast_Registration", false)
        bind.cutOnBoardingSwitch.isChecked = sharedPref.getBoolean("Debug_Cut_On_Boarding", false)

        bind.logEventsSwitch.isChecked = sharedPref.getBoolean("Debug_Log_Events", false)
        bind.toolbarAnimation.isChecked = sharedPref.getBoolean("Debug_Toolbar_Animation", false)
    }

    fun setApplicationUI() {
        bind.devModules.removeAllViews()
        // addTitle returns the container the rows go into. No child container is passed here, so
        // the rows sit directly under the title.
        val container = DevSettingHelper.addTitle(bind.devModules, R.string.dev_settings_modules)
        
        // Read once and passed only to the two module checks that take the current account.
        val account = Account.getAccount()
        
        DevSettingHelper.addBloc(container, "payment", ApplicationModuleHelper.isModulePaymentEnable())
        DevSettingHelper.addBloc(container, "reset_password", ApplicationModuleHelper.isModulePasswordResetEnable())
        DevSettingHelper.addBloc(container, "facebook_register", ApplicationModuleHelper.isModuleFacebookRegisterEnable())
        DevSettingHelper.addBloc(container, "facebook_register_bypass", ApplicationModuleHelper.isModuleFacebookRegisterBypassEnable())
        DevSettingHelper.addBloc(container, "hashtags", ApplicationModuleHelper.isModuleHashtagsEnable())
        DevSettingHelper.addBloc(container, "cross", ApplicationModuleHelper.isModuleCrossEnable())
        DevSettingHelper.addBloc(container, "loop", ApplicationModuleHelper.isModuleLoopEnable(account))
        DevSettingHelper.addBloc(container, "cyril", ApplicationModuleHelper.isModuleCyrilEnable(account))
        DevSettingHelper.addBloc(container, "instagram", ApplicationModuleHelper.isModuleInstagramEnable())
        DevSettingHelper.addBloc(container, "lab", ApplicationModuleHelper.isModuleLabEnable())
        DevSettingHelper.addBloc(container, "smartphoto", ApplicationModuleHelper.isModuleSmartphotoEnable())
        DevSettingHelper.addBloc(container, "astro_love", ApplicationModuleHelper.isModuleAstroLoveEnable())

        DevSettingHelper.addBloc(container, "user_rating", ApplicationModuleHelper.isModuleUserRatingEnable())
        DevSettingHelper.addBloc(container, "user_rating_stats", ApplicationModuleHelper.isModuleUserRatingStatsEnable())
        DevSettingHelper.addBloc(container, "matching_survey", ApplicationModuleHelper.isModuleMatchingSurveyEnable())

        DevSettingHelper.addBloc(container, "thread_audio", ApplicationModuleHelper.isModuleThreadAudioEnable())
        DevSettingHelper.addBloc(container, "secret_admirers", ApplicationModuleHelper.isModuleSecretAdmirersEnable())
        DevSettingHelper.addBloc(container, "swipe_recommendations", ApplicationModuleHelper.isModuleSwipeRecommendationsEnable())
        DevSettingHelper.addBloc(container, "boost", ApplicationModuleHelper.isModuleBoostEnable())
    }

    fun setUserUI() {
        bind.devUser.removeAllViews()
        val container = DevSettingHelper.addTitle(bind.devUser, R.string.dev_settings_user)

        // Lists every preference whose key starts with Pref_User_, in whatever order getAll
        // returns, and the index from forEachIndexed is unused. With no matching key the section
        // shows only its title.
        sharedPref.all.entries.forEachIndexed { _, (key, value) ->
            if (key.startsWith("Pref_User_")) DevSettingHelper.addBloc(container, key, value)
        }
    }

    fun setGeolocUI() {
        bind.devGeoloc.removeAllViews()
        val container = DevSettingHelper.addTitle(bind.devGeoloc, R.string.dev_settings_geoloc)

        // When no location is known, loc is null and both rows receive null values rather than
        // being skipped.
        val loc = LocationHelper.location

        DevSettingHelper.addBloc(container, "LATITUDE", loc?.latitude)
        DevSettingHelper.addBloc(container, "LONGITUDE", loc?.longitude)
    }

    fun setFilterUI() {
        bind.devFilter.removeAllViews()
        val container = DevSettingHelper.addTitle(bind.devFilter, R.string.dev_settings_filters)


        // Two passes keep the single Pref_Search_Filter row above all Pref_SearchFilter_v1_ rows,
        // whatever the map order.
        sharedPref.all.entries.forEachIndexed { _, (key, value) ->
            if (key == "Pref_Search_Filter") DevSettingHelper.addBloc(container, key, value)
        }

        sharedPref.all.entries.forEachIndexed { _, (key, value) ->
            if (key.startsWith("Pref_SearchFilter_v1_")) DevSettingHelper.addBloc(container, key, value)
        }
    }

    fun setNotifUI() {
        bind.devNotifs.removeAllViews()
        val container = DevSettingHelper.addTitle(bind.devNotifs, R.string.dev_settings_notifs, bind.devNotifsChildcontainer)

        // Defaults of 300 and 86400 are shown when the keys were never written. They are read as
        // Int, matching the putInt calls in initOtherListeners.
        bind.devNotifsCrmDelay.setText(sharedPref.getInt("notif_push_delay", 300).toString())
        bind.devNotifsPushBoostDelay.setText(sharedPref.getInt("notif_local_boost_delay", 86400).toString())

        // Adds one row per push type, checked only when actualValue equals 1. A missing label
        // becomes an empty row name, and null settings or a null pushTypes list add no rows.
        PushSettings.getSettings()?.pushTypes?.forEach { pushType ->
            DevSettingHelper.addBloc(container, pushType.label ?: "", pushType.actualValue == 1)
        }
    }

    fun setReminderUI() {
        bind.devReminders.removeAllViews()
        DevSettingHelper.addTitle(bind.devReminders, R.string.dev_settings_reminders, bind.devRemindersChildcontainer)

        // The value is stored in milliseconds and shown in seconds, so the default 345600000
        // divided by 1000L shows as 345600. The Long divisor makes the division Long before
        // toString.
        bind.devRemindersBoost.setText((sharedPref.getInt("Pref_Reminder_Boost", 345600000) / 1000L).toString())
        bind.devReminderVisibility.isChecked = sharedPref.getBoolean("Pref_Reminder_Visibility", false)
    }

    fun setTrackerUI() {
        bind.devTrackers.removeAllViews()
        val container = DevSettingHelper.addTitle(bind.devTrackers, R.string.dev_settings_trackers, bind.devTrackersChildcontainer)

        // Shows TrackingHelper's state rather than a preference key, and its listener writes back
        // through the same helper.
        bind.devTrackersTrackingConsent.isChecked = TrackingHelper.isTrackingConsentNeeded()

        // value == true shows true only for a stored Boolean true. Missing, false or non-Boolean
        // values show false.
        sharedPref.all.entries.forEachIndexed { _, (key, value) ->
            if (key.startsWith("Pref_Tracker_")) DevSettingHelper.addBloc(container, key, value == true)
        }
    }

    fun setOtherUI() {
        bind.devOther.removeAllViews()
        val container = DevSettingHelper.addTitle(bind.devOther, R.string.dev_settings_others)


        // Collects the Pref_Environment_ keys plus the single Pref_Since_Clean_Database key in one
        // pass, in map order.
        sharedPref.all.entries.forEachIndexed { _, (key, value) ->
            if (key.startsWith("Pref_Environment_") || key == "Pref_Since_Clean_Database") {
                DevSettingHelper.addBloc(container, key, value)

            }
        }
    }

    fun setDebugUI() {
        bind.devDebug.removeAllViews()
        DevSettingHelper.addTitle(bind.devDebug, R.string.dev_settings_debug, bind.devDebugChildcontainer)

        // An absent key yields null, which leaves the field empty.
        bind.cookieIpValue.setText(sharedPref.getString("Pref_Debug_cookie_ip", null))
    }

    fun setAppReviewUI() {
        bind.devAppreview.removeAllViews()
        DevSettingHelper.addTitle(bind.devAppreview, R.string.dev_settings_appreview, bind.devAppreviewChildcontainer)

        // Both timestamps are stored in milliseconds and shown in whole seconds. A stored 5500
        // shows as 5, and the default 0 shows as 0.
        bind.appreviewFirstlaunchValue.setText((sharedPref.getLong("appreview_date_first_launch", 0L) / 1000L).toString())
        bind.appreviewLastdialogValue.setText((sharedPref.getLong("appreview_date_last_dialog", 0L) / 1000L).toString())
        bind.appreviewDontshowagainSwitch.isChecked = sharedPref.getBoolean("appreview_dontshowagain", false)
    }

    fun setCarouselUI() {
        bind.devCarousel.removeAllViews()
        DevSettingHelper.addTitle(bind.devCarousel, R.string.dev_settings_carousel, bind.devCarouselChildcontainer)

        // Uses the same millisecond-to-second display as the app review fields, with a default of
        // 0.
        bind.carouselforcingLaunchValue.setText((sharedPref.getLong("carousel_forcing_launch", 0L) / 1000L).toString())
    }

    fun setABTestUI() {
        bind.devAbTest.removeAllViews()
        val container = DevSettingHelper.addTitle(bind.devAbTest, R.string.dev_settings_AB_tests)

        // May be null if no id was stored. It is passed unchanged to getABTestGroup for each group
        // count.
        val uuid = sharedPref.getString("Pref_uuid", null)

        // Adds one row for each group count, 2, 3 and 5. The label formats the count, and the
        // value formats the group that getABTestGroup picks for this uuid.
        DevSettingHelper.addBloc(container, AumApp.getString(R.string.dev_settings_ab_test_groups, 2), AumApp.getString(R.string.dev_settings_ab_test_group, ABtestHelper.getABTestGroup(uuid, 2)))
        DevSettingHelper.addBloc(container, AumApp.getString(R.string.dev_settings_ab_test_groups, 3), AumApp.getString(R.string.dev_settings_ab_test_group, ABtestHelper.getABTestGroup(uuid, 3)))
        DevSettingHelper.addBloc(container, AumApp.getString(R.string.dev_settings_ab_test_groups, 5), AumApp.getString(R.string.dev_settings_ab_test_group, ABtestHelper.getABTestGroup(uuid, 5)))
    }

    ///////////////////////////////////
    /// Listener
    ///////////////////////////////////

    fun initOnClickListeners() = with(bind) {
        restoreTuto.setOnClickListener {
            // Only this key is removed. The screen is not rebuilt, because no section shows it.
            sharedPref.edit().remove("Pref_swipe_tuto").apply()

            NotificationHelper.displayNotification("Done")
        }

        cleanDb.setOnClickListener {
            // Account data survives the clean. setUi then rebuilds every section from the new
            // stored state.
            AumModule.cleanAllExceptAccount()
            setUi()
            NotificationHelper.displayNotification("Done")
        }

        cleanConfig.setOnClickListener {
            // Follows the same pattern: clear, rebuild all sections, then show a confirmation
            // notification.
            ConfigModule.cleanConfig()
            setUi()
            NotificationHelper.displayNotification("Done")
        }

        abTestNewGroup.setOnClickListener {
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so setUUID already sees the key removed. Only the A/B section is rebuilt
            // afterwards.
            sharedPref.edit().remove("Pref_uuid").apply()
            ABtestHelper.setUUID(sharedPref)
            setABTestUI()
        }

        test.setOnClickListener {
        }
    }

    fun initOtherListeners() = with(bind) {
        // Only IME_ACTION_DONE is handled. Returning true consumes that action, while false lets
        // other actions keep their default behavior. The keyboard is closed only after Done.
        devNotifsCrmDelay.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The text must be a whole number that fits an Int. Empty or non-numeric text
                // is ignored and nothing is stored.
                view.text.toString().toIntOrNull()?.let { sharedPref.edit().putInt("notif_push_delay", it).apply() }
                KeyboardHelper.closeKeyboard(this@Ac_DevSettings, devNotifsCrmDelay)
                true
            } else false
        }

        devNotifsPushBoostDelay.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // The same rule applies here: the text must parse as an Int, or nothing is stored.
                view.text.toString().toIntOrNull()?.let { sharedPref.edit().putInt("notif_local_boost_delay", it).apply() }
                KeyboardHelper.closeKeyboard(this@Ac_DevSettings, devNotifsPushBoostDelay)
                true
            } else false
        }

        devRemindersBoost.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Seconds typed here are stored as milliseconds in an Int. For example, 345600
                // becomes 345600000. The product is computed as Long and limited to the Int range
                // before storing. Empty or non-numeric text is ignored and nothing is stored.
                view.text.toString().toIntOrNull()?.let {
                    sharedPref.edit().putInt("Pref_Reminder_Boost", (it * 1000L).coerceIn(Int.MIN_VALUE.toLong(), Int.MAX_VALUE.toLong()).toInt()).apply()
                }
                KeyboardHelper.closeKeyboard(this@Ac_DevSettings, devRemindersBoost)
                true
            } else false
        }

        // Stores the raw text with no parsing, so Done on an empty field stores an empty string
        // rather than removing the key.
        cookieIpValue.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val value = view.text.toString()
                sharedPref.edit().putString("Pref_Debug_cookie_ip", value).apply()
                KeyboardHelper.closeKeyboard(this@Ac_DevSettings, cookieIpValue)
                true
            } else false
        }

        appreviewFirstlaunchValue.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val value = view.text.toString()
                // The field is edited in seconds and stored in milliseconds, matching the division
                // by 1000 when it is displayed. Empty or non-numeric text is ignored.
                value.toLongOrNull()?.let { sharedPref.edit().putLong("appreview_date_first_launch", it * 1000L).apply() }
                KeyboardHelper.closeKeyboard(this@Ac_DevSettings, appreviewFirstlaunchValue)
                true
            } else false
        }

        // Follows the same seconds-to-milliseconds rule as the first-launch field, so typing 5
        // stores 5000.
        appreviewLastdialogValue.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val value = view.text.toString()
                value.toLongOrNull()?.let { sharedPref.edit().putLong("appreview_date_last_dialog", it * 1000L).apply() }
                KeyboardHelper.closeKeyboard(this@Ac_DevSettings, appreviewLastdialogValue)
                true
            } else false
        }

        // Typing 5 here also stores 5000 under carousel_forcing_launch, which setCarouselUI reads
        // back divided by 1000.
        carouselforcingLaunchValue.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val value = view.text.toString()
                value.toLongOrNull()?.let { sharedPref.edit().putLong("carousel_forcing_launch", it * 1000L).apply() }
                KeyboardHelper.closeKeyboard(this@Ac_DevSettings, carouselforcingLaunchValue)
                true
            } else false
        }

        // Unlike the other switches, consent is not written to sharedPref here but passed to
        // TrackingHelper.
        devTrackersTrackingConsent.setOnCheckedChangeListener { _, isChecked ->
            TrackingHelper.setTrackingConsentNeeded(isChecked)
        }

        appreviewDontshowagainSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.edit().putBoolean("appreview_dontshowagain", isChecked).apply()
        }

        // This switch and each one after it write their Boolean on every change to the same key
        // their builder reads.
        fastRegistrationSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.edit().putBoolean("Debug_Fast_Registration", isChecked).apply()
        }

        cutOnBoardingSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.edit().putBoolean("Debug_Cut_On_Boarding", isChecked).apply()
        }

        logEventsSwitch.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.edit().putBoolean("Debug_Log_Events", isChecked).apply()
        }

        toolbarAnimation.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.edit().putBoolean("Debug_Toolbar_Animation", isChecked).apply()
        }

        // setReminderUI reads this key with a default of false.
        devReminderVisibility.setOnCheckedChangeListener { _, isChecked ->
            sharedPref.edit().putBoolean("Pref_Reminder_Visibility", isChecked).apply()
        }
    }
}
