/*
 * Drives the reminder add/edit screen by subscribing to the view's save, sound and back click
 * streams once it loads. A save emits a DailyReminder, which is written on the IO scheduler: the
 * existing row is updated when the view is in edit mode, otherwise a new one is inserted. Control
 * then returns to the UI scheduler to close the screen.
 */
package com.ralvodor.waterbalance.screen.remind.add.structure

import android.util.Log
import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.rx.RxSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class RemindAddEditPresenter @Inject constructor(private val dailyReminderDao: DailyReminderDao,
                                                 private val rxSchedulers: RxSchedulers) : BasePresenter<RemindAddEditView>(){

    override fun onLoad() {
        super.onLoad()
        // The three subscriptions are collected in the disposables that BasePresenter holds.
        disposables.add(save())
        disposables.add(sound())
        disposables.add(back())
    }

    private fun save(): Disposable = view.saveButtonClicked()
            .observeOn(rxSchedulers.io())
            .doOnNext {
                if(view.editReminder){
                    Log.e("TestEditR", "this place to edit reminder")
                    // Only id, sound, status and time are passed to the DAO, not the whole object.
                    dailyReminderDao.updateReminder(it.id, it.sound, it.status, it.time)
                }else{
                    dailyReminderDao.insert(it)
                    dailyReminderDao.updateStatus(1, 0)
                }
            }
            .observeOn(rxSchedulers.androidUI())
            .subscribe{
                view.backPressed()
            }

    private fun sound(): Disposable = view.soundLayoutClicked()
            .subscribe { view.openSoundFragment() }

    private fun back(): Disposable = view.backButtonClicked()
            .subscribe { view.backPressed() }
}
