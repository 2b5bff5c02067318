/*
 * Fills the presenter field of a RemindSoundFragment. injectMembers asks the RemindSoundPresenter
 * provider for a value and hands it to the static injectPresenter, which writes the field.
 */
package com.ralvodor.waterbalance.screen.remind.sound;

import com.ralvodor.waterbalance.screen.remind.sound.structure.RemindSoundPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RemindSoundFragment_MembersInjector implements MembersInjector<RemindSoundFragment> {
  private final Provider<RemindSoundPresenter> presenterProvider;

  public RemindSoundFragment_MembersInjector(Provider<RemindSoundPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RemindSoundFragment> create(
      Provider<RemindSoundPresenter> presenterProvider) {
    return new RemindSoundFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RemindSoundFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(RemindSoundFragment instance,
      RemindSoundPresenter presenter) {
    // This is a plain assignment, so the field must not be private, and any earlier value is
    // overwritten.
    instance.presenter = presenter;
  }
}
