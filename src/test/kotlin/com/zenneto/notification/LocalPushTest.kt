/*
 * Checks the device-side reminders of an unfinished registration, which are planned as one
 * AlarmManager alarm and posted as a notification when it fires. firstLaunch gives the tracking
 * consent, grants location, stores coordinates and starts LaunchActivity on the registration flow,
 * and shown waits for a step fragment by its tag. planned reads the single alarm from
 * Robolectric's shadow AlarmManager once the activity has paused. fire then hands that alarm's
 * saved intent straight to LocalPushNotificationDelayBroadcastReceiver, with no real clock
 * involved. The notifications are read back from the shadow NotificationManager.
 */
package com.zenneto.notification

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.adopteunmec.androidmx.R
import com.zenneto.data.registration.PictureLocal
import com.zenneto.data.registration.Registration
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.helper.notification.push.LocalPushNotificationDelayBroadcastReceiver
import com.zenneto.helper.notification.push.PushNotificationManagerHelper
import com.zenneto.launch.LoginTest.Companion.consentGiven
import com.zenneto.test.AppTest
import com.zenneto.ui.LaunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import java.io.File

/** Local pushes planned on the device: the reminders of a registration left unfinished. */
class LocalPushTest : AppTest() {

    /**
     * A getter, so each use reads the current test's application rather than keeping one from an
     * earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Also a getter, so each read of allNotifications shows what has been posted up to that
     * moment.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Test
    fun reminderOfTheStepLeftIsPostedWhenItsAlarmFires() {
        val launch = firstLaunch()
        launch.get().shown("Reg_Gender").apply {
            findViewById<View>(R.id.reg_gender_girl_text).performClick()
            findViewById<View>(R.id.reg_gender_next).performClick()
        }
        launch.get().shown("Reg_Birthdate")
        idleUntil("the gender kept") { RegistrationDao.get()?.gender != null }
        // the visitor leaves the app at the birth date
        launch.pause().stop()
        // The alarm is read only after the activity has paused, and planned() fails unless exactly
        // one alarm is scheduled.
        fire(planned())
        idleUntil("the reminder") { notifications.allNotifications.isNotEmpty() }
        // single() also checks that firing the alarm posted exactly one notification.
        val reminder = notifications.allNotifications.single()
        assertEquals(PushNotificationManagerHelper.CHANNEL_ID, reminder.channelId)
        // The title may be any entry of the birth-date title array, so only membership is checked,
        // not one fixed string.
        assertTrue(app.resources.getStringArray(R.array.crm_push_reg_birthdate_title).contains(reminder.extras.getCharSequence("android.title").toString()))
    }

    @Test
    fun finishingTheRegistrationDropsItsReminder() {
        // Stored before the launch so the flow resumes at the email and password step instead of
        // walking through every earlier step.
        RegistrationDao.update(filled())
        idleUntil("the pending registration") { RegistrationDao.get() != null }
        val launch = firstLaunch()
        launch.get().shown("Reg_Email_Password")
        // the visitor leaves for a moment, and comes back to finish
        launch.pause()
        // The alarm is captured while the activity is paused and the registration is still
        // pending; it is fired only after the registration ends.
        val reminder = planned()
        launch.resume()
        launch.get().shown("Reg_Email_Password").apply {
            findViewById<EditText>(R.id.reg_email).setText("paloma@stub.test")
            findViewById<EditText>(R.id.reg_password).setText("Secret123")
            findViewById<View>(R.id.reg_terms_privacy_check).performClick()
            findViewById<View>(R.id.reg_privacy_sensible_data_check).performClick()
            findViewById<View>(R.id.reg_finish).performClick()
        }
        launch.get().shown("Onboarding")
        idleUntil("the registration ended") { RegistrationDao.get() == null }
        launch.pause().stop()
        // Firing the now stale alarm must post nothing, because the receiver runs after
        // RegistrationDao has emptied.
        fire(reminder)
        quiet()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A first launch from the launcher, the tracking consent answered and the location known (in Mexico City). */
    private fun firstLaunch(): ActivityController<LaunchActivity> {
        consentGiven()
        // Both location permissions are granted on the shadow application, so no permission prompt
        // interrupts the flow.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        com.zenneto.helper.preferences.SharedPreferencesHelper.get().edit()
            .putFloat("Pref_Location_Latitude", 19.43f).putFloat("Pref_Location_Longitude", -99.13f).commit()
        // setup() drives create, start and resume, so the first step can show.
        return Robolectric.buildActivity(LaunchActivity::class.java, dispatched()).setup()
    }

    /** A registration whose steps up to the pictures are filled. */
    private fun filled() = Registration().apply {
        // A 600 by 600 RGB image, left black, is written to the cache directory; its bytes and
        // file URI feed PictureLocal.
        val img = java.awt.image.BufferedImage(600, 600, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val file = File(app.cacheDir, "reg.png").also { javax.imageio.ImageIO.write(img, "png", it) }
        gender = 1; birthdate = "1995-06-15"; pseudo = "Paloma"
        pictures.add(PictureLocal(app, Uri.fromFile(file), file.readBytes(), false))
    }

    /** The one alarm the app has set. */
    private fun planned(): ScheduledAlarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()

    /** The alarm's time has come: the system hands its intent to the receiver. */
    private fun fire(alarm: ScheduledAlarm) =
        LocalPushNotificationDelayBroadcastReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)

    /**
     * The lambda keeps the fragment found in f, so the view returned is the one the condition
     * accepted.
     */
    private fun LaunchActivity.shown(tag: String): View {
        var f: Fragment? = null
        idleUntil("step $tag") { f = supportFragmentManager.findFragmentByTag(tag); f?.isVisible == true && f?.view != null }
        // requireView() returns the step's root view, so callers can find the step's controls by
        // id.
        return f!!.requireView()
    }
}
