/*
 * Adapts a (Boolean) -> Unit into an androidx Observer, and onChanged forwards each value to it.
 * equals accepts any object that is both an Observer and a FunctionAdapter with an equal delegate,
 * not only this class.
 */
package com.zenneto.ui.activity

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer backed by a function; equality and hash follow the wrapped function.
 */
class LoggedActivityObserver(private val function: (Boolean) -> Unit) :
    Observer<Boolean>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) functionDelegate == other.functionDelegate else false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Boolean) = function(value)
}
