/*
 * Checks calcWaterConsumption for both gender codes, with and without training, and checks that a
 * negative or very large weight is clamped to the min and max constants.
 */
package com.ralvodor.waterbalance.util

import com.ralvodor.waterbalance.helper.Constants
import org.junit.Assert.assertEquals
import org.junit.Test

class CalcUtilsTest {

    @Test
    fun amountFollowsGenderWeightTrainingAndLimits() {
        assertEquals(2310, CalcUtils.calcWaterConsumption(0, 154, false))
        // training adds TRAINING_COEFFICIENT ml per pound: 154 x 4.96 = 763.84
        assertEquals(3074, CalcUtils.calcWaterConsumption(0, 154, true))
        // Gender 1 gets 13.6 ml per pound here, against 15 ml (2310 / 154) for gender 0.
        assertEquals(2040, CalcUtils.calcWaterConsumption(1, 150, false))
        assertEquals(Constants.MIN_WATER_CONSUMPTION_ML, CalcUtils.calcWaterConsumption(0, -1, false))
        assertEquals(Constants.MAX_WATER_CONSUMPTION_ML, CalcUtils.calcWaterConsumption(0, 437, true))
    }
}
