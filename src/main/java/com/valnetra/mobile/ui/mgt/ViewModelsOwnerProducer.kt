/*
 * Casts whatever the producer returns to ViewModelStoreOwner, which fails for null or any other
 * type.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsOwnerProducer(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {

    override fun invoke() = ownerProducer() as ViewModelStoreOwner

}
