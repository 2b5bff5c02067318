/*
 * Dagger members injector that fills the presenter field of a DrinksDetailFragment. injectMembers
 * takes a presenter from the provider on each call and hands it to the static injectPresenter.
 * That method assigns the field directly, so the field must remain non-private and visible in this
 * package.
 */
package com.ralvodor.waterbalance.screen.home.dialog.detail;

import com.ralvodor.waterbalance.screen.home.dialog.detail.structure.DrinksDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DrinksDetailFragment_MembersInjector implements MembersInjector<DrinksDetailFragment> {
  private final Provider<DrinksDetailPresenter> presenterProvider;

  public DrinksDetailFragment_MembersInjector(Provider<DrinksDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DrinksDetailFragment> create(
      Provider<DrinksDetailPresenter> presenterProvider) {
    return new DrinksDetailFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DrinksDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(DrinksDetailFragment instance,
      DrinksDetailPresenter presenter) {
    // A later call replaces any presenter already held by the fragment.
    instance.presenter = presenter;
  }
}
