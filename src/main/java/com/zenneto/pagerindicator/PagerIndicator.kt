/*
 * Draws a row of page dots that follows a ViewPager or ViewPager2. XML attributes fill an
 * IndicatorOptions, and a DrawerProxy built from those options does the measuring and painting.
 * Each setupWithViewPager overload stores the pager, then calls notifyDataChanged, which rebuilds
 * the drawer, re-registers the listener, copies mCount into the page size and requests layout.
 * After that, page-selection events write the current position into the options and trigger a
 * redraw.
 */
package com.zenneto.pagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.adopteunmec.androidmx.R
import com.zenneto.pagerindicator.drawer.DrawerProxy
import com.zenneto.pagerindicator.option.IndicatorOptions

class PagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : View(context, attrs, defStyle), ViewPager.OnPageChangeListener {
    var mViewPager: ViewPager? = null
    var mViewPager2: ViewPager2? = null
    var mCount: Int = 0
    // A looping pager shows the last page first and the first page last, one page off each end
    var mIsInfinite: Boolean = true

    /**
     * Declared before the init block, so it already exists when initAttrs fills it.
     */
    private var mIndicatorOptions = IndicatorOptions()
    private var mDrawerProxy: DrawerProxy

    init {
        initAttrs(context, attrs, mIndicatorOptions)
        mDrawerProxy = DrawerProxy(mIndicatorOptions)
    }

    /**
     * Without attrs, every option keeps its IndicatorOptions default. With attrs, a missing size
     * or margin reads as 0 and a missing color falls back to the given hex value. The typed array
     * is recycled once it has been read.
     */
    fun initAttrs(context: Context, attrs: AttributeSet?, indicatorOptions: IndicatorOptions) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PagerIndicator)
            indicatorOptions.normalDotColor = typedArray.getColor(R.styleable.PagerIndicator_dot_normal_color, Color.parseColor("#4dafb6bd"))
            indicatorOptions.checkedDotColor = typedArray.getColor(R.styleable.PagerIndicator_dot_checked_color, Color.parseColor("#ffffff"))
            indicatorOptions.normalDotSize = typedArray.getDimension(R.styleable.PagerIndicator_dot_normal_size, 0.0f)
            indicatorOptions.checkedDotSize = typedArray.getDimension(R.styleable.PagerIndicator_dot_checked_size, 0.0f)
            indicatorOptions.dotMargin = typedArray.getDimension(R.styleable.PagerIndicator_dot_margin, 0.0f)
            typedArray.recycle()
        }
    }

    /**
     * The drawer's result overwrites the size that super.onMeasure set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val measureResult = mDrawerProxy.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measureResult.measureWidth, measureResult.measureHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mDrawerProxy.onDraw(canvas)
    }

    /**
     * Swaps the options in both this view and the current drawer; notifyDataChanged builds its new
     * DrawerProxy from these, so they survive a rebuild.
     */
    fun setIndicatorOptions(mIndicatorOptions: IndicatorOptions) {
        this.mIndicatorOptions = mIndicatorOptions
        this.mDrawerProxy.setIndicatorOptions(mIndicatorOptions)
    }

    fun notifyDataChanged() {
        // A fresh drawer picks up options changed since construction, and then size and drawing
        // are refreshed.
        mDrawerProxy = DrawerProxy(mIndicatorOptions)
        setupViewPager()
        requestLayout()
        invalidate()
    }

    fun setupViewPager() {
        // A single page, or none, hides the dot row but keeps its space, because an INVISIBLE view
        // still takes part in layout.
        visibility = if (mCount <= 1) INVISIBLE else VISIBLE

        mViewPager?.let {
            // Removing first stops repeated calls from registering this listener twice, so each
            // page change is handled once.
            it.removeOnPageChangeListener(this)
            it.addOnPageChangeListener(this)
            setPageSize(mCount)
        }

        mViewPager2?.let {
            it.unregisterOnPageChangeCallback(mOnPageChangeCallback)
            it.registerOnPageChangeCallback(mOnPageChangeCallback)
            setPageSize(mCount)
        }
    }

    /**
     * Only stores the index; the change shows after an invalidate, as onPageSelected does.
     */
    fun setCurrentPosition(position: Int) {
        mIndicatorOptions.currentPosition = position
    }

    fun getPageSize(): Int {
        return mIndicatorOptions.pageSize
    }

    fun setPageSize(pageSize: Int): PagerIndicator {
        mIndicatorOptions.pageSize = pageSize
        return this
    }

    fun setupWithViewPager(viewPager: ViewPager, mCount: Int) {
        this.mViewPager = viewPager
        this.mCount = mCount
        notifyDataChanged()
    }

    fun setupWithViewPager(viewPager: ViewPager, isInfinite: Boolean, mCount: Int) {
        this.mIsInfinite = isInfinite
        setupWithViewPager(viewPager, mCount)
    }

    fun setupWithViewPager(viewPager: ViewPager2) {
        this.mViewPager2 = viewPager
        notifyDataChanged()
    }

    /**
     * Forwards ViewPager2 events to the same handlers that the ViewPager listener uses, so both
     * kinds of pager share one code path.
     */
    private val mOnPageChangeCallback = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@PagerIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@PagerIndicator.onPageSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            this@PagerIndicator.onPageScrollStateChanged(state)
        }
    }

    // ViewPager OnPageChangeListener
    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Neither scroll offsets nor scroll state move the dot; only onPageSelected changes the
     * position.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Without pages there is no dot to move.
        if (mCount <= 0) return
        // A looping pager is shifted by one, then wrapped: with mCount 3, positions 0, 1, 2, 3, 4
        // give 2, 0, 1, 2, 0.
        setCurrentPosition(if (mIsInfinite) (position - 1 + mCount) % mCount else position)
        invalidate()
    }
}
