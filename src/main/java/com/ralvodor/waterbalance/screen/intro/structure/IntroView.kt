/*
 * Contract between the intro screen and its presenter. The Observable methods feed user events in,
 * and each Int stream carries a picker type that the presenter passes straight back to
 * showPickerDialog. The other methods update the screen, save settings, or supply the default
 * drinks and reminder used to seed an empty database.
 */
package com.ralvodor.waterbalance.screen.intro.structure

import com.ralvodor.waterbalance.base.BaseView
import com.ralvodor.waterbalance.database.model.DailyReminder
import com.ralvodor.waterbalance.database.model.Drink
import io.reactivex.Observable

interface IntroView : BaseView{
    fun updateDoneButtonVisibility(isVisible: Boolean)
    fun waterConsumptionUpdate(training: Boolean)
    fun wakeUpSettingsUpdate(alarmOn: Boolean)
    fun saveSettingsInfo()
    fun showAlert()
    fun wakeUpTimeItemClicked():Observable<Int>
    fun sleepTimeItemClicked():Observable<Int>
    fun weightItemClicked():Observable<Int>
    fun genderItemClicked():Observable<Int>
    fun measureItemClicked():Observable<Int>
    fun showPickerDialog(type: Int)
    fun startActivity()
    fun baseData(): MutableList<Drink>
    fun baseDailyReminder(): DailyReminder
    fun trainingSwitchChanged(): Observable<Boolean>
    fun wakeUpSwitchChanged(): Observable<Boolean>
    fun doneButtonClicked(): Observable<Any>
    fun seekBarProgressUpdate(progress: Int)
}
