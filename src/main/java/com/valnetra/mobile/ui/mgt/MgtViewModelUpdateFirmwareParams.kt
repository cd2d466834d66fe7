/*
 * Groups four unsigned addresses; data-class equality compares all of them.
 */
package com.valnetra.mobile.ui.mgt

data class UpdateFirmwareParams(
    val bufferAddress: UInt,
    val initAddress: UInt,
    val crc32Address: UInt,
    val startAddress: UInt
)
