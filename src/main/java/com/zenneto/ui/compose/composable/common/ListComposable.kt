package com.zenneto.ui.compose.composable.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.compose.theme.AppTheme

/**
 * Vertical list with pull to refresh and paging. content gets the list state to give to its
 * LazyColumn; topContent, when given, stays above the list. The ANIMATE_TOP and ANIMATE_BOTTOM
 * states scroll the list; LOADING_MORE shows a loader under it.
 *
 * @param onLoadMore called when the end of the list comes into view
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VerticalListWithRefresh(
    uiState: UiState,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    content: @Composable (LazyListState) -> Unit,
    topContent: (@Composable () -> Unit)? = null,
) {
    val lazyListState = rememberLazyListState()
    val commonState = (uiState as? UiState.Common)?.uiStateType

    // The end counts as reached once the last two rows are shown.
    val endReached by remember {
        derivedStateOf {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            layoutInfo.totalItemsCount > 0 && lastVisible >= layoutInfo.totalItemsCount - 2
        }
    }

    LaunchedEffect(lazyListState) {
        snapshotFlow { endReached && lazyListState.isScrollInProgress }.collect { reached ->
            if (reached) onLoadMore()
        }
    }

    LaunchedEffect(commonState) {
        when (commonState) {
            UiState.UiStateType.ANIMATE_TOP -> lazyListState.animateScrollToItem(0)
            // A new page came under the last row: it is brought into view.
            UiState.UiStateType.ANIMATE_BOTTOM -> lazyListState.animateScrollToItem(
                (lazyListState.firstVisibleItemIndex + 1).coerceAtMost((lazyListState.layoutInfo.totalItemsCount - 1).coerceAtLeast(0))
            )
            else -> Unit
        }
    }

    PullToRefreshBox(
        isRefreshing = commonState == UiState.UiStateType.LOADING_REFRESH,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            topContent?.invoke()

            Box(modifier = Modifier.weight(1f).fillMaxWidth()) {
                content(lazyListState)

                if (commonState == UiState.UiStateType.LOADING_MORE) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(AppTheme.dimen.medium),
                        color = AppTheme.color.white,
                    )
                }
            }
        }
    }
}
