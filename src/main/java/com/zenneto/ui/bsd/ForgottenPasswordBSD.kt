/*
 * Shows a bottom sheet that asks for an email address for a lost password and passes the typed
 * text to onAccept. The init block inflates the layout, fills the field and description, and only
 * then shows the sheet through the queue helper. The send button and the keyboard Done action both
 * call onAccept with the sheet itself and the current field text. Dismissing the sheet tells the
 * queue helper to check for the next one.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.ForgottenPasswordBsdBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDHelper.BSD_TYPE
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.ui.activity.LaunchActivity
import com.zenneto.uimvvm.base.TalravanBSD

class ForgottenPasswordBSD(val activity: LaunchActivity, val email : String?, val onAccept: (ForgottenPasswordBSD, String) -> Unit) : TalravanBSD(activity) {

     val bind: ForgottenPasswordBsdBinding

     init {
          bind = ForgottenPasswordBsdBinding.inflate(LayoutInflater.from(activity))
          BSDHelper.init(this, bind, bind.root, _window = 3)
          setSoftInputAdjustResizeWindow(activity, bind.root)
          // Fills the field and text before the sheet is shown, so it never appears empty.
          init()
          BSDQueueHelper.showAndAddToQueue(this, BSD_TYPE.FORGOTTEN_PASSWORD)

          bind.mail.setOnEditorActionListener { _, actionId, _ ->
               if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onAccept(this, bind.mail.text.toString())
               }
               // Returning false leaves the event unconsumed, so the editor's default Done
               // handling still runs after onAccept.
               false
          }
     }

     override fun dismiss() {
          // While the activity is finishing, neither the dismissal nor the queue check runs.
          if(!activity.isFinishing) {
               super.dismiss()
               BSDQueueHelper.checkQueue(this)
          }
     }

     private fun init() {
          // A null email leaves the field empty, because setText treats null as an empty string.
          bind.mail.setText(email)

          bind.desc.text = AumApp.getString(R.string.text_password_lost).getWithBoldAppName()

          bind.send.setOnClickListener{ onAccept(this, bind.mail.text.toString()) }
     }
}
