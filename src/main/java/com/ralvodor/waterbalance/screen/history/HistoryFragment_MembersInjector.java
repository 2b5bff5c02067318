/*
 * Dagger members injector that fills the presenter field of a HistoryFragment. injectMembers takes
 * a presenter from the provider on each call and passes it to the static injectPresenter. That
 * method writes the field directly, so the field must stay visible in this package and not be
 * private.
 */
package com.ralvodor.waterbalance.screen.history;

import com.ralvodor.waterbalance.screen.history.structure.HistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryPresenter> presenterProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryPresenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(HistoryFragment instance, HistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
