/*
 * Radio button drawn at 70% size whose button tint follows its checked state: pink when checked
 * and gray when not.
 */
package com.zenneto.ui.customView

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.util.AttributeSet
import android.widget.RadioButton
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp

@SuppressLint("AppCompatCustomView")
class RadioButtonCustom(context: Context, attrs: AttributeSet)
    : RadioButton(context, attrs) {

    init {
        init()
    }

    /**
     * This function is used to scale down the radio button
     */
    fun init() {
        // Scaling changes only how the view is drawn, so layout still reserves the full unscaled
        // size.
        scaleX = 0.7f
        scaleY = 0.7f
    }

    override fun setChecked(checked: Boolean) {
        // buttonTintList exists only from Lollipop on, so older versions keep the default tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            buttonTintList = when {
                checked -> {
                    ColorStateList.valueOf(AumApp.getColor(R.color.pink))
                }
                else -> {
                    ColorStateList.valueOf(AumApp.getColor(R.color.gray))
                }
            }
        }

        // The tint is set before super.setChecked, so the new colour is in place when the state
        // changes.
        super.setChecked(checked)
    }
}
