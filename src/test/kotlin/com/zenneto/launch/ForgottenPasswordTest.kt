/*
 * Opens the forgotten-password sheet from the login screen's link and checks that its e-mail field
 * starts empty. It then sends lucia's address, waits for the sheet to close and finds the reset
 * mail's subject in the stub's state.
 */
package com.zenneto.launch

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.launch.LoginTest.Companion.loginScreen
import com.zenneto.test.AppTest
import com.zenneto.ui.launch.ForgottenPasswordBSD
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The forgotten password sheet of the login screen. */
class ForgottenPasswordTest : AppTest() {

    @Test
    fun theSheetSendsTheResetMailAndCloses() {
        val launch = loginScreen()
        launch.findViewById<View>(R.id.connexion_forgottenpassword).performClick()
        // The cast throws if the latest dialog is not ForgottenPasswordBSD, which also checks that
        // the link opened it.
        val sheet = ShadowDialog.getLatestDialog() as ForgottenPasswordBSD
        assertTrue(sheet.isShowing)
        assertEquals("", sheet.bind.mail.text.toString())
        sheet.bind.mail.setText("lucia@stub.test")
        sheet.bind.send.performClick()
        idleUntil("the sheet to close") { !sheet.isShowing }
        assertTrue(call("GET", "__stub/state").contains("Reset your password"))
    }
}
