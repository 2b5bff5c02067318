/*
 * Runs the reminder list screen. It reads every daily reminder and starts or stops each alarm to
 * match that reminder's stored status. It also handles the view's delete, toggle, item and add
 * click streams. onLoad puts all five subscriptions into the shared disposables. Database and
 * alarm writes run on the io scheduler. The reminder with id 1 is handled apart: it is edited
 * through a time picker, and turning it on turns every other reminder off, and the reverse.
 */
package com.ralvodor.waterbalance.screen.remind.main.structure

import android.util.Log

import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.rx.model.RemindData
import com.ralvodor.waterbalance.screen.remind.main.model.ReminderTime

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class ReminderPresenter @Inject constructor(private val dailyReminderDao: DailyReminderDao,
                                            private val rxSchedulers: RxSchedulers,
                                            private val alarmHelper: AlarmHelper) : BasePresenter<ReminderView>() {

    /**
     * Each stream method reads view at once, so a view must already be attached before onLoad is
     * called.
     */
    override fun onLoad() {
        super.onLoad()
        disposables.add(loadDailyReminders())
        disposables.add(addReminder())
        disposables.add(itemClicked())
        disposables.add(switch())
        disposables.add(delete())
    }

    /**
     * Writes data.value as the time of the reminder with id 1 on the io scheduler. The stream only
     * completes and emits no items.
     */
    fun update(data: RemindData) {
        Observable.create<Int> {
            dailyReminderDao.updateTime(1L, data.value)
            it.onComplete()
        }
                .subscribeOn(rxSchedulers.io())
                .subscribe()
    }

    /**
     * Each list the DAO emits resyncs the alarms before the adapter is refreshed.
     */
    fun loadDailyReminders(): Disposable {
        return dailyReminderDao.getAllDailyReminders()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.androidUI())
                .subscribe {
                    for (reminder in it) {
                        if (reminder.status == 1) {
                            // A status of 1 starts the alarm and any other status stops it. The
                            // second argument is false only for id 1. For example, a reminder with
                            // id 5 passes true.
                            alarmHelper.startAlarm(reminder.time, reminder.id != 1L, reminder.sound, reminder.id)
                        } else {
                            alarmHelper.stopAlarm(reminder.id)
                        }
                    }
                    view.setupAdapter(it)
                }
    }

    /**
     * The alarm is cancelled only when the row was active. The row is then deleted on the io
     * scheduler.
     */
    private fun delete(): Disposable {
        return view.deleteClicked()
                .observeOn(rxSchedulers.io())
                .doOnNext {
                    if (it.status == 1) {
                        alarmHelper.stopAlarm(it.id)
                    }
                    dailyReminderDao.delete(it)

                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe()
    }

    private fun switch(): Disposable {
        return view.switchClicked()
                .observeOn(rxSchedulers.io())
                .doOnNext {
                    // A checked switch stores status 1 and an unchecked switch stores 0.
                    dailyReminderDao.updateStatus(it.id, if (it.checked) 1 else 0)
                    if (it.id == 1L) {
                        view.updateAlarm(it.checked)
                    }
                    // Enabling the reminder with id 1 turns off the others, and vice versa
                    if (it.checked) {
                        if (it.id == 1L) {
                            // Sets every reminder in the list carried with the event to status 0.
                            // map is used only for this side effect.
                            it.dailyReminders.map {
                                dailyReminderDao.updateStatus(it.id, 0)
                            }
                        } else {
                            // Turning on any other reminder switches off the reminder with id 1
                            // and its alarm indicator.
                            dailyReminderDao.updateStatus(1, 0)
                            view.updateAlarm(false)
                        }
                    }
                    Log.e("TestBug", "Active")
                }
                .observeOn(rxSchedulers.androidUI())
                .subscribe()
    }

    private fun itemClicked(): Disposable {
        return view.itemClicked()
                .subscribe({
                    // Id 1 opens a time picker set to its current time. Any other id opens the
                    // edit screen.
                    if (it.id == 1L) {
                        view.showPickerDialog(it.time)
                    } else {
                        view.openEditFragment(it)
                    }
                })
    }

    private fun addReminder(): Disposable {
        return view.addButtonClicked()
                .subscribe({
                    view.openAddFragment()
                })
    }
}
