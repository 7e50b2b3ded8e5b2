/*
 * Helpers for the swipe screen: switching between the title and the logo, the intro animation, and
 * charm count text and limits. The animation fades the background, plays a video after one second
 * and notifies the listener when the video completes. Its coroutine is cancelled if the video view
 * detaches first.
 */
package com.zenneto.helper.swipe

import android.view.View
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.SwipeFragmentBinding
import com.zenneto.helper.VideoPlayerHelper
import com.zenneto.helper.animation.AnimationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object SwipeHelper {

    fun setTitleVisibility(bind: SwipeFragmentBinding, setLogo: Boolean) {
        // Exactly one of the title and the logo is visible.
        bind.title.visibility = if (setLogo) View.GONE else View.VISIBLE
        bind.titleLogo.visibility = if (setLogo) View.VISIBLE else View.GONE
    }

    fun setAnimation(bind: SwipeFragmentBinding, listener: SwipeAnimation) {
        AnimationHelper.toggleAlphaAnimation(1000L, 0, bind.swipeBgAnimation)

        bind.swipeVideoviewAnimation.alpha = 0f

        bind.swipeVideoviewAnimation.visibility = View.VISIBLE
        // The job is kept so the detach listener can cancel it. A detach during the 1000 ms delay
        // means the video never launches and the listener is never notified.
        val job = CoroutineScope(Dispatchers.Main).launch {
            delay(1000L)
            VideoPlayerHelper.launchVideo(bind.swipeVideoviewAnimation, R.raw.carousel_animation, false)
            // On completion, the prepared listener is cleared before the listener is notified.
            bind.swipeVideoviewAnimation.setOnCompletionListener {
                bind.swipeVideoviewAnimation.setOnPreparedListener(null)
                listener.swipeAnimationComplete()
            }
        }
        bind.swipeVideoviewAnimation.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                // The listener removes itself, so it runs for only one detach.
                v.removeOnAttachStateChangeListener(this)
                job.cancel()
            }
        })
    }

    fun getCharmCountTitle(charmCount: Int) : String{
        // For example, 3 gives "3 " followed by the plural form of charm for a count of 3.
        return "$charmCount ${AumApp.getQuantityString(R.plurals.charm, charmCount)}"
    }

    fun getRecommendationsLimit(charmCount: Int) : Int{
        // Caps the limit at 20, so 5 gives 5 and 35 gives 20. Zero and negative counts are
        // returned unchanged.
        return if(charmCount <= 20) charmCount else 20
    }

    /**
     * Callers of setAnimation implement this to learn when the intro video has finished.
     */
    interface SwipeAnimation {
        fun swipeAnimationComplete()
    }
}
