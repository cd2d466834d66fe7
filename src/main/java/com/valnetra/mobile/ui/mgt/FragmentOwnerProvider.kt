/*
 * Supplies one fixed fragment through a function call.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
