/*
 * Turns UI clicks into one-shot navigation or link events on a LiveData that the screen observes.
 * Each method wraps an Events value in an Event and posts it. postValue may be called from any
 * thread, but posts made before the main thread delivers them collapse so only the last one
 * arrives. The four legal link methods differ only in the page code passed to the legal_url
 * string.
 */
package com.zenneto.uimvvm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.network.HttpsClient
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

class GlobalViewModel : ViewModel() {

    /**
     * Kept private and mutable so only this model can emit events; observers get the read-only
     * events view.
     */
    private val _events = MutableLiveData<Event<Events>>()
    val events : LiveData<Event<Events>> get() = _events

    fun onClickShop() {
        _events.postValue(Event(Events.ClickOnShop()))
    }

    fun onClickContactButton() {
        _events.postValue(Event(Events.ToContactFragment()))
    }

    fun onClickCharmsButton() {
        _events.postValue(Event(Events.ToUserListFragment("userCharms")))
    }

    fun onClickSupport() {
        _events.postValue(Event(Events.ClickOnSupport()))
    }

    fun onClickTrackingSettings() {
        _events.postValue(Event(Events.ClickOnTrackingSettings()))
    }

    fun onClickLegalNotices() {
        // legal_url takes two format arguments, the API base URL from HttpsClient and the numeric
        // page code.
        _events.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 10)))) // 10 pour legal notice
    }

    fun onClickTerms() {
        _events.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 2)))) // 2 pour terms
    }

    fun onClickPrivacyPolicy() {
        _events.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 4)))) // 4 pour privacy
    }

    fun onClickCookiesPolicy() {
        _events.postValue(Event(Events.ClickOnLink(AumApp.getString(R.string.legal_url, HttpsClient.getApiUrl(), 3)))) // 3 pour cookies
    }
}
