package com.zenneto.ui.thread

import com.zenneto.ui.base.BaseScreenViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Result state and events of the conversation screen.
 */
@HiltViewModel
class ThreadScreenViewModel @Inject constructor() : BaseScreenViewModel()
