/*
 * Sets the presenter field of a RecommendedFragment. injectMembers() takes a fresh value from the
 * RecommendedPresenter provider and passes it to injectPresenter(), which can also be called
 * directly with a ready presenter.
 */
package com.ralvodor.waterbalance.screen.settings.recommended;

import com.ralvodor.waterbalance.screen.settings.recommended.structure.RecommendedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecommendedFragment_MembersInjector implements
    MembersInjector<RecommendedFragment> {
  private final Provider<RecommendedPresenter> presenterProvider;

  public RecommendedFragment_MembersInjector(
      Provider<RecommendedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RecommendedFragment> create(
      Provider<RecommendedPresenter> presenterProvider) {
    return new RecommendedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RecommendedFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RecommendedFragment instance, RecommendedPresenter presenter) {
    // Plain assignment, so any presenter already in the field is replaced without cleanup.
    instance.presenter = presenter;
  }
}
