/*
 * Renders a news feed screen from the state a NewsListViewModel exposes as a collected flow. Each
 * recomposition picks exactly one view: an error view that hands the chosen error type back to the
 * caller, a progress spinner while loading, or the loaded list. The loaded list supports
 * pull-to-refresh and paging, and can show a reminder banner above the items.
 */
package com.zenneto.ui.news

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.data.account.AccountDao
import com.zenneto.data.news.News
import com.zenneto.data.reminder.Reminder
import com.zenneto.extension.ResourceExtension
import com.zenneto.helper.error.ErrorHelper
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.compose.composable.common.CircularProgress
import com.zenneto.ui.compose.composable.common.ErrorView
import com.zenneto.ui.compose.composable.common.VerticalListWithRefresh
import com.zenneto.ui.reminder.ReminderItem
import com.zenneto.ui.user.userlist.HorizontalUserItem

@Composable
fun NewsListScreen(
    newsListViewModel: NewsListViewModel,
    onError: (ErrorHelper.ErrorType) -> Unit
){

    val state = newsListViewModel.newsListState.collectAsState()

    // Errors are handled first and return early, so every state reaching the cast below is
    // expected to be UiState.Common.
    if(state.value.uiState is UiState.Error){
        NewsListScreenError(
            state.value.uiState as UiState.Error
        ) { onError(it) }
        return
    }

    val uiState = state.value.uiState as UiState.Common

    // Any Common type other than LOADING is treated as loaded.
    if(uiState.uiStateType == UiState.UiStateType.LOADING)
        NewsListScreenLoading()
    else
        NewsScreenLoaded(
            newsListViewModel,
            state.value
        )

}

@Composable
fun NewsListScreenLoading(){
    CircularProgress()
}

@Composable
fun NewsListScreenError(
    e : UiState.Error,
    onClickButton : (ErrorHelper.ErrorType) -> Unit
) {
    // EMPTY maps to the search error type with the no-news text and no message; every other error
    // maps to retry and shows the error message, falling back to R.string.error when it is null.
    val type =
        if (e.errorUiStateType == UiState.ErrorUiStateType.EMPTY)
            ErrorHelper.ErrorType.ERROR_TYPE_SEARCH
        else
            ErrorHelper.ErrorType.ERROR_TYPE_RETRY

    ErrorView(
        type,
        AumApp.getString(type.stringRes),
        if(e.errorUiStateType == UiState.ErrorUiStateType.EMPTY)
            null
        else
            if (e.errorMessage == null) AumApp.getString(R.string.error) else e.errorMessage,
        if(e.errorUiStateType == UiState.ErrorUiStateType.EMPTY)
            AumApp.getString(R.string.no_news)
        else
            null,
        e.errorUiStateType == UiState.ErrorUiStateType.EMPTY,
        onClickButton
    )
}

@Composable
fun NewsScreenLoaded(
    model : NewsListViewModel,
    newsListState : NewsListState
) {
    // A null news list renders nothing at all, not even the refresh wrapper, so refresh is
    // unreachable until news is set.
    val newsList = newsListState.news ?: return
    // Pull-to-refresh reloads through getNews, while onLoadMore asks getNewsNext for the next
    // page; the LazyColumn receives its list state from this wrapper as it.
    VerticalListWithRefresh(
        uiState = newsListState.uiState,
        onRefresh = { model.getNews(true, true) },
        onLoadMore = { model.getNewsNext() },
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = it,
            ) {
                // A row is drawn only when the item's data value is non-null, so fewer rows than
                // list entries can appear.
                itemsIndexed(newsList) { _, item ->
                    val news = item.newsDataViewModel.data.value as News? ?: return@itemsIndexed

                    // Missing author fields pass null through, and the picture click goes to the
                    // item's user view model rather than the row click.
                    HorizontalUserItem(
                        news.from?.coverSmall,
                        isOnline = news.from?.summary?.online,
                        titleText = news.title,
                        descText = news.text,
                        descColor = Color(news.textColor),
                        annexeBottomText = AumApp.getString(R.string.timestamp_ago, news.timestampString),
                        onClick = { item.onClick() },
                        onClickPicture = { item.newsDataViewModel.userViewModel.onClickOnPicture() }
                    )
                }
            }
        },
        topContent = {
            val reminderViewModel = newsListState.reminderViewModel
            val reminder = reminderViewModel?.data?.value as Reminder? ?: return@VerticalListWithRefresh
            ReminderItem(
                Color(ResourceExtension.getColor(reminder.backgroundColor)),
                Color(ResourceExtension.getColor(reminder.textColor)),
                reminder.lottieRes,
                reminder.title,
                reminder.description,
                AccountDao.get()?.user?.coverSmall ?: "" ,
                { reminder.onClick(Reminder.ReminderOrigin.NEWS) },
            )
        }
    )
}
