/*
 * Picture item model: onClick posts ClickOnPicture with its user, which may be null, to the list's
 * shared events LiveData.
 */
package com.zenneto.uimvvm.user

import androidx.lifecycle.MutableLiveData
import com.zenneto.datamvvm.user.User
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

class UserPictureOnListViewModel(private val events: MutableLiveData<Event<Events>>, val user: User?) {
    fun onClick() {
        events.postValue(Event(Events.ClickOnPicture(user)))
    }
}
