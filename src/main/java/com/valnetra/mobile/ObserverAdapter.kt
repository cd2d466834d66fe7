/*
 * Lets a Kotlin function act as a LiveData Observer, passing each changed value to it and exposing
 * it as the delegate that equality uses.
 */
package com.valnetra.mobile

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adatta una funzione a un Observer di LiveData
class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    // implementazione di Observer

    override fun onChanged(value: T) {
        function(value)
    }

    // implementazione di FunctionAdapter

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Adapters around the same function instance are equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*>) return false
        if (other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
