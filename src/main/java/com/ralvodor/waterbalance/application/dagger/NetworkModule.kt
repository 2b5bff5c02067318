/*
 * Builds the HTTP stack for WeatherApi. A logging interceptor at BASIC level goes into an
 * OkHttpClient, and Retrofit uses that client with baseUrl, Gson conversion and RxJava2 call
 * adapters to create the WeatherApi implementation. None of these providers is scoped, so each
 * request for WeatherApi builds a new client and Retrofit.
 */
package com.ralvodor.waterbalance.application.dagger

import android.content.Context
import com.ralvodor.waterbalance.network.WeatherApi
import com.ralvodor.waterbalance.util.ConnectivityInfo
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * baseUrl: WaterReminderApp passes R.string.weather_base_url; the default is the same address.
 */
@Module
class NetworkModule(private val baseUrl: String = "http://127.0.0.1:8089/") {

    /**
     * BASIC logs the request and response lines with sizes, but not headers or bodies.
     */
    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    @Provides
    fun provideOkHttpClient(interceptor: HttpLoggingInterceptor): OkHttpClient =
            OkHttpClient.Builder().addInterceptor(interceptor).build()

    @Provides
    fun provideWeatherApi(okHttpClient: OkHttpClient): WeatherApi = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(WeatherApi::class.java)

    @Provides
    fun provideConnectivityInfo(context: Context) = ConnectivityInfo(context)
}
