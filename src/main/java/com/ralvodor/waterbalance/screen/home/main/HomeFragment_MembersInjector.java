/*
 * Sets a HomeFragment's presenter field from a Provider of HomePresenter, with one get() per
 * injected fragment. The field stays unset until injectMembers or injectPresenter runs.
 */
package com.ralvodor.waterbalance.screen.home.main;

import com.ralvodor.waterbalance.screen.home.main.structure.HomePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> presenterProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
    return new HomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Because this is static, a caller that already holds a presenter can assign it without building
   * an injector.
   */
  public static void injectPresenter(HomeFragment instance, HomePresenter presenter) {
    instance.presenter = presenter;
  }
}
