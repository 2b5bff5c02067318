/*
 * Connects the settings screen's input streams to screen actions and keeps daily reminder alarms
 * in step with stored reminder status. onLoad subscribes to every click or switch stream of
 * SettingsView and adds each subscription to the disposables held by BasePresenter. Most streams
 * just call a matching view method. The two public alarm methods read reminders from the DAO once
 * per call, then start or stop alarms through AlarmHelper and write the new status back.
 */
package com.ralvodor.waterbalance.screen.settings.main.structure

import android.annotation.SuppressLint

import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.rx.RxSchedulers
import com.ralvodor.waterbalance.rx.model.SettingIntervalDay

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class SettingsPresenter @Inject constructor(private val dailyReminderDao: DailyReminderDao,
                                            private val rxSchedulers: RxSchedulers,
                                            private val alarmHelper: AlarmHelper) : BasePresenter<SettingsView>() {



    override fun onLoad() {
        super.onLoad()
        // Each subscription is added to disposables, so the shared container owns all twelve of
        // them.
        disposables.add(unit())
        disposables.add(gender())
        disposables.add(weight())
        disposables.add(wakeUp())
        disposables.add(sleep())
        disposables.add(contactUs())
        disposables.add(share())
        disposables.add(rate())
        disposables.add(otherApps())
        disposables.add(openDefaultDrink())
        disposables.add(upgrade())
        disposables.add(trainingSwitch())
    }

    private fun upgrade(): Disposable {
        return view.upgradeLayoutClicked().subscribe {
            view.showUpgradeScreen()
        }
    }

    private fun openDefaultDrink(): Disposable {
        return view.defaultDrinkSizeLayoutClicked().subscribe {
            view.openDefaultDrinkSize()
        }
    }

    private fun otherApps(): Disposable {
        return view.otherAppLayoutClicked().subscribe {
            view.openOtherApps()
        }
    }

    private fun rate(): Disposable {
        return view.rateUsLayoutClicked().subscribe {
            view.rateUs()
        }
    }

    private fun share(): Disposable {
        return view.shareAppLayoutClicked().subscribe {
           view.share()
        }
    }

    private fun contactUs(): Disposable {
        return view.contactUsLayoutClicked().subscribe {
            view.showContactUsDialog()
        }
    }


    /**
     * The unit, gender, weight, wake-up and sleep streams all pass their emitted Int straight to
     * showPickerDialog, so the view decides which picker type each stream carries.
     */
    private fun unit(): Disposable {
        return view.unitsOfMeasureLayoutClicked().subscribe { type -> view.showPickerDialog(type) }
    }

    private fun gender(): Disposable {
        return view.genderClicked().subscribe { type -> view.showPickerDialog(type) }
    }

    private fun weight(): Disposable {
        return view.weightClicked().subscribe { type -> view.showPickerDialog(type) }
    }
    private fun wakeUp(): Disposable {
        return view.wakeUpTimeClicked().subscribe { type -> view.showPickerDialog(type) }
    }

    private fun sleep(): Disposable {
        return view.sleepTimeClicked().subscribe { type -> view.showPickerDialog(type) }
    }

    /**
     * Only updates the view; alarms change only when updateAlarm is called.
     */
    fun wakeUpSwitch(isActive: Boolean) {
        view.wakeUpSettingsUpdate(isActive)
    }

    // Reminder 1 follows the switch; turning it on disables all other reminders.
    @SuppressLint("CheckResult")
    fun updateAlarm(event: SettingIntervalDay) {

        // take(1) handles just the first emitted list, so each call acts once even if the source
        // emits again; the subscription returned by forEach is not stored.
        dailyReminderDao.getAllDailyReminders( )
                .take(1)
                .forEach { list ->
                    list.forEach {
                        // Example with ids 1, 2, 3: checked=true starts alarm 1 with its stored
                        // time and sound, sets its status to 1, then sets 2 and 3 to status 0 and
                        // stops them; checked=false only stops alarm 1 and sets its status to 0,
                        // leaving 2 and 3 as they are.
                        if (it.id == 1L) {
                            if (event.checked) {
                                alarmHelper.startAlarm(it.time, false, it.sound, 1)
                            } else {
                                alarmHelper.stopAlarm(1)
                            }
                            // Status is kept as 1 for on and 0 for off, the encoding
                            // loadDailyReminders reads back.
                            dailyReminderDao.updateStatus(1, if (event.checked) 1 else 0)

                        } else {
                            if (event.checked) {
                                dailyReminderDao.updateStatus(it.id, 0)
                                alarmHelper.stopAlarm(it.id)
                            }
                        }
                    }
                }

    }

    private fun trainingSwitch(): Disposable {
        return view.trainingSwitchChanged().subscribe {
            view.trainingSettingsUpdate(it)
        }
    }

    /**
     * Restores alarm 1 from its stored row: status 1 starts it with the saved time and sound, and
     * any other value stops it.
     */
    @SuppressLint("CheckResult")
    fun loadDailyReminders() {
        dailyReminderDao.getDailyReminderById(1)
                .take(1)
                .forEach {
                    // Only a row whose id is 1 is acted on; any other row is ignored.
                    if(it.id == 1L) {
                        if (it.status == 1) {
                            alarmHelper.startAlarm(it.time, false, it.sound, it.id)
                        } else {
                            alarmHelper.stopAlarm(it.id)
                        }
                    }
                }
    }
}
