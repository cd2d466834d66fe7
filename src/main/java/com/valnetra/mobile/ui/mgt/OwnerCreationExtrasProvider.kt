/*
 * Supplies creation extras for view models scoped to a lazily resolved owner.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        if (result != null)
            return result

        // Without a non-null producer result, this resolves the lazy owner. It then uses the
        // owner's defaults if it has a default factory, or empty extras otherwise.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
