/*
 * Robolectric tests that walk the app's sign-up from LaunchActivity. Each test launches the
 * activity, sometimes with a pending Registration saved through RegistrationDao. It then drives
 * the tagged step fragments by setting text and clicking views, and checks the stored registration
 * or the stub server's state. Helpers poll the main looper with idleUntil until a fragment is
 * visible, a dialog is showing or a server value appears, so each step's asynchronous work ends
 * before the next tap. The Gallery provider serves the PNG files that png() writes, and its static
 * list is emptied before each test.
 */
package com.zenneto.registration

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenneto.data.registration.PictureLocal
import com.zenneto.data.registration.Registration
import com.zenneto.data.registration.RegistrationDao
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.test.AppTest
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.LoggedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Sign up from the first launch: the registration steps, the account creation and the onboarding. */
class RegistrationTest : AppTest() {

    /**
     * Gallery.files lives in a companion object and outlives each provider instance, so clearing
     * it keeps pictures from earlier tests out of the gallery grid and restarts png()'s file names
     * at pic0.
     */
    @Before
    fun emptyGallery() = Gallery.files.clear()

    @Test
    fun stepsKeepTheirEntriesAndBackReturnsToThePreviousStep() {
        val a = launch()
        a.step("Reg_Gender").apply { click(R.id.reg_gender_girl_text); click(R.id.reg_gender_next) }
        a.step("Reg_Birthdate").apply {
            findViewById<Spinner>(R.id.birthdate_date_years).select("1999")
            findViewById<Spinner>(R.id.birthdate_date_months).select("03")
            findViewById<Spinner>(R.id.birthdate_date_days).select("05")
            click(R.id.reg_birthdate_next)
        }
        val pseudo = a.step("Reg_Pseudo")
        // The padded single letter must be refused as too short: the disclaimer shows the
        // resource's message with its periods stripped, and no pictures step is added.
        pseudo.findViewById<EditText>(R.id.reg_pseudo).setText("  a  ")
        pseudo.click(R.id.reg_pseudo_next)
        assertEquals(a.getString(R.string.pseudo_min_length_error).replace(".", ""), pseudo.findViewById<TextView>(R.id.disclaimer).text.toString())
        assertNull(a.supportFragmentManager.findFragmentByTag("Reg_Pictures"))
        pseudo.findViewById<EditText>(R.id.reg_pseudo).setText("Paloma")
        pseudo.click(R.id.reg_pseudo_next)
        val pictures = a.step("Reg_Pictures")
        pickPicture(pictures)
        // The picture is stored asynchronously, so next is pressed only once the registration
        // holds it.
        idleUntil("the picture kept") { RegistrationDao.get()?.pictures?.size == 1 }
        pictures.click(R.id.reg_pictures_next)
        // the location is known, so the geolocation step is left out
        a.step("Reg_Email_Password")
        a.onBackPressedDispatcher.onBackPressed()
        // Going back from the e-mail step keeps the pictures step's next button enabled, since the
        // picked picture is still held.
        assertTrue(a.step("Reg_Pictures").findViewById<View>(R.id.reg_pictures_next).isEnabled)
        a.onBackPressedDispatcher.onBackPressed()
        assertEquals("Paloma", a.step("Reg_Pseudo").findViewById<EditText>(R.id.reg_pseudo).text.toString())
        val stored = RegistrationDao.get()!!
        // The girl option is stored as gender 1, and the three spinners as one year-month-day
        // string.
        assertEquals(listOf<Any?>(1, "1999-03-05", "Paloma", 1), listOf(stored.gender, stored.birthdate, stored.pseudo, stored.pictures.size))
    }

    @Test
    fun aPseudoErrorTappedAgainWhileFadingOutStaysShown() {
        // With gender and birthdate already stored, the launch resumes straight at the pseudo
        // step.
        val pseudo = launch(Registration().apply { gender = 1; birthdate = "1995-06-15" }).step("Reg_Pseudo")
        val explain = pseudo.findViewById<View>(R.id.reg_pseudo_explain)
        pseudo.findViewById<EditText>(R.id.reg_pseudo).setText("a")
        pseudo.click(R.id.reg_pseudo_next)
        idleFor(1000)
        // 3 s on, the error starts fading out as the explanation comes back: the user taps again then
        repeat(1000) { if (!explain.isShown) shadowOf(Looper.getMainLooper()).runOneTask() }
        assertTrue(explain.isShown)
        pseudo.click(R.id.reg_pseudo_next)
        idleFor(1000)
        assertTrue(pseudo.findViewById<View>(R.id.disclaimer).isShown)
    }

    @Test
    fun aPseudoErrorTappedAgainStaysThreeSecondsFromTheLastTap() {
        val pseudo = launch(Registration().apply { gender = 1; birthdate = "1995-06-15" }).step("Reg_Pseudo")
        pseudo.findViewById<EditText>(R.id.reg_pseudo).setText("a")
        pseudo.click(R.id.reg_pseudo_next)
        // First tap at 0 s, second at 2 s, check at 3.5 s: past 3 s from the first tap but only
        // 1.5 s from the last, so the error must still show.
        idleFor(2000)
        pseudo.click(R.id.reg_pseudo_next)
        idleFor(1500)
        assertTrue(pseudo.findViewById<View>(R.id.disclaimer).isShown)
    }

