/*
 * Shows news item view models in a RecyclerView, diffing submitted lists with DiffCallback and
 * calling back into the optional list view model set through setViewModel.
 */
package com.zenneto.uimvvm.news

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.zenneto.databinding.ItemNewsBinding

class NewsAdapter: ListAdapter<NewsViewModel, BindViewHolder>(DiffCallback()) {

	@JvmField
	var listViewModel: NewsListViewModel? = null

	fun setViewModel(listViewModel: NewsListViewModel) {
		this.listViewModel = listViewModel
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val bind = ItemNewsBinding.inflate(inflater, parent, false)
		return BindViewHolder(bind)
	}

	override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
		val pos = holder.layoutPosition
		val vm = getItem(pos)
		// Data binding variable ids (BR) of the item layout and the user picture block
		holder.bind.setVariable(2, vm)
		holder.bind.blocListPictureUser.setVariable(6, vm.userPictureOnListViewModel)
		// With 20 items, binding position 19 calls getNewsNext; a null listViewModel skips the
		// call.
		if (pos >= itemCount - 1) {
			listViewModel?.getNewsNext()
		}
	}

	override fun onCurrentListChanged(previousList: MutableList<NewsViewModel>, currentList: MutableList<NewsViewModel>) {
		super.onCurrentListChanged(previousList, currentList)
		// Only fires when both lists have items and the first news id differs, so the first
		// submission from an empty list does not call toTop.
		if (previousList.isNotEmpty() && currentList.isNotEmpty() && previousList[0].news.id != currentList[0].news.id) {
			listViewModel?.toTop()
		}
	}

}
