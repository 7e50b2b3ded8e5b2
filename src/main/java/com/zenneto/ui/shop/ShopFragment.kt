/*
 * Shows the in-app purchase shop screen: it loads the product catalog from the API, then billing
 * product details for both INAPP and SUBS types, and renders a selectable product list with buy,
 * restore, voucher and legal-text actions. Loading runs as a chain: initView calls init, init
 * requests the catalog through shopCallback, and on success the first product is selected and the
 * billing client is started. Each later updateUi call goes through canUpdateUi, which requests
 * whichever of catalog, INAPP details or SUBS details is still null. The UI is drawn only once all
 * three are set. mInApp, mInventoryInapps and mInventorySubs are the shared state, and a fresh
 * catalog response resets both inventories so billing details are queried again. Errors swap the
 * content for a retry view whose action reruns init.
 */
package com.zenneto.ui.shop

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.annotation.StringRes
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.zenneto.AumApp
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.notification.localNotification.LocalPushNotificationDao
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.data.shop.inapp.InappProduct
import com.zenneto.databinding.ShopFragmentBinding
import com.zenneto.databinding.ShopReasonBsdBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.getStatus
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.animation.AnimationHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.log.tracking.FirebaseGTMHelper
import com.zenneto.helper.notification.push.ShopLocalPushNotificationHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.shop.ClaimPurchaseHelper
import com.zenneto.helper.shop.ShopHelper
import com.zenneto.helper.shop.VoucherHelper
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.TrackerHelper.BuySourceType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.bsd.TalravanBSD
import com.zenneto.ui.base.dialog.ProgressDialog
import retrofit2.Call
import retrofit2.Callback

/**
 * Implements OnErrorActionListener so that the retry views built by setErrorWithId and
 * setErrorWithString call back into onError on this fragment.
 */
class ShopFragment : BaseFragment(), ErrorHelper.OnErrorActionListener {
    lateinit var bind: ShopFragmentBinding
    // Variables
    lateinit var mActivity: LoggedActivity
    val mBuySourceType = BuySourceType.SHOP
    /**
     * Defaults to CLICK and is replaced only when newInstance finds a BUY_SOURCE_VALUE in the
     * bundle; it drives the billing queries, the GTM intent event and the notification purchase
     * launch.
     */
    var mBuySourceValue = BuySourceValue.CLICK
    private var mAccount: Account? = null
    /**
     * Stays false through the first onResume after creation, so the student account refresh
     * happens only on later resumes.
     */
    private var shouldExecuteOnResume = false
    var paid = false
    /**
     * Limits the basket-left notification purchase launch to once while the fragment is shown;
     * onHiddenChanged resets it when the fragment is hidden.
     */
    private var isDisplayedPushNotification = false
    // Shop
    var mInApp: Inapp? = null
    /**
     * Null means the billing details for this product type are not loaded yet; canUpdateUi uses
     * this nullness as its loading step marker.
     */
    var mInventoryInapps: ArrayList<ProductDetails>? = null
    var mInventorySubs: ArrayList<ProductDetails>? = null
    // Callbacks
    private lateinit var accountCallback: BaseCallback<ApiReturn>
    private lateinit var shopCallback: BaseCallback<ApiReturnObject>
    private lateinit var postVoucherCallback: BaseCallback<ApiReturn>
    // Dialogs
    var restoreDialogProgress: ProgressDialog? = null
        private set

    companion object {
        /** New instance  */
        fun newInstance(bundle: Bundle?): ShopFragment? {
            val f = ShopFragment()
            if (!ApplicationDao.isModulePaymentEnable()) return null
            if (bundle != null) {
                val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("BUY_SOURCE_VALUE", BuySourceValue::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("BUY_SOURCE_VALUE") as? BuySourceValue
                }
                value?.let { f.mBuySourceValue = it }
            }
            return f
        }
    }

