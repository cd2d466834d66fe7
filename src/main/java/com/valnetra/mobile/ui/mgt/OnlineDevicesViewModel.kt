/*
 * Supplies the UI with the online-device scan results held by the shared MgtViewModel, sorted for
 * display. Sorting runs on the default dispatcher; the StateFlow starts as an empty list and stays
 * active five seconds after its last subscriber leaves.
 */
package com.valnetra.mobile.ui.mgt

import android.bluetooth.le.ScanResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class OnlineDevicesViewModel(mgtViewModel: MgtViewModel) : ViewModel() {

    val uiState: StateFlow<List<ScanResult>> =
        mgtViewModel.onlineDevicesScanResult
            .map { results -> results.sortedWith(compareBy({ it.device.order }, { it.well })) }
            .flowOn(Dispatchers.Default)
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5_000),
                initialValue = emptyList()
            )
}
