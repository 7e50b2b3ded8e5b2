/*
 * Supplies the folder spinner for the picture picker. Each row, closed or in the drop-down, comes
 * from a data-bound item layout that receives the folder, whether it is a drop-down row, and
 * whether it equals the selected folder. The companion function builds the adapter, installs it on
 * a SpinnerCustom, and passes each selection to a callback after recording it as selected.
 */
package com.zenneto.ui.picture.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.picture.PictureSelectionFolder
import com.zenneto.databinding.PictureSelectionFolderItemBinding
import com.zenneto.ui.base.customView.SpinnerCustom

class PictureSelectionFolderDropDownAdapter(var mDataset: List<PictureSelectionFolder>) : ArrayAdapter<PictureSelectionFolder>(AumApp.context, R.layout.picture_selection_folder_item, R.id.folder_value, mDataset), SpinnerAdapter {
	private var selectedItem: PictureSelectionFolder? = null

	fun setSelectedItem(selectedItem: PictureSelectionFolder?) {
		this.selectedItem = selectedItem
	}

	override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
		return setView(position, parent, false)
	}

	override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
		return setView(position, parent, true)
	}

	fun setView(position: Int, parent: ViewGroup, isDropdownView: Boolean): View {
		// A new binding is inflated on every call, so each row is built fresh with the current
		// selection flag.
		val binding = PictureSelectionFolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		val item = getItem(position)
		binding.setFolder(item)
		binding.setIsDropdownView(isDropdownView)
		binding.setIsSelected(item == selectedItem)
		return binding.root
	}

	companion object {
		fun setPictureSelectionFolderSpinner(spinner: SpinnerCustom, data: ArrayList<PictureSelectionFolder>, onSelected: ((PictureSelectionFolder) -> Unit)) {
			val adapter = PictureSelectionFolderDropDownAdapter(data)
			spinner.adapter = adapter
			spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
				override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
					// The folder is stored as selected before the callback runs, so rows drawn
					// afterwards mark it as selected.
					adapter.getItem(position)?.let { folder ->
						adapter.setSelectedItem(folder)
						onSelected(folder)
					}
				}

				override fun onNothingSelected(parent: AdapterView<*>?) {}
			}
			spinner.setDropDownHeight(data.size)
		}
	}
}
