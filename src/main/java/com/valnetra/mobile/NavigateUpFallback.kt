/*
 * Navigate-up fallback that always reports the event as not handled.
 */
package com.valnetra.mobile

internal object NavigateUpFallback : () -> Boolean {
    override fun invoke(): Boolean = false
}
