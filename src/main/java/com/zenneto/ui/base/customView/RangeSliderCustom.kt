/*
 * Material range slider that accepts a list of thumb values only when it fits the current bounds,
 * step and separation; any other list falls back to two thumbs at valueFrom and valueTo.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet

import com.google.android.material.slider.RangeSlider

class RangeSliderCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RangeSlider(context, attrs, defStyleAttr) {

    override fun setValues(vararg values: Float?) {
        setValues(values.filterNotNull())
    }

    override fun setValues(values: List<Float>) {
        // Example: with valueFrom 0, step 5 and values [0, 12], 12 is off-step, so the thumbs
        // reset to [0, valueTo].
        val hasInvalidStep = values.any {
            it < valueFrom || it > valueTo || (stepSize > 0.0F && (it - valueFrom) % stepSize != 0.0F)
        }

        val hasStepToClose = values.size < 2 || values.zipWithNext().any {
            it.second - it.first < minSeparation
        }

        if (hasInvalidStep != true && hasStepToClose != true) {
            super.setValues(values)
        } else {
            super.setValues(listOf(valueFrom, valueTo))
        }
    }
}
