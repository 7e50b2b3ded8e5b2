/*
 * Acts as the screen-level view model for picture editing. User actions come in through the
 * on-click methods and go out as events on events. Loaded data arrives from the embedded
 * PictureDataViewModel and is re-posted as resultState. At construction it registers updateUi and
 * the event stream with that data model and starts loading pictures, so no separate load call is
 * needed.
 */
package com.zenneto.uimvvm.picture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenneto.data.ResultState
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.picture.PictureRepository
import com.zenneto.data.user.account.AccountRepository
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.uimvvm.user.account.edit.BasePicturesEditFragment
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.launch

class PictureScreenViewModel(
    private val pictureRepository: PictureRepository,
    private val accountRepository: AccountRepository,
    private val ratingRepository: RatingRepository,
    private val authTokenRepository: AuthTokenRepository,
) : ViewModel() {

    /**
     * The same MutableLiveData is passed to pictureDataViewModel in init, so that object can post
     * to this stream as well.
     */
    private val _events = MutableLiveData<Event<Events>>()
    val events: LiveData<Event<Events>> get() = _events

    private val _resultState = MutableLiveData<ResultState>()
    val resultState: LiveData<ResultState> get() = _resultState

    val pictureDataViewModel = PictureDataViewModel(pictureRepository, accountRepository, ratingRepository, authTokenRepository)

    init {
        // updateUi is passed as a function reference, so every ResultState the data model produces
        // ends up in resultState.
        pictureDataViewModel.observeData(this::updateUi, _events)

        // getPictures runs in viewModelScope, so loading is cancelled when this view model is
        // cleared.
        viewModelScope.launch {
            pictureDataViewModel.getPictures()
        }
    }

    fun onClickPictureToEdit(position: Int, picture: UserPicture) {
        // postValue lets these methods be called from any thread. If several values are posted
        // before the main thread runs, observers see only the last one.
        _events.postValue(Event(Events.ClickOnPictureToEdit(position, picture)))
    }

    fun onClickOnSetCover() {
        _events.postValue(Event(Events.ClickOnSetPictureCover()))
    }

    fun onClickOnAddPicture() {
        _events.postValue(Event(Events.ClickOnAddPicture()))
    }

    fun onClickOnPostPicture(selectedPictures: ArrayList<BasePicturesEditFragment.Picture>) {
        _events.postValue(Event(Events.ClickOnPostPicture(selectedPictures)))
    }

    fun onClickOnDeletePicture(pictureId: String?) {
        _events.postValue(Event(Events.ClickOnDeletePicture(pictureId)))
    }

    fun onCheckOnSmartChoice(isActive: Boolean) {
        _events.postValue(Event(Events.ClickOnSmartPhoto(isActive)))
    }

    /*OBSERVERS*/
    fun updateUi(resultState: ResultState) {
        // This is called by pictureDataViewModel through the reference registered in init.
        // postValue works off the main thread, but it delivers the result later, not at once.
        _resultState.postValue(resultState)
    }
}
