/*
 * Builds the logged-in home screen as one scrolling grid of sections: toolbar counters, an
 * optional search bar, recent visits, autopromo, a reminder, lab articles and a paged list of
 * local product users. Each section reads its data from Realm first and makes a network request
 * only when nothing is stored or a refresh is forced. The request callbacks write the results back
 * to Realm and then call the matching set method, which rebuilds that section from Realm. All
 * sections write into one shared Home model, and updateHomeList hands that model to the adapter.
 * The account request always comes first: its success leads to initBySex, then initContent, then
 * each section's init method.
 */
package com.zenneto.ui.fragment.logged.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.model.home.Home
import com.zenneto.data.parser.Parser
import com.zenneto.data.parser.ParserAccountUser
import com.zenneto.data.realmAum.Autopromo
import com.zenneto.data.realmAum.LabArticle
import com.zenneto.data.realmAum.account.Account
import com.zenneto.data.realmHelper.Boost
import com.zenneto.databinding.HomeFragmentBinding
import com.zenneto.databinding.ItemHomeSearchBarBinding
import com.zenneto.datamvvm.userlist.UserList
import com.zenneto.datamvvm.util.UtilNextUrl
import com.zenneto.datamvvm.util.UtilNotification
import com.zenneto.datamvvm.util.UtilTimerDao
import com.zenneto.helper.ActionLimiterHelper
import com.zenneto.helper.ApplicationModuleHelper
import com.zenneto.helper.BadgeHelper
import com.zenneto.helper.HomeHelper
import com.zenneto.helper.KeyboardHelper
import com.zenneto.helper.MagicModeHelper
import com.zenneto.helper.ReminderHelper
import com.zenneto.helper.SharedPrefHelper
import com.zenneto.helper.boost.BoostBSDHelper
import com.zenneto.helper.boost.BoostHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.listener.FeatureHelper
import com.zenneto.helper.log.tracking.BiHelper
import com.zenneto.helper.log.tracking.EventsHelper
import com.zenneto.helper.log.tracking.TrackingHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.shop.RenewHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.ApiCallbackResponse
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.Ad_Base
import com.zenneto.ui.adapter.recyclerview.Ad_Home
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.ui.UIUtils
import io.realm.Realm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Home screen: toolbar counters, recent visits, autopromo, lab articles and local product users. */
class HomeFragment : F_Base(), Ad_Base.BaseAdapterActionListener, ErrorHelper.OnErrorActionListener {

    /**
     * Assigned in onViewCreated, ahead of the call to super.onViewCreated; almost every method
     * here reads mActivity.realm, so none of them may run before that point.
     */
    lateinit var mActivity: Ac_Logged
    /**
     * Set from EXTRA_REDIRECT by newInstance, or forced to "shop" in onViewCreated; when non-null
     * it selects a navigation target instead of the tracking-consent step.
     */
    private var mRedirect: String? = null
    private var mUserId: String? = null
    /**
     * A copy of the first stored Account row, read again in init, initBySex and
     * updateToolbarCounters; null while no account is stored.
     */
    var mAccount: Account? = null
    /**
     * True when the next localProducts response must replace the stored list; false when it is a
     * further page to append after the stored users.
     */
    private var mFirstGet = false
    /**
     * Same role as mFirstGet, but for the recent-visits list.
     */
    private var mRecentVisitsFirstGet = false
    /**
     * Carries init's forceRefresh across the account request, so accountCallback can pass it on to
     * initBySex; it is reset after every response but not after a network failure.
     */
    private var mForceRefresh = false
    /**
     * Armed in onViewCreated only when there is no redirect and no tracking consent is needed; the
     * next successful account response runs HomeHelper.forceAction once and then clears it.
     */
    private var mForceAction = false
    /**
     * Created lazily by updateHomeList; other classes can read it, but only this fragment assigns
     * it.
     */
    var mHomeAdapter :Ad_Home? = null
        private set

    /**
     * Span counts for the grid: gridCell fills one column, while fullCell spans the whole row and
     * is also the grid's total span count (4 on tablets, 2 otherwise).
     */
    val gridCell: Int = 1
    val fullCell: Int = if (UIUtils.isTablet) 4 else 2

