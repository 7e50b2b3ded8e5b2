/*
 * Exercises the member's own profile: the profile tab, the section editors in ProfileEditBSD with
 * their address page, the choice fields, and the pictures editor fed from the device gallery or
 * the camera. Screen helpers chain together, since profile opens the tab, edit opens a section's
 * sheet, address swipes that sheet to its second page, and pictures opens Pictures_Edit from the
 * header. Sheets and dialogs are found through ShadowDialog, and labels are matched by exact text.
 * The server's side is checked through the JSON of __stub/state, by user, account and picture id.
 * The Gallery's static file list is emptied before each test, and the camera test adds a front
 * camera to the shadow CameraManager and shuts CameraX's provider down when done.
 */
package com.zenneto.profile

import android.Manifest
import android.app.Dialog
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.registration.RegistrationTest.Gallery
import com.zenneto.test.AppTest
import com.zenneto.thread.ThreadTestSupport.shownOnScreen
import com.zenneto.ui.base.bsd.ChoicesBSD
import com.zenneto.ui.base.customView.SpinnerCustom
import com.zenneto.ui.base.dropdown.TextDropDownAdapter
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.picture.camera.CameraAnalyseFragment
import com.zenneto.ui.picture.camera.CameraFragment
import com.zenneto.ui.profile.ProfileFragment
import com.zenneto.ui.profile.edit.ProfileEditBSD
import com.zenneto.ui.profile.edit.ProfileEditPicturesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.time.Duration

/** The member's own profile: the profile tab, its field editors and its pictures. */
class ProfileTest : AppTest() {

    /**
     * Gallery.files is static and outlives each test, so it is emptied before each one; png() also
     * names files by the list's size.
     */
    @Before
    fun emptyGallery() = Gallery.files.clear()

    @Test
    fun profileTabShowsTheAccountAndEditingOpensTheFirstEmptyField() {
        // This account's profile is the one whose second section lacks a value, which the sheet is
        // expected to open on.
        val logged = loggedActivity("regina@stub.test")
        val profile = profile(logged)
        // The test waits until the name shows, then snapshots the texts once; the assertion
        // message prints that whole list on failure.
        idleUntil("the sections") { texts(profile.bind.profileSectionsContent).contains("Regina") }
        val shown = texts(profile.bind.profileSectionsContent)
        assertTrue(shown.toString(), shown.containsAll(listOf("Regina", "Guadalajara", "Looks")))
        assertTrue(shown.toString(), shown.any { it.endsWith("years old") })
        logged.toEditProfile()
        // it waits half a second for the profile to show
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Regina's first section is filled; the second one lacks the eyes
        val sheet = sheet<ProfileEditBSD>()
        // The sheet's title and subtitle name the section and the field it opened on.
        assertEquals(listOf("Looks", "Eyes"), listOf(sheet.bind.title.text.toString(), sheet.bind.subtitle.text.toString()))
    }

    @Test
    fun aFieldEditorSavesTheNewValue() {
        val logged = loggedActivity()
        val profile = profile(logged)
        // Section 0's editor; edit() returns only once its text field exists.
        val editor = edit(profile, 0)
        editor.findViewById<EditText>(R.id.edittext)!!.setText("Tango on Sundays")
        // Closing the sheet is what saves the value, and the two waits then check it on the server
        // and on the profile.
        editor.dismiss()
        // Account 1001 is the one loggedActivity() logs in by default.
        idleUntil("the saved value") { user(1001)["others"].asJsonObject["description"].asString == "Tango on Sundays" }
        idleUntil("the profile") { texts(profile.bind.profileSectionsContent).contains("Tango on Sundays") }
    }

    @Test
    fun theCityIsChangedFromTheSectionThatShowsIt() {
        val logged = loggedActivity()
        val profile = profile(logged)
        // The current city must show before the sheet opens, so the address page starts from
        // loaded data.
        idleUntil("the city") { texts(profile.bind.profileSectionsContent).contains("Cuauhtémoc") }
        val sheet = edit(profile, 0)
        // The address fields sit on the second page of section 0's sheet.
        val address = address(logged, sheet)
        // as a person does, the region is chosen once the dropdown shows Lucia's
        pick(address.findViewById(R.id.region_dropdown), "Ciudad de México", "Jalisco")
        // Typing "Zap" must make Zapopan the first suggestion before the sheet is closed.
        saveCity(address, sheet, "Zap", "Zapopan")
        idleUntil("the saved city") { user(1001)["city"].asString == "Zapopan" }
        idleUntil("the profile") { texts(profile.bind.profileSectionsContent).contains("Zapopan") }
    }

