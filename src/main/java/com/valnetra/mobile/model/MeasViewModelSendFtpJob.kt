/*
 * Uploads a list of local files from model.folder to an FTP or FTPS server on the IO dispatcher.
 * It connects, logs in, sets passive binary mode and changes to the target folder, then stores
 * each file under its own name. After each successful upload it moves the name from the to-send
 * list to the sent list, bumps the progress counter and saves the lists on the main dispatcher. A
 * failed login or folder change, or any exception, ends the job early; files not yet uploaded stay
 * in the to-send list.
 */
package com.valnetra.mobile.model

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPSClient

internal class MeasViewModelSendFtpJob(
    private val protocol: String,
    private val server: String,
    private val port: Int,
    private val user: String,
    private val password: String,
    private val ftpFolder: String,
    private val files: List<String>,
    private val model: MeasViewModel
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            // Any protocol value other than exactly "FTPS" gives a plain FTP client.
            val ftp = if (protocol == "FTPS") FTPSClient() else FTPClient()
            try {
                /* Connessione al server */
                ftp.connect(server, port)

                /* Login utente */
                if (!ftp.login(user, password))
                    // Returning here skips logout; the finally block still closes the open
                    // connection.
                    return@withContext

                /* Configurazione connessione */
                ftp.enterLocalPassiveMode()
                // With verification off, the client does not require the data connection to come
                // from the same host as the control connection.
                ftp.setRemoteVerificationEnabled(false)
                ftp.setFileType(FTP.BINARY_FILE_TYPE)
                /* Selezione cartella di lavoro su server remoto */
                if (ftpFolder.isNotBlank() && !ftp.changeWorkingDirectory(ftpFolder))
                    return@withContext

                /* Upload files */
                files.forEach { s ->
                    FileInputStream(File(model.folder, s)).use { fi ->
                        /* Caricamento file su server remoto */
                        val uploaded = ftp.storeFile(s, fi)

                        // A false return leaves the name in toSendListFtp, so the file remains
                        // pending for a later run.
                        if (uploaded) {
                            /* File correttamente caricato */
                            withContext(Dispatchers.Main) {
                                model.toSendListFtp.remove(s)
                                model.sentListFtp.add(s)
                                /* Progessione avanzamento */
                                val current = (model._updateState.value ?: 0)
                                model._updateState.value = current + 1
                                // The lists are saved after every file, so uploads already
                                // completed stay recorded even if a later one throws.
                                model.saveAllList()
                            }
                        }
                    }
                }

                /* Chiusura connessione */
                ftp.logout()
                ftp.disconnect()
            } catch (e: Exception) {
            } finally {
                // Closes the connection if it is still open.
                if (ftp.isConnected) {
                    // Errors while disconnecting are ignored, so cleanup never raises out of
                    // execute.
                    try {
                        ftp.disconnect()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
