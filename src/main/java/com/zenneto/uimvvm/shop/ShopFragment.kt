/*
 * Shows the shop screen: it loads the product catalogue from the API, matches it against Play
 * Billing product details, and lets the user pick, buy, restore or apply a voucher to products.
 * Control runs from initView or init to ApiCall.getInapp, whose shopCallback parses the catalogue
 * into mInApp and hands off to ShopHelper to start billing. updateUi builds the list only once
 * canUpdateUi reports that one-time details, subscription details and, where needed, the purchase
 * history check are all in place; until then it issues the next ShopHelper request. The state
 * shared across these steps is mInApp, mInventoryInapps, mInventorySubs and
 * purchasesHistoryChecked, which every catalogue response resets. Voucher validation reloads the
 * catalogue, and each error view offers a retry that calls init.
 */
package com.zenneto.uimvvm.shop

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.zenneto.AumApp
import com.zenneto.data.api.ApiReturn
import com.zenneto.data.api.ApiReturnObject
import com.zenneto.data.application.ApplicationDao
import com.zenneto.data.notification.localNotification.LocalPushNotificationDao
import com.zenneto.data.shop.inapp.Inapp
import com.zenneto.data.shop.inapp.InappProduct
import com.zenneto.data.user.account.Account
import com.zenneto.data.user.account.AccountDao
import com.zenneto.databinding.ShopFragmentBinding
import com.zenneto.databinding.ShopReasonBsdBinding
import com.zenneto.extension.CallbackStatus
import com.zenneto.extension.ResourceExtension
import com.zenneto.extension.getStatus
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.bsd.BSDHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.parser.Parser
import com.zenneto.helper.parser.ParserAccountUser
import com.zenneto.helper.shop.RenewHelper
import com.zenneto.helper.shop.ShopHelper
import com.zenneto.helper.shop.VoucherHelper
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.TrackerHelper.BuySourceType
import com.zenneto.network.TrackerHelper.BuySourceValue
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.LoggedActivity
import com.zenneto.ui.dialog.ProductLegalTextDialog
import com.zenneto.ui.dialog.ProgressDialog
import com.zenneto.uimvvm.base.TalravanBSD
import com.zenneto.uimvvm.base.BaseFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//SHOP FRAGMENT : LAUNCHES THE PURCHASE FLOW WHEN THE BUY BUTTON IS CLICKED
class ShopFragment : BaseFragment(), ErrorHelper.OnErrorActionListener {
    //Callback
    private lateinit var accountCallback: BaseCallback<ApiReturn>
    /**
     * Every response to this callback clears the cached billing details, so the step-by-step load
     * in canUpdateUi starts over for the new catalogue.
     */
    private lateinit var shopCallback: BaseCallback<ApiReturnObject>
    /**
     * Must be assigned in initCallbacks before any voucher validation runs, since reading a
     * lateinit property before assignment throws.
     */
    lateinit var postVoucherCallback: BaseCallback<ApiReturn>

    //Object from API

    var mInApp: Inapp? = null
    /**
     * Store details for one-time products; null means not fetched yet, and canUpdateUi treats that
     * as its cue to request them.
     */
    var mInventoryInapps: ArrayList<ProductDetails>? = null
    /**
     * Store details for subscriptions; an empty list, unlike null, lets canUpdateUi skip the intro
     * pricing eligibility step.
     */
    var mInventorySubs: ArrayList<ProductDetails>? = null
    /**
     * Kept in a field so the dialog opened by restorePurchase can still be reached after
     * ShopHelper.checkPurchaseRestoration has started.
     */
    var restoreDialogProgress: ProgressDialog? = null
    var paid = false

    //Getter from API
    private var mAccount: Account? = null
    /**
     * Reset to false on each catalogue response; while false and subscriptions exist, canUpdateUi
     * keeps requesting intro pricing eligibility instead of updating.
     */
    var purchasesHistoryChecked = false
    /**
     * Cleared in onHiddenChanged, so the basket-left flow can fire again the next time the
     * fragment is shown.
     */
    var isDisplayedPushNotification = false //let us know if we have already displayed the push notification

    //Layout
    lateinit var mActivity: LoggedActivity
    lateinit var bind: ShopFragmentBinding

    //To update info for sub product
    private var shouldExecuteOnResume = false

