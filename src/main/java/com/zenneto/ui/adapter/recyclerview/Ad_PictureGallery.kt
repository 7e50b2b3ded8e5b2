/*
 * Shows a grid of picture paths and lets the user toggle a selection, capped by a count that
 * includes pictures counted before this adapter was created. The set of selected positions drives
 * the marker shown on each bind, while initPictureCount tracks the running total against the cap.
 * Selecting and deselecting both call the same listener method, so the listener has to toggle on
 * its side.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.databinding.ItemPictureGallerySelectionBinding
import com.zenneto.helper.glide.GlideHelper

class Ad_PictureGallery(
    private var mDataset: List<String>,
    private var initPictureCount: Int,
    private val listener: OnActionListener
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds adapter positions, not paths, so it only matches pictures while mDataset keeps its
     * order.
     */
    private val selectedPicturesPosition: ArrayList<Int> = ArrayList()

    interface OnActionListener {
        fun selectedPicture(picture: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PictureGalleryViewHolder(
            ItemPictureGallerySelectionBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PictureGalleryViewHolder).bind()
    }

    override fun getItemCount() = mDataset.size

    inner class PictureGalleryViewHolder(private val bind: ItemPictureGallerySelectionBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind() {
            GlideHelper.glide(mDataset[absoluteAdapterPosition], bind.picture, true)
            // Rebinding a recycled holder restores the marker from the stored positions rather
            // than from the view's old state.
            bind.selected.visibility = if (selectedPicturesPosition.contains(absoluteAdapterPosition)) View.VISIBLE else View.GONE

            bind.layout.setOnClickListener {
                when {
                    selectedPicturesPosition.contains(absoluteAdapterPosition) -> {
                        // On a Kotlin list of Int this removes the element equal to the position,
                        // not the entry at that index, since index removal is removeAt.
                        selectedPicturesPosition.remove(absoluteAdapterPosition)
                        listener.selectedPicture(mDataset[absoluteAdapterPosition])
                        bind.selected.visibility = View.GONE
                        // Deselecting frees one slot under the cap.
                        initPictureCount--
                    }
                    // At most 8 pictures can be selected
                    initPictureCount < 8 -> {
                        // Example: starting with initPictureCount 6, two taps select and raise it
                        // to 8; a third tap on an unselected picture matches neither branch and
                        // nothing happens.
                        selectedPicturesPosition.add(absoluteAdapterPosition)
                        listener.selectedPicture(mDataset[absoluteAdapterPosition])
                        bind.selected.visibility = View.VISIBLE
                        initPictureCount++
                    }
                }
            }
        }
    }
}
