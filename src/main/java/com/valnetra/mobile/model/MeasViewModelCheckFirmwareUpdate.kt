/*
 * A progress callback that takes a bytes-read count and does nothing with it.
 */
package com.valnetra.mobile.model

internal object MeasViewModelCheckFirmwareUpdate : Function1<Int, Unit> {
    override fun invoke(bytesRead: Int) {
    }
}
