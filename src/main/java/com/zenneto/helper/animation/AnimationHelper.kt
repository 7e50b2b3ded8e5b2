package com.zenneto.helper.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import com.adopteunmec.androidmx.R
import com.zenneto.extension.LottieExtension.playLottieAnimation
import com.zenneto.ui.base.customView.LottieAnimationViewCustom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.WeakHashMap

object AnimationHelper {

    /** The visibility change each view still waits for, cancelled by a later request for the view */
    private val pendingVisibility = WeakHashMap<View, Job>()

    /** The pending hide of each disclaimer, replaced by a later disclaimer on the same view */
    private val pendingDisclaimers = WeakHashMap<TextView, Job>()

    /**
     *  View visibility by animation alpha, 300ms by default
     *  @param visibility by boolean
     */
    fun viewToggleAlpha(view: View, visibility:Boolean, duration: Long = 300) {
        // The view must be visible before fading in, or the alpha change would not be seen. When
        // hiding, visibility only changes once the fade ends.
        if (visibility) view.isVisible =true
        view.animate()
            .alpha(if (visibility) 1f else 0f)
            .setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) { view.isVisible =visibility }
            })
    }

    /**
     * Simple alpha change animation. The listener viewToggleAlpha leaves on a view's animator is
     * cleared, so it does not change the view's visibility at the end of this one.
     * @param alpha final alpha
     * @param duration animation duration
     * @param views
     */
    fun withAlphaAnimation(alpha:Float, duration: Long, vararg views:View?) {
        views.map { view ->
            view?.animate()?.setListener(null)?.alpha(alpha)?.setInterpolator(AccelerateInterpolator())?.apply {
                this.duration = duration
            }
        }
    }

    /**
     * Drawable alpha animation, e.g. 255 to 122 to half fade it
     * @param drawable drawable to fade
     * @param from starting alpha (0-255)
     * @param to final alpha (0-255)
     * @param duration animation duration in ms
     */
    fun alphaAnimation(drawable: Drawable, from: Int, to: Int, duration: Int) {
        ObjectAnimator.ofInt(drawable, "alpha", from, to).apply {
            this.duration = duration.toLong()
        }.start()
    }

    /**
     * Progression bar animation
     * @param progressBarView View bar returning percents
     * @param duration animation duration
     * @param value value to progress
     */
    fun progressBarAnimation(progressBarView:ProgressBar, duration: Long, value: Int) {
        // Animates from the current progress to value through the bar's "progress" setter.
        ObjectAnimator.ofInt(progressBarView, "progress", value).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * Percentage animation
     * @param value final value, example animate to 100%
     * @param duration animation duration
     * @param percentProcessing callback function returning percents
     * */
    fun percentageAnimation (duration: Long, value: Int, percentProcessing:(( percent: Int) -> Unit)) {
        // Always starts from 0, whatever was shown before, and passes each frame's Int to the
        // callback.
        ValueAnimator.ofInt(0, value).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                percentProcessing(animation.animatedValue as Int)
            }
        }.start()
    }

    /**
     * Animate the alpha of the given views towards a visibility
     * Layout View GONE and INVISIBLE
     * Before animation view alpha to 0
     * @param duration animation duration
     * @param toVisibility final view visibility
     * @param views
     */
    fun toggleAlphaAnimation(duration: Long, toVisibility: Int, vararg views:View?) {
        views.map {
            // A change still pending for the view is cancelled, so it can't undo this later request.
            // Views already at the target visibility, with no change pending, are skipped. Null
            // views go through the branches harmlessly because every call on them is null-safe.
            val pending = it?.let { view -> pendingVisibility.remove(view) }?.takeIf { job -> job.isActive }?.apply { cancel() }
            if (it != null && pending == null && it.visibility == toVisibility) { return@map }
            when(toVisibility) {
                View.INVISIBLE -> {
                    if (it?.alpha != 0f) withAlphaAnimation(0f, duration, it)
                    CoroutineScope(Dispatchers.Main).launch {
                        // Visibility switches at half the duration, so the second half of the fade
                        // is cut off. For example, duration 200 hides the view at 100 ms.
                        delay(duration / 2)
                        it?.visibility = View.INVISIBLE
                    }.also { job -> it?.let { view -> pendingVisibility[view] = job } }
                }
                View.GONE -> {
                    if (it?.alpha != 0f) withAlphaAnimation(0f, duration, it)
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(duration / 2)
                        it?.visibility = View.GONE
                    }.also { job -> it?.let { view -> pendingVisibility[view] = job } }
                }
                View.VISIBLE -> {
                    // The view is reset to transparent before it is shown, so it does not flash at
                    // its old alpha. The fade starts after duration / 2, so the view appears fully
                    // after 1.5 × duration.
                    if (it?.alpha != 0f) { it?.alpha = 0f }
                    it?.visibility = View.VISIBLE
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(duration / 2)
                        withAlphaAnimation(1f, duration, it)
                    }.also { job -> it?.let { view -> pendingVisibility[view] = job } }
                }
            }
        }
    }

    /**
     * Disclaimer animation - fade in, then fade out
     * @param disclaimer - disclaimer text view
     * @param description - disclaimer description
     * @param viewToHide - view to hide before disclaimer
     */
    fun temporaryDisclaimer(disclaimer:TextView, description:String?, viewToHide: View? = null) {
        if (viewToHide != null) toggleAlphaAnimation(200, View.GONE, viewToHide)
        // All dots are removed from the description. A null description leaves the text empty.
        disclaimer.text = description?.replace(".","")
        toggleAlphaAnimation(200, View.VISIBLE, disclaimer)
        pendingDisclaimers.remove(disclaimer)?.cancel()
        pendingDisclaimers[disclaimer] = CoroutineScope(Dispatchers.Main).launch {
            // The disclaimer stays visible for 3 s from the last call, then it is hidden and
            // viewToHide is shown again.
            delay(3000)
            toggleAlphaAnimation(200, View.GONE, disclaimer)
            if (viewToHide != null) toggleAlphaAnimation(200, View.VISIBLE, viewToHide)
        }
    }

    /**
     * Apply to animate view in collapse or expand state
     * @param viewState animation_expand_view or animation_collapse_view
     * @param view view who is animate
     * @param duration duration animation (can be null and default duration depends the height view)
     */
    fun expandOrCollapseView(viewState: String, view: View, duration : Long?){

        // The call does nothing if the view is already in the requested state. Any other viewState
        // string matches neither branch below.
        if(viewState == "animation_expand_view" && view.visibility == View.VISIBLE || viewState == "animation_collapse_view" && view.visibility == View.GONE)
            return

        if (viewState == "animation_expand_view") {
            (view.parent as View).run {
                // Measures with the parent's exact width and an unbounded height to get the full
                // content height while the view is still GONE.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                view.visibility = View.VISIBLE
            }

        }

        val targetHeight = view.measuredHeight
        val animation = object : Animation() {

            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                if(viewState == "animation_expand_view"){
                    // On the last frame the height goes back to WRAP_CONTENT, so later content
                    // changes can still resize the view.
                    view.layoutParams.height = if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }else if(viewState == "animation_collapse_view"){
                    if (interpolatedTime == 1f) {
                        view.visibility = View.GONE
                    } else {
                        view.layoutParams.height = targetHeight - (targetHeight  * interpolatedTime).toInt()
                        view.requestLayout()
                    }
                }
            }

            // Tells the Animation framework that this animation resizes the view.
            override fun willChangeBounds(): Boolean {
                return true
            }
        }

        // The default duration is 1 ms per dp of height. For example, 480 px at density 3 is 160
        // dp, which gives 160 ms.
        animation.duration = duration ?: (targetHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(animation)
    }

    /**
     * Expands (from GONE to its full height) or collapses (to GONE) a view
     */
    fun expandOrCollapseViewVertically(view: View, expand: Boolean, duration: Long) =
        expandOrCollapseView(if (expand) "animation_expand_view" else "animation_collapse_view", view, duration)

    /**
     * Expands (from GONE to its full width) or collapses (to GONE) a view
     */
    fun expandOrCollapseViewHorizontally(view: View, expand: Boolean, duration: Long) {
        // Nothing to do if the view is already in the requested state.
        if (expand && view.visibility == View.VISIBLE || !expand && view.visibility == View.GONE) return

        if (expand) {
            // Measured with an unbounded width to get the full content width while still GONE.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(view.height.takeIf { it > 0 } ?: 0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layoutParams.width = 0
            view.visibility = View.VISIBLE
        }
        val targetWidth = if (expand) view.measuredWidth else view.width

        ValueAnimator.ofInt(if (expand) 0 else targetWidth, if (expand) targetWidth else 0).apply {
            this.duration = duration
            addUpdateListener {
                view.layoutParams.width = it.animatedValue as Int
                view.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Back to WRAP_CONTENT once expanded, so later content changes still resize it.
                    if (expand) view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    else view.visibility = View.GONE
                    view.requestLayout()
                }
            })
        }.start()
    }

    /** Set animation for toolbar
     * @param toolbarAnimationState Toolbar state Idle or Star enum class
    */
    fun setToolbarAnimation(toolbarAnimationState: ToolbarAnimationState?,view: LottieAnimationViewCustom){
        // A null state leaves the view unchanged.
        when (toolbarAnimationState) {
            ToolbarAnimationState.STAR -> {
                view.visibility = View.VISIBLE
                view.setAnimation(R.raw.lottie_toolbar_stars)
                view.playLottieAnimation(false)
            }
            ToolbarAnimationState.IDLE -> {
                view.visibility = View.GONE
            }
            else -> {

            }
        }
    }

    enum class ToolbarAnimationState{
        IDLE, STAR
    }

    /** Animate a progress counter with the given product and the initial value.
     *
     *  @param counter Animator created by the function
     *  @param pbCounter Progress bar we want to animate
     *  @param max Max value of the counter we're trying to animate
     *  @param nbr The initial value of the progress bar we're trying to animate
     */
    fun animateCounter(counter: Animator?, pbCounter: ProgressBar?, max: Int, nbr: Int, onEndAnimation: () -> Unit): Animator? {
        var counter = counter

        // A running animator is returned untouched, so a repeated call during a count does not
        // restart it.
        if(counter?.isRunning == true)
            return counter
        // The bar counts up to the gap between max and nbr. For example, max 100 and nbr 30
        // animate progress from 0 to 70.
        val value = max - nbr
        pbCounter?.max = max
        toggleAlphaAnimation(300, View.VISIBLE, pbCounter)

        // The bar fills up to value in 2 s, then goes on to max over the remaining duration nbr (in
        // ms): onEndAnimation runs once the counted period is over.
        val update = ValueAnimator.AnimatorUpdateListener { animation -> pbCounter?.progress = animation.animatedValue as Int }
        counter = AnimatorSet().apply {
            // Waits for the 300 ms fade-in from the line above, so counting starts once the bar is
            // visible.
            startDelay = 300
            playSequentially(ValueAnimator.ofInt(0, value).apply {
                duration = 2000L
                interpolator = DecelerateInterpolator()
                addUpdateListener(update)
            }, ValueAnimator.ofInt(value, max).apply {
                duration = nbr.coerceAtLeast(0).toLong()
                interpolator = LinearInterpolator()
                addUpdateListener(update)
            })
        }
        counter?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEndAnimation()
                toggleAlphaAnimation(300, View.GONE, pbCounter)
            }
        })
        counter?.start()
        return counter
    }

    /** Animate a home button with the given speed and hide the progress bar if we're playing animation forward.
     *
     *  @param pbLikes Lottie view which contain the love animation
     *  @param pbCounter Progress bar we want to animate
     *  @param isForward Is the animation is moving forward
     *  @param isLoopable Should the like animation loop with the help of [onEndAnimation]
     *  @param onEndAnimation Function to restart the animation if [isLoopable] is set to true
     */
    fun animateHomeButton(
        pbLikes: LottieAnimationViewCustom?,
        pbCounter: ProgressBar?,
        isForward: Boolean,
        isLoopable: Boolean,
        forceAnimation: Boolean = false,
        onEndAnimation: (() -> Unit)? = null
    ) {
        if (pbLikes != null) {
            // The speed sign is flipped and the animation played only when the sign matches
            // isForward (positive when forward, negative when not), or when forceAnimation is set.
            // Otherwise nothing plays.
            if (isForward && pbLikes.speed > 0 || !isForward && pbLikes.speed < 0 || forceAnimation) {
                pbLikes.reverseAnimationSpeed()
                pbLikes.playLottieAnimation(isLoopable = isLoopable, removeAfter = onEndAnimation)
            }
        }
        if (isForward)
            toggleAlphaAnimation(300, View.GONE, pbCounter)
    }

}
