/*
 * Runs the logged-in shop screen: it loads the product catalog from the API, fills in store
 * inventory and purchase history, then shows a selectable product list with buy, restore and
 * legal-text actions. After the view is created, initView calls init (unless a renew check is
 * needed), init requests the catalog through shopCallback, and a good response stores the parsed
 * Inapp, preselects its first product and starts the billing client with this fragment. updateUi
 * draws nothing until canUpdateUi finds the in-app inventory, the subscription inventory and the
 * purchase-history check all present. Until then it asks ShopHelper for whichever is missing
 * first. The inventories and history flag are shared through public setters and are reset on every
 * catalog response.
 */
package com.zenneto.ui.fragment.logged

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.adopteunmec.androidmx.R
import com.android.billingclient.api.SkuDetails
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.api.ApiReturnObject
import com.zenneto.data.model.shop.inapp.Inapp
import com.zenneto.data.parser.Parser
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.BsdShopReasonBinding
import com.zenneto.databinding.FShopBinding
import com.zenneto.extension.StringExtension
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.shop.RenewHelper
import com.zenneto.helper.shop.ShopHelper
import com.zenneto.network.APIError
import com.zenneto.network.HttpsClient
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.recyclerview.Ad_Shop
import com.zenneto.ui.dialog.D_ProductLegalText
import com.zenneto.ui.dialog.D_Progress
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.Utils
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnErrorActionListener so that error views built with this fragment send their retry
 * action back to onError.
 */
class F_Shop: F_Base(), ErrorHelper.OnErrorActionListener {
    companion object {
        /**
         * Returns null when the payment module is disabled, so callers must handle a missing shop
         * screen.
         */
        fun newInstance(): F_Shop? {
            return if (ApplicationModuleHelper.isModulePaymentEnable()) {
                F_Shop()
            } else {
                null
            }
        }
    }


    /**
     * Set in onViewCreated; the cast throws if the host activity is not Ac_Logged.
     */
    private lateinit var mActivity: Ac_Logged
    lateinit var bind: FShopBinding
    private var mInApp: Inapp? = null
    private var mAccount: Account? = null
    /**
     * Null means not fetched yet, and an empty list means fetched with no products; canUpdateUi
     * relies on this difference.
     */
    private var mInventoryInapps: ArrayList<SkuDetails>? = null
    private var mInventorySubs: ArrayList<SkuDetails>? = null
    private var purchasesHistoryChecked = false
    /**
     * The first onResume after creation is skipped, so the account is only refetched on later
     * resumes, such as returning from another screen.
     */
    private var shouldExecuteOnResume = false
    var neverBoughtSubs = false
    var restoreDialogProgress: D_Progress? = null
        private set
    var paid = false

