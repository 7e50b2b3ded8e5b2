/*
 * A dialog that shows a title, optional extra text and a terms sentence whose final part is a
 * tappable link. Tapping the link calls the listener's onTermsClick and then closes the dialog.
 * The OK button only closes it. Everything is built in onCreateView, which fills the lateinit
 * binding before any click listener touches it.
 */
package com.zenneto.ui.shop

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.ProductLegaltextDialogBinding
import com.zenneto.ui.base.TalravanActivity
import com.zenneto.ui.base.dialog.BaseDialog

class ProductLegalTextDialog(
    activity: TalravanActivity,
    private val title: String,
    private val extraText: String? = null,
    val listener: OnActionListener
) : BaseDialog(activity) {

    interface OnActionListener {
        fun onTermsClick()
    }

    /**
     * Accessing this before onCreateView runs throws, because it is lateinit.
     */
    lateinit var bind: ProductLegaltextDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        this.bind = ProductLegaltextDialogBinding.inflate(inflater, container, false)

        // This must come after the binding is assigned, because initOnClickListeners reads
        // bind.ok.
        initOnClickListeners()
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.translucent)
        isCancelable = true

        bind.title.text = title
        val mTermsCgs = AumApp.getString(R.string.shop_terms_cgs)
        // The clickable span covers the terms text appended at the end
        val hint = SpannableStringBuilder(extraText ?: "")
        hint.append(" ")
        hint.append(AumApp.getString(R.string.shop_terms_start))
        hint.append(mTermsCgs)
        // The listener runs before the dismiss. The dismiss allows state loss, so it does not fail
        // after state has been saved.
        hint.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener.onTermsClick()
                dismissAllowingStateLoss()
            }
        }, hint.length - mTermsCgs.length, hint.length, 0)

        // Without LinkMovementMethod, the ClickableSpan would never receive taps.
        bind.secondText.movementMethod = LinkMovementMethod.getInstance()
        bind.secondText.setText(hint, TextView.BufferType.SPANNABLE)

        return bind.root
    }

    private fun initOnClickListeners() {
        bind.ok.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

}
