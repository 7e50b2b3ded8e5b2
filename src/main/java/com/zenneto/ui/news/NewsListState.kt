/*
 * Snapshot of the news screen: its UI state plus optional news items and reminder.
 */
package com.zenneto.ui.news

import com.zenneto.ui.compose.UiState
import com.zenneto.ui.home.ReminderViewModel

data class NewsListState(val uiState: UiState,
          val news: List<NewsScreenViewModel>? = null,
          val reminderViewModel: ReminderViewModel? = null)
