/*
 * Forwards each call to the wrapped owner producer and caches nothing.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
