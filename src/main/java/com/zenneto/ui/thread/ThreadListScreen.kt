/*
 * Renders the thread list from the state flow of ThreadListScreenViewModel: an error view, a
 * spinner during the first load, or a paged list with pull to refresh. Each row is a DraggableCard
 * that slides over a row of actions: delete always, and block when the user is known and not
 * blocked. The view model keeps the one open row in expandThreadIndex. Row actions, clicks and
 * slide callbacks go back to it by list index, which getThread resolves against the same threads
 * list the rows were drawn from.
 */
package com.zenneto.ui.thread

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.error.ErrorHelper.ErrorType
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.compose.composable.common.CircularProgress
import com.zenneto.ui.compose.composable.common.DraggableCard
import com.zenneto.ui.compose.composable.common.ErrorView
import com.zenneto.ui.compose.composable.common.VerticalListWithRefresh
import com.zenneto.ui.compose.theme.AppTheme
import com.zenneto.ui.user.userlist.HorizontalUserItem

// Width of one action revealed behind a sliding row
private val THREAD_ACTION_WIDTH = 72.dp

@Composable
fun ThreadListScreen(
    threadListScreenViewModel: ThreadListScreenViewModel,
    onError: (ErrorType) -> Unit,
) {
    // collectAsState recomposes the screen each time the view model emits a new ThreadListState.
    val threadListState by threadListScreenViewModel.threadListState.collectAsState()
    val uiState = threadListState.uiState

    // Error is tested first, so the cast below only sees the other states. LOADING alone shows the
    // spinner. LOADING_MORE, LOADING_REFRESH, ANIMATE_TOP, ANIMATE_BOTTOM and SUCCESS all keep the
    // list on screen.
    when {
        uiState is UiState.Error -> ThreadListScreenError(
            uiState,
            threadListScreenViewModel.threadListDataViewModel.isFilterByPseudo,
            onError
        )
        (uiState as UiState.Common).uiStateType == UiState.UiStateType.LOADING -> CircularProgress()
        else -> ThreadListScreenLoaded(threadListScreenViewModel, threadListState)
    }
}

@Composable
fun ThreadListScreenError(
    error: UiState.Error,
    isFilterByPseudo: Boolean,
    onClick: (ErrorType) -> Unit,
) {
    // EMPTY asks for a new search, NEED_SUB for a payment, any other error offers a retry.
    val errorType = when (error.errorUiStateType) {
        UiState.ErrorUiStateType.EMPTY -> ErrorType.ERROR_TYPE_SEARCH
        UiState.ErrorUiStateType.NEED_SUB -> ErrorType.ERROR_TYPE_RETRY_PAYMENT
        else -> ErrorType.ERROR_TYPE_RETRY
    }
    // An empty list shows an explanatory text and no error message; every other error shows its
    // message and no text.
    val isEmpty = error.errorUiStateType == UiState.ErrorUiStateType.EMPTY
    // The text changes with the pseudo filter, so an empty search result reads differently from an
    // empty inbox.
    val emptyText = AumApp.getString(if (isFilterByPseudo) R.string.no_threads_with_pseudo_filter else R.string.no_threads)

    ErrorView(
        errorType,
        AumApp.getString(errorType.stringRes),
        if (isEmpty) null else error.errorMessage ?: AumApp.getString(R.string.error),
        if (isEmpty) emptyText else null,
        isEmpty,
        onClick
    )
}

@Composable
fun ThreadListScreenLoaded(
    threadListScreenViewModel: ThreadListScreenViewModel,
    threadListState: ThreadListState,
) {
    // With no list yet, nothing is drawn, not even the refresh container.
    val threads = threadListState.threads ?: return
    // The density turns the actions width from dp into the pixels DraggableCard slides by.
    val density = LocalDensity.current

    // A pull resets the list and asks again with manualRefresh; reaching the end asks for the next
    // page. The container gets the same uiState the screen branched on.
    VerticalListWithRefresh(
        uiState = threadListState.uiState,
        onRefresh = { threadListScreenViewModel.threadListDataViewModel.getThreads(resetCurrentList = true, manualRefresh = true) },
        onLoadMore = { threadListScreenViewModel.threadListDataViewModel.getThreadsNext() },
        content = { lazyListState ->
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = lazyListState,
            ) {
                // A row whose data is still null is skipped, but indexes keep counting positions
                // in threads. This keeps each index passed to the view model aligned with
                // getThread.
                itemsIndexed(threads) { index, item ->
                    val thread = item.data.value ?: return@itemsIndexed
                    val user = thread.user
                    // An unknown or blocked user can only be deleted, never blocked.
                    val canBlock = user?.summary?.isBlocked == false
                    // The slide distance is one action width per visible action: 72dp × 2 = 144dp
                    // with block and delete, 72dp with delete alone.
                    val actionsWidth = if (canBlock) THREAD_ACTION_WIDTH * 2 else THREAD_ACTION_WIDTH

                    // The actions Row is drawn first, so the card covers it until slid aside.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // Actions behind the row, shown when it slides to the start
                        Row(
                            modifier = Modifier.matchParentSize(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Delete is offered on every row, even when the thread has no user.
                            ThreadAction(R.drawable.ic_delete, colorResource(R.color.pink)) {
                                threadListScreenViewModel.onDeleteThread(index)
                            }
                            if (canBlock) {
                                ThreadAction(R.drawable.ic_block, AppTheme.color.grayBackground2) {
                                    threadListScreenViewModel.onBlockUser(index)
                                }
                            }
                        }

                        // The open row comes from the state. Opening or closing is reported back
                        // so the view model can close any other row.
                        DraggableCard(
                            isExpanded = threadListState.expandThreadIndex == index,
                            maxOffset = with(density) { actionsWidth.toPx() },
                            onExpand = { threadListScreenViewModel.onThreadItemAnimation(index, true) },
                            onCollapse = { threadListScreenViewModel.onThreadItemAnimation(index, false) },
                        ) {
                            // Missing user fields pass null texts and picture. A dead or blocked
                            // user is shown as not available.
                            HorizontalUserItem(
                                coverUrl = user?.coverSmall,
                                isOnline = user?.summary?.online,
                                titleText = user?.summary?.pseudo,
                                descText = thread.title,
                                descColor = Color(thread.getTitleColor()),
                                annexeTopText = thread.getStatusTranslate(),
                                annexeBottomText = thread.getTimestampString(),
                                isNotAvailable = user?.summary?.dead == true || user?.summary?.isBlocked == true,
                                onClick = { threadListScreenViewModel.onClickThread(item) },
                                onClickPicture = { item.userViewModel.onClickOnPicture() },
                            )
                        }
                    }
                }
            }
        },
    )
}

@Composable
private fun ThreadAction(icon: Int, background: Color, onClick: () -> Unit) {
    // Each action is a square as wide as THREAD_ACTION_WIDTH, matching the width counted in
    // actionsWidth.
    Box(
        modifier = Modifier
            .size(THREAD_ACTION_WIDTH)
            .background(background)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has no content description.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier.size(AppTheme.dimen.big),
            tint = AppTheme.color.white,
        )
    }
}
