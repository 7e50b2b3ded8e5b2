/*
 * Lists a user's Instagram thumbnails, diffed through an AsyncListDiffer and drawn with Glide
 * without the image filter. A tap reports only the tapped row's position to the nested
 * OnActionListener, leaving the receiver to map it back to its own data.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.zenneto.data.realmAum.user.instagram.UserInstagramPicture
import com.zenneto.databinding.ItemInstagramSquareHeightPictureBinding
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.ui.adapter.Ad_Base

class Ad_InstagramPicturesSquareHeight(private val listener: OnActionListener) : Ad_Base<UserInstagramPicture>() {

    override val diffCallback: DiffUtil.ItemCallback<UserInstagramPicture> = object : DiffUtil.ItemCallback<UserInstagramPicture>() {
        // The thumbnail address identifies an item, so two pictures with the same thumb count as
        // one item when moves and changes are detected.
        override fun areItemsTheSame(oldItem: UserInstagramPicture, newItem: UserInstagramPicture) = oldItem.thumb == newItem.thumb
        override fun areContentsTheSame(oldItem: UserInstagramPicture, newItem: UserInstagramPicture) = oldItem == newItem
    }
    override val differ : AsyncListDiffer<UserInstagramPicture> = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemInstagramSquareHeightPictureBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(getItem(position), position)
    }

    inner class ViewHolder(private val bind : ItemInstagramSquareHeightPictureBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind(item: UserInstagramPicture, position: Int) {
            GlideHelper.glide(item.thumb, bind.itemPicture, applyImageFilter = false)
            // The click reports the adapter position looked up at tap time.
            bind.layout.setOnClickListener {
                val current = adapterPosition
                // NO_POSITION comes back when the holder is no longer tied to a row, for instance
                // while it is being removed, and the tap is then dropped.
                if (current != RecyclerView.NO_POSITION) listener.instagramClick(current)
            }
        }
    }

    /**
     * The adapter's only callback; the position it receives is the one current at tap time, not
     * the one given at bind time.
     */
    interface OnActionListener {
        fun instagramClick(position: Int)
    }
}
