/*
 * Keeps a list of measurement files from an external-storage folder, grouped and kept in
 * descending filename order, and publishes that list to the UI through state flows. It queues
 * selected files for sending by e-mail and FTP and records what has been sent in per-channel file
 * lists. It also checks an update server over FTP for new app and firmware files. Settings come
 * from the default shared preferences. The constructor fixes the folder, creates the subfolders,
 * loads the list and opens the sent and pending lists, in that order, and then registers the
 * instance with the application.
 */
package com.valnetra.mobile.model

import android.app.Application
import android.content.Context
import android.os.Environment
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.valnetra.mobile.MainApplication
import com.valnetra.mobile.R
import com.valnetra.mobile.data.AppUpdate
import com.valnetra.mobile.data.AppVersion
import com.valnetra.mobile.data.CheckUpdateResult
import com.valnetra.mobile.data.toVersion
import com.valnetra.mobile.ui.measurements.MeasurementFilter
import com.valnetra.mobile.ui.utils.FilesList
import com.valnetra.mobile.ui.utils.copyInputStreamToFile
import com.valnetra.mobile.utils.Event
import com.valnetra.mobile.utils.GroupFilesItem
import com.valnetra.mobile.utils.Timestamp
import com.valnetra.mobile.utils.compareAppVersions
import com.valnetra.mobile.utils.mgtByteBuffer
import com.valnetra.mobile.utils.packFiles
import com.valnetra.mobile.utils.share
import com.sun.mail.util.MailConnectException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient

class MeasViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Parts of a measurement filename as parsed by getMeasFilenameInfo; groupId is empty for files
     * that are not part of a group.
     */
    data class MeasFilenameInfo(
        val filename: String,
        val datetime: String,
        val well: String,
        val groupId: String,
        val extension: String,
    )

    /**
     * The running filter coroutine, if any; it is cancelled before a new one starts so only one
     * filter pass writes the filtered list at a time.
     */
    private var filterJob: Job? = null
    var measurement: Measurement? = null


    /**
     * Master list in descending filename order; each entry is a single file or a group whose first
     * item has the highest filename among its members.
     */
    internal val measurements = mutableListOf<Meas>()


    /**
     * After load this holds the very same list instance as measurements; the removal methods test
     * for that case before also editing the master list.
     */
    internal val _filteredMeasurements = MutableStateFlow<List<Meas>>(mutableListOf())
    val filteredMeasurements: StateFlow<List<Meas>> = _filteredMeasurements.asStateFlow()

    internal val _filter = MutableStateFlow<MeasurementFilter?>(null)
    val filter = _filter.asStateFlow()

    internal val _filtering = MutableStateFlow(false)
    val filtering = _filtering.asStateFlow()

    /**
     * Change counter: every increment tells observers that the sending queues changed and the list
     * should be redrawn.
     */
    internal val _updateState = MutableLiveData<Int>()

    var filename = ""

    private val _errorResult = MutableLiveData<Event<String>>()
    val errorResult = share(_errorResult)

    /**
     * Setting the filter always starts a new filter pass with progress shown, even when the value
     * is unchanged.
     */
    fun setFilter(newFilter: MeasurementFilter?) {
        filterJob?.cancel()
        filterJob = null
        // Compare-and-set retry loop; it ends once the new filter is stored, whatever another
        // thread wrote meanwhile.
        do {
            val oldValue = _filter.value
        } while (!_filter.compareAndSet(oldValue, newFilter))

        updateFilter(true)
    }

    private fun updateFilter(progress: Boolean) {
        filterJob = viewModelScope.launch(Dispatchers.Default) { runFilterUpdate(progress) }
    }

    /**
     * Reloads the folder, optionally sends the new files, and returns where the first new file
     * sits: the list index and, inside a group, the position in its items (-1 for a single). files
     * must not be empty, because first() throws otherwise.
     */
    fun add(files: List<String>): Pair<Int, Int> {
        load()

        if (PreferenceManager.getDefaultSharedPreferences(getApplication<MainApplication>())
                .getBoolean("auto_send", false)
        ) {
            // With auto_send, forcing is off, so only files not yet recorded as sent go out.
            sendItems(files, forceSingle = false, forceGroup = false)
        }

        val filename = files.first()
        var pos: Int
        var subPos = -1

        // The list is sorted descending, so the target is compared against each element (not the
        // reverse), which flips the sign binarySearch expects and lets it search the descending
        // order.
        pos = measurements.binarySearch { meas ->
            val name = if (meas is Meas.Group) meas.items.first().filename else (meas as Meas.Single).filename
            filename.compareTo(name)
        }
        // Not found: binarySearch returned -(insertion point) - 1. For an insertion point of 3 it
        // returns -4, pos++ gives -3, and -pos - 1 gives 2, the entry before the insertion point.
        // An insertion point of 0 gives -1, which falls outside the list, so no group is checked.
        if (pos < 0) {
            // index of the entry just before the insertion point
            pos++
            pos = -pos - 1
            var group: Meas.Group? = null
            if (pos in 0..measurements.lastIndex) {
                val meas = measurements[pos]
                if (meas is Meas.Group) {
                    group = meas
                }
            }

            if (group != null) {
                // Group items are also in descending order; a missing name yields a negative
                // insertion code here.
                subPos = group.items.binarySearch { filename.compareTo(it.filename) }
            }
        } else if (measurements[pos] is Meas.Group) {
            // An exact hit on a group matches its first item, which is position 0 inside the
            // group.
            subPos = 0
        }

        return Pair(pos, subPos)
    }

    val updateState: LiveData<Int>
        get() = _updateState

    var folder: File

    fun load(m: Meas.Single) {
        m.load(folder)
    }

    /**
     * Pending wins over sent: a file queued on any enabled channel is ACTIVE even if another
     * channel already sent it. Disabled channels are ignored.
     */
    fun sendingState(filename: String): MeasurementSendingState {
        if (emailEnabled && toSendListEmail.contains(filename) || ftpEnabled && toSendListFtp.contains(
                filename
            )
        ) {
            return MeasurementSendingState.ACTIVE
        }
        if (emailEnabled && sentListEmail.contains(filename) || ftpEnabled && sentListFtp.contains(
                filename
            )
        ) {
            return MeasurementSendingState.COMPLETE
        }
        return MeasurementSendingState.NONE
    }

    /**
     * Rebuilds the master list from the folder; it creates the folder when missing.
     */
    private fun load() {
        // Clearing the filter first also cancels any filter pass that could still be reading the
        // list being cleared.
        setFilter(null)

        measurements.clear()

        if (folder.exists()) {
            val files = folder.list { _, s ->
                s.endsWith(".md", true) or
                        s.endsWith(".mds", true) or
                        s.endsWith(".me", true) or
                        s.endsWith(".mvt", true) or
                        s.endsWith(".mpt", true)
            }
            if (files != null) {
                // Descending sort puts the highest name first, so the first file seen of each
                // group becomes that group's first item and position.
                files.sortDescending()

                val groups = mutableMapOf<String, Meas.Group>()

                for (filename in files) {
                    val meas = Meas.Single(filename)
                    val split1 = filename.substringAfterLast(' ')
                    val extension = split1.substringAfterLast('.').lowercase()

                    // Grouping needs an .me or .mpt extension and more than two spaces in the
                    // name. The last space-separated token, before its first dot, must be two
                    // integers joined by one hyphen, as in "3-1.me" giving group "3-1".
                    if ((extension == "me" || extension == "mpt") && filename.count { it == ' ' } > 2) {
                        val groupId = split1.substringBefore('.')
                        val group =
                            groupId.split(*charArrayOf('-')).takeIf { it.size == 2 && it[0].toIntOrNull() != null && it[1].toIntOrNull() != null }
                        if (group == null) {
                            measurements.add(meas)
                        } else {
                            // Members of one group id go into one Group entry, which stays where
                            // its first member was added.
                            val groupedMeas = groups[groupId]
                            if (groupedMeas == null) {
                                val items = mutableListOf(meas)
                                val g = Meas.Group(groupId, items)
                                measurements.add(g)
                                groups[groupId] = g
                            } else {
                                groupedMeas.items.add(meas)
                            }
                        }
                    } else {
                        measurements.add(meas)
                    }
                }
            }
        } else {
            folder.mkdir()
        }

        // Publishes the master list itself as the unfiltered view.
        do {
            val oldValue = _filteredMeasurements.value
        } while (!_filteredMeasurements.compareAndSet(oldValue, measurements))
    }

    /**
     * Drops the name from all four queue and sent lists and deletes the file; the lists are only
     * written when the caller calls saveAllList.
     */
    internal fun removeFile(filename: String) {
        toSendListEmail.remove(filename)
        sentListEmail.remove(filename)
        toSendListFtp.remove(filename)
        sentListFtp.remove(filename)

        val file = File(folder, filename)
        file.delete()
    }

    internal fun saveAllList() {
        toSendListEmail.save()
        sentListEmail.save()
        toSendListFtp.save()
        sentListFtp.save()
    }

    /**
     * Each selected name matches a single by its filename or a whole group by its first item's
     * filename; a group match deletes every member file.
     */
    fun removeItems(selection: Iterable<String>) {
        for (filename in selection) {
            measurements.removeIf { meas ->
                if (meas is Meas.Single && meas.filename == filename) {
                    removeFile(meas.filename)
                    true
                } else if (meas is Meas.Group && meas.items.first().filename == filename) {
                    for (item in meas.items) {
                        removeFile(item.filename)
                    }
                    true
                } else {
                    false
                }
            }
        }
        saveAllList()
        // Reruns the filter without progress so the shown list drops the removed entries.
        updateFilter(false)
    }

    /**
     * i is an index into the shown (filtered) list; when that list differs from the master list,
     * the entry is removed from both.
     */
    fun removeMeasurement(i: Int) {
        val filteredMeasurements = filteredMeasurements.value as MutableList<Meas>
        val removedMeas = filteredMeasurements.removeAt(i)
        if (filteredMeasurements != measurements) {
            measurements.remove(removedMeas)
        }
        if (removedMeas is Meas.Single) {
            removeFile(removedMeas.filename)
        } else if (removedMeas is Meas.Group) {
            for (item in removedMeas.items) {
                removeFile(item.filename)
            }
        }
        saveAllList()
    }

    /**
     * Removes one file from a group in the shown list; the local measurements is the group's item
     * list, and this.measurements is the master list.
     */
    fun removeMeasurement(i: Int, subPosition: Int) {
        val filteredMeasurements = filteredMeasurements.value as MutableList<Meas>
        val measurements = (filteredMeasurements[i] as Meas.Group).items
        val removedItem = measurements.removeAt(subPosition)

        // A group left with no items is dropped from the shown list and, when it is a separate
        // list, from the master list too.
        if (measurements.isEmpty()) {
            val removedMeas = filteredMeasurements.removeAt(i)
            if (filteredMeasurements !== this.measurements) {
                this.measurements.remove(removedMeas)
            }
        }
        removeFile(removedItem.filename)
        saveAllList()
    }

    private fun setErrorResult(message: String) {
        // postValue, because errors are reported from IO coroutines.
        _errorResult.postValue(Event(message))
    }

    private var emailAddress: String

    /**
     * Sent lists are var so setEmailAddress can swap in the list that belongs to another address;
     * the pending lists are fixed.
     */
    internal var sentListEmail: FilesList
    internal val toSendListEmail: FilesList

    internal var sentListFtp: FilesList
    internal val toSendListFtp: FilesList

    private var emailEnabled: Boolean
    private var ftpEnabled: Boolean

    /**
     * Queues and sends one file on each enabled channel and bumps the change counter once per
     * channel. This must run on the main thread, since it sets LiveData.value directly.
     */
    fun sendItem(view: View, context: Context, filename: String) {
        if (emailEnabled) {
            toSendListEmail.add(filename)
            _updateState.value = (_updateState.value ?: 0) + 1

            sendMail(context, listOf(filename))
        }
        if (ftpEnabled) {
            toSendListFtp.add(filename)
            _updateState.value = (_updateState.value ?: 0) + 1

            sendFtp(context, listOf(filename))
        }
        saveAllList()
    }

    /**
     * Retries everything still pending; toList copies each queue so the sends work on a fixed
     * snapshot.
     */
    fun send(context: Context) {
        if (emailEnabled) {
            sendMail(context, toSendListEmail.items.toList())
        }
        if (ftpEnabled) {
            sendFtp(context, toSendListFtp.items.toList())
        }
        saveAllList()
    }

    /**
     * Expected layout: the first 15 characters are the date and time, the well name starts at
     * index 16, and an optional group token and the extension follow. Unlike load, the group token
     * is checked here whatever the extension.
     */
    fun getMeasFilenameInfo(filename: String): MeasFilenameInfo {
        val split1 = filename.substringAfterLast(' ')
        val extension = split1.substringAfterLast('.').lowercase()

        val groupId = if (filename.count { it == ' ' } > 2) {
            val groupId = split1.substringBefore('.')
            if (groupId.split(*charArrayOf('-')).let { it.size == 2 && it[0].toIntOrNull() != null && it[1].toIntOrNull() != null }) {
                groupId
            } else {
                ""
            }
        } else {
            ""
        }

        // End of the well name for length L: with extension "me" and group "3-1" it is L - 2 - 1 -
        // (1 + 3) = L - 7, cutting " 3-1.me"; with no group it is L - 3. Names shorter than 16
        // characters throw.
        val well = filename.substring(
            16,
            filename.length - extension.length - 1 - if (groupId.isEmpty()) 0 else 1 + groupId.length
        )

        return MeasFilenameInfo(filename, filename.take(15), well, groupId, extension)
    }

    /**
     * Reads settings and texts on the calling thread and then sends on IO, as one file, an
     * archive, or batched multi-attachment mails.
     */
    private fun sendMail(context: Context, files: List<String>) {
        if (files.isEmpty()) return

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplication<MainApplication>())
        val subject = context.getText(R.string.email_subject_text)
        val emailAddress = emailAddress
        val sendArchive = sharedPref.getBoolean("email_send_archive", false)
        // A missing, non-numeric or negative limit becomes 0, which means no limit on attachments
        // per mail.
        val emailAttachmentsLimit = sharedPref.getString("email_attachments_limit", null)?.toIntOrNull()?.coerceAtLeast(0) ?: 0
        val operatorName = sharedPref.getString("operator", null) ?: ""

        val appName = context.getString(R.string.app_name)
        val softwareInfo = getApplication<MainApplication>().softwareInfo()
        val fromId = (appName + " " + softwareInfo.serialNumber)
        val from = "$fromId - $operatorName"
        val bodyHeader = String.format(
            context.getString(R.string.email_body_header),
            operatorName
        )
        val bodyItem = context.getString(R.string.email_body_item)
        val bodyFooter = context.getString(R.string.email_body_footer)
        val dynamogram = context.getString(R.string.dynamogram)
        val valveTest = context.getString(R.string.valve_test)
        val echogram = context.getString(R.string.echogram)
        val pt = context.getString(R.string.pressure_temperature)

        // Maps the header's measurement type code to its display text; codes 4 and 5 share one
        // text.
        fun typeText(type: UInt): String = when (type) {
            1u -> dynamogram
            2u -> valveTest
            3u -> echogram
            4u, 5u -> pt
            else -> "?"
        }

        val smartphoneInfo = String.format(context.getString(R.string.smartphone_info), softwareInfo.smartphoneName)
        val applicationInfo = String.format(
            context.getString(R.string.application_info),
            appName,
            softwareInfo.appVersion.toText(),
            softwareInfo.serialNumber
        )

        val manufacturerInfo = context.getString(R.string.manufacturer) + ""

        // Envelope's date
        val date = Date()

        // Base name for archives, built from the app name, serial number and the envelope time in
        // yyyyMMdd HHmmss form.
        val attachName = appName + " " + softwareInfo.serialNumber + " " + SimpleDateFormat(
            "yyyyMMdd HHmmss"
        ).format(date)

        viewModelScope.launch(Dispatchers.IO) {
            // Sends one mail for a batch. The subject lists each distinct well once, and the files
            // are marked sent on the main thread only after sendMail returns.
            suspend fun flush(items: MutableList<GroupFilesItem>) {
                val subj = items.map { it.well }.toSet().joinToString(", ") + " - $subject"

                val body = buildString {
                    append(bodyHeader).append('\n').append('\n')
                    for (item in items) {
                        append(
                            String.format(
                                bodyItem,
                                item.well,
                                typeText(item.type),
                                item.timestamp.toDateTime().format(Timestamp.MAIL_DATETIME_FORMAT),
                                item.size
                            )
                        ).append('\n')
                    }
                    append('\n').append(smartphoneInfo).append('\n')
                    append(applicationInfo).append('\n')
                    append(manufacturerInfo).append('\n')
                    append('\n')
                    append(bodyFooter).append('\n')
                }
                Mail(context).sendMail(
                    fromId,
                    date,
                    emailAddress,
                    from,
                    subj,
                    body,
                    items.map { Pair(it.filename, it.data) })

                withContext(Dispatchers.Main) {
                    markGroupSent(items)
                }
            }

            // Holds the keep-screen-on counter for the whole send; finally releases it on success
            // or failure.
            getApplication<MainApplication>().incCounterKeepScreenOn()
            try {
                if (files.size == 1) {
                    val filename = files[0]
                    val data = File(folder, filename).readBytes()
                    // The subject and body come from the file's own header, which is parsed from
                    // its bytes.
                    val hdr = Header(mgtByteBuffer(data))
                    val subj = hdr.links.well + " - $subject"
                    val body = buildString {
                        append(bodyHeader).append('\n').append('\n')
                        append(bodyItem.format(
                            hdr.links.well,
                            typeText(hdr.type),
                            hdr.timestamp.toDateTime().format(Timestamp.MAIL_DATETIME_FORMAT),
                            data.size
                        )).append('\n').append('\n')
                        append(smartphoneInfo).append('\n')
                        append(applicationInfo).append('\n')
                        append(manufacturerInfo).append('\n')
                        append('\n')
                        append(bodyFooter).append('\n')
                    }

                    Mail(context).sendMail(
                        fromId,
                        date,
                        emailAddress,
                        from,
                        subj,
                        body,
                        data,
                        filename
                    )
                    withContext(Dispatchers.Main) {
                        markAttachmentSent(filename)
                    }
                } else {
                    if (sendArchive) {
                        // Archive mode packs the files into parts of up to 2 * 1024 * 1024 bytes
                        // and mails each part through the collector.
                        folder.packFiles(files, 2 * 1024 * 1024)
                            .collect(MailPackCollector(attachName, subject, fromId, date, emailAddress, from,
                                bodyHeader, smartphoneInfo, applicationInfo, manufacturerInfo, bodyFooter,
                                dynamogram, valveTest, echogram, pt, bodyItem, this@MeasViewModel))
                    } else {
                        val filenameInfos = files.map { getMeasFilenameInfo(it) }

                        val gg = linkedMapOf<String, MutableList<String>>()
                        for (f in filenameInfos) {
                            // Batch key: a groupless .me file gets a key of its own, other
                            // groupless files share one key per extension, and grouped files share
                            // one key per group id plus extension. linkedMapOf keeps the order in
                            // which keys first appear.
                            val groupId =
                                if (f.groupId.isEmpty()) if (f.extension == "me") f.filename else f.extension else (f.groupId + f.extension)
                            val group = gg.getOrPut(groupId) { mutableListOf() }
                            group.add(f.filename)
                        }

                        for ((_, filenames) in gg) {
                            val items = mutableListOf<GroupFilesItem>()
                            var size = 0
                            for (filename in filenames) {
                                val data = File(folder, filename).readBytes()
                                val hdr = Header(mgtByteBuffer(data))

                                // Before a file is added, a non-empty batch is flushed if the file
                                // would take it to 1,000,000 bytes or more. For example, 600,000
                                // plus 500,000 gives 1,100,000, so the batch goes first. A lone
                                // file over the limit still gets sent by itself.
                                if (size + data.size >= 1_000_000 && size > 0) {
                                    flush(items)
                                    items.clear()
                                    size = 0
                                }
                                items.add(
                                    GroupFilesItem(
                                        filename,
                                        data.size,
                                        hdr.links.well,
                                        hdr.timestamp,
                                        hdr.type,
                                        data
                                    )
                                )
                                size += data.size
                                // A positive attachment limit also ends a batch as soon as it
                                // holds that many files.
                                if (emailAttachmentsLimit > 0 && items.size >= emailAttachmentsLimit) {
                                    flush(items)
                                    items.clear()
                                    size = 0
                                }
                            }
                            if (items.isNotEmpty()) {
                                flush(items)
                            }
                        }
                    }
                }
            } catch (e: MailConnectException) {
                // A connection failure to the mail server gets a fixed message; any other
                // exception is reported with its full stack trace.
                setErrorResult("Нет связи с почтовым сервером")
            } catch (e: Exception) {
                setErrorResult(e.stackTraceToString())
            } finally {
                getApplication<MainApplication>().decCounterKeepScreenOn()
            }
        }
    }

    /**
     * Starts as NoUpdate; the update-check helpers report through setAppUpdateStatus.
     */
    private val _appUpdateStatus = MutableStateFlow<CheckUpdateResult>(CheckUpdateResult.NoUpdate)

    val appUpdateStatus = _appUpdateStatus.asStateFlow()

    companion object {
        private const val MAIN_IP = ""
        private const val RESERVE_IP = ""
    }

    /**
     * Picks the update host from one of two settings according to the reserve_ip flag; tryConnect
     * flips that flag after a failed connect.
     */
    private fun getIpAddress(): String {
        val reserveIpFlag = PreferenceManager.getDefaultSharedPreferences(getApplication<MainApplication>()).getBoolean("reserve_ip", false)
        return if (reserveIpFlag) {
            updateHost("update_main_ip", MAIN_IP)
        } else {
            updateHost("update_reserve_ip", RESERVE_IP)
        }
    }

    /** The update server's host: the setting [key], or [default] (the code's address) when unset. */
    private fun updateHost(key: String, default: String): String =
        PreferenceManager.getDefaultSharedPreferences(getApplication<MainApplication>()).getString(key, null) ?: default

    /**
     * Flips reserve_ip, so the next getIpAddress call returns the other host.
     */
    private fun toggleIpAddress() {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplication<MainApplication>())
        with (sharedPref.edit()) {
            putBoolean("reserve_ip", !sharedPref.getBoolean("reserve_ip", false))
            apply()
        }
    }

    internal fun setAppUpdateStatus(result: CheckUpdateResult) {
        _appUpdateStatus.value = result
    }

    private val _appInstallFlag = MutableLiveData<Boolean>()

    val appInstallFlag: LiveData<Boolean> = _appInstallFlag

    /**
     * folder must be set before checkAndCreateFolders and load use it; the update check runs on IO
     * alongside the rest of the setup.
     */
    init {
        checkAppUpdate()

        val sharedPref =
            PreferenceManager.getDefaultSharedPreferences(getApplication<MainApplication>())

        val mgtFilesPath = sharedPref.getString("mgt_files_path", null) ?: "MGT"
        folder = File(Environment.getExternalStorageDirectory(), mgtFilesPath)

        checkAndCreateFolders()

        load()

        emailAddress = sharedPref.getString("email_address", null) ?: ""

        // The sent-mail list file is named after the address, so each address keeps its own send
        // history.
        sentListEmail = FilesList(File(folder, "$emailAddress.sent"))
        toSendListEmail = FilesList(File(folder, "_list.tosend"))

        sentListFtp = FilesList(File(folder, "ftplist.sent"))
        toSendListFtp = FilesList(File(folder, "ftplist.tosend"))

        emailEnabled = sharedPref.getBoolean("email_enabled", false)
        ftpEnabled = sharedPref.getBoolean("ftp_enabled", false)

        // Makes this instance reachable through the application; onCleared removes it.
        getApplication<MainApplication>().viewModel = this
    }

    internal fun setAppInstallFlag(flag: Boolean) {
        _appInstallFlag.postValue(flag)
    }

    override fun onCleared() {
        getApplication<MainApplication>().viewModel = null
        super.onCleared()
    }

    private fun tryConnect(ftp: FTPClient) {
        // A 60000 ms (60 s) connect timeout, on port 30526 for both hosts.
        ftp.connectTimeout = 60000
        try {
            ftp.connect(getIpAddress(), 30526)
        } catch (e: IOException) {
            // The other server, which is then tried first from now on.
            toggleIpAddress()
            // The retry is made once; if the second host also fails, its IOException goes to the
            // caller.
            ftp.connect(getIpAddress(), 30526)
        }
    }

    /**
     * Returns the login result; passive mode, no remote verification and binary transfers are set
     * only after a successful login.
     */
    internal fun connect(ftp: FTPClient): Boolean {
        tryConnect(ftp)

        val loginResult = ftp.login("example_user", "")

        if (loginResult) {
            ftp.enterLocalPassiveMode()
            ftp.isRemoteVerificationEnabled = false
            ftp.setFileType(FTP.BINARY_FILE_TYPE)
        }

        return loginResult
    }

    /**
     * Looks for the first name starting with versionTag. The version text begins at the tag's last
     * character and runs up to "_d", with underscores turned into dots, and the 8 characters after
     * "_d" are parsed as yyyyMMdd. The result is null when no name matches, "_d" is absent, or the
     * version is not newer.
     */
    internal fun getUpdate(
        appVersion: String,
        files: List<String>,
        versionTag: String
    ): AppUpdate? {
        val filename = files.firstOrNull { s -> s.startsWith(versionTag) }
        if (filename != null) {
            val start = versionTag.length - 1
            val end = filename.indexOf("_d", versionTag.length)
            if (end != -1) {
                val verName = filename.substring(start, end).replace('_', '.')
                if (compareAppVersions(verName, appVersion) > 0) {
                    val date = filename.substring(end + 2, end + 10)
                    val updateDate = SimpleDateFormat("yyyyMMdd").parse(date)
                    return AppUpdate(filename, AppVersion(verName, updateDate))
                }
            }
        }
        return null
    }

    fun checkAppUpdate() {
        viewModelScope.launch(Dispatchers.IO) { MeasViewModelCheckAppUpdate(this@MeasViewModel).execute() }
    }

    /**
     * Downloads the first listed file whose name starts with prefix (ignoring case) when its
     * version is above the installed one, replacing any file of the same trimmed name in
     * MGT/UPDATES on external storage.
     */
    internal fun checkFirmwareUpdate(lines: List<String>, prefix: String, ftp: FTPClient) {
        val filename = lines.firstOrNull { s -> s.startsWith(prefix, true) }
        if (filename != null) {
            val actualVersion1 = MainApplication.di.firmwares.actualVersion(prefix)
            if (actualVersion1 < filename.toVersion()) {
                val cr = ftp.retrieveFileStream(filename)

                val writeFile1 = File(Environment.getExternalStorageDirectory(), "MGT/UPDATES/${filename.trim()}")
                if (writeFile1.exists()) writeFile1.delete()
                val outputStream1 = writeFile1.outputStream()
                cr.copyInputStreamToFile(outputStream1, MeasViewModelCheckFirmwareUpdate)

                // Commons Net requires this after retrieveFileStream to read the transfer's final
                // reply before the next command.
                ftp.completePendingCommand()
            }
        }
    }

    fun appUpdate(filename: String) {
        viewModelScope.launch(Dispatchers.IO) { MeasViewModelAppUpdateDownload(this@MeasViewModel, filename).execute() }
    }

    /**
     * Reads the FTP settings; an unset or non-numeric port defaults to 21. The transfer runs in
     * the helper job, which is handed this view model.
     */
    private fun sendFtp(context: Context, files: List<String>) {
        if(files.isEmpty()) return

        val sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplication<MainApplication>())

        val ftpServer = sharedPref.getString("ftp_server", null) ?: ""
        val ftpPort = sharedPref.getString("ftp_port", null)?.toIntOrNull() ?: 21
        val ftpLogin = sharedPref.getString("ftp_user", null) ?: ""
        val ftpPassword = sharedPref.getString("ftp_password", null) ?: ""
        val ftpProtocol = sharedPref.getString("ftp_protocol", null) ?: ""
        val ftpFolder = sharedPref.getString("ftp_folder", null) ?: ""

        viewModelScope.launch {
            MeasViewModelSendFtpJob(ftpProtocol, ftpServer, ftpPort, ftpLogin, ftpPassword, ftpFolder, files, this@MeasViewModel).execute()
        }
    }

    /**
     * Walks the master list, so the result follows list order and a name repeated in the selection
     * is still added once. Singles are skipped if already sent unless forceSingle; a group
     * selected by its first filename adds each member not yet sent, or all members with
     * forceGroup.
     */
    private fun getFiles(
        selection: Iterable<String>,
        sentList: FilesList,
        forceSingle: Boolean,
        forceGroup: Boolean
    ): MutableList<String> {
        val files = mutableListOf<String>()
        for (item in measurements) {
            if (item is Meas.Single) {
                if (selection.contains(item.filename) && (forceSingle || !sentList.contains(item.filename))) {
                    files.add(item.filename)
                }
            } else if (item is Meas.Group) {
                if (selection.contains(item.items.first().filename)) {
                    for (item1 in item.items) {
                        if (forceGroup || !sentList.contains(item1.filename)) {
                            files.add(item1.filename)
                        }
                    }
                }
            }
        }

        return files
    }

    /**
     * Queues and sends the selection on each enabled channel. E-mail also needs a non-blank
     * address, and a channel with nothing left to send is skipped without touching the counter.
     */
    fun sendItems(
        selection: Iterable<String>,
        forceSingle: Boolean = true,
        forceGroup: Boolean = true
    ) {
        val context = getApplication<MainApplication>().applicationContext
        if (emailEnabled && emailAddress.isNotBlank()) {
            val files = getFiles(selection, sentListEmail, forceSingle, forceGroup)
            if (files.isNotEmpty()) {
                for (file in files) {
                    toSendListEmail.add(file)
                }
                _updateState.postValue((_updateState.value ?: 0) + 1)

                sendMail(context, files)
            }
        }
        if (ftpEnabled) {
            val files = getFiles(selection, sentListFtp, forceSingle, forceGroup)
            if (files.isNotEmpty()) {
                for (file in files) {
                    toSendListFtp.add(file)
                }
                _updateState.postValue((_updateState.value ?: 0) + 1)

                sendFtp(context, files)
            }
        }

        saveAllList()
    }

    /**
     * Switching address drops the pending mail queue, closes the old address's sent list and opens
     * the new address's list.
     */
    fun setEmailAddress(emailAddress: String) {
        this.emailAddress = emailAddress
        toSendListEmail.clear()
        sentListEmail.close()
        sentListEmail = FilesList(File(folder, "$emailAddress.sent"))
        saveAllList()
    }

    /**
     * Disabling e-mail discards its pending queue, so those files are not sent when it is turned
     * back on.
     */
    fun setEmailEnabled(emailEnabled: Boolean) {
        this.emailEnabled = emailEnabled
        if (!emailEnabled) {
            toSendListEmail.clear()
        }
        saveAllList()
    }

    /**
     * Disabling FTP discards its pending queue in the same way.
     */
    fun setFtpEnabled(ftpEnabled: Boolean) {
        this.ftpEnabled = ftpEnabled
        if (!ftpEnabled) {
            toSendListFtp.clear()
        }
        saveAllList()
    }

    fun start(context: Context) {
        send(context)
    }

    private fun checkAndCreateSubFolder(subfolderName: String) {
        val subfolder = File(folder, subfolderName)
        if (!subfolder.exists()) subfolder.mkdir()
    }

    /**
     * mkdir creates one level only, so each folder needs its parent to exist. Bundled tables are
     * copied from the assets tables folder only when no file of that name exists, which leaves
     * files already present as they are.
     */
    private fun checkAndCreateFolders() {
        if (!folder.exists()) folder.mkdir()
        checkAndCreateSubFolder("UPDATES")
        checkAndCreateSubFolder("TABLES")
        checkAndCreateSubFolder("CALIBRATIONS")

        val to = File(folder, "TABLES")
        val assetManager = getApplication<Application>().assets
        assetManager.list("tables")?.forEach { tableName ->
            val f = File(to, tableName)
            if (!f.exists()) {
                val inputStream = assetManager.open("tables/$tableName")
                val outputStream = FileOutputStream(f)
                outputStream.use { os ->
                    inputStream.copyTo(os)
                }
            }
        }
    }
}
