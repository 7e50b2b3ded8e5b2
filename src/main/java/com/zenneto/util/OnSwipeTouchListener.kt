/*
 * Turns single-finger touches on a view into swipe callbacks by feeding them to a GestureDetector
 * whose listener classifies flings by direction. Subclasses override the open swipe methods to
 * react, and each fling fires at most one of them.
 */
package com.zenneto.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import com.zenneto.helper.log.LogHelper

import kotlin.math.abs

@Suppress("MemberVisibilityCanPrivate", "MemberVisibilityCanBePrivate")
open class OnSwipeTouchListener(c: Context) : View.OnTouchListener {

    companion object

    private val gestureDetector: GestureDetector = GestureDetector(c, GestureListener())

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Multi-touch events never reach the detector and are reported as unhandled.
        return if (motionEvent.pointerCount == 1) gestureDetector.onTouchEvent(motionEvent)
        else false
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        private val swipeThreshold = 150
        private val swipeVelocityThreshold = 100

        /**
         * Claiming the down event keeps the detector receiving the gesture, so that a fling can
         * later be recognised.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        // Determines the fling velocity and then fires the appropriate swipe event accordingly
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            return try {
                // With no start event, the offset is measured from coordinate 0.
                val diffY = e2.y - (e1?.y ?: 0f)
                val diffX = e2.x - (e1?.x ?: 0f)
                // The dominant axis picks the direction: a move from x=100 to x=300 with diffY 40
                // and velocityX 500 passes both 150 and 100, so onSwipeRight runs.
                if (abs(diffX) > abs(diffY)) {
                    if (abs(diffX) > swipeThreshold && abs(velocityX) > swipeVelocityThreshold) {
                        if (diffX > 0) {
                            onSwipeRight()
                        } else {
                            onSwipeLeft()
                        }
                    }
                } else {
                    if (abs(diffY) > swipeThreshold && abs(velocityY) > swipeVelocityThreshold) {
                        if (diffY > 0) {
                            onSwipeBottom()
                        } else {
                            onSwipeTop()
                        }
                    }
                }
                // The fling is reported as unconsumed even after a callback runs, and exceptions
                // from the callbacks are logged rather than propagated.
                false
            } catch (exception: Exception) {
                LogHelper.e(exception = exception)
                false
            }
        }
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    open fun onSwipeTop() {
        throw NullPointerException()
    }

    open fun onSwipeBottom() {
        throw NullPointerException()
    }
}
