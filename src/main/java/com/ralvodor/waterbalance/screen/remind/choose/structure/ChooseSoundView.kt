/*
 * Contract the sound-choice presenter relies on: click streams for back, save and list items, plus
 * play, pass-data and leave actions.
 */
package com.ralvodor.waterbalance.screen.remind.choose.structure

import com.ralvodor.waterbalance.base.BaseView

import io.reactivex.Observable

interface ChooseSoundView : BaseView {

    fun backButtonClicked(): Observable<Any>
    fun saveButtonClicked(): Observable<Any>
    fun backPressed()
    fun itemClicked():Observable<Int>
    fun playSound(sound: Int)
    fun passData()
}
