/*
 * Opens other members' profiles from the home feed, a push redirect or a deep link, uses the
 * card's buttons, header and toolbar menu, and checks the result on the server through call(). The
 * companion functions are shared with other test classes: openFromHome taps a feed row and waits
 * until SwipeFragment's top card holds a model, card casts that card's sub-binding, and
 * viewWithText, texts and notifications read what is shown. The private loggedActivity overloads
 * build a LoggedActivity from a given intent, and store consent and an access token before the
 * activity is built.
 */
package com.zenneto.swipe

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.Constants
import com.zenneto.data.user.User
import com.zenneto.databinding.ProfileOtherBlocBinding
import com.zenneto.helper.FragmentHelper
import com.zenneto.helper.preferences.PreferencesCredentialsHelper
import com.zenneto.helper.preferences.SharedPreferencesHelper
import com.zenneto.launch.LoginTest.Companion.consentGiven
import com.zenneto.launch.LoginTest.Companion.dispatch
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.swipe.SwipeFragment
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.zenneto.data.reportReason.ReportReasonDao
import com.zenneto.ui.adapter.helper.LoopingPager
import com.zenneto.ui.base.bsd.ChoicesBSD
import com.zenneto.ui.base.dialog.CancelableDialog
import com.zenneto.ui.picture.PictureGalleryFragment
import com.zenneto.ui.profile.astrolove.AstroloveBSD
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Profiles of other members: the cards of SwipeFragment and what their buttons and menu send. */
class ProfileOtherTest : AppTest() {

    @Test
    fun profileTappedOnHomeShowsTheUserAndTheVisitIsRecorded() {
        val logged = loggedActivity()
        val card = card(openFromHome(logged, "Mateo"))
        idleUntil("the full profile") { "Cyclist and amateur cook." in texts(card.profileSectionsContent) }
        // Opening the card alone records no visit, so the count must still be zero here.
        assertEquals(0, visitsOf("mateo@stub.test").count { it == "Lucia" })
        // Mateo is a man: moving through his pictures counts as a visit
        card.blocProfileHeader.pagerNextPicture.performClick()
        // The visit is read back from the server's list of Mateo's visitors.
        idleUntil("the visit") { "Lucia" in visitsOf("mateo@stub.test") }
    }

    @Test
    fun lastConnexionOfAnOfflineUserTakesThePlaceOfTheDistance() {
        // Mateo is offline and was last seen hours ago; his city gives a distance
        val card = card(openFromHome(loggedActivity(), "Mateo"))
        // Once the last connexion is shown, the distance must be GONE, not only hidden.
        idleUntil("the last connexion") { card.profileSectionsContent.findViewById<View>(R.id.profile_last_connexion)?.isShown == true }
        assertEquals(View.GONE, card.profileSectionsContent.findViewById<View>(R.id.profile_distance).visibility)
    }

    @Test
    fun lastConnexionOnTheFrenchSiteSaysHowLongAgo() {
        // the country of the dev settings: France is not of the countries that show no time
        SharedPreferencesHelper.get().edit().putString("Pref_Environment_Country", "fr").commit()
        val card = card(openFromHome(loggedActivity(), "Mateo"))
        // Only the start of the text is matched, as the rest depends on the time since.
        idleUntil("how long ago Mateo was seen") {
            card.profileSectionsContent.findViewById<TextView>(R.id.profile_last_connexion)?.text?.startsWith("Last seen") == true
        }
    }

