package com.zenneto.ui.profile

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.databinding.BindingAdapter
import com.airbnb.paris.extensions.style
import com.zenneto.data.account.AccountDataViewModel
import com.zenneto.data.account.AccountRepository
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.config.profileField.ConfigProfileField
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Own profile screen and its field editors: the account and the clicks on a field to edit.
 */
@HiltViewModel
class ProfileScreenViewModel @Inject constructor(
    accountRepository: AccountRepository,
    ratingRepository: RatingRepository,
    authTokenRepository: AuthTokenRepository,
    emailSettingsRepository: EmailSettingsRepository
) : BaseScreenViewModel() {

    /**
     * Shares this screen's result state and events.
     */
    val accountDataViewModel = AccountDataViewModel(accountRepository, ratingRepository, authTokenRepository, emailSettingsRepository).apply {
        setLiveData(this@ProfileScreenViewModel.resultStateLiveData, this@ProfileScreenViewModel.eventsLiveData)
    }

    fun onClickEditProfile(configProfileField: ConfigProfileField?) {
        configProfileField?.let { eventsLiveData.postValue(Event(Events.ClickOnEditProfile(it))) }
    }
}

/**
 * Applies a button style (text appearance, background) from the layout.
 */
@BindingAdapter("style")
fun setStyle(view: TextView, @StyleRes style: Int) {
    if (style != 0) view.style(style)
}
