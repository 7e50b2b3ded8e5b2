/*
 * Holds the thread list screen state. ThreadListDataViewModel makes the requests and reports into
 * this view model's resultStateLiveData. An observer set up in init turns each ResultState,
 * together with the current data list, into a ThreadListState for the Compose screen. Filter
 * changes, pseudo search, delete and block are forwarded to the data view model, which resets or
 * reloads the list; block first posts a confirmation event. The open row is kept locally in
 * expandThreadIndex.
 */
package com.zenneto.ui.thread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.ResultState
import com.zenneto.data.thread.Thread.Companion.ThreadListFilter
import com.zenneto.data.thread.ThreadDataViewModel
import com.zenneto.data.thread.ThreadRepository
import com.zenneto.data.user.UserRepository
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.ui.compose.UiState
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Thread list screen: title of the filter, list state for the Compose screen and the row actions.
 */
@HiltViewModel
class ThreadListScreenViewModel @Inject constructor(
    threadRepository: ThreadRepository,
    userRepository: UserRepository
) : BaseScreenViewModel() {

    /**
     * Shares this screen's result state and events, so the state below follows its requests.
     */
    val threadListDataViewModel = ThreadListDataViewModel(threadRepository, userRepository).apply {
        // Property initializers run before init, so the data view model reports into these
        // LiveData before the observer is added and the first request is sent.
        setLiveData(this@ThreadListScreenViewModel.resultStateLiveData, this@ThreadListScreenViewModel.eventsLiveData)
    }

    /**
     * The title starts on the ALL filter.
     */
    private val _title = MutableLiveData(AumApp.getString(R.string.threads_title_all))
    val title: LiveData<String>
        get() = _title

    /**
     * Starting on LOADING shows the spinner until the first result arrives.
     */
    private val _threadListState = MutableStateFlow(ThreadListState(UiState.Common(UiState.UiStateType.LOADING)))
    val threadListState = _threadListState.asStateFlow()

    /**
     * Set when the subscription changed while the list was hidden: the list reloads when shown.
     */
    var needRefreshListAfterUnlock = false

    /**
     * The observer is kept in a field so the same instance can be removed in onCleared.
     */
    private val resultStateObserver = Observer<ResultState> { updateThreadListState(it) }

    init {
        // observeForever has no lifecycle owner, so the observer stays until onCleared removes it.
        resultStateLiveData.observeForever(resultStateObserver)
        // The first load is sent after the observer is in place, so its states are caught.
        threadListDataViewModel.getThreads()
    }

    override fun onCleared() {
        resultStateLiveData.removeObserver(resultStateObserver)
        super.onCleared()
    }

    fun onClickThreadsFilter() {
        eventsLiveData.postValue(Event(Events.ClickOnThreadsFilter()))
    }

    fun changeThreadsFilter(filter: ThreadListFilter) {
        _title.value = AumApp.getString(
            when (filter) {
                ThreadListFilter.ALL -> R.string.threads_title_all
                ThreadListFilter.NEW -> R.string.threads_title_new
                ThreadListFilter.READ -> R.string.threads_title_read
                ThreadListFilter.REPLIED -> R.string.threads_title_replied
            }
        )
        // The filter is set before the request so the reloaded list uses it.
        threadListDataViewModel.filter = filter
        threadListDataViewModel.getThreads(resetCurrentList = true)
    }

    /**
     * Search by pseudo from two characters; under two the whole list comes back once.
     */
    fun searchPseudo(query: String) {
        // For example, "Ab" searches "ab", while "A" and "" both become null. Repeating the same
        // pseudo, or going from one character to none, returns before any request.
        val pseudo = if (query.length >= 2) query.lowercase() else null
        if (pseudo == threadListDataViewModel.pseudo) return

        threadListDataViewModel.pseudo = pseudo
        threadListDataViewModel.getThreads(resetCurrentList = true)
    }

    fun onClickThread(threadDataViewModel: ThreadDataViewModel) {
        // A thread without a user posts nothing.
        threadDataViewModel.data.value?.user?.let { eventsLiveData.postValue(Event(Events.ClickOnThread(it))) }
    }

    fun onDeleteThread(index: Int) {
        // getThread returns null when the index is past the list or its data is unset. The open
        // row is closed first so no index keeps pointing at a row that shifts after the deletion.
        val userId = getThread(index)?.id ?: return
        closeThreadItem()
        threadListDataViewModel.deleteThread(userId)
    }

    /**
     * Asks the view to confirm first; blockUser runs once it is confirmed.
     */
    fun onBlockUser(index: Int) {
        val user = getThread(index)?.user ?: return
        closeThreadItem()
        eventsLiveData.postValue(Event(Events.BlockUser(user)))
    }

    fun blockUser(userId: Long) {
        threadListDataViewModel.blockUser(userId)
    }

    /**
     * Only one row is slid open at a time.
     */
    fun onThreadItemAnimation(index: Int, expanded: Boolean) {
        // For example, with row 1 open: expanding 3 gives 3. A late collapse from row 1 leaves 3
        // open. Collapsing 3 gives null.
        val expandThreadIndex = if (expanded) index else if (_threadListState.value.expandThreadIndex == index) null else _threadListState.value.expandThreadIndex
        _threadListState.value = _threadListState.value.copy(expandThreadIndex = expandThreadIndex)
    }

    fun toTop() {
        // The error view stays as it is.
        if (_threadListState.value.uiState !is UiState.Error) {
            _threadListState.value = _threadListState.value.copy(uiState = UiState.Common(UiState.UiStateType.ANIMATE_TOP))
        }
    }

    private fun closeThreadItem() {
        _threadListState.value = _threadListState.value.copy(expandThreadIndex = null)
    }

    private fun getThread(index: Int) = _threadListState.value.threads?.getOrNull(index)?.data?.value

    /**
     * Errors replace the list only when there is nothing to show; a page load ending animates to
     * the bottom.
     */
    private fun updateThreadListState(result: ResultState) {
        // The list is read again on every result, so each state carries the current data.
        val threads = threadListDataViewModel.data.value
        val hasThreads = !threads.isNullOrEmpty()

        val uiState = when (result.status) {
            ResultState.Status.SUCCESS -> when {
                // A page load ending in SUCCESS animates to the bottom, even if the list is empty,
                // because this branch is checked before hasThreads.
                _threadListState.value.uiState == UiState.Common(UiState.UiStateType.LOADING_MORE) -> UiState.Common(UiState.UiStateType.ANIMATE_BOTTOM)
                hasThreads -> UiState.Common(UiState.UiStateType.SUCCESS)
                else -> UiState.Error(UiState.ErrorUiStateType.EMPTY, result.errorMessage)
            }
            ResultState.Status.LOADING -> UiState.Common(UiState.UiStateType.LOADING)
            ResultState.Status.LOADING_MORE -> UiState.Common(UiState.UiStateType.LOADING_MORE)
            ResultState.Status.LOADING_REFRESH -> UiState.Common(UiState.UiStateType.LOADING_REFRESH)
            // With threads on screen, an error keeps the list as SUCCESS and its message is not
            // shown.
            ResultState.Status.ERROR,
            ResultState.Status.FAILURE ->
                if (hasThreads) UiState.Common(UiState.UiStateType.SUCCESS)
                else UiState.Error(UiState.ErrorUiStateType.COMMON, result.errorMessage)
            // NEED_SUB replaces the list even when threads exist.
            ResultState.Status.NEED_SUB -> UiState.Error(UiState.ErrorUiStateType.NEED_SUB, result.errorMessage)
        }

        // expandThreadIndex is carried over unchanged.
        _threadListState.value = _threadListState.value.copy(uiState = uiState, threads = threads)
    }
}
