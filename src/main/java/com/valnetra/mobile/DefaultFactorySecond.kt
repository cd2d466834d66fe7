/*
 * Yields the activity's default ViewModel factory through a no-argument function, fetched fresh
 * each time.
 */
package com.valnetra.mobile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactorySecond (private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
