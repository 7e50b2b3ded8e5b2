/*
 * Drives the news list screen: each result emitted by the repository flow is turned into per-item
 * screen view models, and a NewsListState with a matching UI state is written to a StateFlow for
 * the screen. The converted result is also posted to the shared result-state LiveData. getNews and
 * getNewsNext both pass every emission through getViewModelDataFromData. That method reads the
 * current state to keep earlier items during loading or errors, and to tell a paged load apart
 * from a first load. The reminder view model held in the state is carried over unchanged by every
 * state write here.
 */
package com.zenneto.ui.news

import androidx.lifecycle.viewModelScope
import com.zenneto.data.ResultState
import com.zenneto.ui.base.BaseScreenViewModel
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.compose.UiStateExtension
import com.zenneto.ui.home.ReminderViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewsListViewModel @Inject constructor(
    private val newsRepository: com.zenneto.data.news.NewsRepository,
    private val reminderRepository: com.zenneto.data.reminder.ReminderRepository,
) : BaseScreenViewModel() {

    /**
     * Starts in LOADING so the screen shows a loading state until the first result arrives.
     */
    private val _newsListState = MutableStateFlow(
        NewsListState(
            UiState.Common(UiState.UiStateType.LOADING)
        )
    )
    val newsListState = _newsListState.asStateFlow()

    init {
        viewModelScope.launch {

            // The reminder view model is given the state flow before the first fetch is launched.
            ReminderViewModel(reminderRepository).apply {

                initFromNewsListViewModel(_newsListState)

            }
                getNews(forceRefresh = false)
        }
    }

    /**
     * forceRefresh and uiRefresh are passed straight to the repository; the call made at init asks
     * for neither.
     */
    fun getNews(forceRefresh: Boolean = false, uiRefresh: Boolean = false) {
        viewModelScope.launch {
            newsRepository.getNews(ResultState.Action.GET_NEWS, forceRefresh, uiRefresh).collect {
             postViewModelDataToLiveData(getViewModelDataFromData(it))
            }
        }
    }

    // Wraps the loaded news into screen view models and updates the list UI state accordingly.
    fun getViewModelDataFromData(result: com.zenneto.data.Result<List<com.zenneto.data.news.News>>): com.zenneto.data.Result<List<NewsScreenViewModel>> {

        var newsViewModelList: ArrayList<NewsScreenViewModel>? = ArrayList()

        // Item view models are built only for SUCCESS; each shares this view model's result and
        // event LiveData, so an item click posts to this view model's eventsLiveData.
        if (result.status == com.zenneto.data.ResultState.Status.SUCCESS) {

            for (news in result.data.orEmpty()) {
                NewsScreenViewModel().apply {
                    setLiveData(this@NewsListViewModel.resultStateLiveData, this@NewsListViewModel.eventsLiveData)
                    newsDataViewModel.news = news
                    newsViewModelList?.add(this)
                }
            }
        }

        val value = when (result.status) {
            com.zenneto.data.ResultState.Status.SUCCESS -> {
                newsViewModelList?.let {
                    // An empty list becomes null, so a SUCCESS with no items yields null data
                    // rather than an empty list.
                    if (it.isEmpty()) {
                        newsViewModelList = null
                    }
                }

                if (newsViewModelList != null) {
                    // Items whose data LiveData holds no value are dropped from the result.
                    newsViewModelList?.filter {
                        it.newsDataViewModel.data.value != null
                    }
                } else {
                    null
                }

            }
            // Loading and error statuses, and the else branch that catches LOADING_MORE and
            // LOADING_REFRESH, keep the items already in state. The list therefore stays visible
            // while a load runs or after it fails.
            com.zenneto.data.ResultState.Status.LOADING -> {
                _newsListState.value.news
            }
            com.zenneto.data.ResultState.Status.ERROR -> {
                _newsListState.value.news
            }
            com.zenneto.data.ResultState.Status.FAILURE -> _newsListState.value.news
            com.zenneto.data.ResultState.Status.NEED_SUB -> _newsListState.value.news
            else -> _newsListState.value.news
        }

        val newData = result.updateAndRetrieve(data = value)


        val state = when (result.status) {
            com.zenneto.data.ResultState.Status.SUCCESS -> {
                // A SUCCESS arriving while the state is LOADING_MORE becomes ANIMATE_BOTTOM
                // whether or not it has items. For example, LOADING_MORE followed by SUCCESS with
                // 10 items gives ANIMATE_BOTTOM, not SUCCESS.
                if (_newsListState.value.uiState == UiState.Common(UiState.UiStateType.LOADING_MORE)) {
                    UiState.Common(UiState.UiStateType.ANIMATE_BOTTOM)
                } else if (newData.data?.isNotEmpty() == true) {
                    UiState.Common(UiState.UiStateType.SUCCESS)
                } else {
                    UiState.Error(UiState.ErrorUiStateType.EMPTY, newData.errorMessage)
                }

            }
            com.zenneto.data.ResultState.Status.LOADING -> UiState.Common(UiState.UiStateType.LOADING)
            com.zenneto.data.ResultState.Status.LOADING_MORE -> UiState.Common(UiState.UiStateType.LOADING_MORE)
            com.zenneto.data.ResultState.Status.LOADING_REFRESH -> UiState.Common(UiState.UiStateType.LOADING_REFRESH)
            com.zenneto.data.ResultState.Status.ERROR,
            com.zenneto.data.ResultState.Status.FAILURE -> {
                // Because earlier items were kept above, an error or failure still shows SUCCESS
                // when items exist; only with no items does it show the COMMON error with the
                // message.
                if (newData.data?.isNotEmpty() == true) {
                    UiState.Common(UiState.UiStateType.SUCCESS)
                } else {
                    UiState.Error(UiState.ErrorUiStateType.COMMON, newData.errorMessage)
                }
            }
            com.zenneto.data.ResultState.Status.NEED_SUB -> UiState.Error(UiState.ErrorUiStateType.NEED_SUB, newData.errorMessage)
        }

        _newsListState.value = NewsListState(
            uiState = state,
            news = newData.data,
            reminderViewModel = _newsListState.value.reminderViewModel
        )

        return result.updateAndRetrieve()
    }

    /**
     * Uses the same conversion as getNews, so a LOADING_MORE emission from the repository sets the
     * state that turns the following SUCCESS into ANIMATE_BOTTOM.
     */
    fun getNewsNext() {
        viewModelScope.launch {

            newsRepository.getNewsNext(ResultState.Action.GET_NEWS).collect {
             postViewModelDataToLiveData(getViewModelDataFromData(it))
            }
        }
    }

    fun toTop(){
        // Skipped while an error state is shown, so the error screen is not replaced by
        // ANIMATE_TOP; items and reminder view model are kept.
        if (!UiStateExtension.isErrorType(_newsListState.value.uiState)) {
            viewModelScope.launch {
                    _newsListState.value = NewsListState(
                        uiState = UiState.Common(UiState.UiStateType.ANIMATE_TOP),
                        news = _newsListState.value.news,
                        reminderViewModel = _newsListState.value.reminderViewModel
                    )
            }
        }
    }

    /**
     * postValue can be called from any thread; if several values are posted before the main thread
     * runs, observers see only the latest.
     */
    fun postViewModelDataToLiveData(result: com.zenneto.data.Result<List<NewsScreenViewModel>>) {
        resultStateLiveData.postValue(result)
    }
}
