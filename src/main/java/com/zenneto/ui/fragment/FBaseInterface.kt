package com.zenneto.ui.fragment

/**
 * Every method has an empty default, so a fragment overrides only the hooks it needs;
 * F_Base.onViewCreated calls them in order.
 */
interface FBaseInterface {

    /**
     * Initiate callbacks of the current Fragment.
     */
     fun initCallbacks(){}

    /**
     * Initiate on click listeners of the current Fragment.
     */
    fun initOnClickListeners(){}

    /**
     * Initiate other listeners of the current Fragment.
     */
    fun initOtherListeners() {}

    /**
     * Set the current Fragment toolbar.
     */
    fun setToolbar() {}
}
