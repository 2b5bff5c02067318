/*
 * Defines the link between the reminder presenter and its screen. The view exposes user actions as
 * Observables, which the presenter subscribes to in onLoad. The view also receives commands to
 * show the list, open screens and show the alarm state of reminder 1.
 */
package com.ralvodor.waterbalance.screen.remind.main.structure

import com.ralvodor.waterbalance.base.BaseView
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.screen.remind.main.model.ReminderTime

import io.reactivex.Observable

interface ReminderView : BaseView {
    fun updateAlarm(isAlarmOn: Boolean)
    fun setupAdapter(dailyReminderList: List<DailyReminder>)
    fun openAddFragment()
    fun openEditFragment(dailyReminder: DailyReminder)
    fun showPickerDialog(time: Long)
    fun deleteClicked(): Observable<DailyReminder>
    fun addButtonClicked(): Observable<Any>
    fun itemClicked(): Observable<DailyReminder>
    fun switchClicked(): Observable<ReminderTime>
}
