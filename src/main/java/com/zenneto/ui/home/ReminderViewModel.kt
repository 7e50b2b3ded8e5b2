/*
 * Loads the current reminder from the repository and publishes it through the inherited data,
 * result-state and event LiveData. One of two entry points links the data to a screen: a home
 * LiveData or a news-list state flow. Each entry point observes data and then starts the first
 * load. A forced refresh sets a one-shot flag that marks the next news-list update as a successful
 * refresh.
 */
package com.zenneto.ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.reminder.Reminder
import com.zenneto.data.reminder.ReminderRepository
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.news.NewsListState
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ReminderViewModel @Inject constructor(val reminderRepository: ReminderRepository):
        BaseDataViewModel<Reminder>() {

    var needSuccessRefresh: Boolean = false

    fun initFromHomeViewModel(home: MutableLiveData<HomeViewModel.Home>) {
        // The observer is registered before init() so it sees the first loaded reminder.
        data.observeForever {
            home.value?.setReminder(this)
            // Assigning the value to itself makes LiveData notify home observers after setReminder
            // changes the object in place.
            home.value = home.value
        }
        init()
    }

    fun initFromNewsListViewModel(newsListState: MutableStateFlow<NewsListState>) {
        data.observeForever {
            // The flag is used once: after getReminderModel(true), the next emission gives
            // SUCCESS_REFRESH and clears it. Later emissions keep the existing uiState.
            val state: UiState = if (needSuccessRefresh) {
                needSuccessRefresh = false
                UiState.Common(UiState.UiStateType.SUCCESS_REFRESH)
            } else {
                newsListState.value.uiState
            }
            newsListState.value = NewsListState(state, newsListState.value.news, this)
        }
        init()
    }

    fun init() {
        viewModelScope.launch {
            getReminderModel()
        }
    }

    fun getReminderModel(forceRefresh: Boolean = false) {
        // A call without forceRefresh clears any pending refresh flag.
        this.needSuccessRefresh = forceRefresh
        viewModelScope.launch {
            reminderRepository.getReminder(ResultState.Action.GET_REMINDER).collect {
                postViewModelDataToLiveData(getCleanedResult(it))
            }
        }
    }

    fun onClickOnReminder() {
        // data.value is null if no reminder has loaded yet.
        eventsLiveData.postValue(Event(Events.ClickOnReminder(data.value)))
    }

    fun postViewModelDataToLiveData(result: Result<Reminder>) {
        // A result without data leaves the previous reminder in place; the result state is posted
        // either way.
        result.data?.let {
            dataLiveData.postValue(it)
        }
        resultStateLiveData.postValue(result)
    }
}
