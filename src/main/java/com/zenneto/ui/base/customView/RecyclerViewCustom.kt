/*
 * RecyclerView that nudges its scroll after a page of items is appended. setLoadMore records the
 * item count before loading, and scrollOnLoadMore, called once the new items are in, checks
 * whether the old last item is fully visible and scrolls toward the new ones.
 */
package com.zenneto.ui.base.customView

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class RecyclerViewCustom(context: Context, attrs: AttributeSet): RecyclerView(context, attrs) {

    companion object

    var loadMore = false
    /**
     * Item count captured by setLoadMore; isRecyclerReachBottom compares against this count, not
     * the current one.
     */
    private var adapterItemCount = 0

    /**
     * Scrolls a little once more items were loaded, if the list was at its end.
     */
    fun scrollOnLoadMore() {
        if (loadMore && isRecyclerReachBottom()) {
            // A reversed layout scrolls by a negative amount at once; otherwise the scroll waits
            // 100 ms and then runs smoothly.
            val reverse = (layoutManager as? LinearLayoutManager)?.reverseLayout ?: false

            CoroutineScope(Dispatchers.Main).launch {
                if (reverse) {
                    scrollBy(0, -300)
                } else {
                    delay(100)
                    smoothScrollBy(0, 150)
                }
            }
        }

        // Cleared on every call, so one setLoadMore allows at most one nudge.
        loadMore = false
    }

    fun setLoadMore() {
        loadMore = true
        adapterItemCount = adapter?.itemCount ?: 0
    }

    fun isRecyclerReachBottom(): Boolean {
        val layoutManager = layoutManager as? LinearLayoutManager
        
        return layoutManager != null &&
               adapter != null &&
               layoutManager.findLastCompletelyVisibleItemPosition() == adapterItemCount - 1
    }
}