    /**
     * Both are created in initCallbacks, and calling init before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shopCallback : BaseCallback<ApiReturnObject>
    private lateinit var accountCallback : BaseCallback<ApiReturn>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bind = FShopBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated because setToolbar and initCallbacks both read
        // mActivity.
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment skips the account lookup and the catalog load entirely.
        if (isHidden) return

        mAccount = Account.getAccount()

        // onHiddenChanged shows the bottom navigation again once this fragment is hidden.
        setActivityBottomNavigationVisibility(mActivity, false)

        initView()
    }

    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) {
            // isStudent returns an Int, and only the value 1 triggers the refresh; a successful
            // account response reruns initView.
            if (mAccount?.isStudent() == 1) ApiCall.getAccount(accountCallback, false, false, false, false)
        } else shouldExecuteOnResume = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the hide case is handled; showing the fragment again does not hide the navigation.
        if (hidden) setActivityBottomNavigationVisibility(mActivity, true)
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = Utils.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    override fun initCallbacks() {
        val responseAccount = object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // The result is a string tag, and only "callbackSuccess" reloads the screen.
                val returnType = ApiCallbackResponse.AccountCallback.onResponse(response)
                if (returnType == "callbackSuccess") initView()
            }

            // Network failures of the account refresh are ignored and leave the screen as it was.
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {}
        }
        accountCallback = BaseCallback(mActivity, responseAccount)

        val responseCallback = object : Callback<ApiReturnObject> {
            override fun onResponse(call: Call<ApiReturnObject>, response: Response<ApiReturnObject>) {
                // The inventories and history flag are cleared before parsing, so canUpdateUi
                // queries the store again for the new catalog and does not reuse stale data.
                setMInventoryInapps(null)
                setMInventorySubs(null)
                setPurchasesHistoryChecked(false)

                if (response.isSuccessful && response.body() != null && response.body()?.data != null) {
                    setMInApp(Parser.parseInApp(response.body()?.data))
                    if (!mInApp?.inapp.isNullOrEmpty()) {
                        // The first product starts selected, so the buy button always has a
                        // product to act on when the list is not empty.
                        mInApp?.inapp?.get(0)?.selected = true
                        ShopHelper.initBillingClient(mActivity, this@F_Shop)
                    } else setErrorWithId(R.string.shop_error)
                } else setErrorWithString(errorAction = AumApp.getString(R.string.shop_error) + "\n" + APIError.getErrorMessage(response))
            }

            override fun onFailure(call: Call<ApiReturnObject>, t: Throwable) {
                setErrorWithString(errorAction = AumApp.getString(R.string.shop_error) + "\n" + APIError.getFailureMessage(t))
            }
        }
        shopCallback = BaseCallback(mActivity, responseCallback)
    }

    override fun initOnClickListeners() {
        // May pass null skuDetails if nothing is selected or the product has no store details.
        bind.shopBuy.setOnClickListener { ShopHelper.launchPurchaseFlow(this, mInApp?.selectedProduct?.skuDetails) }
        bind.shopReason.setOnClickListener { showShopReasonBSD() }
        bind.shopRestore.setOnClickListener { restorePurchase() }
        bind.legalText.setOnClickListener { showProductLegalText() }
    }

    //**********************************************************************************************
    // Init Data
    //**********************************************************************************************

    fun initView() {
        setLoader(true)
        setShopMessage()
        // When a renew check is needed, init is not called here and the loader keeps showing.
        if (!RenewHelper.needCheckAccountSubscriptionRenew(mActivity)) init()
    }

    fun init() {
        // Reloads the account so that updateUi's subscription check uses current data.
        mAccount = Account.getAccount()
        setLoader(true)
        ApiCall.getInapp(shopCallback)
    }

    fun updateUi() {
        // canUpdateUi may start a store request and return false, and in that case updateUi does
        // nothing.
        if (canUpdateUi()) {
            setLoader(false)

            val inapp = mInApp
            if (inapp != null) {
                // Builds the list from the catalog filtered against both store inventories; if
                // nothing remains, an error shows instead of a list.
                val cleanedInApp = inapp.getCleanedInAppProducts(
                    mInventoryInapps, mInventorySubs
                )

                if (cleanedInApp.inapp.isEmpty()) {
                    setErrorWithId(R.string.shop_error)
                    return
                }

                bind.list.adapter = Ad_Shop(cleanedInApp.inapp, object : Ad_Shop.OnActionListener {
                    // A click stores the selection, updates the legal text, and redraws through
                    // updateUi, which builds a new adapter.
                    override fun onProductClick(pos: Int) {
                        inapp.setSelected(pos)
                        bind.legalText.text = inapp.selectedProduct?.legalButtonText
                        updateUi()
                    }
                })
                setShopView(true)
            }

            // Subscribers do not see the shop-reason button.
            if (mAccount != null && mAccount!!.subscription?.hasSub == true) bind.shopReason.visibility = View.GONE
        }
    }

    //--------------- Can update Ui
    fun canUpdateUi(): Boolean {
        val inApp = mInApp
        if (inApp != null) {
            // Checks run in a fixed order and each one requests the missing piece and returns
            // false. For example, with both inventories loaded, subs not empty and the history not
            // checked, intro pricing eligibility is requested and false is returned.
            if (mInventoryInapps == null) ShopHelper.getProducts(this, inApp, "inapp")
            else if (mInventorySubs == null) ShopHelper.getProducts(this, inApp, "subs")
            else if (purchasesHistoryChecked || mInventorySubs!!.isEmpty()) {
                return true
            } else ShopHelper.setInappIntroPricingEligibility(this)
        } else init()

        return false
    }

    //-------------- Restore Purchase
    fun restorePurchase() {
        // The dialog is kept in restoreDialogProgress so that other code can read it through the
        // public getter.
        restoreDialogProgress = D_Progress.newInstance(AumApp.getString(R.string.restoring))
        restoreDialogProgress?.show(mActivity.supportFragmentManager, "")
        ShopHelper.checkPurchaseRestoration(this)
    }

    //**********************************************************************************************
    // Set View
    //**********************************************************************************************

    fun setLoader(v: Boolean) {
        // The error container is hidden whichever way the loader is toggled.
        bind.container.visibility = if (v) View.GONE else View.VISIBLE
        bind.loader.visibility = if (v) View.VISIBLE else View.GONE
        bind.errorContainer.visibility = View.GONE
    }

    fun setShopView(isAvailable: Boolean) {
        if (isAvailable) {
            bind.shopRestore.visibility = View.VISIBLE
            bind.shopBuy.visibility = View.VISIBLE

            bind.shopBuy.isEnabled = true

            bind.legalText.visibility = View.VISIBLE
            bind.legalText.text = mInApp?.selectedProduct?.legalButtonText
        } else {
            bind.shopRestore.visibility = View.GONE
            // INVISIBLE keeps the buy button's layout space, while the other views collapse with
            // GONE.
            bind.shopBuy.visibility = View.INVISIBLE

            bind.legalText.visibility = View.GONE
        }
    }

    fun setShopMessage() {
        // Students see a fixed message about the student offer.
        if (mAccount?.isStudent() == 1) {
            bind.shopMessage.visibility = View.VISIBLE
            bind.shopMessage.setText(R.string.shop_student_offer_error)
        } else {
            bind.shopMessage.visibility = View.GONE
        }
    }

    //**********************************************************************************************
    // Bottom Sheet
    //**********************************************************************************************

    fun showShopReasonBSD() {
        val dialog = BottomSheetDialog(mActivity)
        val region = BsdShopReasonBinding.inflate(LayoutInflater.from(mActivity))
        dialog.setContentView(region.root)

        // Each time the sheet opens, the shop-reason button's own text is passed through
        // getWithBoldAppName and written back.
        bind.shopReason.text = with(StringExtension) { bind.shopReason.text.toString().getWithBoldAppName() }
        dialog.show()
    }

    //**********************************************************************************************
    // Error
    //**********************************************************************************************

    fun setErrorWithId(@StringRes errorMsgId: Int? = null, @StringRes errorActionId: Int? = null) {
        // Old views are removed first so only one error view is shown at a time.
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(
            ErrorHelper.getErrorView(
                errorMsgId, errorActionId,
                "errorTypeRetry", this
            )
        )
        // Hides the content, the loader and the legal text so only the error shows.
        setError()
    }

    fun setErrorWithString(errorMsg: String? = null, errorAction: String? = null) {
        bind.errorContainer.removeAllViews()
        bind.errorContainer.addView(
            ErrorHelper.getErrorView(
                errorMsg, errorAction,
                "errorTypeRetry", this
            )
        )
        setError()
    }

    fun setError() {
        bind.errorContainer.visibility = View.VISIBLE
        bind.container.visibility = View.GONE
        bind.loader.visibility = View.GONE
        bind.legalText.visibility = View.GONE
    }

    /**
     * Only the retry type is handled; retry calls init directly, so it skips the renew check and
     * the shop message.
     */
    override fun onError(errorType: String) {
        when (errorType) {
            "errorTypeRetry" -> init()
            else -> {}
        }
    }

