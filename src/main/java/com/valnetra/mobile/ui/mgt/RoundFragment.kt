/*
 * Shows the progress of a measurement round run by the activity-scoped MgtViewModel: the
 * connection status, the sensor being read, download progress, the latest measurement and the list
 * of collected measurements. The ViewModel pushes state through LiveData, a status flow and a
 * one-shot error event, and the fragment binds each one to its views. User actions (back, skip,
 * finish, the read-all checkbox) and the fragment's pause and resume go back to the ViewModel as
 * calls.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.MainActivity
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentRoundBinding
import com.valnetra.mobile.model.sensors.MeasurementInfo
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.observeEvent
import com.valnetra.mobile.utils.repeatWithViewLifecycle

class RoundFragment : Fragment(R.layout.fragment_round) {

    /**
     * Scoped to the activity, so the round's state outlives this fragment's view and is shared
     * with other fragments of the same activity.
     */
    private val mgtViewModel: MgtViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registered against viewLifecycleOwner, so the callback goes away with the view.
        // MainActivity gets the first chance to handle back, and the round is stopped only when
        // backPressedHandler returns false.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val act = requireActivity() as MainActivity
                if (!act.backPressedHandler()) {
                    stopRound()
                }
            }
        })

        val binding = FragmentRoundBinding.bind(view)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        val roundAdapter = RoundAdapter()
        binding.recyclerView.adapter = roundAdapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        // Each emitted list replaces the adapter contents, and the list then scrolls back to its
        // first row.
        mgtViewModel.measListData.observe(viewLifecycleOwner) {
            roundAdapter.update(it)
            binding.recyclerView.scrollToPosition(0)
        }

        // The checkbox is seeded before its listener is attached, so setting the initial value
        // does not write back to the ViewModel.
        binding.allReadCheckBox.isChecked = mgtViewModel.readAll
        binding.allReadCheckBox.setOnCheckedChangeListener { _, checked -> mgtViewModel.readAll = checked }
        binding.skipButton.setOnClickListener { mgtViewModel.closeConnection() }
        binding.finishRoundButton.setOnClickListener { stopRound() }

        mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
            binding.sensorInfo.text = it.detailName
        }
        mgtViewModel.progressMode.observe(viewLifecycleOwner) {
            binding.progressGroup.visibility = if (it) View.VISIBLE else View.GONE
        }
        mgtViewModel.progress.observe(viewLifecycleOwner) {
            binding.progressBar.progress = it
            // The progress value is shown in tenths of a percent: a progress of 537 reads as 53.7
            // %.
            binding.connectInfo.text = "Считывание измерений %.1f %%".format(it / 10.0f)
        }

        // The status flow is collected through repeatWithViewLifecycle at the STARTED state. Auto
        // scanning shows the scanning group, and every other status shows the reading group.
        repeatWithViewLifecycle(Lifecycle.State.STARTED) {
            mgtViewModel.status.collect {
                binding.textView72.text = it.toString()
                binding.scanningGroup.visibility = if (it == MgtViewModel.Status.SCANNING_AUTO) View.VISIBLE else View.GONE
                binding.readingGroup.visibility = if (it == MgtViewModel.Status.SCANNING_AUTO) View.GONE else View.VISIBLE
                // While connecting, the stored sensorName is shown until deviceInfo supplies a
                // detailName.
                if (it == MgtViewModel.Status.CONNECTING) {
                    binding.sensorInfo.text = mgtViewModel.sensorName
                    binding.connectInfo.text = "Устанавливается соединение..."
                } else {
                    binding.connectInfo.text = ""
                }
                // Any status other than CONNECTED hides the progress group, and progressMode can
                // make it visible again later.
                if (it != MgtViewModel.Status.CONNECTED) {
                    binding.progressGroup.visibility = View.GONE
                }
                // Every status change hides the skip button, and the sensorSubtitle observer shows
                // it again whenever the subtitle is non-empty.
                binding.skipButton.visibility = View.GONE
            }
        }

        mgtViewModel.measListData.observe(viewLifecycleOwner) {
            for (m in it) {

            }
        }

        observeEvent(mgtViewModel.errorResult, viewLifecycleOwner) {
            Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).show()
        }
        // A null measurement leaves the previously shown type, well, date and time in place.
        mgtViewModel.lastMeasurement.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.type.text = getString(when (it.type) {
                    MeasurementInfo.Type.DYNAMOGRAM -> R.string.d_marker
                    MeasurementInfo.Type.VALVE_TEST -> R.string.vt_marker
                    MeasurementInfo.Type.PRESSURE_TEMPERATURE -> R.string.pt_marker
                    MeasurementInfo.Type.ECHOGRAM -> R.string.e_marker
                    MeasurementInfo.Type.LLRC -> R.string.llrc_marker
                    MeasurementInfo.Type.PBUC -> R.string.pbuc_marker
                })
                // Only three types have their own color; echogram, LLRC and PBUC all fall through
                // to echoColor.
                binding.type.setTextColor(ContextCompat.getColor(requireContext(), when (it.type) {
                    MeasurementInfo.Type.DYNAMOGRAM -> R.color.dynColor
                    MeasurementInfo.Type.VALVE_TEST -> R.color.vtColor
                    MeasurementInfo.Type.PRESSURE_TEMPERATURE -> R.color.ptColor
                    else -> R.color.echoColor
                }))
                binding.well.text = it.well.toString()
                val time = it.time.toDateTime()
                binding.date.text = time.format(Timestamp.DATE_FORMAT)
                binding.time.text = time.format(Timestamp.TIME_FORMAT)
            }
        }

        mgtViewModel.sensorSubtitle.observe(viewLifecycleOwner) {
            binding.progressInfo.text = it
            binding.skipButton.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun stopRound() {
        mgtViewModel.stopRound()
    }

    /**
     * Paired with onResume, so the ViewModel is told pause(true) whenever the fragment leaves the
     * foreground and pause(false) when it returns.
     */
    override fun onPause() {
        super.onPause()
        mgtViewModel.pause(true)
    }

    override fun onResume() {
        super.onResume()
        mgtViewModel.pause(false)
    }
}
