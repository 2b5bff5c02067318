/*
 * Contract that the detail presenter drives, pairing streams of layout, seek-bar, touch and button
 * events with the methods that react to them; saveButtonClicked emits the volume that the
 * presenter stores.
 */
package com.ralvodor.waterbalance.screen.home.dialog.detail.structure

import android.view.MotionEvent

import com.ralvodor.waterbalance.base.BaseView

import io.reactivex.Observable

interface DrinksDetailView : BaseView {
    fun globalLayout(): Observable<Any>

    fun updateLayout()

    fun seekBarProgressChanged(): Observable<Int>

    fun updateBySeekBar(progress: Int)

    fun touched(): Observable<MotionEvent>

    fun updateBySwipe(event: MotionEvent)

    fun closeButtonClicked(): Observable<Any>

    fun saveButtonClicked(): Observable<Int>

    fun close()

    fun back()

    fun sendEventsFAbric(nameDrink: String, volume: Int, isFree: String)

}
