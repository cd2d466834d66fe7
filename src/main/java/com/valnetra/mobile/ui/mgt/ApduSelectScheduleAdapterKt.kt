/*
 * Gives NamedSchedule a second name for the selection list.
 */
@file:JvmName("ApduSelectScheduleAdapterKt")

package com.valnetra.mobile.ui.mgt

import com.valnetra.mobile.model.sensors.apdu.NamedSchedule

typealias ApduSelectScheduleItem = NamedSchedule
