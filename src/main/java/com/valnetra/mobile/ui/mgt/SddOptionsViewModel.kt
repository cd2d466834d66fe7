/*
 * Holds the state behind the SDD options screen: a three-minute countdown whose elapsed seconds
 * feed a clamped period value, plus a snapshot of every form field. The fragment calls startTimer
 * and later stopTimer, or lets the timer run out, and observes elapsed and period. save copies the
 * bound views into one SddModelData and restore writes it back. restore does nothing until save
 * has run once.
 */
package com.valnetra.mobile.ui.mgt

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valnetra.mobile.databinding.FragmentSddOptionsBinding
import kotlin.math.roundToInt

class SddOptionsViewModel : ViewModel() {
    companion object {
        /**
         * Three minutes in milliseconds; onFinish and the clamp in stopTimer both rely on this
         * being 180 seconds.
         */
        private const val COUNTDOWN_TIME = 3 * 60 * 1000L
        private const val ONE_SECOND = 1000L
    }

    /**
     * Keeps each text field as the raw string the user typed, so restore can put it back exactly
     * as entered.
     */
    private data class SddModelData(
        var shop: String = "",
        var field: String = "",
        var cluster: String = "",
        var well: String = "",
        var period: String = "",

        var recordingStrokesCount: String = "",
        var valveTestDuration: String = "",
        var maxAllowableLoad: String = "",
        var minAllowableLoad: String = "",
        var rodMovement: String = "",
        var crankholeNumber: String = "",
        var pipesImpermeabilityRatio: String = "",
        var oilDegassingRatio: String = "",
        var pumpLeakageRatio: String = "",
        var plungerDiameter: String = "",
        var everyDayRecTime: String = "",
        var intervalRecPeriod: String = "",
        // 0 = regular recording off, otherwise selected mode position + 1
        var recMode: Int = 0,
        )

    private val _elapsed = MutableLiveData<Int>()
    val elapsed: LiveData<Int> get() = _elapsed
    /**
     * _period is declared below this object, but its callbacks only run after start, when the
     * ViewModel is fully built.
     */
    private val timer = object : CountDownTimer(COUNTDOWN_TIME, ONE_SECOND) {
        override fun onTick(millisUntilFinished: Long) {
            // Reports whole seconds since start, rounded: with 170400 ms left, (180000 - 170400) /
            // 1000 = 9.6, shown as 10.
            _elapsed.value = ((COUNTDOWN_TIME - millisUntilFinished) / 1000f).roundToInt()
        }

        override fun onFinish() {
            // Ends exactly on 180 and hands that value on as the period, because the last tick can
            // come before zero.
            _elapsed.value = (COUNTDOWN_TIME / 1000).toInt()
            _period.value = _elapsed.value
        }
    }

    fun startTimer() {
        // Resets to 0 so observers never see the count from an earlier run before the first tick.
        _elapsed.value = 0
        timer.start()
    }

    fun stopTimer() {
        timer.cancel()
        // Clamps the elapsed seconds to 5..180: stopping after 2 seconds gives 5. If the timer was
        // never started, elapsed is null and period becomes null.
        _period.value = _elapsed.value?.coerceAtLeast(5)?.coerceAtMost(180)
    }

    private val _period = MutableLiveData<Int>()
    val period: LiveData<Int> get() = _period

    /**
     * Stays false until the first save, so restore can tell when there is no snapshot to apply.
     */
    private var saveState = false
    private var modelData: SddModelData = SddModelData()
        private set
    override fun onCleared() {
        super.onCleared()
        // Cancels the timer so it cannot keep ticking after the ViewModel is gone.
        timer.cancel()
    }

    fun save(binding: FragmentSddOptionsBinding) {
        saveState = true
        modelData = SddModelData(
            shop = binding.header.shop.text.toString(),
            field = binding.header.oilField.text.toString(),
            cluster = binding.header.pad.text.toString(),
            well = binding.header.well.text.toString(),
            period = binding.period.text.toString(),

            recordingStrokesCount = binding.recordingStrokesCount.text.toString(),
            valveTestDuration = binding.valveTestDuration.text.toString(),
            maxAllowableLoad = binding.maxAllowableLoad.text.toString(),
            minAllowableLoad = binding.minAllowableLoad.text.toString(),
            rodMovement = binding.rodMovement.text.toString(),
            crankholeNumber = binding.crankholeNumber.text.toString(),
            pipesImpermeabilityRatio = binding.pipesImpermeabilityRatio.text.toString(),
            oilDegassingRatio = binding.oilDegassingRatio.text.toString(),
            pumpLeakageRatio = binding.pumpLeakageRatio.text.toString(),
            plungerDiameter = binding.plungerDiameter.text.toString(),
            everyDayRecTime = binding.everyDayRecTime.text.toString(),
            intervalRecPeriod = binding.intervalRecPeriod.text.toString(),
            recMode = if (binding.regularRec.isChecked) (binding.regularRecMode.selectedItemPosition + 1) else 0,
        )
    }

    /**
     * Returns false and leaves the views as they are when nothing was saved, so the caller can
     * fill them another way.
     */
    fun restore(binding: FragmentSddOptionsBinding): Boolean {
        if (!saveState)
            return false
        binding.header.shop.setText(modelData.shop)
        binding.header.oilField.setText(modelData.field)
        binding.header.pad.setText(modelData.cluster)
        binding.header.well.setText(modelData.well)
        binding.period.setText(modelData.period)

        binding.recordingStrokesCount.setText(modelData.recordingStrokesCount)
        binding.valveTestDuration.setText(modelData.valveTestDuration)
        binding.maxAllowableLoad.setText(modelData.maxAllowableLoad)
        binding.minAllowableLoad.setText(modelData.minAllowableLoad)
        binding.rodMovement.setText(modelData.rodMovement)
        binding.crankholeNumber.setText(modelData.crankholeNumber)
        binding.pipesImpermeabilityRatio.setText(modelData.pipesImpermeabilityRatio)
        binding.oilDegassingRatio.setText(modelData.oilDegassingRatio)
        binding.pumpLeakageRatio.setText(modelData.pumpLeakageRatio)
        binding.plungerDiameter.setText(modelData.plungerDiameter)
        binding.everyDayRecTime.setText(modelData.everyDayRecTime)
        binding.intervalRecPeriod.setText(modelData.intervalRecPeriod)
        if (modelData.recMode == 0)
            binding.regularRec.isChecked = false
        else {
            binding.regularRec.isChecked = true
            // Reverses the offset from save: a stored 1 selects spinner position 0.
            binding.regularRecMode.setSelection(modelData.recMode - 1)
        }
        return true
    }
}
