/*
 * Tells ListAdapter how to compare InappProduct lists: same item by id, and same content by
 * equals.
 */
package com.zenneto.ui.shop

import androidx.recyclerview.widget.DiffUtil
import com.zenneto.data.shop.inapp.InappProduct

class DiffCallback : DiffUtil.ItemCallback<InappProduct>() {


    override fun areItemsTheSame(old: InappProduct, new: InappProduct): Boolean = old.id == new.id

    override fun areContentsTheSame(old: InappProduct, new: InappProduct): Boolean = old == new
}
