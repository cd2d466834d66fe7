/*
 * Shows the sensor connection screen: the well id, a status line and description, and three
 * buttons whose enabled state follows the connection status. All data comes from the
 * activity-scoped MgtViewModel through four flows, collected only while the view lifecycle is at
 * least STARTED and cancelled when it drops below. Button clicks go straight back to the view
 * model, and the select button also navigates to device selection. onPause and onResume tell the
 * view model to pause and resume, so the view model shared by the activity knows when this screen
 * is in the foreground.
 */
package com.valnetra.mobile.ui.mgt

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentMgtBinding
import com.valnetra.mobile.ui.measurements.DynWellbookParametersDialog
import com.valnetra.mobile.ui.measurements.EchoWellbookParametersDialog
import kotlinx.coroutines.launch

class MgtFragment : Fragment(R.layout.fragment_mgt) {

    /**
     * Scoped to the activity, so the same instance and its flow values outlive this fragment's
     * view and are shared with other fragments of that activity.
     */
    private val mgtViewModel: MgtViewModel by activityViewModels()

    var f1 : Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMgtBinding.bind(view)

        // The view model is told the initial auto-connect value directly on every view creation,
        // and the change listener passes on later toggles.
        binding.autoConnect.setChecked(true)
        updateAutoConnectState(binding, this@MgtFragment, true)
        binding.autoConnect.setOnCheckedChangeListener { _, isChecked -> updateAutoConnectState(binding, this@MgtFragment, isChecked) }

