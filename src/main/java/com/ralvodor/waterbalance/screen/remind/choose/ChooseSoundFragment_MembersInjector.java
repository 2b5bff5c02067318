/*
 * Fills the presenter field of a ChooseSoundFragment with a ChooseSoundPresenter obtained from a
 * Provider. create builds an injector around the provider; injectMembers resolves it and delegates
 * to the static injectPresenter, which does the field write.
 */
package com.ralvodor.waterbalance.screen.remind.choose;

import com.ralvodor.waterbalance.screen.remind.choose.structure.ChooseSoundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseSoundFragment_MembersInjector implements MembersInjector<ChooseSoundFragment> {
  private final Provider<ChooseSoundPresenter> presenterProvider;

  public ChooseSoundFragment_MembersInjector(Provider<ChooseSoundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChooseSoundFragment> create(
      Provider<ChooseSoundPresenter> presenterProvider) {
    return new ChooseSoundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChooseSoundFragment instance) {
    // The provider is read on every injection rather than cached at construction, so injecting the
    // same fragment twice asks the provider again.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChooseSoundFragment instance,
      ChooseSoundPresenter presenter) {
    instance.presenter = presenter;
  }
}
