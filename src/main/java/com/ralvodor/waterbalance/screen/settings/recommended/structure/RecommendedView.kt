package com.ralvodor.waterbalance.screen.settings.recommended.structure

import com.ralvodor.waterbalance.base.BaseView

import io.reactivex.Observable

/**
 * Goals are in the user's unit (ml for 0, oz for 1, as unitsOfMeasure says); saveGoal takes ml.
 */
interface RecommendedView : BaseView {

    val unitsOfMeasure: Int

    /**
     * Emits the chosen goal, starting with the current one.
     */
    fun goalChanges(): Observable<Int>

    /**
     * Emits the chosen goal at each click.
     */
    fun saveButtonClicked(): Observable<Int>

    fun backButtonClicked(): Observable<Any>

    fun showGoal(goal: Int)

    fun saveGoal(millilitres: Int)

    fun backPressed()
}
