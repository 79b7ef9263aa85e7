package com.nordavex.evdavia.view.fpa

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner supplied by [ownerProducer].
 */
class ViewModelStoreOwnerProducer<out VMSO: ViewModelStoreOwner>(
    private val ownerProducer: () -> VMSO
) : () -> VMSO {
    /**
     * Calls the producer every time; nothing is cached here.
     */
    override fun invoke(): VMSO = ownerProducer()
}
