/*
 * Serializes device identity as a fixed-width ByteBuffer record: name text, serial number,
 * firmware version and build number, followed by 10 padding bytes.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.putUInt
import com.valnetra.mobile.utils.putUShort
import com.valnetra.mobile.utils.readText
import com.valnetra.mobile.utils.uint
import com.valnetra.mobile.utils.ushort
import com.valnetra.mobile.utils.writeText
import java.nio.ByteBuffer

data class PhoneInfo(
    val name: String = "",
    val serialNumber: UInt = 0u,
    val firmwareVersion: Version = Version(0u, 0u),
    val buildVersion: UShort = 0u
) {
    companion object {
        /**
         * The same width goes to both writeText and readText, so the name spans the same bytes in
         * either direction.
         */
        const val TEXT_SIZE = 50
    }
}

fun ByteBuffer.putPhoneInfo(phoneInfo: PhoneInfo): ByteBuffer =
    writeText(phoneInfo.name, PhoneInfo.TEXT_SIZE)
        .putUInt(phoneInfo.serialNumber)
        .putVersion(phoneInfo.firmwareVersion)
        .putUShort(phoneInfo.buildVersion)
        .put(ByteArray(10)) // 10 zero bytes of padding

/**
 * The padding is skipped rather than read, so its contents are ignored.
 */
fun ByteBuffer.getPhoneInfo(): PhoneInfo = PhoneInfo(
    name = readText(PhoneInfo.TEXT_SIZE),
    serialNumber = uint,
    firmwareVersion = version,
    buildVersion = ushort
).also { position(position() + 10) } // skip the 10 padding bytes
