/*
 * Feeds a picture list and view model into a RecyclerView, reusing its PictureAdapter or
 * installing a new one. A null dataset keeps the current list. A non-null dataset is copied to a
 * mutable list and passed through EditPicturesHelper.getPictureList before submitList.
 */
@file:JvmName("PictureAdapterKt")

package com.zenneto.ui.picture

import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.helper.EditPicturesHelper

fun RecyclerView.bindPictureAdapter(viewModel: PictureScreenViewModel, dataset: List<UserPicture>?) {
    val myAdapter = getOrCreateAdapter(this)

    myAdapter.setViewModel(viewModel)

    if (dataset != null) {
        val newList = EditPicturesHelper.getPictureList(dataset.toMutableList())
        myAdapter.submitList(newList)
    }
}

fun getOrCreateAdapter(recyclerView: RecyclerView): PictureAdapter {
    // Any other adapter already set is replaced.
    return if (recyclerView.adapter is PictureAdapter) recyclerView.adapter as PictureAdapter else {
        val pictureAdapter = PictureAdapter()
        recyclerView.adapter = pictureAdapter
        pictureAdapter
    }
}
