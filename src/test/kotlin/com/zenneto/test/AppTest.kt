package com.zenneto.test

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.Configuration
import com.airbnb.lottie.LottieCompositionFactory
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.ui.DispatchActivity
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stub.StubServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Base of the app's tests: the app runs under Robolectric against the backend stand-in of stubs/server,
 * started once for the test run on a free port. The app reaches it through the environment
 * preferences that the dev settings write (preprod + port), as the README says.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun startHost() {
        // On a device Retrofit answers its callbacks on the main thread; it tells Android from
        // the VM's name, which is the JVM's here, so it is given Android's while it looks
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try { Class.forName("retrofit2.Platform") } finally { System.setProperty("java.vm.name", vm) }
        val context = RuntimeEnvironment.getApplication()
        // Robolectric starts no content providers, so WorkManager gets the initialisation that
        // androidx.startup gives it on a device
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Lottie keeps its compositions and loading tasks in statics, which outlive a test's app: a
        // task whose answer was still queued when an earlier test ended would never end here
        LottieCompositionFactory.clearCache(context)
        call("POST", "__stub/reset")
        SharedPreferencesHelper.get().edit()
            .putString("Pref_Environment_Way", "preprod")
            .putString("Pref_Environment_Value", server.port().toString())
            .commit()
    }

    /** Runs the main looper (API callbacks, coroutines) until [done] holds, for at most 10 s. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            step()
            if (done()) return
            Thread.sleep(20)
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        }
        assertTrue("timed out waiting for $what", done())
    }

    /**
     * Runs the main looper until the app has had no call in flight for a while: answers that
     * cross (a later one overtaking an earlier one) have all come in.
     */
    fun quiet() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 10_000
        do {
            step()
            Thread.sleep(20)
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        } while (!(server.quietFor(300) && looper.isIdle) && System.currentTimeMillis() < end)
    }

    /**
     * Runs the main looper's due tasks, at most [tasks] of them: while a Compose screen shows an
     * endless animation (a spinner) frames keep coming and the looper's idle() would never end.
     * The waits above move the looper's clock on as the test waits, so delayed tasks come due.
     */
    fun step(tasks: Int = 1000) {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(tasks) { if (looper.isIdle) { looper.idle(); return }; looper.runOneTask() }
    }

    /** The intent of the activity that [from] starts next, once it has started one. */
    fun started(from: Activity): Intent {
        var next: Intent? = null
        idleUntil("the next activity") { next = shadowOf(from).nextStartedActivity; next != null }
        return next!!
    }

    /**
     * The launcher started by the system with [intent] (the app's icon, a link, a notification's or
     * a shortcut's intent): the intent of the screen it opens.
     */
    fun dispatched(intent: Intent? = null): Intent =
        started(Robolectric.buildActivity(DispatchActivity::class.java, intent).setup().get())

    /**
     * Taps [view] as a finger does, once it is shown with a size (laid out): the tap goes to the
     * first view from it up that takes taps (a label's tap goes to the group around it).
     */
    fun tapShown(view: View) {
        idleUntil("$view shown with a size") { view.isShown && view.width > 0 && view.height > 0 }
        generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
    }

    /**
     * Nothing the test started is left to reach the next test's app: no call in flight, and none of
     * the app's work left on a background thread (a late Realm write would open the next app's
     * files while its start opens them too, and Realm's opens of one new file can lock each other).
     */
    @After
    fun settle() {
        // a screen left open keeps its timers going (a conversation fetches its messages each
        // minute): the test's screens are left, as the user leaving the app leaves them
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .forEach { InstrumentationRegistry.getInstrumentation().callActivityOnPause(it) }
        quiet()
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().any { (thread, stack) ->
                thread.name.startsWith("DefaultDispatcher") && stack.any { it.className.startsWith("com.zenneto") } }) Thread.sleep(20)
    }

    companion object {
        val server: StubServer by lazy { StubServer(0).start() }

        /** A plain HTTP call to the stand-in, for a test's own set-up; returns the body. */
        fun call(method: String, path: String, form: String? = null, token: String? = null): String {
            val c = URL("http://127.0.0.1:${server.port()}/$path").openConnection() as HttpURLConnection
            c.requestMethod = method
            token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
            c.setRequestProperty("X-Aum-Token", "0".repeat(64))
            if (form != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                c.outputStream.use { it.write(form.toByteArray()) }
            }
            return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        }

        /** Logs a seed account in through the API and returns its access token. */
        fun accessToken(email: String = "lucia@stub.test", password: String = "Secret123"): String =
            Regex("\"id\"\\s*:\\s*\"([^\"]+)\"").find(
                call("POST", "authtokens", "grant_type=password&email=$email&password=$password"))!!.groupValues[1]
    }
}
