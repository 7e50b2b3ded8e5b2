/*
 * Shows a yes/no question and passes the answer to an OnActionListener, together with the
 * LoggedActivity the dialog was built with. BaseDialog's constructor shows it. onCreateView then
 * inflates the binding, wires the two buttons, removes the title bar, sets a translucent window
 * background and fills the pseudo line from the stored account.
 */
package com.zenneto.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.adopteunmec.androidmx.R
import com.zenneto.data.account.AccountDao
import com.zenneto.databinding.AppreviewQuestionDialogBinding
import com.zenneto.ui.LoggedActivity

/**
 * Asks whether the user enjoys the app. Both answers close the dialog before the listener runs.
 */
class AppReviewQuestionDialog(
    private val activity: LoggedActivity,
    private val listener: OnActionListener
) : BaseDialog(activity) {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var bind: AppreviewQuestionDialogBinding

    interface OnActionListener {
        fun onAppReviewQuestionYes(activity: LoggedActivity)
        fun onAppReviewQuestionNo(activity: LoggedActivity)
    }

    /**
     * This must run after bind is assigned, since it reads the buttons from it.
     */
    private fun initOnClickListeners() {
        bind.appreviewYes.setOnClickListener {
            // Allowing state loss keeps the dismiss from throwing if the activity has already
            // saved its state, and the listener runs only after the close is requested.
            dismissAllowingStateLoss()
            listener.onAppReviewQuestionYes(activity)
        }
        bind.appreviewNo.setOnClickListener {
            dismissAllowingStateLoss()
            listener.onAppReviewQuestionNo(activity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = AppreviewQuestionDialogBinding.inflate(inflater, container, false)
        initOnClickListeners()

        // Both window calls go through dialog?, so they do nothing when the fragment has no
        // dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        // The question is addressed to the user by pseudo; without one the line is hidden.
        val pseudo = AccountDao.get()?.user?.summary?.pseudo
        bind.appreviewPseudo.text = pseudo
        bind.appreviewPseudo.visibility = if (pseudo.isNullOrEmpty()) View.GONE else View.VISIBLE

        return bind.root
    }
}
