/*
 * Shows in-app products with name, count, period and price, and reports taps by position to the
 * listener. Each holder binds product information and price separately; both read mySkuDetails,
 * charms and boosts, any of which may be null, leaving text null or a count of 0. The selected
 * flag only changes the price background, and type 3 switches the count and label from charms to
 * boosts.
 */
package com.zenneto.ui.adapter.recyclerview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.shop.inapp.InappProduct
import com.zenneto.databinding.ItemShopBinding

class Ad_Shop(
    private var mDataset: List<InappProduct>,
    private val listener: OnActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnActionListener {
        fun onProductClick(position: Int)
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        return ViewHolder(ItemShopBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(mDataset[position], position)
    }

    override fun getItemCount() = mDataset.size

    inner class ViewHolder(private val bind: ItemShopBinding) : RecyclerView.ViewHolder(bind.root) {

        fun bind(inappProduct: InappProduct, position: Int) {
            bindInformations(inappProduct)
            bindPrice(inappProduct)

            bind.layout.setOnClickListener {
                // Reports the position passed at bind time, which indexes mDataset as it stood at
                // that bind.
                listener.onProductClick(position)
            }
        }

        private fun bindInformations(product: InappProduct) {
            bind.itemShopNameType.text = product.mySkuDetails?.nameType
            bind.itemShopName.text = product.name
            bind.itemShopProductCount.text = getProductCount(product).toString()
            bind.itemShopProductName.text = explanationTypedText(product)
            bind.itemShopPeriod.text = product.charms?.duration?.durationString
        }

        private fun bindPrice(product: InappProduct) {
            val backgroundColor = when {
                // A selected product gets a pink price background; any other product gets the
                // translucent white.
                product.selected -> R.color.pink
                else -> R.color.white_translucent8
            }
            bind.containerPrice.setBackgroundColor(ContextCompat.getColor(AumApp.context, backgroundColor))

            // Without SKU details the price text is left as it is.
            if (product.mySkuDetails != null) {
                bind.itemShopPrice.text = product.price
            }
            // The symbol goes to the RTL view when priceCurrencyLeft is true and to the other view
            // otherwise; null details count as false, and the unused view is not cleared.
            if (product.mySkuDetails?.priceCurrencyLeft == true)
                bind.itemShopCurrencyRtl.text = product.mySkuDetails?.priceCurrencySymbol
            else
                bind.itemShopCurrency.text = product.mySkuDetails?.priceCurrencySymbol

            // GONE collapses the explanation so it takes no space when not needed.
            if (product.needPriceExplanation()) {
                bind.itemShopPriceExplanation.visibility = View.VISIBLE
                bind.itemShopPriceExplanation.text = product.priceExplanation
            } else {
                bind.itemShopPriceExplanation.visibility = View.GONE
            }
        }

        // Type 3 is a boost product, everything else counts charms
        private fun getProductCount(product: InappProduct) = when(product.type) {
            // A missing boosts or charms object counts as 0.
            3 -> product.boosts?.count ?: 0
            else -> product.charms?.count ?: 0
        }

        private fun explanationTypedText(product: InappProduct) = when(product.type) {
            // Boosts use a single string, while charms pick a plural form by count, e.g. 1 and 5
            // may read differently.
            3 -> AumApp.getString(R.string.boost)
            else -> AumApp.getQuantityString(R.plurals.charm, product.charms?.count ?: 0)
        }

    }
}
