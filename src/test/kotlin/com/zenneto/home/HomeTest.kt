package com.zenneto.home

import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loggedActivity
import com.zenneto.test.AppTest
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Home tab of the logged-in activity: the feed and what its bars and banners open. */
class HomeTest : AppTest() {

    @Test
    fun feedListsTheUsersOfTheOtherSexThenTheMagicSearchNarrowsIt() {
        val home = home(loggedActivity())
        idleUntil("the feed") { pseudos(home).size == 5 }
        assertEquals(setOf("Mateo", "Diego", "Santiago", "Emiliano", "Andres"), pseudos(home).toSet())

        val query = home.bind.searchBar.bind.searchQueryText
        query.setText("jazz")
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil("the search results") { pseudos(home) == listOf("Emiliano") }
    }

    private fun home(logged: LoggedActivity) = FragmentHelper.getFirstVisibleFragment(logged) as HomeFragment

    private fun pseudos(home: HomeFragment): List<String> {
        val list = home.bind.list
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.item_pseudo)?.text?.toString() }
    }
}