    //User never bought a subscription
    var neverBoughtSubs = false

    val mBuySourceType: BuySourceType = BuySourceType.SHOP
    /**
     * Defaults to CLICK and may be replaced from the newInstance arguments; it is passed to
     * ShopHelper.getProducts and checked in launchPurchaseFlowFromNotification.
     */
    var mBuySourceValue: BuySourceValue = BuySourceValue.CLICK

    companion object {
        fun newInstance(arguments: Bundle?): ShopFragment? {
            // Returns null when the payment module is disabled, so callers must cope with getting
            // no fragment.
            if (!ApplicationDao.isModulePaymentEnable()) return null
            return ShopFragment().apply {
                arguments?.let {
                    // The typed getSerializable overload exists only from API 33; older versions
                    // use the deprecated call with a safe cast, which gives null for a wrong type.
                    val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getSerializable("BUY_SOURCE_VALUE", BuySourceValue::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        it.getSerializable("BUY_SOURCE_VALUE") as? BuySourceValue
                    }
                    // A missing value keeps the CLICK default; return@let leaves only the let
                    // block, and the fragment is still returned.
                    this.mBuySourceValue = value ?: return@let
                }
            }
        }
    }

    override fun initCallbacks() {
        /**
         * Callback to [getAccount] in class [ApiCall]
         */
        accountCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // The account is parsed only when the body has a first item; otherwise null is
                // passed to AccountDao.update.
                val account = response.body()?.firstItem?.let {
                    ParserAccountUser.parseAccount(it, response.body()?.included)
                }
                AccountDao.update(account, true)


                //Manage response
                when (response.getStatus()) {
                    // Success reruns initView, which shows the loader again, refreshes the student
                    // message and, unless a renew check takes over, reloads the catalogue.
                    CallbackStatus.SUCCESS -> initView()

                    else -> APIError.logWrongResponseParsing(response.getStatus())
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
            }
        })

        /**
         * Callback to [getInapp] in class [ApiCall]
         */
        shopCallback =
            BaseCallback(mActivity, object : Callback<ApiReturnObject> {
                override fun onResponse(
                    call: Call<ApiReturnObject>,
                    response: Response<ApiReturnObject>
                ) {
                    // Cleared before the status check so that billing details fetched for an
                    // earlier catalogue are never matched against new products.
                    mInventoryInapps = null
                    mInventorySubs = null
                    purchasesHistoryChecked = false

                    //Manage response
                    when (response.getStatus()) {
                        CallbackStatus.SUCCESS -> {
                            mInApp = response.body()?.data?.let { Parser.parseInApp(it) }
                            if (mInApp?.inapp.isNullOrEmpty()) {
                                setErrorWithId(R.string.shop_error)
                            } else {
                                // Preselects the first product, so the buy button and the legal
                                // text have a selection before the user taps anything.
                                mInApp?.inapp?.get(0)?.selected = true
                                // The product list is not built here; it appears later in
                                // updateUi, once canUpdateUi has gathered the billing details.
                                ShopHelper.initBillingClient(mActivity, this@ShopFragment)
                            }
                        }

                        // The shown text is the generic shop error, then a newline, then the
                        // message taken from the API response.
                        CallbackStatus.ERROR -> setErrorWithString(
                            null,
                            AumApp.getString(R.string.shop_error) + "\n" + APIError.getErrorMessage(response)
                        )

                        else -> APIError.logWrongResponseParsing(response.getStatus())
                    }
                }

                //set error view
                override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                    setErrorWithString(
                        null,
                        AumApp.getString(R.string.shop_error) + "\n" + APIError.getFailureMessage(t)
                    )
                }
            })

        /**
         * Callback passed to [VoucherHelper.validateVoucherCode]
         */
        postVoucherCallback =
            BaseCallback(mActivity, object : Callback<ApiReturn> {
                override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                    // Cleared on any HTTP response, so a code received by deeplink is not
                    // validated again when setShopView next runs.
                    VoucherHelper.deeplinkVoucherCode = null

                    //Manage response
                    when (response.getStatus()) {
                        // Both success statuses reload the catalogue so that products show voucher
                        // prices; the voucher loader stays visible until updateUi hides it.
                        CallbackStatus.SUCCESS,
                        CallbackStatus.SUCCESS_EMPTY -> {
                            //set shopProducts with new prices
                            ApiCall.getInapp(shopCallback)
                            mActivity.loggedViewModel.getInappPromos(true)
                        }

                        CallbackStatus.ERROR -> {
                            // The loader is hidden here because no catalogue reload follows that
                            // would hide it.
                            bind.voucherLoader.visibility = View.GONE
                            APIError.showErrorMessage(response)
                        }

                        else -> APIError.logWrongResponseParsing(response.getStatus())
                    }
                }

                override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                    bind.voucherLoader.visibility = View.GONE
                    APIError.showFailureMessage(t)
                }
            })
    }

    override fun initOnClickListeners() {
        //Buy button
        bind.shopBuy.setOnClickListener { ShopHelper.launchPurchaseFlow(this, mInApp?.selectedProduct) }

        //Shop reason bsd
        bind.shopReason.setOnClickListener { showShopReasonBSD() }

        //Restore button
        bind.shopRestore.setOnClickListener { restorePurchase() }

        //Product terms
        bind.legalText.setOnClickListener { showProductLegalText() }

        //Voucher code
        bind.voucherLink.setOnClickListener {
            VoucherHelper.clickOnVoucherLink(
                bind.voucherLink,
                bind.voucherEdittext
            )
        }
    }

    override fun initOtherListeners() {
        // Only the Done action submits the code; returning true consumes it, and any other action
        // returns false for default handling.
        bind.voucherEdittext.setOnEditorActionListener { view, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                VoucherHelper.validateVoucherCode(
                    view.text.toString(),
                    bind.voucherLoader,
                    bind.voucherEdittext,
                    postVoucherCallback
                ) {
                    KeyboardHelper.closeKeyboard(view)
                }
                true
            } else false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bind = ShopFragmentBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws if the host activity is not a LoggedActivity.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
        // A fragment created hidden skips reading the account and loading the shop here.
        if (isHidden) return
        mAccount = AccountDao.get()

        // The bottom navigation stays hidden while the shop is shown and is restored in
        // onHiddenChanged when the fragment is hidden.
        setActivityBottomNavigationVisibility(mActivity, false)
        initView()
    }

    /**
     * With true, shows the buy, restore, voucher and legal controls for the current selection;
     * with false, hides them and clears the voucher field.
     */
    fun setShopView(isReady: Boolean) {
        if (isReady) {
            bind.shopRestore.visibility = View.VISIBLE
            bind.shopBuy.visibility = View.VISIBLE
            bind.shopBuy.isEnabled = true
            // The voucher controls are reset only when the field is empty, so a code the user has
            // typed survives the refresh that follows validation.
            if (bind.voucherEdittext.text?.isEmpty() == true) {
                // The voucher link appears only if the vouchers module is on and
                // getFilteredTypeInapp returns at least one product for types 1 and 2.
                val filteredTypeInapp = mInApp?.getFilteredTypeInapp(
                    arrayListOf(
                        1,
                        2
                    )
                )
                bind.voucherLink.visibility =
                    if (!ApplicationDao.isModuleVouchersEnable() || filteredTypeInapp.isNullOrEmpty()) View.GONE else View.VISIBLE
                bind.voucherEdittext.visibility = View.INVISIBLE
                bind.voucherEdittext.setText(null)
            }
            //Apply the voucher code received by deeplink
            if (ApplicationDao.isModuleVouchersEnable()) {
                // A deeplink code opens the field and validates it; postVoucherCallback then
                // clears the code and reloads the catalogue, so the next setShopView does not
                // repeat this.
                VoucherHelper.deeplinkVoucherCode?.let { code ->
                    VoucherHelper.clickOnVoucherLink(bind.voucherLink, bind.voucherEdittext)
                    VoucherHelper.validateVoucherCode(
                        code,
                        bind.voucherLoader,
                        bind.voucherEdittext,
                        postVoucherCallback
                    ) {
                        bind.voucherEdittext.setText(code)
                    }
                }
            }
            bind.legalText.visibility = View.VISIBLE
            bind.legalText.text = mInApp?.selectedProduct?.legalButtonText

            //Launch purchase flow from notification only if basket left sub
            launchPurchaseFlowFromNotification()
        } else {
            // The field is set INVISIBLE rather than GONE, so it keeps its layout space while
            // hidden.
            bind.shopRestore.visibility = View.GONE
            bind.voucherLink.visibility = View.GONE
            bind.voucherEdittext.visibility = View.INVISIBLE
            bind.voucherEdittext.setText(null)
            bind.shopBuy.visibility = View.INVISIBLE
            bind.legalText.visibility = View.GONE
        }
    }


    fun updateUi() {
        // Returns early while canUpdateUi is still issuing billing requests or reloading the
        // catalogue.
        if (!canUpdateUi()) return
        setLoader(false)
        bind.voucherLoader.visibility = View.GONE
        mInApp?.let { inApp ->
            val inappProducts = inApp.getCleanedInAppProducts(mInventoryInapps, mInventorySubs)
            if (inappProducts.inapp.isNullOrEmpty()) {
                setErrorWithId(R.string.shop_error)
                return
            }

            //Setting shopAdapter
            val shopAdapter = ShopAdapter()
            bind.list.adapter = shopAdapter
            // Copies are submitted, so the adapter never holds the objects that setSelected
            // changes, and each new submission carries the current selection state.
            shopAdapter.submitList(getProductsCopy())
            shopAdapter.setListener(object : ShopAdapter.OnActionListener {
                override fun onProductClick(productId: String) {
                    // Changing the selection updates the legal text and resubmits fresh copies so
                    // the list shows the new selected item.
                    inApp.setSelected(productId)
                    bind.legalText.text = inApp.selectedProduct?.legalButtonText
                    if (bind.list.adapter is ShopAdapter) {
                        (bind.list.adapter as ShopAdapter).submitList(getProductsCopy())
                    }
                }
            })

            //Setting Shop View
            setShopView(true)
        }

        //Shop reason bsd only if not subscribed
        bind.shopReason.visibility =
            if (mAccount?.subscription?.hasSub == true) View.GONE else View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        //Get new info for payment
        if (shouldExecuteOnResume) {
            if (mAccount?.isStudent == 1) {
                ApiCall.getAccount(accountCallback, false, false, false, false)
            }
        } else {
            // The first resume comes right after onViewCreated has already loaded; later resumes
            // reload the account only when isStudent is 1, and success reruns initView.
            shouldExecuteOnResume = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Hiding brings the bottom navigation back and resets the notification flag.
            setActivityBottomNavigationVisibility(mActivity, true)
            isDisplayedPushNotification = false
        }
    }

    //Toolbar set with return icon
    override fun setToolbar() {
        // The toolbar is set as the activity's action bar, with no title and a back arrow that
        // goes through the back dispatcher.
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon =
            ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    private fun initView() {
        //Set loader before any request
        setLoader(true)
        setShopMessage()


        //Force renew before buy
        if (!RenewHelper.needCheckAccountSubscriptionRenew(mActivity)) {
            init()
        }
    }

    //Called when clicking on Retry button
    fun init() {
        // Rereads the stored account, so a retry uses the latest saved account data.
        mAccount = AccountDao.get()

        setLoader(true)
        //Get the product list
        ApiCall.getInapp(shopCallback)
    }

    //Method that determine if we can update ui or not
    fun canUpdateUi(): Boolean {
        // Example: with mInApp set and both inventories null, it requests INAPP details and
        // returns false; the next call requests SUBS; with non-empty subs and an unchecked history
        // it requests eligibility; it returns true only after the check is done or when subs is
        // empty. With mInApp null, it calls init.
        var update = false
        mInApp?.also { inApp ->
            // We make sure we have all the products informations to set infos
            if (mInventoryInapps == null) {
                ShopHelper.getProducts(ShopFragment@ this, inApp, BillingClient.ProductType.INAPP, mBuySourceValue)
            } else if (mInventorySubs == null) {
                ShopHelper.getProducts(ShopFragment@ this, inApp, BillingClient.ProductType.SUBS, mBuySourceValue)
            } else if (purchasesHistoryChecked || mInventorySubs.isNullOrEmpty()) {
                update = true
            } else {
                ShopHelper.setInappIntroPricingEligibility(ShopFragment@ this)
            }
        } ?: init()

        return update
    }

    //Get Products
    fun getProductsCopy(): ArrayList<InappProduct> {
        // Copies each product with copy(), so changes made to the copies do not touch mInApp.
        val arrayList = ArrayList<InappProduct>()
        mInApp?.inapp?.forEach { arrayList.add(it.copy()) }
        return arrayList
    }

    //Restore purchase
    fun restorePurchase() {
        // The progress dialog is shown before restoration starts and stays in
        // restoreDialogProgress for later dismissal.
        restoreDialogProgress = ProgressDialog.newInstance(AumApp.getString(R.string.restoring))
        restoreDialogProgress?.show(mActivity.supportFragmentManager, "")
        ShopHelper.checkPurchaseRestoration(this)
    }

    /**
     * Always hides the error container, so showing the loader also clears any earlier error view.
     */
    private fun setLoader(needed: Boolean) {
        bind.container.visibility = if (needed) View.GONE else View.VISIBLE
        bind.loader.visibility = if (needed) View.VISIBLE else View.GONE
        bind.errorContainer.visibility = View.GONE
    }

    fun setShopMessage() {
        if (mAccount?.isStudent == 1) {
            bind.shopMessage.visibility = View.VISIBLE
            bind.shopMessage.setText(R.string.shop_student_offer_error)
        } else {
            bind.shopMessage.visibility = View.GONE
        }
    }

    fun showShopReasonBSD() {
        val bsd = TalravanBSD(mActivity)
        val sBinding = ShopReasonBsdBinding.inflate(LayoutInflater.from(mActivity))
        BSDHelper.init(bsd, sBinding, sBinding.root, state = 3)
        bsd.show()
    }

    fun setErrorWithId(titleId: Int? = null, textId: Int? = null) {
        // Replaces any previous error view with a retry view whose listener is this fragment;
        // onError then reruns init.
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(
            ErrorHelper.getErrorView(titleId, textId, ErrorHelper.ErrorType.ERROR_TYPE_RETRY, this)
        )
        setError()
    }

    fun setErrorWithString(title: String? = null, text: String? = null) {
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(
            ErrorHelper.getErrorView(title, text, ErrorHelper.ErrorType.ERROR_TYPE_RETRY, this)
        )
        setError()
    }

    /**
     * Also hides the legal text, which only setShopView(true) shows again.
     */
    fun setError() {
        bind.errorContainer.visibility = View.VISIBLE
        bind.container.visibility = View.GONE
        bind.loader.visibility = View.GONE
        bind.legalText.visibility = View.GONE
    }

    override fun onError(errorType: ErrorHelper.ErrorType) {
        init()
    }

    fun showProductLegalText() {
        mInApp?.selectedProduct?.also { product ->
            val additionalLegalText = if (mInApp?.selectedProduct?.type == 2) {
                AumApp.getString(R.string.sub_additional_legal_text)
            } else ""
            val legalListener: ProductLegalTextDialog.OnActionListener = object : ProductLegalTextDialog.OnActionListener {
                override fun onTermsClick() {
                    // The terms link opens Minor_Webview with a legal URL built from the API base
                    // URL, shown translucent.
                    mActivity.toMinorFrag("Minor_Webview", Bundle().apply {
                        putString(
                            "URL",
                            AumApp.getString(
                                R.string.legal_url,
                                HttpsClient.getApiUrl(),
                                2
                            )
                        )
                        putBoolean("TRANSLUCENT", true)
                    })
                }
            }
            ProductLegalTextDialog(product.legalNotices, additionalLegalText, legalListener)
                .show(mActivity.supportFragmentManager, "")
        }
    }

    fun launchPurchaseFlowFromNotification() {
        // Runs at most once per showing, and only when the fragment was opened from the
        // basket-left subscription notification.
        if (isDisplayedPushNotification || mBuySourceValue != BuySourceValue.PUSH_NOTIFICATION_BASKET_LEFT_SUB)
            return

        //Retrieve notification to get productId
        LocalPushNotificationDao.get("SHOP_BASKET_LEFT_SUB")?.productId?.let { productId ->
            isDisplayedPushNotification = true
            mInApp?.setSelected(productId)
            if (bind.list.adapter is ShopAdapter) {
                (bind.list.adapter as ShopAdapter).submitList(getProductsCopy())
            }
            ShopHelper.launchPurchaseFlow(this, mInApp?.selectedProduct)
            // The stored notification is removed after launching, so its product is not used
            // again.
            LocalPushNotificationDao.remove("SHOP_BASKET_LEFT_SUB")
        }
    }
}
