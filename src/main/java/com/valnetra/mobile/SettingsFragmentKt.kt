/*
 * Declares the shared-preferences keys and default values as top-level constants, compiled into a
 * class named SettingsFragmentKt for Java callers. SettingsFragment binds its preferences to these
 * keys and reads the e-mail address and FTP server keys for its summaries. Each default takes
 * effect only when no value is stored under its key.
 */
@file:JvmName("SettingsFragmentKt")

package com.valnetra.mobile

/**
 * These strings are the names stored in shared preferences. Changing one leaves any saved value
 * under the old name, so the setting reverts to its default.
 */
const val PREFS_LANG = "lang"
const val PREFS_OPERATOR = "operator"
const val PREFS_SOUND_NOTIFICATION = "sound_notification"
const val PREFS_VIBRATION_NOTIFICATION = "vibration_notification"

const val PREFS_AUTO_SEND = "auto_send"
const val PREFS_EMAIL_ENABLED = "email_enabled"
const val PREFS_EMAIL_SETTINGS = "email_settings"
const val PREFS_FTP_ENABLED = "ftp_enabled"
const val PREFS_FTP_SETTINGS = "ftp_settings"

const val PREFS_UNIT_DDT_PRESSURE = "unit_ddt_pressure"
const val PREFS_UNIT_DDT_NUMBER_OF_MEAS = "unit_ddt_number_of_meas"

const val PREFS_HARDWARE_BUTTON = "hardware_button"

/**
 * The stored key is "sync_time" even though the constant has a different name. Code reading this
 * setting must use the constant, not a string derived from its name.
 */
const val PREFS_SET_THE_TIME_ON_DEVICES = "sync_time"

const val PREFS_EMAIL_ADDRESS = "email_address"
const val PREFS_EMAIL_SEND_ARCHIVE = "email_send_archive"
const val PREFS_EMAIL_ATTACHMENTS_LIMIT = "email_attachments_limit"

const val PREFS_FTP_SERVER = "ftp_server"
const val PREFS_FTP_PORT = "ftp_port"
const val PREFS_FTP_FOLDER = "ftp_folder"
const val PREFS_FTP_USER = "ftp_user"
const val PREFS_FTP_PASSWORD = "ftp_password"
const val PREFS_FTP_PROTOCOL = "ftp_protocol"
const val PREFS_RESERVE_IP = "reserve_ip"
const val PREFS_MGT_FILES_PATH = "mgt_files_path"
const val PREFS_BACKEND_URL = "backend_url"

/**
 * Both notification switches start enabled on a fresh install.
 */
const val DEFAULT_SOUND_NOTIFICATION = true
const val DEFAULT_VIBRATION_NOTIFICATION = true

const val DEFAULT_SET_THE_TIME_ON_DEVICES = true

const val DEFAULT_UNIT_DDT_PRESSURE = "mpa"
const val DEFAULT_UNIT_DDT_NUMBER_OF_MEAS = "time"

const val DEFAULT_HARDWARE_BUTTON = 0

const val DEFAULT_EMAIL_ATTACHMENTS_LIMIT = 0
