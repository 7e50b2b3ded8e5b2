package com.zenneto.ui.base.customView

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.zenneto.ui.adapter.helper.LoopingPager

/**
 * Picture pager that loops over a LoopingPager adapter: the extra page at each end is swapped for
 * the real one it copies once the scroll settles. A tap (not a swipe) is a click on the pager.
 */
class ViewPagerClickableLooping @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private val loopingPager: LoopingPager<*>?
        get() = adapter as? LoopingPager<*>

    private val isLooping: Boolean
        get() = loopingPager?.let { it.isInfinite && it.canInfinite } == true

    /**
     * Number of dots of the page indicator: the real pictures, without the looping copies.
     */
    val indicatorCount: Int
        get() = loopingPager?.getListCount() ?: adapter?.count ?: 0

    private val tapDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean = performClick()
    })

    init {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == SCROLL_STATE_IDLE) jumpFromLoopingCopy()
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        tapDetector.onTouchEvent(ev)
        return super.onTouchEvent(ev)
    }

    /**
     * On the copy of the last picture (page 0) or of the first one (last page), moves without
     * animation to the real page.
     */
    private fun jumpFromLoopingCopy() {
        if (!isLooping) return
        val count = adapter?.count ?: return
        when (currentItem) {
            0 -> setCurrentItem(count - 2, false)
            count - 1 -> setCurrentItem(1, false)
        }
    }

    /**
     * To be called once the first pictures are set: shows the first real page.
     */
    fun firstDataUpdate() {
        setCurrentItem(if (isLooping) 1 else 0, false)
    }

    /**
     * Shows the next (or previous) picture with a quick fade instead of a slide. Without looping,
     * nothing happens at the ends.
     */
    fun moveAlphaToNextPicture(next: Boolean) {
        val count = adapter?.count ?: return
        val target = currentItem + if (next) 1 else -1
        if (count <= 1 || target < 0 || target >= count) return
        animate().alpha(0f).setDuration(100L).withEndAction {
            setCurrentItem(target, false)
            jumpFromLoopingCopy()
            animate().alpha(1f).setDuration(100L).start()
        }.start()
    }
}
