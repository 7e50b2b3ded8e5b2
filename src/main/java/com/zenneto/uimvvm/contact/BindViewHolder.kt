/*
 * Holds an inflated contact-row binding so the adapter can set its variables.
 */
package com.zenneto.uimvvm.contact

import androidx.recyclerview.widget.RecyclerView
import com.zenneto.databinding.ItemContactBinding

class BindViewHolder(val bind: ItemContactBinding) : RecyclerView.ViewHolder(bind.root)
