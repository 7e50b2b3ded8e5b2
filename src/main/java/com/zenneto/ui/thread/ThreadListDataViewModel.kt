package com.zenneto.ui.thread

import androidx.lifecycle.viewModelScope

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.thread.Thread
import com.zenneto.data.thread.Thread.Companion.ThreadListFilter
import com.zenneto.data.thread.ThreadDataViewModel
import com.zenneto.data.thread.ThreadRepository
import com.zenneto.data.user.UserRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Threads of the list (GET threads, next pages, delete, block), each wrapped in a
 * ThreadDataViewModel sharing this model's result state and events.
 */
@HiltViewModel
class ThreadListDataViewModel @Inject constructor(
    private val threadRepository: ThreadRepository,
    private val userRepository: UserRepository
) : BaseDataViewModel<List<ThreadDataViewModel>>() {

    var filter: ThreadListFilter = ThreadListFilter.ALL

    /**
     * Pseudo searched for; null lists every thread of the filter.
     */
    var pseudo: String? = null

    val isFilterByPseudo: Boolean
        get() = !pseudo.isNullOrEmpty()

    private var getThreadsJob: Job? = null

    /**
     * @param resetCurrentList asks the server even when threads are stored
     * @param manualRefresh the refresh indicator is shown while the request runs
     */
    fun getThreads(resetCurrentList: Boolean = false, manualRefresh: Boolean = false) {
        // A new filter or search replaces the request still running.
        getThreadsJob?.cancel()
        getThreadsJob = viewModelScope.launch {
            threadRepository.getThreads(ResultState.Action.GET_THREADS, resetCurrentList, manualRefresh, filter, pseudo).collect {
                postViewModelDataToLiveData(it)
            }
        }
    }

    fun getThreadsNext() {
        viewModelScope.launch {
            threadRepository.getThreadsNext(ResultState.Action.GET_THREADS).collect {
                postViewModelDataToLiveData(it)
            }
        }
    }

    fun deleteThread(userId: Long) {
        viewModelScope.launch {
            threadRepository.deleteThread(ResultState.Action.DELETE_THREAD, userId).collect {
                postViewModelDataToLiveData(it)
            }
        }
    }

    fun blockUser(userId: Long) {
        viewModelScope.launch {
            userRepository.blockUserAndGetAllThreads(ResultState.Action.BLOCK_USER, userId).collect {
                postViewModelDataToLiveData(it)
            }
        }
    }

    /**
     * Only visible threads matching the filter (and the pseudo) are listed; stored threads of other
     * filters stay in the database.
     */
    private fun isListed(thread: Thread): Boolean {
        val statusMatches = when (filter) {
            ThreadListFilter.ALL -> true
            else -> thread.status == filter.filter
        }
        val pseudoMatches = pseudo.isNullOrEmpty() ||
                thread.user?.summary?.pseudo?.contains(pseudo.orEmpty(), ignoreCase = true) == true

        return thread.visible && statusMatches && pseudoMatches
    }

    /**
     * The list is replaced on each success (a next page comes with the stored threads before it);
     * other statuses keep the list shown. Flows are collected on the main thread.
     */
    private fun postViewModelDataToLiveData(result: Result<List<Thread>>) {
        if (result.status == ResultState.Status.SUCCESS) {
            dataLiveData.value = result.data.orEmpty()
                .filter { isListed(it) }
                .sortedByDescending { it.timestamp }
                .map { thread ->
                    ThreadDataViewModel().apply {
                        setLiveData(this@ThreadListDataViewModel.resultStateLiveData, this@ThreadListDataViewModel.eventsLiveData)
                        setThread(thread)
                    }
                }
        }

        resultStateLiveData.value = result
    }
}
