/*
 * A looping pager adapter for picture strings. It starts with an empty list, and bindAdapter fills
 * it later through updateDataset.
 */
package com.zenneto.ui.picture

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenneto.AumApp
import com.zenneto.databinding.PictureViewpagerItemBinding
import com.zenneto.ui.adapter.helper.LoopingPager

class PicturesViewPagerAdapter(
    isInfinite: Boolean
) : LoopingPager<String>(AumApp.context, arrayListOf(), isInfinite) {

    /**
     * Holds the size of the last dataset bindAdapter applied. It starts at 0, so the first data
     * always counts as a change from at most one item.
     */
    var oldCount = 0

    override fun inflateView(viewType: Int, container: ViewGroup, listPosition: Int): BindViewHolder {
        return BindViewHolder(PictureViewpagerItemBinding.inflate(LayoutInflater.from(container.context), container, false))
    }

    override fun bindView(holder: ViewHolder, listPosition: Int, viewType: Int) {
        holder.let {
            (it as BindViewHolder).bind.setPicture(getItem(listPosition))
        }
    }
}
