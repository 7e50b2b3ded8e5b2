/*
 * Shows the user's message threads from a ViewModel shared with the host activity, switching
 * between a loader, the list and an error container. onViewCreated sets up pull-to-refresh and
 * calls init, which observes the ViewModel's results and events on the activity. It maps each
 * result status to the loader, the list or an error view. Showing the fragment again reloads the
 * threads unless a subscription is still required. Search text of two or more characters reloads a
 * filtered list, and error views call back into onError to retry or open search.
 */
package com.zenneto.uimvvm.thread

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.Result
import com.zenneto.data.realmAum.account.Account
import com.zenneto.databinding.ThreadsFragmentBinding
import com.zenneto.datamvvm.thread.Thread.Companion.ThreadsFilter
import com.zenneto.datamvvm.thread.ThreadDao
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.activity.main.Ac_Logged
import com.zenneto.ui.dialog.CancelableDialog
import com.zenneto.ui.dialog.ThreadsFilterDialog
import com.zenneto.ui.fragment.base.F_Base
import com.zenneto.util.event.Events

class ThreadsFragment : F_Base(), ErrorHelper.OnErrorActionListener {

    //----------------------------------------------------------------------------------------------
    // INIT
    //----------------------------------------------------------------------------------------------

    lateinit var bind: ThreadsFragmentBinding
    /**
     * Scoped to the activity, so this state is shared with anything else using the same activity
     * ViewModel and outlives this fragment's view.
     */
    val viewModel: ThreadListViewModel by activityViewModels()
    lateinit var mActivity: Ac_Logged

    /**
     * Set when the API reports NEED_SUB; while it stays true, onHiddenChanged skips reloading the
     * threads.
     */
    var mNeedAbo = false
    /**
     * Initial visibility of the search item when the menu is inflated; setList later makes the
     * item visible directly.
     */
    var isSearchItemVisible = false
    var mSearchItem: MenuItem? = null
    /**
     * Records that a filtered search is active, so that shortening the query reloads the
     * unfiltered list once rather than on every keystroke.
     */
    var mEditState = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ThreadsFragmentBinding.inflate(inflater, container, false)
        bind.lifecycleOwner = this
        bind.threadListViewModel = viewModel

        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast throws ClassCastException if the host activity is not Ac_Logged.
        mActivity = (activity as Ac_Logged)

        super.onViewCreated(view, savedInstanceState)

        bind.pullToRefresh.setOnRefreshListener { viewModel.getThread(true) }

        init()

        // A fragment that starts hidden does its visible-only setup later, in onHiddenChanged.
        if (isHidden) return

        initOnVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {

            initOnVisible()

            // The flag stays true only when the account's subscription explicitly reports hasSub
            // as false; a null account or subscription clears it, so the reload goes ahead.
            if (mNeedAbo) mNeedAbo = Account.getAccount()?.subscription?.hasSub == false

            // Passes false as the first argument, unlike pull-to-refresh and retry, which pass
            // true.
            if (!mNeedAbo) viewModel.getThread(false)
        }
    }

    //----------------------------------------------------------------------------------------------
    // TOOLBAR
    //----------------------------------------------------------------------------------------------

    override fun setToolbar() {

        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        setHasOptionsMenu(true)

        super.setToolbarAnimation(bind.toolbarAnimation.animation)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_threads, menu)

        mSearchItem = menu.findItem(R.id.menu_search)
        mSearchItem?.isVisible = isSearchItemVisible

        // This non-null cast throws if the search item is missing or its action view is not a
        // SearchView.
        val searchView = mSearchItem?.actionView as SearchView
        searchView.inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
        searchView.queryHint = getString(R.string.threads_search_hint)
        searchView.findViewById<View>(R.id.search_plate).background = null

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(s: String): Boolean {
                return false
            }

            override fun onQueryTextChange(s: String): Boolean {

                // For example, typing "a" does nothing and "Ab" loads with "ab". Deleting back to
                // "a" reloads the full list once and clears mEditState.
                if (s.length >= 2) {
                    mEditState = true

                    viewModel.getThread(true, s.lowercase())
                }
                else if (mEditState) {
                    mEditState = false
                    viewModel.getThread(true)
                }

                // Returning false leaves the SearchView's default handling in place.
                return false
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_edit -> {
                mActivity.toContact()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    //----------------------------------------------------------------------------------------------
    // SETUP
    //----------------------------------------------------------------------------------------------

    fun init() {

        // Both observers use the activity as lifecycle owner, so they stay active for the
        // activity's lifetime rather than the fragment view's.
        viewModel.apiResult.observe(
            mActivity,
            { result ->
                when (result.status) {

                    Result.Status.SUCCESS -> {

                        (result.data as ThreadDao.ThreadViewModelResponse?)?.list.let {

                            // A missing or empty list is handled the same way as the EMPTY status:
                            // the empty view with a link to search.
                            if (it == null || it.isEmpty()) {
                                setError(true)
                            }
                            else {
                                setList()
                            }
                        }
                    }

                    Result.Status.LOADING -> {
                        setLoader(true)
                    }

                    Result.Status.LOADING_MORE -> {
                        setLoaderMore(true)
                    }

                    Result.Status.NEED_SUB -> {
                        mNeedAbo = true
                        // The subscription case uses the same error display as ERROR, but it also
                        // blocks reloads in onHiddenChanged.
                        setError(false, result.errorMessage)
                    }

                    Result.Status.ERROR -> {
                        setError(false, result.errorMessage)
                    }

                    Result.Status.EMPTY -> {
                        setError(true)
                    }

                    else -> {}
                }
            })

        viewModel.events.observe(
            mActivity,
            { event ->
                event.contentIfNotHandled?.let { e -> handleAction(e) }
            })
    }

    fun initOnVisible() {

        bind.pullToRefresh.setOnRefreshListener { viewModel.getThread(true) }
    }

    fun setList() {
        setVisibility(true)

        bind.list.adapter?.let {

            // The swipe helper is attached once, and only when the adapter is a ThreadAdapter that
            // has no threadSwipe yet.
            if (it is ThreadAdapter && it.threadSwipe == null) it.setSwipeHelper(bind.list)
        }

        bind.list.scrollOnLoadMore()

        // The search item is shown only after a non-empty list has been displayed.
        mSearchItem?.isVisible = true
    }

    fun setVisibility(listVisible: Boolean) {
        stopLoaders()

        bind.pullToRefresh.visibility = if (listVisible) View.VISIBLE else View.GONE
        bind.errorContainer.visibility = if (listVisible) View.GONE else View.VISIBLE
    }

    fun toTop() {

        // Above a scroll offset of 10000 the list jumps straight to the top; closer than that it
        // animates there.
        if (bind.list.computeVerticalScrollOffset() > 10000) {
            bind.list.scrollToPosition(0)
        }
        else {
            bind.list.smoothScrollToPosition(0)
        }
    }

    //----------------------------------------------------------------------------------------------
    // HANDLE ACTION
    //----------------------------------------------------------------------------------------------

    fun handleAction(event: Events) {

        when (event) {

            is Events.ThreadsFilterDialog -> {

                // The dialog opens with the ViewModel's current filter, and the filter the user
                // picks is passed back to the ViewModel.
                ThreadsFilterDialog(
                    mActivity,
                    object : ThreadsFilterDialog.OnActionListener {
                        override fun changeThreadsFilter(filter: ThreadsFilter) {
                            viewModel.changeThreadsFilter(filter)
                        }
                    },
                    viewModel.threadsFilter
                )
            }

            is Events.ToTop -> {
                bind.list.scrollToPosition(0)
            }

            is Events.ClickOnThread -> {
                // Opens the thread using the other user's id, which may be null.
                mActivity.toThread(event.thread.user?.id)
            }

            is Events.ClickOnPicture -> {
                mActivity.toProfileOther(event.user, "threads")
            }

            is Events.BlockUser -> {

                // The block request is sent only if the user accepts the warning; cancelling does
                // nothing.
                CancelableDialog(
                    mActivity,
                    object : CancelableDialog.OnActionListener {
                        override fun onAccepted() {
                            viewModel.blockUser(event.user)
                        }

                        override fun onCancel() {
                        }
                    },
                    event.user.userBlockWarning
                )
            }

            else -> {}
        }
    }

    //----------------------------------------------------------------------------------------------
    // LOADERS / ERROR
    //----------------------------------------------------------------------------------------------

    fun setLoader(display: Boolean) {
        bind.loader.visibility = if (display) View.VISIBLE else View.GONE
        bind.pullToRefresh.visibility = if (display) View.GONE else View.VISIBLE
    }

    fun setLoaderMore(display: Boolean) {
        bind.loaderMore.visibility = if (display) View.VISIBLE else View.GONE
        // When showing, this also calls the list's setLoadMore; hiding only hides the loader view.
        if (display) bind.list.setLoadMore()
    }

    fun stopLoaders() {
        setLoader(false)
        setLoaderMore(false)
        // Also stops the pull-to-refresh spinner, so any result that reaches setVisibility or
        // setError ends every loading indicator.
        bind.pullToRefresh.isRefreshing = false
    }

    fun setError(search: Boolean = false, error: String? = null) {

        stopLoaders()

        // For example, an ERROR carrying a message while 20 threads are shown keeps the list and
        // shows a notification. EMPTY passes no message, so it replaces the list with the empty
        // view even when items exist.
        if ((bind.list.adapter?.itemCount ?: 0) > 0 && error != null) {
            NotificationHelper.displayNotification(error)
        }
        else {
            setVisibility(false)

            bind.errorContainer.removeAllViews()
            // Clears the background set by an earlier empty-search view; only the search branch
            // sets it again.
            bind.errorContainer.setBackgroundResource(0)

            if (search) {
                // These errorType strings must match those compared in onError, or the error
                // view's action does nothing.
                bind.errorContainer.addView(ErrorHelper.getErrorView(textRes = R.string.no_threads, errorType = "errorTypeSearch", listener = this))
                bind.errorContainer.setBackgroundResource(R.drawable.bg_error_empty)
            }
            else bind.errorContainer.addView(ErrorHelper.getErrorView(error ?: AumApp.getString(R.string.error), errorType = "errorTypeRetry", listener = this))
        }
    }

    /**
     * Retry views reload the threads with true as the first argument; empty-search views navigate
     * to search; any other type is ignored.
     */
    override fun onError(errorType: String) {

        if (errorType == "errorTypeRetry") {
            viewModel.getThread(true)
        }
        else if (errorType == "errorTypeSearch") {
            mActivity.toSearch()
        }
    }
}
