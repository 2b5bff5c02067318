/*
 * Injects a DrinksPresenter into a DrinksFragment's presenter field. Each time a fragment is
 * injected, a value is pulled from the Provider, and the fragment must be injected before it reads
 * that field.
 */
package com.ralvodor.waterbalance.screen.home.dialog.main;

import com.ralvodor.waterbalance.screen.home.dialog.main.structure.DrinksPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrinksFragment_MembersInjector implements MembersInjector<DrinksFragment> {
  private final Provider<DrinksPresenter> presenterProvider;

  public DrinksFragment_MembersInjector(Provider<DrinksPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DrinksFragment> create(Provider<DrinksPresenter> presenterProvider) {
    return new DrinksFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DrinksFragment instance) {
    // Each injection calls get() again, so whether fragments share one presenter depends on how
    // the Provider is scoped, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DrinksFragment instance, DrinksPresenter presenter) {
    instance.presenter = presenter;
  }
}
