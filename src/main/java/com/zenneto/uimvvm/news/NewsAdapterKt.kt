/*
 * Data binding glue: the viewModel and list attributes, both required, reuse or install a
 * NewsAdapter on the RecyclerView, then pass it the list view model and submit the list.
 */
@file:JvmName("NewsAdapterKt")

package com.zenneto.uimvvm.news

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

fun getOrCreateAdapter(view: RecyclerView): NewsAdapter {
    return if (view.adapter is NewsAdapter) view.adapter as NewsAdapter
    else NewsAdapter().also { view.adapter = it }
}

@BindingAdapter("viewModel", "list", requireAll = true)
fun bindViewModels(recyclerView: RecyclerView, listViewModel: NewsListViewModel, list: List<NewsViewModel>?) {
    val adapter = getOrCreateAdapter(recyclerView)
    adapter.setViewModel(listViewModel)
    adapter.submitList(list)
}
