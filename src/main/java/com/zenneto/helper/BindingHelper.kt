package com.zenneto.helper

import android.graphics.Typeface
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.zenneto.helper.animation.AnimationHelper

/**
 * Use with dataBinding in XMLs.
 */
@BindingAdapter("typeface")
fun TextView.setTypeface(typeface: Typeface) {
    this.typeface = typeface
}

/**
 * Use with dataBinding in XMLs.
 */
@BindingAdapter("animation")
fun ProgressBar.animation(animationProgress: Int) {
    // Animates the bar to the bound value, passing 200 as the duration argument.
    AnimationHelper.progressBarAnimation(this, 200, animationProgress)
}

/**
 * Use with dataBinding in XMLs.
 */
@BindingAdapter("isVisible")
fun View.setVisibility(visible: Boolean) {
    // False uses GONE, so the view also gives up its layout space.
    this.visibility = if (visible) View.VISIBLE else View.GONE
}
