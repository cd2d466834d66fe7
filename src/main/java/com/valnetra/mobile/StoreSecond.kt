/*
 * Hands back the activity's ViewModelStore whenever invoked, so view models live with that
 * activity.
 */
package com.valnetra.mobile

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class StoreSecond(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
