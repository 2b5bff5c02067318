/*
 * Connects the sound-choice view's event streams to its actions once loaded. A tapped item plays
 * that sound, back leaves, and save passes data on and then leaves. Each subscription goes into
 * disposables.
 */
package com.ralvodor.waterbalance.screen.remind.choose.structure

import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.database.dao.DailyReminderDao
import com.ralvodor.waterbalance.rx.RxSchedulers

import io.reactivex.disposables.Disposable

import javax.inject.Inject

class ChooseSoundPresenter @Inject constructor(private val dailyReminderDao: DailyReminderDao,
                                               private val rxSchedulers: RxSchedulers) : BasePresenter<ChooseSoundView>() {
    override fun onLoad() {
        super.onLoad()
        disposables.add(play())
        disposables.add(back())
        disposables.add(save())
    }

    private fun play(): Disposable = view.itemClicked().subscribe{view.playSound(it)}
    private fun back(): Disposable = view.backButtonClicked().subscribe { view.backPressed() }
    /**
     * passData runs before backPressed, so data is handed on before leaving.
     */
    private fun save(): Disposable = view.saveButtonClicked().subscribe { view.passData()
        view.backPressed()
    }

}
