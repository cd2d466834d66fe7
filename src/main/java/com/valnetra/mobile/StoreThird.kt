/*
 * Gives the activity's ViewModelStore on every call, tying view models to the activity.
 */
package com.valnetra.mobile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreThird(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
