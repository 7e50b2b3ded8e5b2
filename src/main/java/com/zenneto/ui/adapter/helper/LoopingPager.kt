/*
 * A base pager adapter that can show its list as a loop by adding one extra page at each end: the
 * last item comes first and the first item comes last. Subclasses supply inflateView and bindView.
 * instantiateItem converts the pager position to a list position, uses that position as the view
 * type, then inflates, binds and attaches the view. The loop only applies when isInfinite is set
 * and the list has more than one item, and updateDataset recomputes this on every change.
 */
package com.zenneto.ui.adapter.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

abstract class LoopingPager<T>(var context: Context, dataset: List<T>, var isInfinite: Boolean) : PagerAdapter() {

    var dataset: List<T>? = null
    var canInfinite: Boolean = true
        private set

    init {
        updateDataset(dataset)
    }

    fun getListCount(): Int {
        return dataset?.size ?: 0
    }

    /** PagerAdapter interface */
    override fun getCount(): Int {
        val count = dataset?.size ?: 0
        // In loop mode a list of 3 gives 5 pages: the real items plus the two end pages.
        return if (isInfinite && canInfinite) count + 2 else count
    }

    fun getLastItemPosition(): Int {
        // In loop mode the last real item sits one page later, at index size; otherwise it is at
        // size - 1.
        return if (isInfinite && canInfinite) dataset?.size ?: 0 else dataset?.size?.minus(1) ?: 0
    }

    fun updateDataset(mDataset: List<T>) {
        dataset = mDataset
        // Lists of zero or one item never loop.
        canInfinite = dataset!!.size > 1

        notifyDataSetChanged()
    }

    override fun getItemPosition(`object`: Any): Int {
        // Returning POSITION_NONE makes the pager discard and recreate every page after
        // notifyDataSetChanged.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var newPosition = position

        if (isInfinite && canInfinite) {
            newPosition = getListPosition(newPosition)
        }

        val viewType = getItemViewType(newPosition)
        val viewHolder = inflateView(viewType, container, newPosition)

        bindView(viewHolder, newPosition, viewType)
        container.addView(viewHolder.itemView)

        return viewHolder.itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        try {
            // Any failure while removing the view is ignored.
            container.removeView(`object` as View)
        }
        catch (exception: Exception) {
            // Unable to remove view
        }
    }

    fun getItem(position: Int): T? {
        return dataset?.get(position)
    }

    fun getListPosition(position: Int): Int {
        var newPosition = position

        if (isInfinite && canInfinite) {
            newPosition = when {
                // With a list of 3 (count 5), pages 0 to 4 map to list items 2, 0, 1, 2, 0.
                position == 0 -> count - 3
                position > count - 2 -> 0
                else -> position - 1
            }
        }

        return newPosition
    }

    fun getItemViewType(listPosition: Int): Int {
        // Each list position is its own view type, and it is passed to inflateView.
        return listPosition
    }


    abstract fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): ViewHolder

    abstract fun bindView(holder: ViewHolder, listPosition: Int, viewType: Int)

    /** ViewHolder */
    open class ViewHolder(val itemView: View)
}
