/*
 * Describes the missing data exchange service as a localized, user-facing BLE error message.
 */
package com.valnetra.mobile.ble

import android.content.Context
import com.valnetra.mobile.R

class DataExchangeServiceNotFoundException : BleException() {
    override fun toText(context: Context) = context.getString(R.string.data_exchange_service_not_found)
}
