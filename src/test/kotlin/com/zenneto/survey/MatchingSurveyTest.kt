package com.zenneto.survey

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.data.ResultState
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.swipe.ProfileOtherTest.Companion.card
import com.zenneto.swipe.ProfileOtherTest.Companion.notifications
import com.zenneto.swipe.ProfileOtherTest.Companion.openFromHome
import com.zenneto.swipe.ProfileOtherTest.Companion.viewWithText
import com.zenneto.test.AppTest
import com.zenneto.ui.survey.MatchingSurveyBSD
import com.zenneto.ui.survey.SurveyViewModel
import com.zenneto.ui.swipe.SwipeFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The matching survey: its sheet, opened from a profile's survey field, and what its answers give. */
class MatchingSurveyTest : AppTest() {

    @Test
    fun surveyFromAProfileResumesAtTheFirstOpenQuestionAndItsAnswersGiveTheCompatibility() {
        // Lucia answered the first question earlier; Mateo has answered them all
        call("POST", "surveys/1/answers", "answers[11][]=111", accessToken())
        val logged = loggedActivity()
        // Mateo's card seen once, then opened again: it is built from his stored profile
        val first = openFromHome(logged, "Mateo")
        idleUntil("his full profile") { viewWithText(card(first).profileSectionsContent, "matching survey To complete") != null }
        logged.onBackPressedDispatcher.onBackPressed()
        val swipe = openFromHome(logged, "Mateo")
        idleUntil("the survey field") { viewWithText(card(swipe).profileSectionsContent, "matching survey To complete")?.isShown == true }
        // as over a real network: the survey is stored (a write in the background) before her answers come in
        call("POST", "__stub/latency/300")
        viewWithText(card(swipe).profileSectionsContent, "matching survey To complete")!!.performClick()
        var sheet: MatchingSurveyBSD? = null
        idleUntil("the survey") { sheet = ShadowDialog.getLatestDialog() as? MatchingSurveyBSD; sheet?.isShowing == true }
        val root = sheet!!.window!!.decorView
        val title = root.findViewById<TextView>(R.id.title)
        val choices = root.findViewById<RecyclerView>(R.id.choices)
        val survey = ViewModelProvider(logged).get(SurveyViewModel::class.java)
        // she likes dogs as Mateo does, but not his holidays in a city
        answer(title, choices, "Pets?", "Dogs")
        root.findViewById<View>(R.id.next_button).performClick()
        // at a person's pace: the answer sent is in before the next choice
        idleUntil("the answer sent") { survey.resultState.value?.action == ResultState.Action.POST_SURVEY_ANSWERS }
        answer(title, choices, "Holidays?", "Beach")
        root.findViewById<View>(R.id.finish_button).performClick()
        idleUntil("Lucia's answers") { "\"1001\":{\"1\":{\"11\":[\"111\"],\"12\":[\"121\"],\"13\":[\"131\"]}}" in call("GET", "__stub/profiles") }
        // the sheet closed, the profile is asked again: two answers of three alike
        idleUntil("the compatibility") {
            val shown = FragmentHelper.getFirstVisibleFragment(logged) as SwipeFragment
            viewWithText(card(shown).profileSectionsContent, "matching survey 67% compatible")?.isShown == true && !card(shown).loader.isShown
        }
    }

    @Test
    fun surveyFieldOfAProfileWhoseSurveyIsOpenAsksThemToCompleteIt() {
        // Mateo has answered the survey, Lucia not; his criteria keep her age, which puts her on his feed's first page
        call("POST", "search/settings", "age_min=30&age_max=30", accessToken("mateo@stub.test"))
        val logged = loggedActivity("mateo@stub.test")
        val swipe = openFromHome(logged, "Lucia")
        idleUntil("the survey field") { viewWithText(card(swipe).profileSectionsContent, "matching survey Ask to complete the survey") != null }
        viewWithText(card(swipe).profileSectionsContent, "matching survey Ask to complete the survey")!!.performClick()
        idleUntil("the confirmation") { "Your request was sent." in notifications() }
        // Lucia's news hold Mateo's request
        assertTrue("\"type\":28," in call("GET", "news", token = accessToken()))
    }

    private fun answer(title: TextView, choices: RecyclerView, question: String, choice: String) {
        idleUntil("the question \"$question\"") { title.text == question && choice(choices, choice) != null }
        choice(choices, choice)!!.performClick()
        step()
    }

    private fun choice(list: RecyclerView, text: String): View? {
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        return viewWithText(list, text)
    }
}
