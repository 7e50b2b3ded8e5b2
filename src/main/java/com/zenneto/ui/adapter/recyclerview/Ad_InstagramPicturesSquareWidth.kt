/*
 * Shows a list of Instagram thumbnails, each loaded into a square picture view through
 * GlideHelper, and reports taps to an optional listener. List updates go through an
 * AsyncListDiffer built on the callback below, which matches items by thumbnail and compares them
 * by equality. A tap reports the holder's current adapter position.
 */
package com.zenneto.ui.adapter.recyclerview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.realmAum.user.instagram.UserInstagramPicture
import com.zenneto.databinding.ItemInstagramSquareWidthPictureBinding
import com.zenneto.helper.glide.GlideHelper
import com.zenneto.ui.adapter.Ad_Base

class Ad_InstagramPicturesSquareWidth(
    private val listener: OnActionListener? = null
) : Ad_Base<UserInstagramPicture>() {

    override val diffCallback: DiffUtil.ItemCallback<UserInstagramPicture> = object : DiffUtil.ItemCallback<UserInstagramPicture>() {
        override fun areItemsTheSame(oldItem: UserInstagramPicture, newItem: UserInstagramPicture): Boolean {
            // Two pictures count as the same item when their thumb strings are equal, so the diff
            // treats entries sharing a thumbnail as one identity.
            return oldItem.thumb == newItem.thumb
        }

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: UserInstagramPicture, newItem: UserInstagramPicture): Boolean {
            // Full object equality decides whether a matched item is rebound; the lint suppression
            // covers DiffUtil's warning about using == on types that may not override equals.
            return oldItem == newItem
        }
    }
    /**
     * Passing this adapter lets the differ send insert, remove, move and change notifications
     * straight to it.
     */
    override val differ = AsyncListDiffer(this, diffCallback)

    interface OnActionListener {
        fun instagramClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemInstagramSquareWidthPictureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val instagramPicture = getItem(position)
        (holder as ViewHolder).bind(instagramPicture, position)
    }

    inner class ViewHolder(private val bind: ItemInstagramSquareWidthPictureBinding) :
        RecyclerView.ViewHolder(bind.root) {

        fun bind(instagramPicture: UserInstagramPicture, position: Int) {
            GlideHelper.glide(instagramPicture.thumb, bind.itemPicture, false, null, false)
            // The position is read from the holder when tapped, not captured at bind time.
            bind.layout.setOnClickListener {
                val currentPosition = adapterPosition
                // adapterPosition is NO_POSITION while the holder is being removed or a layout is
                // pending, so such a tap is dropped.
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // With no listener given, the tap does nothing.
                    listener?.instagramClick(currentPosition)
                }
            }
        }
    }
}
