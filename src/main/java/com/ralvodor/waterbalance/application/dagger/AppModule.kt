package com.ralvodor.waterbalance.application.dagger

import android.app.Application
import android.content.Context
import com.ralvodor.waterbalance.helper.AlarmHelper
import com.ralvodor.waterbalance.rx.AppRxSchedulers
import com.ralvodor.waterbalance.rx.RxSchedulers
import dagger.Module
import dagger.Provides

/**
 * Holds the application; it is the context for the database, the alarms and connectivity.
 */
@Module
class AppModule(private val application: Application) {

    @Provides
    fun provideContext(): Context = application

    @Provides
    fun provideAlarmHelper(): AlarmHelper = AlarmHelper(application)

    @Provides
    fun provideRxSchedulers(): RxSchedulers = AppRxSchedulers()
}
