/*
 * Wraps one news item for the list: setLiveData wires both this view model and its
 * newsDataViewModel to the given LiveData, and onClick posts a ClickOnNews event with the item's
 * data only when that data has a value.
 */
package com.zenneto.ui.news

import androidx.lifecycle.MutableLiveData
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NewsScreenViewModel @Inject constructor() : BaseScreenViewModel() {

    var newsDataViewModel = com.zenneto.data.news.NewsDataViewModel()
        private set

    override fun setLiveData(resultStateLiveData: MutableLiveData<com.zenneto.data.ResultState>, eventsLiveData: MutableLiveData<Event<Events>>) {
        super.setLiveData(resultStateLiveData, eventsLiveData)
        newsDataViewModel.setLiveData(resultStateLiveData, eventsLiveData)
    }


    fun onClick() {

        newsDataViewModel.data.value?.let {
            eventsLiveData.postValue(Event(Events.ClickOnNews(it)))
        }
    }

}
