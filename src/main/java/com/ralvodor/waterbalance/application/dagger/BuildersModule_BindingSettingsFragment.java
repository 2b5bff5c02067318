/*
 * Connects SettingsFragment to injection by placing the nested subcomponent's Builder in the
 * support-fragment injector-factory map under the SettingsFragment key; that subcomponent uses
 * SettingsFragmentModule.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.settings.main.SettingsFragment;
import com.ralvodor.waterbalance.screen.settings.main.dagger.SettingsFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingSettingsFragment.SettingsFragmentSubcomponent.class)
public abstract class BuildersModule_BindingSettingsFragment {
  /**
   * Private constructor: the class holds only binding declarations and is never instantiated.
   */
  private BuildersModule_BindingSettingsFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SettingsFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SettingsFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = SettingsFragmentModule.class)
  public interface SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SettingsFragment> {}
  }
}
