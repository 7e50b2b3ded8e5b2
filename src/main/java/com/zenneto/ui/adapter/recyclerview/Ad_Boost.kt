/*
 * Shows in-app boost products as tappable cards in a RecyclerView and keeps one of them marked as
 * selected. Binding fills each card from its InappProduct, picks a Lottie animation by position
 * and badges the first item as popular. A click stores the position in selectedBoostPosition,
 * repaints every attached card as unselected, highlights the tapped one, plays its animation and
 * reports the position through OnActionListener. The repaint works directly on the RecyclerView's
 * visible children, which is why recyclerView is passed in; the adapter is not asked to rebind.
 */
package com.zenneto.ui.adapter.recyclerview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.shop.inapp.InappProduct
import com.zenneto.databinding.ItemBoostBinding
import com.zenneto.extension.LottieExtension.playLottieAnimation

class Ad_Boost(val recyclerView: RecyclerView?, dataset: List<InappProduct>?, var mContext: Context, val listener: OnActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var mDataset: List<InappProduct>? = null
    /**
     * Adapter position of the highlighted card; it starts at the first item and only a card click
     * changes it.
     */
    var selectedBoostPosition = 0
    /**
     * Animations in ascending order; getLottieFile hands them out in reverse, so the top item gets
     * the last one.
     */
    val lottieFileNames: ArrayList<Int> = arrayListOf(R.raw.lottie_boost_item_1, R.raw.lottie_boost_item_2, R.raw.lottie_boost_item_3, R.raw.lottie_boost_item_4)

    init {
        mDataset = dataset
    }

    inner class BoostViewHolder(val bind: ItemBoostBinding) : RecyclerView.ViewHolder(bind.root) {
        fun bind(position: Int) {
            bind.popularBadge.visibility = if (position == 0) {
                bind.popularBadge.text = AumApp.getString(R.string.shop_popular, AumApp.getString(R.string.boost_popular))
                View.VISIBLE
            } else {
                View.GONE
            }

            val product: InappProduct? = mDataset?.get(position)
            bindCard(product, position)
        }

        fun bindCard(product: InappProduct?, position: Int) {
            bind.apply {

                desc.text = product?.skuDetails?.description
                // The symbol goes to currencyRtl when the product puts the currency left of the
                // price, otherwise to currency.
                if (product != null && product.mySkuDetails?.priceCurrencyLeft == true) {
                    currencyRtl.text = product.mySkuDetails?.priceCurrencySymbol
                } else {
                    currency.text = product?.mySkuDetails?.priceCurrencySymbol
                }

                product?.unitCost?.let {
                    val unitPrice = it.toInt()
                    // The unit label shows only when the integer unit price differs from the
                    // product cost.
                    unit.visibility = if (unitPrice != product.cost) View.VISIBLE else View.GONE
                    price.text = cleanUnitPrice(unitPrice)
                }

                animation.setAnimation(getLottieFile(position))

                // Reset to the unselected shape first, because a recycled view may still carry the
                // highlighted background.
                card.background = ContextCompat.getDrawable(mContext, R.drawable.round_rect_boost_shape)

                product?.discount?.let {
                    discount.visibility = View.VISIBLE
                    discount.text = it
                } ?: run {
                    // INVISIBLE rather than GONE, so the badge still takes up its space in the
                    // layout.
                    discount.visibility = View.INVISIBLE
                }

                if (selectedBoostPosition == position) {
                    setBackground()
                }
                // Binding always starts the animation in its unselected form; only a click plays
                // it as selected.
                playAnimation(false)
                bindAction(position)
            }
        }

        fun getLottieFile(position: Int): Int {
            return when (position) {
                // Reversed mapping: position 0 gets the fourth file, and position 3 and beyond get
                // the first.
                0 -> lottieFileNames[3]
                1 -> lottieFileNames[2]
                2 -> lottieFileNames[1]
                else -> lottieFileNames[0]
            }
        }

        fun bindAction(position: Int) {
            bind.card.setOnClickListener {
                selectedBoostPosition = position
                setBackground()
                playAnimation(true)
                listener.selected(position)
            }
        }

        fun setBackground() {
            // Clears the highlight on all attached cards before painting this one, so only one
            // card looks selected on screen.
            unselectAll()
            bind.card.background = ContextCompat.getDrawable(mContext, R.drawable.round_rect_boost_selected_shape)
        }

        fun playAnimation(isSelected: Boolean) {
            bind.animation.playLottieAnimation(isSelected)
        }

        fun unselectAll() {
            // Only children currently attached are touched; off-screen cards get the right shape
            // from bindCard when they are bound again. With a null recyclerView the loop runs zero
            // times.
            for (i in 0 until (recyclerView?.childCount ?: 0)) {
                val pagerViewHolder = recyclerView?.getChildViewHolder(recyclerView.getChildAt(i)) as BoostViewHolder
                pagerViewHolder.bind.card.background = ContextCompat.getDrawable(mContext, R.drawable.round_rect_boost_shape)
            }
        }

        /**
         * Treats the value as hundredths and inserts a comma before the last two digits, e.g. 1299
         * becomes "12,99", and 42 becomes ",42" and then "0,42".
         */
        fun cleanUnitPrice(d: Int): String {
            val length = d.toString().length
            val value = StringBuilder(d.toString())
            value.insert(length - 2, ",")
            if (length <= 2) {
                value.insert(0, "0")
            }
            return value.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BoostViewHolder(ItemBoostBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BoostViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        // A null dataset shows an empty list.
        return if (mDataset != null) {
            mDataset!!.size
        } else 0
    }

    interface OnActionListener {
        fun selected(position: Int)
    }

}
