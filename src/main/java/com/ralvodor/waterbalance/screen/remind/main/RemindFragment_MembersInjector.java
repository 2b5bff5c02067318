/*
 * Sets the presenter field of a RemindFragment from a ReminderPresenter provider. injectMembers
 * resolves the provider and passes the result to the static injectPresenter, which writes the
 * field.
 */
package com.ralvodor.waterbalance.screen.remind.main;

import com.ralvodor.waterbalance.screen.remind.main.structure.ReminderPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindFragment_MembersInjector implements MembersInjector<RemindFragment> {
  private final Provider<ReminderPresenter> presenterProvider;

  public RemindFragment_MembersInjector(Provider<ReminderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemindFragment> create(
      Provider<ReminderPresenter> presenterProvider) {
    return new RemindFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemindFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RemindFragment instance, ReminderPresenter presenter) {
    // This is a plain field write, so presenter must not be private, and any earlier value is
    // replaced.
    instance.presenter = presenter;
  }
}
