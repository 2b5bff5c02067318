/*
 * Sets WaterReminderApp's dispatchingAndroidInjector field from a Provider. injectMembers takes
 * one value from get() and hands it to the static injectDispatchingAndroidInjector, which writes
 * the field directly. AppComponent.inject(app), called in WaterReminderApp.onCreate, goes through
 * this, so activityInjector() may read the lateinit field only after that call.
 */
package com.ralvodor.waterbalance.application;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class WaterReminderApp_MembersInjector implements MembersInjector<WaterReminderApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public WaterReminderApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<WaterReminderApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new WaterReminderApp_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(WaterReminderApp instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(WaterReminderApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // Writes the property's backing field directly, which works because a lateinit var exposes its
    // field with the property's visibility.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
