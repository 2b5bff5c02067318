package com.ralvodor.waterbalance.rx.model

/**
 * The interval of reminder 1 in milliseconds, chosen in the interval picker.
 */
data class RemindData(val value: Long)
