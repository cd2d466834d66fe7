/*
 * Shows a dialog warning that location is off; OK opens the system location settings screen and
 * Cancel only dismisses it.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valnetra.mobile.R

class GpsMessage : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built in onCreateDialog and taking no arguments, so the fragment manager can recreate it
        // from the plain constructor.
        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setTitle(R.string.attention_dialog_title)
            .setMessage(R.string.gps_module_is_disabled_attention)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                startActivity(
                    Intent(
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    )
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
