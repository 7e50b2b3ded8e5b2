/*
 * Lottie view that disables itself when an animation starts and enables itself again when the
 * animation ends, so it ignores input while playing.
 */
package com.zenneto.ui.base.customView

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView

class LottieAnimationViewCustom : LottieAnimationView {
    /**
     * Only the constructor used for XML inflation with attributes is declared.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        addAnimatorListener(object : Animator.AnimatorListener{
            override fun onAnimationStart(paramAnimator: Animator) {
                isEnabled = false
            }

            override fun onAnimationEnd(paramAnimator: Animator) {
                isEnabled = true
            }

            override fun onAnimationCancel(paramAnimator: Animator) {
            }

            override fun onAnimationRepeat(paramAnimator: Animator) {
            }


        })
    }
}
