/*
 * A firmware image bundled in the assets "firmware" folder, known by its file name alone; it reads
 * its bytes as AssetsFirmware does.
 */
package com.valnetra.mobile.data

class FirmwareA(filename: String) : Firmware by AssetsFirmware("firmware", filename)
