package com.ralvodor.waterbalance.util

import com.ralvodor.waterbalance.helper.Constants

/**
 * The recommended daily water amount, in millilitres.
 */
object CalcUtils {

    // Millilitres per pound of body weight: 33 ml/kg for men, 30 ml/kg for women.
    private const val ML_PER_LB_MALE = 15.0
    private const val ML_PER_LB_FEMALE = 13.6

    /**
     * gender 0 is male, any other value female; weight is in pounds. Training adds
     * TRAINING_COEFFICIENT ml per pound. The result is rounded and kept within
     * MIN/MAX_WATER_CONSUMPTION_ML: 154 lb, male, gives 2310, with training 3074.
     */
    fun calcWaterConsumption(gender: Int, weight: Int, training: Boolean): Int {
        var ml = weight * if (gender == 0) ML_PER_LB_MALE else ML_PER_LB_FEMALE
        if (training) ml += weight * Constants.TRAINING_COEFFICIENT
        return Math.round(ml).toInt()
                .coerceIn(Constants.MIN_WATER_CONSUMPTION_ML, Constants.MAX_WATER_CONSUMPTION_ML)
    }
}
