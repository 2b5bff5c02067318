/*
 * Contract between RemindAddEditPresenter and its screen. Click streams flow to the presenter,
 * navigation calls flow back, and editReminder tells save whether to update or insert.
 */
package com.ralvodor.waterbalance.screen.remind.add.structure

import com.ralvodor.waterbalance.base.BaseView
import com.ralvodor.waterbalance.database.model.DailyReminder
import io.reactivex.Observable

interface RemindAddEditView : BaseView {

    fun openSoundFragment()

    fun backPressed()

    fun saveButtonClicked(): Observable<DailyReminder>

    fun soundLayoutClicked() : Observable<Any>

    fun backButtonClicked() : Observable<Any>

    val editReminder: Boolean
}
