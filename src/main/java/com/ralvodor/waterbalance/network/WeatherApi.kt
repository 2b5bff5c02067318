package com.ralvodor.waterbalance.network

import com.ralvodor.waterbalance.network.model.WeatherResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    /** The current temperature in Celsius at the given place. */
    @GET("weather")
    fun getCurrentWeather(@Query("lat") lat: Double, @Query("lon") lon: Double): Single<WeatherResponse>
}
