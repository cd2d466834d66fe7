/*
 * Supplies creation extras for activity-scoped view models.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val result = extrasProducer?.invoke()
        // A non-null result from the producer wins; a missing producer or a null result falls back
        // to the activity's defaults.
        if (result != null)
            return result

        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
