/*
 * Wires the goal screen: onLoad subscribes to three view streams, showing each goal as it changes,
 * saving on the save click and closing on back. Saving converts the view's goal to millilitres
 * with millilitres before the screen closes.
 */
package com.ralvodor.waterbalance.screen.settings.recommended.structure

import com.ralvodor.waterbalance.base.BasePresenter
import com.ralvodor.waterbalance.helper.Constants

import io.reactivex.disposables.Disposable

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject

class RecommendedPresenter @Inject constructor() : BasePresenter<RecommendedView>() {

    override fun onLoad() {
        super.onLoad()
        disposables.add(goal())
        disposables.add(save())
        disposables.add(back())
    }

    private fun goal(): Disposable = view.goalChanges().subscribe { view.showGoal(it) }

    private fun save(): Disposable = view.saveButtonClicked().subscribe {
        // Unit 0 passes the goal through as ml. Any other value treats it as oz and divides by
        // Constants.ML_TO_OZ_COEFFICIENT.
        view.saveGoal(millilitres(it, view.unitsOfMeasure))
        view.backPressed()
    }

    private fun back(): Disposable = view.backButtonClicked().subscribe { view.backPressed() }

    companion object {
        /**
         * Ounces back to whole millilitres, rounded half up: 85 oz gives 2514 ml.
         */
        fun millilitres(goal: Int, unitsOfMeasure: Int): Int = if (unitsOfMeasure == 0) goal
        else BigDecimal(goal.toString()).divide(BigDecimal(Constants.ML_TO_OZ_COEFFICIENT.toString()), 0, RoundingMode.HALF_UP).toInt()
    }
}
