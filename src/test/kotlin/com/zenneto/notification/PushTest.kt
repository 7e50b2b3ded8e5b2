/*
 * Tests the Firebase Cloud Messaging side by calling MyFcmMessagingService directly rather than
 * through Firebase. logged starts LoggedActivity with a saved token and waits for Home, and
 * register passes a token to onNewToken and waits until the test server lists the device. A server
 * call such as a charm or a message then queues pushes, and deliver fetches them from
 * __stub/pushes and replays each one as a data-only RemoteMessage. Stopping the activity first
 * sends pushes down the background path, which shows system notifications. Taps and action buttons
 * are replayed from each PendingIntent's saved intent.
 */
package com.zenneto.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.app.RemoteInput
import com.zenneto.helper.notification.push.NotificationActionBroadcastReceiver
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import com.zenneto.fcm.MyFcmMessagingService
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.notification.push.PushNotificationManagerHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.launch.LoginTest.Companion.consentGiven
import com.zenneto.launch.LoginTest.Companion.dispatch
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.conversation
import com.zenneto.ui.DispatchActivity
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.swipe.SwipeFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Firebase Cloud Messaging's side: a new token, received pushes, their buttons. */
class PushTest : AppTest() {

    /**
     * Lazy, so the service is built and created at most once per test instance, on first use;
     * create() runs its onCreate.
     */
    private val fcm by lazy { Robolectric.buildService(MyFcmMessagingService::class.java).create().get() }
    /**
     * A getter over the shadow NotificationManager, read anew at each use.
     */
    private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Test
    fun newPushTokenIsRegisteredForTheAccount() {
        // The default account is logged in first, so the new token is tied to it on the server.
        logged()
        fcm.onNewToken("fcm-token-1")
        // device() returns null until the server knows the token, and then its user_id must be
        // 1001, the logged-in account.
        idleUntil("the device") { device("fcm-token-1")?.get("user_id")?.asLong == 1001L }
    }

    @Test
    fun charmPushInTheBackgroundIsNotifiedAndItsTapOpensTheCharmCarousel() {
        val logged = logged("mateo@stub.test")
        // The device token must be registered before the charm, or the server has nowhere to queue
        // the push.
        register("mateo-phone")
        call("POST", "charms/1002", token = accessToken("regina@stub.test"))
        // Stopping the activity first sends the push down the background path, as a system
        // notification rather than a banner.
        logged.pause().stop()
        val notification = notified("mateo-phone")
        assertEquals(PushNotificationManagerHelper.CHANNEL_ID, notification.channelId)
        assertEquals("Regina sent you a charm", notification.extras.getCharSequence("android.text").toString())
        // The activity is started with the intent the launcher would forward after the tap.
        val opened = Robolectric.buildActivity(LoggedActivity::class.java, tapped(notification)).setup().get()
        idleUntil("the charm carousel") { FragmentHelper.getFirstVisibleFragment(opened) is SwipeFragment }
    }

    @Test
    fun messagePushTapOpensItsConversation() {
        val logged = logged("mateo@stub.test")
        register("mateo-phone")
        call("POST", "threads/1002", "content=Hola%20Mateo&type=mail", accessToken())
        logged.pause().stop()
        val opened = Robolectric.buildActivity(LoggedActivity::class.java, tapped(notified("mateo-phone"))).setup()
        assertEquals("Thread1001", conversation(opened.get()).tag)
        // the user leaves: the conversation stops polling the server every minute (a poll left
        // running would reach the later tests)
        opened.pause().stop()
    }

    @Test
    fun charmPushWhileTheAppIsOpenShowsTheBannerAndUpdatesTheCounters() {
        val logged = logged("mateo@stub.test").get()
        register("mateo-phone")
        call("POST", "charms/1002", token = accessToken("regina@stub.test"))
        // Delivered while the activity is still resumed, so the push is expected as an in-app
        // banner; texts() scans the whole window for its text.
        deliver("mateo-phone")
        idleUntil("the banner") { texts(logged.window.decorView).contains("Regina sent you a charm") }
        idleUntil("the counters") { com.zenneto.data.util.metaNotification.MetaNotificationDao.get()?.counterCharms == 2 }
    }

    @Test
    fun twoPushesReceivedTogetherInTheBackgroundAreBothInTheSummary() {
        val logged = logged("mateo@stub.test")
        register("mateo-phone")
        call("POST", "charms/1002", token = accessToken("regina@stub.test"))
        call("POST", "charms/1002", token = accessToken("camila@stub.test"))
        logged.pause().stop()
        // deliver fails unless exactly two pushes are queued for the token, and both are handed
        // over before any check.
        deliver("mateo-phone", 2)
        idleUntil("the summary of both") {
            // singleOrNull needs exactly one notification, the summary, whose EXTRA_TEXT_LINES
            // must hold both texts; the set comparison ignores their order.
            notifications.allNotifications.singleOrNull()?.extras?.getCharSequenceArray(android.app.Notification.EXTRA_TEXT_LINES)
                ?.map { it.toString() }?.toSet() == setOf("Regina sent you a charm", "Camila sent you a charm")
        }
    }