    @Test
    fun signUpCreatesTheAccountWithItsPictureThenOnboards() {
        val a = signUp("paloma@stub.test")
        a.step("Onboarding")
        // the registration's one picture, sent once
        assertEquals(1, pictures())
        assertNull(RegistrationDao.get())
    }

    @Test
    fun refusedEmailShowsTheServerMessage() {
        // The stub server refuses this address; its message is searched for across the whole
        // window, and the e-mail step stays visible.
        val a = signUp("lucia@stub.test")
        idleUntil("the server's message") { find(a.window.decorView, "An account already exists with this e-mail address") != null }
        assertTrue(a.supportFragmentManager.findFragmentByTag("Reg_Email_Password")!!.isVisible)
    }

    @Test
    fun withoutALocationTheGeolocationStepIsShownAndCanBeSkipped() {
        // With located false, neither the location permissions nor any stored coordinates are set,
        // so the geolocation step appears.
        val a = launch(filled(), located = false)
        a.step("Reg_Geolocation").tapText(R.id.reg_geoloc_skip, R.string.skip)
        a.step("Reg_Email_Password")
        // Skipping still marks the step as passed.
        assertTrue(RegistrationDao.get()!!.geolocPassed)
    }

    @Test
    fun onboardingSavesEachStepThenOpensTheLoggedActivity() {
        val a = signUp("paloma@stub.test")
        val onboarding = a.step("Onboarding")
        val pictures = a.child("pictures")
        pickPicture(pictures)
        // Two pictures are expected: the registration's one and the one just picked.
        idleUntil("the second picture") { pictures() == 2 }
        // the picture is sent once picked: skipping the step leaves it as next does
        onboarding.tapText(R.id.skip, R.string.skip)
        val address = a.child("address")
        val region = address.findViewById<Spinner>(R.id.region_dropdown)
        // select() throws NoSuchElementException when the item is missing, so it waits until the
        // region list holds more than one entry.
        idleUntil("the regions") { region.adapter?.count ?: 0 > 1 }
        region.select("Jalisco")
        // as a user does, the city is typed and the step left once the lookups have answered
        quiet()
        address.findViewById<EditText>(R.id.region_city_text).setText("Guadal")
        // The city suggestions come from the typed prefix; the first one must be the full city
        // name.
        idleUntil("the city") { address.findViewById<Spinner>(R.id.region_city_dropdown).adapter?.getItem(0) == "Guadalajara" }
        quiet()
        onboarding.click(R.id.next)
        idleUntil("the city saved") { user()!!["city"].asString == "Guadalajara" }
        a.child("description").findViewById<EditText>(R.id.edittext).setText("Me gusta bailar")
        assertFalse(onboarding.findViewById<View>(R.id.skip).isShown)
        onboarding.click(R.id.next)
        // Each poll takes one intent off Robolectric's queue of started activities, so any
        // activity started earlier is passed over.
        idleUntil("the logged activity") { shadowOf(a).nextStartedActivity?.component?.className == LoggedActivity::class.java.name }
        idleUntil("the description saved") { user()!!["others"].asJsonObject["description"]?.asString == "Me gusta bailar" }
    }

    // ------------------------------------------------------------------ the device and the steps

    /** The user the server holds for the account of [email], if any. */
    private fun user(email: String = "paloma@stub.test"): JsonObject? {
        // Finds the account entry whose email matches and uses its key as the uid to index the
        // users map. The result is null when no account matches.
        val state = JsonParser.parseString(call("GET", "__stub/state")).asJsonObject
        val uid = state["accounts"].asJsonObject.entrySet().firstOrNull { it.value.asJsonObject["email"].asString == email }?.key
        return uid?.let { state["users"].asJsonObject[it].asJsonObject }
    }

    /**
     * Gives -1 when there is no user or no pictures array, so waits for 1 or 2 can't pass before
     * the account exists.
     */
    private fun pictures() = user()?.get("pictures")?.asJsonArray?.size() ?: -1

    /** The device's picture gallery, holding the files the test writes. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the URI, projection, selection and sort order, and returns one DATA row per path
         * in list order, newest first.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.Images.Media.DATA)).apply { files.forEach { addRow(arrayOf(it)) } }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
        companion object { val files = mutableListOf<String>() }
    }

    /** Writes a 600 px PNG into the gallery. */
    private fun png(): File {
        // A 600 by 600 image with a 400 px orange square drawn 100 px in from each edge.
        val img = java.awt.image.BufferedImage(600, 600, java.awt.image.BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = java.awt.Color.ORANGE; fillRect(100, 100, 400, 400) }
        // Names follow the current list size (pic0, pic1, …), so files stay distinct within one
        // test.
        val f = File(RuntimeEnvironment.getApplication().cacheDir, "pic${Gallery.files.size}.png")
        javax.imageio.ImageIO.write(img, "png", f)
        // Inserted at the front, so the newest file is the gallery's first row and the first tile
        // that pickPicture taps.
        Gallery.files.add(0, f.path)
        return f
    }

