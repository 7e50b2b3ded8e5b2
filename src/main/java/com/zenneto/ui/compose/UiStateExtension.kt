/*
 * Tests whether a UiState is an Error, for both Kotlin and Java callers.
 */
package com.zenneto.ui.compose

object UiStateExtension {

    fun UiState.isErrorType(): Boolean = this is UiState.Error

    @JvmName("isErrorTypeOf")
    fun isErrorType(uiState: UiState): Boolean = uiState.isErrorType()
}
