package com.zenneto.util.event

/**
 * Wrapper for data that represents an event, so that it is handled only once.
 */
open class Event<out T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // Set before returning, so any later call gets null and the content is delivered once.
            hasBeenHandled = true
            content
        }
    }

    /**
     * The same as getContentIfNotHandled, read as a property.
     */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandledValue") get() = getContentIfNotHandled()

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
