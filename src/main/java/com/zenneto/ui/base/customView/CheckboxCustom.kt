/*
 * CheckBox that scales itself and tints its button with one color list when checked and another
 * when unchecked, read from XML attributes with pink and gray as defaults. The override of
 * setChecked updates the tint before the state changes. The two-argument setChecked can change the
 * state silently by detaching the remembered listener for the duration of the change.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.CompoundButton
import com.adopteunmec.androidmx.R
import com.zenneto.R as AumR
import com.zenneto.extension.ResourceExtension

class CheckboxCustom(context: Context, attrs: AttributeSet) : CheckBox(context, attrs) {
    private var checkedColor: ColorStateList? = null
    private var uncheckedColor: ColorStateList? = null
    /**
     * Holds the listener passed to setOnCheckedChangeListener so the silent setChecked can put it
     * back.
     */
    private var mListener: CompoundButton.OnCheckedChangeListener? = null
    private val defaultScale: Float = 0.8F
    private val defaultCheckedColor = R.color.pink
    private val defaultUncheckedColor = R.color.gray
    /**
     * Stays at 0.8 unless the attributes supply a scale.
     */
    private var scale: Float = defaultScale


    init {
        init(attrs)
    }

    /**
     * Colors are read only when attrs is non-null; with null attrs both color fields stay null and
     * the tint set below is null.
     */
    fun init(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.theme.obtainStyledAttributes(
                it,
                AumR.styleable.CheckboxCustom,
                0, 0
            )
            try {
                scale = typedArray.getFloat(AumR.styleable.CheckboxCustom_scale, defaultScale)
                checkedColor = typedArray.getColorStateList(AumR.styleable.CheckboxCustom_checkedColor)
                    ?: ColorStateList.valueOf(ResourceExtension.getColor(defaultCheckedColor))
                uncheckedColor = typedArray.getColorStateList(AumR.styleable.CheckboxCustom_uncheckedColor)
                    ?: ColorStateList.valueOf(ResourceExtension.getColor(defaultUncheckedColor))

            } finally {
                // Recycling in finally releases the TypedArray even if one of the reads throws.
                typedArray.recycle()
            }
        }
        scaleX = scale
        scaleY = scale
        // Applies the tint that matches the current state, since the state may already have been
        // set before this runs.
        buttonTintList = if (isChecked) checkedColor else uncheckedColor

    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    /**
     * Sets the state of this checkbox to the given [checked] value.
     *
     * @param checked       the new checked state of this checkbox
     * @param alsoNotify    indicates whether the [mListener] should be notified about the status change
     */
    fun setChecked(checked: Boolean, alsoNotify: Boolean) {

        // Example: setChecked(true, false) removes the listener, checks the box, then restores
        // mListener, so no callback fires.
        if (!alsoNotify) {
            super.setOnCheckedChangeListener(null)
            isChecked = checked
            super.setOnCheckedChangeListener(mListener)
        } else {
            isChecked = checked
        }
    }


    override fun setChecked(checked: Boolean) {
        // The tint is set before super.setChecked, so a listener called by super already sees the
        // new color.
        buttonTintList = if (checked) checkedColor else uncheckedColor
        super.setChecked(checked)
    }
}
