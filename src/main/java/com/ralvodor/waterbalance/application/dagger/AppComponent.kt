/*
 * Root Dagger graph over five modules. Its one entry point, inject, fills WaterReminderApp's
 * fields, and the activity and fragment injectors come from BuildersModule's subcomponents.
 */
package com.ralvodor.waterbalance.application.dagger

import com.ralvodor.waterbalance.application.WaterReminderApp
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

@Component(modules = [AndroidSupportInjectionModule::class, AppModule::class, DatabaseModule::class,
    NetworkModule::class, BuildersModule::class])
interface AppComponent {
    fun inject(app: WaterReminderApp)
}
