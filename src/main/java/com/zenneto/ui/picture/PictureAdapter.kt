/*
 * Shows a user's pictures in a RecyclerView through ListAdapter, diffing submitted lists with
 * DiffCallback. Each item gets one of three holders, chosen from its fields: a picture, a loading
 * placeholder, or an add slot. The picture and add holders pass the screen view model into their
 * layouts when they are bound. So setViewModel must be called before binding, and a later call
 * only reaches rows bound after it.
 */
package com.zenneto.ui.picture

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.databinding.PictureAddMvvmItemBinding
import com.zenneto.databinding.PictureLoadingItemBinding
import com.zenneto.databinding.PictureMvvmItemBinding

class PictureAdapter : ListAdapter<UserPicture, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object

    /**
     * Readable from outside but only set through setViewModel. It is null until then, and holders
     * bound in that time receive null.
     */
    var pictureScreenViewModel: PictureScreenViewModel? = null
        private set

    fun setViewModel(pictureScreenViewModel: PictureScreenViewModel) {
        this.pictureScreenViewModel = pictureScreenViewModel
    }

    override fun getItemViewType(position: Int): Int {
        // A small URL wins over the loading flag. An item with urlSmall set and loading true is
        // still type 0, and an item with neither becomes the add slot, type 2.
        return when {
            getItem(position).urlSmall != null -> 0
            getItem(position).loading          -> 1
            else                               -> 2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            0 -> {
                val bind = PictureMvvmItemBinding.inflate(inflater, parent, false)
                PictureViewHolder(bind)
            }
            1 -> {
                val bind = PictureLoadingItemBinding.inflate(inflater, parent, false)
                PictureLoadingViewHolder(bind)
            }
            else -> {
                val bind = PictureAddMvvmItemBinding.inflate(inflater, parent, false)
                PictureAddViewHolder(bind)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0    -> (holder as PictureViewHolder).bind(position)
            // Loading rows have no data to bind.
            1    -> { }
            else -> (holder as PictureAdapter.PictureAddViewHolder).bind()
        }
    }

    // --------------------------------------------------------------- //
    // ---------------------------- HOLDERS -------------------------- //
    // --------------------------------------------------------------- //

    inner class PictureViewHolder(val bind: PictureMvvmItemBinding) :
        RecyclerView.ViewHolder(bind.root) {

        /**
         * The same position is used to fetch the item and is also handed to the layout alongside
         * it.
         */
        fun bind(pos: Int) {
            bind.setPictureScreenViewModel(pictureScreenViewModel)
            bind.setPosition(pos)
            bind.setUserPicture(getItem(pos))
        }
    }

    inner class PictureLoadingViewHolder(val bind: PictureLoadingItemBinding) :
        RecyclerView.ViewHolder(bind.root)

    inner class PictureAddViewHolder(val bind: PictureAddMvvmItemBinding) :
        RecyclerView.ViewHolder(bind.root) {

        /**
         * The add slot needs only the view model, not an item.
         */
        fun bind() { bind.setPictureScreenViewModel(pictureScreenViewModel) }
    }
}
