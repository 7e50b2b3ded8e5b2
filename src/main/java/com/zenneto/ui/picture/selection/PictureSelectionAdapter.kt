/*
 * Shows the device's pictures and lets a tap toggle each picture's selection, up to a maximum read
 * from PictureConfigDao (1 when there is no config). The adapter keeps the selected positions and
 * a running count that starts from the pictures already chosen. It reports every toggle to
 * OnActionListener with the picture path, so the owner can keep its own list in step. update swaps
 * the dataset and clears the selected positions.
 */
package com.zenneto.ui.picture.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.databinding.PictureSelectionItemBinding
import com.zenneto.helper.glide.GlideHelper

class PictureSelectionAdapter(var mDataset: List<String>, var initPictureCount: Int, val listener: OnActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * Adapter positions of the selected items. They only mean something for the current mDataset,
	 * which is why update clears them.
	 */
	val selectedPicturesPosition = arrayListOf<Int>()
	
	fun update(dataset: List<String>, selectedPictureCounter: Int) {
		initPictureCount = selectedPictureCounter
		selectedPicturesPosition.clear()
		mDataset = dataset
		notifyDataSetChanged()
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val binding = PictureSelectionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return PictureSelectionViewHolder(binding)
	}
	
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as PictureSelectionViewHolder).bind()
	}
	
	override fun getItemCount(): Int {
		return mDataset.size
	}
	
	inner class PictureSelectionViewHolder(val bind: PictureSelectionItemBinding) : RecyclerView.ViewHolder(bind.root) {
		
		fun bind() {
			val picturePath = mDataset[absoluteAdapterPosition]
			GlideHelper.glide(picturePath, bind.picture, true)
			bind.selected.visibility = if (selectedPicturesPosition.contains(absoluteAdapterPosition)) View.VISIBLE else View.GONE
			
			bind.layout.setOnClickListener {
				when {
					selectedPicturesPosition.contains(absoluteAdapterPosition) -> {
						selectedPicturesPosition.remove(absoluteAdapterPosition)
						listener.selectedPicture(mDataset[absoluteAdapterPosition])
						
						bind.selected.visibility = View.GONE
						initPictureCount--
					}
					// A new selection is allowed only while the count is below the maximum. For
					// example, starting from 2 with maxCount 6, four taps select pictures and a
					// fifth tap on an unselected picture does nothing.
					initPictureCount < (PictureConfigDao.get()?.maxCount ?: 1)   -> {
						selectedPicturesPosition.add(absoluteAdapterPosition)
						listener.selectedPicture(mDataset[absoluteAdapterPosition])
						
						bind.selected.visibility = View.VISIBLE
						initPictureCount++
					}
				}
			}
		}
	}
	
	
	interface OnActionListener {
		fun selectedPicture(picturePath: String)
	}
}
