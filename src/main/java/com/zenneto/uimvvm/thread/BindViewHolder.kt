/*
 * Holds the inflated thread row binding so the adapter can set its data binding variables.
 */
package com.zenneto.uimvvm.thread

import androidx.recyclerview.widget.RecyclerView

import com.zenneto.databinding.ItemThreadBinding

class BindViewHolder (val bind: ItemThreadBinding) : RecyclerView.ViewHolder(bind.root)
