/*
 * Resolves the lazy owner on the first call and returns its ViewModelStore on each call.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke() = ownerDelegate.value.viewModelStore

}
