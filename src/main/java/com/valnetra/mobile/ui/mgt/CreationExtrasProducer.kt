/*
 * Produces the CreationExtras used for view model creation, preferring a supplied producer and
 * otherwise falling back to the owner's defaults.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    /**
     * A missing producer and a null result both fall back, and owners without a default factory
     * get CreationExtras.Empty.
     */
    override fun invoke() = extrasProducer?.invoke() ?: run {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }

}
