/*
 * Runs the picture screen's actions (config, list, upload, cover, delete, smart choice) and sends
 * their results to the screen. Each action launches a coroutine in viewModelScope and collects a
 * repository flow. Every emission passes through getViewModelDataFromData, then through a post
 * helper. That helper updates the cached account or picture config and the shared
 * accountViewModel, then posts the result to resultState. observeData links resultState and events
 * to the screen. getPictures needs a cached PictureConfig, and postPicture adds a placeholder
 * picture to the cached account before it uploads.
 */
package com.zenneto.uimvvm.picture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.picture.PictureConfig
import com.zenneto.data.picture.PictureConfigDao
import com.zenneto.data.picture.PictureRepository
import com.zenneto.data.user.account.Account
import com.zenneto.data.user.account.AccountDao
import com.zenneto.data.user.account.AccountRepository
import com.zenneto.data.user.picture.UserPicture
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.network.TrackerHelper.SourceType
import com.zenneto.network.TrackerHelper.SourceValue
import com.zenneto.uimvvm.user.account.AccountViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import kotlinx.coroutines.launch
import okhttp3.RequestBody

class PictureDataViewModel(
    private val pictureRepository: PictureRepository,
    private val accountRepository: AccountRepository,
    private val ratingRepository: RatingRepository,
    private val authTokenRepository: AuthTokenRepository
) : ViewModel() {

    private val _resultState = MutableLiveData<ResultState>()
    private val _events = MutableLiveData<Event<Events>>()
    /**
     * Holds the placeholder most recently created by addLoadingPicture; postPicture copies it
     * right after adding, so a second upload that overwrites this field does not change which
     * placeholder the first upload removes.
     */
    private var loadingPicture: UserPicture? = null
    /**
     * Picture results write the account and its user into this shared AccountViewModel, so views
     * bound to it see the new picture list.
     */
    val accountViewModel = AccountViewModel(accountRepository, ratingRepository, authTokenRepository)

    val events: LiveData<Event<Events>>
        get() = _events

    val resultState: LiveData<ResultState>
        get() = _resultState

    fun observeData(
        updateUI: (renderState: ResultState) -> Unit,
        pictureScreenEvents: MutableLiveData<Event<Events>>
    ) {

        // observeForever has no lifecycle owner, so each call to observeData adds one more
        // observer and every later state reaches updateUI once per call.
        resultState.observeForever {
            updateUI(it)
        }

        // observe events from viewModels
        events.observeForever {
            // update fragment picture viewModel events
            pictureScreenEvents.postValue(Event(it.peekContent()))
        }
    }

    fun getPictureConfig() {
        viewModelScope.launch {
            pictureRepository
                .getPictureConfig(ResultState.Action.GET_PICTURE_CONFIG)
                .collect {
                    postViewModelPictureConfigDataToLiveData(getViewModelDataFromData(it))
                }
        }
    }

    fun postPictureCover(pictureId: String?) {
        viewModelScope.launch {
            pictureRepository
                .postPictureCover(ResultState.Action.POST_PICTURE_COVER, pictureId)
                .collect {
                    postViewModelPicturesDataToLiveData(getViewModelDataFromData(it))
                }
        }
    }

    fun getPictures() {

        viewModelScope.launch {

            // update config pictures if not exists
            if (PictureConfigDao.get() == null) {
                // Without a cached config, pictures are not requested here; the config request
                // instead passes getPictures as the callback to PictureConfigDao.update, so the
                // pictures load only after a successful config result.
                getPictureConfig()
                return@launch
            }

            pictureRepository
                .getPictures(ResultState.Action.GET_PICTURES)
                .collect {
                    postViewModelPicturesDataToLiveData(getViewModelDataFromData(it))
                }
        }
    }

    fun postPicture(body: RequestBody, sourceType: SourceType?, sourceValue: SourceValue?) {

        // add loading picture
        viewModelScope.launch {

            // The placeholder goes on the cached account before the upload, so the list shows it
            // at once; the account posted with a successful result replaces it, otherwise it is
            // taken off again once the upload ends.
            addLoadingPicture()
            val placeholder = loadingPicture
            // Becomes true if any emission is a success carrying an account; that account already
            // holds the server's picture list, which replaces the placeholder.
            var replaced = false

            pictureRepository
                .postPicture(ResultState.Action.POST_PICTURE, body, sourceType, sourceValue)
                .collect {
                    val result = getViewModelDataFromData(it)
                    if (result.status === ResultState.Status.SUCCESS && result.data != null) replaced = true
                    postViewModelPicturesDataToLiveData(result)
                }

            // Runs after the flow completes; with no successful account, only this upload's
            // placeholder is taken out, matched by identity rather than equality, and the account
            // is pushed to accountViewModel again.
            if (!replaced && placeholder != null) {
                AccountDao.get()?.let { account ->
                    account.user?.summary?.pictures?.removeAll { p -> p === placeholder }
                    accountViewModel.account = account
                }
            }
        }
    }

    fun deletePicture(pictureId: String?) {
        viewModelScope.launch {
            pictureRepository
                .deletePicture(ResultState.Action.DELETE_PICTURE, pictureId)
                .collect {
                    postViewModelPicturesDataToLiveData(getViewModelDataFromData(it))
                }
        }
    }

    fun postSmartChoice(isActive: Boolean) {
        viewModelScope.launch {
            pictureRepository
                .postSmartChoice(ResultState.Action.POST_SMARTCHOICE, isActive)
                .collect {
                    postViewModelDataToLiveData(getViewModelDataFromData(it))
                }
        }
    }

    /**
     * Every rebuilt result drops its exception and keeps data only on SUCCESS with non-null data;
     * an ERROR carrying data comes out with null data, so the post helpers skip the account update
     * and only post the status.
     */
    internal fun <T> getViewModelDataFromData(result: Result<T>): Result<T> {
        return if (result.status === ResultState.Status.SUCCESS && result.data != null) {

            Result(
                status = result.status,
                data = result.data,
                exception = null,
                action = result.action,
                errorMessage = result.errorMessage
            )

        } else Result(
            status = result.status,
            data = null,
            exception = null,
            action = result.action,
            errorMessage = result.errorMessage
        )
    }

    /**
     * Only postSmartChoice uses this; unlike the pictures helper, it neither writes AccountDao nor
     * recomputes smartphotoUserAvailable.
     */
    internal fun postViewModelDataToLiveData(result: Result<Account>) {
        result.data?.let {
            accountViewModel.account = it
            accountViewModel.userViewModel?.user = it.user
        }
        _resultState.postValue(result)
    }

    fun postViewModelPictureConfigDataToLiveData(result: Result<PictureConfig>) {
        // A config is stored only on SUCCESS with data; the result is posted in every case, so the
        // UI also sees failures.
        if (result.status === ResultState.Status.SUCCESS) {
            result.data?.let {
                PictureConfigDao.update(it) { getPictures() }
            }
        }
        _resultState.postValue(result)
    }

    fun postViewModelPicturesDataToLiveData(result: Result<Account>) {
        result.data?.let {
            // True only with at least two pictures: two gives true, while one picture or a missing
            // list (counted as 0) gives false.
            it.features?.smartphotoUserAvailable = (it.user?.summary?.pictures?.size ?: 0) > 1

            AccountDao.update(it)
            accountViewModel.account = it
            accountViewModel.userViewModel?.user = it.user
        }
        // Posted even when data is null, so error and loading states still reach resultState.
        _resultState.postValue(result)
    }

    fun addLoadingPicture() {

        AccountDao
            .get()?.let { account ->

                // add empty user picture to summary user
                val picture = UserPicture(true)
                // The field is set before the add, so it refers to this placeholder even when the
                // user, summary or picture list is null and nothing is added.
                loadingPicture = picture
                account.user?.summary?.pictures?.add(picture)

                // post viewModel account
                accountViewModel.account = account
            }
    }
}
