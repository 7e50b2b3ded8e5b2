package com.zenneto.ui.compose

/**
 * What a Compose screen shows: a common state (loading, content, scroll request) or an error.
 */
sealed class UiState {

    data class Common(val uiStateType: UiStateType) : UiState()

    data class Error(val errorUiStateType: ErrorUiStateType, val errorMessage: String?) : UiState()

    enum class UiStateType {
        LOADING,
        LOADING_MORE,
        LOADING_REFRESH,
        SUCCESS,
        SUCCESS_REFRESH,
        ANIMATE_TOP,
        ANIMATE_BOTTOM
    }

    enum class ErrorUiStateType {
        COMMON,
        EMPTY,
        NEED_SUB
    }
}
