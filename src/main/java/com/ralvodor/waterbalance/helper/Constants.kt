package com.ralvodor.waterbalance.helper

/**
 * The strings are stored preference keys. Changing one orphans values already saved under the old
 * key, including misspelled ones.
 */
object Constants {
    // first launch app
    const val APP_WAS_LAUNCHED = "first_app_launch"

    // ml or ounces
    const val UNITS_OF_MEASURE = "units_of_measure"

    // Celsius or Fahrenheit
    const val UNITS_OF_TEMPERATURE = "units_of_temperature"

    // gender
    const val GENDER = "gender"

    // weight
    const val WEIGHT = "weight"

    // training
    const val TRAINING = "training"

    // weather
    const val WEATHER = "weather"

    // daily water rate
    const val DAILY_WATER_RATE = "daily_water_rate"

    //current_water_consumption_value
    const val CURRENT_WATER_CONSUMPTION_VALUE = "current_water_consumption_value"

    const val TEMPERATURE_IN_C = "temperature_in_c"

    const val TEMPERATURE_IN_F = "temperature_in_f"

    // history period: week or month
    const val HISTORY_WEEK = 1

    /**
     * History period selectors: HISTORY_WEEK is 1 and HISTORY_MONTH is 2.
     */
    const val HISTORY_MONTH = 2

    // minWater ml consumption
    const val MIN_WATER_CONSUMPTION_ML = 100

    // maxWater ml consumption
    const val MAX_WATER_CONSUMPTION_ML = 7560

    // step of the water consumption in ml
    const val STEP_WATER_CONSUMPTION_ML = 10

    // minWater oz consumption
    const val MIN_WATER_CONSUMPTION_OZ = 3

    // maxWater oz consumption
    const val MAX_WATER_CONSUMPTION_OZ = 256

    // step of the water consumption in oz
    const val STEP_WATER_CONSUMPTION_OZ = 1

    // drawable
    const val DRAWABLE = "drawable"

    // temperature image
    const val TEMPERATURE_IMAGE = "temperature_image"

    // recommended water value
    const val RECOMMENDED_VALUE = "recommended_value"

    const val FIRST_TIME_APP_WAS_LAUNCHED = "first_time_app_launch"

    const val DRINK_KEY = "DRINK_KEY"
    const val REMIND_ADD_EDIT_TIME = "remind_add_edit_time"

    const val DAILY_DRINK_KEY = "DAILY_DRINK_KEY"

    const val IS_EDIT_REMINDER = "reminder_edit"
    const val AWARD_TYPE = "award_type"
    const val CHANGE_SOUND = "change_sound"
    const val TRAINING_COEFFICIENT = 4.96
    /**
     * Fluid ounces per millilitre, e.g. 250 ml × 0.033814 ≈ 8.45 oz. The oz limits track the ml
     * ones: 7560 ml ≈ 255.6 oz gives 256, and 100 ml ≈ 3.4 oz gives 3.
     */
    const val ML_TO_OZ_COEFFICIENT = 0.033814

    const val UPGRADE_ITEM = "com.ralvodor.waterbalance.pro"

    //wakeUp sleepTime alarm on/off

    const val WAKE_UP_TIME = "wake_up_time"
    /**
     * AlarmHelper reads WAKE_UP_TIME and SLEEP_TIME as Long milliseconds and compares them with
     * milliseconds since midnight, using -1 when unset.
     */
    const val SLEEP_TIME = "sleep_time"
    const val ALARM_ON = "alarm_on"
    /**
     * AlarmHelper.fixPeriodicTime takes its interval as a step, so the value must be positive.
     */
    const val ALARM_INTERVAL = "alarm_interval"
    const val SOUND_RESOURCE_ID = "sound_resource_id"

// rewards/awards

    const val AWARD_FIRST_GLASS = 0
    /**
     * Award codes run 0 to 5 without gaps, starting with AWARD_FIRST_GLASS at 0.
     */
    const val AWARD_FIRST_DAY = 1
    const val AWARD_ONE_WEEK = 2
    const val AWARD_THIRTY_DAYS = 3
    const val AWARD_ONE_HUNDRED = 4
    const val AWARD_ONE_YEAR = 5

    // key for first glass in app
    const val FIRST_GLASS_IN_APP = "first_glass_in_app"
    // key for first day in app
    const val FIRST_DAY_IN_APP = "fist_day_in_app"
    // key for one week in app
    const val ONE_WEEK_IN_APP = "one_week_in_app"
    // key for thirty days in app
    const val THIRTY_DAYS_IN_APP = "thirty_days_in_app"
    // key for hundred days in app
    const val HUNDRED_DAYS_IN_APP = "hundred_days_in_app"
    // key for one year in app
    const val ONE_YEAR_IN_APP = "one_year_in_app"

    const val PREMIUM_USER = "premium_user"

    const val LOCATION_LATITUDE = "LOCATION_LATITUDE"
    const val LOCATION_LONGITUDE = "LOCATION_LONGITUDE"
}
