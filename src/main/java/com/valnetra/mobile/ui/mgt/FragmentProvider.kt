/*
 * Returns the fragment it was built with, as a function.
 */
package com.valnetra.mobile.ui.mgt

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