    /**
     * Both bindings are inflated in onCreateView; bindSearchQuery is never attached here and is
     * used only through searchQueryText, for closing the keyboard and resetting the selection.
     */
    lateinit var bind: HomeFragmentBinding
    lateinit var bindSearchQuery: ItemHomeSearchBarBinding

    /**
     * All five callbacks are built in initCallbacks; a request that uses one before then throws,
     * because the property is lateinit.
     */
    lateinit var accountCallback: BaseCallback<ApiReturn>
    private lateinit var recentVisitCallback: BaseCallback<ApiReturn>
    private lateinit var autoPromoCallback: BaseCallback<ApiReturn>
    private lateinit var localProductCallback: BaseCallback<ApiReturn>
    private lateinit var labCallback: BaseCallback<ApiReturn>

    companion object {
        // A null bundle, or a bundle missing either key, leaves the matching field null, so
        // onViewCreated takes the no-redirect path.
        fun newInstance(args: Bundle?): HomeFragment {
            val fragment = HomeFragment()
            args?.let {
                fragment.mRedirect = it.getString("EXTRA_REDIRECT")
                fragment.mUserId   = it.getString("EXTRA_ID")
            }
            return fragment
        }
    }

    /**
     * Stays true while the account is unconfirmed, so every initBySex checks again; it is cleared
     * the first time initBySex sees a confirmed account.
     */
    private var sendingConfirmationEventNeeded = true
    /**
     * The single model behind the list; update, updateUsers and remove change its cells, and
     * updateHomeList makes the adapter show the result.
     */
    private val home = Home()
    /**
     * False right after onViewCreated, so the first onResume does not call init and repeat the
     * account request onViewCreated has just made.
     */
    private var shouldExecuteOnResume = false

    /// ----------------------------------------------------------------------------------------- ///
    /// INIT
    /// ----------------------------------------------------------------------------------------- ///

    /** Uses the stored account while its timer is still valid, otherwise fetches it again. */
    fun init(forceRefresh: Boolean) {
        // Reads the first stored Account, or null. Then the cache path is taken only if a valid
        // "Account" timer exists, forceRefresh is false and needRefreshAccount is false.
        mAccount = RealmHelper.copyFromRealmNullable(mActivity.realm, mActivity.realm.where(Account::class.java).findFirst())
        setLoader(false)
        if (mAccount != null) {
            val timer = UtilTimerDao.get("Account")
            // Example: an account with isConfirmed false makes needRefreshAccount return true, so
            // the account is fetched again on every init even when the timer is still valid.
            if (timer != null && timer.isTimerValid && !forceRefresh && !needRefreshAccount() ) {
                initBySex(false)
                return
            }
        }
        // Saved for accountCallback, which passes it to initBySex on success so the sections also
        // refresh when pull-to-refresh started the request.
        mForceRefresh = forceRefresh
        setLoader(true)
        ApiCall.getAccount(accountCallback, true, true, true, true)
    }

    /**
     * Hides the error view and shows the list, then reads the account again, because the account
     * response may have just updated it. It then applies the banners and builds every section.
     */
    fun initBySex(forceRefresh: Boolean) {
        bind.errorContainer.visibility = View.GONE
        bind.pullToRefresh.visibility = View.VISIBLE
        mAccount = RealmHelper.copyFromRealmNullable(mActivity.realm, mActivity.realm.where(Account::class.java).findFirst())
        setVisibility()
        initContent(forceRefresh)

        if (sendingConfirmationEventNeeded) {

            // The stored map is keyed by the account id as a string. A matching value is sent with
            // the account's sex, then the entry is removed and the map saved, so each entry gives
            // at most one event.
            val confirmationHashMap = SharedPrefHelper.getHashMap(mActivity.sharedPref, "Pref_Account_Confirmation")

            if (mAccount?.isConfirmed == true) {
                confirmationHashMap?.apply {
                    get(mAccount?.id.toString())?.let {
                        EventsHelper.sendConfirmationEvent(mAccount?.sex, it)
                        remove(mAccount?.id.toString())
                        SharedPrefHelper.saveHashMap(mActivity.sharedPref, "Pref_Account_Confirmation", this)
                    }
                }
                // Cleared only once the account is confirmed, whether or not the map held an entry
                // for it.
                sendingConfirmationEventNeeded = false
            }
        }
    }

