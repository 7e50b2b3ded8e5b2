/*
 * Shows a list of users for one filter key in a fragment that shares its view model with the host
 * activity. getUsers asks the view model to load that key. The resultState observer then switches
 * between a full loader, a load-more loader, the list, and an error container. One-shot events are
 * passed on to the host LoggedActivity for navigation. The key mUserType comes from newInstance,
 * survives recreation through the saved-state bundle, and drives the title, the request and the
 * empty-state text. A NEED_SUB result sets mNeedAbo, which stops initUi from loading.
 */
package com.zenneto.ui.user.userlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.account.AccountDao
import com.zenneto.data.application.ApplicationDao
import com.zenneto.databinding.UserListFragmentBinding
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.ListHelper
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.error.ErrorHelper.ErrorType
import com.zenneto.helper.error.ErrorHelper.ErrorType.ERROR_TYPE_RETRY
import com.zenneto.helper.error.ErrorHelper.ErrorType.ERROR_TYPE_RETRY_PAYMENT
import com.zenneto.helper.error.ErrorHelper.ErrorType.ERROR_TYPE_SEARCH
import com.zenneto.helper.error.ErrorHelper.OnErrorActionListener
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.helper.preferences.PreferencesAccountHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.util.event.Events
import com.zenneto.util.event.Events.ClickOnCharm
import com.zenneto.util.event.Events.ClickOnThread
import com.zenneto.util.event.Events.ClickOnUser
import com.zenneto.util.event.Events.ToTop

class UserListFragment : BaseFragment(), OnErrorActionListener {

    /* Binding */

    private lateinit var bind: UserListFragmentBinding
    /**
     * Scoped to the activity, so the same instance outlives this fragment; onDestroy resets it and
     * drops the observers registered against the activity.
     */
    val userListViewModel: UserListViewModel by activityViewModels()
    private lateinit var mActivity: LoggedActivity

    /* Variables */

    private var mUserType: String = "userVisits"
    /**
     * Set only by a NEED_SUB result. While true, initUi skips loading.
     */
    private var mNeedAbo = false

    /* Lifecycle */

    override fun setLayoutConfiguration() = setLayoutConfiguration(null, true, true)

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        bind = UserListFragmentBinding.inflate(inflater, container, false)
        bind.lifecycleOwner = viewLifecycleOwner
        bind.userListViewModel = userListViewModel
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The host must be a LoggedActivity, since `as` throws a ClassCastException otherwise.
        mActivity = activity as LoggedActivity

