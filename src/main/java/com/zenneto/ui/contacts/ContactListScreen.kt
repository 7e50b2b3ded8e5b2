/*
 * Renders the viewmodel's ContactListState in Compose as one of three things: an error view, a
 * loader, or the loaded list with an alphabet scroller. The state flow is collected here, so every
 * new state recomposes the screen. Row taps go to the viewmodel, which posts the events the
 * fragment turns into navigation, and error view actions return through onError. The scroller
 * turns a touch height into a letter, jumps to the first contact whose normalised pseudo starts
 * with it, and shows that letter in an indicator until it reports no position.
 */
package com.zenneto.ui.contacts

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.adopteunmec.androidmx.R
import com.zenneto.AumApp
import com.zenneto.helper.error.ErrorHelper.ErrorType
import com.zenneto.ui.compose.UiState
import com.zenneto.ui.compose.composable.common.AlphabeticalScroller
import com.zenneto.ui.compose.composable.common.AlphabeticalScrollingIndicator
import com.zenneto.ui.compose.composable.common.CircularProgress
import com.zenneto.ui.compose.composable.common.ErrorView
import com.zenneto.ui.compose.composable.common.getIndexOfCharBasedOnYPosition
import com.zenneto.ui.user.userlist.HorizontalUserItem

import kotlinx.coroutines.launch

// Height of one letter of the scroller
private val ALPHABET_ITEM_HEIGHT = 16.dp

@Composable
fun ContactListScreen(
    contactListViewModel: ContactListViewModel,
    onError: (ErrorType) -> Unit,
) {
    // collectAsState recomposes on each value. The state carries the UiState and the rows, which
    // the viewmodel sets together.
    val state by contactListViewModel.contactListState.collectAsState()
    val uiState = state.uiState

    when {
        uiState is UiState.Error -> {
            // EMPTY is the case of a success with no contacts. It gets no error message but a
            // no-contacts text, and its action becomes ERROR_TYPE_SEARCH.
            val isEmpty = uiState.errorUiStateType == UiState.ErrorUiStateType.EMPTY
            val errorType = when (uiState.errorUiStateType) {
                UiState.ErrorUiStateType.EMPTY -> ErrorType.ERROR_TYPE_SEARCH
                UiState.ErrorUiStateType.NEED_SUB -> ErrorType.ERROR_TYPE_RETRY_PAYMENT
                else -> ErrorType.ERROR_TYPE_RETRY
            }
            // For any error other than empty, a null message from the state falls back to the
            // generic error string.
            ErrorView(
                errorType,
                AumApp.getString(errorType.stringRes),
                if (isEmpty) null else uiState.errorMessage ?: AumApp.getString(R.string.error),
                if (isEmpty) AumApp.getString(R.string.no_contacts) else null,
                isEmpty,
                onError
            )
        }
        (uiState as UiState.Common).uiStateType == UiState.UiStateType.LOADING -> CircularProgress()
        else -> ContactListScreenLoaded(contactListViewModel, state)
    }
}

/**
 * The contacts, with the alphabet at the end: touching a letter jumps to the first pseudo starting
 * with it.
 */
@Composable
fun ContactListScreenLoaded(
    contactListViewModel: ContactListViewModel,
    state: ContactListState,
) {
    // Draws nothing when no list is held. This happens, for example, when toTop turns the initial
    // loading state into ANIMATE_TOP before any rows exist.
    val contacts = state.contacts ?: return
    val lazyListState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // Letter height in pixels for the current density, used to turn the scroller's y into a
    // letter.
    val letterHeightPx = with(LocalDensity.current) { ALPHABET_ITEM_HEIGHT.toPx() }

    // The letter shown by the indicator, or null to hide it; scrolledY places the indicator.
    var scrolledLetter by remember { mutableStateOf<Char?>(null) }
    var scrolledY by remember { mutableStateOf(0f) }

    // Runs again for each new uiState, so ANIMATE_TOP from toTop scrolls to the first row. Setting
    // ANIMATE_TOP twice gives an equal state, which does not restart the scroll.
    LaunchedEffect(state.uiState) {
        if ((state.uiState as? UiState.Common)?.uiStateType == UiState.UiStateType.ANIMATE_TOP) lazyListState.animateScrollToItem(0)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = lazyListState) {
            items(contacts) { userViewModel ->
                val user = userViewModel.data.value
                // Row taps go to the list viewmodel. Picture taps go to the row's own
                // UserViewModel, which shares the list viewmodel's eventsLiveData through
                // setLiveData.
                HorizontalUserItem(
                    coverUrl = user?.coverSmall,
                    isOnline = user?.summary?.online,
                    titleText = user?.summary?.pseudo,
                    descText = user?.summary?.getAgeWithComma(),
                    onClick = { contactListViewModel.onClickUser(user) },
                    onClickPicture = { userViewModel.onClickOnPicture() },
                )
            }
        }

        Box(modifier = Modifier.align(Alignment.CenterEnd)) {
            // A null y hides the indicator. The second argument is not used.
            AlphabeticalScroller(ALPHABET_ITEM_HEIGHT) { y, _ ->
                if (y == null) {
                    scrolledLetter = null
                } else {
                    val letter = y.getIndexOfCharBasedOnYPosition(letterHeightPx)
                    scrolledLetter = letter
                    scrolledY = y
                    // For example, touching M finds the first contact whose pseudoNormalized
                    // starts with m or M.
                    val index = contacts.indexOfFirst {
                        it.data.value?.summary?.pseudoNormalized?.startsWith(letter, ignoreCase = true) == true
                    }
                    // When nothing matches, index is -1 and the list stays where it is. A match
                    // jumps there without animation.
                    if (index >= 0) coroutineScope.launch { lazyListState.scrollToItem(index) }
                }
            }
        }

        scrolledLetter?.let {
            Box(modifier = Modifier.align(Alignment.TopEnd)) {
                AlphabeticalScrollingIndicator(0.dp, scrolledY, it)
            }
        }
    }
}
