/*
 * Decides whether an APDU or PDU device is low on battery and picks a battery icon from a charge
 * percentage. A reported charge percentage takes priority, and the raw vbat is compared with a
 * voltage threshold only when that percentage is null.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.R
import com.valnetra.mobile.model.sensors.apdu.CurrentData

object BatteryChargeLimits {

    private const val PERCENT_LIMIT = 10
    private const val APDU_VOLTAGE_LIMIT = 7000
    private const val PDU_VOLTAGE_LIMIT = 3500

    fun apduIsLowCharge(currentData: CurrentData): Boolean {
        currentData.batCharge?.run {
            if (toInt() <= PERCENT_LIMIT) return true
        } ?: run {
            // The threshold works out to 7005, so a vbat of 7004 counts as low and 7005 does not.
            if (currentData.vbat < (APDU_VOLTAGE_LIMIT + 5).toUShort()) return true
        }
        return false
    }

    fun pduIsLowCharge(currentData: com.valnetra.mobile.model.sensors.pdu.CurrentData): Boolean {
        currentData.batCharge?.run {
            if (toInt() <= PERCENT_LIMIT) return true
        } ?: run {
            if (currentData.vbat < (PDU_VOLTAGE_LIMIT + 5).toUShort()) return true
        }
        return false
    }

    fun getBatteryIconId(batCharge: UShort): Int {
        // A charge of 10 maps to ic_battery_1 and 11 to ic_battery_2, and anything above 99 gives
        // ic_battery_7.
        return when (batCharge.toInt()) {
            in 0..5 -> R.drawable.ic_battery_0
            in 6..PERCENT_LIMIT -> R.drawable.ic_battery_1
            in 11..30 -> R.drawable.ic_battery_2
            in 31..40 -> R.drawable.ic_battery_3
            in 41..60 -> R.drawable.ic_battery_4
            in 61..80 -> R.drawable.ic_battery_5
            in 81..99 -> R.drawable.ic_battery_6
            else -> R.drawable.ic_battery_7
        }
    }
}
