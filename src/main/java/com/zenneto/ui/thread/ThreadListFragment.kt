/*
 * Hosts the threads tab: a toolbar with a search and an edit entry, a Compose ThreadListScreen,
 * and observers on a ThreadListScreenViewModel shared with the activity. Requests go through
 * threadListDataViewModel.getThreads, called from initUi and from retry errors. The resultState
 * observer records a subscription block or notifies errors. The events observer turns clicks into
 * dialogs or navigation. onError from the screen retries the request or widens the search. Both
 * observers use the activity as their lifecycle owner, which is why onDestroy removes them itself.
 */
package com.zenneto.ui.thread

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.account.AccountDao
import com.zenneto.data.thread.Thread.Companion.ThreadListFilter
import com.zenneto.databinding.ThreadListFragmentBinding
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.helper.notification.NotificationHelper
import com.zenneto.ui.LoggedActivity
import com.zenneto.ui.base.BaseFragment
import com.zenneto.ui.base.dialog.CancelableDialog
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.compose.theme.AppTheme
import com.zenneto.util.event.Events

/**
 * Threads tab: the list of conversations (Compose), filtered by status from the title and by pseudo
 * from the search of the toolbar.
 */
class ThreadListFragment : BaseFragment(), ErrorHelper.OnErrorActionListener {

    /**
     * Shared with the activity, so the list and its filter survive the fragment being hidden.
     */
    val threadListScreenViewModel: ThreadListScreenViewModel by activityViewModels()

    private lateinit var bind: ThreadListFragmentBinding
    private lateinit var mActivity: LoggedActivity

    /**
     * Set by a NEED_SUB result. While it is true, initUi requests no threads.
     */
    private var mNeedAbo = false

    override fun setLayoutConfiguration() = setLayoutConfiguration(null, true, true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bind = ThreadListFragmentBinding.inflate(inflater, container, false)
        bind.lifecycleOwner = viewLifecycleOwner
        bind.setThreadListScreenViewModel(threadListScreenViewModel)
        return bind.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before the base class's onViewCreated runs. The toolbar, observer and action
        // code all read it.
        mActivity = activity as LoggedActivity
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The observers are bound to the activity: they must not outlive this fragment.
        if (::mActivity.isInitialized) {
            threadListScreenViewModel.resultState.removeObservers(mActivity)
            threadListScreenViewModel.events.removeObservers(mActivity)
        }
    }

    override fun setToolbar() {
        super.setToolbar()

        bind.toolbar.title = null
        // The menu is emptied before inflating it, so calling setToolbar again does not add the
        // items twice.
        bind.toolbar.menu.clear()
        bind.toolbar.inflateMenu(R.menu.menu_threads)

        (bind.toolbar.menu.findItem(R.id.menu_search)?.actionView as? SearchView)?.apply {
            inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT
            queryHint = AumApp.getString(R.string.threads_search_hint)
            findViewById<View>(R.id.search_plate)?.background = null

            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves the submit to the SearchView itself. Filtering already
                // happens on every change of the text.
                override fun onQueryTextSubmit(query: String): Boolean = false

                override fun onQueryTextChange(query: String): Boolean {
                    // Every keystroke is sent, including an empty query once the text is cleared.
                    threadListScreenViewModel.searchPseudo(query)
                    return false
                }
            })
        }

        bind.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.menu_edit -> {
                    mActivity.toContact()
                    true
                }
                else -> false
            }
        }
    }

    override fun initObservers() {
        super.initObservers()

        // The owner is the activity, so this observer outlives the fragment's view.
        threadListScreenViewModel.resultState.observe(mActivity) { result ->
            when (result.status) {
                // The flag is only ever raised here. It is cleared in initUi.
                ResultState.Status.NEED_SUB -> mNeedAbo = true
                ResultState.Status.ERROR,
                ResultState.Status.FAILURE -> {
                    // With threads on screen the error is only notified; without, the list shows
                    // the error view.
                    if (threadListScreenViewModel.threadListState.value.uiState !is UiState.Error) {
                        NotificationHelper.displayNotification(result.errorMessage ?: AumApp.getString(R.string.error))
                    }
                }
                else -> Unit
            }
        }

        threadListScreenViewModel.events.observe(mActivity) { event ->
            event.contentIfNotHandled?.let { handleAction(it) }
        }
    }

    override fun initUi(isFirstLaunch: Boolean) {
        super.initUi(isFirstLaunch)

        // setContent runs once per view. The composition is disposed when the lifecycle of the
        // view tree is destroyed.
        if (!bind.threadListCompose.hasComposition) {
            bind.threadListCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            bind.threadListCompose.setContent {
                AppTheme {
                    ThreadListScreen(
                        threadListScreenViewModel = threadListScreenViewModel,
                        onError = { onError(it) }
                    )
                }
            }
        }

        // On the first launch this method requests no threads.
        if (isFirstLaunch) return

        // A subscription error stays until the account has a subscription again.
        if (mNeedAbo) mNeedAbo = AccountDao.get()?.subscription?.hasSub == false

        if (!mNeedAbo) {
            // The flag is read and then reset, so a refresh forced after an unlock resets the list
            // only once.
            val forceRefresh = threadListScreenViewModel.needRefreshListAfterUnlock
            threadListScreenViewModel.needRefreshListAfterUnlock = false
            threadListScreenViewModel.threadListDataViewModel.getThreads(resetCurrentList = forceRefresh)
        }
    }

    private fun handleAction(event: Events) {
        // Each event arrives here once, through contentIfNotHandled. The filter dialog receives
        // the current filter so it can check it. A user is blocked only after the confirmation
        // dialog is accepted.
        when (event) {
            is Events.ClickOnThreadsFilter -> ThreadListFilterDialog(mActivity, threadListScreenViewModel.threadListDataViewModel.filter) { filter ->
                threadListScreenViewModel.changeThreadsFilter(filter)
            }
            is Events.ClickOnThread -> mActivity.toThread(event.user.id)
            is Events.ClickOnPicture -> mActivity.toProfileOther(event.user, "threads")
            is Events.BlockUser -> CancelableDialog(
                mActivity,
                { threadListScreenViewModel.blockUser(event.user.id) },
                event.user.getUserBlockWarning(),
                AumApp.getString(R.string.dialog_confirm)
            )
            else -> Unit
        }
    }

    override fun onError(errorType: ErrorHelper.ErrorType) {
        when (errorType) {
            ErrorHelper.ErrorType.ERROR_TYPE_RETRY,
            ErrorHelper.ErrorType.ERROR_TYPE_RETRY_PAYMENT -> threadListScreenViewModel.threadListDataViewModel.getThreads(resetCurrentList = true)
            // Nothing matches: the search or the filter is reset to the whole list; with no
            // conversation at all, Home offers people to write to.
            ErrorHelper.ErrorType.ERROR_TYPE_SEARCH -> {
                // The reset happens one step per error. For example, with the pseudo "ab" and the
                // READ filter, the first error clears the search. If the list is still empty, the
                // next error sets ALL. Only after that does the fragment go to Home.
                if (threadListScreenViewModel.threadListDataViewModel.isFilterByPseudo) threadListScreenViewModel.searchPseudo("")
                else if (threadListScreenViewModel.threadListDataViewModel.filter != ThreadListFilter.ALL) threadListScreenViewModel.changeThreadsFilter(ThreadListFilter.ALL)
                else mActivity.toHome()
            }
            else -> Unit
        }
    }

    /**
     * Scrolling is left to the screen view model.
     */
    fun toTop() {
        threadListScreenViewModel.toTop()
    }
}
