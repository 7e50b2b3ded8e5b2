/*
 * Collects an email and password using string-resource texts and hints, and reports them through
 * onResult or onCancel. The dialog cannot be dismissed by back or outside touch, so only its two
 * buttons close it, and each one dismisses before calling the nullable listener.
 */
package com.zenneto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.DAuthentificationBinding
import com.zenneto.helper.KeyboardHelper

class D_Authentification(val title: Int, val subTitle: Int, val hints: ArrayList<Int> ,val email: String?, val listener: OnActionListener?) : BaseDialog() {

    lateinit var bind: DAuthentificationBinding

    fun initOnClickListeners() {

        bind.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onCancel()
        }

        bind.acceptButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onResult(bind.mail.text.toString(), bind.password.text.toString())
        }

    }

    interface OnActionListener {
        fun onResult(mail: String, password: String)
        fun onCancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DAuthentificationBinding.inflate(inflater, container, false)
        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)

        isCancelable = false

        bind.title.setText(title)
        bind.subtitle.setText(subTitle)

        // hints is positional: index 0 is the mail hint and index 1 the password hint, so with a
        // one-element list only mail gets a hint and password keeps the layout's.
        hints.getOrNull(0)?.let {
            bind.mail.setHint(it)
        }

        hints.getOrNull(1)?.let {
            bind.password.setHint(it)
        }

        bind.mail.setText(email)
        // Focus goes to password since mail may already be prefilled.
        KeyboardHelper.openKeyboard(activity, bind.password)

        return bind.root
    }

}
