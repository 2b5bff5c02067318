package com.ralvodor.waterbalance.base

/**
 * Marker for the screens that a BasePresenter drives.
 */
interface BaseView
