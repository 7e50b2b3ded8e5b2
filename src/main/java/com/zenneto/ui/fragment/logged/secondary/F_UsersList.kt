/*
 * Shows a list of users chosen by the filter key mFilter, reading the Realm database first and
 * refreshing from the API. init shows any stored UserList for the key through setList, and calls
 * getUsers when that list is empty or an update is asked for. The shared callback saves each
 * response under the same key, then calls setList again, which fills the adapter. loadMore follows
 * a next URL stored under the key into that same callback. Failed or empty results go through
 * setError, whose views call back into onError to retry or to open search.
 */
package com.zenneto.ui.fragment.logged.secondary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.api.ApiReturn
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.FUsersListBinding
import com.zenneto.datamvvm.userlist.UserList
import com.zenneto.datamvvm.util.UtilNextUrl
import com.zenneto.helper.ListHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.listener.FeatureHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.helper.realm.RealmHelper
import com.zenneto.helper.realm.RealmListHelper
import com.zenneto.network.APIError
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.network.apiCallback.BaseCallback
import com.zenneto.network.apiCallback.CallbackStatus
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.adapter.Ad_Base
import com.zenneto.ui.adapter.recyclerview.Ad_User
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Passed as the listener to both Ad_User and ErrorHelper.
 */
class F_UsersList : F_Base(), Ad_Base.BaseAdapterActionListener, ErrorHelper.OnErrorActionListener {

    //vars
    lateinit var bind: FUsersListBinding
    lateinit var mActivity: Ac_Logged
    lateinit var userListCallback: BaseCallback<ApiReturn>
    /**
     * Key for both the stored UserList and the stored UtilNextUrl, so the list and its paging stay
     * separate per filter; it may carry an appended label or hashtag id.
     */
    var mFilter: String = "userVisits"
    var mTitle: String? = null
    var mHashtagId: String? = null
    var mAutopromoLabel: String? = null
    var mAdapter: Ad_User? = null
    /**
     * Set true before a fresh fetch and false after each success, so saveUsersOnRealm gets true
     * only for the first page and false for pages from loadMore.
     */
    var mFirstGet = false
    /**
     * Kept so that a new request cancels the one still pending.
     */
    var mGetUserCall: Call<ApiReturn>? = null
    /**
     * Set by a needs-subscription error; while true, showing the fragment again reloads nothing
     * until the account check in onHiddenChanged clears it.
     */
    var mNeedAbo = false
    /**
     * False on the first resume, which onViewCreated has already loaded, so only later resumes
     * refresh, and only while visible.
     */
    var shouldExecuteOnResume: Boolean = false

    //override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FUsersListBinding.inflate(inflater, container, false)
            .also { bind = it }
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mActivity = activity as Ac_Logged
        // Restored before the first init so the request and the stored lookup use the saved
        // filter.
        savedInstanceState?.let {
            mFilter = it.getString("SAVEINSTANCE_FILTER", "userVisits")
            mTitle = it.getString("SAVEINSTANCE_TITLE")
            mHashtagId = it.getString("SAVEINSTANCE_HASHTAG_ID")
            mAutopromoLabel = it.getString("SAVEINSTANCE_AUTOPROMO_LABEL")
        }
        super.onViewCreated(view, savedInstanceState)
        // A hidden fragment loads later, when onHiddenChanged shows it.
        if (isHidden) return

        init(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("SAVEINSTANCE_FILTER", mFilter)
        outState.putString("SAVEINSTANCE_TITLE", mTitle)
        outState.putString("SAVEINSTANCE_HASHTAG_ID", mHashtagId)
        outState.putString("SAVEINSTANCE_AUTOPROMO_LABEL", mAutopromoLabel)
    }

    //Lifecycle
    override fun onResume() {
        super.onResume()
        if (shouldExecuteOnResume) if (isVisible) init(true) else Unit
        else shouldExecuteOnResume = true
    }

