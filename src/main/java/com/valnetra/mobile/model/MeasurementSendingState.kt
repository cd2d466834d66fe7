package com.valnetra.mobile.model

/**
 * Three sending states: NONE, ACTIVE and COMPLETE.
 */
enum class MeasurementSendingState {

    NONE,
    ACTIVE,
    COMPLETE

}
