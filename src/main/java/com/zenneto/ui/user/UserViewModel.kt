package com.zenneto.ui.user

import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.user.User
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * One user shown on screen (profile header, list row, card); its clicks are posted as events.
 */
@HiltViewModel
class UserViewModel @Inject constructor() : BaseDataViewModel<User>() {

    /**
     * With immediate the user is set at once (main thread only), so a caller reading data right
     * after finds it; otherwise it is posted.
     */
    fun setUser(user: User?, immediate: Boolean = false) {
        if (immediate) dataLiveData.value = user
        else dataLiveData.postValue(user)
    }

    fun onClickOnPicture() {
        eventsLiveData.postValue(Event(Events.ClickOnPicture(data.value)))
    }

    fun onClickOnEditPicture() {
        eventsLiveData.postValue(Event(Events.ClickOnEditPicture()))
    }

    fun onClickOnGallery(from: String?) {
        eventsLiveData.postValue(Event(Events.ClickOnGallery(data.value, from)))
    }

    fun onClickOnPreviousPicture(from: String?) {
        eventsLiveData.postValue(Event(Events.ClickOnPreviousPicture(data.value, from)))
    }

    fun onClickOnNextPicture(from: String?) {
        eventsLiveData.postValue(Event(Events.ClickOnNextPicture(data.value, from)))
    }
}
