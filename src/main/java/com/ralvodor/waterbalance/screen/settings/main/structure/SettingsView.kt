/*
 * Defines what the settings screen must offer SettingsPresenter. The Observable methods are inputs
 * the presenter subscribes to in onLoad, and the others are actions it calls back. Int streams
 * carry a picker type that is passed unchanged to showPickerDialog. Any streams only signal a
 * click, and the Boolean stream carries the training switch state.
 */
package com.ralvodor.waterbalance.screen.settings.main.structure

import com.ralvodor.waterbalance.base.BaseView

import io.reactivex.Observable

interface SettingsView : BaseView {
    fun showPickerDialog(type: Int)
    fun wakeUpSettingsUpdate(alarmOn: Boolean)
    fun trainingSettingsUpdate(training: Boolean)
    fun showContactUsDialog()
    fun share()
    fun rateUs()
    fun openOtherApps()
    fun openDefaultDrinkSize()
    fun showUpgradeScreen()
    fun contactUsLayoutClicked    (): Observable<Any>
    fun shareAppLayoutClicked     (): Observable<Any>
    fun rateUsLayoutClicked       (): Observable<Any>
    fun otherAppLayoutClicked     (): Observable<Any>
    fun defaultDrinkSizeLayoutClicked(): Observable<Any>
    fun upgradeLayoutClicked      (): Observable<Any>
    fun genderClicked             (): Observable<Int>
    fun weightClicked             (): Observable<Int>
    fun sleepTimeClicked          (): Observable<Int>
    fun wakeUpTimeClicked         (): Observable<Int>
    fun trainingSwitchChanged     (): Observable<Boolean>
    fun unitsOfMeasureLayoutClicked(): Observable<Int>
}