    /**
     * Sections are started in a fixed order: counters, search bar, recent visits, autopromo,
     * reminder, lab and local products. Each one either adds cells from Realm now or starts a
     * request whose callback adds cells and refreshes the list later.
     */
    fun initContent(forceRefresh: Boolean) {
        updateToolbarCounters(mActivity.realm.where(UtilNotification::class.java).findFirst())

        if (ApplicationModuleHelper.isModuleLoopEnable(mAccount)) {
            // The search-bar cell is added when the loop module is enabled; nothing here removes
            // it when the module is disabled.
            val cellSearchBar = Home.HomeCell("homeSearchBar")
            home.update(cellSearchBar)
        }
        initRecentVisit(forceRefresh)

        if (mAccount?.sex == 1) {
            // Autopromos are requested only when none are stored, and only for accounts whose sex
            // is 1; forceRefresh does not apply to this section.
            if (mActivity.realm.where(Autopromo::class.java).findAll().isNullOrEmpty()) {
                ApiCall.getAutopromos(autoPromoCallback)
            } else {
                setViewPagerAutopromo()
            }
        }

        // The reminder cell is replaced by the current reminder, or removed when none is needed,
        // so a reminder that is no longer due disappears on the next init.
        ReminderHelper.getNeededReminder()?.let {
            home.update(Home.HomeCell(type = "homeReminder", reminder = it))
        } ?: let { home.remove("homeReminder") }

        if (ApplicationModuleHelper.isModuleLabEnable) {
            initLab(forceRefresh)
        }

        initLocalProductInf(forceRefresh)
        updateHomeList()
    }

    fun initLab(forceRefresh: Boolean) {
        // Articles are requested when none are stored or a refresh is forced; otherwise the stored
        // ones are shown.
        if (mActivity.realm.where(LabArticle::class.java).findAll().isNullOrEmpty() || forceRefresh) {
            ApiCall.getLab(labCallback)
        } else {
            setLab()
        }
    }

    fun initLocalProductInf(forceRefresh: Boolean) {
        val localProducts = mActivity.realm.where(UserList::class.java)
            .equalTo("id", "localProducts")
            .findFirst()
        // A missing or empty list, or a forced refresh, requests the first page with mFirstGet
        // set, so the callback replaces the stored users instead of appending to them.
        if (localProducts?.users.isNullOrEmpty() || forceRefresh) {
            mFirstGet = true
            ApiCall.getLocalProducts(28, localProductCallback)
        } else {
            mFirstGet = false
            setUserList()
        }
    }

    fun initRecentVisit(forceRefresh: Boolean) {
        val visitsRecent = mActivity.realm.where(UserList::class.java).equalTo("id",
            "userVisitsRecent").findFirst()
        if (visitsRecent?.users.isNullOrEmpty() || forceRefresh) {
            mRecentVisitsFirstGet = true
            // Unlike the other ApiCall methods, getVisitsRecent returns a Call, which is enqueued
            // here with the callback.
            ApiCall.getVisitsRecent().enqueue(recentVisitCallback)
        } else {
            mRecentVisitsFirstGet = false
            setRecentVisit()
        }
    }

    /// ----------------------------------------------------------------------------------------- ///
    /// API
    /// ----------------------------------------------------------------------------------------- ///

    override fun loadMore() {
        // The next-page URL was saved by localProductCallback. When it is null there are no more
        // pages and nothing happens; otherwise mFirstGet is already false, so the page is appended
        // after the stored users.
        val utilNextUrl = mActivity.realm.where(UtilNextUrl::class.java).equalTo("id", "localProducts").findFirst()
        if (utilNextUrl?.nextUrl != null) {
            setLoaderMore(true)
            bind.list.setLoadMore()
            ApiCall.getNext(utilNextUrl.nextUrl, localProductCallback)
        }
    }