    @Test
    fun anotherCountryOffersItsRegionsAndSavesACityOfTheSameName() {
        val logged = loggedActivity("regina@stub.test")
        val sheet = edit(profile(logged), 0)
        val address = address(logged, sheet)
        // Regina moves from Guadalajara in Mexico to Guadalajara in Spain, once her region shows
        idleUntil("her region") { (address.findViewById<Spinner>(R.id.region_dropdown).adapter as? TextDropDownAdapter)?.selectedItem == "Jalisco" }
        // Changing the country reloads the regions, and the region dropdown then shows the new
        // country's first region, which the next pick waits for.
        pick(address.findViewById(R.id.country_dropdown), "México", "España")
        pick(address.findViewById(R.id.region_dropdown), "Comunidad de Madrid", "Castilla-La Mancha")
        saveCity(address, sheet, "Guadal", "Guadalajara")
        // The country is saved as its code, "es".
        idleUntil("the saved country") { user(1009)["country"].asString == "es" }
        assertEquals(listOf("Guadalajara", "Castilla-La Mancha"), listOf(user(1009)["city"].asString, user(1009)["region"].asString))
    }

    @Test
    fun choiceFieldsAreEditedByChoosingAmongTheirValues() {
        val logged = loggedActivity()
        val profile = profile(logged)
        // the height: a number of its range, from the dropdown that shows Lucia's
        var editor = edit(profile, 1)
        // SpinnerCustom uses a TextDropDownAdapter whose items are labels such as "163 cm", and
        // the label's position is used to select it.
        val height = editor.findViewById<SpinnerCustom>(R.id.range)!!
        val heights = height.adapter as TextDropDownAdapter
        idleUntil("the height shown") { height.isShown && heights.selectedItem == "163 cm" }
        height.setSelection(heights.getPosition("170 cm"))
        idleUntil("the height chosen") { heights.selectedItem == "170 cm" }
        editor.dismiss()
        // The label "170 cm" is stored on the server as the integer 170.
        idleUntil("the saved height") { others()["height"].asInt == 170 }
        // smoker: one of its values
        editor = edit(profile, 2)
        // tap() finds the view by its exact text within the sheet's window and clicks it.
        tap(editor, "Occasionally")
        editor.dismiss()
        idleUntil("the saved smoker") { others()["smoker"].asJsonObject["id"].asInt == 2 }
        // hobbies: up to three of their values (Lucia's are Travel and Reading); a fourth is refused
        editor = edit(profile, 3)
        // Starting from Travel and Reading, Cinema makes three, Music is refused as a fourth, and
        // Travel is tapped off, leaving Cinema and Reading as ids 3 and 6.
        listOf("Cinema", "Music", "Travel").forEach { tap(editor, it) }
        editor.dismiss()
        idleUntil("the saved hobbies") { others()["hobbies"].asJsonArray.map { it.asJsonObject["id"].asInt }.toSet() == setOf(3, 6) }
        // The profile shows hobbies in lower case, so "cinema" and "reading" are matched as
        // written.
        idleUntil("the profile") { texts(profile.bind.profileSectionsContent).containsAll(listOf("170 cm", "Occasionally", "cinema", "reading")) }
    }

    @Test
    fun aValueTheServerRefusesShowsItsMessageAndKeepsTheOldOne() {
        val logged = loggedActivity()
        val profile = profile(logged)
        val editor = edit(profile, 0)
        // A 1001-character text, which the server refuses with the "About me: too long" message.
        editor.findViewById<EditText>(R.id.edittext)!!.setText("a".repeat(1001))
        editor.dismiss()
        // the message shows over the screen, or over the sheet it was sent from
        idleUntil("the message") {
            (listOf(logged.window.decorView) + ShadowDialog.getShownDialogs().map { it.window!!.decorView })
                .any { find(it, "About me: too long") != null }
        }
        quiet()
        // Both the server and the profile must still hold the old description.
        assertEquals("Coffee, books and long walks in the park.", user(1001)["others"].asJsonObject["description"].asString)
        assertTrue(texts(profile.bind.profileSectionsContent).contains("Coffee, books and long walks in the park."))
    }

