package com.zenneto.ui.home

import androidx.lifecycle.viewModelScope
import com.zenneto.data.Result
import com.zenneto.data.ResultState
import com.zenneto.data.ResultState.Action.GET_ACCOUNT_TRIGGER
import com.zenneto.data.ResultState.Action.GET_MORE_USERS
import com.zenneto.data.ResultState.Action.GET_USERS
import com.zenneto.data.ResultState.Action.GET_USERS_BY_SEARCH_MAGIC
import com.zenneto.data.account.AccountDataViewModel
import com.zenneto.data.account.AccountRepository
import com.zenneto.data.authtoken.AuthTokenRepository
import com.zenneto.data.base.BaseDataViewModel
import com.zenneto.data.home.HomeCell
import com.zenneto.data.legalTerms.LegalTermsRepository
import com.zenneto.data.legalTerms.LegalTermsViewModel
import com.zenneto.data.notification.emailSettings.EmailSettingsRepository
import com.zenneto.data.reminder.ReminderRepository
import com.zenneto.data.user.User
import com.zenneto.data.user.rating.RatingRepository
import com.zenneto.data.user.userlist.UserListRepository
import com.zenneto.ui.base.customView.LottieAnimationViewCustom
import com.zenneto.util.event.Event
import com.zenneto.util.event.Events
import android.widget.ImageView
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Home screen model. Its data is a [Home] holding the account, reminder and legal terms models and
 * the products shown in the grid. The account and legal terms models report into this model's
 * result state and events, so the home screen observes one place.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    accountRepository: AccountRepository,
    ratingRepository: RatingRepository,
    authTokenRepository: AuthTokenRepository,
    private val userListRepository: UserListRepository,
    private val reminderRepository: ReminderRepository,
    private val legalTermsRepository: LegalTermsRepository,
    emailSettingsRepository: EmailSettingsRepository
) : BaseDataViewModel<HomeViewModel.Home>() {

    /**
     * "localProducts" or "searchMagic": the list the grid shows.
     */
    var userListType: String = "localProducts"

    /**
     * Query of the magic search, null for the local products.
     */
    var query: String? = null

    private var productsJob: Job? = null

    init {
        val account = AccountDataViewModel(accountRepository, ratingRepository, authTokenRepository, emailSettingsRepository)
        account.setLiveData(resultStateLiveData, eventsLiveData)
        dataLiveData.value = Home(account)
        // The first account load triggers the products (see initDataAfterGetAccount).
        account.getAccount(verbose = true, encrypt = true, sendFCMToken = true, sendEmail = true, action = GET_ACCOUNT_TRIGGER)
    }

    // region DATA

    /**
     * Called once the account is known: starts the reminder and the products.
     */
    fun initDataAfterGetAccount() {
        // Called again while no products arrived: the reminder is only set up once. It keeps its
        // own result state; its click reports into this model's events, which the home observes.
        if (dataLiveData.value?.reminder == null) ReminderViewModel(reminderRepository).apply {
            setLiveData(resultStateLiveData, this@HomeViewModel.eventsLiveData)
            initFromHomeViewModel(this@HomeViewModel.dataLiveData)
        }
        getProductsByCurrentSearchType()
    }

    fun getLegalTerms() {
        val home = dataLiveData
        LegalTermsViewModel(legalTermsRepository).apply {
            setLiveData(this@HomeViewModel.resultStateLiveData, this@HomeViewModel.eventsLiveData)
            home.value?.legalTerms = this
            initFromHomeViewModel(home)
        }
    }

    fun acceptLegalTerms() {
        dataLiveData.value?.legalTerms?.acceptLegalTerms()
    }

    /**
     * Reloads the list of the current type: the magic search of [query], or the local products.
     * @param productsEraser empties the shown list before the request.
     * @param force asks the server even when products are stored.
     */
    fun getProductsByCurrentSearchType(productsEraser: Boolean = false, force: Boolean = false) {
        if (productsEraser) setProducts(null)
        if (userListType == "searchMagic" && query != null) getSearchMagicProducts(query, GET_USERS_BY_SEARCH_MAGIC)
        else getLocalProducts(force)
    }

    fun getLocalProducts(forceRefresh: Boolean = false) {
        productsJob?.cancel()
        productsJob = viewModelScope.launch {
            userListRepository.getUserList(GET_USERS, "localProducts", forceRefresh, forceRefresh).collect { result ->
                postProducts(result)
            }
        }
    }

    fun getSearchMagicProducts(query: String?, action: ResultState.Action) {
        productsJob?.cancel()
        productsJob = viewModelScope.launch {
            userListRepository.getUserListSearchMagic(action, "searchMagic", query).collect { result ->
                postProducts(result)
            }
        }
    }

    /**
     * Next page of the current list, asked by the adapter when its last cell is shown.
     */
    fun getMoreProducts() {
        if (productsJob?.isActive == true) return
        productsJob = viewModelScope.launch {
            userListRepository.getUserListNext(GET_MORE_USERS, userListType).collect { result ->
                postProducts(result)
            }
        }
    }

    private fun postProducts(result: Result<List<User>?>) {
        // Only a success replaces the products; loading and errors keep the shown list.
        if (result.status == ResultState.Status.SUCCESS) setProducts(result.data ?: listOf())
        resultStateLiveData.postValue(result)
    }

    private fun setProducts(products: List<User>?) {
        dataLiveData.value?.let { home ->
            home.products = products
            dataLiveData.postValue(home)
        }
    }

    // endregion

    // region EVENTS

    fun toTop() {
        eventsLiveData.postValue(Event(Events.ToTop()))
    }

    fun onClickOnUser(user: User) {
        eventsLiveData.postValue(Event(Events.ClickOnUser(user)))
    }

    fun onClickOnCharm(user: User?, charmButton: LottieAnimationViewCustom, threadButton: ImageView) {
        eventsLiveData.postValue(Event(Events.ClickOnCharm(user, charmButton, threadButton, userListType)))
    }

    fun onClickOnThread(user: User) {
        eventsLiveData.postValue(Event(Events.ClickOnThread(user)))
    }

    // endregion

    /**
     * What the home screen shows.
     */
    class Home(val account: AccountDataViewModel) {

        private var reminderViewModel: ReminderViewModel? = null

        val reminder: ReminderViewModel? get() = reminderViewModel

        var legalTerms: LegalTermsViewModel? = null

        /**
         * Null until the first list arrives.
         */
        var products: List<User>? = null

        /**
         * One grid cell per product.
         */
        val dataForAdapter: List<HomeCell>
            get() = products?.map { HomeCell(HomeCell.TYPE_USER, it) } ?: listOf()

        fun setReminder(reminderViewModel: ReminderViewModel) {
            this.reminderViewModel = reminderViewModel
        }

        fun reminderIsVisible(): Boolean = reminderViewModel?.data?.value != null
    }
}