    override fun onHiddenChanged(hide: Boolean) {
        super.onHiddenChanged(hide)
        if (!hide) {
            if (mNeedAbo) {
                // Stays true only for an account with a subscription whose hasSub is false; a
                // missing account or subscription clears it and lets the list load.
                val account = mActivity.realm.where(Account::class.java).findFirst()
                val sub = account?.subscription
                mNeedAbo = account != null && sub != null && !sub.hasSub
            }
            // Passing false shows the stored list and fetches only when it is empty.
            if (!mNeedAbo) init(false)
        }
    }

    override fun initCallbacks() {
        userListCallback = BaseCallback(mActivity, object : Callback<ApiReturn> {
            override fun onResponse(call: Call<ApiReturn>, response: Response<ApiReturn>) {
                // All loading indicators are cleared whatever the outcome.
                setLoader(false)
                setLoaderMore(false)
                bind.pullToRefresh.isRefreshing = false
                when (CallbackStatus.SubCallback.onResponse(response)) {
                    "callbackSuccess" -> {
                        // Saved before setList, because setList reads the list back from Realm
                        // rather than from the response.
                        RealmListHelper.saveUsersOnRealm(mActivity, response, mFilter, mFirstGet)
                        mFirstGet = false
                        setList()
                    }
                    "callbackError" -> setError(s = APIError.getErrorMessage(response))
                    "callbackNeedSub" -> setError(s = APIError.getErrorMessage(response), z2 = true)
                }
            }

            override fun onFailure(call: Call<ApiReturn>, t: Throwable) {
                setLoader(false)
                setLoaderMore(false)
                bind.pullToRefresh.isRefreshing = false
                // With no rows shown a full retry screen appears; otherwise the rows stay and only
                // a failure message is shown.
                if (bind.list.childCount == 0) setError(z = true) else APIError.showFailureMessage(t)
            }
        })
    }

    override fun initOtherListeners() {
        bind.pullToRefresh.setOnRefreshListener { init(true) }
    }

    override fun loadMore() {
        // With no stored next URL for this key nothing is requested, which ends paging.
        val nextUrl = mActivity.realm.where(UtilNextUrl::class.java).equalTo("id", mFilter).findFirst()
        if (nextUrl?.getNextUrl() != null) {
            setLoaderMore(true)
            bind.list.setLoadMore()
            ApiCall.getNext(nextUrl.getNextUrl(), userListCallback)
        }
    }

    override fun setToolbar() {
        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.setNavigationIcon(Utils.getVectorDrawable(R.drawable.ic_arrow_left))
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressed() }
        bind.title.text = mTitle
        setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    //Methods
    fun init(update: Boolean) {
        // With five stored users and update false, the list is shown and nothing is fetched. With
        // update true, the list is shown and then fetched again with no full loader. With no
        // stored users, the loader is shown and the list is fetched.
        bind.errorContainer.visibility = View.GONE
        bind.pullToRefresh.visibility = View.VISIBLE
        val visits = mActivity.realm.where(UserList::class.java).equalTo("id", mFilter).findFirst()
        val visitList = visits?.getUsers()
        val isEmpty = visitList == null || visitList.isEmpty()
        if (!isEmpty) setList()
        if (isEmpty || update) {
            mFirstGet = true
            setLoader(isEmpty)
            getUsers()
        }
    }

    fun setList() {
        val list = mActivity.realm.where<UserList>(UserList::class.java).equalTo("id", mFilter).findFirst()
        // A missing or empty stored list shows the empty-state view instead.
        if (list != null && !list.getUsers().isEmpty()) {
            val copyData = RealmHelper.copyFromRealm(mActivity.realm, list.getUsers())
            // The adapter is built once; later calls only hand it new data.
            if (mAdapter == null) {
                val featureHelper = FeatureHelper(mActivity)
                mAdapter = Ad_User(PreferencesAccountHelper.userSexIsBoy(sharedPref), false, false, mFilter, featureHelper, this)
                bind.list.adapter = mAdapter
            }
            mAdapter?.updateData(copyData)
            bind.list.scrollOnLoadMore()
        } else setError(z1 = true)
    }

