/*
 * Makes RemindSoundFragment injectable by binding its subcomponent Builder into the
 * support-fragment map of injector factories, keyed by RemindSoundFragment, with
 * RemindSoundFragmentModule providing the subcomponent's extra bindings.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.remind.sound.RemindSoundFragment;
import com.ralvodor.waterbalance.screen.remind.sound.dagger.RemindSoundFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingRemindSoundFragment.RemindSoundFragmentSubcomponent.class)
public abstract class BuildersModule_BindingRemindSoundFragment {
  private BuildersModule_BindingRemindSoundFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(RemindSoundFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RemindSoundFragmentSubcomponent.Builder builder);

  /**
   * Every injection of a RemindSoundFragment goes through a new instance of this subcomponent,
   * built by the Builder below.
   */
  @Subcomponent(modules = RemindSoundFragmentModule.class)
  public interface RemindSoundFragmentSubcomponent extends AndroidInjector<RemindSoundFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemindSoundFragment> {}
  }
}
