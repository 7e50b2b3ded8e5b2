package com.zenneto.ui.base

/**
 * Optional setup hooks for fragments, each with an empty default body.
 */
interface BaseFragmentInterface {

    fun setToolbar() {}
    fun initObservers() {}
    fun initOnClickListeners() {}
    fun initCallbacks() {}
    fun initOtherListeners() {}

    fun initUi(isFirstLaunch: Boolean) {}

}