        if (savedInstanceState != null) {
            // The restored key is in place before super.onViewCreated runs, so anything the base
            // class does from there sees it.
            mUserType = savedInstanceState.getString("SAVEINSTANCE_FILTER", "userVisits")
        }

        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("SAVEINSTANCE_FILTER", mUserType)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden && mNeedAbo) {
            // This stays true only when an account with a subscription is found and hasSub is
            // false. A null account or null subscription makes the comparison false, which clears
            // the flag.
            mNeedAbo = AccountDao.get()?.subscription?.hasSub == false
        }
        super.onHiddenChanged(hidden)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers use the activity as their owner, so they must be removed by hand here.
        // This removes every observer of these LiveData owned by that activity, not just this
        // fragment's.
        userListViewModel.reset()
        userListViewModel.resultState.removeObservers(mActivity)
        userListViewModel.events.removeObservers(mActivity)
    }

    override fun setToolbar() {
        super.setToolbar()

        mActivity.setSupportActionBar(bind.toolbar)
        bind.toolbar.title = null
        bind.toolbar.navigationIcon = ResourceExtension.getVectorDrawable(R.drawable.ic_arrow_left)
        bind.toolbar.setNavigationOnClickListener { mActivity.onBackPressedDispatcher.onBackPressed() }
        bind.title.text = ListHelper.getTitle(mUserType)
    }

    /* Observers */

    override fun initObservers() {
        super.initObservers()

        bind.pullToRefresh.setOnRefreshListener { getUsers(true) }

        // Observed with the activity's lifecycle, not viewLifecycleOwner, so it keeps firing until
        // onDestroy removes it.
        userListViewModel.resultState.observe(mActivity) { state ->
            when (state.status) {
                ResultState.Status.LOADING -> setLoader(true)
                // A refresh changes no views here.
                ResultState.Status.LOADING_REFRESH -> {
                }
                ResultState.Status.LOADING_MORE -> setLoaderMore(true)
                ResultState.Status.SUCCESS -> {
                    // A success with a null or empty user list is shown as the empty-search state
                    // rather than as a list.
                    if (userListViewModel.data.value?.users.isNullOrEmpty()) {
                        setError(null, ERROR_TYPE_SEARCH)
                    } else setList()
                }
                // FAILURE and ERROR are both offered as a plain retry.
                ResultState.Status.FAILURE, ResultState.Status.ERROR -> {
                    setError(state.errorMessage, ERROR_TYPE_RETRY)
                }
                ResultState.Status.NEED_SUB -> {
                    mNeedAbo = true
                    setError(state.errorMessage, ERROR_TYPE_RETRY_PAYMENT)
                }
            }
        }

        userListViewModel.events.observe(mActivity) { event ->
            event.contentIfNotHandled?.let { action ->
                handleAction(action)
            }
        }
    }

    override fun initUi(fromViewCreated: Boolean) {
        super.initUi(fromViewCreated)

        // fromViewCreated is passed on as forceRefresh, so the first build forces a fresh load.
        if (!mNeedAbo) getUsers(fromViewCreated)
    }

    /* Events */

    private fun handleAction(event: Events) {
        when (event) {
            is ToTop -> bind.list.scrollToPosition(0)
            is ClickOnUser -> mActivity.toProfileOther(event.user, mUserType)
            is ClickOnCharm -> mActivity.charm(
                    event.user,
                    event.charmButton,
                    event.threadButton,
                    event.userType
            )
            is ClickOnThread -> mActivity.toThread(event.user.id)
        }
    }

    /* Logic */

    fun getUsers(forceRefresh: Boolean) {
        userListViewModel.getUserList(mUserType, forceRefresh)
        // The binding gets the key the request used.
        bind.userType = mUserType
    }

    /* Display */

    /* List */

    fun setList() {
        stopLoaders()
        setVisibility(true)
        bind.list.scrollOnLoadMore()
    }

    fun setVisibility(listVisible: Boolean) {
        bind.pullToRefresh.isVisible = listVisible
        bind.errorContainer.isVisible = !listVisible
    }

    /* Loaders */

    private fun setLoader(load: Boolean) {
        // The full-screen loader is skipped when the list already shows rows, so a reload does not
        // hide items the user is looking at.
        if (load && bind.list.childCount > 0) {
            return
        }

        bind.loader.isVisible = load
        bind.pullToRefresh.isVisible = !load
        bind.errorContainer.isVisible = false
    }

    private fun setLoaderMore(load: Boolean) {
        bind.loaderMore.isVisible = load
        if (load) bind.list.setLoadMore()
    }

    private fun stopLoaders() {
        setLoader(load = false)
        setLoaderMore(load = false)
        bind.pullToRefresh.isRefreshing = false
    }

    fun setError(errorMessage: String?, errorType: ErrorType) {
        stopLoaders()

        // With items already listed and a message present, only a notification is shown and the
        // list stays. Otherwise the list is swapped for a rebuilt error view. For example, an
        // empty list with ERROR_TYPE_RETRY and a null message shows the generic R.string.error
        // text.
        if ((bind.list.adapter?.itemCount ?: 0) > 0 && errorMessage != null) {
            NotificationHelper.displayNotification(errorMessage)
        } else {
            setVisibility(false)
            // The previous error view and background are cleared so views do not pile up across
            // repeated errors.
            bind.errorContainer.removeAllViews()
            bind.errorContainer.setBackgroundResource(0)
            if (errorType == ERROR_TYPE_SEARCH) {
                bind.errorContainer.addView(
                        ErrorHelper.getErrorView(
                                null,
                                AumApp.getString(getEmptyError(mUserType)),
                                errorType,
                                this
                        )
                )
                // The background is the opposite of the account's gender: a boy account gets the
                // girl drawable.
                bind.errorContainer.setBackgroundResource(
                        if (PreferencesAccountHelper.isAccountBoy()) R.drawable.bg_error_empty_user_girl else R.drawable.bg_error_empty_user_boy
                )
            } else bind.errorContainer.addView(
                    ErrorHelper.getErrorView(
                            errorMessage ?: AumApp.getString(R.string.error),
                            null,
                            errorType,
                            this
                    )
            )
        }
    }

    override fun onError(errorType: ErrorType) {
        when (errorType) {
            // Both retry kinds force a refresh. After a payment error, mNeedAbo stays true, but
            // getUsers does not check it.
            ERROR_TYPE_RETRY_PAYMENT, ERROR_TYPE_RETRY -> getUsers(true)
            // The empty-search action leaves for the home screen instead of retrying.
            ERROR_TYPE_SEARCH -> mActivity.toHome()
            else -> {
            }
        }
    }

    fun getEmptyError(filter: String): Int {
        return when {
            // Only an exact "userCharms" key matches here. Boy accounts without the
            // mutual-agreement module get the boy text, and all others get the girl text.
            filter == "userCharms" -> if (PreferencesAccountHelper.isAccountBoy() && !ApplicationDao.isModuleMutualAgreementEnabled())
                R.string.no_charms_boy
            else R.string.no_charms_girl
            filter == "userVisits" -> R.string.no_visits
            else -> R.string.no_results_search
        }
    }

    companion object {

        fun newInstance(bundle: Bundle?): UserListFragment? {
            // The caller must handle a null fragment when no bundle is given.
            if (bundle == null) return null

            val fragment = UserListFragment()
                    .apply {
                        // The key defaults to "userVisits" when USER_TYPE is absent. LABEL and
                        // then ID are appended in that order when present.
                        mUserType = bundle.getString("USER_TYPE", "userVisits")
                        bundle.getString("LABEL")?.let { mUserType += it }
                        bundle.getString("ID")?.let { mUserType += it }
                    }

            return fragment
        }
    }
}
