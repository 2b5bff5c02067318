/*
 * Pairs each bottom-navigation tab with its index and menu item id.
 */
package com.ralvodor.waterbalance.helper

import com.ralvodor.waterbalance.R

enum class BottomNavigationPosition(val position: Int, val id: Int) {
    HOME(0, R.id.action_home),
    REMIND(1, R.id.action_remind),
    HISTORY(2, R.id.action_history),
    SETTINGS(3, R.id.action_settings)
}
