/*
 * Runs the intro screen. When it loads, it subscribes to every view event stream and to one
 * database stream, and keeps each subscription in the disposables from BasePresenter. A picker
 * click opens a dialog for the type it emits, and a switch change updates the view. The done
 * button saves settings and then starts the next activity. The database stream seeds default
 * drinks and a first reminder with its alarm when no drinks are stored, and then shows the done
 * button.
 */
package com.ralvodor.waterbalance.screen.intro.structure

import android.util.Log
import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.database.dao.DrinkDao
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class IntroPresenter @Inject constructor(
        private val drinkDao: DrinkDao,
        private val dailyReminderDao: DailyReminderDao,
        private val alarmHelper: AlarmHelper,
        private val rxSchedulers: RxSchedulers) : BasePresenter<IntroView>() {

    override fun onLoad() {
        super.onLoad()
        disposables.add(initDatabase())
        disposables.add(measureClicked())
        disposables.add(genderClicked())
        disposables.add(weightClicked())
        disposables.add(wakeUpTimeClicked())
        disposables.add(sleepTimeClicked())
        disposables.add(trainingSwitchChanged())
        disposables.add(wakeUpSwitchChanged())
        disposables.add(done())
    }

    private fun measureClicked(): Disposable =
            view.measureItemClicked().subscribe { type -> view.showPickerDialog(type) }

    private fun genderClicked(): Disposable =
            view.genderItemClicked().subscribe { type -> view.showPickerDialog(type) }

    private fun weightClicked(): Disposable =
            view.weightItemClicked().subscribe { type -> view.showPickerDialog(type) }

    private fun wakeUpTimeClicked(): Disposable =
            view.wakeUpTimeItemClicked().subscribe { type -> view.showPickerDialog(type)}


    private fun sleepTimeClicked(): Disposable =
            view.sleepTimeItemClicked().subscribe { type -> view.showPickerDialog(type) }


    /**
     * Settings are saved before startActivity runs, so they are written before the screen moves
     * on.
     */
    private fun done(): Disposable =
            view.doneButtonClicked().subscribe { view.saveSettingsInfo()
                                                 view.startActivity()
            }

    private fun trainingSwitchChanged(): Disposable =
            view.trainingSwitchChanged().subscribe { training -> view.waterConsumptionUpdate(training) }


    /**
     * Every change updates the wake-up settings, but the alert appears only when the switch turns
     * on.
     */
    private fun wakeUpSwitchChanged(): Disposable =
            view.wakeUpSwitchChanged().subscribe { isOn ->
                view.wakeUpSettingsUpdate(isOn)
                if (isOn) view.showAlert()
            }

    /*database*/
    private fun initDatabase(): Disposable =
            drinkDao.allDrinks.doOnNext { list ->
                if (list.isEmpty()) {
                    // Seeding happens only for an empty list, so existing drinks are never
                    // inserted twice.
                    drinkDao.insertAll(view.baseData())
                    /*the initial alarm*/
                    val reminder = view.baseDailyReminder()
                    dailyReminderDao.insert(reminder)
                    Log.e("TimeIntro", "time ==>"+ reminder.time)
                    view.saveSettingsInfo()
                    // The alarm is set with the same time, sound and id as the reminder that was
                    // just stored.
                    alarmHelper.startAlarm(reminder.time,
                            false,
                            reminder.sound,
                            reminder.id)
                }
            }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.androidUI())
                    .subscribe { view.updateDoneButtonVisibility(true) }
}
