/*
 * Opens the contextual shop sheet and keeps the state that its loading and purchase depend on.
 * setShopContextualBSD copies the activity, shop type and buy source into ContextualShopHelper,
 * then builds the sheet. canUpdateShopUi runs the loading stages strictly in order, because
 * billing is started only once the server products are known and the Play Store query reads those
 * products. A failure at any stage closes the sheet. Closing the sheet clears the loaded state, so
 * the next sheet loads everything again.
 */
package com.zenneto.helper.shop

import android.os.Bundle
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.getStatus
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.bsd.BSDQueueHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.shop.ContextualShopBSD
import com.zenneto.ui.shop.ProductLegalTextDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Opens the contextual shop sheet and loads what it shows, one stage at a time: the server's
 * products of the shop type, the billing connection, then the Play Store details.
 */
object ContextualShopBSDHelper {

    /**
     * Products of the sheet, filtered on the shop type; null until loaded.
     */
    var mInApp: Inapp? = null

    /**
     * This holds the open sheet and is null when none is open. While it is null,
     * dismissShopContextualBSD and updateShopUi do nothing, so late callbacks are harmless.
     */
    private var contextualShopBSD: ContextualShopBSD? = null
    /**
     * This is set only by the billing ready callback and cleared by cleanInAppProducts.
     */
    private var billingReady = false
    /**
     * This blocks a second server request while one is pending. Both the response and the failure
     * clear it.
     */
    private var loadingInapp = false

    fun setShopContextualBSD(activity: LoggedActivity, contextualShopType: ContextualShopHelper.ContextualShopType, buySourceValue: BuySourceValue) {
        // Only one shop sheet at a time.
        if (BSDQueueHelper.isBsdTypeInQueue(BSDHelper.BSD_TYPE.SHOP)) return

        // ContextualShopHelper reads these shared fields later, when it fetches products, tracks
        // the purchase and finishes it, so they must be set before the sheet can call back.
        ContextualShopHelper.mActivity = activity
        ContextualShopHelper.mContextualShopType = contextualShopType
        ContextualShopHelper.mBuySourceValue = buySourceValue

        contextualShopBSD = ContextualShopBSD(
            activity,
            contextualShopType,
            buySourceValue,
            object : BSDHelper.BSDListener {
                override fun onDismissListener() {
                    // The reference is cleared so that callbacks arriving after dismissal find no
                    // sheet to update.
                    contextualShopBSD = null
                    cleanInAppProducts()
                }
            },
            object : ContextualShopBSD.BSDListener {
                override fun onConfirmSelection() {
                    ContextualShopHelper.launchPurchaseFlow()
                }

                override fun onLegalTextClick() {
                    showProductLegalText(activity)
                }
            })
    }

    /**
     * Forgets the loaded products, so the next sheet loads them again.
     */
    fun cleanInAppProducts() {
        mInApp = null
        // billingReady is reset as well, so the next canUpdateShopUi connects billing again before
        // it queries products.
        ContextualShopHelper.mInventoryInapps = null
        billingReady = false
    }

    /**
     * Starts the first missing stage and returns false, or returns true once everything is
     * loaded. Each stage calls the sheet's updateShopUi again when it ends.
     */
    fun canUpdateShopUi(activity: LoggedActivity, contextualShopType: ContextualShopHelper.ContextualShopType, buySourceValue: BuySourceValue): Boolean {
        // The buy source is refreshed on every call because getProducts and the purchase tracking
        // read it.
        ContextualShopHelper.mBuySourceValue = buySourceValue
        when {
            // While a request is pending, this branch starts nothing and the method still returns
            // false. The response later calls updateShopUi.
            mInApp == null -> if (!loadingInapp) {
                loadingInapp = true
                ApiCall.getInapp(getInappCallback(activity, contextualShopType))
            }
            // Example: on the first call mInApp is null, so the request starts and false is
            // returned. The second call connects billing and returns false. The third call queries
            // products and returns false. The fourth call returns true.
            !billingReady -> ContextualShopHelper.initBillingClient(activity, {
                billingReady = true
                updateShopUi()
            }, { quitWithErrorMessage() })
            // getProducts takes its products from mInApp, which is why this stage comes last.
            ContextualShopHelper.mInventoryInapps == null -> ContextualShopHelper.getProducts({ updateShopUi() }, { quitWithErrorMessage() })
            else -> return true
        }
        return false
    }

    fun dismissShopContextualBSD() {
        contextualShopBSD?.dismiss()
    }

    private fun updateShopUi() {
        contextualShopBSD?.updateShopUi()
    }

    private fun getInappCallback(activity: LoggedActivity, contextualShopType: ContextualShopHelper.ContextualShopType): BaseCallback<ApiReturnObject> =
        BaseCallback(activity, object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                // The flag is cleared before parsing, so a bad response does not block a later
                // request.
                loadingInapp = false
                when (val status = response.getStatus()) {
                    CallbackStatus.SUCCESS -> {
                        mInApp = response.body()?.data?.let { data ->
                            with(Parser) { data.parseInApp(contextualShopType.productTypes, contextualShopType) }
                        }
                        // If the body or its data is null, or if no product matches the shop type,
                        // the sheet closes with the shop error notice.
                        if (mInApp?.inapp.isNullOrEmpty()) quitWithErrorMessage() else updateShopUi()
                    }
                    CallbackStatus.ERROR -> {
                        APIError.showErrorMessage(response)
                        dismissShopContextualBSD()
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                // After a network failure, mInApp stays null, so a new sheet requests the products
                // again.
                loadingInapp = false
                APIError.showFailureMessage(t)
                dismissShopContextualBSD()
            }
        })

    /**
     * The sheet is dismissed first, then the generic shop error is shown.
     */
    private fun quitWithErrorMessage() {
        dismissShopContextualBSD()
        NotificationHelper.displayNotification(R.string.shop_error)
    }

    /**
     * Legal notices of the selected product, with the terms of sale link.
     */
    private fun showProductLegalText(activity: LoggedActivity) {
        val product = mInApp?.getSelectedProduct() ?: return
        // Only products of type 2 get the additional legal text, and every other product gets an
        // empty string.
        val termsOfSale = if (product.type == 2) AumApp.getString(R.string.sub_additional_legal_text) else ""

        ProductLegalTextDialog(activity, product.legalNotices, termsOfSale, object : ProductLegalTextDialog.OnActionListener {
            override fun onTermsClick() {
                val bundle = Bundle()
                // The page URL is built from the current API base URL.
                bundle.putString("URL", AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 2))
                bundle.putBoolean("TRANSLUCENT", true)
                // The sheet is dismissed before the web page opens over the activity.
                dismissShopContextualBSD()
                activity.toMinorFrag("Minor_Webview", bundle)
            }
        })
    }
}
