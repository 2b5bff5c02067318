/*
 * Shows the water history chart and passes the user's input to HistoryPresenter. The presenter is
 * injected and attached in onViewCreated and detached in onDestroyView. The fragment exposes arrow
 * clicks and the week/month choice as Observables. The presenter calls back with the period title,
 * slide animations, arrow visibility and the column data. The fragment converts ml to ounces when
 * the preference says so.
 */
package com.ralvodor.waterbalance.screen.history

import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.extension.inflate
import com.ralvodor.waterbalance.extension.useBold
import com.ralvodor.waterbalance.helper.Constants
import com.ralvodor.waterbalance.helper.PreferenceHelper
import com.ralvodor.waterbalance.helper.get
import com.ralvodor.waterbalance.screen.history.model.HistoryData
import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter
import com.ralvodor.waterbalance.screen.history.structure.HistoryView
import com.ralvodor.waterbalance.util.TimeUtils

import dagger.android.support.AndroidSupportInjection

import io.reactivex.Observable

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlin.math.roundToInt

import kotlinx.android.synthetic.main.history_layout.*

import lecho.lib.hellocharts.model.Axis
import lecho.lib.hellocharts.model.AxisValue
import lecho.lib.hellocharts.model.Column
import lecho.lib.hellocharts.model.ColumnChartData
import lecho.lib.hellocharts.model.SubcolumnValue

class HistoryFragment : Fragment(), HistoryView {

    @Inject
    lateinit var presenter: HistoryPresenter

    private lateinit var prefs: SharedPreferences

    companion object {
        val TAG: String = HistoryFragment::class.java.simpleName
        fun newInstance() = HistoryFragment()
    }

    /**
     * Returns null when there is no container. attachToRoot defaults to false, so the fragment
     * manager attaches the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            container?.inflate(R.layout.history_layout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection comes before takeView, so presenter is set before it is used.
        AndroidSupportInjection.inject(this)
        super.onViewCreated(view, savedInstanceState)
        prefs = PreferenceHelper.defaultPrefs(context)
        historyTitleTextView.useBold()
        periodTextView.useBold()
        // Zoom is off so each period is shown whole.
        historyChart.isZoomEnabled = false
        // Called last, once prefs and the widgets are ready, because the presenter starts
        // listening to them here.
        presenter.takeView(this)
    }

    override fun onDestroyView() {
        presenter.dropView()
        super.onDestroyView()
    }

    override fun leftArrowClicked(): Observable<Any> = RxView.clicks(leftArrowButton)

    override fun rightArrowClicked(): Observable<Any> = RxView.clicks(rightArrowButton)

    /**
     * RxBinding emits the currently checked id on subscribe, so a period loads right away. Any id
     * other than the month button, including -1 for none, maps to the week.
     */
    override fun radioButtonChanges(): Observable<Int> = RxRadioGroup.checkedChanges(historyRadioGroup)
            .map { if (it == R.id.monthRadioButton) Constants.HISTORY_MONTH else Constants.HISTORY_WEEK }

    override fun moveLeft() = slideChart(-1)

    override fun moveRight() = slideChart(1)

    // The new period slides in from the side it lies on.
    private fun slideChart(direction: Int) {
        // For example, with a width of 1080 px, moveLeft places the chart at -1080 and animates it
        // back to 0, so it enters from the left.
        historyChart.translationX = direction * historyChart.width.toFloat()
        historyChart.animate().translationX(0f).start()
    }

    override fun historyControlVisibility(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the controls' space, so the layout does not shift.
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        leftArrowButton.visibility = visibility
        rightArrowButton.visibility = visibility
        periodTextView.visibility = visibility
    }

    override fun initChartData(historyData: HistoryData) {
        // Titled from the first day of the period. A month shows its standalone name and
        // four-digit year.
        periodTextView.text = if (historyData.type == Constants.HISTORY_WEEK) TimeUtils.getWeekText(historyData.days.first())
        else SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(Date(historyData.days.first()))
    }

    override fun highlightEnable(enable: Boolean) {
        historyChart.isValueSelectionEnabled = enable
    }

    /**
     * Each pair's first element is a day's midnight in milliseconds as a string, and it becomes
     * day-of-week text. The volume is kept.
     */
    override fun convertWeekDate(week: MutableList<Pair<String, Int>>): MutableList<Pair<String, Int>> =
            week.map { Pair(TimeUtils.getDayOfWeekText(it.first.toLong()), it.second) }.toMutableList()

    /**
     * Volumes come in ml and are drawn in the user's unit; a selected column shows its value.
     */
    override fun showChart(volumes: MutableList<Int>, dates: MutableList<String>) {
        // A stored 1 means ounces. A missing key reads as the given 0, which means ml.
        val ounces = prefs.get(Constants.UNITS_OF_MEASURE, 0) == 1
        val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
        val columns = volumes.map {
            // Ounces are rounded to the nearest whole number, so one column's rounding error never
            // exceeds half an ounce.
            val value = if (ounces) (it * Constants.ML_TO_OZ_COEFFICIENT).roundToInt() else it
            // A label appears only on the selected column. Whether selection is allowed at all is
            // set through highlightEnable.
            Column(listOf(SubcolumnValue(value.toFloat(), color))).setHasLabelsOnlyForSelected(true)
        }
        historyChart.columnChartData = ColumnChartData(columns).apply {
            // Axis value i labels column i, so dates and volumes must come in the same order and
            // count.
            axisXBottom = Axis(dates.mapIndexed { i, date -> AxisValue(i.toFloat()).setLabel(date) })
            axisYLeft = Axis().setHasLines(true).setName(getString(if (ounces) R.string.oz else R.string.ml))
        }
    }
}
