/*
 * A ListAdapter that shows InappProduct items through ShopItemBinding and uses DiffCallback to
 * work out list changes. A tap on an item's layout reports the product id to an optional listener
 * set through setListener.
 */
package com.zenneto.ui.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.zenneto.data.shop.inapp.InappProduct
import com.zenneto.databinding.ShopItemBinding

class ShopAdapter : ListAdapter<InappProduct, BindViewHolder>(DiffCallback()) {

    /**
     * While this is null, taps on items are ignored.
     */
    private var listener: OnActionListener? = null

    interface OnActionListener {
        fun onProductClick(inappProductId: String)
    }

    fun setListener(listener: OnActionListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val bind =
            ShopItemBinding.inflate(inflater, parent, false)

        return BindViewHolder(bind)
    }

    override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
        // Reads the item at the position argument.
        val item = getItem(position)

        holder.bind.setInappProduct(item)

        holder.bind.layout.setOnClickListener {
            // An item with a null id reports nothing.
            listener?.onProductClick(item.id ?: return@setOnClickListener)
        }
    }
}
