/*
 * Renders the conversation-thread list as one of three states (spinner, error view or paged list)
 * chosen from a state flow held by ThreadListScreenViewModel. ThreadListScreen collects that flow
 * and dispatches each emission to one of the other three composables. In the loaded list, each row
 * is a DraggableCard laid over delete and block buttons. Every row action reports the row's
 * position index back to the view model. The expanded row is whichever index the state's
 * expandThreadIndex holds.
 */
package com.zenneto.compose.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Icon
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import com.talravan.extension.IntExtension.dpToPx
import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.compose.UiState
import com.zenneto.compose.composable.common.DraggableCard
import com.zenneto.compose.composable.common.ErrorView
import com.zenneto.compose.composable.common.VerticalListViewWithRefresh
import com.zenneto.compose.composable.item.HorizontalUserItem
import com.zenneto.compose.theme.AppTheme
import com.zenneto.helper.error.ErrorHelper.ErrorType
import com.zenneto.uimvvm.thread.ThreadListScreenViewModel
import com.zenneto.uimvvm.thread.ThreadListState

/**
 * Spinner-only state: a ConstraintLayout the width of the parent holding a white progress
 * indicator, sized from the app theme dimensions.
 */
@Composable
fun ThreadListScreenLoading() {
    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxWidth(),
    ) {
        // A single reference is enough, since the indicator is the only constrained child.
        val (progressBarRef) = createRefs()
        CircularProgressIndicator(
            modifier =
                Modifier
                    .constrainAs(progressBarRef) {
                        // The indicator's placement comes entirely from the loadingConstraints
                        // extension applied inside this constraint scope.
                        loadingConstraints()
                    }
                    .width(AppTheme.dimen.x3Big),
            color = AppTheme.color.white,
            strokeWidth = AppTheme.dimen.extraSmall,
        )
    }
}

/**
 * Entry point that picks the loading, error or loaded view from the current ThreadListState. Error
 * types chosen in the error view are forwarded unchanged to onError.
 */
@Composable
fun ThreadListScreen(
    threadListScreenViewModel: ThreadListScreenViewModel,
    onError: (ErrorType) -> Unit,
) {
    // collectAsState makes this composable recompose on every new ThreadListState emitted by the
    // view model's flow.
    val threadsUiState by threadListScreenViewModel.threadListState.collectAsState()
    // Branch order matters: the Error check comes first because the next branch casts uiState to
    // UiState.Common. That cast is only reached for non-error states.
    when {
        threadsUiState.uiState is UiState.Error -> {
            ThreadListScreenError(
                threadsUiState,
                threadListScreenViewModel.threadListDataViewModel.isFilterByPseudo,
                { errorType -> onError(errorType) },
            )
        }

        (threadsUiState.uiState as UiState.Common).uiStateType == UiState.UiStateType.LOADING -> {
            ThreadListScreenLoading()
        }

        else -> {
            // Any Common state other than LOADING, including refresh or load-more states, renders
            // the list.
            ThreadListScreenLoaded(threadListScreenViewModel, threadsUiState)
        }
    }
}

/**
 * Turns an error state into ErrorView arguments. An empty result is shown as an informational
 * message, and other failures as a retry message.
 */
@Composable
fun ThreadListScreenError(
    threadsUiState: ThreadListState,
    isFilterByPseudo: Boolean,
    onClick: (ErrorType) -> Unit,
) {
    // Callers reach this only when uiState is UiState.Error; any other state makes this cast throw
    // ClassCastException.
    val errorUiState = threadsUiState.uiState as UiState.Error
    // Despite its name, this value holds an ErrorType, not a resource id. EMPTY maps to
    // ERROR_TYPE_SEARCH, NEED_SUB to ERROR_TYPE_RETRY_PAYMENT, and every other error type to
    // ERROR_TYPE_RETRY.
    val errorTitleResId =
        when (errorUiState.errorUiStateType) {
            UiState.ErrorUiStateType.EMPTY -> {
                ErrorType.ERROR_TYPE_SEARCH
            }

            UiState.ErrorUiStateType.NEED_SUB -> {
                ErrorType.ERROR_TYPE_RETRY_PAYMENT
            }

            else -> {
                ErrorType.ERROR_TYPE_RETRY
            }
        }
    // The button label is the string resource carried by the chosen ErrorType.
    val errorButton = AumApp.getString(errorTitleResId.stringRes)
    // For an empty list the text depends only on whether the pseudo filter is on, ignoring any
    // errorMessage. For other errors the state's message is used, falling back to the generic
    // error string when it is null.
    val defaultErrorMessage =
        if (errorUiState.errorUiStateType == UiState.ErrorUiStateType.EMPTY) {
            if (isFilterByPseudo) AumApp.getString(R.string.no_threads_with_pseudo_filter) else AumApp.getString(R.string.no_threads)
        } else {
            errorUiState.errorMessage ?: AumApp.getString(R.string.error)
        }
    // Exactly one of the next two message slots receives the text. For example, EMPTY with the
    // pseudo filter on gives ErrorView(ERROR_TYPE_SEARCH, label, null,
    // no_threads_with_pseudo_filter text, true, onClick). A NEED_SUB error with message "m" gives
    // ErrorView(ERROR_TYPE_RETRY_PAYMENT, label, "m", null, false, onClick).
    val isEmpty = errorUiState.errorUiStateType == UiState.ErrorUiStateType.EMPTY
    ErrorView(
        errorTitleResId,
        errorButton,
        if (isEmpty) null else defaultErrorMessage,
        if (isEmpty) defaultErrorMessage else null,
        isEmpty,
        onClick,
    )
}

