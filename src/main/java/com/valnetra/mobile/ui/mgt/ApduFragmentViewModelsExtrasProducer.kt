/*
 * Supplies CreationExtras for ViewModel creation, preferring the caller's producer and falling
 * back to the store owner's defaults.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy

class ApduFragmentViewModelsExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras {
        // The owner path below runs only when no producer was given.
        extrasProducer?.invoke()?.let {
            return it
        }

        // The lazy owner is resolved only here, so it is not touched when the producer answers.
        val owner = this.ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
