/*
 * Sets the presenter field of an IntroActivity from a Provider of IntroPresenter, so the activity
 * receives its presenter through the MembersInjector contract rather than building it.
 */
package com.ralvodor.waterbalance.screen.intro;

import com.ralvodor.waterbalance.screen.intro.structure.IntroPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private final Provider<IntroPresenter> presenterProvider;

  public IntroActivity_MembersInjector(Provider<IntroPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroActivity> create(
      Provider<IntroPresenter> presenterProvider) {
    return new IntroActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // The provider is asked again on each injection, so whether activities share one presenter
    // depends on how that provider is scoped, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(IntroActivity instance, IntroPresenter presenter) {
    instance.presenter = presenter;
  }
}