    @Test
    fun picturesAreMadeCoverDeletedAndSmartChosen() {
        val logged = loggedActivity()
        val list = pictures(logged)
        // The account starts with three pictures, so the list must show three tiles.
        idleUntil("the pictures") { tiles(list).size == 3 }
        assertTrue(find(logged.window.decorView, "My pictures")!!.isShown)
        // The id is read before the cover change, so the check follows this picture wherever the
        // list puts it next.
        val second = user(1001)["pictures"].asJsonArray[1].asString
        tiles(list)[1].performClick()
        choose(R.string.bsa_in_cover)
        idleUntil("the new cover") { picture(second)["cover"].asBoolean }
        // The tile at index 1 is clicked again, and whichever picture sits there now is deleted.
        tiles(list)[1].performClick()
        choose(R.string.bsa_delete)
        idleUntil("two pictures") { user(1001)["pictures"].asJsonArray.size() == 2 && tiles(list).size == 2 }
        val smart = logged.findViewById<CompoundButton>(R.id.smartchoice_switch)
        // The smart choice switch is used only once its parent row is visible.
        idleUntil("the smart choice") { (smart.parent as View).visibility == View.VISIBLE }
        smart.performClick()
        idleUntil("the smart choice on") { account(1001)["smartphoto"].asBoolean }
        quiet()
        smart.performClick()
        // A second click turns smartphoto back off on the account.
        idleUntil("the smart choice off") { !account(1001)["smartphoto"].asBoolean }
    }

    @Test
    fun theAddSheetClosedWithoutAChoiceStaysClosedWhenTheActivityIsRecreated() {
        val logged = loggedActivity()
        addTile(pictures(logged)).performClick()
        // The add sheet is cancelled without a choice, and the test checks that it does not come
        // back on recreation.
        sheet<ChoicesBSD>().cancel()
        quiet()
        // a configuration change makes the activity and the editor's view anew, the view models kept
        logged.recreate()
        quiet()
        // Comparing with an empty list prints any ChoicesBSD still showing when the check fails.
        assertEquals(listOf<Dialog>(), ShadowDialog.getShownDialogs().filter { it is ChoicesBSD && it.isShowing })
    }

    @Test
    fun aPictureOfTheDeviceIsAskedForThenUploaded() {
        val logged = loggedActivity()
        // Registers the Gallery content provider under the authority "media", which serves
        // Gallery.files.
        Robolectric.buildContentProvider(Gallery::class.java).create("media")
        png()
        val list = pictures(logged)
        val gallery = deviceGallery(logged, list)
        val grid = gallery.findViewById<RecyclerView>(R.id.pictures_list)
        // The grid is filled asynchronously, so the test waits for the first item's layout view.
        idleUntil("the device's pictures") { grid.findViewById<View>(R.id.layout) != null }
        grid.findViewById<View>(R.id.layout).performClick()
        gallery.findViewById<View>(R.id.confirm_selection).performClick()
        // Three pictures plus the uploaded one make four, on the server and in the list.
        idleUntil("the uploaded picture") { user(1001)["pictures"].asJsonArray.size() == 4 && tiles(list).size == 4 }
    }

    @Test
    fun aPictureOfATypeTheDeviceDoesNotKnowIsPassedOverAndTheNextOneUploaded() {
        val logged = loggedActivity()
        Robolectric.buildContentProvider(Gallery::class.java).create("media")
        png()
        // a picture whose extension no type map knows (not even Android's full table), newest in the gallery
        val odd = File(RuntimeEnvironment.getApplication().cacheDir, "device1.qqq")
        // The odd file is a byte copy of the PNG just written, so only its extension differs.
        File(Gallery.files[0]).copyTo(odd, overwrite = true)
        // Inserted at index 0, which puts it first in the grid, before the PNG.
        Gallery.files.add(0, odd.path)
        val list = pictures(logged)
        val gallery = deviceGallery(logged, list)
        val grid = gallery.findViewById<RecyclerView>(R.id.pictures_list)
        // children() lays the grid out, so both items are attached before they are counted.
        idleUntil("the device's pictures") { children(grid).count { it.findViewById<View>(R.id.layout) != null } == 2 }
        // the unknown one first, then the photo
        children(grid).map { it.findViewById<View>(R.id.layout) }.forEach { it.performClick() }
        gallery.findViewById<View>(R.id.confirm_selection).performClick()
        // The count must still end at four, 3 plus 1, so only the PNG is uploaded.
        idleUntil("the uploaded picture") { user(1001)["pictures"].asJsonArray.size() == 4 && tiles(list).size == 4 }
    }

