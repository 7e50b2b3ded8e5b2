/*
 * Holds the selected Thread and shares its result-state and event LiveData with an embedded
 * UserViewModel, so both report to the same observers.
 */
package com.zenneto.data.thread

import androidx.lifecycle.MutableLiveData
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.ui.user.UserViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ThreadDataViewModel @Inject constructor(): BaseDataViewModel<Thread>() {
    var userViewModel: UserViewModel = UserViewModel()

    override fun setLiveData(resultStateLiveData: MutableLiveData<ResultState>, eventsLiveData: MutableLiveData<Event<Events>>) {
        super.setLiveData(resultStateLiveData, eventsLiveData)
        // Passing the same LiveData objects lets the user model's states and events reach whoever
        // observes this one.
        userViewModel.setLiveData(resultStateLiveData, eventsLiveData)
    }

    fun setThread(thread: Thread) {
        // The thread's user goes to the user model before the thread itself is published to
        // observers.
        userViewModel.setUser(thread.user, true)
        dataLiveData.value = thread
    }
}
