/*
 * Maps five app-wide local broadcast actions to UI reactions on the observed activity: upgrade
 * redirects, the banned-account screen, forced sign-out when credentials are rejected, the push
 * permission prompt and a dialog of GTM event logs. Most receivers read their payload from intent
 * extras by fixed keys and do nothing when the extra is absent. Registration goes through
 * BroadcastHelper with one receiver-to-action map per action, and onPause passes the same five
 * receivers back, so both lists have to be changed together when an action is added.
 */
package com.zenneto.util.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.BroadcastHelper
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.InAppUpdateHelper
import com.zenneto.helper.PermissionHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.network.HttpsClient
import com.zenneto.ui.DispatchActivity
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.account.AccountBannedFragment
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.dialog.LongTextDialog
import com.zenneto.ui.base.dialog.WebViewDialog
import com.zenneto.ui.launch.LaunchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shared by all TalravanActivity types, and each handler branches on the concrete activity.
 * Receivers are rebuilt on every onStart, registered in onResume and unregistered in onPause.
 */
class BroadcastListener(val activity: TalravanActivity): DefaultLifecycleObserver {

    var mHandleAppUpgrade: BroadcastReceiver? = null
    var mHandleBannedReason: BroadcastReceiver? = null
    var mHandleUnauthorizedCredentials: BroadcastReceiver? = null
    var mHandleAskPermissionPush: BroadcastReceiver? = null
    var mHandleGTMEventDebugReceiver: BroadcastReceiver? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        mHandleAppUpgrade = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.let {
                    // "store" starts an immediate in-app update check. Any other value is appended
                    // as a path to the Talravan base URL and opened in a web view dialog.
                    it.getString("REDIRECT_UPGRADE")?.let { dest ->
                        if (dest == "store") InAppUpdateHelper.checkAppUpdate(activity, immediate = true)
                        else {
                            // The path is appended with no separator, so for a dest of
                            // "account/update" the dialog opens getTalravanUrl() immediately
                            // followed by that string.
                            WebViewDialog(activity, null, HttpsClient.getTalravanUrl() + dest, false)
                        }
                    }
                }
            }
        }

        mHandleBannedReason = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Looks up the banned screen by tag, and if it is already visible the broadcast is
                // dropped so the screen is not pushed a second time.
                val bannedFrag = FragmentHelper.findFragment(activity, "Minor_BannedAccount") as AccountBannedFragment?
                if (bannedFrag == null || !bannedFrag.isVisible) {
                    intent.extras?.let {
                        it.getString("REASON")?.let { reason ->
                            val bundle = Bundle()
                            bundle.putString("REASON", reason)

                            // Only LaunchActivity and LoggedActivity can show the banned screen;
                            // the LoggedActivity call passes an extra true argument, and any other
                            // activity ignores the broadcast.
                            if (activity is LaunchActivity) {
                                activity.toMinorFrag("Minor_BannedAccount", bundle)
                            }
                            else if (activity is LoggedActivity) {
                                activity.toMinorFrag("Minor_BannedAccount", bundle, true)
                            }
                        }
                    }
                }
            }
        }

        mHandleUnauthorizedCredentials = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The default sign-out text is replaced whenever the broadcast carries a MESSAGE
                // extra.
                var msg = AumApp.getString(R.string.signout_prevention)
                intent.extras?.let {
                    it.getString("MESSAGE")?.let { message ->
                        msg = message
                    }
                }

                // Three paths by activity type: a logged session runs its pre-sign-out step, the
                // launch screen cancels the login or returns to the launch fragment, and any other
                // activity restarts the task at LaunchActivity.
                if (activity is LoggedActivity) {
                    activity.actionBeforeSignOut()
                    // The notification is posted one second later on the main thread, after
                    // sign-out has begun; this scope is not bound to the activity, so the delay
                    // runs even if the activity is destroyed meanwhile.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        NotificationHelper.displayNotification(msg)
                    }
                }
                else if (activity is LaunchActivity) {
                    val currentFragment = FragmentHelper.getFirstVisibleFragment(activity)
                    // If the launch fragment is already the first visible one, its login is
                    // cancelled in place instead of navigating to it again.
                    if (currentFragment is LaunchFragment) {
                        currentFragment.cancelLogin(false)
                    }
                    else {
                        activity.toFragment("Launch")
                    }

                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        NotificationHelper.displayNotification(msg)
                    }
                }
                else {
                    val intent = Intent(activity, LaunchActivity::class.java)
                    // CLEAR_TASK combined with NEW_TASK removes every activity in the task before
                    // LaunchActivity starts, and finish() ends this one as well; no notification
                    // is shown on this path.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    activity.finish()
                }
            }
        }

        mHandleAskPermissionPush = object: BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // DispatchActivity never prompts, and every other activity skips the prompt once
                // PermissionHelper reports that it was already asked.
                if (activity !is DispatchActivity && !PermissionHelper.alreadyAskForPushNotificationPermission) {
                    activity.askPushNotificationPermission()
                }
            }
        }

        mHandleGTMEventDebugReceiver = object: BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                intent.extras?.let {
                    // The whole GTM_LOG text is shown in a LongTextDialog, and a broadcast without
                    // it does nothing.
                    it.getString("GTM_LOG")?.let { logs ->
                        LongTextDialog(activity, logs)
                    }
                }
            }
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Each map pairs one receiver with the action string it listens for.
        BroadcastHelper.registerBroadcast(
            hashMapOf(mHandleAppUpgrade to "SHOULD_APP_UPGRADE"),
            hashMapOf(mHandleBannedReason to "BANNED_REASON"),
            hashMapOf(mHandleUnauthorizedCredentials to "UNAUTHORIZED_CREDENTIALS"),
            hashMapOf(mHandleAskPermissionPush to "ASK_PERMISSION_PUSH"),
            hashMapOf(mHandleGTMEventDebugReceiver to "GTM_EVENTS")
        )
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        // Lists the same five receivers that onResume registers.
        BroadcastHelper.unregisterBroadcast(
            mHandleAppUpgrade, mHandleBannedReason, mHandleUnauthorizedCredentials, mHandleAskPermissionPush, mHandleGTMEventDebugReceiver
        )
    }
}
