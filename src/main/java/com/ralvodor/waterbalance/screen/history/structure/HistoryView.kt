/*
 * Defines the contract between the history screen and the code that drives it. Three Observable
 * streams report left and right arrow taps and radio selection changes as input. The remaining
 * methods let the driver move the view, toggle controls and highlighting, and supply chart data.
 */
package com.ralvodor.waterbalance.screen.history.structure

import com.ralvodor.waterbalance.base.BaseView
import com.ralvodor.waterbalance.screen.history.model.HistoryData

import io.reactivex.Observable


interface HistoryView: BaseView {
    
    fun leftArrowClicked(): Observable<Any>
    
    fun rightArrowClicked(): Observable<Any>
    
    fun radioButtonChanges(): Observable<Int>
    
    fun moveLeft()
    
    fun moveRight()
    
    fun historyControlVisibility(isVisible: Boolean)
    
    fun initChartData(historyData: HistoryData)
    
    fun highlightEnable(enable: Boolean)
    
    fun convertWeekDate(week: MutableList<Pair<String, Int>>): MutableList<Pair<String, Int>>
    
    fun showChart(volumes: MutableList<Int>, dates: MutableList<String>)
}
