/*
 * Declares a chunked memory-access contract. Reads either return a new array or fill a destination
 * at an offset, and can report progress per chunk through a callback. Writes take a maximum block
 * size.
 */
package com.valnetra.mobile.ble

interface DataDriver {
    suspend fun read(address: UInt, size: Int, maxChunkSize: Int = 2048): ByteArray
    suspend fun read(address: UInt, size: Int, maxChunkSize: Int = 2048, progressNotify: (progress: Float, chunkSize: Int) -> Boolean): ByteArray
    suspend fun read(address: UInt, size: Int, destData: ByteArray, destOffset: Int, maxChunkSize: Int = 2048)
    suspend fun read(address: UInt, size: Int, destData: ByteArray, destOffset: Int, maxChunkSize: Int = 2048, progressNotify: (progress: Float, chunkSize: Int) -> Boolean)
    suspend fun write(address: UInt, srcData: ByteArray, maxDataBlockSize: Int)

    // The register classes name their addresses as Int constants and some block sizes as UInt.
    suspend fun read(address: Int, size: Int): ByteArray = read(address.toUInt(), size)
    suspend fun write(address: Int, srcData: ByteArray, maxDataBlockSize: Int) =
        write(address.toUInt(), srcData, maxDataBlockSize)
    suspend fun write(address: UInt, srcData: ByteArray, maxDataBlockSize: UInt) =
        write(address, srcData, maxDataBlockSize.toInt())

    companion object {
        // Same frame marker and opcodes that BleSensor keeps privately, here exposed to
        // implementations.
        const val MARKER = 0xAA.toByte()
        const val READ = 0x01.toByte()
        const val WRITE = 0x02.toByte()
        const val DATA = 0x03.toByte()
    }
}