    /**
     * A first launch from the launcher, with a [pending] registration if given, the tracking
     * consent (another job) already answered and, when [located], a known location in Mexico City.
     */
    private fun launch(pending: Registration? = null, located: Boolean = true): LaunchActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        SharedPreferencesHelper.get().edit().putBoolean("Pref_tracking_04_2021", false).putLong("Pref_Tracker_Consent_Renewal_Date", Long.MAX_VALUE).commit()
        if (located) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            SharedPreferencesHelper.get().edit().putFloat("Pref_Location_Latitude", 19.43f).putFloat("Pref_Location_Longitude", -99.13f).commit()
        }
        // Registers Gallery under the "media" authority that MediaStore URIs use, so the app's
        // image queries reach it.
        Robolectric.buildContentProvider(Gallery::class.java).create("media")
        // Waits until the stored registration can be read back before the activity starts, so it
        // resumes at the first unfilled step.
        pending?.let { RegistrationDao.update(it); idleUntil("the pending registration") { RegistrationDao.get() != null } }
        return Robolectric.buildActivity(LaunchActivity::class.java, dispatched()).setup().get()
    }

    /** A registration whose steps up to the pictures are filled. */
    private fun filled() = Registration().apply {
        val file = png()
        gender = 1; birthdate = "1995-06-15"; pseudo = "Paloma"
        pictures.add(PictureLocal(RuntimeEnvironment.getApplication(), Uri.fromFile(file), file.readBytes(), false))
    }

    /** Resumes a filled registration, which goes on to its e-mail and password step, and signs up. */
    private fun signUp(email: String): LaunchActivity {
        val a = launch(filled())
        a.step("Reg_Email_Password").apply {
            findViewById<EditText>(R.id.reg_email).setText(email)
            findViewById<EditText>(R.id.reg_password).setText("Secret123")
            // Both consent boxes are ticked before finish is pressed.
            click(R.id.reg_terms_privacy_check)
            click(R.id.reg_privacy_sensible_data_check)
            click(R.id.reg_finish)
        }
        return a
    }

    private fun LaunchActivity.step(tag: String): View = shown(tag) { supportFragmentManager.findFragmentByTag(tag) }

    /** A step of the onboarding pager. */
    private fun LaunchActivity.child(tag: String): View = shown(tag) {
        supportFragmentManager.findFragmentByTag("Onboarding")?.childFragmentManager?.findFragmentByTag(tag)
    }

    private fun shown(tag: String, fragment: () -> Fragment?): View {
        var f: Fragment? = null
        // The captured fragment is visible and has a view whenever the loop ends, so requireView
        // below doesn't throw.
        idleUntil("step $tag") { f = fragment(); f?.isVisible == true && f?.view != null }
        return f!!.requireView()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun View.click(id: Int) { findViewById<View>(id).performClick(); idle() }

    /** Taps the word [text] shown in the group [id]. */
    private fun View.tapText(id: Int, text: Int) { tapShown(find(findViewById<View>(id), context.getString(text))!!); idle() }

    /**
     * Matches items with equals against the adapter's entries and selects the first match.
     */
    private fun Spinner.select(item: String) { setSelection((0 until adapter.count).first { adapter.getItem(it) == item }); idle() }

    /** Picks a new picture from the gallery through the step's add tile. */
    private fun pickPicture(step: View) {
        png()
        val list = step.findViewById<RecyclerView>(R.id.pictures_list)
        // the registration's add tile, or the onboarding's one
        val add = { list.findViewById<View>(R.id.picture_add_layout) ?: list.findViewById<View>(R.id.picture_add_icon)?.parent as View? }
        idleUntil("the add tile") { add() != null }
        add()!!.performClick()
        // The sheet's option is found by its text; the gallery dialog that follows is taken whole,
        // with a null text.
        dialogView(RuntimeEnvironment.getApplication().getString(R.string.bsa_pick_image)).performClick()
        val gallery = dialogView(null)
        val grid = gallery.findViewById<RecyclerView>(R.id.pictures_list)
        idleUntil("the gallery") { grid.findViewById<View>(R.id.layout) != null }
        // findViewById returns the first matching tile, which is the newest file written by png().
        grid.findViewById<View>(R.id.layout).performClick()
        gallery.findViewById<View>(R.id.confirm_selection).performClick()
        idle()
    }

    /** The view showing [text] in the dialog on top, or the dialog's content. */
    private fun dialogView(text: String?): View {
        var v: View? = null
        idleUntil("dialog $text") {
            // Only the most recent dialog is searched, and only while it is showing.
            val root = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
            v = if (text == null) root else root?.let { find(it, text) }
            v != null
        }
        return v!!
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text matches
     * exactly, or null.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}
