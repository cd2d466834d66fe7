/*
 * Distinguishes the two directions of a data transfer: reading or writing.
 */
package com.valnetra.mobile.ble

enum class BleDirection {
    READ,
    WRITE
}
