/*
 * Serves the registration screens by handing picture uploads to a private PictureDataViewModel
 * built from the same repositories and by fetching pictures itself. setLiveData passes one
 * LiveData pair to both, so results from either one reach the same observers.
 */
package com.zenneto.data.registration

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenneto.data.ResultState
import com.zenneto.data.account.AccountRepository
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.picture.PictureDataViewModel
import com.zenneto.data.picture.PictureRepository
import com.zenneto.data.upload.UploadRepository
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.network.TrackerHelper.Track
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class RegistrationDataViewModel @Inject constructor(
    private val pictureRepository: PictureRepository,
    private val uploadRepository: UploadRepository,
    private val accountRepository: AccountRepository,
    private val ratingRepository: RatingRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val emailSettingsRepository: EmailSettingsRepository
) : BaseDataViewModel<Any>() {

    private val pictureDataViewModel = PictureDataViewModel(
        pictureRepository,
        uploadRepository,
        accountRepository,
        ratingRepository,
        authTokenRepository,
        emailSettingsRepository
    )

    override fun setLiveData(
        resultStateLiveData: MutableLiveData<ResultState>,
        eventsLiveData: MutableLiveData<Event<Events>>
    ) {
        super.setLiveData(resultStateLiveData, eventsLiveData)
        // The delegate receives the same LiveData objects, so the outcome of sendPicture is posted
        // where this view model's observers listen.
        pictureDataViewModel.setLiveData(resultStateLiveData, eventsLiveData)
    }

    fun sendPicture(pictureByteArray: ByteArray, mediaType: String, trackHeader: Track?) {
        pictureDataViewModel.sendPicture(pictureByteArray, mediaType, trackHeader)
    }

    fun getPictures() {
        viewModelScope.launch {
            // Collection lasts until the flow ends or viewModelScope is cancelled when the view
            // model is cleared, and each emission goes through getCleanedResult first.
            pictureRepository.getPictures(ResultState.Action.GET_PICTURES_FROM_UPLOAD).collect {
                // postValue works from any thread, but values posted in quick succession can
                // merge, so observers may see only the last.
                resultStateLiveData.postValue(getCleanedResult(it))
            }
        }
    }
}
