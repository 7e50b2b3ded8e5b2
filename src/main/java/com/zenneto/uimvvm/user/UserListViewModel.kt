/*
 * Maps the repository's contact flows into list item view models and publishes them through
 * LiveData. Construction starts getContact with a forced refresh. getContactLocal streams local
 * data and cancels that running job once a non-empty local list arrives. Every emission is mapped
 * by getViewModelDataFromData and then posted: always to apiResult, and to users only when it
 * holds items. Each item view model receives the shared events LiveData so that item clicks reach
 * observers of this model.
 */
package com.zenneto.uimvvm.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenneto.data.model.Result
import com.zenneto.datamvvm.userlist.UserListDao
import com.zenneto.datamvvm.userlist.UserListFlowRepository
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserListViewModel(private val userListFlowRepository: UserListFlowRepository) : ViewModel() {

    /**
     * Holds only the latest getContact job. getContactLocal cancels whatever it points to. A
     * second getContact call replaces the reference without cancelling the earlier job.
     */
    var getContactJob: Job? = null

    private val _users = MutableLiveData<UserListDao.UserViewModelResponse>()
    val users: LiveData<UserListDao.UserViewModelResponse>
        get() = _users

    private val _apiResult = MutableLiveData<Result<UserListDao.UserViewModelResponse>>()
    val apiResult: LiveData<Result<UserListDao.UserViewModelResponse>>
        get() = _apiResult

    // Events only exists to be able to send back new UserViewModels from click or events in the list item UserViewModel.
    private val _events = MutableLiveData<Event<Events>>()
    val events: LiveData<Event<Events>>
        get() = _events

    init {
        getContact(true)
    }

    fun getContact(forceRefresh: Boolean) {
        getContactJob = viewModelScope.launch {
            userListFlowRepository.getContact(forceRefresh).collect { value ->
                val userViewModelResponse = getViewModelDataFromData(value)
                postViewModelDataToLiveData(userViewModelResponse)
            }

        }
    }

    fun getContactLocal(pseudoFilter: String?, online: Boolean) {
        viewModelScope.launch {
            userListFlowRepository.getContactLocal(pseudoFilter, online).collect { value ->
                val userViewModelResponse = getViewModelDataFromData(value)
                // stop API call if Local Data found
                if (!userViewModelResponse.data?.list.isNullOrEmpty()) {
                    getContactJob?.cancel()
                }
                postViewModelDataToLiveData(userViewModelResponse)
            }
        }
    }

    fun toTop() {
        _events.postValue(Event(Events.ToTop()))
    }

    private fun getViewModelDataFromData(result: Result<UserListDao.UserResponse>): Result<UserListDao.UserViewModelResponse> {
        val usersViewModel = mutableListOf<UserViewModel>()
        // Items are built only on SUCCESS. Any other status gives a result with null data that
        // still keeps its status and errorMessage.
        if (result.status == Result.Status.SUCCESS) {
            result.data?.list?.forEach { user ->
                usersViewModel.add(UserViewModel(_events, user))
            }
        }

        // An empty success list also becomes null data, so later checks treat an empty list the
        // same as a missing one.
        return if (usersViewModel.isNotEmpty())
            Result(result.status, UserListDao.UserViewModelResponse(usersViewModel), result.errorMessage)
        else
            Result(result.status, null, result.errorMessage)
    }

    private fun postViewModelDataToLiveData(userViewModelResponse: Result<UserListDao.UserViewModelResponse>) {
        _apiResult.postValue(userViewModelResponse)
        // users keeps its last non-empty list. Loading, error or empty results update only
        // apiResult.
        if (!userViewModelResponse.data?.list.isNullOrEmpty()) {
            _users.postValue(userViewModelResponse.data)
        }
    }
}