    /// ----------------------------------------------------------------------------------------- ///
    /// SETTERS
    /// ----------------------------------------------------------------------------------------- ///

    fun setLab() {
        // Copies every stored article and reorders it with LabArticle.reorderLabArticles. Title
        // and article cells are added only when the result is non-empty, but the list is refreshed
        // either way.
        val labArticles = RealmHelper.copyFromRealm(mActivity.realm, mActivity.realm.where(LabArticle::class.java).findAll())
        val reorderedArticles = LabArticle.reorderLabArticles(labArticles)

        if (!reorderedArticles.isNullOrEmpty()) {
            home.update(Home.HomeCell(type = "homeLabTitle", title = AumApp.getString(R.string.home_lab_title)))
            home.update(Home.HomeCell(type = "homeLab", articleContainer = reorderedArticles))
        }

        updateHomeList()
    }

    /** Recent visits are only shown once there are at least 3 of them. */
    fun setRecentVisit() {
        // Returns without touching the list when no stored list exists. For example, with 2 stored
        // visits no cells are added and cells from an earlier call stay as they were.
        val userList = mActivity.realm.where(UserList::class.java)
            .equalTo("id", "userVisitsRecent")
            .findFirst() ?: return


        if (userList.users.isNullOrEmpty() || userList.users.size < 3) {
            // nothing to display
            return
        }

        // The users are copied before they go into the cell, and the title cell is updated before
        // the list cell.
        val userVisits = RealmHelper.copyFromRealm(mActivity.realm, userList.users)
        val cellTitle = Home.HomeCell(
            type = "homeRecentVisitTitle",
            title = AumApp.getString(R.string.home_recent_visit_title)
        )
        val cellList = Home.HomeCell(type = "homeRecentVisit", users = userVisits)
        home.update(cellTitle)
        home.update(cellList)
        updateHomeList()

    }

    /**
     * Builds one homeUsersList cell per stored user and passes them all to updateUsers at once.
     * For example, 28 stored users give 28 user cells plus one title cell; an empty or missing
     * list changes nothing.
     */
    fun setUserList() {
        val userList = mActivity.realm.where(UserList::class.java).equalTo("id",
            "localProducts").findFirst()
        if (userList?.users != null) {
            val users = RealmHelper.copyFromRealm(mActivity.realm, userList.users)
            if (users != null && users.isNotEmpty()) {
                val cells = arrayListOf<Home.HomeCell>()
                users.forEach {
                    val cell = Home.HomeCell(type = "homeUsersList", user = it)
                    cells.add(cell)
                }

                home.update(Home.HomeCell(type = "homeUsersTitle", title = AumApp.getString(R.string.home_users_title)))
                home.updateUsers("homeUsersList", cells)
                updateHomeList()
            }
        }
    }

    fun setViewPagerAutopromo() {
        // Only the first stored Autopromo row is used, and the autopromo cell receives a copy of
        // it; with no rows nothing is added.
        mActivity.realm.where(Autopromo::class.java).findFirst()?.let {
            val cellTitle = Home.HomeCell(type = "homeAutopromoTitle", title = AumApp.getString(R.string.home_autopromo_title))
            home.update(cellTitle)
            val cellList = Home.HomeCell(type = "homeAutopromo", autopromo = RealmHelper.copyFromRealm(mActivity.realm, it))
            home.update(cellList)
            updateHomeList()
        }
    }

