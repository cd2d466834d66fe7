/*
 * Returns the viewModelStore of a lazily resolved owner, and the first call forces the Lazy to
 * initialize.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
