/*
 * Assigns a RemindAddEditPresenter to the presenter field of a RemindAddEditFragment, taking the
 * value from a Provider each time injectMembers runs.
 */
package com.ralvodor.waterbalance.screen.remind.add;

import com.ralvodor.waterbalance.screen.remind.add.structure.RemindAddEditPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindAddEditFragment_MembersInjector implements MembersInjector<RemindAddEditFragment> {
  private final Provider<RemindAddEditPresenter> presenterProvider;

  public RemindAddEditFragment_MembersInjector(Provider<RemindAddEditPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemindAddEditFragment> create(
      Provider<RemindAddEditPresenter> presenterProvider) {
    return new RemindAddEditFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemindAddEditFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static so the assignment can be reused with a presenter obtained elsewhere; it writes the
   * field directly, which is why that field cannot be private.
   */
  public static void injectPresenter(RemindAddEditFragment instance,
      RemindAddEditPresenter presenter) {
    instance.presenter = presenter;
  }
}
