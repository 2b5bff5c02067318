package com.ralvodor.waterbalance.screen.history.model

/**
 * One period of the history chart: its type (Constants.HISTORY_WEEK or HISTORY_MONTH), the local
 * midnight of each of its days, the midnight that ends it, and each day's total in ml,
 * each volume counted at its water value as on the home screen.
 */
data class HistoryData(val type: Int,
                       val days: List<Long>,
                       val end: Long,
                       val volumes: MutableList<Int> = MutableList(days.size) { 0 })
