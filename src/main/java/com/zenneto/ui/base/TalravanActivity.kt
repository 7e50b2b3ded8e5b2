/*
 * Base activity that ties push-token, session-duration and notification-display broadcasts to the
 * resume and pause cycle and registers in-app update result launchers. onCreate builds the token
 * and session receivers and both launchers. onResume creates or restarts the
 * NotificationDisplayManager, builds a fresh notification receiver and registers all three
 * receivers. onPause halts the manager's queue and unregisters them. It also offers helpers to
 * request the notification permission and to clear stored credentials and account preferences.
 */
package com.zenneto.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.zenneto.data.notification.NotificationDisplayManager
import com.zenneto.data.notification.queuedNotification.QueuedNotification
import com.zenneto.data.util.sessionDuration.SessionDuration
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.InAppUpdateHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.notification.push.PushSettingsHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.util.broadcast.BroadcastListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
open class TalravanActivity : Hilt_TalravanActivity() {

    /**
     * Nullable because it is only created in setNotificationReceiver, while the other two
     * receivers are lateinit and built in onCreate.
     */
    private var mHandleNotificationReceiver: BroadcastReceiver? = null
    private lateinit var mHandleTokenSendingReceiver: BroadcastReceiver
    private lateinit var mHandleSessionDuration: BroadcastReceiver

    lateinit var appUpdateImmediateRequestLauncher: ActivityResultLauncher<IntentSenderRequest>
    lateinit var appUpdateFlexibleRequestLauncher: ActivityResultLauncher<IntentSenderRequest>

    var notificationDisplayManager: NotificationDisplayManager? = null