    //**********************************************************************************************
    // Product Legal Text
    //**********************************************************************************************

    fun showProductLegalText() {
        // Does nothing when no catalog is loaded or no product is selected.
        if (mInApp != null && mInApp!!.selectedProduct != null) {
            val legalButtonText = mInApp!!.selectedProduct!!.legalNotices
            // Type 2 is a subscription, which gets an extra legal paragraph
            val additionalLegalText = if (mInApp?.selectedProduct?.type == 2) {
                AumApp.getString(R.string.sub_additional_legal_text)
            } else ""

            val listener = object : D_ProductLegalText.OnActionListener {
                override fun onTermsClick() {
                    val bundle = Bundle()
                    bundle.putString(
                        "EXTRA_URL", AumApp.getString(
                            R.string.general_condition_of_use_url, HttpsClient.getApiUrl()
                        )
                    )
                    bundle.putBoolean("EXTRA_TRANSLUCENT", true)
                    mActivity.toMinorFrag(
                        "Minor_Webview", bundle
                    )
                }
            }
            D_ProductLegalText(legalButtonText, additionalLegalText, listener).show(
                mActivity.supportFragmentManager, ""
            )
        }
    }

    fun getMInApp(): Inapp? {
        return mInApp
    }

    fun setMInApp(mInApp: Inapp?) {
        this.mInApp = mInApp
    }

    /**
     * Setting an inventory to null makes the next canUpdateUi call request it from the store
     * again.
     */
    fun setMInventoryInapps(mInventoryInapps: ArrayList<SkuDetails>?) {
        this.mInventoryInapps = mInventoryInapps
    }

    fun setMInventorySubs(mInventorySubs: ArrayList<SkuDetails>?) {
        this.mInventorySubs = mInventorySubs
    }

    /**
     * canUpdateUi treats an empty subscription inventory as if the history had already been
     * checked.
     */
    fun setPurchasesHistoryChecked(purchasesHistoryChecked: Boolean) {
        this.purchasesHistoryChecked = purchasesHistoryChecked
    }
}
