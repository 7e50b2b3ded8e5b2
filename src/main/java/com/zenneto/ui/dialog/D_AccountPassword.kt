/*
 * Asks for a password and its confirmation and hands both raw strings to a listener, which does
 * any comparison or validation. newInstance casts the caller into the instance listener, and the
 * companion mListener is read only when that instance listener is null. Accept dismisses first and
 * then reports, while cancel only dismisses with no callback.
 */
package com.zenneto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.DAccountPasswordBinding
import com.zenneto.helper.KeyboardHelper

class D_AccountPassword(val title: String, val subTitle: String) : BaseDialog() {

    companion object {
        @JvmField
        var mListener: OnActionListener? = null

        // The caller passes itself and must implement OnActionListener
        fun newInstance(title: String, subTitle: String, any: Any): D_AccountPassword {
            // The cast throws ClassCastException when the argument does not implement
            // OnActionListener. Each instance keeps its own listener.
            val dialog = D_AccountPassword(title, subTitle)
            dialog.listener = any as OnActionListener
            return dialog
        }
    }

    lateinit var bind: DAccountPasswordBinding

    /**
     * Set only through newInstance, so a dialog built directly with the constructor falls back to
     * mListener.
     */
    private var listener: OnActionListener? = null


    fun initOnClickListeners() {
        bind.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        bind.acceptButton.setOnClickListener {
            dismissAllowingStateLoss()
            (listener ?: mListener)?.onResult(bind.password.text.toString(), bind.passwordConfirm.text.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Must run before initOnClickListeners, whose handlers read the lateinit bind.
        bind = DAccountPasswordBinding.inflate(inflater, container, false)
        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)

        // Back press and outside touch dismiss the dialog without calling onResult.
        isCancelable = true

        bind.title.text = title
        bind.subtitle.text = subTitle
        KeyboardHelper.openKeyboard(activity, bind.password)

        return bind.root
    }

    interface OnActionListener {
        fun onResult(password: String, confirmPassword: String)
    }

}
