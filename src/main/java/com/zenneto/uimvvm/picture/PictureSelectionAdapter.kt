/*
 * Shows a RecyclerView of picture URLs for multi-selection, capped by the configured maximum
 * count. Selected positions are kept in selectedPicturesPosition, and a running total is kept in
 * initPictureCount, which starts from the caller's count. Each tap toggles a position, updates the
 * selection mark and reports the URL to the listener. update replaces the data and clears the
 * selections, so the listener's own selection state must be reset by the caller.
 */
package com.zenneto.uimvvm.picture

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.databinding.PictureSelectionItemBinding
import com.zenneto.helper.glide.GlideHelper

class PictureSelectionAdapter(
    private var mDataset: List<String>,
    private var initPictureCount: Int,
    private val listener: OnActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This holds positions rather than URLs, so they only match the items while mDataset stays
     * unchanged; update clears them.
     */
    private val selectedPicturesPosition = ArrayList<Int>()

    fun update(dataset: List<String>, selectedPictureCounter: Int) {
        // The counter takes the caller's value while selections are emptied, so it can include
        // pictures chosen outside this list.
        initPictureCount = selectedPictureCounter
        selectedPicturesPosition.clear()
        mDataset = dataset
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bind = PictureSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PictureSelectionViewHolder(bind)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PictureSelectionViewHolder).bind()
    }

    inner class PictureSelectionViewHolder(private val bind: PictureSelectionItemBinding): RecyclerView.ViewHolder(bind.root) {

        fun bind() {
            // The position is read again inside the click listener, so a tap acts on the holder's
            // current item, not the one it was first bound to.
            val url = mDataset[absoluteAdapterPosition]

            GlideHelper.glide(url, bind.picture, true)

            bind.selected.visibility = if(selectedPicturesPosition.contains(absoluteAdapterPosition)) View.VISIBLE else View.GONE

            bind.layout.setOnClickListener {
                if(selectedPicturesPosition.contains(absoluteAdapterPosition)) {
                    selectedPicturesPosition.remove(absoluteAdapterPosition)
                    // The listener gets the same call for select and deselect, so it must toggle
                    // the path on its side.
                    listener.selectedPicture(mDataset[absoluteAdapterPosition])
                    bind.selected.visibility = View.GONE
                    --initPictureCount
                } else {
                    // Only allow selection while under the configured maximum
                    if(initPictureCount < PictureConfigDao.get()?.maxCount ?: 1) {
                        selectedPicturesPosition.add(absoluteAdapterPosition)
                        listener.selectedPicture(mDataset[absoluteAdapterPosition])
                        bind.selected.visibility = View.VISIBLE
                        ++initPictureCount
                    }
                }
            }
        }
    }

    override fun getItemCount() = mDataset.size

    interface OnActionListener {
        fun selectedPicture(picturePath: String)
    }
}
