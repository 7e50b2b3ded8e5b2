/*
 * Holds a result-state stream and an event stream as mutable LiveData and exposes them read-only
 * through resultState and events. setLiveData swaps in backing objects owned elsewhere, so several
 * models can publish to one pair of streams.
 */
package com.zenneto.ui.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenneto.data.ResultState
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

open class BaseScreenViewModel : ViewModel() {

    var resultStateLiveData = MutableLiveData<ResultState>()
        private set
    open val resultState: LiveData<ResultState>
        get() = resultStateLiveData

    var eventsLiveData = MutableLiveData<Event<Events>>()
        private set
    open val events: LiveData<Event<Events>>
        get() = eventsLiveData

    open fun setLiveData(
        resultStateLiveData: MutableLiveData<ResultState>,
        eventsLiveData: MutableLiveData<Event<Events>>) {
        // The getters read these fields on each call, so code that reads resultState or events
        // after the swap gets the new objects.
        this.resultStateLiveData = resultStateLiveData
        this.eventsLiveData = eventsLiveData
    }
}
