/*
 * Carries the five link names of a header, each stored in a text field of length TEXT_SIZE.
 */
package com.valnetra.mobile.model

data class Links (
    val operator: String,
    val shop: String,
    val field: String,
    val pad: String,
    val well: String
) {
    companion object {
        const val TEXT_SIZE = 50
    }
}
