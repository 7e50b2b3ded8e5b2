/*
 * Bans account 1001 in the stub with the reason "child", signs in as lucia from the login screen,
 * and checks that the banned screen shows banned_child_bloc and hides banned_fake_bloc.
 */
package com.zenneto.launch

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.helper.FragmentHelper
import com.zenneto.launch.LoginTest.Companion.loginScreen
import com.zenneto.launch.LoginTest.Companion.signIn
import com.zenneto.test.AppTest
import com.zenneto.ui.account.AccountBannedFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** A banned account is told why instead of being logged in. */
class BannedAccountTest : AppTest() {

    @Test
    fun loggingInToABannedAccountShowsTheBanReason() {
        // The ban is posted before the login screen starts, so the sign-in meets it.
        call("POST", "__stub/ban/1001", "reason=child")
        val launch = loginScreen()
        signIn(launch, "lucia@stub.test", "Secret123")
        idleUntil("the banned screen") { FragmentHelper.getFirstVisibleFragment(launch) is AccountBannedFragment }
        val banned = FragmentHelper.getFirstVisibleFragment(launch)!!.requireView()
        assertEquals(View.VISIBLE, banned.findViewById<View>(R.id.banned_child_bloc).visibility)
        assertEquals(View.GONE, banned.findViewById<View>(R.id.banned_fake_bloc).visibility)
    }
}
