/*
 * Updates the serial number view each time a new value arrives and refreshes the views that depend
 * on it. The activation button shows only while the account has no pins. Any stored update info is
 * redrawn through setUpdateInfo.
 */
package com.valnetra.mobile

import android.view.View
import android.widget.Button
import android.widget.TextView

internal class SerialNumberObserver(
    private val serialNumberTextView: TextView,
    private val activity: MainActivity,
    private val activationScreenButton: Button,
    private val updateInfoTextView: TextView,
    private val checkForUpdateButton: Button,
    private val updateButton: Button,
) : (String) -> Unit {
    override fun invoke(serialNumber: String) {
        serialNumberTextView.text = serialNumber
        // A missing account or pins list counts as no pins, so the button stays visible.
        activationScreenButton.visibility = if (activity.appViewModel.account?.pins?.isNotEmpty() == true) View.GONE else View.VISIBLE

        activity.updateInfo?.let {
            activity.setUpdateInfo(updateInfoTextView, checkForUpdateButton, updateButton, it)
        }
    }
}
