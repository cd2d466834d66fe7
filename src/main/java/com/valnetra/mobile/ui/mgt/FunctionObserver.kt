/*
 * Adapts a plain Kotlin function to a LiveData Observer, with its equality taken from the wrapped
 * function.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.Observer

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(it: T) {
        function(it)
    }

    // Observers wrapping the same function are considered equal.
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver<*> && function == other.function

    /**
     * Hashes the same function, so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
