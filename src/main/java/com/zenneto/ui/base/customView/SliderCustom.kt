/*
 * Material slider that passes a value through only when it lies within valueFrom..valueTo and on a
 * step; any other value puts the thumb at valueTo, so 7 with valueFrom 0 and step 5 shows at
 * valueTo.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.slider.Slider

open class SliderCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): Slider(context, attrs, defStyleAttr) {

    override fun setValue(value: Float) {
        val hasInvalidStep = value < valueFrom || value > valueTo || (stepSize > 0.0F && (value - valueFrom) % stepSize != 0.0F)

        if (!hasInvalidStep) {
            super.setValue(value)
        } else {
            super.setValue(valueTo)
        }
    }
}