    @Test
    fun replyTypedOnAMessageNotificationIsSentAndTheNotificationGoes() {
        val logged = logged("mateo@stub.test")
        register("mateo-phone")
        val lucia = accessToken()
        // The sender's own device is registered too, so the reply can be queued as a push to that
        // phone.
        call("POST", "devices", "token=lucia-phone", lucia)
        call("POST", "threads/1002", "content=Hola%20Mateo&type=mail", lucia)
        logged.pause().stop()
        // The message notification must carry exactly one action, the reply button.
        val reply = notified("mateo-phone").actions.single()
        // the system puts the typed text in the button's intent and hands it to the receiver
        val intent = shadowOf(reply.actionIntent).savedIntent
        // addResultsToIntent stores the bundle under the RemoteInput result key, as the system
        // does when the user types into the notification.
        RemoteInput.addResultsToIntent(reply.remoteInputs, intent, Bundle().apply { putCharSequence(reply.remoteInputs[0].resultKey, "Hola Lucia") })
        // The receiver is called directly with the context and the filled intent, in place of the
        // system sending the PendingIntent.
        NotificationActionBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), intent)
        // the reply reaches Lucia's phone
        idleUntil("the reply") { call("POST", "__stub/pushes", "token=lucia-phone").contains("\"mail\":\"Hola Lucia\"") }
        idleUntil("the notification removed") { notifications.allNotifications.isEmpty() }
    }

    @Test
    fun acceptOnACharmNotificationCharmsBackAndTheNotificationGoes() {
        val logged = logged("mateo@stub.test")
        register("mateo-phone")
        call("POST", "charms/1002", token = accessToken("regina@stub.test"))
        logged.pause().stop()
        val accept = notified("mateo-phone").actions.single()
        // The accept action has no text input, so its saved intent is passed on unchanged.
        NotificationActionBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), shadowOf(accept.actionIntent).savedIntent)
        // The charm back is checked from the sender's side, whose contacts must now list the
        // account that accepted.
        idleUntil("the contact") { call("GET", "contacts", token = accessToken("regina@stub.test")).contains("\"pseudo\":\"Mateo\"") }
        idleUntil("the notification removed") { notifications.allNotifications.isEmpty() }
    }

    /** The system notification of the one push waiting for [token], delivered while the app is in the background. */
    private fun notified(token: String): android.app.Notification {
        // Exactly one push is expected: deliver asserts the count, and single() below fails on any
        // other number of notifications.
        deliver(token)
        idleUntil("the notification") { notifications.allNotifications.isNotEmpty() }
        return notifications.allNotifications.single()
    }

    /** The tap: the system starts what the notification's intent names, the launcher; the intent of the screen it opens. */
    private fun tapped(notification: android.app.Notification): android.content.Intent {
        // Robolectric's shadow PendingIntent keeps the intent it was built with, which is what a
        // tap would start.
        val tapped = shadowOf(notification.contentIntent).savedIntent
        // The tap must go through DispatchActivity; dispatched then gives the intent of the screen
        // the launcher forwards to.
        assertEquals(DispatchActivity::class.java.name, tapped.component?.className)
        return dispatched(tapped)
    }

    /** Lucia's (or [email]'s) logged-in activity, started by the launcher, on Home. */
    private fun logged(email: String = "lucia@stub.test"): ActivityController<LoggedActivity> {
        consentGiven()
        // Saving the access token before the activity starts makes the launch a logged-in one.
        PreferencesCredentialsHelper.saveAccessToken(accessToken(email))
        val controller = Robolectric.buildActivity(LoggedActivity::class.java, dispatch(LoggedActivity::class.java)).setup()
        // Tests begin only once the home tab shows, so later fragment checks do not see a screen
        // still loading.
        idleUntil("the home tab") { FragmentHelper.getFirstVisibleFragment(controller.get()) is HomeFragment }
        return controller
    }

    /** Firebase hands the app a token, which the app registers. */
    private fun register(token: String) {
        fcm.onNewToken(token)
        // The server's state lists the device once the app has sent its token.
        idleUntil("the device") { device(token) != null }
        quiet()
    }

    /** Firebase delivers the [count] pushes the server sent to [token]. */
    private fun deliver(token: String, count: Int = 1) {
        // The POST to __stub/pushes with the token returns the queued pushes as a JSON array.
        val pushes = JsonParser.parseString(call("POST", "__stub/pushes", "token=$token")).asJsonArray
        // A count other than the one expected fails here, before any push is handed to the
        // service.
        assertEquals(count, pushes.size())
        for (p in pushes) {
            // Each push's fields are turned into a string map, since RemoteMessage data holds only
            // strings.
            val data = p.asJsonObject.entrySet().associate { it.key to it.value.asString }
            // The token is given as the message's destination, and onMessageReceived is called
            // directly on the service.
            fcm.onMessageReceived(RemoteMessage.Builder(token).setData(data).build())
        }
    }

    /**
     * Returns null when the server's devices object has no entry for the token.
     */
    private fun device(token: String) =
        JsonParser.parseString(call("GET", "__stub/state")).asJsonObject["devices"].asJsonObject[token]?.asJsonObject

    /**
     * Collects the text of every TextView depth-first, hidden ones included.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
