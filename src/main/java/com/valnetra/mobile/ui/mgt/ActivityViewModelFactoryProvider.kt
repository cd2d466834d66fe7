/*
 * Supplies the host activity's default view model factory, read through requireActivity each time
 * it is called.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
