/*
 * Shows a dialog for editing the shared measurement filter: a radio group for the measurement type
 * and a text field for the well. While the fragment is started, every value of the activity-scoped
 * view model's filter is copied into those views. OK reads the views back into a new
 * MeasurementFilter and passes it to setFilter. Cancel leaves the filter unchanged.
 */
package com.valnetra.mobile.ui.measurements

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentMeasurementFilterBinding
import com.valnetra.mobile.model.MeasViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MeasurementFilterFragment : DialogFragment() {

    /**
     * Set in onCreateDialog. The collector launched in onCreate only runs once the fragment is
     * STARTED, which comes after the dialog is created, so the binding is already set when it is
     * read.
     */
    private lateinit var binding: FragmentMeasurementFilterBinding
    private val measViewModel: MeasViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                measViewModel.filter.collectLatest {
                    // A null filter or null type selects the "all" button, so no filter and an
                    // untyped filter look the same in the dialog.
                    binding.typeGroup.check(when (it?.type) {
                        MeasurementFilter.Type.DYNAMOGRAM -> R.id.dyn
                        MeasurementFilter.Type.ECHOGRAM -> R.id.echo
                        MeasurementFilter.Type.LLRC_OR_PBUC -> R.id.llrc
                        MeasurementFilter.Type.PRESSURE_TEMPERATURE -> R.id.pt
                        MeasurementFilter.Type.VALVE_TEST -> R.id.vt
                        null -> R.id.all
                    })
                    // Falls back to an empty string when there is no filter or no well.
                    binding.well.setText(it?.well ?: "")
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentMeasurementFilterBinding.inflate(layoutInflater)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.measurement_filter)
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val well = binding.well.text.toString()
                // If no button is checked (id -1) or the id is unknown, the else branch gives
                // null, the same as "all".
                val type = when (binding.typeGroup.checkedRadioButtonId) {
                    R.id.all -> null
                    R.id.dyn -> MeasurementFilter.Type.DYNAMOGRAM
                    R.id.echo -> MeasurementFilter.Type.ECHOGRAM
                    R.id.llrc -> MeasurementFilter.Type.LLRC_OR_PBUC
                    R.id.pt -> MeasurementFilter.Type.PRESSURE_TEMPERATURE
                    R.id.vt -> MeasurementFilter.Type.VALVE_TEST
                    else -> null
                }
                // The well is always passed as a non-null string, and it may be empty.
                measViewModel.setFilter(MeasurementFilter(well, type))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
