/*
 * Builds the email settings screen in code rather than from XML: an address field, a switch for
 * sending an archive, and an attachments-limit field. Each value is saved under the key set here,
 * and other code must read it by that same string. The limit field depends on the switch and is
 * disabled while the switch is on.
 */
package com.valnetra.mobile

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

class EmailSettingsFragment : PreferenceFragmentCompat() {
    @SuppressLint("RestrictedApi")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        preferenceScreen = screen

        val serverPreference = EditTextPreference(context)
        serverPreference.isIconSpaceReserved = false
        serverPreference.dialogTitle = getString(R.string.address)
        serverPreference.key = "email_address"
        serverPreference.title = getString(R.string.address)
        serverPreference.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        serverPreference.setOnBindEditTextListener {
            // The input type only picks an email-style keyboard; any text is still accepted and
            // saved as typed.
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            it.hint = getString(R.string.email_address)
        }
        screen.addPreference(serverPreference)

        val sendArchivePreference = SwitchPreferenceCompat(context)
        sendArchivePreference.isIconSpaceReserved = false
        sendArchivePreference.key = "email_send_archive"
        sendArchivePreference.title = getString(R.string.email_send_archive)
        sendArchivePreference.setDefaultValue(false)
        // With true, dependents are disabled while the switch is checked, so the limit is editable
        // only when archive sending is off.
        sendArchivePreference.setDisableDependentsState(true)
        screen.addPreference(sendArchivePreference)

        val maxAttachmentsPreference = EditTextPreference(context)
        maxAttachmentsPreference.isIconSpaceReserved = false
        maxAttachmentsPreference.dialogTitle = getString(R.string.email_attachments_limit)
        maxAttachmentsPreference.key = "email_attachments_limit"
        maxAttachmentsPreference.title = maxAttachmentsPreference.dialogTitle
        maxAttachmentsPreference.setSingleLineTitle(false)
        // An EditTextPreference stores text, so the default is the string "0" and readers must
        // parse it themselves.
        maxAttachmentsPreference.setDefaultValue("0")
        maxAttachmentsPreference.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        maxAttachmentsPreference.setOnBindEditTextListener {
            // Number input allows digits only, with no sign or decimal point, but sets no upper
            // bound.
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }
        screen.addPreference(maxAttachmentsPreference)

        // The key must match the switch's key above; if no preference with that key is in the
        // hierarchy, AndroidX throws IllegalStateException.
        maxAttachmentsPreference.setDependency("email_send_archive")
    }
}