    private fun initHandlers() {

        mHandleTokenSendingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bundle = intent.extras
                if (bundle != null) {
                    val token = bundle.getString("PUSH_TOKEN")
                    val pushUpdate = bundle.getBoolean("PUSH_UPDATE", false)
                    val fromAccount = bundle.getBoolean("PUSH_FROM_ACCOUNT", false)
                    // Missing flags default to false, so a broadcast without PUSH_FROM_ACCOUNT
                    // goes to postDevice with the update flag; intents without extras are ignored.
                    if (fromAccount) {
                        PushSettingsHelper.sendNewPushSettings(this@TalravanActivity, token)
                    } else {
                        PushSettingsHelper.postDevice(this@TalravanActivity, token, pushUpdate)
                    }
                }
            }
        }

        mHandleSessionDuration= object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // 0 ends LOGGED and starts LAUNCH, and 1 does the reverse. Any other value,
                // including a missing extra (-1) or a null intent, picks the direction from the
                // activity type. For example, a broadcast without SESSION_LOGGED on a
                // LoggedActivity ends LAUNCH and starts LOGGED, and other subclasses do nothing.
                when (intent?.extras?.getInt("SESSION_LOGGED", -1)) {
                    0 -> {
                        // The next session is started from the lambda handed to endMiscSession,
                        // not right after the call.
                        SessionDuration.endMiscSession(SessionDuration.Companion.Type.LOGGED) {
                            SessionDuration.startMiscSession(SessionDuration.Companion.Type.LAUNCH)
                        }
                    }
                    1 -> {
                        //everything LOGGED
                        SessionDuration.endMiscSession(SessionDuration.Companion.Type.LAUNCH) {
                            SessionDuration.startMiscSession(SessionDuration.Companion.Type.LOGGED)
                        }
                    }
                    else -> {
                        when {
                            this@TalravanActivity is LaunchActivity -> {
                                SessionDuration.endMiscSession(SessionDuration.Companion.Type.LOGGED) {
                                    SessionDuration.startMiscSession(SessionDuration.Companion.Type.LAUNCH)
                                }
                            }
                            this@TalravanActivity is LoggedActivity -> {
                                SessionDuration.endMiscSession(SessionDuration.Companion.Type.LAUNCH) {
                                    SessionDuration.startMiscSession(SessionDuration.Companion.Type.LOGGED)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called from onCreate because AndroidX requires registerForActivityResult before the activity
     * is started. The immediate launcher's callback is empty, so its result is ignored.
     */
    fun initRequestLaunchers() {
        appUpdateImmediateRequestLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultCallback {
            }
        )

        appUpdateFlexibleRequestLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
            ActivityResultCallback {
                // When a flexible update flow comes back with any code other than RESULT_OK and
                // the first visible fragment is a ProfileFragment, the update check runs again
                // with that fragment's snackbar view; otherwise nothing happens.
                if (it.resultCode != RESULT_OK) {
                    val fragment = FragmentHelper.getFirstVisibleFragment(this)
                    if (fragment is ProfileFragment)
                        InAppUpdateHelper.checkAppUpdate(this, fragment.bind.inappupdateSnackbar)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initHandlers()
        initRequestLaunchers()
        lifecycle.addObserver(BroadcastListener(this))
    }

    override fun onResume() {
        super.onResume()

        // The first resume creates the manager on the window's root view. Later resumes reuse it
        // and pass false, undoing the true passed in onPause.
        if (this.notificationDisplayManager != null) {
            this.notificationDisplayManager!!.needStopManagerQueue(false)
        } else {
            this.notificationDisplayManager = NotificationDisplayManager(
                this,
                window.decorView.rootView
            )
        }
        // Each resume builds and registers a new notification receiver, and onPause unregisters
        // the current one, so registrations pair up per cycle.
        setNotificationReceiver()

        BroadcastHelper.registerBroadcast(
            hashMapOf(
                mHandleTokenSendingReceiver to "DEVICE_UPDATE"
            ),
            hashMapOf(
                mHandleSessionDuration to "SESSION_DURATION"
            )
        )
    }

    override fun onPause() {
        super.onPause()

        if (this.notificationDisplayManager != null) {
            this.notificationDisplayManager!!.needStopManagerQueue(true)
        }

        // unregister every broadcasts
        BroadcastHelper.unregisterBroadcast(
            mHandleNotificationReceiver,
            mHandleTokenSendingReceiver,
            mHandleSessionDuration
        )
    }

    fun askPushNotificationPermission() {
        // The permission is only requested on Android 13 and above, and only when not yet granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!PermissionHelper.arePermissionsGranted(PermissionHelper.PUSH_NOTIFICATION_NEEDED_PERMISSION)) {
                askPermissions(
                    PermissionHelper.PermissionRequestCode.POST_NOTIFICATIONS,
                    PermissionHelper.PUSH_NOTIFICATION_NEEDED_PERMISSION
                )
            }
        }
        // Set in every case, even when no request was shown.
        PermissionHelper.setAlreadyAskForPushNotificationPermission(true)
    }

    fun updateNotificationReceiverForLoggedActivity() {
        // The old receiver is unregistered first; otherwise it would stay registered beside the
        // new one and each DISPLAY_NOTIFICATION broadcast would be enqueued twice.
        if (mHandleNotificationReceiver != null) {
            BroadcastHelper.unregisterBroadcast(mHandleNotificationReceiver!!)
        }

        setNotificationReceiver()
    }

    fun setNotificationReceiver() {

        mHandleNotificationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val bundle = intent.extras
                // Builds the notification from MESSAGE, NOTIF_ID and NOTIF_UPDATE, which defaults
                // to false. The message is dropped if no manager exists.
                if (bundle != null) {
                    val message = QueuedNotification(
                        bundle.getString("MESSAGE"),
                        bundle.getString("NOTIF_ID"),
                        bundle.getBoolean("NOTIF_UPDATE")
                    )
                    notificationDisplayManager?.enqueueAndDisplayNotification(message)
                }
            }
        }

        BroadcastHelper.registerBroadcast(
            hashMapOf(
                mHandleNotificationReceiver!! to "DISPLAY_NOTIFICATION"
            )
        )
    }

    /**
     * Clears auth tokens and account preferences, turns Pref_Account_NewContactCreation off and
     * removes Pref_Geoloc_Enabled, using two separate asynchronous apply calls.
     */
    fun removePref() {
        PreferencesCredentialsHelper.removeAuthTokens()
        PreferencesAccountHelper.removeAccountPref()
        SharedPreferencesHelper.get().edit()
            .putBoolean("Pref_Account_NewContactCreation", false)
            .apply()
        SharedPreferencesHelper.get().edit()
            .remove("Pref_Geoloc_Enabled")
            .apply()
    }
}
