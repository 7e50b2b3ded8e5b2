/*
 * Builds an AccountDataViewModel from the four injected repositories and makes it publish into
 * this view model's own result-state and event LiveData. Observers of resultState and events
 * therefore see that model's output too. The three click methods each post a one-shot Event
 * wrapper, for modify email, modify password and edit birthdate.
 */
package com.zenneto.ui.account

import com.zenneto.data.account.AccountDataViewModel
import com.zenneto.data.account.AccountRepository
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountScreenViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val ratingRepository: RatingRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val emailSettingsRepository: EmailSettingsRepository
) : BaseScreenViewModel() {

    val accountDataViewModel = AccountDataViewModel(
        accountRepository,
        ratingRepository,
        authTokenRepository,
        emailSettingsRepository
    )

    init {
        // Passing these two MutableLiveData objects makes both models share the same streams from
        // construction on.
        accountDataViewModel.setLiveData(resultStateLiveData, eventsLiveData)
    }

    fun onClickModifyEmail() {
        eventsLiveData.postValue(Event(Events.ClickOnModifyEmail()))
    }

    fun onClickModifyPassword() {
        eventsLiveData.postValue(Event(Events.ClickOnModifyPassword()))
    }

    fun onClickModifyBirthdate() {
        eventsLiveData.postValue(Event(Events.ClickOnEditBirthdate()))
    }
}
