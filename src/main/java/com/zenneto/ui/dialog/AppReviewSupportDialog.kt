/*
 * Shows a dialog offering to contact support or postpone, and passes the support choice to the
 * listener along with the activity it was built with. Construction hands the activity and this
 * dialog to the base-class show, but the view and bind are created only later in onCreateView,
 * which also wires the buttons.
 */
package com.zenneto.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.DAppreviewSupportBinding
import com.zenneto.ui.activity.main.Ac_Logged

class AppReviewSupportDialog(val activity: Ac_Logged, val listener: OnActionListener) : BaseDialog() {

    lateinit var bind: DAppreviewSupportBinding

    init {
        show(activity, this)
    }

    fun initOnClickListeners() {
        bind.appreviewContactSupport.setOnClickListener {
            // Dismisses before notifying, so the listener acts while this dialog is already
            // closing.
            dismissAllowingStateLoss()
            listener.onAppReviewContactSupport(activity)
        }

        bind.appreviewLater.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    interface OnActionListener {
        fun onAppReviewContactSupport(activity: Ac_Logged)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = DAppreviewSupportBinding.inflate(inflater, container, false)
        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)

        return bind.root
    }

}
