package com.zenneto.ui.shop

import androidx.recyclerview.widget.RecyclerView
import com.zenneto.databinding.ShopItemBinding

/**
 * Holds the product row binding so the adapters can set its variable and reach its views.
 */
class BindViewHolder(val bind: ShopItemBinding) : RecyclerView.ViewHolder(bind.root)
