package com.zenneto.ui.thread

import com.zenneto.data.thread.ThreadDataViewModel
import com.zenneto.ui.compose.UiState

/**
 * expandThreadIndex is the row slid open on its actions, null when none is.
 */
data class ThreadListState(
    val uiState: UiState,
    val threads: List<ThreadDataViewModel>? = null,
    val expandThreadIndex: Int? = null
)
