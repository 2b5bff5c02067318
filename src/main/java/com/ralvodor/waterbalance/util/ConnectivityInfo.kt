/*
 * Tells whether the device has a connected active network, asking ConnectivityManager through the
 * given context at each call.
 */
package com.ralvodor.waterbalance.util

import android.content.Context
import android.net.ConnectivityManager

class ConnectivityInfo(private val context: Context) {

    fun isOnline(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null, so the comparison gives false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
