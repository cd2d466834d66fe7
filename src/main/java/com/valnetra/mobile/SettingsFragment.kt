/*
 * Builds the settings screen in code: onCreatePreferences creates an empty screen and adds items
 * and categories in display order, each bound to a key from SettingsFragmentKt, so the preference
 * manager saves changes to shared preferences without any further code here. The e-mail and FTP
 * entries read values stored by other screens to build their summaries, and each is enabled only
 * while its switch is on. onViewCreated installs a back handler that lets MainActivity act first
 * and pops the navigation stack only when the activity does not consume the press.
 */
package com.valnetra.mobile

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat

class SettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        // The screen is installed first so that every item and category added below goes into this
        // hierarchy. The order of addPreference calls is the order shown on screen.
        preferenceScreen = screen

        val language = ListPreference(context).apply {
            isIconSpaceReserved = false
            icon = ContextCompat.getDrawable(context, R.drawable.ic_language)
            dialogTitle = getString(R.string.language)
            key = PREFS_LANG;
            title = getString(R.string.language)
            setEntries(R.array.language_entries)
            setEntryValues(R.array.language_values)
            summaryProvider =
                ListPreference.SimpleSummaryProvider.getInstance()
            // A default is written only when the key has no stored value, so an existing choice
            // survives every rebuild of the screen.
            setDefaultValue("")
        }
        screen.addPreference(language)

        val operator = EditTextPreference(context).apply {
            isIconSpaceReserved = false
            icon = ContextCompat.getDrawable(context, R.drawable.ic_user)
            key = PREFS_OPERATOR
            title = getString(R.string.operator)
            summaryProvider =
                EditTextPreference.SimpleSummaryProvider.getInstance()
            // This runs each time the dialog's text field is bound, so the input type and hint are
            // applied on every opening, not just the first.
            setOnBindEditTextListener {
                it.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                it.hint = getString(R.string.enter_name)
            }
        }
        screen.addPreference(operator)


        val soundNotification = SwitchPreferenceCompat(context).apply {
            isIconSpaceReserved = false
            icon = ContextCompat.getDrawable(context, R.drawable.ic_sound)
            key = PREFS_SOUND_NOTIFICATION
            title = getString(R.string.sound_notification)
            // Because the default is true, sound is on until the user turns it off.
            setDefaultValue(DEFAULT_SOUND_NOTIFICATION)
        }
        screen.addPreference(soundNotification)

        val vibrationNotification = SwitchPreferenceCompat(context).apply {
            isIconSpaceReserved = false
            icon = ContextCompat.getDrawable(context, R.drawable.ic_vibration)
            key = PREFS_VIBRATION_NOTIFICATION
            title = getString(R.string.vibration_notification)
            setDefaultValue(DEFAULT_VIBRATION_NOTIFICATION)
        }
        screen.addPreference(vibrationNotification)


        val category1 = PreferenceCategory(context).apply {
            isIconSpaceReserved = false
            title = getString(R.string.sending_measurement)
        }
        // Each category is added to the screen before its children because a group hands its
        // preference manager to the preferences it receives.
        screen.addPreference(category1)

        val autoSend = SwitchPreferenceCompat(context).apply {
            isIconSpaceReserved = false
            key = PREFS_AUTO_SEND
            title = getString(R.string.auto_send)
            // With a multi-line title, long translated captions wrap instead of being cut off.
            isSingleLineTitle = false
        }
        category1.addPreference(autoSend)

        val sendByEmail = SwitchPreferenceCompat(context).apply {
            isIconSpaceReserved = false
            key = PREFS_EMAIL_ENABLED
            title = getString(R.string.email_enabled)
            isSingleLineTitle = false
            setDefaultValue(false)
        }
        category1.addPreference(sendByEmail)

        val emailSettings = Preference(context).apply {
            isIconSpaceReserved = false
            key = PREFS_EMAIL_SETTINGS
            title = getString(R.string.email_settings)
            fragment = "com.mgtcontrol.mgtmobile.EmailSettingsFragment"
            // The address is edited on another screen, so it is read from shared preferences
            // rather than from this item's value. A null result (no shared preferences) and an
            // empty string both fall back to not_set. For example, with nothing stored the summary
            // becomes the address label, a colon, and the not_set text.
            summaryProvider = Preference.SummaryProvider<Preference> { _ ->
                val address = preferenceManager.sharedPreferences?.getString(PREFS_EMAIL_ADDRESS, "")
                var summary = address
                if (summary.isNullOrEmpty()) {
                    summary = getString(R.string.not_set)
                }
                "${getString(R.string.address)}: ${summary}"
            }
        }
        category1.addPreference(emailSettings)
        // The dependency is set after both items are in the hierarchy so the key resolves to the
        // switch. While the e-mail switch is off, this entry is disabled and its sub-screen cannot
        // be opened.
        emailSettings.dependency = PREFS_EMAIL_ENABLED

        val sendByFtp = SwitchPreferenceCompat(context).apply {
            isIconSpaceReserved = false
            key = PREFS_FTP_ENABLED
            title = getString(R.string.ftp_enabled)
            isSingleLineTitle = false
            setDefaultValue(false)
        }
        category1.addPreference(sendByFtp)

        val ftpSettings = Preference(context).apply {
            isIconSpaceReserved = false
            key = PREFS_FTP_SETTINGS
            title = getString(R.string.ftp_settings)
            fragment = "com.mgtcontrol.mgtmobile.FtpSettingsFragment"
            // Works the same way as the e-mail summary but reads the FTP server key, falling back
            // to not_set when the value is null or empty.
            summaryProvider = Preference.SummaryProvider<Preference> { _ ->
                val server = preferenceManager.sharedPreferences?.getString(PREFS_FTP_SERVER, "")
                var summary = server
                if (summary.isNullOrEmpty()) {
                    summary = getString(R.string.not_set)
                }
                "${getString(R.string.server)}: ${summary}"
            }
        }
        category1.addPreference(ftpSettings)
        // This links the FTP settings entry to the FTP switch in the same way as the e-mail entry.
        ftpSettings.dependency = PREFS_FTP_ENABLED


        val category2 = PreferenceCategory(context).apply {
            isIconSpaceReserved = false
            title = getString(R.string.system_of_units)
        }
        screen.addPreference(category2)

        val pressureUnits = ListPreference(context).apply {
            isIconSpaceReserved = false
            // The same text serves as both the dialog title and the list title. It is the fixed
            // prefix followed by the localized word for pressure.
            dialogTitle = "MGT DDT-1: ${getString(R.string.pressure)}"
            key = PREFS_UNIT_DDT_PRESSURE;
            title = dialogTitle
            setEntries(R.array.pressure_units_entries)
            setEntryValues(R.array.pressure_units_values)
            summaryProvider =
                ListPreference.SimpleSummaryProvider.getInstance()
            setDefaultValue(DEFAULT_UNIT_DDT_PRESSURE)
        }
        category2.addPreference(pressureUnits)

        val numberOfMeasUnits = ListPreference(context).apply {
            isIconSpaceReserved = false
            dialogTitle = "MGT DDT-1: ${getString(R.string.ddt_duration)}"
            key = PREFS_UNIT_DDT_NUMBER_OF_MEAS;
            title = dialogTitle
            setEntries(R.array.number_of_meas_units_entries)
            setEntryValues(R.array.number_of_meas_units_values)
            summaryProvider =
                ListPreference.SimpleSummaryProvider.getInstance()
            setDefaultValue(DEFAULT_UNIT_DDT_NUMBER_OF_MEAS)
        }
        category2.addPreference(numberOfMeasUnits)

        // The testing category appears only when MainApplication reports specialVersion. The cast
        // throws if the application object is of another class.
        if ((requireActivity().application as MainApplication).specialVersion) {
            val category3 = PreferenceCategory(context).apply {
                isIconSpaceReserved = false
                title = getString(R.string.testing)
            }
            screen.addPreference(category3)

            val setTheTimeOnDevices = SwitchPreferenceCompat(context).apply {
                isIconSpaceReserved = false
                key = PREFS_SET_THE_TIME_ON_DEVICES
                title = getString(R.string.set_the_time_on_devices)
                isSingleLineTitle = false
                setDefaultValue(DEFAULT_SET_THE_TIME_ON_DEVICES)
            }
            category3.addPreference(setTheTimeOnDevices)
        }

        // This category3 is a separate variable from the one inside the if block, which is out of
        // scope here. It is always added, after the testing category when that exists.
        val category3 = PreferenceCategory(context).apply {
            isIconSpaceReserved = false
            title = getString(R.string.additionally)
        }
        screen.addPreference(category3)

        val hardwareButton = ListPreference(context).apply {
            isIconSpaceReserved = false
            dialogTitle = getString(R.string.hardware_button)
            key = PREFS_HARDWARE_BUTTON;
            title = dialogTitle
            setEntries(R.array.hardware_button_entries)
            setEntryValues(R.array.hardware_button_values)
            summaryProvider =
                ListPreference.SimpleSummaryProvider.getInstance()
            // The default is the string "0" because ListPreference stores its entry values as
            // strings.
            setDefaultValue("0")
        }
        category3.addPreference(hardwareButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing true enables the callback as soon as it is created.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // backPressedHandler returning true means the activity handled the press.
                // Otherwise the fragment leaves by popping the navigation back stack. The cast
                // throws if the host is not MainActivity.
                if (!(requireActivity() as MainActivity).backPressedHandler()) {
                    findNavController().popBackStack()
                }
            }
        }
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // it cannot act after the fragment's view is gone.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressedCallback
        )
    }

}
