/*
 * Wraps a plain function as a LiveData Observer that counts as equal to any FunctionAdapter
 * Observer around the same function. A new wrapper can then stand in for an earlier one wherever
 * observers are matched by equals.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Observers wrapping the same function are considered equal
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            functionDelegate == other.functionDelegate
        else
            false

    /**
     * The hash comes from the wrapped function so that it agrees with equals.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()

}