    /**
     * A null notification counts as 0 visits and 0 charms, which hides both badges.
     */
    fun updateToolbarCounters(notification: UtilNotification?) {
        mAccount = RealmHelper.copyFromRealmNullable(mActivity.realm, mActivity.realm.where(Account::class.java).findFirst())

        val visitsNb = notification?.counterVisits ?: 0
        val charmsNb = notification?.counterCharms ?: 0

        /* Display or not the visits notification icon & update number */
        if (visitsNb > 0) {
            bind.homeVisitNb.setText(BadgeHelper.getCount(visitsNb))
            bind.homeVisitNb.visibility = View.VISIBLE
        } else {
            bind.homeVisitNb.visibility = View.GONE
        }

        /* Display or not the charms notification icon & update number */
        if (mAccount?.sex == 1) {
            bind.homeCharm.visibility = View.VISIBLE
            if (charmsNb > 0) {
                bind.homeCharmNb.setText(BadgeHelper.getCount(charmsNb))
                bind.homeCharmNb.visibility = View.VISIBLE
            } else {
                bind.homeCharmNb.visibility = View.GONE
            }
        } else {
            bind.homeCharmNb.visibility = View.GONE
        }

        /** Choose good margin (based on number of buttons) */
        if (bind.homeCharm.visibility == View.VISIBLE) {
            if (visitsNb > 0) {
                bind.homeCounterMarginCenter.visibility = View.VISIBLE
                bind.homeCounterMarginCenterBig.visibility = View.GONE
            } else {
                bind.homeCounterMarginCenter.visibility = View.GONE
                bind.homeCounterMarginCenterBig.visibility = View.VISIBLE
            }
        } else {
            bind.homeCounterMarginCenter.visibility = View.GONE
            bind.homeCounterMarginCenterBig.visibility = View.GONE
        }
    }

