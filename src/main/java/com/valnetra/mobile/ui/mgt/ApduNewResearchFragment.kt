/*
 * Binds the new-research layout to SensorOptionsFragment, adding no behavior.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.R

class ApduNewResearchFragment : SensorOptionsFragment(R.layout.fragment_apdu_new_research) {

}
