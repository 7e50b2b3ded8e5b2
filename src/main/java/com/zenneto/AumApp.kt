/*
 * Sets up process-wide state when Android creates the app and exposes it through a companion
 * singleton. onCreate stores the instance and registers a process lifecycle observer that starts
 * session timing. It then forces the locale, opens, compacts and clears the three Realm databases,
 * and configures Firebase and Adjust. When the UI is hidden, onTrimMemory ends the session timer,
 * drops notification data and closes the Realm instances. Companion lookups read instance, so they
 * only work after onCreate has assigned it.
 */
package com.zenneto

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zenneto.data.account.AccountDao
import com.zenneto.data.boost.BoostDao
import com.zenneto.data.config.geo.GeoResultDao
import com.zenneto.data.notification.NotificationDao
import com.zenneto.data.notification.emailSettings.EmailSettingsDao
import com.zenneto.data.notification.queuedNotification.QueuedNotificationDao
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.data.reportReason.ReportReasonDao
import com.zenneto.data.search.setting.SearchSettingDao
import com.zenneto.data.user.UserDao
import com.zenneto.data.util.sessionDuration.SessionDuration
import com.zenneto.data.util.temporizedIds.TemporizedIdsDao
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.log.LogHelper
import com.zenneto.helper.log.tracking.AdjustHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.helper.log.tracking.FirebaseHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.helper.realm.TalravanRealmModule
import com.zenneto.helper.realm.ConfigRealmModule
import com.zenneto.helper.realm.HelperRealmModule
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import io.realm.kotlin.Realm
import java.util.Locale

@Suppress("unused")
@HiltAndroidApp(Application::class)
class AumApp : Hilt_AumApp() {

