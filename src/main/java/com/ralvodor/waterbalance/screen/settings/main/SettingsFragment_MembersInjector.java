/*
 * Injects a SettingsPresenter into a SettingsFragment's presenter field. injectMembers() resolves
 * the provider once per call and hands the result to the static injectPresenter(), which does the
 * assignment.
 */
package com.ralvodor.waterbalance.screen.settings.main;

import com.ralvodor.waterbalance.screen.settings.main.structure.SettingsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<SettingsPresenter> presenterProvider;

  public SettingsFragment_MembersInjector(
      Provider<SettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<SettingsPresenter> presenterProvider) {
    return new SettingsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SettingsFragment instance, SettingsPresenter presenter) {
    // This is a direct field write, so presenter must be visible from this package, and a second
    // injection overwrites the first value.
    instance.presenter = presenter;
  }
}
