/*
 * Shows and edits the measurement setup of a DDT sensor, and optionally its statistics and
 * firmware state, then writes the edited parameters back or starts a new measurement. LiveData and
 * flow observers on mgtViewModel fill the form. Switch and radio listeners toggle which inputs are
 * visible. The save handler reads the inputs back, converts them into MeasurementParameters and
 * submits them. The short_view argument selects between the compact "new research" form and the
 * full options screen, and it changes both the save action and what happens after a successful
 * save.
 */
package com.valnetra.mobile.ui.mgt

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.preference.PreferenceManager
import com.google.android.material.snackbar.Snackbar
import com.valnetra.mobile.AppViewModel
import com.valnetra.mobile.R
import com.valnetra.mobile.data.Firmware
import com.valnetra.mobile.data.version
import com.valnetra.mobile.databinding.FragmentDdtOptionsBinding
import com.valnetra.mobile.model.sensors.ddt.MeasurementParameters
import com.valnetra.mobile.ui.utils.ConfirmationDialog
import com.valnetra.mobile.ui.utils.getTimeLagColor
import com.valnetra.mobile.ui.utils.toValue
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.observeEvent
import com.valnetra.mobile.utils.setVisible
import com.valnetra.mobile.utils.toHexId
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.launch

class DdtOptionsFragment : SensorOptionsFragment(R.layout.fragment_ddt_options) {

  /**
   * Activity-scoped view model, read here only to check whether service mode is on before the
   * reset counters are shown.
   */
  private val appViewModel by activityViewModels<AppViewModel>()

  /**
   * Last parameters received from the view model; the save handler copies period and counts from
   * it when the auto-metering inputs are hidden.
   */
  private var parameters: MeasurementParameters? = null
  /**
   * Firmware offered for update, or null when none is required; the update confirmation callback
   * depends on it being set.
   */
  var firmware: Firmware? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val binding = FragmentDdtOptionsBinding.bind(view)

    // The same secondary text color is applied to every toggle label so they all look alike.
    val color = ContextCompat.getColor(requireContext(), R.color.secondary_text)
    binding.singleMeteringRadioButton.setTextColor(color)
    binding.autoMeteringRadioButton.setTextColor(color)
    binding.onlineModeCheckBox.setTextColor(color)
    binding.durationSwitch.setTextColor(color)
    binding.sendingSwitch.setTextColor(color)

    // Defaults to the full options screen when the argument or the whole bundle is missing.
    val shortView = arguments?.getBoolean("short_view") ?: false
    binding.infoGroup.isVisible = !shortView
    if (shortView) {
      binding.saveButton.setText(R.string.start_measurement)
      with(activity as AppCompatActivity) {
        supportActionBar?.title = getString(R.string.new_research)
      }
    }

    // Duration and sending fields are entered as point counts when the preference equals "points",
    // and as days and hours otherwise; a missing preference falls back to "time".
    val pointsMode = (PreferenceManager.getDefaultSharedPreferences(requireContext())
        .getString("unit_ddt_number_of_meas", null) ?: "time") == "points"
    if (pointsMode) {
      binding.durationUnit.setText(R.string.ddt_duration_points)
      binding.sendIntervalLabel.setText(R.string.ddt_duration_points)
    }


