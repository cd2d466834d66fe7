/*
 * Hides a button for 60 seconds after start for the device that is current at that moment. The
 * device and the deadline live in the companion object, so they outlast any one view model
 * instance.
 */
package com.valnetra.mobile.ui.mgt

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valnetra.mobile.utils.Timestamp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class BspsTestViewModel : ViewModel() {
    private var currentDeviceId: ULong = 0u
    private var job: Job? = null

    private val _buttonVisible = MutableLiveData<Boolean>()
    val buttonVisible: LiveData<Boolean> = _buttonVisible

    /**
     * The button stays hidden until the deadline passes; with a deadline of 160 at time 130, the
     * coroutine shows it again after 30 seconds.
     */
    private fun update() {
        val current = Timestamp().value.toLong()

        if (current > timestamp) {
            _buttonVisible.value = true
        } else {
            _buttonVisible.value = false

            // Show the button again once the stored timestamp has been reached
            job?.cancel()
            job = viewModelScope.launch {
                delay((timestamp - current).toDuration(DurationUnit.SECONDS))

                _buttonVisible.value = true
            }
        }
    }

    fun setCurrentDeviceId(id: ULong) {
        currentDeviceId = id

        // Devices other than the one the countdown was started for never wait on it.
        if (id != deviceId) {
            _buttonVisible.value = true
        } else {
            update()
        }
    }

    fun start() {
        deviceId = currentDeviceId
        timestamp = Timestamp().value.toLong() + 60

        update()
    }

    fun force() {
        // A zero deadline makes update show the button at once.
        timestamp = 0L

        update()
    }

    companion object {
        var deviceId: ULong = 0u
        var timestamp = 0L
    }
}
