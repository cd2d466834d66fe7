/*
 * Supplies the ViewModel factory for a lazily resolved owner. Each call reads the owner and uses
 * its default factory when it has one, or else falls back to the fragment's default factory.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Фабрика ViewModel по умолчанию: берётся у владельца, иначе у фрагмента
 */
class DefaultFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
): Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
    }
}
