package com.zenneto.ui.customView

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.slider.Slider

open class SliderCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Slider(context, attrs, defStyleAttr) {

    // Values out of range or off the step grid fall back to the maximum
    override fun setValue(value: Float) =
        super.setValue(when(value >= valueFrom && value <= valueTo && (value - valueFrom) % stepSize == 0f) {
            true -> value
            false -> valueTo
        })
}
