/*
 * While the finish button is visible, a click stops mgtViewModel. Otherwise the click records only
 * when startRegister is 0, and any other value shows a dialog instead.
 */
package com.valnetra.mobile.ui.mgt

import android.view.View
import com.valnetra.mobile.R
import com.valnetra.mobile.databinding.FragmentApduBinding
import com.valnetra.mobile.ui.utils.MessageDialog

internal class FinishButtonClickHandler(private val binding: FragmentApduBinding, private val fragment: ApduFragment) : () -> Unit {
    override fun invoke(): Unit = with(binding.finishButton) {
        if (visibility == View.VISIBLE) fragment.mgtViewModel.stop()
        else {
            if (fragment.startRegister == 0) fragment.mgtViewModel.record()
            else MessageDialog.show(
                fragment.parentFragmentManager, message = fragment.getString(R.string.operation_cannot_be_performed_in_llrc_mode)
            )
        }
    }
}
