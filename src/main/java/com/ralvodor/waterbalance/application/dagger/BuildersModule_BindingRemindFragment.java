/*
 * Registers RemindFragment for injection: the nested subcomponent's Builder is bound into the
 * support-fragment injector-factory map under the RemindFragment key, and the subcomponent uses
 * ReminderFragmentModule.
 */
package com.ralvodor.waterbalance.application.dagger;

import android.support.v4.app.Fragment;

import com.ralvodor.waterbalance.screen.remind.main.RemindFragment;
import com.ralvodor.waterbalance.screen.remind.main.dagger.ReminderFragmentModule;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = BuildersModule_BindingRemindFragment.RemindFragmentSubcomponent.class)
public abstract class BuildersModule_BindingRemindFragment {
  private BuildersModule_BindingRemindFragment() {}

  /**
   * No code runs in this Binds method; the supplied Builder becomes the map entry for
   * RemindFragment.
   */
  @Binds
  @IntoMap
  @FragmentKey(RemindFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      RemindFragmentSubcomponent.Builder builder);

  @Subcomponent(modules = ReminderFragmentModule.class)
  public interface RemindFragmentSubcomponent extends AndroidInjector<RemindFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<RemindFragment> {}
  }
}
