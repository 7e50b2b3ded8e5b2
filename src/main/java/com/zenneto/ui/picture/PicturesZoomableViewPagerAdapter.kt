/*
 * A looping pager adapter for the full-screen gallery. Each page loads its picture with
 * GlideHelper and gets a touch listener built from the holder and this adapter. OnActionListener
 * exposes back() to whoever creates the adapter.
 */
package com.zenneto.ui.picture

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenneto.AumApp
import com.zenneto.databinding.PictureGalleryItemBinding
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.ui.adapter.helper.LoopingPager

class PicturesZoomableViewPagerAdapter(
    private val mDataset: List<String>,
    isInfinite: Boolean,
    var listener: OnActionListener
) : LoopingPager<String>(AumApp.context, mDataset, isInfinite) {

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): ViewHolder {
        return ViewHolder(PictureGalleryItemBinding.inflate(LayoutInflater.from(container.context), container, false))
    }

    override fun bindView(holder: LoopingPager.ViewHolder, listPosition: Int, viewType: Int) {
        // listPosition indexes mDataset directly, so it must lie between 0 and the list size minus
        // one.
        holder.let { (it as ViewHolder).bind(mDataset[listPosition]) }
    }

    inner class ViewHolder(val bind: PictureGalleryItemBinding) : LoopingPager.ViewHolder(bind.root) {

        fun bind(picture: String) {
            val itemPicture = bind.itemPicture
            GlideHelper.glide(picture, itemPicture)
            // The listener gets both the holder and this adapter.
            itemPicture.setOnTouchListener(
                    ViewHolderBindTouchListener(
                            this,
                            this@PicturesZoomableViewPagerAdapter, AumApp.context))
        }
    }

    /**
     * The gallery fragment implements this.
     */
    interface OnActionListener {
        fun back()
    }
}
