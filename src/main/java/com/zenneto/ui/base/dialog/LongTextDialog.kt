/*
 * Builds the dialog's view from its layout binding, wires the button to close the dialog, removes
 * the window title and sets the translucent window background, then puts the text into a view that
 * scrolls by itself. Back and a touch outside can also close it.
 */
package com.zenneto.ui.base.dialog

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.adopteunmec.androidmx.R
import com.zenneto.databinding.LongtextDialogBinding

/**
 * Shows a long text that scrolls inside the dialog, closed by its single button.
 */
class LongTextDialog(
    activity: FragmentActivity,
    private val text: String?
) : BaseDialog(activity) {

    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var bind: LongtextDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = LongtextDialogBinding.inflate(inflater, container, false)

        bind.ok.setOnClickListener { dismissAllowingStateLoss() }

        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        bind.text.text = text
        // Without a movement method the text view does not scroll, so text taller than the view
        // would be cut off.
        bind.text.movementMethod = ScrollingMovementMethod()

        return bind.root
    }
}
