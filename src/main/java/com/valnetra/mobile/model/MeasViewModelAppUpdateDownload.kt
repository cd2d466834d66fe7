/*
 * Downloads one named remote file into MGT/UPDATES/app_update.apk on external storage and reports
 * progress through the view model. It sets the status to checking and connects through
 * model.connect. It then reads the remote size, streams the file to disk and finishes the
 * transfer. On success it raises the install flag; on failure it reports an error and deletes the
 * local copy. Any exception reports an error, and the finally block closes a connection that is
 * still open.
 */
package com.valnetra.mobile.model

import android.os.Environment

import com.valnetra.mobile.data.CheckUpdateResult
import com.valnetra.mobile.ui.utils.copyInputStreamToFile

import java.io.File
import java.io.FileOutputStream

import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPSClient

internal class MeasViewModelAppUpdateDownload(private val model: MeasViewModel, private val filename: String) {

    fun execute() {
        model.setAppUpdateStatus(result = CheckUpdateResult.CheckingUpdate)
        val ftp = if ("FTP" == "FTP")
            FTPClient()
        else
            FTPSClient()
        try {
            if (model.connect(ftp)) {
                // The size comes from the MLST listing and is narrowed to Int, so each progress
                // update carries both total and progress.
                val size = ftp.mlistFile(filename).size.toInt()
                val ftpStream = ftp.retrieveFileStream(filename)
                val local =
                    File(Environment.getExternalStorageDirectory(), "MGT/UPDATES/app_update.apk")
                // An earlier download is removed first, so the output stream always starts from an
                // empty file.
                if (local.exists())
                    local.delete()
                FileOutputStream(local).use { fileStream ->
                    ftpStream.copyInputStreamToFile(out = fileStream) { j: Int ->
                        model.setAppUpdateStatus(
                            result = CheckUpdateResult.DownloadingUpdate(
                                size = size,
                                progress = j
                            )
                        )
                    }
                }
                // After retrieveFileStream the server's transfer reply is still pending, and
                // completePendingCommand reads it; its result decides whether the file is kept.
                val result = ftp.completePendingCommand()
                ftp.logout()
                ftp.disconnect()
                if (result)
                    model.setAppInstallFlag(flag = true)
                else {
                    model.setAppUpdateStatus(result = CheckUpdateResult.ErrorCheckingUpdate)
                    local.delete()
                }
            }
        } catch (es: Exception) {
            // If model.connect returns false, no branch sets a status, so it stays at
            // CheckingUpdate.
            model.setAppUpdateStatus(result = CheckUpdateResult.ErrorCheckingUpdate)
        } finally {
            if (ftp.isConnected) {
                try {
                    ftp.disconnect()
                } catch (ed: Exception) {
                }
            }
        }
    }
}
