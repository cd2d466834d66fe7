/*
 * Renders a MeasurementInfo into the well, date-time and duration fields. The read, read-last and
 * clear buttons are enabled only when a value exists. A null value shows the no-measurement text,
 * blanks the other fields and disables those buttons.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduBinding
import com.valnetra.mobile.model.sensors.MeasurementInfo
import java.util.Locale

internal class MeasurementInfoObserver(
    private val binding: FragmentApduBinding,
    private val fragment: ApduFragment
) : (MeasurementInfo?) -> Unit {
    override fun invoke(measurementInfo: MeasurementInfo?) {
        if (measurementInfo != null) {
            binding.well.text = measurementInfo.well
            binding.datetime.text = measurementInfo.time.toText()
            // A run with dataNum below dataNumSet shows elapsed time, planned time and planned
            // count. For example, dataNum 30, dataNumSet 60 and timeStep 10 give 300, 600 and 60.
            if (measurementInfo.dataNum < measurementInfo.dataNumSet) binding.duration.text =
                with(measurementInfo) {
                    fragment.getString(R.string.duration2).format(
                        Locale.US,
                        dataNum * timeStep,
                        dataNumSet * timeStep,
                        dataNumSet
                    )
                }
            else binding.duration.text = with(measurementInfo) {
                // When dataNum reaches or passes dataNumSet, only the elapsed time and the actual
                // count are shown.
                fragment.getString(R.string.duaration1).format(Locale.US, dataNum * timeStep, dataNum)
            }
        } else {
            binding.well.text = fragment.getString(R.string.no_measurement)
            binding.datetime.text = ""
            binding.duration.text = ""
        }
        binding.readLastButton.isEnabled = measurementInfo != null
        binding.readButton.isEnabled = measurementInfo != null
        binding.clearButton.isEnabled = measurementInfo != null
    }

}
