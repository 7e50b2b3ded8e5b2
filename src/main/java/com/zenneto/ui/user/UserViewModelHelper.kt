package com.zenneto.ui.user

import androidx.lifecycle.Observer
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

object UserViewModelHelper {

    /**
     * Observer of UserViewModel events handing each event over once.
     */
    fun getUserViewModelEventsObserver(onEvent: (Events) -> Unit): Observer<Event<Events>> {
        return Observer { event -> event.contentIfNotHandled?.let { onEvent(it) } }
    }
}
