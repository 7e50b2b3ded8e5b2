/*
 * Shows a bottom sheet that lists boost purchases and lets the user pick one. The init block
 * inflates the layout and sizes the list container to 60% of the host activity's root height. It
 * then hands the sheet to BSDHelper and BSDQueueHelper and wires both buttons to the caller's
 * listener. updateShopUi runs when BoostBSDHelper.canUpdateShopUi allows it: it hides the loader,
 * filters BoostBSDHelper.mInApp against BoostShopHelper.mInventoryInapps, fills the adapter and
 * preselects the first product. The current selection lives in BoostBSDHelper.mInApp, which the
 * adapter callback and setTotalPrice both read.
 */
package com.zenneto.ui.bsd

import android.view.LayoutInflater
import android.view.View

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.databinding.BsdBoostShopBinding
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.boost.BoostBSDHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.shop.BoostShopHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.recyclerview.Ad_Boost
import com.google.android.material.bottomsheet.BottomSheetDialog

class BSD_BoostShop(val activity: Ac_Logged, val listenerBSD: BSDHelper.BSDListener, val listener: BSDListener) : BottomSheetDialog(activity) {

    lateinit var bind: BsdBoostShopBinding

    init {

        bind = BsdBoostShopBinding.inflate(LayoutInflater.from(activity))


        // The root view's height is read while the sheet is being built, so a root that has not
        // been laid out yet gives 0 and a 0 px container. For example, a 2000 px root gives a 1200
        // px container, and if layoutParams is null the height is left unchanged.
        val percentHeight = (activity.bind.root.height * 0.6)
        bind.boostContainer.layoutParams?.apply {  height = percentHeight.toInt() }

        BSDHelper.init(this, bind, listenerBSD, 3)


        initOnClickListeners()



        // The sheet is shown through the queue, tagged BOOST_SHOP, and not through show()
        // directly; dismiss pairs this with checkQueue.
        BSDQueueHelper.showAndAddToQueue(this, BSDQueueHelper.BSD_TYPE.BOOST_SHOP)
    }


    /**
     * Every call here reports to BSDQueueHelper.checkQueue after the dialog closes, and that
     * includes the empty-shop exit in updateShopUi.
     */
    override fun dismiss() {
        super.dismiss()

        BSDQueueHelper.checkQueue(this)
    }

    // region CLICKLISTENERS
    fun initOnClickListeners() {
        // Confirmer la sélection
        bind.confirmSelection.setOnClickListener {
            listener.onConfirmSelection()
        }

        // le legalText en surlignage
        bind.legalText.setOnClickListener {
            listener.onLegalTextClick()
        }
    }
    // endregion


    // region METHODS
    fun updateShopUi() {
        // When the helper refuses, nothing changes, and the loader and list stay in whatever state
        // they were in.
        if (BoostBSDHelper.canUpdateShopUi()) {

            setLoader(false)

            // A null mInApp still hides the loader, but the list then stays empty.
            if (BoostBSDHelper.mInApp != null) {

                // trie la liste pour enlever les boosts inexistant dans le shop de l'utilisateur
                val cleanedInAppProducts = BoostBSDHelper.mInApp?.getCleanedInAppProducts(BoostShopHelper.mInventoryInapps, null)

                // Only a non-null empty list closes the sheet with shop_error. A null result falls
                // through, and the adapter is built with a null list.
                if(cleanedInAppProducts?.inapp?.isEmpty() == true) {
                    dismiss()
                    NotificationHelper.displayNotification(R.string.shop_error)
                    return
                }


                // rempli le recyclerview
                bind.recyclerview.adapter = Ad_Boost(bind.recyclerview, cleanedInAppProducts?.inapp, activity, object : Ad_Boost.OnActionListener {
                    // setSelected must run before setTotalPrice, because the price label is read
                    // back from mInApp.selectedProduct.
                    override fun selected(position: Int) {

                        BoostBSDHelper.mInApp?.setSelected(position)
                        bind.legalText.text = BoostBSDHelper.mInApp?.selectedProduct?.legalButtonText
                        bind.confirmSelection.text = setTotalPrice()
                    }
                })

                // définis un boost sélectionné par défaut
                BoostBSDHelper.mInApp?.setSelected(0)
                // If no product is selected after setSelected(0), the legal text is hidden and the
                // confirm button keeps its previous text.
                if (BoostBSDHelper.mInApp?.selectedProduct != null) {

                    bind.legalText.visibility = View.VISIBLE
                    bind.legalText.text = BoostBSDHelper.mInApp?.selectedProduct?.legalButtonText

                    bind.confirmSelection.text = setTotalPrice()
                }
                else
                    bind.legalText.visibility = View.GONE
            }
        }
    }

    /**
     * true fades the loader in and the list out, and false does the reverse. Each fade is a 100 ms
     * alpha animation.
     */
    fun setLoader(toggle: Boolean) {
        if (toggle) {
            AnimationHelper.toggleAlphaAnimation(100L, View.VISIBLE, bind.loader)
            AnimationHelper.toggleAlphaAnimation(100L, View.GONE, bind.recyclerview)
        } else {
            AnimationHelper.toggleAlphaAnimation(100L, View.GONE, bind.loader)
            AnimationHelper.toggleAlphaAnimation(100L, View.VISIBLE, bind.recyclerview)
        }
    }

    // mise à jour du bouton
    fun setTotalPrice(): String {
        val selectedProduct = BoostBSDHelper.mInApp?.selectedProduct
        val currency = selectedProduct?.mySkuDetails?.priceCurrencySymbol
        val leftCurrencyOrientation = selectedProduct?.mySkuDetails?.priceCurrencyLeft == true

        // boost_buy takes three arguments: the symbol before the price, the price, and the symbol
        // after it, with only one side filled. For example, priceCurrencyLeft true with "$" and
        // price "4.99" passes ("$", "4.99", ""), and false with "€" passes ("", "4.99", "€").
        return AumApp.getString(R.string.boost_buy, if(leftCurrencyOrientation) currency else "", selectedProduct?.price, if(leftCurrencyOrientation) "" else currency)
    }

    // endregion



    // region INTERFACE
    interface BSDListener {
        /**
         * Both callbacks only forward clicks, and the sheet does not dismiss itself on either one.
         */
        fun onConfirmSelection()
        fun onLegalTextClick()
    }
    // endregion

    companion object
}
