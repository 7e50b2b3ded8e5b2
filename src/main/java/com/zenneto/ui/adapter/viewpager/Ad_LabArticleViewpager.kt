/*
 * Supplies the pages of a looping pager, each showing a lab article's thumbnail and title.
 * LoopingPager calls inflateView to get a holder that wraps a freshly inflated item binding, then
 * passes that holder and a position to bindView, which looks up the article in mDataset and fills
 * the views.
 */
package com.zenneto.ui.adapter.viewpager

import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenneto.AumApp
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.databinding.ItemLabarticleBinding
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.ui.adapter.helper.LoopingPager

class Ad_LabArticleViewpager(val mDataset: List<LabArticle>, looping: Boolean)
    : LoopingPager<LabArticle>(AumApp.context, mDataset, looping) {

    override fun inflateView(position: Int, container: ViewGroup, viewType: Int): LoopingPager.ViewHolder {
        val inflater = LayoutInflater.from(container.context)
        // attachToRoot is false, so the view is returned unattached and the pager adds it to the
        // container itself.
        val binding = ItemLabarticleBinding.inflate(inflater, container, false)
        return ViewHolder(binding)
    }

    override fun bindView(holder: LoopingPager.ViewHolder, position: Int, viewType: Int) {
        // The position indexes mDataset directly, so it must lie within the list's bounds.
        val labArticle = mDataset[position]
        (holder as ViewHolder).bind(labArticle)
    }

    inner class ViewHolder(val bind: ItemLabarticleBinding) : LoopingPager.ViewHolder(bind.root) {
        fun bind(labArticle: LabArticle) {
            // When thumb is null, no image request is made and the picture view keeps its current
            // content.
            labArticle.thumb?.let {
                GlideHelper.glideRectangleH(it, bind.homeLabPicture, false)
            }
            bind.homeLabTitle.text = labArticle.title
        }
    }
}
