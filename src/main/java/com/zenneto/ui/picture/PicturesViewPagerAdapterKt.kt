/*
 * Binds a list of pictures to a looping pager. It reuses the pager's PicturesViewPagerAdapter or
 * creates and attaches one, then updates the data and the indicator, and calls firstDataUpdate
 * when the previous list held at most one item.
 */
@file:JvmName("PicturesViewPagerAdapterKt")

package com.zenneto.ui.picture

import com.zenneto.pagerindicator.PagerIndicator
import com.zenneto.ui.base.customView.ViewPagerClickableLooping

fun ViewPagerClickableLooping.bindAdapter(pagerIndicator: PagerIndicator, dataset: List<String>?, isInfinite: Boolean) {
    var adapter: PicturesViewPagerAdapter? = null
    if (this.adapter is PicturesViewPagerAdapter) {
        adapter = this.adapter as PicturesViewPagerAdapter
    } else {
        // isInfinite only has an effect here. A reused adapter keeps the mode it was built with.
        adapter = PicturesViewPagerAdapter(isInfinite)
        this.adapter = adapter
    }

    // A null dataset leaves the data, indicator and oldCount untouched. The adapter is still
    // attached.
    dataset?.let {
        adapter.updateDataset(dataset)
        pagerIndicator.setupWithViewPager(this, isInfinite, this.indicatorCount)
        if (adapter.oldCount <= 1) { // Si on avait 1 ou 0, apres avoir affecte la nouvelle liste c'est plus le cas
            firstDataUpdate()
        }
        // This is recorded after the check so the check compares against the previous list. For
        // example, 0 then 3 calls firstDataUpdate, but 3 then 5 does not.
        adapter.oldCount = dataset.size
    }
}
