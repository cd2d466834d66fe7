/*
 * Asks to confirm deleting the selected measurements. On OK only, it posts an empty fragment
 * result under a fixed key. Cancel, back or an outside tap posts nothing, so a listener registered
 * through setupListener fires only on confirmation.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.valnetra.mobile.R

class DeleteMeasurementsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.DialogTheme)
            .setTitle(R.string.delete_selected_measurements)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                parentFragmentManager.setFragmentResult(REQUEST_KEY, bundleOf())
            }.setNegativeButton(android.R.string.cancel, null).create()
    }

    companion object {
        private const val TAG = "DeleteMeasurementsDialog"
        private const val REQUEST_KEY = "$TAG:defaultRequestKey"

        fun show(
            manager: FragmentManager
        ) {
            val dialog = DeleteMeasurementsDialog()
            dialog.show(manager, TAG)
        }

        /**
         * Must receive the same fragment manager that was passed to show, since the result is
         * posted to the dialog's parent manager under this one key.
         */
        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            listener: () -> Unit
        ) {
            manager.setFragmentResultListener(
                REQUEST_KEY, lifecycleOwner
            ) { _, _ -> listener.invoke() }
        }
    }
}
