/*
 * Supplies the pages of a looping pager, each showing one picture taken from the strings in
 * mDataset. LoopingPager gets a holder from inflateView, which wraps an inflated picture binding,
 * and then calls bindView with a position, which hands that entry to GlideHelper.
 */
package com.zenneto.ui.adapter.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenneto.AumApp
import com.zenneto.databinding.ItemPictureViewpagerBinding
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.ui.adapter.helper.LoopingPager

class Ad_PicturesViewPager(val mDataset: List<String>, looping: Boolean)
    : LoopingPager<String>(AumApp.context, mDataset, looping) {

    override fun inflateView(position: Int, container: ViewGroup, viewType: Int): LoopingPager.ViewHolder {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false, so the pager adds the returned view to the container itself.
        val binding = ItemPictureViewpagerBinding.inflate(inflater, container, false)
        return ViewHolder(binding)
    }

    override fun bindView(holder: LoopingPager.ViewHolder, position: Int, viewType: Int) {
        // The position indexes mDataset directly and must be within its bounds.
        val picture = mDataset[position]
        (holder as ViewHolder).bind(picture)
    }

    inner class ViewHolder(val bind: ItemPictureViewpagerBinding) : LoopingPager.ViewHolder(bind.root) {
        fun bind(picture: Any) {
            // The picture is fitted whole inside the view and loaded without a transition.
            GlideHelper.glide(picture, bind.itemPicture, fitCenter = true, withTransition = false)
        }
    }
}
