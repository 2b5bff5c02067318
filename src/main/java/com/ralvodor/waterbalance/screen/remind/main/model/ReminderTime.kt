/*
 * Carries one row's toggle event to the presenter, along with the full reminder list so that
 * turning one reminder on can turn the others off.
 */
package com.ralvodor.waterbalance.screen.remind.main.model

import com.ralvodor.waterbalance.database.model.DailyReminder

data class ReminderTime(
        val checked: Boolean,
        val time: Long,
        val everyDay: Boolean,
        val sound: Int,
        val id: Long,
        val dailyReminders: List<DailyReminder>
)