    // Showing the auto group only reveals the field that matches each switch; the other field of
    // each pair is left as the switch listeners set it.
    binding.modeRadioGroup.setOnCheckedChangeListener { _, id ->
      binding.autoGroup.isVisible = id != binding.singleMeteringRadioButton.id
      if (binding.autoGroup.isVisible) {
        if (binding.durationSwitch.isChecked) {
          binding.durationUnit.isVisible = true
          binding.duration.isVisible = true
        } else {
          binding.durationUnlimited.isVisible = true
        }

        if (binding.sendingSwitch.isChecked) {
          binding.sendIntervalLabel.isVisible = true
          binding.sendInterval.isVisible = true
        } else {
          binding.sendingDisabled.isVisible = true
        }
      } else {
        // INVISIBLE rather than GONE keeps the layout space, so the form does not shift when
        // single metering is chosen.
        binding.durationUnlimited.isInvisible = true
        binding.durationUnit.isInvisible = true
        binding.duration.setVisible(View.INVISIBLE)

        binding.sendingDisabled.isInvisible = true
        binding.sendIntervalLabel.isInvisible = true
        binding.sendInterval.setVisible(View.INVISIBLE)
      }
    }
    // Each switch swaps between its editable value and its "unlimited" or "disabled" label, so
    // exactly one of them is visible.
    binding.durationSwitch.setOnCheckedChangeListener { _, isChecked ->
      binding.durationUnlimited.isInvisible = isChecked
      binding.durationUnit.isInvisible = !isChecked
      binding.duration.setVisible(if (isChecked) View.VISIBLE else View.INVISIBLE)
    }
    binding.sendingSwitch.setOnCheckedChangeListener { _, isChecked ->
      binding.sendingDisabled.isInvisible = isChecked
      binding.sendIntervalLabel.isInvisible = !isChecked
      binding.sendInterval.setVisible(if (isChecked) View.VISIBLE else View.INVISIBLE)
    }

    // Setting the switches and radio buttons here fires their change listeners, which brings the
    // visibility into line with the loaded values.
    mgtViewModel.ddtMeasurementParameters.observe(viewLifecycleOwner) {
      parameters = it

      binding.header.shop.setText(toValue(it.shop, "0"))
      binding.header.oilField.setText(toValue(it.field, "0"))
      binding.header.pad.setText(toValue(it.cluster, "0"))
      binding.header.well.setText(toValue(it.well, "0"))

      binding.measPeriod.setText("${it.measPeriod}")

      // A count of zero means no duration limit, so the switch is off.
      val duration = it.researchMeasN > 0u
      binding.durationSwitch.isChecked = duration
      binding.duration.setText(
          if (pointsMode) {
            it.researchMeasN.toString()
          } else {
            // Converts points into days: for example, 1440 points at a 60 s period give
            // 1440*60/86400 = 1.0.
            val researchTime = it.researchMeasN.toFloat() * it.measPeriod.toFloat() / (60 * 60 * 24)
            String.format(Locale.US, "%.1f", researchTime)
          }
      )

      val sendMeasN = it.sendMeasN > 0u
      binding.sendingSwitch.isChecked = sendMeasN
      binding.sendInterval.setText(
          if (pointsMode) {
            it.sendMeasN.toString()
          } else {
            // Converts points into hours: for example, 60 points at a 60 s period give 3600/3600 =
            // 1.0.
            val sendInterval = it.sendMeasN.toFloat() * it.measPeriod.toFloat() / (60 * 60)
            String.format(Locale.US, "%.1f", sendInterval)
          }
      )

      binding.onlineModeCheckBox.isChecked = it.mode > 0u
      // The infix and binds tighter than >, so this tests whether either of the two low flag bits
      // is set; for example, flags 2 selects auto metering.
      if (it.flags and 3u > 0u) {
        binding.autoMeteringRadioButton.isChecked = true
      } else {
        binding.singleMeteringRadioButton.isChecked = true
      }
    }

    // Version and firmware details are only filled in on the full screen, where the info group is
    // shown.
    mgtViewModel.deviceInfo.observe(viewLifecycleOwner) {
      binding.header.title.text = it.detailName

      if (binding.infoGroup.isVisible) {
        binding.version.text = getString(
            R.string.version,
            it.version.firmware.info,
            it.version.hardware.info,
            it.id.toHexId()
        )

        // The update button and text are both driven from this nullable value, so they always
        // agree.
        firmware = if (it.updateStatus != DeviceInfo.UpdateStatus.NOT_REQUIRED) it.firmware else null
        binding.updateFirmwareButton.isVisible = firmware != null
        binding.update.text =
            firmware?.let { f -> getString(R.string.firmware_update_available, f.version.info) }
                ?: getString(R.string.no_firmware_update)
      }
    }

    // The clock row is always shown, and its color reflects the time lag reported by the view
    // model.
    binding.header.timeGroup.isVisible = true
    mgtViewModel.ddtCurrentData.observe(viewLifecycleOwner) {
      binding.header.timeValue.text = it.time.toText()
    }
    mgtViewModel.timeLag.observe(viewLifecycleOwner) {
      binding.header.timeValue.setTextColor(getTimeLagColor(requireContext(), it))
    }
    binding.header.syncTimeButton.setOnClickListener {
      mgtViewModel.syncTime()
    }