    @Test
    fun cardScrolledDownRecordsTheVisit() {
        // Mateo's criteria keep Regina's age, which puts her on his feed's first page
        call("POST", "search/settings", "age_min=25&age_max=25", accessToken("mateo@stub.test"))
        val logged = loggedActivity("mateo@stub.test")
        val swipe = openFromHome(logged, "Regina")
        val card = card(swipe)
        // More than one child in the sections means the full profile has been bound, not only its
        // first part.
        idleUntil("the full profile") { card.profileSectionsContent.isShown && card.profileSectionsContent.childCount > 1 }
        assertTrue("Mateo" !in visitsOf("regina@stub.test"))
        // a finger moved up the card
        val t = SystemClock.uptimeMillis()
        // The gesture starts at the card's horizontal middle, 10 px above its bottom.
        val x = swipe.topCard.width / 2f
        val y = swipe.topCard.height - 10f
        swipe.topCard.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        (1..10).forEach { swipe.topCard.dispatchTouchEvent(MotionEvent.obtain(t, t + it * 20L, MotionEvent.ACTION_MOVE, x, y - it * y / 10, 0)) }
        // Ten moves of y/10 each take the finger from y to 0 over 200 ms, and the up event at
        // t+220 ends at the top of the card.
        swipe.topCard.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, 0f, 0))
        // Regina's visitors must now include Mateo.
        idleUntil("the visit") { "Mateo" in visitsOf("regina@stub.test") }
    }

    @Test
    fun charmsCarouselFromAPushShowsTheWaitingCharmsToAcceptOrRefuse() {
        // The REDIRECT extra makes the activity open the charm carousel instead of home.
        val logged = loggedActivity(redirect = Constants.Redirect.CAROUSEL_CHARMS)
        var swipe: SwipeFragment? = null
        idleUntil("the carousel") { swipe = FragmentHelper.getFirstVisibleFragment(logged) as? SwipeFragment; swipe?.topCard?.cardModel != null }
        // Lucia's waiting charms, newest first: Mateo's, then Diego's
        assertEquals("Mateo", (swipe!!.topCard.cardModel!!.data as User).summary?.pseudo)
        // Accepting Mateo's charm moves the carousel on to Diego's card.
        card(swipe!!).btnRight.performClick()
        idleUntil("Diego's card") { (swipe!!.topCard.cardModel?.data as? User)?.summary?.pseudo == "Diego" }
        card(swipe!!).btnLeft.performClick()
        // Mateo must be among the contacts, and Diego's refused charm must be gone from the
        // waiting charms.
        idleUntil("the answers") {
            val contacts = call("GET", "contacts", token = accessToken())
            "\"Mateo\"" in contacts && "\"Diego\"" !in call("GET", "charms", token = accessToken())
        }
    }

    @Test
    fun charmsCarouselLeftBeforeItsCharmsArriveLeavesTheNextProfileShown() {
        val logged = loggedActivity()
        idleUntil("Mateo in the feed") { homeItem(logged, "Mateo") != null }
        quiet()
        // as over a slow network: the user goes back and opens a profile before the carousel's charms come in
        call("POST", "__stub/latency/2000")
        logged.toCharmCarousel()
        idleUntil("the carousel") { (FragmentHelper.getFirstVisibleFragment(logged) as? SwipeFragment)?.view != null }
        logged.onBackPressedDispatcher.onBackPressed()
        idleUntil("the home tab") { FragmentHelper.getFirstVisibleFragment(logged) is HomeFragment }
        val swipe = openFromHome(logged, "Mateo")
        quiet()
        // The same instance must still be shown, so the late carousel answer did not replace the
        // profile opened after it.
        assertTrue(FragmentHelper.getFirstVisibleFragment(logged) === swipe)
    }

    @Test
    fun charmFromTheCardReachesTheOtherUserAndASecondCharmIsRefused() {
        // Mateo's feed holds many women: his criteria keep Regina's age, which puts her on its first page
        call("POST", "search/settings", "age_min=25&age_max=25", accessToken("mateo@stub.test"))
        val logged = loggedActivity("mateo@stub.test")
        val right = card(openFromHome(logged, "Regina")).btnRight
        // Before the charm, the right button carries the charm label.
        assertEquals(logged.getString(R.string.profile_btn_charm), right.text)
        right.performClick()
        idleUntil("Mateo in Regina's charms") { "Mateo" in pseudos(call("GET", "charms", token = accessToken("regina@stub.test"))) }
        // her card again, later: the server refuses the second charm
        logged.onBackPressedDispatcher.onBackPressed()
        card(openFromHome(logged, "Regina")).btnRight.performClick()
        idleUntil("the refusal") { "You have already charmed Regina" in notifications() }
        // The server state must hold exactly one record for this from and to pair, so the refused
        // second tap added none.
        assertEquals(1, Regex("\"from\":1002,\"to\":1009").findAll(call("GET", "__stub/state")).count())
    }

    @Test
    fun blockFromTheProfileMenuTakesTheUserOutOfTheServersLists() {
        val logged = loggedActivity()
        val swipe = openFromHome(logged, "Mateo")
        menu(swipe, R.id.menu_block)
        var confirm: CancelableDialog? = null
        idleUntil("the confirmation") { confirm = logged.supportFragmentManager.fragments.filterIsInstance<CancelableDialog>().firstOrNull(); confirm != null }
        confirm!!.bind.acceptButton.performClick()
        // The card moves on once its model is no longer the user with id 1002.
        idleUntil("Mateo's card gone") { (swipe.topCard.cardModel?.data as? User)?.id != 1002L }
        // The block must be in the server state, and the next two checks show each member gone
        // from the other's lists.
        assertTrue("1001>1002" in call("GET", "__stub/state"))
        assertTrue("Mateo" !in pseudos(call("GET", "products?fields[user]=basic", token = accessToken())))
        assertTrue("Lucia" !in pseudos(call("GET", "loop?include=user&fields[user]=basic", token = accessToken("mateo@stub.test"))))
    }

    @Test
    fun reportFromTheProfileMenuSendsTheChosenReason() {
        val logged = loggedActivity()
        val swipe = openFromHome(logged, "Mateo")
        menu(swipe, R.id.menu_fake)
        var sheet: ChoicesBSD? = null
        idleUntil("the reasons") { sheet = ShadowDialog.getLatestDialog() as? ChoicesBSD; sheet?.isShowing == true }
        // The sheet lists these five reasons in this order, read from its visible texts.
        assertEquals(listOf("Fake profile", "Inappropriate pictures", "Harassment", "Scam or spam", "Looks under 18"), texts(sheet!!.window!!.decorView))
        viewWithText(sheet!!.window!!.decorView, "Harassment")!!.performClick()
        var confirm: CancelableDialog? = null
        idleUntil("the confirmation") { confirm = logged.supportFragmentManager.fragments.filterIsInstance<CancelableDialog>().firstOrNull(); confirm != null }
        confirm!!.bind.acceptButton.performClick()
        // Harassment is the third choice and must be sent as reason_id 3.
        idleUntil("the report") { Regex("\"from\":1001,\"to\":1002,\"reason_id\":3").containsMatchIn(call("GET", "__stub/profiles")) }
        // the reasons are kept for the next report
        assertEquals(5, ReportReasonDao.getAll().size)
    }

    @Test
    fun pictureTappedOnTheCardOpensTheGalleryOfTheUsersPictures() {
        val logged = loggedActivity()
        val card = card(openFromHome(logged, "Mateo"))
        idleUntil("the full profile") { "Cyclist and amateur cook." in texts(card.profileSectionsContent) }
        card.blocProfileHeader.pagerToGallery.performClick()
        var gallery: PictureGalleryFragment? = null
        idleUntil("the gallery") { gallery = FragmentHelper.getFirstVisibleFragment(logged) as? PictureGalleryFragment; gallery?.view != null }
        val view = gallery!!.requireView()
        assertEquals("Mateo", view.findViewById<TextView>(R.id.pseudo).text)
        val pager = view.findViewById<ViewPager>(R.id.viewpager)
        val adapter = pager.adapter as LoopingPager<*>
        // Mateo's picture ids are taken from the API, duplicates removed in order, to compare with
        // what the gallery holds.
        val mateos = Regex("\"type\":\"picture\",\"id\":\"(p\\d+)\"").findAll(call("GET", "users/1002?fields[user]=pictures", token = accessToken()))
            .map { it.groupValues[1] }.distinct().toList()
        // getListCount must give 2 pictures, and the first two items must carry his ids in the
        // same order.
        assertEquals(2, adapter.getListCount())
        assertEquals(mateos, (0 until 2).map { Regex("p\\d+").find(adapter.getItem(it) as String)!!.value })
        val first = pager.currentItem
        pager.currentItem = first + 1
        // The pager must accept a move to the next page.
        idleUntil("the next picture") { pager.currentItem == first + 1 }
    }

    @Test
    fun astroFieldOfTheProfileOpensTheCompatibilityOfBothSigns() {
        // The astro_love module is switched on at the server before login, so the profile can show
        // the astrology field.
        call("POST", "__stub/module/astro_love/1")
        val logged = loggedActivity()
        val card = card(openFromHome(logged, "Mateo"))
        // Lucia is an Aries (fire), Mateo a Libra (air)
        idleUntil("the astro field") { viewWithText(card.profileSectionsContent, "astrology 80%") != null }
        viewWithText(card.profileSectionsContent, "astrology 80%")!!.performClick()
        var sheet: AstroloveBSD? = null
        idleUntil("the astro sheet") { sheet = ShadowDialog.getLatestDialog() as? AstroloveBSD; sheet?.isShowing == true }
        idleUntil("the compatibility") {
            // Both the sheet's text and a view reading "Libra and Aries" must be present.
            sheet!!.bind.astroBlocText.text.toString() == "Libra is a sign of air and aries a sign of fire: you feed each other." &&
                "Libra and Aries" in texts(sheet!!.bind.root)
        }
    }

    @Test
    fun secretAdmirersLinkOpensTheWaitingCharmsOnceItsModuleIsOn() {
        // The secret_admirers module is switched on before login, so the deep link below can open
        // its carousel.
        call("POST", "__stub/module/secret_admirers/1")
        // Here a deep link opens the carousel, not a REDIRECT extra.
        val logged = loggedActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("zenneto://open/secret_admirers_carousel")))
        var swipe: SwipeFragment? = null
        idleUntil("the carousel") { swipe = FragmentHelper.getFirstVisibleFragment(logged) as? SwipeFragment; swipe?.topCard?.cardModel != null }
        assertEquals("Mateo", (swipe!!.topCard.cardModel!!.data as User).summary?.pseudo)
        // In this carousel the two buttons carry the refuse and accept labels.
        assertEquals(listOf(logged.getString(R.string.secret_admirers_refuse), logged.getString(R.string.secret_admirers_accept)),
            listOf(card(swipe!!).btnLeft.text.toString(), card(swipe!!).btnRight.text.toString()))
    }

    /**
     * Puts the REDIRECT extra in an otherwise empty intent and passes it on to the intent
     * overload.
     */
    private fun AppTest.loggedActivity(email: String = "lucia@stub.test", redirect: Constants.Redirect): LoggedActivity =
        loggedActivity(android.content.Intent().putExtra("REDIRECT", redirect), email)

    private fun AppTest.loggedActivity(intent: android.content.Intent, email: String = "lucia@stub.test"): LoggedActivity {
        // Consent and the token are stored before the activity is built, so it starts logged in as
        // email.
        consentGiven()
        PreferencesCredentialsHelper.saveAccessToken(AppTest.accessToken(email))
        return Robolectric.buildActivity(LoggedActivity::class.java, dispatched(intent)).setup().get()
    }

    companion object {
        /** Taps [pseudo] in the Home feed and returns the profile cards it opens. */
        fun AppTest.openFromHome(logged: LoggedActivity, pseudo: String): SwipeFragment {
            // The feed loads in the background, so the row is looked up again once the wait has
            // found it.
            idleUntil("$pseudo in the feed") { homeItem(logged, pseudo) != null }
            homeItem(logged, pseudo)!!.findViewById<View>(R.id.layout).performClick()
            var swipe: SwipeFragment? = null
            // Returns only once the top card holds a model, so callers can use card() right away.
            idleUntil("the profile") { swipe = FragmentHelper.getFirstVisibleFragment(logged) as? SwipeFragment; swipe?.topCard?.cardModel != null }
            return swipe!!
        }

        fun homeItem(logged: LoggedActivity, pseudo: String): View? {
            // The visible fragment must be the home fragment, otherwise the cast throws.
            val list = (FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment).bind.list
            // The list is laid out 20000 px tall so that rows below the screen exist as children
            // too.
            list.measure(0, 0); list.layout(0, 0, 1080, 20000)
            return (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.item_pseudo)?.text == pseudo }
        }

        /** Messages the app has shown in its notification banner. */
        fun notifications(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
            .filter { it.action?.endsWith("DISPLAY_NOTIFICATION") == true }.mapNotNull { it.getStringExtra("MESSAGE") }

        /**
         * Captures each pseudo value in a JSON body, with spaces allowed around the colon;
         * duplicates are kept in order.
         */
        fun pseudos(body: String): List<String> =
            Regex("\"pseudo\"\\s*:\\s*\"([^\"]+)\"").findAll(body).map { it.groupValues[1] }.toList()

        /** Taps the item [id] of the profile's menu. */
        fun menu(swipe: SwipeFragment, id: Int) {
            // Runs the menu action by its id without opening the menu.
            swipe.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        }

        /**
         * Depth-first search that returns the first TextView whose whole text equals text, or null
         * when none does.
         */
        fun viewWithText(view: View, text: String): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
            else -> null
        }

        /**
         * The cast fails if the top card is bound to another layout.
         */
        fun card(swipe: SwipeFragment) = swipe.topCard.cardSubBinding as ProfileOtherBlocBinding

        /** Texts of the shown views under [view]. */
        fun texts(view: View): List<String> = if (view.visibility != View.VISIBLE) emptyList() else when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Pseudos of the visitors of [email]'s profile, as the server lists them. */
        fun visitsOf(email: String): List<String> = pseudos(call("GET", "visits?include=user", token = accessToken(email)))
    }
}
