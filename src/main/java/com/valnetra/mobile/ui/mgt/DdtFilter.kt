/*
 * Gives a verdict for each record from its header, index and repeat flag, signalled by the sign of
 * the result.
 */
package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.ddt.Header

interface DdtFilter {
    /**
     * @return =0 пропустить, >0 остановиться и пропустить, <0 пропустить и не записывать
     */
    fun check(index: Int, header: Header, duplicate: Boolean): Int
}
