/*
 * Collects well-id updates from mgtViewModel and renders them into the options screen for as long
 * as the collecting coroutine runs. Emissions flagged as errors are skipped, so the views keep the
 * last good values. Each accepted update shows or hides the well-id card, derives one status text
 * and one colour from the controller status code, and formats the power reading by power type. The
 * same colour is then applied to the battery label, the power text and the status text.
 */
package com.valnetra.mobile.ui.mgt

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
internal suspend fun SddOptionsFragment.collectWellId(binding: FragmentSddOptionsBinding) {
    // the collector only touches the binding; strings come from the view's context
    mgtViewModel.wellId.collect { wellId ->
        if (wellId.isError) return@collect

        // The card is visible only while polling and not online: isPoll=true with isOnline=false
        // gives VISIBLE, and any other combination hides it.
        binding.wellIdCard.visibility =
            if (wellId.isOnline || !wellId.isPoll) View.GONE else View.VISIBLE

        // The dash default remains when the power type matches none of the branches below.
        var power = "\u2014"
        var status = ""

       // Each branch yields the colour and may also set status; branches that set no status leave
       // it empty, as for a down well.
       val statusColor = when (val s = wellId.data.status) {
            WI_STATUS_WELL_IS_DOWN -> Color.RED
            WI_STATUS_RECORE -> {
                status = binding.root.context.getString(R.string.pb_wait);Color.MAGENTA
            }
            WI_STATUS_PERIODIC_WORK -> {
                status = binding.root.context.getString(R.string.periodic_work);Color.BLACK
            }
            WI_STATUS_DYN_RECORDING,
            WI_STATUS_VALVE_RECORDING -> {
                status = if (s == WI_STATUS_DYN_RECORDING)
                                    binding.root.context.getString(R.string.dyn_rec)
                                else
                                    binding.root.context.getString(R.string.valve_rec)

                                val success: Boolean
                                // Each code is matched exactly, so a combined value such as 3
                                // falls to the else branch and shows the raw number.
                                val text = when (wellId.recError) {
                                    0 -> {success=true;"ОК"}
                                    1 -> {success=false;"уровень заглушен"}
                                    2 -> {success=false;"не найдено УСВ"}
                                    4 -> {success=false;"недопустимое максимальное усилие"}
                                    8 -> {success=false;"не найдено УСВ3"}
                                    16 -> {success=false;"подключение только через кабель"}
                                    32 -> {success=false;"помеха"}
                                    else -> {success=false;"ошибка ${wellId.recError}"}
                                }

                                // `also` binds only to Color.RED, so the error line is appended to
                                // the status only on failure, and the colour turns red.
                                if (success) Color.BLACK else Color.RED.also {
                                    status += "\nошибка: $text"
                                }
            }
            WI_STATUS_SIMULATOR -> {
                status = binding.root.context.getString(R.string.simulator); Color.BLACK
            }
            WI_STATUS_INITIALIZATION -> {
                status = binding.root.context.getString(R.string.initializing); Color.BLACK
            }
            WI_STATUS_CONFIGURATION -> {
                status = binding.root.context.getString(R.string.configuration); Color.BLACK
            }
            WI_STATUS_FIRMWARE_LOADING -> {
                status = binding.root.context.getString(R.string.firmware_loading); Color.BLACK
            }
           WI_STATUS_FIRMWARE_ERROR -> Color.RED
            else -> {
                // For an unrecognised status, the hex code and the last API call time are shown in
                // red.
                status = "${wellId.data.status.toHexString()} ${wellId.data.lastApiCallTime}"
                Color.RED
            }
        }

        when (wellId.data.powerType) {
            // For battery power, the value is shown as a percentage plus a derived voltage: power
            // 80 gives 80*2.7=216, then 21.6.
            WI_POWER_TYPE_BATTERY,
            WI_POWER_TYPE_EXT_BATTERY ->
                power = "${wellId.data.power}% (${(wellId.data.power * 2.7).roundToInt() / 10.0} В)"

            WI_POWER_TYPE_AC ->
                {
                    // For AC power, the value is halved and rounded: 440 gives "220 В".
                    power = "${(wellId.data.power * 0.5).roundToInt()} В"
                }
            WI_POWER_TYPE_UNDEFINED -> { power = "\u2014" } // — (длинное тире)
        }

        // All three views share statusColor, so a red status also colours the power reading.
        binding.batteryLabel.setTextColor(statusColor)
        binding.powerText.setTextColor(statusColor)
        binding.powerText.text = power
        binding.controllerStatus.setTextColor(statusColor)
        binding.controllerStatus.text = status
    }
}
