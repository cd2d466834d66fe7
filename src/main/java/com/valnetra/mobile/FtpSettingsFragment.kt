/*
 * Builds the FTP connection settings screen in code: server, port, protocol, user, password and
 * folder, each saved as a string under an "ftp_" key. All entries are added to a new screen, which
 * is attached through preferenceScreen only after the last one is added. Every field except the
 * password shows its saved value as its summary.
 */
package com.valnetra.mobile

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.PreferenceFragmentCompat

class FtpSettingsFragment: PreferenceFragmentCompat() {
    @SuppressLint("RestrictedApi")
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)

        val serverPreference = EditTextPreference(context)
        serverPreference.isIconSpaceReserved = false
        serverPreference.dialogTitle = getString(R.string.server)
        serverPreference.key = "ftp_server"
        serverPreference.title = getString(R.string.server)
        serverPreference.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        serverPreference.setOnBindEditTextListener {
            // The email-address variation only changes the keyboard; host names or any other text
            // are accepted unchanged.
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS
            it.hint = getString(R.string.ftp_server_hint)
        }

        screen.addPreference(serverPreference)

        val portPreference = EditTextPreference(context)
        portPreference.isIconSpaceReserved = false
        portPreference.dialogTitle = getString(R.string.port)
        portPreference.key = "ftp_port"
        portPreference.title = getString(R.string.port)
        // The default is stored as the string "21". Number input blocks signs and decimals but not
        // out-of-range values, so "70000" can still be saved.
        portPreference.setDefaultValue("21")
        portPreference.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        portPreference.setOnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_NUMBER
        }
        screen.addPreference(portPreference)

        val protocolPreference = ListPreference(context)
        protocolPreference.isIconSpaceReserved = false
        protocolPreference.dialogTitle = getString(R.string.protocol)
        protocolPreference.key = "ftp_protocol"
        protocolPreference.title = getString(R.string.protocol)
        protocolPreference.entries = arrayOf("FTP", "FTPS")
        // Shown entries and stored values are the same strings, so readers compare the saved value
        // against "FTP" or "FTPS" exactly.
        protocolPreference.entryValues = arrayOf("FTP", "FTPS")
        protocolPreference.setDefaultValue("FTP")
        // This summary shows the chosen entry, or the empty summary until a value exists; the
        // default above fills it on first load.
        protocolPreference.summaryProvider = ListPreference.SimpleSummaryProvider.getInstance()
        screen.addPreference(protocolPreference)

        val userPreference = EditTextPreference(context)
        userPreference.isIconSpaceReserved = false
        userPreference.dialogTitle = getString(R.string.user)
        userPreference.key = "ftp_user"
        userPreference.title = getString(R.string.user)
        userPreference.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        userPreference.setOnBindEditTextListener {
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }
        screen.addPreference(userPreference)

        // No summary provider is set here, so the saved password is never shown on the screen.
        val passwordPreference = EditTextPreference(context)
        passwordPreference.isIconSpaceReserved = false
        passwordPreference.dialogTitle = getString(R.string.password)
        passwordPreference.key = "ftp_password"
        passwordPreference.title = getString(R.string.password)
        passwordPreference.setOnBindEditTextListener {
            // The password variation masks characters while typing; the value itself is saved as
            // an ordinary preference string.
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        screen.addPreference(passwordPreference)

        val folderPreference = EditTextPreference(context)
        folderPreference.isIconSpaceReserved = false
        folderPreference.dialogTitle = getString(R.string.folder)
        folderPreference.key = "ftp_folder"
        folderPreference.title = getString(R.string.folder)
        folderPreference.summaryProvider = EditTextPreference.SimpleSummaryProvider.getInstance()
        folderPreference.setOnBindEditTextListener {
            // The person-name variation only adjusts the keyboard; the folder text is saved as
            // typed, with no path checks.
            it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        }
        screen.addPreference(folderPreference)

        // Preferences are added before the screen is attached; the email screen attaches first,
        // and both orders work.
        preferenceScreen = screen
    }
}
