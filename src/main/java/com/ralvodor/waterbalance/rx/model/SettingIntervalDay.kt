package com.ralvodor.waterbalance.rx.model

/**
 * The state of the reminders switch in Settings.
 */
data class SettingIntervalDay(val checked: Boolean)