    fun getUsers() {
        // Cancelling first keeps an older response from saving over a newer one.
        mGetUserCall?.cancel()
        // Chosen on ListHelper.getShortFrom(mFilter) rather than on mFilter, which may carry a
        // suffix; an unmatched key sends no request, so no callback clears a loader shown by init.
        mGetUserCall = when (ListHelper.getShortFrom(mFilter)) {
            "userCharms" -> ApiCall.getCharms()
            "usersAutopromo" -> ApiCall.getAutopromoUsers(mAutopromoLabel)
            "userVisits" -> ApiCall.getVisits()
            "hashtags" -> ApiCall.getHashtagUsers(mHashtagId)
            else -> null
        }
        mGetUserCall?.enqueue(userListCallback)
    }

    fun setLoader(show: Boolean) {
        // Rows already on screen are not replaced by the full-screen loader.
        if (show && bind.list.childCount > 0) return
        bind.loader.visibility = if (show) View.VISIBLE else View.GONE
        bind.pullToRefresh.visibility = if (show) View.GONE else View.VISIBLE
    }

    fun setLoaderMore(show: Boolean) {
        bind.loaderMore.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Flags are checked in order: z for no connection, z1 for an empty list, z2 for a needed
     * subscription, else message s alone.
     */
    fun setError(z: Boolean = false, z1: Boolean = false, z2: Boolean = false, s: String? = null) {
        with(bind) {
            errorContainer.removeAllViews()
            // The background is cleared so that only the empty-state case sets one.
            errorContainer.setBackgroundResource(0)
            when {
                z -> {
                    val error: View? = ErrorHelper.getErrorView(R.string.no_connexion, null, "errorTypeRetry", this@F_UsersList)
                    errorContainer.addView(error)
                }
                z1 -> {
                    val error: View? = ErrorHelper.getErrorView(null, AumApp.getString(getEmptyError(mFilter)), "errorTypeSearch", this@F_UsersList)
                    errorContainer.addView(error)
                    errorContainer.setBackgroundResource(if (PreferencesAccountHelper.userSexIsBoy(sharedPref)) R.drawable.bg_error_empty_user_girl else R.drawable.bg_error_empty_user_boy)
                }
                z2 -> {
                    val error: View? = ErrorHelper.getErrorView(null, s, "errorTypeRetry", this@F_UsersList)
                    errorContainer.addView(error)
                    mNeedAbo = true
                }
                else -> {
                    val error: View? = ErrorHelper.getErrorView(null, s, "errorTypeRetry", this@F_UsersList)
                    errorContainer.addView(error)
                }
            }
            errorContainer.visibility = View.VISIBLE
            pullToRefresh.visibility = View.GONE
        }
    }

    override fun onError(type: String) {
        // Retry refetches, search hands over to the activity, and other types are ignored.
        if (type == "errorTypeRetry") init(true)
        else if (type == "errorTypeSearch") mActivity.toSearch()
    }

    /**
     * Matched on the full filter, so a suffixed key such as an autopromo label falls to the
     * generic no-results text.
     */
    fun getEmptyError(filter: String?): Int = when (filter) {
        "userVisits" -> R.string.no_visits
        "userCharms" -> if (PreferencesAccountHelper.userSexIsBoy(sharedPref)) R.string.no_charms_boy else R.string.no_charms_girl
        else -> R.string.no_results_search
    }

    //Class
    companion object {

        /**
         * Returns null without a bundle. With EXTRA_FILTER "hashtags" and EXTRA_ID "42", mFilter
         * becomes "hashtags42"; a label is appended before the id when both are present.
         */
        fun newInstance(bundle: Bundle?): F_UsersList? {
            val userList = F_UsersList()
            if (bundle != null) {
                userList.mTitle = bundle.getString("EXTRA_TITLE")
                userList.mFilter = bundle.getString("EXTRA_FILTER") ?: "userVisits"
                // The label or hashtag id is appended so each list gets its own stored key
                userList.mAutopromoLabel = bundle.getString("EXTRA_LABEL")
                userList.mAutopromoLabel?.let { userList.mFilter += it }
                userList.mHashtagId = bundle.getString("EXTRA_ID")
                userList.mHashtagId?.let { userList.mFilter += it }
                return userList
            }
            return null
        }

    }

}
