/*
 * ByteBuffer extensions that read and write a Timestamp as its unsigned 32-bit value.
 */
@file:JvmName("TimestampKt")

package com.valnetra.mobile.utils

import java.nio.ByteBuffer

fun ByteBuffer.putTimestamp(timestamp: Timestamp): ByteBuffer = putUInt(timestamp.value)

fun ByteBuffer.getTimestamp(): Timestamp = Timestamp(getUint())
