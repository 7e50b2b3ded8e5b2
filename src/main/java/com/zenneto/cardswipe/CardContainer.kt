/*
 * Hosts one swipeable card: children are re-laid out centered below a top offset, horizontal drags
 * move and tilt the whole container, and a release either flings it off-screen or springs it back.
 * onInterceptTouchEvent leaves vertical moves to children and takes over once a horizontal drag
 * starts. The moves then go through motionEventActionMove into cardMove, detectDirectionChanges
 * and realtimePointerPosition. The gesture ends in motionEventActionUpOrCancel, which calls
 * animation or resetCardPosition. The gesture fields are shared state that initPositions resets at
 * each start and end. Scrolling of an inner NestedScrollView and a repeating bounds hint are wired
 * separately through initScrollListener and initBoundsEffect, and CardListener receives move,
 * cancel, scroll and canSwipe calls.
 */
package com.zenneto.cardswipe

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.zenneto.cardswipe.helper.ColorHelper
import com.zenneto.cardswipe.helper.EffectHelper

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import kotlin.math.withSign

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ClickableViewAccessibility", "CutPasteId")
class CardContainer(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    companion object {
        /**
         * Margin in pixels added around the view size in animation(), so the fling target lies
         * beyond the card's own width and height.
         */
        private const val CORS_ENOUGH = 100
    }

    private val boundsRect = Rect()

    /**
     * Added to each child's top in layoutChild; getTouchError also uses it as the y threshold
     * while moves are blocked.
     */
    private var mTopOffset: Int = 0

    private var mLeftColor: String? = null

    private var mRightColor: String? = null

    /**
     * Raw screen coordinates of the gesture start; 0 means no start recorded, which makes the next
     * move re-anchor on its own coordinates.
     */
    private var mFirstTouchX: Float = 0f
    private var mFirstTouchY: Float = 0f

    var cardListener: CardListener? = null
    var cardModel: CardModel? = null
    var cardSubBinding: Any? = null

    private var scrollListener: NestedScrollView.OnScrollChangeListener? = null

    var isSwiping = false

    /**
     * scrolled holds while the inner scroll view is past mMaxScrollForBounds;
     * interceptTouchSinceLastBounds notes any touch since the last bounds tick; blockMove starts
     * true, forcing touch results through getTouchError and disabling swipeRight and swipeLeft.
     */
    var scrolled = false
    var interceptTouchSinceLastBounds = false
    var blockMove = true

    init {
        init(attrs)
    }

    fun init(attrs: AttributeSet?) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.CardContainer)
            mTopOffset =
                a.getDimensionPixelSize(R.styleable.CardContainer_top_offset, mTopOffset)
            // Drop the alpha part of the color, keeping "#RRGGBB"
            mRightColor = "#" + Integer.toHexString(a.getColor(R.styleable.CardContainer_right_color, 0)).padStart(8, '0').substring(2)
            // Example: 0xFF3366CC gives "ff3366cc" and then "#3366cc"; a missing attribute
            // defaults to 0, padded to "00000000", giving "#000000", so both strings are non-null
            // after this runs.
            mLeftColor = "#" + Integer.toHexString(a.getColor(R.styleable.CardContainer_left_color, 0)).padStart(8, '0').substring(2)

            a.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val count = childCount
        for (i in 0 until count) {
            // Replaces the positions ConstraintLayout just assigned: the rect is reset to the full
            // container and Gravity.apply writes the centered child rect back into it.
            boundsRect.set(0, 0, width, height)
            val child = getChildAt(i)
            layoutChild(child, boundsRect)
        }

        // At width 1080 the bounds hint is suppressed past a scroll of 216, and the
        // scrolled-enough report fires when crossing 540; until the first layout the placeholders
        // 300 and 800 apply.
        mMaxScrollForBounds = width / 5
        mMinScrollForVisit = width / 2
    }

    private fun layoutChild(child: View, boundsRect: Rect) {
        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight
        val gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        Gravity.apply(gravity, childWidth, childHeight, boundsRect, boundsRect)

        // With width 1080, a child 800 wide and no padding, the rect spans 140 to 940; only the
        // top gains mTopOffset, so the child is shortened by that amount.
        child.layout(
            boundsRect.left + paddingLeft,
            boundsRect.top + paddingTop + mTopOffset,
            boundsRect.right - paddingRight,
            boundsRect.bottom - paddingBottom
        )
    }

/** Interface **/

    fun setOnCardActionListener(cardListener: CardListener) {
        this.cardListener = cardListener
    }