/**
 * Shows the threads in a refreshable, paginated lazy column. Pull-to-refresh reloads from scratch
 * and reaching the end asks for the next page.
 */
@Composable
fun ThreadListScreenLoaded(
    threadListScreenViewModel: ThreadListScreenViewModel,
    threadsUiState: ThreadListState,
) {
    // If threads or its list is null, nothing is emitted at all, not even the refresh container.
    threadsUiState.threads?.list?.let { threadList ->
        VerticalListViewWithRefresh(
            uiState = threadsUiState.uiState,
            onRefresh = {
                threadListScreenViewModel.threadListDataViewModel.getThreads(
                    resetCurrentList = true,
                    manualRefresh = true,
                )
            },
            onCanLoadMore = {
                threadListScreenViewModel.threadListDataViewModel.getThreadsNext()
            },
            itemCallback = { lazyListState ->
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = lazyListState,
                ) {
                    // Delete, block and swipe callbacks all identify a thread by its position
                    // index rather than by an id. They therefore address whatever thread sits at
                    // that index in the view model's list.
                    itemsIndexed(threadList) { index, thread ->
                        val user = thread.userViewModel?.user?.value
                        // A missing user or summary counts as blocked, so such rows get only the
                        // delete button.
                        val isUserBlocked = user?.summary?.isBlocked ?: true
                        // Space revealed behind the card: delete only, or delete and block when the user can still be blocked
                        val threadActionWidth: Float =
                            if (isUserBlocked) {
                                // One button wide: delete only.
                                AppTheme.dimen.threadsActionWidth
                            } else {
                                // Two buttons wide, matching the delete and block boxes below.
                                // With threadsActionWidth at 80, the swipe space becomes 160.
                                AppTheme.dimen.threadsActionWidth * 2
                            }
                        // Stacks the action row behind the card: children of a Box are drawn in
                        // order, so the DraggableCard declared later paints on top and uncovers
                        // the buttons as it slides.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth(),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            // Aligned to the end so the buttons sit under the trailing edge of the
                            // card, the side uncovered by the drag.
                            Box(
                                modifier =
                                    Modifier
                                        .align(Alignment.CenterEnd)
                                        .fillMaxHeight(),
                                contentAlignment = Alignment.TopStart,
                            ) {
                                Row(
                                    modifier = Modifier,
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Delete button, present on every row and square at the
                                    // theme's action width.
                                    Box(
                                        modifier =
                                            Modifier
                                                .size(AppTheme.dimen.threadsActionWidth.dp)
                                                .clickable(
                                                    onClick = {
                                                        threadListScreenViewModel.onDeleteThread(
                                                            index,
                                                        )
                                                    },
                                                )
                                                .background(AppTheme.color.pink),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.ic_delete),
                                            contentDescription = "delete action",
                                            modifier = Modifier.size(AppTheme.dimen.xBig),
                                            tint = AppTheme.color.white,
                                        )
                                    }
                                    // The block button exists only for users not yet blocked, the
                                    // same condition that doubled threadActionWidth.
                                    if (!isUserBlocked) {
                                        Box(
                                            modifier =
                                                Modifier
                                                    .size(AppTheme.dimen.threadsActionWidth.dp)
                                                    .clickable(
                                                        onClick = {
                                                            threadListScreenViewModel.onBlockUser(
                                                                index,
                                                            )
                                                        },
                                                    )
                                                    .background(AppTheme.color.grayBackground2),
                                            contentAlignment = Alignment.Center,
                                        ) {
                                            Icon(
                                                painter = painterResource(id = R.drawable.ic_block),
                                                contentDescription = "block action",
                                                modifier = Modifier.size(AppTheme.dimen.xBig),
                                                tint = AppTheme.color.white,
                                            )
                                        }
                                    }
                                }
                            }
                            // isExpanded is true only for the row whose index equals
                            // expandThreadIndex, so a single stored index opens at most one row.
                            // Swipe and rollback both report back through onThreadItemAnimation,
                            // with true or false for the row's index.
                            DraggableCard(
                                isExpanded = threadsUiState.expandThreadIndex == index,
                                threshold = threadActionWidth.toInt().dpToPx(),
                                onRollbackCallback = {
                                    threadListScreenViewModel.onThreadItemAnimation(
                                        index,
                                        false,
                                    )
                                },
                                onExpandCallback = {
                                    threadListScreenViewModel.onThreadItemAnimation(
                                        index,
                                        true,
                                    )
                                },
                            ) {
                                // The row's content comes from thread.thread's user and status
                                // fields, with the Int color values wrapped by Color(Int). A tap
                                // on the row calls thread.onClick, and a tap on the picture goes
                                // to the user view model when one exists.
                                HorizontalUserItem(
                                    pictureUrl = thread.thread.user?.coverSmall,
                                    isOnline = thread.thread.user?.summary?.online,
                                    pseudo = thread.thread.user?.summary?.pseudo,
                                    pseudoBackgroundColor = Color(thread.thread.titleColor),
                                    pseudoBackgroundText = thread.thread.title,
                                    onClickCallback = { thread.onClick() },
                                    onClickCallbackUserProfile = {
                                        thread.userViewModel?.onClickOnPicture()
                                    },
                                    statusText = thread.thread.statusTranslate,
                                    statusTextColor = Color(thread.thread.statusColor),
                                    statusTime = thread.thread.timestampString,
                                )
                            }
                        }
                    }
                }
            },
        )
    }
}
