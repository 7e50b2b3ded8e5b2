/*
 * Clips the layout's children to a rounded rectangle the size of the view. The outline provider
 * built in init reads cornerRadius each time the framework asks for the outline, and clipToOutline
 * makes drawing follow it. Changing the radius invalidates the outline so the provider runs again.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Layout whose content is clipped to rounded corners.
 */
class RoundedLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Corner radius in pixels, 8dp by default.
     */
    var cornerRadius: Float = 8 * resources.displayMetrics.density
        set(value) {
            field = value
            invalidateOutline()
        }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline uses the current size on each call. For example, a 200 by 100 view
                // with a radius of 24 gets 24px corners on its full bounds.
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
    }
}
