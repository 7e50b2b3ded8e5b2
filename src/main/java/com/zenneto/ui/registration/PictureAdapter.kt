/*
 * Shows the registration pictures in a RecyclerView with two view types. A slot whose picture is
 * null becomes an add tile; any other slot becomes a picture tile, badged as cover at position 0
 * and as other elsewhere. Taps go to the OnActionListener: an add tile calls addPicture and a
 * picture tile calls editPictureDialog. update swaps the whole list and rebinds every row.
 */
package com.zenneto.ui.registration

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.registration.PictureLocal
import com.zenneto.databinding.PictureAddItemBinding
import com.zenneto.databinding.PictureItemBinding
import com.zenneto.helper.glide.GlideHelper

/**
 * Pictures picked during the registration. A slot without picture is an add tile; position 0 is
 * the cover.
 */
class PictureAdapter(
    private var pictures: List<PictureLocal>,
    private val onActionListener: OnActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnActionListener {
        fun addPicture()
        fun editPictureDialog(pos: Int, pictureId: String?)
    }

    fun update(pictures: List<PictureLocal>) {
        this.pictures = pictures
        // notifyDataSetChanged rebinds all rows, so the view types are recomputed from the new
        // list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = pictures.size

    override fun getItemViewType(position: Int): Int = if (pictures[position].picture != null) TYPE_PICTURE else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_PICTURE) PictureViewHolder(PictureItemBinding.inflate(inflater, parent, false))
        else PictureAddViewHolder(PictureAddItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PictureViewHolder -> holder.bind(position)
            is PictureAddViewHolder -> holder.bind()
        }
    }

    inner class PictureViewHolder(val bind: PictureItemBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind(position: Int) {
            GlideHelper.glide(pictures[position].picture, bind.picture)
            // Exactly one of the two badges shows: the cover badge at position 0, the other badge
            // at every other position.
            bind.pictureIcCover.visibility = if (position == 0) View.VISIBLE else View.GONE
            bind.pictureIcOther.visibility = if (position == 0) View.GONE else View.VISIBLE
            // Local pictures are checked on upload only.
            bind.pictureValid.visibility = View.VISIBLE
            bind.pictureNotValid.visibility = View.GONE
            // bindingAdapterPosition is read at tap time, so the position sent is the current one
            // even if rows moved since binding. The picture id passed here is always null.
            bind.layout.setOnClickListener { onActionListener.editPictureDialog(bindingAdapterPosition, null) }
        }
    }

    inner class PictureAddViewHolder(val bind: PictureAddItemBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind() {
            bind.pictureAddLayout.setOnClickListener { onActionListener.addPicture() }
        }
    }

    companion object {
        private const val TYPE_PICTURE = 0
        private const val TYPE_ADD = 1
    }
}
