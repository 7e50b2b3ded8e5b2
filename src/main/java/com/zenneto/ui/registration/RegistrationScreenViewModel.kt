/*
 * Hilt-injected screen view model that builds one RegistrationDataViewModel from its six injected
 * repositories. It then routes that model's results into the resultStateLiveData and
 * eventsLiveData it inherits from BaseScreenViewModel. Screens observing this view model therefore
 * receive the registration data model's state and events.
 */
package com.zenneto.ui.registration

import com.zenneto.data.account.AccountRepository
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.picture.PictureRepository
import com.zenneto.data.registration.RegistrationDataViewModel
import com.zenneto.data.upload.UploadRepository
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.ui.base.BaseScreenViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RegistrationScreenViewModel @Inject constructor(private val pictureRepository: PictureRepository,
                                  private val uploadRepository: UploadRepository,
                                  private val accountRepository: AccountRepository,
                                  private val ratingRepository: RatingRepository,
                                  private val authTokenRepository: AuthTokenRepository,
                                  private val emailSettingsRepository: EmailSettingsRepository) : BaseScreenViewModel() {
    /**
     * Created once per screen view model instance, so the registration data model lives as long as
     * this view model does.
     */
    val registrationDataViewModel = RegistrationDataViewModel(pictureRepository, uploadRepository, accountRepository, ratingRepository, authTokenRepository, emailSettingsRepository)

    /**
     * Wiring happens at construction, so the LiveData is connected before any caller can use
     * registrationDataViewModel.
     */
    init {
        registrationDataViewModel.setLiveData(
                resultStateLiveData,
                eventsLiveData
        )
    }
}
