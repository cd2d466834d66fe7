/*
 * Sends each packed result emitted by a flow as one email, then records its files as sent. Each
 * result gets a zip attachment name, a subject built from its distinct wells and a body listing
 * every item before Mail sends it. The view model's lists change only after the send call returns,
 * and only on the main thread.
 */
package com.valnetra.mobile.model

import com.valnetra.mobile.utils.PackResult
import com.valnetra.mobile.utils.Timestamp
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class MailPackCollector(
    private val attachName: String,
    private val subject: CharSequence,
    private val fromId: String,
    private val sentDate: Date,
    private val to: String,
    private val from: String,
    private val bodyHeader: String,
    private val smartphone: String,
    private val app: String,
    private val manufacturer: String,
    private val bodyFooter: String,
    private val typeDynamogram: String,
    private val typeValve: String,
    private val typeEchogram: String,
    private val typePT: String,
    private val itemFormat: String,
    private val viewModel: MeasViewModel
) : FlowCollector<PackResult> {

    override suspend fun emit(result: PackResult) {
        // Part 0 keeps the plain name and later parts get a suffix, so part 2 gives "name
        // (2).zip".
        val mailAttachment = if (result.partId == 0)
            "${attachName}.zip"
        else
            "${attachName} (${result.partId}).zip"

        // Duplicate wells collapse through the set, so items from wells A, A, B give "A, B -
        // subject".
        val mailSubject = result.items.map { it.well }.toSet().joinToString(", ") + " - $subject"
        val mailBody = buildString {
            appendLine(bodyHeader)
            appendLine()

            result.items.forEach { item ->
                val type = when (item.type) {
                    // Item types 4 and 5 share one label, and unknown types show "?".
                    1u -> typeDynamogram
                    2u -> typeValve
                    3u -> typeEchogram
                    4u, 5u -> typePT
                    else -> "?"
                }
                // itemFormat receives the well, type label, formatted timestamp and size as
                // positional arguments, in that order.
                appendLine(
                    itemFormat.format(
                        item.well,
                        type,
                        item.timestamp.toDateTime().format(Timestamp.MAIL_DATETIME_FORMAT),
                        item.size
                    )
                )
            }

            appendLine()
            appendLine(smartphone)
            appendLine(app)
            appendLine(manufacturer)
            appendLine()
            appendLine(bodyFooter)
        }

        val mail = Mail(viewModel.getApplication())
        mail.sendMail(
            fromId,
            sentDate,
            to,
            from,
            mailSubject,
            mailBody,
            result.data,
            mailAttachment
        )

        // Switch back to Main thread to update ViewModel list
        withContext(Dispatchers.Main) {
            // Every item bumps the counter separately, but the lists are saved only once, after
            // the loop.
            result.items.forEach { item ->
                viewModel.toSendListEmail.remove(item.filename)
                viewModel.sentListEmail.add(item.filename)
                viewModel._updateState.value = (viewModel._updateState.value ?: 0) + 1
            }
            viewModel.saveAllList()
        }
    }
}
