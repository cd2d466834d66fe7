/*
 * Keeps the APDU options form values across view recreation. save copies the checkbox state, the
 * preset speed and the mode position out of the binding. restore writes them back, but only once
 * save has run.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.ViewModel

import com.valnetra.mobile.databinding.FragmentApduOptionsBinding

class ApduOptionsViewModel: ViewModel() {
    var saveState: Boolean = false
    private var operatingMode: Int = 0
    private var soundSpeedSet: Boolean = false
    private var presetSpeed: String = ""

    fun save(binding: FragmentApduOptionsBinding) {
        saveState = true
        soundSpeedSet = binding.acsVelocityManuallyCheckBox.isChecked
        // The preset speed is captured only while the checkbox is checked, so an unchecked save
        // keeps the earlier text.
        if (soundSpeedSet) presetSpeed = binding.presetSpeed.text.toString()
        operatingMode = binding.operatingMode.selectedItemPosition
    }

    fun restore(binding: FragmentApduOptionsBinding) : Boolean {

        // Until save has run, this returns false and leaves the binding untouched.
        if (!saveState) return false
        binding.acsVelocityManuallyCheckBox.isChecked = soundSpeedSet
        if (soundSpeedSet) binding.presetSpeed.setText(presetSpeed)
        binding.operatingMode.setSelection(operatingMode)
        return true
    }

}
