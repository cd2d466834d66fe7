/*
 * Casts whatever ownerProducer returns; a result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
