/*
 * Describes a sensor; TEXT_SIZE fixes the width of the name field when serialized.
 */
package com.valnetra.mobile.model

data class SensorInfo(
    val type: UInt = 0u,
    val name: String = "",
    val serialNumber: UInt = 0u,
    val firmwareVersion: Version = Version(0u, 0u)
) {
    val fullDescription: String
        get() = "$name №$serialNumber ${firmwareVersion.info}"
    
    companion object {
        const val TEXT_SIZE = 50
    }
}
