/*
 * Bundles one file's name, size, well, timestamp, type and raw bytes into a single value.
 */
package com.valnetra.mobile.utils

data class GroupFilesItem(val filename: String,
                          val size: Int,
                          val well:String,
                          val timestamp: Timestamp,
                          val type: UInt,
                          val data: ByteArray
)
