package com.zenneto.extension

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.annotation.RawRes
import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView

/**
 * Business Class which contains extension methods implemented for Lottie animations
 **/
object LottieExtension {

    /**
     * Plays the animation once from its start; removeAfter runs once it ends. A loopable animation
     * loops through removeAfter, which plays it again.
     */
    fun LottieAnimationView.playLottieAnimation(isLoopable: Boolean = false, removeAfter: (() -> Unit)? = null) {
        repeatCount = 0
        removeAfter?.let { addOneShotListener(it, null) }
        playAnimation()
    }

    /**
     * Plays the animation once; onEnd runs when it ends, onCancel instead when it is cancelled.
     */
    fun LottieAnimationView.playLottieAnimation(onEnd: () -> Unit, onCancel: (() -> Unit)? = null) {
        repeatCount = 0
        addOneShotListener(onEnd, onCancel)
        playAnimation()
    }

    /**
     * Plays the animation once, then runs callback.
     */
    fun LottieAnimationView.playLottieAnimation(callback: () -> Unit) {
        playLottieAnimation(onEnd = callback)
    }

    /**
     * The listener removes itself after the first end or cancel, so it never fires twice.
     */
    private fun LottieAnimationView.addOneShotListener(onEnd: () -> Unit, onCancel: (() -> Unit)?) {
        addAnimatorListener(object : AnimatorListenerAdapter() {
            private var done = false

            override fun onAnimationCancel(animation: Animator) {
                if (done) return
                done = true
                removeAnimatorListener(this)
                onCancel?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                if (done) return
                done = true
                removeAnimatorListener(this)
                onEnd()
            }
        })
    }
}

/**
 * Binding adapter: shows and plays the given animation; a null resource leaves the view as is.
 */
@BindingAdapter("lottieAnimation")
fun setLottieAnimation(view: LottieAnimationView, @RawRes lottieRes: Int?) {
    lottieRes?.let {
        view.setAnimation(it)
        view.playAnimation()
    }
}
