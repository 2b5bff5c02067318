package com.ralvodor.waterbalance.application

import android.app.Activity
import android.app.Application
import androidx.work.Configuration
import com.ralvodor.waterbalance.R
import com.ralvodor.waterbalance.application.dagger.AppModule
import com.ralvodor.waterbalance.application.dagger.DaggerAppComponent
import com.ralvodor.waterbalance.application.dagger.DatabaseModule
import com.ralvodor.waterbalance.application.dagger.NetworkModule
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import javax.inject.Inject

/**
 * Builds the Dagger graph and hands activities their injectors. As Configuration.Provider it is
 * also what initialises WorkManager on demand.
 */
class WaterReminderApp : Application(), HasActivityInjector, Configuration.Provider {

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    /** The component's DatabaseModule; the widget's Injector takes the app's database from it. */
    val databaseModule = DatabaseModule()

    override fun onCreate() {
        super.onCreate()
        DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .databaseModule(databaseModule)
                .networkModule(NetworkModule(getString(R.string.weather_base_url)))
                .build()
                .inject(this)
    }

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