/** Card Swipe **/

    private var mFirstTouchPosition: Float = 0f
    private var mLastTouchX: Float = 0f
    private var mSwipingState = SwipeState.NOT_SWIPING
    private var mLastDirectionChangeTime: Long = 0
    private var mLastDirectionChangeTouchX: Float = 0f

    enum class SwipeState {
        NOT_SWIPING, SWIPING_RIGHT, SWIPING_LEFT
    }


    private var mMaxScrollForBounds = 300
    private var mMinScrollForVisit = 800
    var alreadyScrollEnough = false

    private var mSwipeState = SwipeState.NOT_SWIPING

/** Touch Interaction **/

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Set on every event, even a blocked one, so the next bounds tick skips the hint.
        interceptTouchSinceLastBounds = true
        getTouchError(event)?.let { return it }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return motionEventActionDown(event)
            MotionEvent.ACTION_MOVE -> return motionEventActionMove(event)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                return motionEventActionUpOrCancel(event)
        }
        return true
    }

    /**
     * A MOVE that returns true makes the framework cancel the children and route the rest of the
     * gesture, including UP, to onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        interceptTouchSinceLastBounds = true
        getTouchError(event)?.let { return it }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> return motionEventActionDown(event)
            MotionEvent.ACTION_MOVE -> return motionEventActionMove(event)
        }
        return false
    }

    // While moves are blocked, the result is forced: consumed below the top offset, ignored above it
    fun getTouchError(event: MotionEvent): Boolean? {
        return if (blockMove) event.y > mTopOffset else null
    }

    /**
     * Returning false keeps children such as the scroll view in the gesture.
     */
    fun motionEventActionDown(event: MotionEvent): Boolean {
        initPositions(event.rawX, event.rawY)
        return false
    }

    fun motionEventActionMove(event: MotionEvent): Boolean {
        // Zero means initPositions() cleared the start, for example after a release or fling, so
        // this move becomes the new anchor.
        if (mFirstTouchX == 0f || mFirstTouchY == 0f) {
            initPositions(
                event.rawX,
                event.rawY
            )
        }
        val rawX = event.rawX
        val rawY = event.rawY
        val dx = rawX - mFirstTouchX
        val dy = rawY - mFirstTouchY
        // Dragging begins only after the 150 px branch below moves mLastTouchX off the start
        // point.
        val isDragging = mFirstTouchX != mLastTouchX
        // Mostly vertical moves return false so the child keeps scrolling; dx 0 with any dy
        // divides to infinity and counts as vertical, while 0/0 gives NaN and falls to the
        // horizontal check.
        if (isDragging || abs(dy / dx) > 1.7f) {
            if (isDragging) {
                val actualDx = rawX - mLastTouchX
                cardMove(actualDx)
                // Must run before mLastTouchX is updated, since it compares the previous x with
                // the last turn point.
                detectDirectionChanges(rawX)
                realtimePointerPosition(rawX)
                mLastTouchX = rawX
                return true
            }
        } else if (abs(dx) > 150) {
            mLastTouchX = rawX
        }
        return false
    }

    fun motionEventActionUpOrCancel(event: MotionEvent): Boolean {
        // Velocity is pixels per millisecond measured only since the last direction change.
        val movedDistance = event.rawX - mFirstTouchX
        val moveDirectionSinceTurn = event.rawX - mLastDirectionChangeTouchX
        val velocity =
            moveDirectionSinceTurn / (System.currentTimeMillis() - mLastDirectionChangeTime)
        initPositions()
        // Example: start 100, turn at 600, release at 500 after 50 ms gives moved 400 but
        // sinceTurn -100; the signs differ, so the card springs back. Releasing at 700 instead
        // gives velocity 2 and matching signs, so the card flies right.
        val swiped =
            (abs(movedDistance) > 350 || abs(velocity) > 1.0) &&
                    movedDistance.sign == moveDirectionSinceTurn.sign
        if (swiped) {
            animation((if (movedDistance > 0) +800 else -800).toFloat())
        } else {
            cardListener?.onCardSwipeCancel(this)
            resetCardPosition()
        }
        return true
    }

    fun resetCardPosition() {
        // After the same 200 ms the overlay and icons are hidden.
        val objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            this,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
            PropertyValuesHolder.ofFloat(View.ROTATION, 0f)
        ).setDuration(200)
        objectAnimator.interpolator = AccelerateInterpolator()
        objectAnimator.start()
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            setForegroundAndIconsAlpha(true)
        }
    }

    /**
     * Defaults of 0 give the no-start state checked in motionEventActionMove; the turn time is
     * reset too, so release velocity counts from here.
     */
    fun initPositions(x: Float = 0f, y: Float = 0f) {
        mFirstTouchX = x
        mFirstTouchY = y
        mFirstTouchPosition = x
        mSwipeState = SwipeState.NOT_SWIPING
        mLastTouchX = x
        mSwipingState = SwipeState.NOT_SWIPING
        mLastDirectionChangeTime = System.currentTimeMillis()
        mLastDirectionChangeTouchX = x
    }

    fun cardMove(actualDx: Float) {
        translationX += actualDx
        // At width 1080, translationX 540 tilts 2.5 degrees and a full width tilts 5.
        rotation = 5f * translationX / width

        setForegroundAndIconsAlpha()
    }

    fun initScrollListener() {
        // Re-arms the one-shot scrolled-enough report on each call; the listener itself is created
        // once and reused.
        alreadyScrollEnough = false
        if (scrollListener == null) {
            scrollListener =
                NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    scrolled = scrollY > mMaxScrollForBounds
                    if (!alreadyScrollEnough) {
                        // Only an upward crossing reports: with 540, going from 500 to 560 fires,
                        // but a start at exactly 540 or a downward scroll does not.
                        if (scrollY > mMinScrollForVisit && oldScrollY < mMinScrollForVisit) {
                            alreadyScrollEnough = true
                            cardListener?.onCardScrolledEnough(cardModel)
                        }
                    }
                }
        }
        try {
            // Expects the first child to be a ConstraintLayout (the card) whose first child is the
            // profile, a ConstraintLayout whose first child is the NestedScrollView. Otherwise the
            // bounds hint is not suppressed by scrolling.
            val frameLayout = getChildAt(0) as ConstraintLayout
            val scrollPattern = (frameLayout.getChildAt(0) as ConstraintLayout).getChildAt(0) as NestedScrollView
            scrollPattern.setOnScrollChangeListener(scrollListener)
        } catch (e: Exception) {
            scrolled = false
            Log.e("initScrollListener", e.toString())
        }
    }

    // Replays the bounds hint every 13 seconds unless the card was touched or scrolled meanwhile
    fun initBoundsEffect() {
        val job = EffectHelper.boundsEffectJob
        // Cancelling the job stored in EffectHelper stops the loop launched by the previous call,
        // whichever container made it.
        job?.cancel()
        EffectHelper.boundsEffectJob = CoroutineScope(Dispatchers.Main).launch {
            while (EffectHelper.boundsEffectJob?.isActive == true) {
                delay(13000)
                if (!interceptTouchSinceLastBounds)
                    if (!scrolled)
                        EffectHelper.boundsEffect(this@CardContainer)
                // Cleared after every tick, so a touch suppresses only the next replay.
                interceptTouchSinceLastBounds = false
            }
        }
    }

    fun getAlphaAnimation(speed: Float): Float {
        // At width 1080 and translationX 108, speed 5 gives 0.5 for the icons and speed 1.5 gives
        // 0.15 for the overlay; zero width with zero translation gives NaN, mapped to 0.
        var newAlpha = (abs(translationX) / width * speed)
        if (newAlpha.isNaN()) newAlpha = 0f
        // Only the overlay value is capped, reaching 0.9 beyond 60% of the width; the speed-5
        // value is returned as computed.
        return if (newAlpha > 0.9f && speed == 1.5f) 0.9f else newAlpha
    }

    private fun setForegroundAndIconsAlpha(hideEverything: Boolean = false) {
        try {
            val alphaAnimation = if (hideEverything) 0f
            else getAlphaAnimation(5f)
            // Right color for positive translation, left for negative, none when centered, hiding
            // or missing a color.
            val foregroundColor: String? = if (mRightColor != null && mLeftColor != null) {
                if (!hideEverything && translationX != 0f)
                    if (translationX > 0f) mRightColor else mLeftColor
                else null
            } else null
            val drawable = foregroundColor?.let {
                ColorDrawable(
                    Color.parseColor(
                        ColorHelper.getColorWithAlpha(
                            foregroundColor,
                            getAlphaAnimation(1.5f)
                        )
                    )
                )
            }
            // Expects child 0 to be a ConstraintLayout whose children 1 to 3 are the overlay image
            // and two icons; any other layout throws and the empty catch ends the update.
            val imageLike =
                (this.getChildAt(0) as ConstraintLayout).getChildAt(1) as ImageView
            val imageDislike =
                (this.getChildAt(0) as ConstraintLayout).getChildAt(2)
            val imageSuperlike =
                (this.getChildAt(0) as ConstraintLayout).getChildAt(3)

            imageLike.background =
                drawable ?: ColorDrawable(
                    Color.TRANSPARENT
                )
            // Child 2 shows only on negative translation and child 3 only on positive, each at the
            // speed-5 alpha.
            imageDislike.alpha =
                if (translationX < 0) alphaAnimation
                else 0f
            imageSuperlike.alpha =
                if (translationX > 0) alphaAnimation
                else 0f

        } catch (ignored: Exception) {
        }
    }

    /**
     * The enum value is only a direction tag compared with mSwipingState.
     */
    fun detectDirectionChanges(rawX: Float) {
        val actualSwipe = when {
            mLastTouchX - mLastDirectionChangeTouchX < -2 -> SwipeState.SWIPING_RIGHT
            mLastTouchX - mLastDirectionChangeTouchX > 2 -> SwipeState.SWIPING_LEFT
            else -> SwipeState.NOT_SWIPING
        }
        // A turn is recorded only once the pointer passes more than 2 px beyond the last turn
        // point on the other side: from a turn at 120, moving up to 300 and back to 200 records
        // nothing, so velocity is still measured from 120.
        if (actualSwipe != SwipeState.NOT_SWIPING &&
            mSwipingState != actualSwipe) {
            mLastDirectionChangeTime = System.currentTimeMillis()
            mLastDirectionChangeTouchX = rawX
            mSwipingState = actualSwipe
        }
    }

    /**
     * After 120 starts a run to higher x, 150 reports 30; a drop to 110 re-anchors there with 0,
     * and 90 then reports -20.
     */
    fun realtimePointerPosition(rawX: Float) {
        val realtimeDx: Float
        when {
            rawX > mFirstTouchPosition -> {
                if (mSwipeState == SwipeState.SWIPING_LEFT || mSwipeState == SwipeState.NOT_SWIPING)
                    mFirstTouchPosition = rawX
                mSwipeState = SwipeState.SWIPING_RIGHT
                realtimeDx = rawX - mFirstTouchPosition
            }
            rawX < mFirstTouchPosition -> {
                if (mSwipeState == SwipeState.SWIPING_RIGHT || mSwipeState == SwipeState.NOT_SWIPING)
                    mFirstTouchPosition = rawX
                mSwipeState = SwipeState.SWIPING_LEFT
                realtimeDx = rawX - mFirstTouchPosition
            }
            else -> {
                realtimeDx = 0f
                mSwipeState = SwipeState.NOT_SWIPING
                cardListener?.onCardSwipeCancel(this)
            }
        }
        cardListener?.onCardSwipeGestureMove(
            this, mSwipeState, realtimeDx
        )
    }

    fun animation(animationDx: Float) {
        blockMove = true
        isSwiping = true
        initPositions()
        var newX = x
        val newY = y
        boundsRect.set(
            -width - CORS_ENOUGH,
            -height - CORS_ENOUGH,
            width + CORS_ENOUGH,
            height + CORS_ENOUGH
        )
        var animationDuration: Long = 0
        // Moves in tenths of animationDx until the point leaves the enlarged rect: at width 1080
        // from x 0 with +800, 15 steps of 80 reach 1200, past the 1180 edge; the summed 1500 ms is
        // capped at 250.
        while (boundsRect.contains(newX.toInt(), newY.toInt())) {
            newX += animationDx / 10
            animationDuration += 100
        }

        animationDuration = min(250L, animationDuration)
        // Only rightward targets ask canSwipe, which defaults to true without a listener.
        val swipeAllowed: Boolean = if (newX > 0) {
            cardListener?.canSwipe(
                this,
                SwipeState.SWIPING_RIGHT
            ) ?: true
        } else {
            true
        }
        // blockMove and isSwiping stay true during the fling.
        if (cardModel != null && swipeAllowed) animate()
            .setDuration(animationDuration)
            .setInterpolator(LinearInterpolator())
            .x(newX)
            .y(newY)
            .rotation(5f.withSign(animationDx))
            .setListener(AnimationListener(newX, this))
        else {
            // A refused swipe or missing cardModel springs back and re-enables moves.
            resetCardPosition()
            blockMove = false
            isSwiping = false
        }
    }

    fun swipeRight() {
        // Ignored while moves are blocked, such as during a running fling.
        if (blockMove) return
        animation(+800f)
    }

    fun swipeLeft() {
        if (blockMove) return
        animation(-800f)
    }
}
