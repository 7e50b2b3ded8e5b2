/*
 * Base activity that, while in the foreground, listens for three broadcasts: show a notification
 * as a snackbar, send or update the push token, and close session-duration tracking. onCreate
 * builds the token and session receivers and registers two activity-result launchers for in-app
 * updates. onResume builds a fresh notification receiver and registers all three; onPause
 * unregisters them. It also offers helpers to ask for notification permission and to clear the
 * signed-in user's preferences.
 */
package com.zenneto.uimvvm.base

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.zenneto.data.notification.NotificationDao
import com.zenneto.data.util.sessionDuration.SessionDuration
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.InAppUpdateHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.PushSettingsHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.ui.activity.LaunchActivity
import com.zenneto.ui.activity.LoggedActivity
import com.zenneto.ui.customView.SnackbarCustom
import com.zenneto.uimvvm.user.account.ProfileFragment
import com.zenneto.util.broadcast.BroadcastListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class TalravanActivity : Hilt_TalravanActivity() {

    /**
     * Propriété d'une classe représentant un BroadcastReceiver qui reçoit les notification et les affiche sous la forme de Snackbars.
     */
    private var mHandleNotificationReceiver: BroadcastReceiver? = null

    /**
     * Propriété d'une classe représentant un BroadcastReceiver qui traite l'envoi ou la mise à jour du token push firebase
     */
    private lateinit var mHandleTokenSendingReceiver: BroadcastReceiver

    /**
     * Exposed read-only so in-app update code can launch update flows from this activity; both are
     * set once in onCreate.
     */
    var appUpdateImmediateRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
        private set
    var appUpdateFlexibleRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
        private set

    /**
     * Propriété d'une classe représentant un BroadcastReceiver qui traite les sessions durations
     */
    private lateinit var mHandleSessionDuration: BroadcastReceiver

    /**
     * Lors de la création de l'activité, on initialise les receivers
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Builds the lateinit receivers before onResume registers them; registering them earlier
        // would throw because they would not be initialised yet.
        initHandlers()
        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // call stays in onCreate; calling it later throws IllegalStateException.
        initRequestLaunchers()
        lifecycle.addObserver(BroadcastListener(this))
    }

    private fun initHandlers() {
        mHandleTokenSendingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // With no extras, the broadcast is ignored.
                intent.extras?.apply {
                    val token = getString("PUSH_TOKEN")
                    val isTokenUpdated = getBoolean("PUSH_UPDATE", false)
                    // With PUSH_FROM_ACCOUNT true, the push settings are resent with the token;
                    // otherwise the device is posted with the token and the update flag, which
                    // defaults to false. The token is null if PUSH_TOKEN is missing.
                    if (getBoolean("PUSH_FROM_ACCOUNT", false)) {
                        PushSettingsHelper.sendNewPushSettings(this@TalravanActivity, token)
                    } else {
                        PushSettingsHelper.postDevice(this@TalravanActivity, token, isTokenUpdated)
                    }
                }
            }
        }

        mHandleSessionDuration = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing intent, missing extras or missing key all yield -1, which falls
                // through to the else branch.
                val sessionCode = intent?.extras?.getInt("SESSION_LOGGED", -1) ?: -1

                // Example: code 0 ends the LOGGED session and 1 ends LAUNCH. Any other code
                // depends on the activity: a LaunchActivity ends LOGGED, a LoggedActivity ends
                // LAUNCH, and any other activity does nothing. The completion callbacks are empty.
                when (sessionCode) {
                    0 -> {
                        SessionDuration.endMiscSession(SessionDuration.Companion.Type.LOGGED) { }
                    }
                    1 -> {
                        SessionDuration.endMiscSession(SessionDuration.Companion.Type.LAUNCH) { }
                    }
                    else -> {
                        if (this@TalravanActivity is LaunchActivity) {
                            SessionDuration.endMiscSession(SessionDuration.Companion.Type.LOGGED) { }
                        } else if (this@TalravanActivity is LoggedActivity) {
                            SessionDuration.endMiscSession(SessionDuration.Companion.Type.LAUNCH) { }
                        }
                    }
                }
            }
        }
    }

    fun initRequestLaunchers() {
        // The result of an immediate update is ignored.
        appUpdateImmediateRequestLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
        appUpdateFlexibleRequestLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            // Mise à jour refusée ou échouée : on relance la vérification depuis le profil
            if (result.resultCode != Activity.RESULT_OK) {
                // The check is rerun, with that fragment's snackbar, only when the first visible
                // fragment is a ProfileFragment; on any other screen a refused or failed update is
                // dropped.
                val fragment = FragmentHelper.getFirstVisibleFragment(this)
                if (fragment is ProfileFragment) {
                    InAppUpdateHelper.checkAppUpdate(this, fragment.bind.inappupdateSnackbar)
                }
            }
        }
    }

    /**
     * Lorsque l'activé est au premier plan, le handler des notifs est instancié et les receivers sont enregistrés.
     */
    override fun onResume() {
        super.onResume()
        // A new notification receiver is created on each resume, after onPause has unregistered
        // the previous one.
        setNotificationReceiver()
        // Each map pairs a receiver with the string it is registered under; the notification
        // receiver was already registered by the call above.
        BroadcastHelper.registerBroadcast(hashMapOf(mHandleTokenSendingReceiver to "DEVICE_UPDATE"), hashMapOf(mHandleSessionDuration to "SESSION_DURATION"))
    }



    /**
     * Lorsque l'activité retourne en arrière-plan, on désenregistre les receivers.
     */
    override fun onPause() {
        super.onPause()

        // The notification receiver may be null here; the other two are initialised because
        // onCreate always runs first.
        BroadcastHelper.unregisterBroadcast(mHandleNotificationReceiver, mHandleTokenSendingReceiver, mHandleSessionDuration)
    }


    /**
     * Demande de la permission pour l'envoi de notifications sur Android 13+.
     */
    fun askPushNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so nothing is
        // requested on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if(PermissionHelper.arePermissionsGranted(PermissionHelper.PUSH_NOTIFICATION_NEEDED_PERMISSION).not()) {
                askPermissions(PermissionHelper.PermissionRequestCode.POST_NOTIFICATIONS, PermissionHelper.PUSH_NOTIFICATION_NEEDED_PERMISSION)
            }
        }
        // Set on every call, even when no request was made because the permission was already
        // granted or the version is older.
        PermissionHelper.setAlreadyAskForPushNotificationPermission(true)
    }


    /**
     * Mise à jour du receiver pour les notifications dans le logged.
     */
    fun updateNotificationReceiverForLoggedActivity() {
        // Unregisters the old receiver first; otherwise it would stay registered beside the new
        // one and each notification would show twice.
        mHandleNotificationReceiver?.let { BroadcastHelper.unregisterBroadcast(it) }
        setNotificationReceiver()
    }


    /**
     * Configuration du receiver pour les notifications.
     */
    fun setNotificationReceiver() {
        // Registered immediately by the also block, so callers must unregister any previous
        // receiver first, as onPause and updateNotificationReceiverForLoggedActivity do.
        mHandleNotificationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.apply {
                    // When NOTIF_UPDATE is true, a notification refresh is started before the
                    // stored notification is looked up.
                    if (getBoolean("NOTIF_UPDATE")) ApiCall.getNotifications()
                    // A missing NOTIF_ID reads as 0 from the Bundle. The stored label is used if
                    // found, otherwise the MESSAGE extra, which may be null.
                    val notification = NotificationDao.get(getInt("NOTIF_ID"))
                    val message = notification?.label ?: getString("MESSAGE")
                    this@TalravanActivity.apply {
                        // Uses the window's root view so the snackbar appears over whatever screen
                        // is showing.
                        val view = window.decorView.rootView
                        val snackbar = SnackbarCustom.make(this, view, message, notification)
                        // make may return null, in which case nothing is shown.
                        snackbar?.show()
                    }
                }
            }
        }.also {
            BroadcastHelper.registerBroadcast(hashMapOf(it to "DISPLAY_NOTIFICATION"))
        }
    }

    /**
     * Méthode qui vide les préférences contenant les informations spécifiques à l'utilisateur connecté.
     */
    fun removePref() {
        // Auth tokens and account preferences are removed. The new-contact flag is reset to false
        // rather than removed, and the geolocation key is deleted. apply writes asynchronously.
        PreferencesCredentialsHelper.removeAuthTokens()
        PreferencesAccountHelper.removeAccountPref()
        SharedPreferencesHelper.get().edit().putBoolean("Pref_Account_NewContactCreation", false).apply()
        SharedPreferencesHelper.get().edit().remove("Pref_Geoloc_Enabled").apply()
    }

}
