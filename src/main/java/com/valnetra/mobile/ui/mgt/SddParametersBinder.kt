/*
 * Fills the SDD options form from a MeasurementParameters snapshot, as a function object usable
 * wherever a (MeasurementParameters) -> Unit is expected. Every call stores the parameters on the
 * fragment, shows the online checkbox only when the device reports a mode, and rebuilds the
 * recording-mode spinner. The raw device values are written into the form, with unit conversions,
 * only when viewModel.restore(binding) reports that no saved form state was applied.
 */
package com.valnetra.mobile.ui.mgt

import android.annotation.SuppressLint
import android.view.View
import android.widget.ArrayAdapter
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import com.valnetra.mobile.model.sensors.sdd_1.v_6_1.MeasurementParameters
import com.valnetra.mobile.utils.HourMinInterval
import java.util.Locale
import kotlin.math.roundToInt

@SuppressLint("SetTextI18n")
internal class SddParametersBinder(
    private val binding: FragmentSddOptionsBinding,
    private val fragment: SddOptionsFragment
) : (MeasurementParameters) -> Unit {

    override fun invoke(sddParameters: MeasurementParameters) = with(binding) {
        onlineModeCheckBox.visibility =
            if (sddParameters.mode == null) View.GONE else View.VISIBLE

        fragment.parameters = sddParameters
        // The third "scheduled" option exists only when recSchedule is present, and spinner
        // positions must stay aligned with rMode-1 below.
        regularRecMode.adapter = ArrayAdapter(
            fragment.requireContext(),
            android.R.layout.simple_list_item_1,
            (if (sddParameters.recSchedule == null)
                listOf(fragment.getString(R.string.daily),
                       fragment.getString(R.string.at_intervals_h_mm))
            else
                listOf(fragment.getString(R.string.daily),
                       fragment.getString(R.string.at_intervals_h_mm),
                       fragment.getString(R.string.scheduled))
            )
        )

        // When restore returns true, the user's restored input is kept and nothing below
        // overwrites it, including the schedule pushed to mgtViewModel.
        if (!fragment.viewModel.restore(binding)) {

            fragment.mgtViewModel.sddSetSchedule(sddParameters.recSchedule?.steps)

            // The period is held in milliseconds but shown in whole seconds using integer
            // division, so 2500 becomes 2.
            period.setText((sddParameters.period.toInt() / 1000).toString())
            // Strokes are calculated as dynDataN * dynDataInterval*2.5 / period, then rounded:
            // 1000 * 10 / 5000 gives 2.
            recordingStrokesCount.setText(
                (sddParameters.dynDataN.toInt() * (sddParameters.dynDataInterval.toInt() * 2.5f) / sddParameters.period.toInt())
                    .roundToInt().toString()
            )

            // 1 = 2.5 мс, длительность в секундах = valveDataN * valveDataInterval * 0.0025
            valveTestDuration.setText(
                (sddParameters.valveDataN.toFloat() * sddParameters.valveDataInterval.toInt() * 0.0025f)
                    .roundToInt().toString()
            )

            maxAllowableLoad.setText(sddParameters.maxAllowLoad.toString())
            minAllowableLoad.setText(sddParameters.minAllowLoad.toString())
            rodMovement.setText(sddParameters.travel.toString())
            crankholeNumber.setText(sddParameters.aperture.toString())
            // The k ratios are stored in thousandths and shown with two decimals, and Locale.US
            // forces a dot separator: 850 becomes "0.85".
            pipesImpermeabilityRatio.setText(String.format(Locale.US, "%.2f", sddParameters.k1.toInt() * 0.001f))
            oilDegassingRatio.setText(String.format(Locale.US, "%.2f", sddParameters.k2.toInt() * 0.001f))
            pumpLeakageRatio.setText(String.format(Locale.US, "%.2f", sddParameters.k3.toInt() * 0.001f))
            // The plunger diameter is stored in tenths, so 440 becomes "44.0".
            plungerDiameter.setText(String.format(Locale.US, "%.1f", sddParameters.plungerD.toInt() * 0.1f))

            // An rMode of 0 turns regular recording off and leaves the spinner untouched; values 1
            // to 3 select spinner positions 0 to 2.
            val rMode = sddParameters.rMode.toInt()
            if (rMode == 0) {
                regularRec.isChecked = false
            } else {
                regularRec.isChecked = true
                regularRecMode.setSelection(rMode - 1)
            }
            everyDayRecTime.setText(
                HourMinInterval(
                    hours = sddParameters.everyDayRecHour.toInt(),
                    minutes = sddParameters.everyDayRecMin.toInt()
                ).toString()
            )
            intervalRecPeriod.setText(
                HourMinInterval(sddParameters.intervalRecPeriod.toInt())
                    .toString()
            )

            // When mode is null, the checkbox is hidden and keeps its state; a value of 1 checks
            // it, and any other value unchecks it.
            if (sddParameters.mode != null) {
                onlineModeCheckBox.isChecked = sddParameters.mode.toInt() == 1
            }
        }
    }
}
