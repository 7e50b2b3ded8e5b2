/*
 * Edits one line of text with an optional prefilled value and accept label, and returns the text
 * through onResult. Cancel, back or an outside touch closes it with no callback. The listener is a
 * var, so it can be assigned after construction, as long as that happens before accept is pressed.
 */
package com.zenneto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.DCancelableEdittextBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.helper.KeyboardHelper

class D_CancelableEditText(val title: Int, val subTitle: Int, val hint: Int, val initValue: String? = null, val acceptButtonText: String? = null, var listener: OnActionListener? = null): BaseDialog() {

    lateinit var bind: DCancelableEdittextBinding

    fun initOnClickListeners() {
        bind.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        bind.acceptButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onResult(bind.edittext.text.toString())
        }
    }

    interface OnActionListener {
        fun onResult(content: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated before initOnClickListeners because its handlers read the lateinit bind.
        bind = DCancelableEdittextBinding.inflate(inflater, container, false)
        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)

        isCancelable = true

        bind.title.setText(title)
        bind.subtitle.text = AumApp.getString(subTitle).getWithBoldAppName()
        bind.edittext.setHint(hint)

        if (initValue != null) {
            bind.edittext.setText(initValue)
            // Puts the cursor after the prefilled text, so typing appends: for example "abc" gives
            // position 3.
            bind.edittext.setSelection(initValue.count())
        }


        // A null label keeps the accept text defined in the layout.
        if (acceptButtonText != null){
            bind.acceptButton.setText(acceptButtonText)
        }

        KeyboardHelper.openKeyboard(activity, bind.edittext)

        return bind.root
    }

}
