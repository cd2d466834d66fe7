/*
 * Defines a private upper bound of 517 bytes for the GATT MTU.
 */
package com.valnetra.mobile.ble

private const val GATT_MAX_MTU_SIZE = 517
