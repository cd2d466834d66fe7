/*
 * Well identifier whose isValid turns false once use() marks it as consumed.
 */
package com.valnetra.mobile.data

data class WellId(
    val shop: String = "",
    val field: String = "",
    val cluster: String = "",
    val well: String = "",
    val pumpDepth: Float? = null,
    private var used: Boolean = false
) {
    fun toText() = "$shop-$cluster-$well"
    fun use() {
        used = true
    }

    /**
     * Only the three parts used by toText must be non-blank; field is not checked.
     */
    fun isValid() = !used and !shop.isBlank() and !cluster.isBlank() and !well.isBlank()
}
