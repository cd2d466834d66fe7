/*
 * ByteBuffers in the byte order of the sensors and the measurement files (little-endian, so the
 * file signature 0x54474D lies on disk as the bytes "MGT"), the unsigned reads and writes the
 * register and file codecs chain, and fixed-width text fields: UTF-8, zero-padded, cut at the first
 * zero byte when read; reading or writing one always moves the position by the whole width.
 */
package com.valnetra.mobile.utils

import java.nio.ByteBuffer
import java.nio.ByteOrder

fun mgtByteBuffer(size: Int): ByteBuffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN)

fun mgtByteBuffer(data: ByteArray): ByteBuffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)

/**
 * A view of [length] bytes from [offset]; positions count from the view's start.
 */
fun mgtByteBuffer(data: ByteArray, offset: Int, length: Int): ByteBuffer =
    ByteBuffer.wrap(data, offset, length).slice().order(ByteOrder.LITTLE_ENDIAN)

@JvmName("wrapMgtByteBuffer")
fun ByteArray.mgtByteBuffer(): ByteBuffer = mgtByteBuffer(this)

fun ByteBuffer.getUbyte(): UByte = get().toUByte()
fun ByteBuffer.getUshort(): UShort = short.toUShort()
fun ByteBuffer.getUint(): UInt = int.toUInt()
fun ByteBuffer.getUlong(): ULong = long.toULong()

val ByteBuffer.ubyte: UByte @JvmName("ubyte") get() = getUbyte()
val ByteBuffer.ushort: UShort @JvmName("ushort") get() = getUshort()
val ByteBuffer.uint: UInt @JvmName("uint") get() = getUint()
val ByteBuffer.ulong: ULong @JvmName("ulong") get() = getUlong()

fun ByteBuffer.putUByte(value: UByte): ByteBuffer = put(value.toByte())
fun ByteBuffer.putUShort(value: UShort): ByteBuffer = putShort(value.toShort())
fun ByteBuffer.putUInt(value: UInt): ByteBuffer = putInt(value.toInt())
fun ByteBuffer.putULong(value: ULong): ByteBuffer = putLong(value.toLong())

/**
 * Reads a [size]-byte text field; the text ends at the first zero byte.
 */
fun ByteBuffer.readText(size: Int): String {
    val bytes = ByteArray(size)
    get(bytes)
    val end = bytes.indexOf(0).let { if (it < 0) size else it }
    return String(bytes, 0, end, Charsets.UTF_8)
}

/**
 * Writes [text] into a [size]-byte field: longer text is cut to whole characters that fit, the rest
 * is zero.
 */
fun ByteBuffer.writeText(text: String, size: Int): ByteBuffer {
    var chars = text
    var bytes = chars.toByteArray(Charsets.UTF_8)
    while (bytes.size > size) {
        chars = chars.dropLast(1)
        bytes = chars.toByteArray(Charsets.UTF_8)
    }
    val start = position()
    put(bytes)
    while (position() < start + size) put(0)
    return this
}
