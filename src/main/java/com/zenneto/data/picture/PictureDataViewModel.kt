/*
 * Exposes picture operations (config, listing, cover, deletion, smart choice, upload) to the UI.
 * Each operation collects a repository flow in viewModelScope and posts the cleaned result to the
 * shared result-state LiveData. Results that carry an account update the embedded account view
 * model and its user. Picture config results are stored in PictureConfigDao, whose update callback
 * calls getPictures again. setLiveData must run before any request so that the upload delegate
 * posts to the same LiveData as this class.
 */
package com.zenneto.data.picture

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.account.Account
import com.zenneto.data.account.AccountDao
import com.zenneto.data.account.AccountDataViewModel
import com.zenneto.data.account.AccountRepository
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.upload.UploadDataViewModel
import com.zenneto.data.upload.UploadRepository
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.network.TrackerHelper.Track
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events

import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PictureDataViewModel @Inject constructor(
    private val pictureRepository: PictureRepository,
    private val uploadRepository: UploadRepository,
    accountRepository: AccountRepository,
    ratingRepository: RatingRepository,
    authTokenRepository: AuthTokenRepository,
    emailSettingsRepository: EmailSettingsRepository,
) : BaseDataViewModel<Any>() {

    /**
     * Built here, not injected, from the repositories passed to this view model, so callers can
     * read the account and user it holds.
     */
    val accountDataViewModel = AccountDataViewModel(
        accountRepository,
        ratingRepository,
        authTokenRepository,
        emailSettingsRepository
    )
    /**
     * Uploads go through this helper, which is given the same LiveData in setLiveData.
     */
    private val uploadDataViewModel = UploadDataViewModel(uploadRepository)

    // region INITIALIZATION
    override fun setLiveData(
        resultStateLiveData: MutableLiveData<ResultState>,
        eventsLiveData: MutableLiveData<Event<Events>>
    ) {
        super.setLiveData(resultStateLiveData, eventsLiveData)

        // Without this call, upload results would not reach the observers of this view model.
        uploadDataViewModel.setLiveData(resultStateLiveData, eventsLiveData)
    }
    // endregion

    // region POST REQUESTS
    fun sendPicture(pictureByteArray: ByteArray, mediaType: String, trackHeader: Track?) {
        // The result reaches observers through the upload delegate's LiveData, which setLiveData
        // wired to this one.
        uploadDataViewModel.postUploadPictureRequest(pictureByteArray, mediaType, trackHeader)
    }

    fun getPictureConfig() {
        viewModelScope.launch {
            pictureRepository.getPictureConfig(ResultState.Action.GET_PICTURE_CONFIG)
                .collect { result ->
                    postViewModelPictureConfigDataToLiveData(getCleanedResult(result))
                }
        }
    }

    fun postPictureCover(pictureId: String) {
        viewModelScope.launch {
            pictureRepository.postPictureCover(ResultState.Action.POST_PICTURE_COVER, pictureId)
                .collect { result ->
                    postViewModelPicturesDataToLiveData(getCleanedResult(result))
                }
        }
    }

    fun getPictures(action: ResultState.Action = ResultState.Action.GET_PICTURES) {
        viewModelScope.launch {
            // The picture config is needed first; its success callback reloads the pictures
            if (PictureConfigDao.get() == null) {
                // The reload after the config is stored calls getPictures with its default action,
                // not the action passed here. If the config request fails, nothing is stored and
                // no pictures are requested.
                getPictureConfig()
            } else {
                pictureRepository.getPictures(action)
                    .collect { result ->
                        postViewModelPicturesDataToLiveData(getCleanedResult(result))
                    }
            }
        }
    }

    fun deletePicture(pictureId: String) {
        viewModelScope.launch {
            pictureRepository.deletePicture(ResultState.Action.DELETE_PICTURE, pictureId)
                .collect { result ->
                    postViewModelPicturesDataToLiveData(getCleanedResult(result))
                }
        }
    }

    fun postSmartChoice(isActive: Boolean) {
        viewModelScope.launch {
            pictureRepository.postSmartChoice(ResultState.Action.POST_SMARTCHOICE, isActive)
                .collect { result ->
                    postViewModelDataToLiveData(getCleanedResult(result))
                }
        }
    }
    // endregion

    // region ONSUCCESS
    private fun postViewModelDataToLiveData(result: Result<Account>) {
        // Null data, as on loading or error, leaves the account untouched, but the result is still
        // posted. Unlike the pictures path, this path does not write the account to AccountDao.
        result.data?.let {
            accountDataViewModel.account = it
            accountDataViewModel.userViewModel.setUser(it.user)
        }

        resultStateLiveData.postValue(result)
    }

    fun postViewModelPictureConfigDataToLiveData(result: Result<PictureConfig>) {
        // Only a successful result with data is stored; every other result is only posted.
        if (result.status == ResultState.Status.SUCCESS) {
            result.data?.let { data ->
                PictureConfigDao.update(data) {
                    // This runs as the update callback, so the config is stored before the
                    // pictures are requested.
                    getPictures()
                }
            }
        }

        resultStateLiveData.postValue(result)
    }

    fun postViewModelPicturesDataToLiveData(result: Result<Account>) {
        result.data?.let {
            it.features?.let { features ->
                features.smartphotoUserAvailable = (it.user?.summary?.pictures?.size ?: 0) > 1
            }

            // Persisted so that later AccountDao.get calls, such as the one in addLoadingPicture,
            // see this account.
            AccountDao.update(it)
            accountDataViewModel.account = it

            accountDataViewModel.userViewModel.setUser(it.user)
        }

        // Posted whatever the status, so observers also receive loading and error states.
        resultStateLiveData.postValue(result)
    }
    // endregion

    // region UTILS
    fun addLoadingPicture() {
        AccountDao.get()?.let {
            // Appends a placeholder picture to the cached account's list in place, then reassigns
            // the account so its holder sees the change. This does nothing when there is no cached
            // account or summary.
            it.user?.summary?.pictures?.add(UserPicture(true))
            accountDataViewModel.account = it
        }
    }
    // endregion
}
