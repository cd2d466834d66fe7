/*
 * The APDU read filter screen (nav_apdu_filter): which of the sensor's records to read: all, the
 * last N, those of a date range, of the last N days or of the present day, those up to the first
 * one already read, or the last curve research; with or without their echograms. Read hands the
 * matching ApduFilter to the view model and goes back to the sensor screen, which shows the
 * reading's progress. Dates are whole days on the sensor's clock, which counts local time as
 * Timestamp does.
 */
package com.valnetra.mobile.ui.mgt

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduFilterBinding
import com.valnetra.mobile.utils.Timestamp
import java.time.LocalDate

class ApduFilterFragment : SensorOptionsFragment(R.layout.fragment_apdu_filter) {
    private var begin = LocalDate.now()
    private var end = LocalDate.now()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentApduFilterBinding.bind(view)

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
            binding.title.text = it.detailName
        }
        mgtViewModel.measCount.observe(viewLifecycleOwner) {
            binding.totalCount.text = getString(R.string.measurements_in_sensor_memory, it)
        }

        showDates(binding)
        binding.beginTime.setOnClickListener { pickDate(begin) { begin = it; showDates(binding) } }
        binding.endTime.setOnClickListener { pickDate(end) { end = it; showDates(binding) } }

        binding.readButton.setOnClickListener {
            clearErrors(binding.root)
            val today = LocalDate.now()
            val filter = when {
                binding.lastMeasurementsRadioButton.isChecked ->
                    ApduLastMeasurementsFilter(getIntValue(binding.lastMeasurements, 1, 65535, R.string.last).second)
                binding.dateRangeRadioButton.isChecked -> days(begin, end)
                binding.forLastDaysRadioButton.isChecked ->
                    days(today.minusDays(getIntValue(binding.lastDays, 1, 3650, R.string.for_last).second - 1L), today)
                binding.presentDayRadioButton.isChecked -> days(today, today)
                binding.upToFirstRepeatRadioButton.isChecked -> ApduUpToFirstRepeatFilter()
                binding.lastLlcgRadioButton.isChecked -> ApduLastCurveFilter()
                else -> ApduNoFilter()
            }
            if (isErrors) {
                showErrors(binding.root)
                return@setOnClickListener
            }
            mgtViewModel.apduRead(filter, binding.withoutEchograms.isChecked)
            findNavController().popBackStack()
        }
    }

    /** The records from the start of [from] to the end of [to]. */
    private fun days(from: LocalDate, to: LocalDate) =
        ApduDateTimeRangeFilter(Timestamp(from.atStartOfDay()).value, Timestamp(to.plusDays(1).atStartOfDay()).value)

    private fun showDates(binding: FragmentApduFilterBinding) {
        binding.beginTime.text = begin.format(Timestamp.DATE_FORMAT)
        binding.endTime.text = end.format(Timestamp.DATE_FORMAT)
    }

    private fun pickDate(date: LocalDate, onPicked: (LocalDate) -> Unit) = DatePickerDialog(
        requireContext(), { _, year, month, day -> onPicked(LocalDate.of(year, month + 1, day)) },
        date.year, date.monthValue - 1, date.dayOfMonth
    ).show()
}
