/*
 * Drives a thread list screen. It collects thread flows from the two repositories for loading,
 * paging, blocking a user and deleting a thread, wraps each Thread of a successful result in a
 * ThreadViewModel, and posts the outcome to LiveData for the view. Every result goes to apiResult,
 * but threads changes only when the result holds at least one item, so the last list stays on
 * screen during loading, errors or empty results. The current filter lives in threadsFilter and is
 * read by each getThread call. One-off UI requests go out through the events LiveData, which each
 * item also posts to.
 */
package com.zenneto.uimvvm.thread

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.model.Result
import com.zenneto.datamvvm.thread.Thread
import com.zenneto.datamvvm.thread.ThreadDao.ThreadResponse
import com.zenneto.datamvvm.thread.ThreadDao.ThreadViewModelResponse
import com.zenneto.datamvvm.thread.ThreadFlowRepository
import com.zenneto.datamvvm.user.User
import com.zenneto.datamvvm.user.UserFlowRepository
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ThreadListViewModel(
        val threadFlowRepository: ThreadFlowRepository,
        val userFlowRepository: UserFlowRepository
) : ViewModel() {

//======================================
// Data and Live Data
//======================================

    private val _threads: MutableLiveData<ThreadViewModelResponse> = MutableLiveData()

    /**
     * Starts with the title for ALL to match the initial threadsFilter; changeThreadsFilter keeps
     * the two in step afterwards.
     */
    private val _title: MutableLiveData<String> = MutableLiveData(AumApp.getString(R.string.threads_title_all))

    var threadsFilter: Thread.Companion.ThreadsFilter = Thread.Companion.ThreadsFilter.ALL
        private set

    private val _apiResult: MutableLiveData<Result<ThreadViewModelResponse>> = MutableLiveData()

    private val _events: MutableLiveData<Event<Events>> = MutableLiveData()

    val threads: LiveData<ThreadViewModelResponse>
        get() = _threads

    val title: LiveData<String>
        get() = _title

    val apiResult: LiveData<Result<ThreadViewModelResponse>>
        get() = _apiResult

    val events: LiveData<Event<Events>>
        get() = _events


//======================================
// Initialization
//======================================

    init {
        // Loads with forceRefresh true as soon as the view model is created, using the ALL filter.
        getThread(true)
    }


//======================================
// Threads filters
//======================================

    fun onThreadsFilterClick() {
        _events.postValue(Event(Events.ThreadsFilterDialog()))
    }

    fun changeThreadsFilter(filter: Thread.Companion.ThreadsFilter) {
        threadsFilter = filter
        // The when is used as an expression, so it must cover every ThreadsFilter value and each
        // value gets its own title.
        _title.postValue(when (filter) {
            Thread.Companion.ThreadsFilter.ALL -> AumApp.getString(R.string.threads_title_all)
            Thread.Companion.ThreadsFilter.NEW -> AumApp.getString(R.string.threads_title_new)
            Thread.Companion.ThreadsFilter.READ -> AumApp.getString(R.string.threads_title_read)
            Thread.Companion.ThreadsFilter.REPLIED -> AumApp.getString(R.string.threads_title_replied)
        })
        // The filter is assigned first because getThread reads threadsFilter when it starts
        // collecting.
        getThread(true)
    }


//======================================
// Get Threads with paging
//======================================

    private var threadJob: Job? = null

    fun getThread(forceRefresh: Boolean = false, pseudo: String? = null) {
        // Cancels the previous collection so an older filter or pseudo query cannot post results
        // after a newer one. Only getThread jobs are tracked here; paging, block and delete jobs
        // run on their own.
        threadJob?.cancel()
        threadJob = viewModelScope.launch {
            threadFlowRepository.getThreads(forceRefresh, threadsFilter, pseudo).collect {
                postViewModelDataToLiveData(getViewModelDataFromData(it))
            }
        }
    }

    /**
     * This job is not stored in threadJob, so a refresh started meanwhile does not cancel a
     * running page load.
     */
    fun getThreadsNext() {
        viewModelScope.launch {
            threadFlowRepository.getThreadsNext().collect {
                postViewModelDataToLiveData(getViewModelDataFromData(it))
            }
        }
    }

    fun toTop() {
        _events.postValue(Event(Events.ToTop()))
    }


//======================================
// Block user and delete thread
//======================================

    fun onUserBlockClick(user: User?) {
        // A null user is ignored and no dialog event is posted.
        user ?: return
        _events.postValue(Event(Events.BlockUser(user)))
    }

    fun blockUser(user: User) {
        viewModelScope.launch {
            // The flow yields the full thread list after blocking, and it replaces the shown list
            // through the same conversion and posting path as a load.
            userFlowRepository.blockUserAndGetAllThreads(user.id).collect {
                postViewModelDataToLiveData(getViewModelDataFromData(it))
            }
        }
    }

    fun deleteThread(userId: Long?) {
        userId ?: return
        viewModelScope.launch {
            threadFlowRepository.deleteThread(userId).collect {
                postViewModelDataToLiveData(getViewModelDataFromData(it))
            }
        }
    }


//======================================
// Transform data into view model data
//======================================

    fun getViewModelDataFromData(result: Result<ThreadResponse>): Result<ThreadViewModelResponse> {
        val list: MutableList<ThreadViewModel> = mutableListOf()
        // Only SUCCESS results are wrapped. For any other status the list stays empty, data
        // becomes null, and status and errorMessage pass through. A SUCCESS with an empty or null
        // list also ends with null data.
        if (result.status == Result.Status.SUCCESS) {
            result.data?.list?.let { threadList ->
                threadList.forEach { thread ->
                    list.add(ThreadViewModel(_events, thread))
                }
            }
        }
        return when {
            list.isNotEmpty() -> Result(result.status, ThreadViewModelResponse(list), result.errorMessage)
            else -> Result(result.status, null, result.errorMessage)
        }
    }


//======================================
// Post view model data to live data
//======================================

    fun postViewModelDataToLiveData(result: Result<ThreadViewModelResponse>) {
        _apiResult.postValue(result)
        // For example, an error result updates apiResult, but threads keeps its previous list.
        if (!result.data?.list.isNullOrEmpty()) {
            _threads.postValue(result.data)
        }
    }

}
