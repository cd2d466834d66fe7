/*
 * A firmware image in the MGT/UPDATES folder, known by its file name alone; it reads its bytes as
 * FileFirmware does.
 */
package com.valnetra.mobile.data

class FirmwareF(filename: String) : Firmware by FileFirmware(FoldersRepository().updates, filename)
