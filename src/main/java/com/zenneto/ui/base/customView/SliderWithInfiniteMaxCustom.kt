/*
 * Slider where one step past the real maximum stands for an unlimited value, which callers
 * exchange as -1. initWithInfiniteState sets the range and the starting thumb and reports user
 * moves to the listener; constructView fills a search-settings row's labels and then calls it.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.SearchSettingsSliderBinding
import com.talravan.extension.ViewExtension

class SliderWithInfiniteMaxCustom @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): SliderCustom(context, attrs, defStyleAttr) {

    var listener: OnSliderWithInfiniteMaxListener? = null

    fun initWithInfiniteState(value: Int, minValue: Int, maxValue: Int, step: Int) {
        valueTo = (maxValue + step).toFloat() // one step past maxValue stands for the infinite value
        valueFrom = minValue.toFloat()
        stepSize = step.toFloat()

        // Example: min 18, max 60 and step 1 give valueTo 61; a value of -1 puts the thumb at 61
        // and dims the slider to half opacity.
        this.value = if (value != -1) {
            value.toFloat()
        } else {
            alpha = 0.5F
            valueTo
        }
        
        addOnChangeListener { slider, value, fromUser ->
            if (fromUser) {
                ViewExtension.hapticFeedback(slider)

                val isInfiniteMode = (value == valueTo)
                // A drag to valueTo is reported as -1, and both listener callbacks receive the
                // same value on each user move.
                val intValue = if (isInfiniteMode) -1 else value.toInt()
                listener?.onValuesChanging(intValue)
                listener?.onValuesChanged(intValue)
            }
        }
    }

    override fun setValue(value: Float) {
        // -1 stands for the infinite value, shown at valueTo
        super.setValue(if (value == -1F) { valueTo } else value)
    }

    interface OnSliderWithInfiniteMaxListener {
        fun onValuesChanging(value: Int)
        fun onValuesChanged(value: Int)
    }

    companion object {

        fun SearchSettingsSliderBinding.constructView(title: String, value: Int, minValue: Int, maxValue: Int, step: Int, unit: String) {
            this.title.text = title

            unit.run {
                // Inside run, unit is the unit string, so the binding's unit view is reached
                // through this@constructView.
                if (value == -1) {
                    this@constructView.unit.alpha = 0.5F
                    "${ AumApp.getString(R.string.infinite_with_unit, unit) }"
                } else "$value $unit"
            }.also {
                this.unit.text = it
            }

            "$minValue $unit".also {
                this@constructView.minValue.text = it
            }

            // The maximum label always shows the infinite text, because the top of the range is
            // the infinite position.
            AumApp.getString(R.string.infinite_with_unit, unit).also {
                this@constructView.maxValue.text = it
            }

            slider.initWithInfiniteState(value, minValue, maxValue, step)
        }
    }
}
