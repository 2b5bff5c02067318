/*
 * Single-method callback interface declaring finisRate, with no arguments or result.
 */
package com.ralvodor.waterbalance.rateimplementation.callback;

public interface FinishingRate {
    void finisRate();
}
