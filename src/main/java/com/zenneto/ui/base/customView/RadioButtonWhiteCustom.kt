package com.zenneto.ui.base.customView

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton
import com.adopteunmec.androidmx.R
import com.zenneto.extension.ResourceExtension

/**
 * Scaled down radio button for dark backgrounds: white when checked, translucent white otherwise.
 */
class RadioButtonWhiteCustom(context: Context, attrs: AttributeSet) : AppCompatRadioButton(context, attrs) {

    init {
        // Scales the button to 70 percent in both directions.
        scaleX = 0.7f
        scaleY = 0.7f
        setTint(isChecked)
    }

    override fun setChecked(checked: Boolean) {
        // The tint is set before the state changes.
        setTint(checked)
        super.setChecked(checked)
    }

    private fun setTint(checked: Boolean) {
        buttonTintList = ColorStateList.valueOf(
            ResourceExtension.getColor(if (checked) R.color.white else R.color.white_translucent50)
        )
    }
}
