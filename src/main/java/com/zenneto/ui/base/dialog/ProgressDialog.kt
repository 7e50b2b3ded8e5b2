package com.zenneto.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.ProgressDialogBinding

/**
 * Blocking loader with a label. It cannot be dismissed by the user: the caller closes it with
 * dismissAllowingStateLoss once the work is done.
 */
class ProgressDialog(
    activity: FragmentActivity,
    private val title: String
) : BaseDialog(activity) {

    lateinit var bind: ProgressDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ProgressDialogBinding.inflate(inflater, container, false)

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = false

        bind.label.text = title

        return bind.root
    }
}