    @Test
    fun aPictureOfTheCameraIsShownThenUploaded() {
        // the host's camera: one front camera, the one the camera screen opens first
        val chars = ShadowCameraCharacteristics.newCameraCharacteristics()
        (Shadow.extract(chars) as ShadowCameraCharacteristics).apply {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
            set(CameraCharacteristics.SENSOR_ORIENTATION, 270)
            set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
            // the map takes the HAL's formats: 0x21 is JPEG's (BLOB), 0x22 PRIVATE's
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder().apply {
                // Five sizes times three formats give fifteen output configurations.
                for (size in listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480), Size(320, 240), Size(320, 180)))
                    for (format in listOf(0x21, 0x22, ImageFormat.YUV_420_888)) addOutputSize(format, size)
            }.build())
        }
        val app = RuntimeEnvironment.getApplication()
        // Adds the camera under id "1" to Robolectric's shadow CameraManager, which CameraX lists
        // when it starts.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("1", chars)
        val logged = loggedActivity()
        val list = pictures(logged)
        idleUntil("the pictures") { tiles(list).size == 3 }
        addTile(list).performClick()
        choose(R.string.bsa_take_photo)
        // Taking a photo needs CAMERA, which granted() asserts was requested and then grants.
        granted(logged, Manifest.permission.CAMERA)
        var camera: CameraFragment? = null
        idleUntil("the camera screen") { camera = FragmentHelper.getFirstVisibleFragment(logged) as? CameraFragment; camera?.view != null }
        // DEFAULT_FRONT_CAMERA selects the camera set up above with LENS_FACING_FRONT.
        val front = ProcessCameraProvider.getInstance(app).get().getCameraInfo(CameraSelector.DEFAULT_FRONT_CAMERA)
        idleUntil("the camera bound and open") { front.cameraState.value?.type == CameraState.Type.OPEN }
        // the button plays its animation, then asks CameraX for the picture (Robolectric draws no frame
        // of the window, which stays reported as not visible: the button is told it is on screen)
        val capture = camera!!.bind.cameraCapture
        // The capture button's composition is null until its animation is loaded, and the click is
        // sent only after that.
        idleUntil("the button's animation") { capture.composition != null }
        shownOnScreen(capture)
        capture.performClick()
        // ImageCapture logs "takePictureInternal" when it handles the request, which shows that
        // the click reached CameraX.
        idleUntil("the capture request") { ShadowLog.getLogsForTag("ImageCapture").any { it.msg == "takePictureInternal" } }
        // no frame comes from the host's camera: the 16:9 picture the capture would have saved is handed on
        // (a device's type map knows the file's extension; Robolectric's starts empty)
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
        // 720 wide by 1280 tall, a portrait frame of the kind the capture would have saved.
        val img = java.awt.image.BufferedImage(720, 1280, java.awt.image.BufferedImage.TYPE_INT_RGB)
        // The file goes in the camera fragment's own output directory.
        val saved = File(camera!!.getOutputDirectory(), "capture.jpg")
        javax.imageio.ImageIO.write(img, "jpg", saved)
        val shot = Bundle().apply {
            putParcelable("capture_picture", Uri.fromFile(saved))
            putString("FROM", "Pictures_Edit")
        }
        // Hands the bundle on as the capture's result; the "FROM" value names the pictures editor
        // that the camera was opened from.
        camera!!.returnBackFragment(shot)
        var analyse: CameraAnalyseFragment? = null
        idleUntil("the analyse screen") { analyse = FragmentHelper.getFirstVisibleFragment(logged) as? CameraAnalyseFragment; analyse?.view != null }
        assertTrue(analyse!!.bind.captureView.drawable != null)
        // "take another" goes back to the camera, whose next picture is sent
        tapShown(analyse!!.bind.captureCancelText)
        idleUntil("the camera screen again") { camera = FragmentHelper.getFirstVisibleFragment(logged) as? CameraFragment; camera?.view != null }
        // The same bundle is handed over again for the second picture.
        camera!!.returnBackFragment(shot)
        idleUntil("the analyse screen") { analyse = FragmentHelper.getFirstVisibleFragment(logged) as? CameraAnalyseFragment; analyse?.view != null }
        analyse!!.bind.captureSend.performClick()
        idleUntil("the uploaded picture") { user(1001)["pictures"].asJsonArray.size() == 4 && tiles(list).size == 4 }
        // Once the picture is sent, the screen goes back to the pictures editor.
        assertTrue(FragmentHelper.getFirstVisibleFragment(logged) is ProfileEditPicturesFragment)
        // CameraX keeps its camera provider in a static: it goes with this test's app
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get()
    }

    // ------------------------------------------------------------------ the screens

    private fun profile(logged: LoggedActivity): ProfileFragment {
        // Opens the profile tab from the bottom navigation; the lambda keeps the fragment that
        // passed the check.
        logged.findViewById<View>(R.id.bottom_navigation_profile).performClick()
        var p: ProfileFragment? = null
        idleUntil("the profile") { p = FragmentHelper.getFirstVisibleFragment(logged) as? ProfileFragment; p?.view != null }
        return p!!
    }

    /** The editor of the profile's section [n], opened from its edit icon. */
    private fun edit(profile: ProfileFragment, n: Int): ProfileEditBSD {
        val sections = profile.bind.profileSectionsContent
        // Waits until section n exists, so getChildAt(n) below is not null.
        idleUntil("the sections") { sections.childCount > n }
        sections.getChildAt(n).findViewById<View>(R.id.edit).performClick()
        val sheet = sheet<ProfileEditBSD>()
        idleUntil("the field's editor") { sheet.findViewById<EditText>(R.id.edittext) != null }
        return sheet
    }

    /** The address page of the first section's [sheet]: its second page, swiped to. */
    private fun address(logged: LoggedActivity, sheet: ProfileEditBSD): View {
        // ViewPager2's fake drag moves 90% of the width to the left, which settles on the next
        // page.
        sheet.bind.viewpager.apply { beginFakeDrag(); fakeDragBy(-width * 0.9f); endFakeDrag() }
        var address: View? = null
        // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id, so "f1" is
        // the page at position 1.
        idleUntil("the address page") { address = logged.supportFragmentManager.findFragmentByTag("f1")?.view; address?.isShown == true }
        return address!!
    }

    /** Types [typed] in the [address] page's city field, then closes the [sheet], which saves it, once [city] is offered. */
    private fun saveCity(address: View, sheet: ProfileEditBSD, typed: String, city: String) {
        // The address page is left to settle before the city is typed.
        quiet()
        address.findViewById<EditText>(R.id.region_city_text).setText(typed)
        // Only closes the sheet once the city dropdown's first suggestion is the expected city, so
        // the saved value is that city.
        idleUntil("the city found") { address.findViewById<Spinner>(R.id.region_city_dropdown).adapter?.getItem(0) == city }
        quiet()
        sheet.dismiss()
    }

    /** Picks [item] in [dropdown] once it shows [shown]. */
    private fun pick(dropdown: Spinner, shown: String, item: String) {
        // A lambda, so each call reads the spinner's current adapter rather than one taken too
        // early.
        val adapter = { dropdown.adapter as? TextDropDownAdapter }
        idleUntil("$shown shown") { adapter()?.selectedItem == shown }
        // Selects by the adapter's position for the label, then waits until the adapter reports
        // that label as selected.
        dropdown.setSelection(adapter()!!.getPosition(item))
        idleUntil("$item chosen") { adapter()!!.selectedItem == item }
    }

    /** The picture list of Pictures_Edit, opened from the profile header. */
    private fun pictures(logged: LoggedActivity): RecyclerView {
        // Opens the profile tab first, then the pictures editor from the header's button.
        profile(logged).bind.blocProfileHeader.btnToEditPicture.performClick()
        var f: ProfileEditPicturesFragment? = null
        idleUntil("the pictures editor") { f = FragmentHelper.getFirstVisibleFragment(logged) as? ProfileEditPicturesFragment; f?.view != null }
        return f!!.requireView().findViewById(R.id.pictures_list)
    }

    private fun children(list: RecyclerView): List<View> {
        // measure(0, 0) passes UNSPECIFIED specs and the layout gives a 1080 by 4000 area, so the
        // RecyclerView attaches its item views with no frame drawn.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Asks for a picture of the device from the add tile of [list], permission granted: the gallery's dialog. */
    private fun deviceGallery(logged: LoggedActivity, list: RecyclerView): View {
        // Gallery and camera tests start from the account's three pictures.
        idleUntil("the pictures") { tiles(list).size == 3 }
        addTile(list).performClick()
        choose(R.string.bsa_pick_image)
        // Reading the gallery needs READ_MEDIA_IMAGES; after it is granted, the latest shown
        // dialog is the gallery picker.
        granted(logged, Manifest.permission.READ_MEDIA_IMAGES)
        return dialogView()
    }

    /**
     * Counts the attached item views that hold a picture view.
     */
    private fun tiles(list: RecyclerView) = children(list).filter { it.findViewById<View>(R.id.picture) != null }

    private fun addTile(list: RecyclerView): View {
        idleUntil("the add tile") { children(list).any { it.findViewById<View>(R.id.picture_add_icon) != null } }
        // The first item holding the add icon is the tile that opens the add sheet.
        return children(list).first { it.findViewById<View>(R.id.picture_add_icon) != null }
    }

    /** Taps the view showing [text] in the [editor] sheet. */
    private fun tap(editor: Dialog, text: String) = find(editor.window!!.decorView, text)!!.performClick()

    /**
     * reified lets the shown dialogs be filtered by the sheet's type, and the last showing one is
     * taken as the newest.
     */
    private inline fun <reified T : Dialog> sheet(): T {
        var d: T? = null
        idleUntil("the sheet") { d = ShadowDialog.getShownDialogs().filterIsInstance<T>().lastOrNull { it.isShowing }; d != null }
        return d!!
    }

    /** Taps the choice [text] of the sheet on top. */
    private fun choose(text: Int) {
        val label = RuntimeEnvironment.getApplication().getString(text)
        var v: View? = null
        // Only the latest dialog is searched, and only while it is showing, for a view with
        // exactly the label's text.
        idleUntil("choice $label") { v = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { find(it, label) }; v != null }
        v!!.performClick()
        quiet()
    }

    /** The permission the screen explains then asks for, granted as the host would. */
    private fun granted(logged: LoggedActivity, permission: String) {
        // Taps OK in the explanation dialog, which makes the activity request the permission.
        dialogView().findViewById<View>(R.id.permission_ok).performClick()
        val asked = shadowOf(logged).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(permission))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission)
        // IntArray fills with zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // comes back as granted.
        logged.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    }

    private fun dialogView(): View {
        var v: View? = null
        // The decor view of the newest dialog that is still showing.
        idleUntil("a dialog") { v = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView; v != null }
        return v!!
    }

    // ------------------------------------------------------------------ the device and the server

    /** Writes a 4:3 photo (1600 x 1200 PNG) into the device's gallery. */
    private fun png() {
        // A 1600 by 1200 image with an 800 by 600 green rectangle from (400, 300) to (1200, 900),
        // centred on a black ground.
        val img = java.awt.image.BufferedImage(1600, 1200, java.awt.image.BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = java.awt.Color.GREEN; fillRect(400, 300, 800, 600) }
        // The name uses the list's size before the add, so the first picture is device0.png.
        val f = File(RuntimeEnvironment.getApplication().cacheDir, "device${Gallery.files.size}.png")
        javax.imageio.ImageIO.write(img, "png", f)
        // Added at index 0, so the newest picture comes first, as a gallery lists it.
        Gallery.files.add(0, f.path)
    }

    /**
     * Each call fetches the server's whole state again, so every check sees current values.
     */
    private fun state() = JsonParser.parseString(call("GET", "__stub/state")).asJsonObject

    /**
     * Users are keyed by their id as a string.
     */
    private fun user(id: Long): JsonObject = state()["users"].asJsonObject["$id"].asJsonObject

    private fun others(): JsonObject = user(1001)["others"].asJsonObject

    private fun account(id: Long): JsonObject = state()["accounts"].asJsonObject["$id"].asJsonObject

    private fun picture(id: String): JsonObject = state()["pictures"].asJsonObject[id].asJsonObject

    /**
     * Unlike PushTest's helper, this one skips any view that is not VISIBLE together with its
     * whole subtree.
     */
    private fun texts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first, it returns the first TextView whose text matches exactly, or null when none
     * does.
     */
    private fun find(v: View, text: String): View? = when {
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), text) }
        else -> null
    }
}
