/*
 * Turns UI clicks into one-shot Event objects posted to eventsLiveData, where observers act on
 * them. postValue lets these methods be called from any thread. The legal links share one
 * legal_url format built from the API base URL, and differ only by the integer passed into it.
 */
package com.zenneto.ui

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.application.ApplicationDao
import com.zenneto.network.HttpsClient
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GlobalViewModel @Inject constructor() : BaseScreenViewModel() {

    fun onClickShop() {
        eventsLiveData.postValue(Event(Events.ClickOnShop()))
    }

    fun onClickContactButton() {
        eventsLiveData.postValue(Event(Events.ToContactFragment()))
    }

    fun onClickCharmsButton() {
        eventsLiveData.postValue(Event(Events.ToUserListFragment("userCharms")))
    }

    fun onClickTrackingSettings() {
        eventsLiveData.postValue(Event(Events.ClickOnTrackingSettings()))
    }

    fun onClickLegalNotices() {
        // The same format with 10, 2, 4 or 3 yields the notices, terms, privacy and cookies links.
        eventsLiveData.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 10))))
    }

    fun onClickTerms() {
        eventsLiveData.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 2))))
    }

    fun onClickPrivacyPolicy() {
        eventsLiveData.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 4))))
    }

    fun onClickCookiesPolicy() {
        eventsLiveData.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 3))))
    }

    fun onClickOnFAQ(faqLinkUrl: String) {
        // When the FAQ links module is off, the click does nothing and no event is posted.
        if(ApplicationDao.isModuleFaqLinksEnable)
            eventsLiveData.postValue(Event(Events.ClickOnLink(faqLinkUrl, true)))
    }
}
