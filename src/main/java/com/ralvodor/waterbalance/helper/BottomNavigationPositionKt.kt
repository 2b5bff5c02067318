/*
 * Translates menu item ids into navigation tabs and gives each tab its fragment and fragment tag.
 * JvmName sets the class name Java callers see for these top-level functions. The three functions
 * share the same four tabs, so a new tab needs a branch in each of them.
 */
@file:JvmName("BottomNavigationPositionKt")

package com.ralvodor.waterbalance.helper

import android.support.v4.app.Fragment

import com.ralvodor.waterbalance.screen.history.HistoryFragment
import com.ralvodor.waterbalance.screen.home.main.HomeFragment
import com.ralvodor.waterbalance.screen.remind.main.RemindFragment
import com.ralvodor.waterbalance.screen.settings.main.SettingsFragment

/**
 * Any id that matches no tab, such as an unknown menu item, falls back to HOME.
 */
fun findNavigationPositionById(id: Int) = when (id) {
    BottomNavigationPosition.HOME.id -> BottomNavigationPosition.HOME
    BottomNavigationPosition.REMIND.id -> BottomNavigationPosition.REMIND
    BottomNavigationPosition.HISTORY.id -> BottomNavigationPosition.HISTORY
    BottomNavigationPosition.SETTINGS.id -> BottomNavigationPosition.SETTINGS
    else -> BottomNavigationPosition.HOME
}

/**
 * Each call builds a new fragment through that screen's newInstance.
 */
fun BottomNavigationPosition.createFragment(): Fragment = when (this) {
    BottomNavigationPosition.HOME -> HomeFragment.newInstance()
    BottomNavigationPosition.REMIND -> RemindFragment.newInstance()
    BottomNavigationPosition.HISTORY -> HistoryFragment.newInstance()
    BottomNavigationPosition.SETTINGS -> SettingsFragment.newInstance()
}

/**
 * Returns the TAG constant of the fragment class that belongs to this tab.
 */
fun BottomNavigationPosition.getTag(): String = when (this) {
    BottomNavigationPosition.HOME -> HomeFragment.TAG
    BottomNavigationPosition.REMIND -> RemindFragment.TAG
    BottomNavigationPosition.HISTORY -> HistoryFragment.TAG
    BottomNavigationPosition.SETTINGS -> SettingsFragment.TAG
}