    var realmTalravanInstance: Realm? = null
    var realmConfigInstance: Realm? = null
    var realmHelperInstance: Realm? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before any init step so that companion accessors called from here on already
        // find an instance.
        instance = this
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
        initLocal()
        initRealm()
        initFirebase()
        initAdjust()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only TRIM_MEMORY_UI_HIDDEN is handled; every other level passes through with no effect.
        when (level) {
            TRIM_MEMORY_UI_HIDDEN -> {
                // App UI is no longer visible
                SessionDuration.end { duration ->
                    BiHelper.logSessionDuration(AccountDao.get()?.id, duration)
                }
                NotificationDao.deleteAll()
                QueuedNotificationDao.deleteAll()
                // Closes the three Realm instances that initRealm opened when the process was
                // created.
                TalravanRealmModule.closeRealmInstance()
                ConfigRealmModule.closeRealmInstance()
                HelperRealmModule.closeRealmInstance()
            }
        }
    }

    class AppLifecycleListener : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // Called when the process comes to the foreground; the matching SessionDuration.end
            // runs in onTrimMemory once the UI is hidden.
            SessionDuration.start {
                BroadcastHelper.throwBroadcast("SESSION_DURATION")
            }
        }
    }

    fun initLocal() {
        // The default locale and the application's resources are both set to this tag, whatever
        // the device language is.
        val local: Locale = Locale.forLanguageTag("es-419")
        Locale.setDefault(local)
        val conf = Configuration(resources.configuration)
        conf.setLocale(local)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(conf, resources.displayMetrics)
    }

    fun initRealm() {
        TalravanRealmModule.getRealmInstance()
        ConfigRealmModule.getRealmInstance()
        HelperRealmModule.getRealmInstance()

        // Report database sizes when a clean is due
        val shouldClean =
            (SharedPreferencesHelper.get().getInt("Pref_Since_Clean_Database", 0) > 2)
        // A stored counter above 2, e.g. 3, makes shouldClean true; a missing key reads as 0, so a
        // fresh install reports no sizes.
        if (shouldClean) {
            FirebaseHelper.sendRealmDatabaseSize(TalravanRealmModule.configuration)
            FirebaseHelper.sendRealmDatabaseSize(ConfigRealmModule.configuration)
            FirebaseHelper.sendRealmDatabaseSize(HelperRealmModule.configuration)
        }

        // Each database is compacted in its own try block, so a failure deletes only that database
        // and the other two are still compacted.
        try {
            TalravanRealmModule.compact()
        } catch (e: Exception) {
            LogHelper.e(this.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            TalravanRealmModule.deleteRealmDatabase()
        }
        try {
            ConfigRealmModule.compact()
        } catch (e: Exception) {
            LogHelper.e(this.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            ConfigRealmModule.deleteRealmDatabase()
        }

        try {
            HelperRealmModule.compact()
        } catch (e: Exception) {
            LogHelper.e(this.toString(), e)
            FirebaseCrashlytics.getInstance().recordException(e)
            HelperRealmModule.deleteRealmDatabase()
        }

        // Only the Talravan database is measured again after compaction; the true flag marks this as
        // the post-compaction size.
        if (shouldClean) {
            FirebaseHelper.sendRealmDatabaseSize(TalravanRealmModule.configuration, true)
        }
        // These caches are cleared on every process start, after compaction, so entries from an
        // earlier process do not carry over.
        ReportReasonDao.deleteAll()
        BoostDao.deleteAllDurations()
        GeoResultDao.deleteAll()
        TemporizedIdsDao.deleteAll()
        PictureConfigDao.delete()
        SearchSettingDao.deleteAll()
        EmailSettingsDao.deleteAll()

        UserDao.resetAllCharmedOnSession()
    }

    fun initFirebase() {
        // Firebase's init provider does this on a device; hosts that start no providers need it here
        FirebaseApp.initializeApp(this)
        TrackingHelper.updateFirebaseCrashlyticsTracking()
        TrackingHelper.updateFirebaseAnalyticsTracking()
    }

    fun initAdjust() {
        // While consent is still needed, Adjust is not initialized at startup and none of the
        // Adjust tracking updates run.
        if (TrackingHelper.isTrackingConsentNeeded()) return
        AdjustHelper.initAdjust(false)
        TrackingHelper.updateAdjustTracking()
        TrackingHelper.updateAdjustTPSTracking()
    }

    fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork is null when no network is up; getNetworkCapabilities then returns null,
        // and the method returns false.
        val nc = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Only cellular and Wi-Fi count, so an active network with neither transport, such as
        // Ethernet alone, gives false.
        return if (nc == null) false
        else nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }


    companion object {
        /**
         * Set in onCreate; reading it, or any companion member that uses it, before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: AumApp

        var activityVisible = false // TODO: find another way ?

        /**
         * JvmName renames this getter to getAppContext so it does not clash on the JVM with the
         * getContext() function below.
         */
        val context: Context @JvmName("getAppContext") get() = instance
        val resources: Resources get() = context.resources

        fun getContext(): Context = instance

        fun getColor(resId: Int): Int = context.getColor(resId)

        fun hasNetwork(): Boolean {
            return instance.isNetworkConnected()
        }

        fun setActivityVisibility(visibility: Boolean) {
            activityVisible = visibility
        }

        fun getString(resId: Int, vararg formatArgs: Any?): String {
            return context.getString(resId, *formatArgs)
        }

        /**
         * A null resId returns null without touching resources; a plain Int argument resolves to
         * the non-null overload above, since that one is more specific.
         */
        fun getString(resId: Int?, vararg formatArgs: Any?): String? {
            return resId?.let { context.getString(resId, *formatArgs) }
        }

        fun getStringFromStringKey(stringKey: String): String? {
            try {
                // getIdentifier returns 0 for an unknown key, and getString(0) then throws
                // Resources.NotFoundException; the catch turns this into a logged null result.
                val resId: Int = resources.getIdentifier(stringKey, "string", context.packageName)
                return context.getString(resId)
            } catch (e: Exception) {
                LogHelper.e("no_res", stringKey)
            }
            return null
        }

        fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String {
            return resources.getQuantityString(resId, quantity, *formatArgs)
        }

        /**
         * A null resId yields null, as in the nullable getString; otherwise the quantity picks the
         * plural form, e.g. 1 versus 5.
         */
        fun getQuantityString(resId: Int?, quantity: Int, vararg formatArgs: Any?): String? {
            return resId?.let { resources.getQuantityString(resId, quantity, *formatArgs) }
        }

        fun getStringArray(resId: Int): Array<String> {
            return resources.getStringArray(resId)
        }
    }
}
