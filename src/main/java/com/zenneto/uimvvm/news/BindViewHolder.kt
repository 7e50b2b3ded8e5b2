/*
 * Keeps an item's binding so the adapter can set its variables.
 */
package com.zenneto.uimvvm.news

import androidx.recyclerview.widget.RecyclerView

import com.zenneto.databinding.ItemNewsBinding

class BindViewHolder(val bind: ItemNewsBinding): RecyclerView.ViewHolder(bind.root) {

}
