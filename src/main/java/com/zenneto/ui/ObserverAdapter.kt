/*
 * Wraps a function as a LiveData Observer whose equality and hash come from the wrapped function.
 * Two adapters around the same function instance therefore count as equal, as does any Observer
 * that is also a FunctionAdapter with that delegate.
 */
package com.zenneto.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(val function: (t: T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) = function(value)

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return functionDelegate == other.functionDelegate
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function

}