    // Collection runs only while the view is at least STARTED and restarts on each start; a valid
    // well id overwrites whatever the parameter observer put into the header fields.
    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        mgtViewModel.wellId.collect {
          if (it.isValid()) {
            binding.header.shop.setText(it.shop)
            binding.header.oilField.setText(it.field)
            binding.header.pad.setText(it.cluster)
            binding.header.well.setText(it.well)
            it.use()
          }
        }
      }
    }

    // Statistics, reset counters and the extended reset button exist only on the full screen.
    if (!shortView) {
      mgtViewModel.refreshStatistics()
      mgtViewModel.ddtStatistics.observe(viewLifecycleOwner) {
        binding.batOnN.text = it.batOnN.toString()
        // Integer division by 3600 truncates, so 7199 gives 1 and 3599 gives 0.
        binding.batWorkTime.text = (it.batWorkTime / 3600u).toString()
        binding.batRecN.text = it.batRecN.toString()
        binding.batMeasN.text = it.batMeasN.toString()
        // A zero timestamp is treated as "never changed" and shown as not available.
        if (it.batChangeTime.value == 0u) {
          binding.batChangeTime.text = getString(R.string.not_available)
        } else {
          binding.batChangeTime.text = it.batChangeTime.toText(Timestamp.DATE_FORMAT)
        }

        binding.onN.text = it.onN.toString()
        binding.workTime.text = (it.workTime / 3600u).toString()
        binding.recN.text = it.recN.toString()
        binding.measN.text = it.measN.toString()

        binding.batDepasTime.text = (it.batDepassTime / 3600u).toString()
      }
      mgtViewModel.resetStatistics.observe(viewLifecycleOwner) {
        // The counters are shown only in service mode with data present; otherwise the group is
        // hidden again.
        if (appViewModel.isServiceMode.value == true && it != null) {
          binding.serviceGroup.isVisible = true

          binding.rstN.text = it.rstN.toString()
          binding.nfcRstN.text = it.nfcRstN.toString()
          binding.pinRstN.text = it.pinRstN.toString()
          binding.dogRstN.text = it.dogRstN.toString()
          binding.softRstN.text = it.softRstN.toString()
          binding.lockUpRstN.text = it.lockUpRstN.toString()
        } else {
          binding.serviceGroup.isVisible = false
        }
      }

      binding.resetStatisticsExButton.setOnClickListener {
        mgtViewModel.resetStatisticsEx()
      }
    }

    binding.newBatteryButton.setOnClickListener {
      ConfirmationDialog.show(
          parentFragmentManager,
          getString(R.string.new_battery_confirm)
      )
    }
    // This untagged listener handles the new-battery confirmation, and it is kept apart from the
    // firmware one below by the "UPDATE_FIRMWARE" tag.
    ConfirmationDialog.setupListener(
        parentFragmentManager,
        viewLifecycleOwner,
        listener = {
          if (it) mgtViewModel.newBattery()
        })

    // An error re-enables the save button that was disabled on submit, so the user can retry.
    observeEvent(mgtViewModel.errorResult, viewLifecycleOwner) {
      binding.saveButton.isEnabled = true
      Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply {
        setTextMaxLines(5)
        show()
      }
    }
    // On success the screen always closes; the short view skips the snackbar.
    observeEvent(mgtViewModel.successResult, viewLifecycleOwner) {
      if (!shortView) {
        Snackbar.make(binding.root, it, Snackbar.LENGTH_LONG).apply {
          setTextMaxLines(5)
          show()
        }
      }

      findNavController().popBackStack()
    }
    // Errors from a previous attempt are cleared first, so only the problems from this attempt are
    // shown.
    binding.saveButton.setOnClickListener {
      clearErrors(binding.root)

      val shop = getStringValue(
          binding.header.shop,
          R.string.shop
      )
      val field = getStringValue(
          binding.header.oilField,
          R.string.oil_field
      )
      val cluster = getStringValue(
          binding.header.pad,
          R.string.pad
      )
      val well = getStringValue(
          binding.header.well,
          R.string.well
      )

      val isSingle = binding.singleMeteringRadioButton.isChecked
      val isOnlineMode = binding.onlineModeCheckBox.isChecked

      // When the auto group is hidden, none of its inputs are read.
      val newParameters = if (binding.autoGroup.isVisible) {
        val measPeriod = getIntValue(
            binding.measPeriod,
            1,
            60 * 60 * 24,
            R.string.ddt_meas_period
        )

        // An invalid period stops the save early, because both conversions below divide by it.
        if (isErrors) {
          showErrors(binding.root)
          return@setOnClickListener
        }

        val measPeriodValue = measPeriod.second
        // In time mode, days are converted to points and rounded up: for example, 1.0 day at a 60
        // s period gives ceil(86400/60) = 1440.
        val duration =
            if (!binding.durationSwitch.isChecked) {
              0
            } else {
              if (pointsMode)
                getIntValue(
                    binding.duration,
                    0,
                    Int.MAX_VALUE,
                    R.string.ddt_research_meas_n
                ).second
              else ceil(
                  (if (binding.durationSwitch.isChecked)
                    getFloatValue(
                        binding.duration,
                        R.string.ddt_duration
                    ) { it in 0f..10000f }.second
                  else 0f) * 60 * 60 * 24 / measPeriodValue
              ).toInt()
            }
        // Hours are converted to points and rounded up: for example, 0.5 h at a 600 s period gives
        // ceil(1800/600) = 3.
        val sendInterval =
            if (!binding.sendingSwitch.isChecked) {
              0
            } else {
              if (pointsMode)
                getIntValue(
                    binding.sendInterval,
                    0,
                    5000,
                    R.string.ddt_send_meas_n
                ).second
              else
                ceil(
                    (if (binding.sendingSwitch.isChecked)
                      getFloatValue(
                          binding.sendInterval,
                          R.string.ddt_send_interval
                      ) {
                        // The float is checked by the point count it would produce, so the 0..5000
                        // limit matches the one used in points mode.
                        ceil(it * 60 * 60 / measPeriodValue).toInt() in 0..5000
                      }.second
                    else 0f) * 60 * 60 / measPeriodValue
                ).toInt()
            }

        if (isErrors) {
          showErrors(binding.root)
          return@setOnClickListener
        }

        // Online mode is written as 1 or 0 and auto metering as 1, matching how the observer reads
        // mode and flags back.
        MeasurementParameters(
            shop,
            field,
            cluster,
            well,
            if (isOnlineMode) 1u else 0u,
            if (isSingle) 0u else 1u,
            measPeriodValue.toUInt(),
            duration.toUInt(),
            sendInterval.toUInt()
        )
      } else {
        // Reuses the period and counts last loaded from the view model, so parameters must have
        // been delivered before saving.
        MeasurementParameters(
            shop,
            field,
            cluster,
            well,
            if (isOnlineMode) 1u else 0u,
            if (isSingle) 0u else 1u,
            parameters!!.measPeriod,
            parameters!!.researchMeasN,
            parameters!!.sendMeasN
        )
      }

      // Disabling the button blocks repeated submits until an error or success result arrives.
      binding.saveButton.isEnabled = false
      if (shortView) {
        mgtViewModel.ddtNewMeasurement(newParameters)
      } else {
        mgtViewModel.ddtWriteMeasurementParameters(newParameters)
      }
    }
    binding.updateFirmwareButton.setOnClickListener {
      ConfirmationDialog.show(
          parentFragmentManager,
          message = getString(R.string.update_firmware_confirm),
          requestKey = "UPDATE_FIRMWARE"
      )
    }

    // The tagged listener acts only on the firmware dialog and passes the firmware chosen by the
    // device-info observer.
    ConfirmationDialog.setupListener(
        parentFragmentManager,
        viewLifecycleOwner,
        requestKey = "UPDATE_FIRMWARE",
        listener = {
          if (it) {
            mgtViewModel.updateFirmware(firmware!!)
          }
        }
    )
  }
}
