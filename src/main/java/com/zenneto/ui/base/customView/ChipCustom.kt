package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.adopteunmec.androidmx.R
import com.zenneto.extension.ResourceExtension

/**
 * A rounded label (profile values, hashtags, search matches). Its type gives its colors, its size
 * its text size and padding; the listener hears the set-up and the clicks.
 */
class ChipCustom : AppCompatTextView {

    enum class Type(val backgroundRes: Int, val textColorRes: Int) {
        IDLED(R.drawable.bg_button_rounded_gray, R.color.gray_dark),
        HIGHLIGHTED(R.drawable.bg_button_rounded_pink, R.color.white),
        SEARCH_HIGHLIGHTED(R.drawable.bg_button_rounded_stroke_turquoise, R.color.turquoise),
        HASHTAG(R.drawable.bg_hashtag_not_shared, R.color.white),
        HASHTAG_SHARED(R.drawable.bg_hashtag, R.color.white)
    }

    enum class Size(val textSizeSp: Float, val horizontalPaddingDp: Int, val verticalPaddingDp: Int) {
        SMALL(12f, 8, 2)
    }

    interface OnChipListener {
        fun onInit(chipCustom: ChipCustom)
        fun onClick(chipCustom: ChipCustom)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, text: String?, size: Size?, type: Type, listener: OnChipListener?) : super(context) {
        set(text, size, type, listener)
    }

    /**
     * A null text keeps the current one (e.g. a text set by data binding).
     */
    fun set(text: String?, type: Type) = set(text, null, type, null)

    fun set(text: String?, size: Size? = null, type: Type, callback: OnChipListener? = null) {
        text?.let { this.text = it }
        gravity = Gravity.CENTER
        background = ResourceExtension.getDrawable(type.backgroundRes)
        setTextColor(ResourceExtension.getColor(type.textColorRes))

        // Without a size, the default text size and padding of a chip.
        val density = resources.displayMetrics.density
        val horizontalPadding = ((size?.horizontalPaddingDp ?: 12) * density).toInt()
        val verticalPadding = ((size?.verticalPaddingDp ?: 4) * density).toInt()
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size?.textSizeSp ?: 14f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        if (callback != null) {
            setOnClickListener { callback.onClick(this) }
            callback.onInit(this)
        } else {
            setOnClickListener(null)
            isClickable = false
        }
    }
}
