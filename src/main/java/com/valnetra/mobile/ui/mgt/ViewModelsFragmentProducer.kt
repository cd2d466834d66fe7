/*
 * Returns the fragment given to the constructor on every call.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment

class ViewModelsFragmentProducer(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke() = fragment

}
