/*
 * A yes/no dialog that reports the answer through the fragment result API instead of a callback.
 * The caller registers with setupListener and opens the dialog with show, using the same request
 * key and fragment manager. The listener then receives true for OK, and false for Cancel or for a
 * back press or outside tap. The request key travels in the arguments, so it is read back when the
 * result is sent.
 */
package com.valnetra.mobile.ui.utils

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

class ConfirmationDialog : DialogFragment() {
    /**
     * Posts to parentFragmentManager, the manager given to show, under the stored key or the
     * default. This is why setupListener must use that same manager and key.
     */
    private fun setResult(result: Boolean) {
        val key = requireArguments().getString(ARG_REQUEST_KEY) ?: REQUEST_KEY
        parentFragmentManager.setFragmentResult(key, bundleOf(ARG_RESULT to result))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.ok) { _, _ ->
                setResult(true)
            }.setNegativeButton(android.R.string.cancel) { _, _ ->
                setResult(false)
            }
        val title = requireArguments().getString(ARG_TITLE)
        val message = requireArguments().getString(ARG_MESSAGE)
        // show always stores both strings, so these are never null there, and an empty default
        // still reaches the builder.
        if (title != null) builder.setTitle(title)
        if (message != null) builder.setMessage(message)

        return builder.create()
    }

    /**
     * Button clicks dismiss rather than cancel, so this covers a back press or outside tap and
     * reports it as a refusal.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        setResult(false)
    }

    companion object {
        private const val TAG = "ConfirmationDialog"
        /**
         * Every caller that omits requestKey shares this key, so separate confirmations on one
         * manager need distinct keys to be told apart.
         */
        private const val REQUEST_KEY = "$TAG:defaultRequestKey"
        private const val ARG_TITLE = "TITLE"
        private const val ARG_MESSAGE = "MESSAGE"
        private const val ARG_REQUEST_KEY = "REQUEST_KEY"
        private const val ARG_RESULT = "RESULT"

        fun show(
            manager: FragmentManager,
            title: String = "",
            message: String = "",
            requestKey: String = REQUEST_KEY
        ) {
            val dialog = ConfirmationDialog()
            dialog.arguments = bundleOf(
                ARG_REQUEST_KEY to requestKey,
                ARG_TITLE to title,
                ARG_MESSAGE to message
            )
            dialog.show(manager, TAG)
        }

        fun setupListener(
            manager: FragmentManager,
            lifecycleOwner: LifecycleOwner,
            requestKey: String = REQUEST_KEY,
            listener: (Boolean) -> Unit
        ) {
            // getBoolean returns false if the result bundle lacks the entry. Delivery follows
            // lifecycleOwner's lifecycle.
            manager.setFragmentResultListener(requestKey, lifecycleOwner) { _, bundle ->
                listener.invoke(bundle.getBoolean(ARG_RESULT))
            }
        }
    }
}
