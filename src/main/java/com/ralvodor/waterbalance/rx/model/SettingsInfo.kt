package com.ralvodor.waterbalance.rx.model

/**
 * The profile settings as Settings shows them; weight in pounds, times in milliseconds after
 * midnight.
 */
data class SettingsInfo(var unitsOfMeasure: Int = 0,
                        var gender: Int = 0,
                        var weight: Int = 0,
                        var training: Boolean = false,
                        var wakeUpTime: Long = 0,
                        var sleepTime: Long = 0,
                        var alarmOn: Boolean = false)
