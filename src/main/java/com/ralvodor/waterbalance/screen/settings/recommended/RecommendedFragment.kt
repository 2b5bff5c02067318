/*
 * Lets the user pick a daily water goal on a seek bar whose positions map to amounts in the chosen
 * unit. setupView reads the arguments given to newInstance. For any unit other than 0 it switches
 * min, max and step to the oz constants, then places the thumb at the stored goal. goal() turns
 * the thumb position back into an amount, which the presenter receives through goalChanges and
 * saveButtonClicked; it returns it as millilitres to saveGoal.
 */
package com.ralvodor.waterbalance.screen.settings.recommended

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxSeekBar
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.set
import com.ralvodor.waterbalance.screen.settings.recommended.structure.RecommendedPresenter
import com.ralvodor.waterbalance.screen.settings.recommended.structure.RecommendedView

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.android.synthetic.main.recommended_layout.*

/**
 * The daily goal: the seek bar runs from the unit's MIN to MAX_WATER_CONSUMPTION in STEPs.
 */
class RecommendedFragment : Fragment(), RecommendedView {

    @Inject
    lateinit var presenter: RecommendedPresenter

    // Read by the presenter to convert a saved goal; it is set only from the arguments.
    override var unitsOfMeasure = 0
        private set

    // The ml bounds are the defaults; setupView swaps in the oz ones.
    private var min = Constants.MIN_WATER_CONSUMPTION_ML
    private var max = Constants.MAX_WATER_CONSUMPTION_ML
    private var step = Constants.STEP_WATER_CONSUMPTION_ML

    companion object {
        /**
         * recommendedValue is shown as given (litres or oz), dailyWaterConsumptionByType is the
         * current goal in ml or oz.
         */
        fun newInstance(recommendedValue: String, unitsOfMeasure: Int, dailyWaterConsumptionByType: Int): RecommendedFragment {
            val fragment = RecommendedFragment()
            val bundle = Bundle()
            // These keys must match the ones setupView reads back.
            bundle.putString("recommended_value", recommendedValue)
            bundle.putInt("units_of_measure", unitsOfMeasure)
            bundle.putInt("daily_water_rate", dailyWaterConsumptionByType)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.recommended_layout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        // setupView must run before takeView, so the bar already has its max and progress when the
        // presenter subscribes, and the first goal emitted is the stored one.
        setupView()
        presenter.takeView(this)
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    private fun setupView() {
        recommendedTitleTextView.useBold()
        recommendedValueTextView.useBold()
        goalTextView.useBold()
        saveGoalTextView.useBold()

        // Without arguments, the empty Bundle gives unit 0 and a stored goal of 0, which coerceIn
        // below lifts to min.
        val arguments = arguments ?: Bundle()
        unitsOfMeasure = arguments.getInt("units_of_measure")
        if (unitsOfMeasure != 0) {
            min = Constants.MIN_WATER_CONSUMPTION_OZ
            max = Constants.MAX_WATER_CONSUMPTION_OZ
            step = Constants.STEP_WATER_CONSUMPTION_OZ
        }
        recommendedValueTextView.text = getString(R.string.recommended_value,
                arguments.getString("recommended_value"), getString(if (unitsOfMeasure == 0) R.string.litres else R.string.oz))
        // Progress counts steps above min. Were min 1000, max 4000 and step 50, the bar's max
        // would be 60.
        goalSeekBar.max = (max - min) / step
        // The stored goal is clamped first, and integer division rounds it down to a step. With
        // the same numbers, 2130 gives progress 22, which goal() reads back as 2100.
        goalSeekBar.progress = (arguments.getInt("daily_water_rate").coerceIn(min, max) - min) / step
    }

    // Reverses the mapping in setupView, so the result is always min plus a whole number of steps.
    private fun goal(): Int = min + goalSeekBar.progress * step

    // RxSeekBar.changes emits the current progress on subscribe and then every change, whether
    // made by the user or not.
    override fun goalChanges(): Observable<Int> = RxSeekBar.changes(goalSeekBar).map { goal() }

    override fun saveButtonClicked(): Observable<Int> = RxView.clicks(saveGoalTextView).map { goal() }

    override fun backButtonClicked(): Observable<Any> = RxView.clicks(backButton)

    override fun showGoal(goal: Int) {
        goalTextView.text = "$goal ${getString(if (unitsOfMeasure == 0) R.string.ml else R.string.oz)}"
    }

    override fun saveGoal(millilitres: Int) {
        // Stored under DAILY_WATER_RATE in millilitres, whatever unit is shown.
        PreferenceHelper.defaultPrefs(context)[Constants.DAILY_WATER_RATE] = millilitres
    }

    override fun backPressed() {
        activity?.onBackPressed()
    }
}