        // repeatOnLifecycle does not accept INITIALIZED or DESTROYED, and the require makes that
        // precondition explicit before the collectors start.
        val minState = Lifecycle.State.STARTED
        require(minState != Lifecycle.State.INITIALIZED && minState != Lifecycle.State.DESTROYED) {
            "minState must be between INITIALIZED and DESTROYED"
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each inner launch collects one flow; all four are cancelled together when the view
            // stops and restarted on the next start, so each collector sees the flow's value again
            // after a restart.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(minState) {
                launch {
                    mgtViewModel.sensorDestinations.collect { dest ->
                        if (dest.main > 0) {
                            findNavController().navigate(dest.main)
                        }
                    }
                }

                launch {
                    mgtViewModel.nfcTagEnabled.collect { nfcTagEnabled ->
                        if (nfcTagEnabled) {
                            // requireContext is safe to call here because collection only runs
                            // while the view is started and the fragment is therefore attached.
                            val roundedBackground = requireContext().let { ctx -> ContextCompat.getDrawable(ctx, R.drawable.rounded_bg) }
                            binding.wellId.background = roundedBackground
                            binding.wellId.setTextColor(Color.WHITE)
                        } else {
                            binding.wellId.background = null
                            binding.wellId.setTextColor(Color.BLACK)
                        }
                    }
                }

                launch {
                    mgtViewModel.wellId.collect { wellId ->
                        binding.wellId.text = if (wellId.isValid())
                            requireContext().getString(R.string.well) +
                                    "\n" +
                                    wellId.toText()
                        else
                            requireContext().getString(R.string.well) +
                                    "\n" +
                                    requireContext().getString(R.string.not_available)
                    }
                }

                launch {
                    mgtViewModel.status.collect { status ->
                        if (status != MgtViewModel.Status.CONNECTED) {
                            binding.sensor.text = when (status) {
                                MgtViewModel.Status.SCANNING_AUTO -> requireContext().getString(R.string.searching_for_sensor)
                                MgtViewModel.Status.SCANNING -> ""
                                MgtViewModel.Status.BLUETOOTH_DISABLED -> requireContext().getString(R.string.bluetooth_is_turned_off)
                                else -> mgtViewModel.sensorName
                            }

                            // This when has no else, so a new Status value will not compile until
                            // a description is added for it.
                            binding.description.text = when (status) {
                                MgtViewModel.Status.SCANNING_AUTO -> requireContext().getString(R.string.attach_smartphone_notification)
                                MgtViewModel.Status.SCANNING -> ""
                                MgtViewModel.Status.BLUETOOTH_DISABLED -> requireContext().getString(R.string.turn_on_bluetooth_to_search)
                                MgtViewModel.Status.INIT -> requireContext().getString(R.string.menu_mgt2)
                                MgtViewModel.Status.CONNECTING -> requireContext().getString(R.string.sensor_connecting)
                                MgtViewModel.Status.CONNECTED -> requireContext().getString(R.string.menu_mgt2)
                                MgtViewModel.Status.DISCONNECTED_BY_USER -> requireContext().getString(R.string.connection_closed_by_user)
                                MgtViewModel.Status.DISCONNECTED_BY_AUTO -> requireContext().getString(R.string.sensor_connection_aborted)
                                MgtViewModel.Status.SENSOR_ACCESS_DENIED -> requireContext().getString(R.string.sensor_access_denied)
                                // The view model's updateDuration is formatted into the
                                // firmware-update string.
                                MgtViewModel.Status.UPDATED_FIRMWARE -> requireContext().getString(R.string.firmware_update_completed, mgtViewModel.updateDuration)
                            }

                            // The three button tables below read together; for example
                            // DISCONNECTED_BY_AUTO enables all three buttons, while CONNECTING and
                            // BLUETOOTH_DISABLED disable all three.
                            binding.repeatSearchButton.isEnabled = when (status) {
                                MgtViewModel.Status.SCANNING_AUTO -> false
                                MgtViewModel.Status.SCANNING -> true
                                MgtViewModel.Status.BLUETOOTH_DISABLED -> false
                                MgtViewModel.Status.INIT -> false
                                MgtViewModel.Status.CONNECTING -> false
                                MgtViewModel.Status.CONNECTED -> false
                                MgtViewModel.Status.DISCONNECTED_BY_USER -> true
                                MgtViewModel.Status.DISCONNECTED_BY_AUTO -> true
                                MgtViewModel.Status.SENSOR_ACCESS_DENIED -> true
                                MgtViewModel.Status.UPDATED_FIRMWARE -> true
                            }

                            binding.goRoundButton.isEnabled = when (status) {
                                MgtViewModel.Status.SCANNING_AUTO -> true
                                MgtViewModel.Status.SCANNING -> false
                                MgtViewModel.Status.BLUETOOTH_DISABLED -> false
                                MgtViewModel.Status.INIT -> true
                                MgtViewModel.Status.CONNECTING -> false
                                MgtViewModel.Status.CONNECTED -> false
                                MgtViewModel.Status.DISCONNECTED_BY_USER -> true
                                MgtViewModel.Status.DISCONNECTED_BY_AUTO -> true
                                MgtViewModel.Status.SENSOR_ACCESS_DENIED -> true
                                MgtViewModel.Status.UPDATED_FIRMWARE -> true
                            }

                            binding.selectButton.isEnabled = when (status) {
                                MgtViewModel.Status.SCANNING_AUTO -> true
                                MgtViewModel.Status.SCANNING -> true
                                MgtViewModel.Status.BLUETOOTH_DISABLED -> false
                                MgtViewModel.Status.INIT -> true
                                MgtViewModel.Status.CONNECTING -> false
                                MgtViewModel.Status.CONNECTED -> false
                                MgtViewModel.Status.DISCONNECTED_BY_USER -> true
                                MgtViewModel.Status.DISCONNECTED_BY_AUTO -> true
                                MgtViewModel.Status.SENSOR_ACCESS_DENIED -> true
                                MgtViewModel.Status.UPDATED_FIRMWARE -> true
                            }
                        }
                    }
                }
            }
        }

        binding.repeatSearchButton.setOnClickListener { mgtViewModel.startSearching() }
        binding.goRoundButton.setOnClickListener { mgtViewModel.startRound() }

        binding.selectButton.setOnClickListener {
            mgtViewModel.selectDevice()
            // selectDevice is called before navigating, so the view model has reacted before the
            // device selection screen opens.
            findNavController().navigate(R.id.nav_select_device)
        }

        // Both dialog listeners are registered on the parent fragment manager with empty
        // callbacks, so this screen takes no action of its own when they report back.
        EchoWellbookParametersDialog.setupListener(parentFragmentManager, this) {}
        DynWellbookParametersDialog.setupListener(parentFragmentManager, this) {}
    }

    private fun updateAutoConnectState(binding: FragmentMgtBinding, fragment: MgtFragment, isChecked: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the other views do
        // not shift when auto-connect changes.
        binding.goRoundButton.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
        fragment.mgtViewModel.setAutoConnect(isChecked)
    }

    override fun onPause() {
        // The view model is paused before the superclass call, and on resume unpaused only after
        // it, so the pause spans the whole time the fragment is not resumed.
        mgtViewModel.pause(true, true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mgtViewModel.pause(false, true)
    }
}
