/*
 * Stores a Version as two bytes, minor first.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.putUByte
import com.valnetra.mobile.utils.ubyte
import java.nio.ByteBuffer

fun ByteBuffer.putVersion(version: Version): ByteBuffer {
    return this.putUByte(version.minor)
        .putUByte(version.major)
}

val ByteBuffer.version: Version
    get() = Version(minor = ubyte, major = ubyte)
