/*
 * Wraps the activity's default ViewModel factory in a no-argument function that reads it on each
 * call.
 */
package com.valnetra.mobile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryThird (private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