    override fun setLayoutConfiguration() {
        setLayoutConfiguration(needToUpdateInsets = true, needToUpdateInsetsBottom = true)
    }

    override fun initCallbacks() {
        // The account is stored before the status is checked, so a body without a first item
        // passes null to AccountDao.update. Only SUCCESS rebuilds the view, and failures are
        // ignored.
        accountCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: retrofit2.Response<ApiReturn>) {
                AccountDao.update(response.body()?.firstItem?.let { ParserAccountUser.parseAccount(it, response.body()?.included) }, true)

                val status = response.getStatus()
                when (status) {
                    CallbackStatus.SUCCESS -> initView()
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {}
        })
        shopCallback = BaseCallback(mActivity, object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: retrofit2.Response<ApiReturnObject>) {
                // Clearing both inventories makes canUpdateUi query billing again for the new
                // catalog, for example after a voucher reloads it.
                mInventoryInapps = null
                mInventorySubs = null

                val status = response.getStatus()
                when (status) {
                    CallbackStatus.SUCCESS -> {
                        mInApp = if (response.body() != null && response.body()!!.data != null) Parser.parseInApp(response.body()!!.data!!)
                        else null
                        // Set selected as true
                        if (mInApp?.inapp != null && mInApp!!.inapp!!.isNotEmpty()) {
                            // Preselecting the first product gives the buy button and legal text a
                            // target. The billing client starts only for a non-empty catalog; an
                            // empty or missing one shows shop_error instead.
                            mInApp?.inapp?.get(0)?.selected = true
                            ShopHelper.initBillingClient(mActivity, this@ShopFragment)
                        } else setErrorWithId(R.string.shop_error)
                    }
                    CallbackStatus.ERROR -> {
                        // Joins the generic shop error and the API message with a newline into a
                        // single error text.
                        setErrorWithString(text = "${AumApp.getString(R.string.shop_error)}\n${APIError.getErrorMessage(response)}")
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                setErrorWithString(text = "${AumApp.getString(R.string.shop_error)}\n${APIError.getFailureMessage(t)}")
            }
        })
        postVoucherCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: retrofit2.Response<ApiReturn>) {
                // Because the deeplink code is cleared first, sendVoucherEvent below always falls
                // back to the edit text's content.
                VoucherHelper.deeplinkVoucherCode = null

                val status = response.getStatus()
                when (status) {
                    CallbackStatus.SUCCESS,
                    CallbackStatus.SUCCESS_EMPTY -> {
                        // Accepted codes reload the catalog and the promos so voucher-affected
                        // products appear; the voucher loader stays visible until updateUi hides
                        // it.
                        ApiCall.getInapp(shopCallback)
                        mActivity.loggedViewModel.getInappPromos(true)
                        sendVoucherEvent(false)
                    }
                    CallbackStatus.ERROR -> {
                        // No reload follows a refusal, so the voucher loader is hidden here
                        // directly.
                        bind.voucherLoader.visibility = View.GONE
                        APIError.showErrorMessage(response)
                        sendVoucherEvent(true)
                    }
                    else -> APIError.logWrongResponseParsing(status)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                bind.voucherLoader.visibility = View.GONE
                APIError.showFailureMessage(t)
                sendVoucherEvent(true)
            }
        })
    }

    override fun initOnClickListeners() {
        // Buy
        bind.shopBuy.setOnClickListener { ShopHelper.launchPurchaseFlow(this, mInApp?.getSelectedProduct()) }
        // Reason
        bind.shopReason.setOnClickListener { showShopReasonBSD() }
        // Restore
        bind.shopRestore.setOnClickListener { restorePurchase() }
        // Legal
        bind.legalText.setOnClickListener { showProductLegalText() }
        // Voucher
        bind.voucherLink.setOnClickListener { VoucherHelper.clickOnVoucherLink(bind.voucherLink,bind.voucherEdittext) }
    }

    override fun initOtherListeners() {
        // IME Done validates the typed code and returns true to consume the action; any other
        // action returns false so default handling continues.
        bind.voucherEdittext.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                VoucherHelper.validateVoucherCode(v.text.toString(), bind.voucherLoader, bind.voucherEdittext, postVoucherCallback) { KeyboardHelper.closeKeyboard(v) }
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        bind = ShopFragmentBinding.inflate(inflater,container,false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated so it already holds the activity if the base class runs
        // the overridden hooks from there; initCallbacks and setToolbar both dereference it.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)

        // While hidden, neither the account nor the shop is loaded from here.
        if(isHidden)
        {
            return
        }

        mAccount = AccountDao.get()

        initView()
    }

    override fun onResume() {

        super.onResume()

        if (shouldExecuteOnResume) {
            // Refresh the account if the user is a student
            mAccount?.let {
                // isStudent returns an Int, and 1 marks a student; only students trigger the
                // account refresh, whose SUCCESS reruns initView.
                if(it.isStudent()==1)
                {
                    ApiCall.getAccount(accountCallback, false, false, false, false)
                }
            }
        }
        else
        {
            shouldExecuteOnResume = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {

        super.onHiddenChanged(hidden)

        if (hidden)
        {
            isDisplayedPushNotification = false
        }
    }

    override fun setToolbar() {
        super.setToolbar()

        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * If ClaimPurchaseHelper reports that a subscription check is needed, no catalog request is
     * made here and the loader stays on.
     */
    private fun initView() {

        setLoader(true)
        setShopMessage()

        if (!ClaimPurchaseHelper.needCheckSubscription(mActivity)) {
            init()
        }
    }

    fun init() {
        // Rereads the account from the DAO so the student message and the reason button reflect
        // the latest stored account.
        mAccount = AccountDao.get()
        setLoader(true)
        ApiCall.getInapp(shopCallback)
    }

    /**
     * Performs at most one loading step per call and returns true only when nothing is missing.
     * Example: with a catalog loaded and both inventories null, the first call requests INAPP
     * details and returns false; once INAPP is set, the next requests SUBS; only the call after
     * that returns true. The !! casts hold because those branches run only when mInApp is
     * non-null.
     */
    fun canUpdateUi(): Boolean {

        var canUpdateUi = false

        if (mInApp == null) {
            init()
        } else if (mInventoryInapps == null) {
            ShopHelper.getProducts(this, mInApp!!, BillingClient.ProductType.INAPP, mBuySourceValue)
        } else if (mInventorySubs == null) {
            ShopHelper.getProducts(this, mInApp!!, BillingClient.ProductType.SUBS, mBuySourceValue)
        } else {
            canUpdateUi = true
        }

        return canUpdateUi
    }

    /**
     * Each product is copied, so the adapter receives a separate snapshot from the objects that
     * setSelected later mutates; a missing catalog gives an empty list.
     */
    fun getProductsCopy():ArrayList<InappProduct> {

        val products = ArrayList<InappProduct>()

        mInApp?.inapp?.apply {
            forEach {
                products.add(it.copy())
            }
        }

        return products
    }

    fun updateUi() {
        if (!canUpdateUi()) return

        setLoader(false)
        bind.voucherLoader.visibility = View.GONE

        mInApp?.apply {
            // Requires a non-empty cleaned result built from the billing inventories; otherwise it
            // shows shop_error and returns before the reason button visibility is set.
            if (getCleanedInAppProducts(mInventoryInapps, mInventorySubs)?.inapp?.isNotEmpty() == true) {

                // A new adapter is attached every time updateUi gets this far.
                val adapter = ShopAdapter()
                bind.list.adapter = adapter

                adapter.submitList(getProductsCopy())

                adapter.setListener(object: ShopAdapter.OnActionListener {
                    override fun onProductClick(inappProductId: String) {
                        // A tap moves the selection, updates the legal button text and resubmits
                        // fresh copies so the list redraws the selection state.
                        setSelected(inappProductId)
                        bind.legalText.text=this@apply.getSelectedProduct()?.legalButtonText
                        (bind.list.adapter as? ShopAdapter)?.submitList(getProductsCopy())
                        FirebaseGTMHelper.sendPurchaseIntentEvent(mInApp)
                    }
                })
                setShopView(true)
            }
            else {
                setErrorWithId(R.string.shop_error)
                return
            }
        }

        // The reason button is hidden only for accounts whose subscription reports hasSub true.
        bind.shopReason.visibility = if (mAccount?.subscription?.hasSub == true) View.GONE else View.VISIBLE
    }

    fun restorePurchase() {
        restoreDialogProgress = ProgressDialog(mActivity, AumApp.getString(R.string.restoring))
        ShopHelper.checkPurchaseRestoration(this)
    }

    /*
     *
     * Loader
     *
     */

    fun setLoader(load: Boolean) {
        // With load true, the content, legal text and buy button fade out over 100 ms while the
        // loader fades in; false reverses this. Both cases hide the error container.
        AnimationHelper.toggleAlphaAnimation(100L, if (load) View.GONE else View.VISIBLE, bind.container, bind.legalText, bind.shopBuy)
        AnimationHelper.toggleAlphaAnimation(100L, if (load) View.VISIBLE else View.GONE, bind.loader)

        bind.errorContainer.visibility = View.GONE
    }

    /*
     *
     * Shop
     *
     */
    fun setShopMessage() {
        // Message
        val student     = mAccount?.isStudent()==1

        if (student)
        {
            bind. shopMessage.visibility = View.VISIBLE
            bind. shopMessage.setText(R.string.shop_student_offer_error)
        }
        else
        {
            bind. shopMessage.visibility = View.GONE
        }
    }

    fun setShopView(isReady: Boolean) {
        if (isReady) {

            bind. shopRestore   .visibility = View.VISIBLE
            bind   .shopBuy     .visibility = View.VISIBLE
            bind   .shopBuy     .apply { isEnabled = true }

            // If no promo code written and entered
            if(bind.voucherEdittext.text.isEmpty())
            {
                // Reset only when no code has been typed, so a code the user entered survives a
                // refresh. The link needs the voucher module and at least one product matched by
                // getFilteredTypeInapp for types 1 and 2.
                bind.voucherLink        .visibility = if (ApplicationDao.isModuleVouchersEnable() && !mInApp?.getFilteredTypeInapp(arrayListOf(1,2)).isNullOrEmpty()) View.VISIBLE else View.GONE
                bind.voucherEdittext    .visibility = View.INVISIBLE
                bind.voucherEdittext    .setText(null)
            }

            // Voucher
            if (ApplicationDao.isModuleVouchersEnable()) {
                // A pending deeplink code opens the voucher field and is validated automatically
                // through postVoucherCallback.
                VoucherHelper.deeplinkVoucherCode?.apply {
                    VoucherHelper.clickOnVoucherLink(bind.voucherLink, bind.voucherEdittext)
                    VoucherHelper.validateVoucherCode(this, bind.voucherLoader, bind.voucherEdittext, postVoucherCallback) { bind.voucherEdittext.setText(this) }
                }
            }

            // Legal text
            bind.legalText.visibility = View.VISIBLE
            bind.legalText.text = mInApp?.getSelectedProduct()?.legalButtonText

            //Purchase flow
            launchPurchaseFlowFromNotification()

            // Tracking : GTM event
            if (mBuySourceValue==BuySourceValue.CLICK
                || mBuySourceValue==BuySourceValue.CLICK_MENU
                || mBuySourceValue==BuySourceValue.PUSH_NOTIFICATION_REMIND_SUB
                || mBuySourceValue==BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_SUB)
            {
                FirebaseGTMHelper.sendPurchaseIntentEvent(mInApp)
            }
        } else {
            // Not-ready state: restore, voucher and legal views are hidden, and the buy button
            // becomes INVISIBLE, so it keeps its layout space.
            bind.shopRestore    .visibility = View.GONE
            bind.voucherLink    .visibility = View.GONE
            bind.voucherEdittext.visibility = View.INVISIBLE
            bind.voucherEdittext.setText(null)
            bind.shopBuy.visibility     = View.INVISIBLE
            bind.legalText.visibility   = View.GONE
        }
    }

    /*
     * Reason
     */
    fun showShopReasonBSD() {
        val bsd = TalravanBSD(mActivity)
        val reasonBinding = ShopReasonBsdBinding.inflate(LayoutInflater.from(mActivity))
        BSDHelper.init(bsd, reasonBinding, reasonBinding.root, state = 3)
        bsd.show()
    }

    /*
     *
     * Error
     *
     */
    fun setErrorWithId(@StringRes titleId: Int?=null, @StringRes textId: Int?=null) {
        // Removing earlier views first keeps a single error view in the container.
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(ErrorHelper.getErrorView(titleId, textId, ErrorHelper.ErrorType.ERROR_TYPE_RETRY, this))
        setError()
    }

    fun setErrorWithString(title: String?=null, text: String?=null) {
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(ErrorHelper.getErrorView(title, text, ErrorHelper.ErrorType.ERROR_TYPE_RETRY, this))
        setError()
    }

    fun setError() {
        bind.errorContainer.visibility = View.VISIBLE
        bind.container      .visibility = View.GONE
        bind.loader         .visibility = View.GONE
        bind.legalText      .visibility = View.GONE
    }

    /**
     * Every error type is handled the same way, by rerunning init, which shows the loader and
     * requests the catalog again.
     */
    override fun onError(errorType: ErrorHelper.ErrorType) {
        init()
    }

    /*
     * Product legal text
     */
    fun showProductLegalText() {
        mInApp?.getSelectedProduct()?.also {

            // Only a selected product with type 2 gets the additional legal text; every other
            // product passes an empty string.
            val termsOfSale = if (mInApp?.getSelectedProduct()?.type==2) AumApp.getString(R.string.sub_additional_legal_text) else ""

            ProductLegalTextDialog(mActivity, it.legalNotices, termsOfSale, object : ProductLegalTextDialog.OnActionListener {
                override fun onTermsClick() {
                    val bundle  = Bundle()
                    // The legal URL is formatted from the API base URL and the value 2, then
                    // opened in a translucent webview minor fragment.
                    val url     = AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 2)
                    bundle.putString    ("URL"           , url)
                    bundle.putBoolean   ("TRANSLUCENT", true)
                    mActivity.toMinorFrag("Minor_Webview", bundle)
                }
            })
        }
    }
 
    fun launchPurchaseFlowFromNotification() {

        // Applies only to the basket-left subscription source. If no stored notification or
        // product id exists, the flag stays false, so a later ready state tries again.
        if (!isDisplayedPushNotification && mBuySourceValue==BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_SUB) {

            LocalPushNotificationDao.get("SHOP_BASKET_LEFT_SUB")?.productId?.also { productId ->

                isDisplayedPushNotification = true

                // Selects the product from the notification and refreshes the list before the
                // purchase flow starts, then removes the shop local notifications so they cannot
                // trigger again.
                mInApp?.setSelected(productId)

                (bind.list.adapter as? ShopAdapter)?.submitList(getProductsCopy())

                ShopHelper.launchPurchaseFlow(this@ShopFragment, mInApp?.getSelectedProduct())

                ShopLocalPushNotificationHelper.removeShopLocalPushNotifications()
            }
        }
    }

    fun sendVoucherEvent(isRefused: Boolean) {
        // Reports the deeplink code when one is still set, otherwise the text in the voucher
        // field, along with whether it was refused.
        FirebaseGTMHelper.sendVoucherValidationEvent(VoucherHelper.deeplinkVoucherCode ?: bind.voucherEdittext.text.toString(), isRefused)
    }
}
