/*
 * Version thresholds; the two optional ones default to null when absent.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.Version

data class FirmwareVersionsInfo(val minSupported: Version, val directlyUpdatable: Version? = null, val transitional: Version? = null)
