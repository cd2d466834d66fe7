/*
 * Checks the FTP server for app and firmware updates and publishes one final status to the view
 * model. It deletes any earlier downloaded apk, connects, reads update.inf into memory and splits
 * it into lines. It looks up a release update and a debug update in those lines, then runs four
 * firmware checks on the same connection. The result starts as an error and becomes NoUpdate or
 * UpdateAvailable only after update.inf is read, so a failed connection or download ends as an
 * error.
 */
package com.valnetra.mobile.model

import android.os.Environment

import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.data.CheckUpdateResult

import java.io.ByteArrayOutputStream
import java.io.File

import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPSClient

internal class MeasViewModelCheckAppUpdate(private val model: MeasViewModel) {

    fun execute() {
        model.setAppUpdateStatus(result = CheckUpdateResult.CheckingUpdate)

        /* Rimozione file esistente */
        val local = File(Environment.getExternalStorageDirectory(), "MGT/UPDATES/app_update.apk")
        // Clearing the apk here means a later install flag can only refer to a file downloaded
        // after this check.
        if (local.exists())
            local.delete()

        var result: CheckUpdateResult = CheckUpdateResult.ErrorCheckingUpdate
        val ftp = if ("FTP" == "FTP")
            FTPClient()
        else
            FTPSClient()
        try {
            if (model.connect(ftp)) {
                /* Scaricamento file update.inf */
                val updFile = ByteArrayOutputStream(1000)
                // update.inf goes into a memory buffer sized 1000 bytes to start with;
                // retrieveFile returning false leaves the result at ErrorCheckingUpdate.
                if (ftp.retrieveFile("update.inf", updFile)) {
                    result = CheckUpdateResult.NoUpdate
                    /* File di informazioni aggiornamento disponibile */
                    val lines =updFile.toByteArray().toString(Charsets.UTF_8).lines()

                    val application = model.getApplication<MainApplication>()
                    val current = application.softwareInfo().appVersion.version

                    /* Controllo se disponibile nuova versione app */
                    val version = model.getUpdate(current, lines,"mgt_mobile_v")
                    // The debug lookup uses the release update's version as its baseline when one
                    // was found, otherwise the installed version; for example, with a release
                    // entry found, the debug entry is compared against that entry's version rather
                    // than the current app.
                    val debugVersion = model.getUpdate(
                        if (version == null) current else version.info.version,
                        lines,
                        "mgt_mobile_d"
                    )
                    // Either lookup alone is enough to report UpdateAvailable; the missing one is
                    // passed as null.
                    if (version != null || debugVersion != null) {
                        result = CheckUpdateResult.UpdateAvailable(
                            version,
                            debugVersion
                        )
                    }

                    /* Controllo se disponibile nuovo firmaware sdd-1 */
                    model.checkFirmwareUpdate(
                        lines = lines,
                        prefix = "sdd-1",
                        ftp = ftp
                    )

                    /* Controllo se disponibile nuovo firmaware pdu-1 */
                    model.checkFirmwareUpdate(
                        lines = lines,
                        prefix = "pdu-1",
                        ftp = ftp
                    )

                    /* Controllo se disponibile nuovo firmaware apdu-1 */
                    model.checkFirmwareUpdate(
                        lines = lines,
                        prefix = "apdu-1",
                        ftp = ftp
                    )

                    /* Controllo se disponibile nuovo firmaware ddt-1 */
                    model.checkFirmwareUpdate(
                        lines = lines,
                        prefix = "ddt-1",
                        ftp = ftp
                    )
                }
                ftp.logout()
                ftp.disconnect()
            }
        } catch (es: Exception) {
        } finally {
            // Exceptions from the check are swallowed above, so the result keeps whatever value it
            // had reached before the failure.
            try {
                if (ftp.isConnected)
                    ftp.disconnect()
            } catch (ed: Exception) {
            }
        }
        // The status is set only once, after the connection is closed, so observers see
        // CheckingUpdate until every check has finished.
        model.setAppUpdateStatus(result = result)
    }

}
