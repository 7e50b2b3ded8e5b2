/*
 * A bottom sheet that shows a grid of in-app products for one contextual shop type, keeps track of
 * which one is selected, and passes confirm and legal-text taps to its listener. Construction
 * inflates the layout, sizes it, registers it with BSDHelper, fills it through bind() and
 * updateShopUi(), and then shows it through the sheet queue. Selection state lives on the shared
 * Inapp object. Grid clicks, the default first-product choice and the notification path all call
 * setSelected. The button texts are read back through getSelectedProduct.
 */
package com.zenneto.ui.shop

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.adopteunmec.androidmx.R
import com.zenneto.data.notification.localNotification.LocalPushNotification
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.databinding.ShopContextualBsdBinding
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.notification.push.ShopLocalPushNotificationHelper
import com.zenneto.helper.shop.ContextualShopBSDHelper
import com.zenneto.helper.shop.ContextualShopHelper
import com.zenneto.network.TrackerHelper
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.bsd.TalravanBSD

/**
 * listenerBSD goes only to BSDHelper.init. listener only receives the two button taps wired in
 * initOnClickListeners.
 */
class ContextualShopBSD(
    val activity: LoggedActivity,
    val contextualShopType: ContextualShopHelper.ContextualShopType,
    val buySourceValue: TrackerHelper.BuySourceValue,
    val listenerBSD: BSDHelper.BSDListener,
    val listener: BSDListener,
) : TalravanBSD(activity) {

    interface BSDListener {
        fun onConfirmSelection()
        fun onLegalTextClick()
    }

    /**
     * Assigned first in init, so every later step in construction can use it.
     */
    var bind: ShopContextualBsdBinding

    // region #Create

    init {
        this.bind = ShopContextualBsdBinding.inflate(LayoutInflater.from(activity))

        // adjust height
        val height: Int = (activity.bind.root.height * 0.6).toInt()
        // The container height is 60% of the activity root's height, truncated. For example, a
        // 1850 px root gives 1110 px. If the container has no layout params, its height is left
        // unchanged.
        if (bind.shopContainer.layoutParams != null) {
            bind.shopContainer.layoutParams!!.height = height
        }

        // Runs before bind() and before the sheet is shown, so the sheet is set up before any
        // content or queueing.
        BSDHelper.init(this, bind, bind.root, listenerBSD, 3)
        bind()
        initOnClickListeners()
        // Showing is the last step of construction, so the sheet is queued only after its text and
        // products have been filled in.
        BSDQueueHelper.showAndAddToQueue(this, BSDHelper.BSD_TYPE.SHOP)
    }

    /**
     * Nothing happens while the activity is finishing. Otherwise the sheet closes and
     * BSDQueueHelper.checkQueue is told about it.
     */
    override fun dismiss() {
        if (!activity.isFinishing) {
            super.dismiss()
            BSDQueueHelper.checkQueue(this)
        }
    }

    private fun bind() {
        this.bind.title.setText(contextualShopType.titleResId)
        this.bind.description.setText(contextualShopType.description)
        // Cached products are cleared before updateShopUi reads ContextualShopBSDHelper.mInApp.
        ContextualShopBSDHelper.cleanInAppProducts()
        updateShopUi()
    }

    private fun initOnClickListeners() {
        bind.confirmSelection.setOnClickListener {
            listener.onConfirmSelection()
        }
        bind.legalText.setOnClickListener {
            listener.onLegalTextClick()
        }
    }

    /**
     * This is public, so it can run again after construction. It does nothing unless
     * canUpdateShopUi allows it. When allowed, it hides the loader before checking mInApp, so a
     * null mInApp leaves the grid visible but without an adapter.
     */
    fun updateShopUi() {
        val shouldUpdateUi =
            ContextualShopBSDHelper.canUpdateShopUi(activity, contextualShopType, buySourceValue)
        if (shouldUpdateUi) {
            setLoader(false)
            val inapp: Inapp = ContextualShopBSDHelper.mInApp ?: return
            val inAppAvailable = inapp.getCleanedInAppProducts(
                ContextualShopHelper.mInventoryInapps,
                null
            )
            // When no product survives cleaning, the sheet closes and an error notification shows,
            // and the grid is never set up.
            if (inAppAvailable.inapp.isEmpty()) {
                // No inapp in shop or invalid products
                dismiss()
                NotificationHelper.displayNotification(R.string.shop_error)
                return
            }
            val gridLayoutManager = bind.recyclerview.layoutManager as GridLayoutManager
            // Only an odd count's last item spans 2. For example, with 3 products, positions 0 and
            // 1 get span 1 and position 2 gets span 2.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    if (isLastItemCentered(inAppAvailable.inapp.size, position)) {
                        // to make last item centred
                        return 2
                    }
                    return 1
                }

            }
            bind.recyclerview.layoutManager = gridLayoutManager
            bind.recyclerview.adapter = ContextualShopAdapter(
                bind.recyclerview,
                inAppAvailable.inapp,
                contextualShopType,
                activity,
                object : ContextualShopAdapter.OnActionListener {
                    // The tracking event is sent on every click, even when no selected product is
                    // found and the texts stay unchanged.
                    override fun onProductClick(inappProductId: String) {
                        inapp.setSelected(inappProductId)
                        val selectedProduct = inapp.getSelectedProduct()
                        if (selectedProduct != null) {
                            bind.legalText.setText(selectedProduct.legalButtonText)
                            bind.confirmSelection.setText(selectedProduct.buyButtonString)
                        }
                        FirebaseGTMHelper.sendPurchaseIntentEvent(inapp)
                    }
                })

            // The default pick comes from inapp.inapp, not from the cleaned list above. An empty
            // list passes null to setSelected.
            val firstProduct = inapp.inapp.firstOrNull()
            inapp.setSelected(firstProduct?.id)

            // set legal text and buy button
            bind.legalText.visibility =
                if (inapp.getSelectedProduct() != null) View.VISIBLE else View.GONE
            // The legal text is hidden when no product is selected, and then both texts keep their
            // previous values.
            inapp.getSelectedProduct()?.let { selectedProduct ->
                bind.legalText.setText(selectedProduct.legalButtonText)
                bind.confirmSelection.setText(selectedProduct.buyButtonString)
            }
            // For basket-left sources, this call can replace the default selection and start a
            // purchase straight away.
            launchPurchaseFlowFromNotification(inapp)
            // Only these five sources send the purchase intent event at this point. Other sources
            // send it only on product clicks.
            if (buySourceValue == BuySourceValue.CLICK ||
                buySourceValue == BuySourceValue.PUSH_NOTIFICATION_REMIND_PACK ||
                buySourceValue == BuySourceValue.PUSH_NOTIFICATION_REMIND_BOOST ||
                buySourceValue == BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK ||
                buySourceValue == BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST
            ) {
                FirebaseGTMHelper.sendPurchaseIntentEvent(inapp)
            }
        }
    }

    /**
     * The loader and the grid fade in opposite directions over 100 ms, so exactly one of them ends
     * visible.
     */
    fun setLoader(load: Boolean) {

        AnimationHelper.toggleAlphaAnimation(100L, if (load) View.VISIBLE else View.GONE, bind.loader)
        AnimationHelper.toggleAlphaAnimation(100L, if (!load) View.VISIBLE else View.GONE, bind.recyclerview)

    }


    /**
     * This only acts for the two basket-left sources. For those, the stored notifications are
     * removed whether or not a purchase was launched.
     */
    fun launchPurchaseFlowFromNotification(inapp: Inapp) {
        if (buySourceValue == BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_PACK ||
            buySourceValue == BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_BOOST
        ) {
            val localNotification: LocalPushNotification? =
                ShopLocalPushNotificationHelper.getShopBasketLeftLocalNotification(buySourceValue)
            if (localNotification != null) {
                val productId = localNotification.productId
                if (productId != null) {
                    val inappProduct = inapp.getInappProduct(productId)
                    // The purchase starts only when the notification names a product id that this
                    // Inapp still contains. A missing notification, a missing id or an unknown
                    // product launches nothing.
                    if (inappProduct != null) {
                        inapp.setSelected(productId)
                        ContextualShopHelper.launchPurchaseFlow()
                    }
                }
            }
            // Clean notification
            ShopLocalPushNotificationHelper.removeShopLocalPushNotifications()
        }
    }

    /**
     * With an odd number of products, the last one takes both columns so it sits centred.
     */
    fun isLastItemCentered(itemCount: Int, position: Int): Boolean = itemCount % 2 == 1 && position == itemCount - 1

    companion object
}
