/*
 * Builds a labelled range slider whose last stop means no upper limit, which callers see as -1.
 * constructView fills the labels of a SearchSettingsSliderBinding and then calls
 * initWithInfiniteState on its slider. That call widens the range by one step, places the thumb
 * and registers the change listener. User moves are turned back into ints, with the top stop
 * turned into -1, and handed to listener.
 */
package com.zenneto.ui.customView

import android.content.Context
import android.util.AttributeSet
import com.talravan.extension.ViewExtension.hapticFeedback
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.SearchSettingsSliderBinding

class SliderWithInfiniteMaxCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SliderCustom(context, attrs, defStyleAttr) {

    companion object {
        // A value of -1 stands for "no upper limit"
        fun SearchSettingsSliderBinding.constructView(
            title: String,
            value: Int,
            minValue: Int,
            maxValue: Int,
            step: Int,
            unit: String
        ) {
            this.title.text = title
            // A value of -1 shows the infinite text with the unit label at half opacity, while any
            // other value shows the number and unit, such as "25 km".
            unit.let {
                this.unit.text = when(value == -1) {
                    true -> {
                        this.unit.alpha = 0.5f
                        AumApp.getString(R.string.infinite_with_unit, it)
                    }
                    false -> "$value $it"
                }
            }
            this.minValue.text = "$minValue $unit"
            this.maxValue.text = AumApp.getString(R.string.infinite_with_unit, unit)
            this.slider.initWithInfiniteState(value, minValue, maxValue, step)
        }
    }

    var listener: OnSliderWithInfiniteMaxListener? = null

    // One extra step past maxValue represents the infinite state (-1)
    fun initWithInfiniteState(value: Int, minValue: Int, maxValue: Int, step: Int) {
        // Example: minValue 18, maxValue 60 and step 1 give a range of 18..61, so a thumb on 61
        // stands for -1.
        valueTo = maxValue.plus(step).toFloat()
        valueFrom = minValue.toFloat()
        stepSize = step.toFloat()
        this.value = when(value) {
            -1 -> {
                alpha = 0.5f
                valueTo
            }
            else -> value.toFloat()
        }

        addOnChangeListener { slider, sliderValue, fromUser ->
            if(fromUser) {
                slider.hapticFeedback()
                // Only user moves are reported, and both listener methods get the same value one
                // after the other, so dragging to 61 in the example above sends -1 twice.
                val valueChanged = if(sliderValue == valueTo) -1 else sliderValue.toInt()
                listener?.onValuesChanging(valueChanged)
                listener?.onValuesChanged(valueChanged)
            }
        }
    }

    /**
     * -1 is mapped to the extra top stop before SliderCustom checks the range and step grid, so a
     * value off that grid also lands on the infinite stop.
     */
    override fun setValue(value: Float) = super.setValue(when(value) {
        -1f -> valueTo
        else -> value
    })

    interface OnSliderWithInfiniteMaxListener {
        fun onValuesChanged(value: Int)
        fun onValuesChanging(value: Int)
    }
}
