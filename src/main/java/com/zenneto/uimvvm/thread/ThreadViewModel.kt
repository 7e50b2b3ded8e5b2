/*
 * Wraps one Thread for a list row and shares the screen's events LiveData, so a row click or its
 * user picture posts events the list screen observes.
 */
package com.zenneto.uimvvm.thread

import androidx.lifecycle.MutableLiveData

import com.zenneto.datamvvm.thread.Thread
import com.zenneto.uimvvm.user.UserPictureOnListViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

class ThreadViewModel(private val events: MutableLiveData<Event<Events>>, val thread: Thread) {

    //======================================
    // ViewModels
    //======================================

    val userPictureOnListViewModel: UserPictureOnListViewModel = UserPictureOnListViewModel(events, thread.user)


    //======================================
    // Events
    //======================================

    fun onClick() {
        events.postValue(Event(Events.ClickOnThread(thread)))
    }

}
