/*
 * Holds the contact screen's state as a single StateFlow of ContactListState, which pairs a
 * UiState with the rows built for the users. getContacts and getContactsLocal both collect a
 * repository flow and pass each result to updateState. On success, updateState builds a
 * UserViewModel for each user; otherwise it keeps the previous rows. It then maps the result
 * status to a UiState. The fragment sets pseudoFilter and onlineOnly before asking for a local
 * filter, and user taps and results also go out through the base class LiveData.
 */
package com.zenneto.ui.contacts

import androidx.lifecycle.viewModelScope

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.user.User
import com.zenneto.data.user.userlist.UserListRepository
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.user.UserViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Contacts (GET contacts), sorted by pseudo; filtered locally by pseudo and by online state.
 */
@HiltViewModel
class ContactListViewModel @Inject constructor(
    private val userListRepository: UserListRepository
) : BaseScreenViewModel() {

    /**
     * Starts in LOADING so the screen shows a loader before the first result arrives.
     */
    private val _contactListState = MutableStateFlow(ContactListState(UiState.Common(UiState.UiStateType.LOADING)))
    val contactListState = _contactListState.asStateFlow()

    /**
     * Pseudo searched for (from two characters), null for every contact.
     */
    var pseudoFilter: String? = null

    var onlineOnly = false

    /**
     * Kept so that a local filter can stop a fetch that is still running.
     */
    private var getContactJob: Job? = null

    fun getContacts() {
        getContactJob = viewModelScope.launch {
            userListRepository.getContact(ResultState.Action.GET_USERS).collect { updateState(it) }
        }
    }

    /**
     * Filters the stored contacts; a refresh still running is dropped, its list being replaced.
     */
    fun getContactsLocal() {
        viewModelScope.launch {
            userListRepository.getContactLocal(ResultState.Action.GET_USERS, pseudoFilter, onlineOnly).collect {
                // Cancelled on every local emission, so once filtered results have come, a later
                // fetch result cannot overwrite them.
                getContactJob?.cancel()
                updateState(it)
            }
        }
    }

    fun onClickUser(user: User?) {
        // A null user posts nothing.
        user?.let { eventsLiveData.postValue(Event(Events.ClickOnUser(it))) }
    }

    fun toTop() {
        // An error screen is left as it is, because ANIMATE_TOP would replace it with a list
        // state.
        if (_contactListState.value.uiState !is UiState.Error) {
            _contactListState.value = _contactListState.value.copy(uiState = UiState.Common(UiState.UiStateType.ANIMATE_TOP))
        }
    }

    private fun updateState(result: Result<List<User>?>) {
        // Only a success replaces the rows. For example, a failure while 20 contacts are shown
        // keeps those 20 and maps to SUCCESS rather than an error screen.
        val contacts = if (result.status == ResultState.Status.SUCCESS) {
            result.data.orEmpty().map { user ->
                UserViewModel().apply {
                    setLiveData(resultStateLiveData, eventsLiveData)
                    setUser(user, true)
                }
            }
        } else _contactListState.value.contacts

        val uiState = when (result.status) {
            ResultState.Status.SUCCESS ->
                if (contacts.isNullOrEmpty()) UiState.Error(UiState.ErrorUiStateType.EMPTY, result.errorMessage)
                else UiState.Common(UiState.UiStateType.SUCCESS)
            ResultState.Status.LOADING,
            ResultState.Status.LOADING_MORE,
            ResultState.Status.LOADING_REFRESH -> UiState.Common(UiState.UiStateType.LOADING)
            ResultState.Status.ERROR,
            ResultState.Status.FAILURE ->
                if (contacts.isNullOrEmpty()) UiState.Error(UiState.ErrorUiStateType.COMMON, result.errorMessage)
                else UiState.Common(UiState.UiStateType.SUCCESS)
            // NEED_SUB is an error even when rows are held. The screen then offers the payment
            // retry.
            ResultState.Status.NEED_SUB -> UiState.Error(UiState.ErrorUiStateType.NEED_SUB, result.errorMessage)
        }

        // The state is replaced as a whole, so each result sets the UiState and the rows together.
        _contactListState.value = ContactListState(uiState, contacts)
        // Set rather than posted, so this must run on the main thread; viewModelScope's default
        // dispatcher is the main one.
        resultStateLiveData.value = result
    }
}

/**
 * contacts stays null until the first successful result.
 */
data class ContactListState(
    val uiState: UiState,
    val contacts: List<UserViewModel>? = null
)
