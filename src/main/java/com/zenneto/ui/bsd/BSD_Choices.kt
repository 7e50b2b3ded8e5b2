/*
 * Builds a bottom sheet of text buttons at runtime. Each added choice inflates one item into the
 * container, and tapping it dismisses the sheet and then runs the given action; clearChoices
 * empties the container so it can be refilled.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater

import androidx.annotation.StringRes

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.BottomItemSheetBinding
import com.zenneto.databinding.BsdChoicesBinding
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.ui.activity.base.Ac_Aum
import com.google.android.material.bottomsheet.BottomSheetDialog

class BSD_Choices(val activity: Ac_Aum) : BottomSheetDialog(activity, R.style.BottomSheetDialog_Light) {

    lateinit var bind : BsdChoicesBinding

    init {
        bind = BsdChoicesBinding.inflate(LayoutInflater.from(activity))
        BSDHelper.init(this, bind, null, 3)
    }

    fun addChoice(@StringRes str: Int, onClickAction: () -> Unit) {
        // The resource is resolved to text, and the call then goes to the String overload.
        addChoice(AumApp.getString(str), onClickAction)
    }

    fun addChoice(str: String?, onClickAction: () -> Unit) {

        // A null label adds nothing and gives no error.
        if (str == null)
            return


        BottomItemSheetBinding.inflate(LayoutInflater.from(activity)).let { self ->
            self.sheetBtn.text = str
            self.sheetBtn.setOnClickListener {
                // Dismissing first means the action runs after this sheet has begun closing, for
                // example when the action opens another dialog.
                dismiss()
                onClickAction()
            }
            bind.container.addView(self.root)
        }
    }

    fun clearChoices() {
        // Removing the views also drops their click actions.
        bind.container.removeAllViews()
    }
}
