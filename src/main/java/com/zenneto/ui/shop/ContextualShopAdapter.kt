package com.zenneto.ui.shop

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenneto.data.shop.inapp.InappProduct
import com.zenneto.databinding.ShopItemBinding
import com.zenneto.helper.shop.ContextualShopHelper
import com.zenneto.ui.LoggedActivity

/**
 * Products of the contextual shop sheet. A click reports the product and redraws the rows, since
 * the selection lives on the products themselves.
 */
class ContextualShopAdapter(
    private val recyclerView: RecyclerView,
    private val products: List<InappProduct>,
    private val contextualShopType: ContextualShopHelper.ContextualShopType,
    private val activity: LoggedActivity,
    private val listener: OnActionListener
) : RecyclerView.Adapter<BindViewHolder>() {

    interface OnActionListener {
        fun onProductClick(inappProductId: String)
    }

    override fun getItemCount(): Int = products.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindViewHolder =
        BindViewHolder(ShopItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: BindViewHolder, position: Int) {
        val item = products[holder.layoutPosition]
        holder.bind.setInappProduct(item)
        holder.bind.executePendingBindings()

        holder.bind.layout.setOnClickListener {
            val id = item.id ?: return@setOnClickListener
            listener.onProductClick(id)
            // The click changed which product is selected: every row redraws its state.
            recyclerView.post { notifyItemRangeChanged(0, itemCount) }
        }
    }
}
