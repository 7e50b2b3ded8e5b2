/*
 * Drives the Home fragment of an activity from loggedActivity, reading the RecyclerView rows by
 * pseudo and sending clicks, editor actions and slider values through the real views. Each effect
 * on the screen is awaited with an idleUntil condition and not asserted at once. Server-side
 * effects are checked in the stub's state, fetched with call and searched as text or parsed as
 * JSON. The static reminder flag is set before the activity starts and reset in a finally block,
 * so later tests start with it off.
 */
package com.zenneto.home

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.google.gson.JsonParser
import com.zenneto.data.reminder.Reminder
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.account.AccountConfirmFragment
import com.zenneto.ui.base.customView.SliderWithInfiniteMaxCustom
import com.zenneto.ui.base.dialog.WebViewDialog
import com.zenneto.ui.home.HomeFragment
import com.zenneto.ui.profile.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset

/** The Home tab of the logged-in activity: the feed and what its bars and banners open. */
class HomeTest : AppTest() {

    @Test
    fun feedListsTheUsersOfTheOtherSex() {
        val home = home(loggedActivity())
        // All five rows are awaited before they are compared as a set, so the feed's order does
        // not matter here.
        idleUntil("the feed") { pseudos(home).size == 5 }
        assertEquals(setOf("Mateo", "Diego", "Santiago", "Emiliano", "Andres"), pseudos(home).toSet())
    }

    @Test
    fun magicSearchListsTheUsersMatchingTheQuery() {
        val home = home(loggedActivity())
        val query = home.bind.searchBar.bind.searchQueryText
        query.setText("jazz")
        // The query is submitted with the editor action that the keyboard's search key sends,
        // after the text is set.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("the search results") { pseudos(home) == listOf("Emiliano") }
    }

    @Test
    fun searchSettingsSavedFromTheirSheetNarrowTheFeed() {
        val home = home(loggedActivity())
        // The full feed is awaited before the sheet opens, so the single row awaited later is a
        // narrowing of five rows and not a partial first load.
        idleUntil("the feed") { pseudos(home).size == 5 }
        home.bind.searchSettingButton.performClick()
        // The settings sheet is the latest dialog Robolectric recorded after the click.
        val sheet = ShadowDialog.getLatestDialog()
        // Finds a criterion's slider by walking the sheet's content children and taking the one
        // whose title TextView has the given text. first throws if no child has that title.
        val slider = { title: String ->
            val content = sheet.findViewById<ViewGroup>(R.id.search_settings_content)
            (0 until content.childCount).map { content.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.title)?.text == title }
                .findViewById<SliderWithInfiniteMaxCustom>(R.id.slider)
        }
        // The criteria fill the sheet after it opens, and all four must be present before slider
        // looks one up.
        idleUntil("the criteria") { sheet.findViewById<ViewGroup>(R.id.search_settings_content).childCount == 4 }
        // Santiago, the youngest man, is three years younger than the next one
        val age = Period.between(LocalDate.parse("1997-03-09"), LocalDate.now(ZoneOffset.UTC)).years
        // age is Santiago's age today, from his birth date in UTC. A maximum of age + 1 keeps him
        // and drops a man three years older: if Santiago is 28, the maximum is 29 and the next
        // man, at least 31, is out. The value goes straight to the slider's listener, and the !!
        // fails the test if no listener is set.
        slider("Maximum age").listener!!.onValuesChanged(age + 1)
        // The sheet is dismissed after the value is set, and both the feed and the stored age_max
        // are checked only after that.
        sheet.dismiss()
        idleUntil("the narrowed feed") { pseudos(home) == listOf("Santiago") }
        // The stub's state text must contain age_max equal to the slider's value. This shows the
        // criterion reached the server and did not only filter the local list.
        assertTrue(call("GET", "__stub/state").contains("\"age_max\":${age + 1}"))
    }

    @Test
    fun newLegalTermsAreShownOnHomeAndAcceptingThemIsSent() {
        // The terms change is posted before the activity is built, so it is already in place when
        // Home starts.
        call("POST", "__stub/terms")
        val logged = loggedActivity()
        var terms: WebViewDialog? = null
        // The lambda stores the first WebViewDialog among the activity's fragments and returns
        // whether one was found. This lets the !! on the next line rely on it.
        idleUntil("the terms") { terms = logged.supportFragmentManager.fragments.filterIsInstance<WebViewDialog>().firstOrNull(); terms != null }
        terms!!.bind.acceptButton.performClick()
        idleUntil("the terms accepted") {
            val state = JsonParser.parseString(call("GET", "__stub/state")).asJsonObject
            // Acceptance is proven when account 1001's termsAcceptedAt, read as a long, is at or
            // after the stub's terms_last_modified.
            state["accounts"].asJsonObject["1001"].asJsonObject["termsAcceptedAt"].asLong >= state["terms_last_modified"].asLong
        }
    }

    @Test
    fun profileCompletionReminderOpensTheProfile() {
        // the session's draw of the reminders came out for this one, and Regina's profile is half
        // filled
        Reminder.isProfileCompletionReminderVisible = true
        // The flag is shared state, so it is reset in finally even when the test fails. Left true,
        // it would carry over into later tests.
        try {
            val logged = loggedActivity("regina@stub.test")
            // The reminder is shown in the banner card. The test waits for the card to become
            // VISIBLE before clicking it.
            val card = home(logged).bind.containerBanner.root
            idleUntil("the reminder") { card.visibility == View.VISIBLE }
            card.performClick()
            idleUntil("the profile") { FragmentHelper.getFirstVisibleFragment(logged) is ProfileFragment }
        } finally { Reminder.isProfileCompletionReminderVisible = false }
    }

    @Test
    fun unconfirmedAccountBannerOpensTheConfirmationThatSendsTheMailAgain() {
        // The account is created through the register endpoint at the start of the test, and its
        // e-mail is then used to log in.
        call("POST", "users/register", "sex=1&birthdate=1995-05-05&pseudo=Ana&email=ana@stub.test&pass=Secret123")
        val logged = loggedActivity("ana@stub.test")
        val banner = home(logged).bind.confirmAccount
        idleUntil("the banner") { banner.visibility == View.VISIBLE }
        banner.performClick()
        var confirm: AccountConfirmFragment? = null
        // As with the terms dialog, the lambda keeps the cast result and reports whether it
        // matched.
        idleUntil("the confirmation") { confirm = FragmentHelper.getFirstVisibleFragment(logged) as? AccountConfirmFragment; confirm != null }
        confirm!!.requireView().findViewById<View>(R.id.confirm_account_resend).performClick()
        // The resend is proven by the confirmation mail's subject appearing in the stub's state
        // text.
        idleUntil("the mail") { call("GET", "__stub/state").contains("Confirm your e-mail address") }
    }

    /**
     * The cast is unchecked and throws if Home is not the first visible fragment. loggedActivity
     * has already waited for Home.
     */
    private fun home(logged: LoggedActivity) = FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment

    private fun pseudos(home: HomeFragment): List<String> {
        val list = home.bind.list
        // RecyclerView creates child views only during layout. Measuring it and laying it out
        // 20000 pixels tall makes every row of a short feed exist as a child before the rows are
        // read.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        // Children with no item_pseudo view are skipped by mapNotNull, not returned as null.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_pseudo)?.text?.toString() }
    }
}
