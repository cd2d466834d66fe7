/*
 * Private folder-name constants, visible only inside this file.
 */
package com.valnetra.mobile.model

private const val DEFAULT_MGT_FILES_PATH = "MGT"
private const val TABLES_FOLDER = "TABLES"
private const val CALIBRATIONS_FOLDER = "CALIBRATIONS"
private const val UPDATES_FOLDER = "UPDATES"
