/*
 * Builds the dialog from its layout binding. The explanation comes from a string resource, each
 * button shows its text or is hidden along with the separator next to it, and whether the user can
 * cancel follows the cancelable flag. A button click dismisses the dialog and then calls that
 * button's listener method. Because dismissing also reaches onDismiss, a button click brings the
 * listener two calls: the button callback and onDismiss.
 */
package com.zenneto.ui.base.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.MultipleChoiceDialogBinding

/**
 * An explanation with up to two buttons. A null button text hides that button and its separator.
 * onDismiss is told whenever the dialog closes, whichever way.
 */
class MultipleChoiceDialog(
    activity: FragmentActivity,
    @StringRes private val explanationRes: Int,
    private val firstButtonText: String?,
    private val secondButtonText: String?,
    private val cancelable: Boolean,
    private val listener: OnActionListener
) : BaseDialog(activity) {

    lateinit var bind: MultipleChoiceDialogBinding

    interface OnActionListener {
        fun onFirstButtonClick()
        fun onSecondButtonClick()
        fun onDismiss()
    }

    private fun initOnClickListeners() {
        bind.firstButton.setOnClickListener {
            // Dismissing with state loss allowed avoids the IllegalStateException that a plain
            // dismiss throws once the activity has saved its state.
            dismissAllowingStateLoss()
            listener.onFirstButtonClick()
        }
        bind.secondButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener.onSecondButtonClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = MultipleChoiceDialogBinding.inflate(inflater, container, false)
        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        // This applies to the DialogFragment. With false, neither back nor a touch outside closes
        // the dialog, so only the buttons can.
        isCancelable = cancelable

        bind.explanation.setText(explanationRes)

        bind.firstButton.text = firstButtonText
        bind.firstButton.visibility = if (firstButtonText == null) View.GONE else View.VISIBLE
        // The separator takes the button's visibility. For example, a null firstButtonText makes
        // both the button and its line GONE.
        bind.separatorHorizontal.visibility = bind.firstButton.visibility

        bind.secondButton.text = secondButtonText
        bind.secondButton.visibility = if (secondButtonText == null) View.GONE else View.VISIBLE
        bind.separatorHorizontal2.visibility = bind.secondButton.visibility

        return bind.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The fragment's own dismiss handling runs before the listener is told.
        super.onDismiss(dialog)
        listener.onDismiss()
    }
}
