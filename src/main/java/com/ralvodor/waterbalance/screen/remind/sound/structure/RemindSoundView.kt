package com.ralvodor.waterbalance.screen.remind.sound.structure

import com.ralvodor.waterbalance.base.BaseView

import io.reactivex.Observable
import io.reactivex.Single

interface RemindSoundView : BaseView {

    fun backButtonClicked(): Observable<Any>

    fun buyButtonClicked(): Observable<Any>

    /**
     * Asks the app store to buy itemId; true once it is paid.
     */
    fun purchase(itemId: String): Single<Boolean>

    fun showPurchaseFailed()

    fun savePremium()

    fun backPressed()
}