    override fun initCallbacks() {
        // On every response, the loader and the pull-to-refresh spinner are stopped before the
        // status is handled.
        accountCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                setLoader(false)
                bind.pullToRefresh.isRefreshing = false
                // On success the screen is rebuilt, renewal is checked, and any pending forced
                // action runs once; an error shows the retry view, and a later retry calls
                // init(true).
                when (ApiCallbackResponse.AccountCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        initBySex(mForceRefresh)
                        RenewHelper.needCheckAccountSubscriptionRenew(mActivity)

                        if (mForceAction) {
                            HomeHelper.forceAction(mActivity, sharedPref)
                            mForceAction = false
                        }
                    }
                    "callbackError" -> setError(isRetry = true)
                }
                mForceRefresh = false
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoader(false)
                bind.pullToRefresh.isRefreshing = false
                // On failure the full error view appears only when the list shows no items;
                // otherwise existing content stays and only a message is shown.
                if (bind.list.childCount == 0) {
                    setError(true)
                } else {
                    APIError.showFailureMessage(t)
                }
            }
        })

        recentVisitCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // A default Realm instance is opened just to start the async transaction,
                        // and it is closed right after the transaction is scheduled.
                        val realm = Realm.getDefaultInstance()
                        val visitList = ParserAccountUser.parseVisitsUsers(response.body()?.data)
                        // An empty parse result leaves the stored visits and the screen unchanged.
                        if (visitList.isNotEmpty()) {
                            realm.executeTransactionAsync(Realm.Transaction { realm ->
                                val userVisitsRecent = realm.where(UserList::class.java)
                                    .equalTo("id", "userVisitsRecent")
                                    .findFirst()
                                /** On the first fetch the stored list is replaced. Otherwise the
                                 * stored users are kept and put ahead of the newly fetched ones.
                                 */
                                if (mRecentVisitsFirstGet) {
                                    userVisitsRecent?.deleteFromRealm()
                                    mRecentVisitsFirstGet = false
                                } else {
                                    if (userVisitsRecent != null && !userVisitsRecent.users.isNullOrEmpty()) {
                                        visitList.addAll(0, userVisitsRecent.users)
                                    }
                                }
                                // Example: with 5 stored and 4 fetched users on a later page, 9
                                // users are saved with the stored ones first. OnSuccess then
                                // rebuilds the cells with setRecentVisit.
                                val recentVisits = UserList("userVisitsRecent", visitList)
                                RealmHelper.copyToRealmOrUpdate(realm, recentVisits)
                            }, Realm.Transaction.OnSuccess { setRecentVisit() })
                        }
                        realm.close()
                    }
                    "callbackError" -> { APIError.showErrorMessage(response) }
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })

        autoPromoCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // On success, the cells are rebuilt from whatever Autopromo rows are now in Realm;
                // errors and failures only show a message.
                when (ApiCallbackResponse.AutopromoCallback.onResponse(response)) {
                    "callbackSuccess" -> setViewPagerAutopromo()
                    "callbackError" -> APIError.showErrorMessage(response)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })

        localProductCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // This callback serves both the first page and loadMore, so the load-more spinner
                // is hidden on every response.
                setLoaderMore(false)
                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        val realm = Realm.getDefaultInstance()
                        // Parsing runs inside the async transaction body, off the callback thread.
                        // mFirstGet is read and cleared here, on the callback thread.
                        val firstGet = mFirstGet
                        mFirstGet = false
                        realm.executeTransactionAsync(Realm.Transaction { r ->
                            // Retrieve data asynchronously
                            val parsedList = ParserAccountUser.parseUsers(response.body()?.data)
                            // Get users map from realm to copy its array and update it
                            val localProductList = r.where(UserList::class.java)
                                .equalTo("id", "localProducts")
                                .findFirst()
                            // Example: with 28 users stored and a second page of 28, 56 users are
                            // saved with the stored ones first. On a first page the stored list is
                            // deleted instead.
                            if (firstGet) {
                                localProductList?.deleteFromRealm()
                            } else {
                                if (localProductList != null && !localProductList.users.isNullOrEmpty()) {
                                    parsedList.addAll(0, localProductList.users)
                                }
                            }
                            val userList = UserList("localProducts", parsedList)
                            RealmHelper.copyToRealmOrUpdate(r, userList)
                        }, Realm.Transaction.OnSuccess {
                            // Runs once the transaction has saved the users, so setUserList reads
                            // the merged list.
                            setUserList()
                        })

                        // Save next page url
                        realm.executeTransactionAsync(Realm.Transaction { r ->
                            val utilNextUrl = UtilNextUrl("localProducts", response)
                            RealmHelper.copyToRealmOrUpdate(r, utilNextUrl)
                        })
                        realm.close()
                    }
                    "callbackError" -> APIError.showErrorMessage(response)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoaderMore(false)
                APIError.showFailureMessage(t)
            }
        })

        labCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                when (CallbackStatus.NormalCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // We parse response data to get array of articles
                        val articles = Parser.parseLabArticles(response.body()?.data)
                        // Replace stored articles; use{} closes the Realm afterwards
                        if (articles.isNotEmpty()) {
                            Realm.getDefaultInstance().use { realm ->
                                realm.executeTransaction { r ->
                                    r.where(LabArticle::class.java).findAll().deleteAllFromRealm()
                                    RealmHelper.copyToRealmOrUpdate(r, articles)
                                }
                            }
                        }
                        setLab()
                    }
                    "callbackError" -> APIError.showErrorMessage(response)
                }
            }
            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                APIError.showFailureMessage(t)
            }
        })
    }

    /// ----------------------------------------------------------------------------------------- ///
    /// LAYOUT
    /// ----------------------------------------------------------------------------------------- ///

    fun setVisibility() {
        // The confirm banner shows whenever the account is not confirmed, including when no
        // account is stored. The magic mode and boost helpers are told whether their counters are
        // hidden right now.
        bind.confirmAccount.visibility = if (mAccount?.isConfirmed == true) View.GONE else  View.VISIBLE
        MagicModeHelper.setActionByState(mActivity, bind, bind.homeMagicmodeCounter.visibility != View.VISIBLE)
        BoostHelper.setActionByState(mActivity, this, bind.homeBoostCounter.visibility != View.VISIBLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The search-bar binding is inflated with no parent attached, so it is only a handle to
        // searchQueryText.
        bind = HomeFragmentBinding.inflate(inflater, container, false)
        bindSearchQuery =  ItemHomeSearchBarBinding.inflate(inflater, container, false)
        return bind.root
    }

    override fun initOnClickListeners() {
        bind.homeVisit.setOnClickListener { mActivity.toVisits() }
        bind.homeCharm.setOnClickListener { mActivity.toCharms() }
        bind.confirmAccount.setOnClickListener {
            mActivity.toMinorFrag("Minor_ConfirmAccount")
        }

        bind.homeMagicmodeIcon.setOnClickListener { MagicModeHelper.setActionOnClick(mActivity) }
        bind.homeBoostIcon.setOnClickListener {
            // Runs on the main thread. An open keyboard is closed first, and the 100 ms delay lets
            // it finish closing before anything else is shown.
            CoroutineScope(Dispatchers.Main).launch {
                KeyboardHelper.takeIf { it.isKeyboardOpen(mActivity) }?.apply {
                    closeKeyboard(activity, bindSearchQuery.searchQueryText)
                    // Add a little delay to make sure we closed our keyboard.
                    delay(100)
                }

                // Everything below, including the tracking event, runs only when
                // ActionLimiterHelper.blockButton lets the action through.
                if (ActionLimiterHelper.blockButton("ACTION_BOOST")) {

                    // A stock of 0 may be out of date, so the account is read again before
                    // deciding.
                    if (mAccount?.subscription?.boostsStock == 0) {
                        mAccount = Account.getAccount()
                    }

                    // True only when the stock is exactly 0; a null account or subscription gives
                    // false and goes straight to the boost action.
                    val isBoostsStock = mAccount?.subscription?.boostsStock == 0

                    if (isBoostsStock) {
                        val boost = Boost.getBoost()

                        // A missing boost counts as expiring at 0 and so opens the shop sheet, as
                        // an expired one does. The comparison with currentTimeMillis means
                        // expireAt is in milliseconds.
                        if ((boost?.expireAt ?: 0L) < System.currentTimeMillis()) {
                            BoostBSDHelper.setBoostShopBSD(mActivity, this@HomeFragment, true)
                        } else {
                            BoostHelper.setActionOnClick(mActivity, this@HomeFragment)
                        }
                    } else {
                        BoostHelper.setActionOnClick(mActivity, this@HomeFragment)
                    }
                    BiHelper.logBoostEvent(BiHelper.BoostActionOrigin.BOOST_CLICK, mAccount)
                }
            }
        }
    }

    override fun initOtherListeners() {
        // A pull forces init(true), which skips the account timer and refetches the recent visits,
        // lab articles and local products as well.
        bind.pullToRefresh.setOnRefreshListener {
            KeyboardHelper.closeKeyboard(activity, bindSearchQuery.searchQueryText)
            init(true)
        }
        bind.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard closes as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardHelper.takeIf { it.isKeyboardOpen(mActivity) }?.apply {
                        closeKeyboard(mActivity, bindSearchQuery.searchQueryText)
                    }
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        super.onViewCreated(view, savedInstanceState)
        // A fragment created hidden makes no requests here; onHiddenChanged calls init once it is
        // shown.
        if (isHidden) {
            return
        }

        // When the stored account's toShop is 1, the shop overrides any redirect taken from the
        // arguments.
        if (Account.getAccount()?.user?.more?.toShop == 1) {
            mRedirect = "shop"
        }
        mForceAction = false
        if (mRedirect != null) {
            // Redirect values not listed here cause no navigation.
            when (mRedirect) {
                "visits"                -> mActivity.toVisits()
                "carouselCharms"        -> mActivity.toCharmCarousel()
                "carouselSecretAdmirers"-> mActivity.toSecretAdmirersCarousel()
                "thread"                -> mActivity.toThread(mUserId)
                "search"                -> mActivity.toSearch()
                "shop"                  -> mActivity.toShop()
            }
        } else {
            if (TrackingHelper.isTrackingConsentNeeded) {
                val arg = Bundle()
                arg.putString("EXTRA_FROM", TrackingHelper.ProvenancePage.HOME.from)
                mActivity.toMinorFrag("Minor_Tracking_Consent", arg)
            } else {
                mForceAction = true
            }
        }

        // The account is always requested here, whatever the cache timer says, and the next
        // onResume is told to skip its own init.
        shouldExecuteOnResume = false
        setLoader(true)
        ApiCall.getAccount(accountCallback, true, true, true, true)
    }

    override fun onResume() {
        super.onResume()
        // Only resumes after the first one, and only while the fragment is visible, rebuild the
        // screen. Boost and magic mode are reactivated on each resume after 1 second.
        if (shouldExecuteOnResume && isVisible) {
            init(false)
        } else {
            shouldExecuteOnResume = true
        }
        KeyboardHelper.forceHideKeyboard(mActivity)
        CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            BoostHelper.reactivateBoost(mActivity, this@HomeFragment)
            MagicModeHelper.reactivate(mActivity, bind)
        }
    }

    override fun onPause(){
        super.onPause()
        KeyboardHelper.closeKeyboard(activity, bindSearchQuery.searchQueryText)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Becoming visible calls init(false), which uses the cache while the account timer is
        // valid.
        if (!hidden) {
            init(false)
        }
        KeyboardHelper.closeKeyboard(activity, bindSearchQuery.searchQueryText)
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        setHasOptionsMenu(false)
        setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    fun updateHomeList() {
        // The layout manager is created only once. Item view types 10 to 13 take one column, so
        // they sit 2 per row on phones and 4 on tablets; every other type fills the row.
        if (bind.list.layoutManager == null) {

            val layoutManager = GridLayoutManager(AumApp.getContext(), fullCell)

            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                     return when (bind.list.adapter?.getItemViewType(position)) {
                            10, 11, 12, 13 -> gridCell
                            else -> fullCell
                        }

                }
            }
            bind.list.layoutManager = layoutManager
        }

        if (mHomeAdapter == null) {
            // The adapter is created once, with the model's cells and a flag that is true when sex
            // is 0. Later calls only notify it, so changes reach it only through the cells it was
            // given.
            mHomeAdapter = Ad_Home(home.getCells(), mAccount?.sex == 0, FeatureHelper(mActivity), this)
            bind.list.adapter = mHomeAdapter

        } else {
            mHomeAdapter?.notifyDataSetChanged()
        }

        bind.list.scrollOnLoadMore()
    }

    fun setLoader(isLoading: Boolean) {
        // Showing the loader is skipped while the list is visible and has items, so a refresh
        // keeps the content on screen. Every call, whether showing or hiding, also hides the error
        // view.
        if (isLoading && bind.pullToRefresh.visibility == View.VISIBLE && bind.list.childCount > 0)
            return
        bind.loader.visibility = if (isLoading) View.VISIBLE else View.GONE
        bind.pullToRefresh.visibility = if (isLoading) View.GONE else View.VISIBLE
        if (!isLoading) {
            bind.pullToRefresh.isRefreshing = false
        }
        bind.errorContainer.visibility = View.GONE
    }

    fun setLoaderMore(isLoading: Boolean) {
        bind.loaderMore.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    fun setError(isNoConnection: Boolean = false, isRetry: Boolean = false) {
        val msgId = if (isNoConnection) R.string.no_connexion else R.string.error
        // The retry view reports "errorTypeRetry" to onError, which calls init(true). Earlier
        // error views are removed first, so only one is shown.
        val errorView = ErrorHelper.getErrorView(msgId, null, "errorTypeRetry", this)
        bind.errorContainer.removeAllViews()
        bind.errorContainer.setBackgroundResource(R.drawable.bg_support_blurred)
        bind.errorContainer.addView(errorView)
        bind.errorContainer.visibility = View.VISIBLE
        bind.pullToRefresh.visibility = View.GONE
    }

    override fun onError(type: String) {
        when (type) {
            "errorTypeRetry" -> init(true)
        }
    }

    /** This method allow application to go top smoothly without looping on too many elements before
     * displaying first ones.
     */
    fun toTop() {
        // Jumps straight to the top when the scroll offset is over 10000, and scrolls smoothly
        // when it is shorter.
        val offset = bind.list.computeVerticalScrollOffset()
        if (offset > 10000)
            bind.list.scrollToPosition(0)
        else
            bind.list.smoothScrollToPosition(0)
    }

    fun resetSearchBar() {
        bindSearchQuery.searchQueryText.resetSelection()
    }

    fun needRefreshAccount(): Boolean {
        // Since && binds tighter than ||, this is true when an account exists and is either
        // unconfirmed or has isStudent set to 1; a null account gives false.
        if (mAccount != null && !mAccount!!.isConfirmed || mAccount != null && mAccount!!.isStudent == 1) {
            return true
        }
        return false
    }
}
