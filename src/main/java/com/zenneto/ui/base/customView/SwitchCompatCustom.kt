/*
 * Lets code set the switch without firing its checked-change listener. Each listener that is set
 * is also kept in mListener. With notify false, setChecked detaches that listener, changes the
 * state and then attaches the same listener again. The extension is a shorthand for this silent
 * path.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat

/**
 * Switch that can change its state without telling its listener, for values set from data.
 */
class SwitchCompatCustom @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchCompat(context, attrs) {

    private var mListener: CompoundButton.OnCheckedChangeListener? = null

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        mListener = listener
        super.setOnCheckedChangeListener(listener)
    }

    /**
     * With notify true, the change goes through isChecked as usual and the listener hears it.
     */
    fun setChecked(checked: Boolean, notify: Boolean) {
        if (notify) {
            isChecked = checked
            return
        }
        // This calls super directly because the override would also clear mListener.
        super.setOnCheckedChangeListener(null)
        isChecked = checked
        super.setOnCheckedChangeListener(mListener)
    }
}

fun SwitchCompatCustom.setCheckedWithoutNotify(checked: Boolean) = run { setChecked(checked, false) }
