/*
 * A bottom sheet that collects an email address for a lost password, sets itself up through
 * BSDHelper, then shows through the BSDQueueHelper queue. The typed address reaches onAccept from
 * the send button or the keyboard's done action, and the sheet passes itself along so the callback
 * can act on it. Dismissing hands control back to the queue.
 */
package com.zenneto.ui.launch

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.ForgottenPasswordBsdBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.LaunchActivity
import com.zenneto.ui.base.bsd.TalravanBSD

class ForgottenPasswordBSD(private val activity: LaunchActivity, private val email: String?, private val onAccept: (bsd: ForgottenPasswordBSD, mail: String) -> Unit): TalravanBSD(activity) {

    val bind: ForgottenPasswordBsdBinding = ForgottenPasswordBsdBinding.inflate(LayoutInflater.from(activity))

    init {

        BSDHelper.init(this, bind, bind.root, state = 3)

        // Content and listeners are filled in before the sheet is shown through the queue.
        init()

        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.FORGOTTEN_PASSWORD)

        bind.mail.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onAccept(this, bind.mail.text.toString())
            }

            // Event is never reported as consumed
            false
        }
    }


    override fun dismiss() {

        // While the activity is finishing, the sheet is neither dismissed nor is the queue
        // checked.
        if (activity.isFinishing) return

        super.dismiss()

        // Runs after the sheet is gone so the queue can move on to the next sheet.
        BSDQueueHelper.checkQueue(this)
    }


    private fun init() {
        bind.mail.setText(email)
        bind.desc.text = AumApp.getString(R.string.text_password_lost).getWithBoldAppName()
        bind.send.setOnClickListener { onAccept(this, bind.mail.text.toString()) }
    }
}
