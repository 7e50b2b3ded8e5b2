/*
 * Shows a dialog with a title, a message that has the app name in bold, and one text field, and
 * reports the outcome to an OnActionListener. BaseDialog shows it on construction. onCreateView
 * inflates the binding, wires the buttons, fills the texts from the string resources, prefills the
 * field when a value is given and opens the keyboard on it. Both buttons close the dialog before
 * the listener is called.
 */
package com.zenneto.ui.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.CancelableEdittextDialogBinding
import com.zenneto.extension.StringExtension.getWithBoldAppName
import com.zenneto.helper.KeyboardHelper

/**
 * Asks for one text value, prefilled with editTextValue. Accepting hands the typed text (an empty
 * string when nothing was typed) to the listener; refusing only tells it.
 */
class CancelableEditTextDialog(
    context: FragmentActivity,
    @StringRes private val titleRes: Int,
    @StringRes private val messageRes: Int,
    @StringRes private val hintRes: Int,
    private val editTextValue: String? = null,
    private val listener: OnActionListener
) : BaseDialog(context) {

    /**
     * Assigned in onCreateView; the click handlers read it later, when a button is tapped.
     */
    lateinit var bind: CancelableEdittextDialogBinding

    interface OnActionListener {
        fun onAcceptResult(result: String)
        fun onRefuseResult()
    }

    private fun initOnClickListeners() {
        bind.cancelButton.setOnClickListener {
            dismissAllowingStateLoss()
            listener.onRefuseResult()
        }
        bind.acceptButton.setOnClickListener {
            dismissAllowingStateLoss()
            // The field is read at tap time, so the result holds the edited text. For example,
            // "abc" prefilled and changed to "abcd" gives "abcd".
            listener.onAcceptResult(bind.edittext.text.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = CancelableEdittextDialogBinding.inflate(inflater, container, false)
        initOnClickListeners()

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        bind.title.setText(titleRes)
        // The message is resolved through AumApp and not through the fragment context, and then
        // the app name in it is made bold.
        bind.subtitle.text = AumApp.getString(messageRes).getWithBoldAppName()
        bind.edittext.setHint(hintRes)
        bind.cancelButton.setText(R.string.dialog_cancel)
        bind.acceptButton.setText(R.string.dialog_confirm)

        // With a null value the field starts empty, so its hint shows.
        if (editTextValue != null) {
            // For example, a value of "Paris" puts the cursor at index 5, after the last letter.
            bind.edittext.setText(editTextValue)
            // The cursor goes after the prefilled text.
            bind.edittext.setSelection(editTextValue.length)
        }

        // requireActivity throws when the fragment is not attached; onCreateView runs only while
        // it is attached.
        KeyboardHelper.openKeyboard(requireActivity(), bind.edittext)

        return bind.root
    }
}
