/*
 * Declares the top-level functions test and f; neither returns a value.
 */
package com.valnetra.mobile.ui.mgt

fun test() {
    emptyList<Nothing>()
}

fun f(sentences: List<String>) {
}
