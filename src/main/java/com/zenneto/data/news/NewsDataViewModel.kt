/*
 * Holds one News in the base class's dataLiveData and keeps an inner UserViewModel in step with
 * it. Both share the same result-state and event LiveData, and setting news also sets the user it
 * came from.
 */
package com.zenneto.data.news

import androidx.lifecycle.MutableLiveData
import com.zenneto.data.ResultState
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.ui.user.UserViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewsDataViewModel @Inject constructor(): BaseDataViewModel<News>() {
    val userViewModel: UserViewModel = UserViewModel()

    override fun setLiveData(resultStateLiveData: MutableLiveData<ResultState>, eventsLiveData: MutableLiveData<Event<Events>>) {
        super.setLiveData(resultStateLiveData, eventsLiveData)
        userViewModel.setLiveData(resultStateLiveData, eventsLiveData)
    }

    var news: News?
        get() = dataLiveData.value
        set(news) {
            // The user is updated before the news is published, so observers see a matching user;
            // a null news passes a null user.
            userViewModel.setUser(news?.from, true)
            dataLiveData.value = news
        }
}
