package com.zenneto.ui.picture

import android.content.Context
import com.zenneto.util.OnSwipeTouchListener

/**
 * Touch listener of a gallery picture ([holder]): a vertical swipe closes the gallery.
 */
class ViewHolderBindTouchListener(
    private val holder: PicturesZoomableViewPagerAdapter.ViewHolder,
    private val adapter: PicturesZoomableViewPagerAdapter,
    context: Context
) : OnSwipeTouchListener(context) {

    override fun onSwipeTop() {
        closeGallery()
    }

    override fun onSwipeBottom() {
        closeGallery()
    }

    private fun closeGallery() {
        adapter.listener.back()
    }
}
