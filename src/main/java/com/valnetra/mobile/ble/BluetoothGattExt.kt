/*
 * Looks a characteristic up by its UUID across all services the GATT discovered, so the driver
 * finds the data exchange characteristics whichever service carries them.
 */
package com.valnetra.mobile.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import java.util.UUID

fun BluetoothGatt.findCharacteristic(uuid: UUID): BluetoothGattCharacteristic? =
    services.firstNotNullOfOrNull { it.getCharacteristic(uuid) }
