package com.ralvodor.waterbalance.rx.model

/**
 * Sent on the Bus after a drink is saved, so the screens that show drinks reload.
 */
class RecentDrinkEvent
