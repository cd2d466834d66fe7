/*
 * Supplies the activity's default ViewModel factory as a no-argument function, read again on every
 * call.
 */
package com.valnetra.mobile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryFirst (private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
