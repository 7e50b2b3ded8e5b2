package com.zenneto.data.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.notification.emailSettings.EmailSettingsDataViewModel
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.data.util.utilTimer.UtilTimerDao
import com.zenneto.network.NetworkHelper
import com.zenneto.network.apiCall.ApiCall
import com.zenneto.ui.user.UserViewModel
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The logged account: its loading, edition and deactivation. Screens embed it and share their
 * LiveData with it through [setLiveData].
 */
@HiltViewModel
class AccountDataViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
    private val ratingRepository: RatingRepository,
    val authTokenRepository: AuthTokenRepository,
    emailSettingsRepository: EmailSettingsRepository
) : BaseDataViewModel<Account>() {

    /**
     * Outcome of an edit made from a profile edit sheet.
     */
    enum class EditingState {
        SAVED, ERROR
    }

    val userViewModel = UserViewModel()

    val emailSettingsDataViewModel = EmailSettingsDataViewModel(emailSettingsRepository)

    /**
     * The account shown; setting it publishes it to the data observers.
     */
    var account: Account?
        get() = data.value
        set(value) {
            value?.let { dataLiveData.postValue(it) }
        }

    override fun setLiveData(
        resultStateLiveData: MutableLiveData<ResultState>,
        eventsLiveData: MutableLiveData<Event<Events>>
    ) {
        // Email settings results reach the same observers as the account's own.
        super.setLiveData(resultStateLiveData, eventsLiveData)
        emailSettingsDataViewModel.setLiveData(resultStateLiveData, eventsLiveData)
    }

    // region GET REQUESTS
    /**
     * Account screen: needToRefreshAccount reloads the account, needToRefreshInfos the ratings of
     * its user, needToRefreshEmailSettings the e-mail settings. hasToCheckLanguage rebuilds the
     * Accept-Language header first, in case the device language changed.
     */
    fun getAccount(
        needToRefreshAccount: Boolean,
        needToRefreshInfos: Boolean,
        needToRefreshEmailSettings: Boolean,
        hasToCheckLanguage: Boolean
    ) {
        if (hasToCheckLanguage) NetworkHelper.acceptLanguageHttpHeader = null

        if (needToRefreshAccount) {
            fetchAccount(ResultState.Action.GET_ACCOUNT_TRIGGER, NetworkHelper.getAccountFieldsAndIncludes(true, true, true, true))
        } else {
            AccountDao.get()?.let { postViewModelDataToLiveData(Result.success(it, action = ResultState.Action.GET_ACCOUNT_TRIGGER)) }
        }

        if (needToRefreshInfos) getRatings()

        if (needToRefreshEmailSettings) emailSettingsDataViewModel.getEmailSettings()
    }

    /**
     * isRequired reloads the account even while the stored one is recent (5-minute timer). The
     * account user comes with its profile; loadLikes adds its hashtags, loadAllMedias its
     * pictures and loadDiscovers its matching survey. isCurrent false only reads the stored
     * account.
     */
    fun getAccount(
        isRequired: Boolean,
        loadLikes: Boolean,
        loadDiscovers: Boolean,
        loadAllMedias: Boolean,
        isCurrent: Boolean,
        action: ResultState.Action
    ) {
        val stored = AccountDao.get()
        val isRecent = UtilTimerDao.get("Account")?.isTimerValid() == true
        if (stored != null && (!isCurrent || (!isRequired && isRecent))) {
            postViewModelDataToLiveData(Result.success(stored, action = action))
            return
        }
        fetchAccount(action, NetworkHelper.getAccountFieldsAndIncludes(true, loadLikes, loadAllMedias, loadDiscovers))
    }

    /**
     * Home screen. The four flags select, in the order of NetworkHelper.getAccountFieldsAndIncludes,
     * what comes with the account: its user (basic and profile fields), the user's hashtags, its
     * pictures and its matching survey; all false loads the account alone. sendNotifications also
     * refreshes the notification counters.
     */
    fun getAccount(
        verbose: Boolean,
        encrypt: Boolean,
        sendFCMToken: Boolean,
        sendEmail: Boolean,
        action: ResultState.Action = ResultState.Action.GET_ACCOUNT_TRIGGER,
        sendNotifications: Boolean = false
    ) {
        fetchAccount(action, NetworkHelper.getAccountFieldsAndIncludes(verbose, encrypt, sendFCMToken, sendEmail))
        if (sendNotifications) ApiCall.getNotifications()
    }

    private fun fetchAccount(action: ResultState.Action, fieldsAndIncludes: HashMap<String, String>) {
        viewModelScope.launch {
            accountRepository.getAccount(action, fieldsAndIncludes).collect(GetAccountCollector<Account>(this@AccountDataViewModel))
        }
    }

    private fun getRatings() {
        val userId = AccountDao.get()?.id ?: return
        viewModelScope.launch {
            ratingRepository.getRatings(ResultState.Action.GET_ACCOUNT_TRIGGER, userId).collect { result ->
                result.data?.let { rating ->
                    account?.let { current ->
                        current.user?.setRatingForUser(rating)
                        postViewModelDataToLiveData(Result.success(current, action = ResultState.Action.GET_ACCOUNT_TRIGGER))
                    }
                }
            }
        }
    }
    // endregion

    // region POST REQUESTS
    /**
     * needToDisplaySuccessPopup tells the profile edit sheet (through the editing state event)
     * whether the edit was saved. After a password change new tokens are requested.
     */
    fun editAccount(
        params: HashMap<String, String>,
        needToDisplaySuccessPopup: Boolean = true,
        action: ResultState.Action = ResultState.Action.EDIT_ACCOUNT
    ) {
        viewModelScope.launch {
            accountRepository.editAccount(action, params, NetworkHelper.getAccountFieldsAndIncludes(true, true, true, true))
                .collect(EditAccountCollector<Account>(this@AccountDataViewModel, needToDisplaySuccessPopup, action, params))
        }
    }

    /**
     * permanently 1 deletes the account (the password confirms it), 0 deactivates it.
     */
    fun deactivateAccount(permanently: Int, password: String?) {
        val action = if (permanently == 1) ResultState.Action.DELETE_ACCOUNT else ResultState.Action.DEACTIVATE_ACCOUNT
        viewModelScope.launch {
            accountRepository.deactivateAccount(action, permanently, password).collect { result ->
                resultStateLiveData.postValue(result)
            }
        }
    }
    // endregion

    /**
     * A result with an account publishes it (and its user); every result updates the state.
     */
    fun postViewModelDataToLiveData(result: Result<Account>) {
        result.data?.let {
            dataLiveData.postValue(it)
            userViewModel.setUser(it.user)
        }
        resultStateLiveData.postValue(result)
    }
}
