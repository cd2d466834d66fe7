/*
 * Holds a fixed list of measurement entries given at construction.
 */
package com.valnetra.mobile.model

class MeasPagingSource(private val items: List<Meas>)
