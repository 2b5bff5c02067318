package com.ralvodor.waterbalance.network.model

/** {"temperature": 21.5}, in Celsius. */
data class WeatherResponse(val temperature: Double = 0.0)
