/*
 * Backs the picture screen. It builds a PictureDataViewModel from the injected repositories and
 * points it at this screen's result and event LiveData, then starts loading pictures in
 * viewModelScope. Each click handler only posts a one-shot Event wrapper to eventsLiveData. The
 * observing screen decides what to do with it.
 */
package com.zenneto.ui.picture

import androidx.lifecycle.viewModelScope

import com.zenneto.data.account.AccountRepository
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.picture.PictureDataViewModel
import com.zenneto.data.picture.PictureRepository
import com.zenneto.data.upload.UploadRepository
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PictureScreenViewModel @Inject constructor(
    private val pictureRepository: PictureRepository,
    private val uploadRepository: UploadRepository,
    private val accountRepository: AccountRepository,
    private val ratingRepository: RatingRepository,
    private val authTokenRepository: AuthTokenRepository,
    private val emailSettingsRepository: EmailSettingsRepository
) : BaseScreenViewModel() {

    val pictureDataViewModel = PictureDataViewModel(pictureRepository, uploadRepository, accountRepository, ratingRepository, authTokenRepository, emailSettingsRepository)

    init {
        // This must run before getPictures, so that loading results and events land in this
        // screen's LiveData.
        pictureDataViewModel.setLiveData(resultStateLiveData, eventsLiveData)
        viewModelScope.launch { pictureDataViewModel.getPictures() }
    }

    fun onClickPictureToEdit(position: Int, picture: UserPicture) {
        // postValue can be called from any thread. If several values are posted before the main
        // thread picks them up, only the last one is delivered.
        eventsLiveData.postValue(Event(Events.ClickOnPictureToEdit(position, picture)))
    }

    fun onClickOnSetCover() {
        eventsLiveData.postValue(Event(Events.ClickOnSetPictureCover()))
    }

    fun onClickOnAddPicture() {
        eventsLiveData.postValue(Event(Events.ClickOnAddPicture()))
    }

    fun onClickOnPostPicture(selectedPictures: ArrayList<BasePicturesEditFragment.Picture>) {
        eventsLiveData.postValue(Event(Events.ClickOnPostPicture(selectedPictures)))
    }

    fun onClickOnDeletePicture(pictureId: String?) {
        eventsLiveData.postValue(Event(Events.ClickOnDeletePicture(pictureId)))
    }

    fun onCheckOnSmartChoice(isActive: Boolean) {
        eventsLiveData.postValue(Event(Events.ClickOnSmartPhoto(isActive)))
    }
}
