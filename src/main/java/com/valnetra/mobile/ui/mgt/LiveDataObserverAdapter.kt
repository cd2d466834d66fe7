/*
 * Wraps a plain function as a LiveData observer that forwards every value to it. Equality and hash
 * go through the wrapped function, so a fresh adapter can stand in for an earlier one when
 * removing an observer.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(
    private val function: Function1<Any?, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    // Adapters wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
